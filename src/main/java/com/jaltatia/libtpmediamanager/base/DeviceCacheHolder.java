/*
 * Keeps one CacheStore per device context in a static map, for contexts that do not carry a store
 * of their own. ownerFor returns the holder for a context, creating and registering it on first
 * request. clear removes that holder and calls onCleared on every repository in its store. The map
 * is a plain HashMap, so context equality decides which holder is shared, and entries stay until
 * clear is called.
 */
package com.jaltatia.libtpmediamanager.base;

import com.jaltatia.libtpappcommonmedia.bean.TPMediaDeviceContext;

import java.util.HashMap;
import java.util.Map;

public class DeviceCacheHolder implements CacheStoreOwner {
    private static final HolderRegistry registry = new HolderRegistry();
    private final CacheStore store = new CacheStore();

    static class HolderRegistry {

        private final Map holders = new HashMap();

        void remove(TPMediaDeviceContext key) {
            // A null or unregistered context makes remove a no-op.
            if (key == null) {
                return;
            }
            // Removing before clearing means a later ownerFor for this context gets a fresh, empty
            // holder.
            DeviceCacheHolder holder = (DeviceCacheHolder) holders.remove(key);
            if (holder == null) {
                return;
            }
            clearOwner(holder);
        }

        DeviceCacheHolder get(TPMediaDeviceContext key) {
            DeviceCacheHolder holder = (DeviceCacheHolder) holders.get(key);
            if (holder != null) {
                return holder;
            }
            holder = new DeviceCacheHolder();
            holders.put(key, holder);
            return holder;
        }

        private HolderRegistry() {
        }
    }

    static void clearOwner(DeviceCacheHolder holder) {
        holder.clearStore();
    }

    public static void clear(TPMediaDeviceContext tpDeviceContext) {
        registry.remove(tpDeviceContext);
    }

    public static DeviceCacheHolder ownerFor(TPMediaDeviceContext tpDeviceContext) {
        return registry.get(tpDeviceContext);
    }

    private void clearStore() {
        store.clear();
    }

    @Override
    public CacheStore getStore() {
        return store;
    }
}
