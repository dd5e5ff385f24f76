package com.tencent.mm.sdk.storage;

class MStorage$1 extends MStorageEvent {
    final MStorage storage;

    MStorage$1(MStorage mStorage) {
        super();
        this.storage = mStorage;
    }

    @Override
    protected void processEvent(Object obj, Object obj2) {
        // Casts throw unless the listener is an MStorage$IOnStorageChange and the payload a
        // String.
        MStorage.access$1600((MStorage$IOnStorageChange) obj, (String) obj2);
    }
}
