/*
 * Event that reports a finished load by calling onNotifyLoaded on the listener. It keeps the
 * MStorage it was created for.
 */
package com.tencent.mm.sdk.storage;

class StorageLoadedEvent extends MStorageEvent {
    final MStorage storage;

    StorageLoadedEvent(MStorage mStorage) {
        super();
        this.storage = mStorage;
    }

    @Override
    protected void processEvent(Object obj, Object obj2) {
        // The second argument is ignored; the listener must implement MStorage.IOnStorageLoaded or
        // the cast throws.
        ((MStorage.IOnStorageLoaded) obj).onNotifyLoaded();
    }
}
