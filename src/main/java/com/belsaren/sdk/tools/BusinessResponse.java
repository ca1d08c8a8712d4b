package com.belsaren.sdk.tools;

import org.json.JSONException;
import org.json.JSONObject;

//网络回调接口
public interface BusinessResponse {
    //回调函数
    void OnMessageResponse(String url, JSONObject jo, int errcode) throws JSONException;

}
