/*
 * Gives device contexts that do not own a RepositoryStore a holder with one, kept in a single
 * static registry keyed by the context. obtainHolder creates the holder on first use and returns
 * the same one until removeHolder, which takes it out of the registry and clears its store.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.repository.base;

import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;

import java.util.HashMap;
import java.util.Map;

public class RepositoryStoreHolder implements RepositoryStoreOwner {

    private RepositoryStore mRepositoryStore;

    private static final HolderRegistry sRegistry = new HolderRegistry();

    /**
     * Called when the Holder is no longer used. It should {@link RepositoryStore#clear() clean up
     * its stored repositories}
     */
    static void releaseHolder(RepositoryStoreHolder holder) {
        holder.clearStore();
    }

    public static void removeHolder(TPBaseDeviceContext deviceContext) {
        sRegistry.remove(deviceContext);
    }

    public static RepositoryStoreHolder obtainHolder(TPBaseDeviceContext deviceContext) {
        return sRegistry.getOrCreate(deviceContext);
    }

    /**
     * Constructs a holder with a new {@link RepositoryStore}.
     */
    public RepositoryStoreHolder() {
        super();
        mRepositoryStore = new RepositoryStore();
    }

    @Override
    public RepositoryStore getStore() {
        return mRepositoryStore;
    }

    private void clearStore() {
        mRepositoryStore.clear();
    }

    static class HolderRegistry {
        /**
         * Lookups go through the contexts' equals and hashCode, as HashMap does.
         */
        private Map<TPBaseDeviceContext, RepositoryStoreHolder> holders = new HashMap<>();

        private HolderRegistry() {
        }

        void remove(TPBaseDeviceContext deviceContext) {
            // A null context is ignored on removal; getOrCreate has no such check and would store
            // it as a null key.
            if (deviceContext != null) {
                RepositoryStoreHolder holder = holders.remove(deviceContext);
                if (holder != null) {
                    // The entry is removed before the store is cleared, so a later obtainHolder
                    // for this context gets a new, empty holder.
                    releaseHolder(holder);
                }
            }
        }

        RepositoryStoreHolder getOrCreate(TPBaseDeviceContext deviceContext) {
            RepositoryStoreHolder holder = holders.get(deviceContext);
            if (holder != null) {
                return holder;
            }
            RepositoryStoreHolder holderTmp = new RepositoryStoreHolder();
            holders.put(deviceContext, holderTmp);
            return holderTmp;
        }
    }
}
