/*
 * Picks a context's store: its own if it implements the owner interface, otherwise the cached
 * per-account owner's store.
 */
package com.jaltatia.libtpappcommonmedia.cloud;

public abstract class ViewModelStores {

    public static ViewModelStore2 getStore(AccountContext viewModelStoreOwner) {
        if (viewModelStoreOwner instanceof ViewModelStoreOwner2) {
            return ((ViewModelStoreOwner2) viewModelStoreOwner).getViewModelStore();
        }else {
            return CloudStoreOwner.forAccount(viewModelStoreOwner).getViewModelStore();
        }
    }
}
