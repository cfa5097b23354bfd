/*
 * Keeps repositories by string key in an unsynchronized map; get and put are package-private, so
 * only this package fills it.
 */
package com.jaltatia.libtpmediamanager.base;

import java.util.HashMap;
import java.util.Iterator;

public class CacheStore {
    private final HashMap entries = new HashMap();

    final DeviceRepository get(String key) {
        return (DeviceRepository) this.entries.get(key);
    }

    final void put(String key, DeviceRepository cache) {

        this.entries.put(key, cache);
    }

    public final void clear() {
        // Every repository gets onCleared before the map is emptied, so each can release what it
        // holds.
        Iterator iterator = this.entries.values().iterator();

        while(iterator.hasNext()) {
            DeviceRepository repository = (DeviceRepository) iterator.next();
            repository.onCleared();
        }

        this.entries.clear();
    }
}
