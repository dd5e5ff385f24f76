/* Stand-in for the WeChat SDK storage part's MStorageEvent: hands one payload to each of its listeners. */
package com.tencent.mm.sdk.storage;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class MStorageEvent {

	private final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<Object>();

	public void add(Object listener) {
		listeners.addIfAbsent(listener);
	}

	public void remove(Object listener) {
		listeners.remove(listener);
	}

	public void event(Object payload) {
		for (Object listener : listeners) {
			processEvent(listener, payload);
		}
	}

	protected abstract void processEvent(Object listener, Object payload);
}
