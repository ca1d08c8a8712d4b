package com.tencent.tmgp.lnqp;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.belsaren.sdk.LcPlatform;
import com.mt.api.CNGameBase;
import com.mt.api.utils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The Class QPLiaoNing.
 */
public class QPLiaoNing extends Cocos2dxActivity {

	/** The s_game. */
	static QPLiaoNing s_game = null;

	static {
		// Runs once at class load, so the native library is present before onCreate or any native
		// call.
		System.loadLibrary("cocos2dcpp");
	}

	/** The m_uuid. */
	public String m_uuid;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.cocos2dx.lib.Cocos2dxActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		s_game = this;
		utils.init();
		utils.AppName = getString(R.string.app_name);
		utils.AppId = 4001;

		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		tm.getSimSerialNumber();
		// Without a device id, the uuid is a random one kept for this install.
		if (imei != null)
			m_uuid = imei;
		else
			m_uuid = utils.installId(this);

		CNGameBase cngame = (CNGameBase) CNGameBase.getInstance();
		cngame.SetActivity(QPLiaoNing.this);

		LcPlatform.getInstance().lcInit(QPLiaoNing.this, "4001", "", cngame);
		/** 这里修改QQ或微信的相关设置 **/
		LcPlatform.getInstance().LcSetShareQQInfo("YOUR_QQ_APP_ID",
				"YOUR_QQ_APP_KEY");
		LcPlatform.getInstance().LcSetShareWXInfo("YOUR_WX_APP_ID",
				"YOUR_WX_APP_SECRET");
		LcPlatform.getInstance().LcSetShareSinaInfo("YOUR_SINA_APP_KEY",
				"YOUR_SINA_APP_SECRET");
	}

	/**
	 * Gets the uuid.
	 * 
	 * @return the string
	 */
	public String GetUUID() {
		// Null until onCreate has run.
		return m_uuid;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.cocos2dx.lib.Cocos2dxActivity#onCreateView()
	 */
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// Request RGB 5-6-5 with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// QPLiaoNing should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

}
