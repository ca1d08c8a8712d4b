/*
 * A lazily created singleton that copies the game's activity, app codes and callback into Data's
 * statics, then mostly forwards calls. Login, pay, web, share and head upload start SDK activities
 * from Data.activity, while head download and game share go through loginModel. lcInit must run
 * first, because the other methods read Data.activity or loginModel, which only lcInit sets.
 */
package com.belsaren.sdk;

import android.app.Activity;
import android.content.Intent;

import com.belsaren.sdk.activity.ShareActivity;
import com.belsaren.sdk.activity.UserLoginActivity;
import com.belsaren.sdk.activity.UserPayActivity;
import com.belsaren.sdk.activity.WebViewActivity;
import com.belsaren.sdk.model.LoginModel;
import com.belsaren.sdk.model.ProtocolConst;
import com.belsaren.sdk.tools.BusinessResponse;
import com.belsaren.sdk.tools.uploadpic.SelectPicActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's facade for the game: init, login, pay, web pages, share and head pictures. Results
 * come back through the LcCallBack given to lcInit.
 */
public class LcPlatform implements BusinessResponse {
	private static LcPlatform instance = null;
	public DisplayImageOptions options;
	public LoginModel loginModel;

	/**
	 * The first call only creates the instance, so lcInit is still needed before anything else
	 * works.
	 */
	public static LcPlatform getInstance() {
		if (instance == null) {
			instance = new LcPlatform();
		}
		return instance;
	}

	public void lcInit(Activity activity, String appCode1, String appCode2, LcCallBack callback) {
		Data.activity = activity;
		Data.appCode1 = appCode1;
		Data.appCode2 = appCode2;
		Data.callback = callback;
		options = new DisplayImageOptions.Builder().cacheInMemory(true).build();
		// The ImageLoader singleton must be initialised before any image is displayed, so it is
		// set up here with the default configuration for the activity.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
		loginModel = new LoginModel(activity);
		// The listener is added before HttpNetInit so that the Net_Init answer cannot arrive
		// before anyone is listening for it.
		loginModel.addResponseListener(this);
		loginModel.HttpNetInit();
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, int code) throws JSONException {
		// Responses for any other url are ignored here, and the game always gets 0, whatever jo or
		// code hold.
		if (url.equals(ProtocolConst.Net_Init)) {
			Data.getCallback().OnInitFinished(0);
		}
	}

	/**
	 * The share keys are only stored in Data's fields; no request is made here.
	 */
	public void LcSetShareQQInfo(String appId, String appKey) {
		Data.shareQQId = appId;
		Data.shareQQKey = appKey;
	}

	public void LcSetShareWXInfo(String appId, String appSecret) {
		Data.shareWXId = appId;
		Data.shareWXSecret = appSecret;
	}

	public void LcSetShareSinaInfo(String appKey, String appSecret) {
		Data.shareSinaKey = appKey;
		Data.shareSinaSecret = appSecret;
	}

	public void lcLogin() {
		Data.activity.startActivity(new Intent(Data.activity, UserLoginActivity.class));
	}

	/**
	 * The four values reach UserPayActivity unchanged as string extras.
	 */
	public void lcPay(String money, String name, String cpOrder, String cpParam) {
		Intent it = new Intent(Data.activity, UserPayActivity.class);
		it.putExtra("goodsPrice", money);
		it.putExtra("goodsName", name);
		it.putExtra("cpOrder", cpOrder);
		it.putExtra("cpParam", cpParam);
		Data.activity.startActivity(it);
	}

	public void LcOenwebView(String url) {
		Intent it = new Intent(Data.activity, WebViewActivity.class);
		it.putExtra("weburl", url);
		Data.activity.startActivity(it);
	}

	/**
	 * Builds the absolute Web_join url and shows it through LcOenwebView.
	 */
	public void LcOpenJoinActivity() {
		LcOenwebView(ProtocolConst.getAbsoluteUrl(ProtocolConst.Web_join));
	}

	/**
	 * The values go both into Data's fields and into the intent extras, so code can read them from
	 * either.
	 */
	public void LcOpenShare(String name, String content, String image) {
		Data.shareName = name;
		Data.shareContent = content;
		Data.shareImage = image;
		Intent it = new Intent(Data.activity, ShareActivity.class);
		it.putExtra("shareName", name);
		it.putExtra("shareContent", content);
		it.putExtra("shareImage", image);
		Data.activity.startActivity(it);
	}

	public void LcUserUpHead() {
		Data.activity.startActivity(new Intent(Data.activity, SelectPicActivity.class));
	}

	/**
	 * Before lcInit, loginModel is null and this call throws NullPointerException.
	 */
	public void LcUserDownHead(int userId) {
		loginModel.UserHeadDown(userId);
	}

	public void UserGameShare(String shareimage) {
		loginModel.UserGameShare(shareimage);
	}
}
