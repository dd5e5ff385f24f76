/* Stand-in for the WeChat SDK's IWXAPI (the SDK is not served under this name): the one call the app makes. */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

	/** 向微信注册应用，返回是否已发出 */
	boolean registerApp(String appId);
}
