/*
 * Stand-in for the WeChat SDK (not served under this name): only the members the app calls.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;
}
