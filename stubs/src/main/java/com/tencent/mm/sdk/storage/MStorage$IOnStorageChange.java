/* Stand-in for the WeChat SDK storage part: a listener told of each change. */
package com.tencent.mm.sdk.storage;

public interface MStorage$IOnStorageChange {

	void onNotifyChange(String change);
}
