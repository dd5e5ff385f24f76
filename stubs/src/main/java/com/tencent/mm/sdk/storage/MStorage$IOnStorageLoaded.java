/* Stand-in for the WeChat SDK storage part: a listener told when the storage has loaded. */
package com.tencent.mm.sdk.storage;

public interface MStorage$IOnStorageLoaded {

	void onNotifyLoaded();
}
