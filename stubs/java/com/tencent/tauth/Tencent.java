/*
 * Stand-in for the QQ SDK (not served under this name): only the members the app calls.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hands a share to the QQ app for a result; the answer comes back through the activity's
 * onActivityResult and onActivityResultData.
 */
public class Tencent {
	public static final int REQUEST_QQ_SHARE = 10103;
	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.tencent.mobileqq");
		intent.putExtras(params);
		intent.putExtra("appId", appId);
		activity.startActivityForResult(intent, REQUEST_QQ_SHARE);
	}

	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		if (requestCode != REQUEST_QQ_SHARE)
			return false;
		if (resultCode == Activity.RESULT_OK)
			listener.onComplete(data == null ? null : data.getExtras());
		else if (resultCode == Activity.RESULT_CANCELED)
			listener.onCancel();
		else
			listener.onError(new UiError(resultCode, "share failed"));
		return true;
	}
}
