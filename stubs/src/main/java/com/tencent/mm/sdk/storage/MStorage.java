/* Stand-in for the WeChat SDK storage part's MStorage: change and loaded listeners, told through MStorage$1 and MStorage$2.
 * It holds no anonymous classes, whose class files would clash with those two. */
package com.tencent.mm.sdk.storage;

public class MStorage {

	private final MStorageEvent changeEvent = new MStorage$1(this);
	private final MStorageEvent loadedEvent = new MStorage$2(this);

	public void add(MStorage$IOnStorageChange listener) {
		changeEvent.add(listener);
	}

	public void remove(MStorage$IOnStorageChange listener) {
		changeEvent.remove(listener);
	}

	public void addLoadedListener(MStorage$IOnStorageLoaded listener) {
		loadedEvent.add(listener);
	}

	public void removeLoadedListener(MStorage$IOnStorageLoaded listener) {
		loadedEvent.remove(listener);
	}

	public void doNotify(String change) {
		changeEvent.event(change);
	}

	public void doNotifyLoaded() {
		loadedEvent.event(null);
	}

	static void access$1600(MStorage$IOnStorageChange listener, String change) {
		listener.onNotifyChange(change);
	}

	static void access$1700(MStorage$IOnStorageLoaded listener) {
		listener.onNotifyLoaded();
	}
}
