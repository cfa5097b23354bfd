/*
 * Static entry points that resolve a context's CacheStore, build a fresh CacheProvider with the
 * reflective factory on every call, and clear a context's cached repositories.
 */
package com.jaltatia.libtpmediamanager.base;

import com.jaltatia.libtpappcommonmedia.bean.TPMediaDeviceContext;
import com.jaltatia.libtpstreamclientmanager.TPStreamConnectionManager;

public abstract class CacheProviders {

    public static DeviceRepository get(TPMediaDeviceContext tpDeviceContext, Class modelClass) {
        return providerFor(tpDeviceContext).create(tpDeviceContext, modelClass);
    }

    @SuppressWarnings("unchecked")
    public static <T extends DeviceRepository> T getByKey(String key, Class<T> modelClass) {
        // The key here names a device context looked up through TPStreamConnectionManager, not a
        // cache key; the cast holds because create only returns an instance of modelClass.
        TPMediaDeviceContext tpDeviceContext = TPStreamConnectionManager.getDeviceContext(key);
        return (T) get(tpDeviceContext, modelClass);
    }

    public static void clear(TPMediaDeviceContext tpDeviceContext) {
        // A context that owns its own store is cleared directly, and the registry holder for that
        // context is cleared in either case.
        if (tpDeviceContext instanceof CacheStoreOwner) {
            CacheStoreOwner store = (CacheStoreOwner) tpDeviceContext;
            store.getStore().clear();
        }
        DeviceCacheHolder.clear(tpDeviceContext);
    }

    public static CacheProvider providerFor(TPMediaDeviceContext tpDeviceContext) {
        return new CacheProvider(new CacheProvider.ReflectiveFactory(), CacheStores.storeFor(tpDeviceContext));
    }
}
