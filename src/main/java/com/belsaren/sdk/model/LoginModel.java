/*
 * Wraps the SDK's form-POST calls to the platform server and applies their JSON replies to shared
 * state. Each request method builds a parameter list of app codes, a time, a token derived from
 * that time and call-specific fields, then passes it to executePost. executePost runs post on a
 * new thread and sends the reply text, with its URL, to mHandler. When code is 10000 the handler
 * picks a branch by URL and updates preferences, Data, payList, m_payOrder or m_paystate before
 * calling OnMessageResponse; any other code shows the message as a toast.
 */
package com.belsaren.sdk.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.belsaren.sdk.Data;
import com.belsaren.sdk.LcPlatform;
import com.belsaren.sdk.protocol.PAYORDER;
import com.belsaren.sdk.protocol.PAYTYPE;
import com.belsaren.sdk.protocol.PLATCONFIG;
import com.belsaren.sdk.protocol.USERINFO;
import com.belsaren.sdk.tools.Base64;
import com.belsaren.sdk.tools.BaseModel;
import com.belsaren.sdk.tools.uploadpic.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state the reply handler writes and callers read after OnMessageResponse: the pay type
 * list, the last order, the last pay status and the password of the pending account call.
 */
public class LoginModel extends BaseModel{
	/**
	 * Private preference file "userInfo" holding userId, name, pass and ssAuth from the last
	 * successful login or register; ssAuth is sent by the pay, head and share calls, as an empty
	 * string before any login.
	 */
	private SharedPreferences shared;
	/**
	 * One editor is kept for the model's life; each group of writes in the handler ends with
	 * commit, so the values are stored synchronously.
	 */
	private SharedPreferences.Editor editor;
	private Context m_context;
	/**
	 * Register, login and PassFind set this just before their request, and the handler reads it
	 * when the reply arrives. If two of those calls overlap, the first reply stores the password
	 * of the second.
	 */
	public String  m_savepass = "";
	/**
	 * Rebuilt on each successful pay-type-list reply: it is cleared, filled from the data array
	 * and possibly given one extra local entry.
	 */
	public ArrayList<PAYTYPE> payList = new ArrayList<PAYTYPE>();
	public PAYORDER m_payOrder;
	/**
	 * Status field of the last successful pay-state reply; a failed reply leaves the previous
	 * value in place.
	 */
	public int		m_paystate;
	public USERINFO m_userInfo;
	
	public LoginModel(Context context) 
	{
		super(context);
		m_context = context;
		shared = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		editor = shared.edit();
	}
	
	/**
	 * A null active network gives false; otherwise the result is whether that network is connected
	 * or connecting.
	 */
	public boolean isNetworkConnected(Activity activity) {

		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnectedOrConnecting();   
	}
	/**
	 * Pairs the raw reply text with the relative URL it was posted to, so the handler can pick its
	 * branch by URL.
	 */
	public class NetResult //回调返回结果
	{
		String result;
		String url;
	}
    /**
     * Created without a looper argument, so it binds to the looper of the thread that constructs
     * the LoginModel. All reply handling, toasts and callbacks run there rather than on the worker
     * thread, so the model must be built on a thread that has a looper.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) 
        {
        	int nFlag = msg.what;
        	NetResult netResult = (NetResult)msg.obj;
        	String url = netResult.url;
        	String result = netResult.result;
            Log.d("Handler==============", "nFlag="+nFlag+",url="+url+",result="+result);          
            try {
            	JSONObject json;
            	try {
            		json = new JSONObject(result);
            	} catch (JSONException e) {
            		// A failed request or a reply that is not JSON takes the failure branch below.
            		json = new JSONObject().put("message", "网络异常，请您检查网络");
            	}
                // A missing code reads as 0, so any reply without code 10000, including the
                // fallback object above, goes to the failure branch.
                int code = json.optInt("code");
                String message = json.optString("message");
                
                if(code == 10000)
                {
                	// Login and register replies carry the same user object. Its id, name and
                	// ssAuth are persisted together with the password stashed in m_savepass, then
                	// published to Data before the success callback fires.
                	if(url.equals(ProtocolConst.Net_UserLogin) ||
                		url.equals(ProtocolConst.Net_UserReg))
                	{
                		USERINFO user = USERINFO.fromJson(json.optJSONObject("data"));
                		
                		editor.putInt("userId", user.userId);
                		editor.putString("name", user.userName);
                		editor.putString("pass", m_savepass);
                		editor.putString("ssAuth", user.ssAuth);
    					editor.commit();  
                		Data.setUserInfo(user);
                		Data.getCallback().OnLoginSuccess(user);
                		
                	}
                	else if(url.equals(ProtocolConst.Net_UserFindPass))
                	{
                		// Password reset only stores the new password locally; id, name and ssAuth
                		// keep their earlier values.
                		editor.putString("pass", m_savepass);
                		editor.commit();
                	}
                	
                	else if(url.equals(ProtocolConst.Net_CodeFind))
                	{
                		
                	}
                	else if(url.equals(ProtocolConst.Net_UserBaseInfo))
                	{
                		// Only totalPoint is copied, onto the user already held in Data. A missing
                		// key throws into the outer catch, which also skips OnMessageResponse for
                		// this reply.
                		JSONObject js = new JSONObject(json.getString("data"));
                		String totalPoint = js.getString("totalPoint");
                		USERINFO user = Data.getUserInfo();
                		user.totalPoint = totalPoint;
                		Data.setUserInfo(user);
                	}
                	else if(url.equals(ProtocolConst.Net_Init))
                	{
                		// The init reply's share platforms, service phone and logo are stored in
                		// Data; nothing is written to preferences here.
                		PLATCONFIG info = PLATCONFIG.fromJson(json.optJSONObject("data"));
                		Data.sharePlat = info.sharePlat;
                		Data.setServicePhone(info.servicePhone);
                		Data.setAppLogo(info.appLogo);
                	}
                	else if(url.equals(ProtocolConst.Net_PayTypeList))
                	{
                		JSONArray JsonArray=json.optJSONArray("data");
                		// The list is cleared before parsing, so a reply with a null or empty data
                		// array leaves it empty rather than holding the previous entries.
                		payList.clear();
                		if (JsonArray!=null && JsonArray.length()>0)  
            			{
               	 			for (int i = 0; i < JsonArray.length(); i++)  
               	 			{  
               	 				JSONObject JsonObject = JsonArray.getJSONObject(i);
               	 				PAYTYPE item = PAYTYPE.fromJson(JsonObject);
               	 				payList.add(item);
               	 			}
            			}
                		// When Web_IsLine is 0 or 2, one locally built entry named pellevel, with
                		// a logo under Upload/PayLogo, is appended after the server's entries. For
                		// any other value only the server list remains.
                		if (ProtocolConst.Web_IsLine == 0 || ProtocolConst.Web_IsLine == 2){
                			//增加乐聪支付
                			String logoUrl = ProtocolConst.getAbsoluteUrl("Upload/PayLogo/applePay.png");
               				PAYTYPE item = new PAYTYPE();
               				item.title="乐聪支付";
               				item.name = "pellevel";
               				item.logo = logoUrl;
               				payList.add(item);
                		}
                	}
                	else if(url.equals(ProtocolConst.Net_PayOrder))
                	{
                		// Replaces the stored order with the reply's data; callers read m_payOrder
                		// once OnMessageResponse reports this URL.
                		m_payOrder = PAYORDER.fromJson(json.optJSONObject("data"));
                	}
                	else if(url.equals(ProtocolConst.Net_PayState))
                	{
                		// Both data and status are required; if either is missing, the code throws
                		// into the outer catch and OnMessageResponse is not called.
                		JSONObject js = new JSONObject(json.getString("data"));
                		m_paystate = js.getInt("status");
                	}
                	else if(url.equals(ProtocolConst.Net_PayCharge))
                	{

                	}
                    else if(url.equals(ProtocolConst.Net_UserHeadUp) ||
                    		url.equals(ProtocolConst.Net_UserHeadDown))
                    {
                		// Head upload and head download replies both return a user id and an image
                		// URL. The image is fetched asynchronously, so OnHeadSuccess fires later
                		// from onLoadingComplete, after OnMessageResponse below has already run.
                		JSONObject js = new JSONObject(json.getString("data"));
                		final int userId = js.getInt("userId");
                		String headUrl = js.getString("headImg");
                		
                		// Takes the text after the last slash, e.g. a/b/12.jpg gives 12.jpg. With
                		// no slash, lastIndexOf is -1 and the whole URL is kept.
                		int nPos1 = headUrl.lastIndexOf("/");
                		final String name = headUrl.substring(nPos1+1, headUrl.length());
                		Log.i("OnHeadSuccess=====","nPos1="+nPos1+",name="+name);
                		// With too little storage no download starts and OnHeadSuccess is not
                		// called for this reply; only a toast is shown.
                		if(Data.IsSDCardEnough())
                		{
                			ImageLoader imageLoader = ImageLoader.getInstance();
                			imageLoader.loadImage(headUrl, LcPlatform.getInstance().options, 
                					new ImageLoadingListener() {
                				@Override
                				public void onLoadingStarted(String imageUri,
                						View view) {
                					
                				}

                				// A failed or cancelled download does nothing, so OnHeadSuccess
                				// never fires for it.
                				@Override
                				public void onLoadingFailed(String imageUri,
                						View view, FailReason failReason) {
                					
                				}

                				@Override
                				public void onLoadingComplete(String imageUri,
                						View view, Bitmap loadedImage) {
                					 // Saves the bitmap under the numeric user id, e.g. 12.jpg for
                					 // user 12. The stored path goes to the callback before the
                					 // temporary files are removed.
                					 String lpath = FileUtil.saveFile(m_context, userId+".jpg", loadedImage);
                					 Log.i("OnHeadSuccess=====","lpath="+lpath);
                					 Data.getCallback().OnHeadSuccess(userId,lpath);
                					 FileUtil.deleteTimeFile();
                				}

                				@Override
                				public void onLoadingCancelled(String imageUri,
                						View view) {
                					
                				}

                				});
                			
                		}
                		else
                		{
                			Toast.makeText(m_context, "存储空间不足", Toast.LENGTH_SHORT).show();
                		}
                    }
                	// Reached for every successful URL, including those with no branch above,
                	// after any state for that URL has been updated.
                	OnMessageResponse(url,json,code);
                }
                else
                {
                	// The server message, or the network-error text from the fallback object, is
                	// shown first. Only the account URLs listed here also reach OnMessageResponse;
                	// pay, init and info failures are reported by toast alone.
                	Toast.makeText(m_context, message, Toast.LENGTH_SHORT).show();
                	if(url.equals(ProtocolConst.Net_UserHeadUp) ||
                			url.equals(ProtocolConst.Net_UserReg) ||
                			url.equals(ProtocolConst.Net_UserLogin) ||
                			url.equals(ProtocolConst.Net_UserChangePass) ||
                			url.equals(ProtocolConst.Net_CodeFind) ||
                			url.equals(ProtocolConst.Net_UserFindPass))
                	{
                		OnMessageResponse(url,json,code);
                	}
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };
    };
    
	/**
	 * Runs synchronously and does network I/O, so executePost calls it from a worker thread. It
	 * resolves strUrl through ProtocolConst, sends the parameters as a UTF-8 form body with the
	 * saved cookie, and returns the body text, or an empty string on any exception.
	 */
	public static String post(final String strUrl,final List<NameValuePair> parameters)
	{
		String result = null;
		BufferedReader reader = null;
		try {
			// A fresh client per call starts with an empty cookie store. The saved session
			// therefore travels only in the Cookie header set below, and the store read after the
			// reply holds just the cookies from this exchange.
			DefaultHttpClient mHttpClient = new DefaultHttpClient();
			HttpPost mHttpPost = new HttpPost();
			mHttpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			String cookie = Data.getCookie();
			if(cookie != null)
			{
				Log.i("cookie==================3","cookie length="+cookie.length());
				mHttpPost.addHeader("Cookie",cookie);
			}
			mHttpPost.setURI(new URI(ProtocolConst.getAbsoluteUrl(strUrl)));
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, HTTP.UTF_8);
			mHttpPost.setEntity(entity);
			HttpResponse response = mHttpClient.execute(mHttpPost);
			// Cookies are captured only on HTTP 200; other statuses leave the saved cookie
			// unchanged.
			if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) 
			{
				List<Cookie> mcookies = mHttpClient.getCookieStore().getCookies();
				Log.i("cookie==================1","size="+mcookies.size());
				// An empty store leaves Data's cookie as it was, so a reply that sets no cookie
				// does not clear it.
				if(mcookies.size() > 0)
				{
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < mcookies.size(); i++) 
					{
						Cookie cook = mcookies.get(i);
						String cookieName = cook.getName();
						String cookieValue = cook.getValue();
						// Pairs with an empty name or value are skipped; e.g. cookies sid=ab and
						// x= give the string sid=ab;.
						if (!cookieName.equals("") && !cookieValue.equals("")) 
						{
							sb.append(cookieName + "=");
							sb.append(cookieValue + ";");
						}
					}
					Log.i("cookie==================2","cookie length="+sb.length());
					Data.setCookie(sb.toString());
				}
			} 
			// the body is read whatever the status code is
			reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			StringBuffer strBuffer = new StringBuffer("");
			String line = null;
			while ((line = reader.readLine()) != null) 
			{
				strBuffer.append(line);
			}
			result = strBuffer.toString();
			mHttpClient.getConnectionManager().shutdown();
		} 
		catch (Exception ex)
		{
			ex.printStackTrace();
			result = ""; // handed on, so the handler reports the failure
		} 
		finally 
		{
			if (reader != null) 
			{
				try 
				{
					reader.close();
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
		}
		
		return result;
	}

	/**
	 * Precondition: m_context must be an Activity, or the cast throws ClassCastException. With no
	 * network it shows a toast and returns without starting a thread, so the handler and
	 * OnMessageResponse are not reached for that call.
	 */
	public void executePost(final String strUrl,final List<NameValuePair> parameters)
	{
        if (!isNetworkConnected((Activity)m_context))
		{//无网络
        	Toast.makeText(m_context, "网络异常，请您检查网络", Toast.LENGTH_SHORT).show();
			return;
		}
        Runnable postRunnable = new Runnable() {
            @Override
            public void run() {
               // Runs on the new thread and hands the reply to mHandler, so parsing and callbacks
               // happen on the handler's thread. Each call starts its own thread, so replies to
               // several calls may arrive in any order.
               String result = post(strUrl,parameters);
               if(result != null)
               {
            	   NetResult netResult = new NetResult();
            	   netResult.url = strUrl;
            	   netResult.result = result;
	               Message msg = new Message();
	               // The value is fixed at 0 for every request; the handler tells requests apart
	               // by the URL in NetResult.
	               msg.what = 0;
	               msg.obj = netResult;
	               mHandler.sendMessage(msg);
               }
            }
        };
        Thread postThread = new Thread(postRunnable);
        postThread.start();
	}
    public void HttpNetInit()
    {
    	String url = ProtocolConst.Net_Init;
		// The time is read once and the token is derived from it, so both values sent refer to the
		// same moment; every request method below repeats this pattern.
		String time = Data.getCurTime();
		String token = Data.getToken(time);
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("appCode1", Data.getAppCode1()));
		parameters.add(new BasicNameValuePair("appCode2", Data.getAppCode2()));
		parameters.add(new BasicNameValuePair("time", time));
		parameters.add(new BasicNameValuePair("token", token));
		executePost(url, parameters);
    }
	/**
	 * This URL has no branch in the handler: success only reaches OnMessageResponse, and failure
	 * only shows a toast.
	 */
	public void RegisterCode(final String phone)
	{
		String url = ProtocolConst.Net_CodeReg;
		String time = Data.getCurTime();
		String token = Data.getToken(time);
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("appCode1", Data.getAppCode1()));
		parameters.add(new BasicNameValuePair("appCode2", Data.getAppCode2()));
		parameters.add(new BasicNameValuePair("time", time));
		parameters.add(new BasicNameValuePair("token", token));
		parameters.add(new BasicNameValuePair("phone", phone));
		executePost(url, parameters);
	}
	/**
	 * The password is stashed before sending so a successful reply can persist it. device is sent
	 * as the fixed value 0, as in login.
	 */
	public void Register(final String userName,final String password,final String verify)
	{
		String url = ProtocolConst.Net_UserReg;
		m_savepass = password;
		String time = Data.getCurTime();
		String token = Data.getToken(time);
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("appCode1", Data.getAppCode1()));
		parameters.add(new BasicNameValuePair("appCode2", Data.getAppCode2()));
		parameters.add(new BasicNameValuePair("time", time));
		parameters.add(new BasicNameValuePair("token", token));
		parameters.add(new BasicNameValuePair("userName", userName));
		parameters.add(new BasicNameValuePair("password", password));
		parameters.add(new BasicNameValuePair("code", verify));
		parameters.add(new BasicNameValuePair("device", "0"));
		executePost(url, parameters);
	}
	/**
	 * On success the handler stores the user and password in preferences and Data, then calls
	 * OnLoginSuccess.
	 */
	public void login(final String userName,final String password)
	{
		String url = ProtocolConst.Net_UserLogin;
		m_savepass = password;
		String time = Data.getCurTime();
		String token = Data.getToken(time);
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("appCode1", Data.getAppCode1()));
		parameters.add(new BasicNameValuePair("appCode2", Data.getAppCode2()));
		parameters.add(new BasicNameValuePair("time", time));
		parameters.add(new BasicNameValuePair("token", token));
		parameters.add(new BasicNameValuePair("userName", userName));
		parameters.add(new BasicNameValuePair("password", password));
		parameters.add(new BasicNameValuePair("device", "0"));
		executePost(url, parameters);
	}
	/**
	 * Needs a user already held in Data, because the reply only updates totalPoint on that object.
	 */
	public void UserBaseInfo()
	{
		String url = ProtocolConst.Net_UserBaseInfo;
		String time = Data.getCurTime();
		String token = Data.getToken(time);
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("appCode1", Data.getAppCode1()));
		parameters.add(new BasicNameValuePair("appCode2", Data.getAppCode2()));
		parameters.add(new BasicNameValuePair("time", time));
		parameters.add(new BasicNameValuePair("token", token));
		executePost(url, parameters);
	}
	/**
	 * Success takes an empty branch and is reported only through OnMessageResponse; failure is
	 * passed on too, because this URL is in the failure list.
	 */
	public void FindPassCode(final String phone,final String userName)
	{
		String url = ProtocolConst.Net_CodeFind;
		String time = Data.getCurTime();
		String token = Data.getToken(time);
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("appCode1", Data.getAppCode1()));
		parameters.add(new BasicNameValuePair("appCode2", Data.getAppCode2()));
		parameters.add(new BasicNameValuePair("time", time));
		parameters.add(new BasicNameValuePair("token", token));
		parameters.add(new BasicNameValuePair("phone", phone));
		parameters.add(new BasicNameValuePair("userName", userName));
		executePost(url, parameters);
	}

	/**
	 * The new password goes into m_savepass now and into preferences only after a successful
	 * reply.
	 */
	public void PassFind(final String userName,final String phone,final String password,final String verify)
	{
		String url = ProtocolConst.Net_UserFindPass;
		m_savepass = password;
		String time = Data.getCurTime();
		String token = Data.getToken(time);
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("appCode1", Data.getAppCode1()));
		parameters.add(new BasicNameValuePair("appCode2", Data.getAppCode2()));
		parameters.add(new BasicNameValuePair("time", time));
		parameters.add(new BasicNameValuePair("token", token));
		parameters.add(new BasicNameValuePair("userName", userName));
		parameters.add(new BasicNameValuePair("phone", phone));
		parameters.add(new BasicNameValuePair("password", password));
		parameters.add(new BasicNameValuePair("code", verify));
		executePost(url, parameters);
	}
	/**
	 * ssAuth comes from preferences, so the request relies on an earlier login or register;
	 * payList is rebuilt when the reply succeeds.
	 */
	public void PayList()
	{
		String url = ProtocolConst.Net_PayTypeList;
		String time = Data.getCurTime();
		String token = Data.getToken(time);
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("ssAuth", shared.getString("ssAuth", "")));
		parameters.add(new BasicNameValuePair("appCode1", Data.getAppCode1()));
		parameters.add(new BasicNameValuePair("appCode2", Data.getAppCode2()));
		parameters.add(new BasicNameValuePair("time", time));
		parameters.add(new BasicNameValuePair("token", token));
		executePost(url, parameters);
	}

	/**
	 * Every field is sent as the given string; on success the created order is stored in
	 * m_payOrder.
	 */
	public void PayOrder(final String payType,final String goodsPrice,final String goodsName,
			final String cpOrder,final String cpParam)
	{
		String url = ProtocolConst.Net_PayOrder;
		String time = Data.getCurTime();
		String token = Data.getToken(time);
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("ssAuth", shared.getString("ssAuth", "")));
		parameters.add(new BasicNameValuePair("appCode1", Data.getAppCode1()));
		parameters.add(new BasicNameValuePair("appCode2", Data.getAppCode2()));
		parameters.add(new BasicNameValuePair("time", time));
		parameters.add(new BasicNameValuePair("token", token));
		parameters.add(new BasicNameValuePair("payType", payType));
		parameters.add(new BasicNameValuePair("goodsPrice", goodsPrice));
		parameters.add(new BasicNameValuePair("goodsName", goodsName));
		parameters.add(new BasicNameValuePair("cpOrder", cpOrder));
		parameters.add(new BasicNameValuePair("cpParam", cpParam));
		executePost(url, parameters);
	}
	/**
	 * The reply's status is kept in m_paystate for the caller to read after OnMessageResponse.
	 */
	public void PayState(final String ordersn)
	{
		String url = ProtocolConst.Net_PayState;
		String time = Data.getCurTime();
		String token = Data.getToken(time);
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("ssAuth", shared.getString("ssAuth", "")));
		parameters.add(new BasicNameValuePair("appCode1", Data.getAppCode1()));
		parameters.add(new BasicNameValuePair("appCode2", Data.getAppCode2()));
		parameters.add(new BasicNameValuePair("time", time));
		parameters.add(new BasicNameValuePair("token", token));
		parameters.add(new BasicNameValuePair("orderSn", ordersn));
		executePost(url, parameters);
	}
	/**
	 * Success takes an empty branch; failures show only a toast, because this URL is not in the
	 * failure list.
	 */
	public void PayCharge(final String ordersn)
	{
		String url = ProtocolConst.Net_PayCharge;
		String time = Data.getCurTime();
		String token = Data.getToken(time);
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("ssAuth", shared.getString("ssAuth", "")));
		parameters.add(new BasicNameValuePair("appCode1", Data.getAppCode1()));
		parameters.add(new BasicNameValuePair("appCode2", Data.getAppCode2()));
		parameters.add(new BasicNameValuePair("time", time));
		parameters.add(new BasicNameValuePair("token", token));
		parameters.add(new BasicNameValuePair("orderSn", ordersn));
		executePost(url, parameters);
	}
	/**
	 * The id is sent as decimal text. The reply is handled like a head upload: the image is
	 * downloaded and saved as the id followed by .jpg.
	 */
	public void UserHeadDown(final int userId)
	{
		String url = ProtocolConst.Net_UserHeadDown;
		String time = Data.getCurTime();
		String token = Data.getToken(time);
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("ssAuth", shared.getString("ssAuth", "")));
		parameters.add(new BasicNameValuePair("appCode1", Data.getAppCode1()));
		parameters.add(new BasicNameValuePair("appCode2", Data.getAppCode2()));
		parameters.add(new BasicNameValuePair("time", time));
		parameters.add(new BasicNameValuePair("token", token));
		parameters.add(new BasicNameValuePair("userId", ""+userId));
		executePost(url, parameters);
	}
    public void UserHeadUp()
    {
    	String url = ProtocolConst.Net_UserHeadUp;
    	String time = Data.getCurTime();
    	String token = Data.getToken(time);
    	List<NameValuePair> parameters = new ArrayList<NameValuePair>();
    	parameters.add(new BasicNameValuePair("ssAuth", shared.getString("ssAuth", "")));
    	parameters.add(new BasicNameValuePair("appCode1", Data.getAppCode1()));
    	parameters.add(new BasicNameValuePair("appCode2", Data.getAppCode2()));
    	parameters.add(new BasicNameValuePair("time", time));
    	parameters.add(new BasicNameValuePair("token", token));
    	// Reads the temporary photo, downscales it through convertToBitmap, re-encodes it as JPEG
    	// at quality 100 and sends it Base64-encoded as headImg. If the file is absent or cannot
    	// be decoded, the request still goes out without headImg.
    	String path = FileUtil.getHeadPhotoDir() + "user_photo_temp.jpg";
    	Bitmap tBitmap = convertToBitmap(path, 150, 150);
    	if(tBitmap != null)
    	{
    	  ByteArrayOutputStream stream = new ByteArrayOutputStream();  
    	  tBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);  
    	  byte[] b = stream.toByteArray();
    	  String file = new String(Base64.encode(b));
    	  parameters.add(new BasicNameValuePair("headImg", file));
    	}
    	executePost(url, parameters);
    }
    /**
     * The image sent is the file at Data.getShareImage(), Base64-encoded as shareImage when it
     * decodes. This URL has no handler branch, so success only reaches OnMessageResponse and
     * failure only shows a toast.
     */
    public void UserGameShare(String shareimage)
    {
    	String url = ProtocolConst.Web_shareGame;
    	String time = Data.getCurTime();
    	String token = Data.getToken(time);
    	List<NameValuePair> parameters = new ArrayList<NameValuePair>();
    	parameters.add(new BasicNameValuePair("ssAuth", shared.getString("ssAuth", "")));
    	parameters.add(new BasicNameValuePair("appCode1", Data.getAppCode1()));
    	parameters.add(new BasicNameValuePair("appCode2", Data.getAppCode2()));
    	parameters.add(new BasicNameValuePair("time", time));
    	parameters.add(new BasicNameValuePair("token", token));
    	parameters.add(new BasicNameValuePair("shareCode", Data.m_shareCode));
    	Log.e("UserGameShare==============", "shareimage="+shareimage+",m_shareCode="+Data.m_shareCode);
    	Bitmap bitmap = BitmapFactory.decodeFile(Data.getShareImage());
    	if(bitmap != null)
    	{
    		ByteArrayOutputStream stream = new ByteArrayOutputStream();  
    		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);  
    		byte[] b = stream.toByteArray();
    		String file = new String(Base64.encode(b));
    		parameters.add(new BasicNameValuePair("shareImage", file));
    	}
    	executePost(url, parameters);
    }
    
    /**
     * Example with w = h = 150 and a 600 by 300 image: height 300 exceeds 150 and width is larger,
     * so inSampleSize = round(300 / 150) = 2, giving roughly 300 by 150. An image within the
     * bounds decodes at full size with inSampleSize 1, and an unreadable path yields null, which
     * UserHeadUp checks.
     */
    public static Bitmap convertToBitmap(String path, int w, int h) 
    {  
    	BitmapFactory.Options opts = new BitmapFactory.Options();  
    	// Bounds-only pass: decodeFile allocates no pixels here and only fills outWidth and
    	// outHeight.
    	opts.inJustDecodeBounds = true;  
    	BitmapFactory.decodeFile(path, opts);  
    	int width = opts.outWidth;  
    	int height = opts.outHeight;  
        
    	int inSampleSize = 1;   
    	if (height > w || width > h) {  
    		
    	    if (width > height) 
    	    {    
    	        inSampleSize = Math.round((float)height / (float)h);  
    	    } 
    	    else 
    	    {    
    	       inSampleSize = Math.round((float)width / (float)w);  
    	    }  
    	 } 
     
     opts.inSampleSize = inSampleSize;     
     
     // Must be reset, or the second decodeFile call would again return no bitmap.
     opts.inJustDecodeBounds = false;   
     
     return BitmapFactory.decodeFile(path, opts);  
	} 

}
