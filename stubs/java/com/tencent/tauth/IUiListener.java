/*
 * Stand-in for the QQ SDK (not served under this name): only the members the app calls.
 */
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
