/*
 * Calls into the game. In the shown code, OnInitFinished(0) follows LcPlatform's init answer, and
 * OnPaySuccess follows an Alipay status of 9000.
 */
package com.belsaren.sdk;

import com.belsaren.sdk.protocol.PAYRESULT;
import com.belsaren.sdk.protocol.USERINFO;

//SDK回调接口，由游戏实现
public interface LcCallBack {
	void OnInitFinished(int nPlatType);

	void OnLoginSuccess(USERINFO user);

	void OnHeadSuccess(int userId, String headUrl);

	void OnNickSuccess(String nickName);

	void OnSexSuccess(int sex);

	void OnPaySuccess(PAYRESULT result);

	void OnShareSuccess();

	void OnExit();
}
