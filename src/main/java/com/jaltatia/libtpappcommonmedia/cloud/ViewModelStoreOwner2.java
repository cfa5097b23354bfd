/*
 * Interface for objects that expose a view model store.
 */
package com.jaltatia.libtpappcommonmedia.cloud;

public interface ViewModelStoreOwner2 {
    ViewModelStore2 getViewModelStore();
}
