/*
 * Event that, when processed, tells a listener which storage entry changed by passing the payload
 * string to onNotifyChange. It keeps the MStorage it was created for.
 */
package com.tencent.mm.sdk.storage;

class StorageChangeEvent extends MStorageEvent {
    final MStorage storage;

    StorageChangeEvent(MStorage mStorage) {
        super();
        this.storage = mStorage;
    }

    @Override
    protected void processEvent(Object obj, Object obj2) {
        // Casts throw unless the listener is an MStorage.IOnStorageChange and the payload a
        // String.
        ((MStorage.IOnStorageChange) obj).onNotifyChange((String) obj2);
    }
}
