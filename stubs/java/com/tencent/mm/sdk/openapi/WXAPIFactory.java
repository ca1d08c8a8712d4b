/*
 * Stand-in for the WeChat SDK (not served under this name): only the members the app calls.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
	/** Requests handed to WeChat, in order. */
	public static final List<BaseReq> sent = new ArrayList<BaseReq>();

	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			public boolean isWXAppSupportAPI() {
				return isWXAppInstalled();
			}

			public boolean registerApp(String id) {
				return isWXAppInstalled();
			}

			public boolean sendReq(BaseReq req) {
				if (!isWXAppInstalled())
					return false;
				sent.add(req);
				return true;
			}
		};
	}
}
