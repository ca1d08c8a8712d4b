/*
 * Stand-in for the WeChat SDK (not served under this name): only the members the app calls.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
	public String webpageUrl;
}
