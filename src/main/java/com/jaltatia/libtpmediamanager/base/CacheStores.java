/*
 * Chooses the store for a context: the context's own store when it implements CacheStoreOwner,
 * otherwise the registry holder for that context, created on first use.
 */
package com.jaltatia.libtpmediamanager.base;

import com.jaltatia.libtpappcommonmedia.bean.TPMediaDeviceContext;

public abstract class CacheStores {

    public static CacheStore storeFor(TPMediaDeviceContext tpDeviceContext) {
        if (tpDeviceContext instanceof CacheStoreOwner) {
            return  ((CacheStoreOwner) tpDeviceContext).getStore();
        }

        DeviceCacheHolder holder = DeviceCacheHolder.ownerFor(tpDeviceContext);
        return holder.getStore();
    }
}
