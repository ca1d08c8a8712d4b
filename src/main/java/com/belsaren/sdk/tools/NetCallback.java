/*
 * Runs one form-encoded HTTP POST off the caller's thread: set the path with url and the fields
 * with params, then hand the object to a thread or executor, whose run calls post and parses the
 * reply as JSON. post joins the path to a host through ProtocolConst.getAbsoluteUrl and returns
 * the body text or null.
 */
package com.belsaren.sdk.tools;

import android.os.Handler;
import android.os.Message;

import com.belsaren.sdk.model.ProtocolConst;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class NetCallback<T> implements Runnable {

    private String url;
    private List<NameValuePair> params;
    public String timeStamp;
    public String endTimeStamp;
    /**
     * Shared by every instance; the first constructor call creates it bound to that thread's
     * Looper, so the first NetCallback must be built on a thread that has one, such as the main
     * thread.
     */
    static Handler mHandler=null;

    public NetCallback() {
        // 取时间
        long currentTimestamp = System.currentTimeMillis();
        // Records creation time as month, day, hour, minute, second and milliseconds, each
        // followed by its Chinese unit, with no year.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日HH时mm分ss秒SSS");
        timeStamp = sdf.format(new Date(currentTimestamp));

        if (mHandler==null){
            mHandler = new Handler() {

                public void handleMessage (Message msg) {
                    switch(msg.what) {
                        }
                }
            };
        }

    }

    /**
     * url and params must be set before this runs; a reply that is not valid JSON is only logged.
     */
    @Override
    public void run() {
        // post returns null on any failure, which leaves nothing to parse.
        String result = post(this.url, this.params);
        if (result == null)
            return;
        try {
            JSONObject jObject = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void url(String url){
        this.url = url;
    }

    public void params(List<NameValuePair> params){
        this.params = params;
    }

    public void callback(String url, T ret) {

    }

    public String post(String strUrl, List<NameValuePair> params) {
        BufferedReader reader = null;
        String result=null;
        try {
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost();
            // 使用POST方法
            // 设置URI
            URI uri = new URI(ProtocolConst.getAbsoluteUrl(strUrl));
            post.setURI(uri);
            // 如果传递参数个数比较多的话可以对传递的参数进行封装
            // 使用URL实体转换工具
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
            post.setEntity(entity);
            // 发送请求
            HttpResponse response = client.execute(post);
            // The body is decoded with the platform default charset and read whatever the HTTP
            // status, so an error page is returned as text too.
            reader = new BufferedReader(new InputStreamReader(response
                    .getEntity().getContent()));
            StringBuffer strBuffer = new StringBuffer("");
            String line = null;
            // readLine drops line breaks, so a multi-line body comes back joined into one line.
            while ((line = reader.readLine()) != null) {
                strBuffer.append(line);
            }
            result = strBuffer.toString();
            client.getConnectionManager().shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Any exception, from a bad URI to a network failure, leaves this null.
        return result;
    }

}
