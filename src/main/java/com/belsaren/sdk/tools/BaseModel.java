/*
 * Base for models that fan server results out to registered listeners: it keeps a list of
 * BusinessResponse listeners, and OnMessageResponse forwards each url, JSON body and error code to
 * all of them in registration order.
 */
package com.belsaren.sdk.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseModel implements BusinessResponse {
	// 本地存储
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;

	protected Context mContext;

	protected ArrayList<BusinessResponse> businessResponseArrayList = new ArrayList<BusinessResponse>();

	/* Model构造函数 */
	public BaseModel() {

	}

	public BaseModel(Context context) {
		mContext = context;
	}

	/* Model 保存缓存 */
	protected void saveCache() {

	}
	/* Model 清空缓存 */
	protected void cleanCache() {

	}

	/**
	 * Adding the same listener twice is ignored, so it is notified once per message.
	 */
	public void addResponseListener(BusinessResponse listener) {
		if (!businessResponseArrayList.contains(listener))
			businessResponseArrayList.add(listener);// 注册通知监听
	}

	public void removeResponseListener(BusinessResponse listener) {
		businessResponseArrayList.remove(listener);
	}

	public void callback(String url, JSONObject jo) {

	}

	/**
	 * Needs mContext, set only by the Context constructor; on an instance built with the no-arg
	 * constructor this throws NullPointerException.
	 */
	public String getDeviceID() {
		// 手机的唯一标识 deviceid
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceid = tm.getDeviceId();

		return deviceid;
	}

	// 通知监听消息，模型处理消息
	@Override
	public void OnMessageResponse(String url, JSONObject jo, int errcode)
			throws JSONException {
		// 通知监听模型处理结果
		for (BusinessResponse iterable_element : businessResponseArrayList) {

			// An exception from one listener ends the loop, so later listeners miss that message.
			iterable_element.OnMessageResponse(url, jo, errcode);
		}
	}
}
