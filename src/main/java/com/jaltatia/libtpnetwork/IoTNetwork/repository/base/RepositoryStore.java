/*
 * Map from key to repository for one device context. clear calls onCleared on each stored
 * repository before emptying the map, so every entry is notified once per clear.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.repository.base;

import java.util.HashMap;

public class RepositoryStore {

    private final HashMap<String, ThingRepositoryBase> map = new HashMap<>();

    final void put(String key, ThingRepositoryBase repository) {
        map.put(key, repository);
    }

    final ThingRepositoryBase get(String key) {
        return map.get(key);
    }

    public final void clear() {
        for (ThingRepositoryBase repository : map.values()) {
            repository.onCleared();
        }
        map.clear();
    }
}
