/*
 * Picks the repository store for a device context: the context's own store if it is a
 * RepositoryStoreOwner, otherwise the store of its registry holder, which stays the same until the
 * holder is removed.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.repository.base;

import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;

public abstract class RepositoryStoreResolver {

    public static RepositoryStore storeFor(TPBaseDeviceContext deviceContext) {
        if (deviceContext instanceof RepositoryStoreOwner) {
            return ((RepositoryStoreOwner) deviceContext).getStore();
        } else {
            RepositoryStoreHolder nonRepositoryStoreOwnerHolder = RepositoryStoreHolder.obtainHolder(deviceContext);
            return nonRepositoryStoreOwnerHolder.getStore();
        }
    }
}
