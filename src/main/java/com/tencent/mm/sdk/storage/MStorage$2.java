package com.tencent.mm.sdk.storage;

class MStorage$2 extends MStorageEvent {
    final MStorage storage;

    MStorage$2(MStorage mStorage) {
        super();
        this.storage = mStorage;
    }

    @Override
    protected void processEvent(Object obj, Object obj2) {
        // The second argument is ignored; the listener must implement MStorage$IOnStorageLoaded or
        // the cast throws.
        MStorage.access$1700((MStorage$IOnStorageLoaded) obj);
    }
}
