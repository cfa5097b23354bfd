/*
 * Gives each account its own view model store: a static cache maps account contexts to owners,
 * creating an owner on first lookup, and each owner holds one store for its lifetime.
 */
package com.jaltatia.libtpappcommonmedia.cloud;

import java.util.HashMap;
import java.util.Map;

public class CloudStoreOwner implements ViewModelStoreOwner2{
    private ViewModelStore2 store = new ViewModelStore2();

    private static final AccountStoreCache cache = new AccountStoreCache();

    public static CloudStoreOwner forAccount(AccountContext accountContext){
        return cache.getOwner(accountContext);
    }

    @SuppressWarnings("all")
    @Override
    public ViewModelStore2 getViewModelStore() {
        return store;
    }

    static  class AccountStoreCache {
        private Map owners = new HashMap();

        private AccountStoreCache() {
        }

        /**
         * Lookup relies on AccountContext equality, so contexts with the same non-empty id share
         * an owner, while each distinct context without an id gets its own.
         */
        CloudStoreOwner getOwner(AccountContext accountContext) {
            CloudStoreOwner owner = (CloudStoreOwner) this.owners.get(accountContext);
            if (owner != null) {
                return owner;
            } else {
                CloudStoreOwner owner1 = new CloudStoreOwner();
                this.owners.put(accountContext, owner1);
                return owner1;
            }
        }
    }

}
