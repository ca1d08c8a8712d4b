package com.belsaren.sdk;

import android.app.Activity;
import android.os.Environment;

import com.belsaren.sdk.protocol.PAYRESULT;
import com.belsaren.sdk.protocol.USERINFO;
import com.belsaren.sdk.tools.MD5;

import java.util.ArrayList;

/**
 * The SDK's shared state: set by LcPlatform and the server's answers, read by the screens.
 */
public class Data {
	static Activity activity;
	static LcCallBack callback;
	static String appCode1 = "";
	static String appCode2 = "";
	static String shareQQId, shareQQKey;
	static String shareWXId, shareWXSecret;
	static String shareSinaKey, shareSinaSecret;
	static String shareName, shareContent, shareImage;
	private static USERINFO userInfo;
	private static String cookie;
	private static String servicePhone;
	private static String appLogo;
	//分享平台
	public static ArrayList<String> sharePlat = new ArrayList<String>();
	public static String m_shareCode;
	public static PAYRESULT payresult;

	public static LcCallBack getCallback() {
		return callback;
	}

	public static String getAppCode1() {
		return appCode1;
	}

	public static String getAppCode2() {
		return appCode2;
	}

	public static USERINFO getUserInfo() {
		return userInfo;
	}

	public static void setUserInfo(USERINFO user) {
		userInfo = user;
	}

	public static String getCookie() {
		return cookie;
	}

	public static void setCookie(String value) {
		cookie = value;
	}

	public static String getServicePhone() {
		return servicePhone;
	}

	public static void setServicePhone(String phone) {
		servicePhone = phone;
	}

	public static String getAppLogo() {
		return appLogo;
	}

	public static void setAppLogo(String logo) {
		appLogo = logo;
	}

	public static String getShareQQId() {
		return shareQQId;
	}

	public static String getShareWXId() {
		return shareWXId;
	}

	public static String getShareName() {
		return shareName;
	}

	public static String getShareContent() {
		return shareContent;
	}

	public static String getShareImage() {
		return shareImage;
	}

	/** Seconds since the epoch, as sent with every request. */
	public static String getCurTime() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/** The request signature: MD5 of both app codes and the request's time. */
	public static String getToken(String time) {
		return MD5.Md5Encode(appCode1 + appCode2 + time);
	}

	/** True when external storage is mounted and has at least 1 MB free. */
	public static boolean IsSDCardEnough() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return false;
		}
		return Environment.getExternalStorageDirectory().getUsableSpace() >= 1024 * 1024;
	}
}
