package com.jaltatia.libtpnetwork.IoTNetwork.repository.base;

/**
 * The interface marks a class as the owner for a repository store.
 */
public interface RepositoryStoreOwner {

    /**
     * Must return the same store on every call, or repositories will not be shared.
     */
    RepositoryStore getStore();

}
