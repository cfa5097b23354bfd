/*
 * Lets an object supply its own CacheStore, which storeFor and clear use instead of the holder
 * registry.
 */
package com.jaltatia.libtpmediamanager.base;

public interface CacheStoreOwner {
    CacheStore getStore();
}
