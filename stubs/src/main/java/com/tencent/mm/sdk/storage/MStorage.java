/* Stand-in for the WeChat SDK storage part's MStorage: change and loaded listeners, told through StorageChangeEvent and StorageLoadedEvent. */
package com.tencent.mm.sdk.storage;

public class MStorage {

	/** A listener told of each change. */
	public interface IOnStorageChange {

		void onNotifyChange(String change);
	}

	/** A listener told when the storage has loaded. */
	public interface IOnStorageLoaded {

		void onNotifyLoaded();
	}

	private final MStorageEvent changeEvent = new StorageChangeEvent(this);
	private final MStorageEvent loadedEvent = new StorageLoadedEvent(this);

	public void add(IOnStorageChange listener) {
		changeEvent.add(listener);
	}

	public void remove(IOnStorageChange listener) {
		changeEvent.remove(listener);
	}

	public void addLoadedListener(IOnStorageLoaded listener) {
		loadedEvent.add(listener);
	}

	public void removeLoadedListener(IOnStorageLoaded listener) {
		loadedEvent.remove(listener);
	}

	public void doNotify(String change) {
		changeEvent.event(change);
	}

	public void doNotifyLoaded() {
		loadedEvent.event(null);
	}
}
