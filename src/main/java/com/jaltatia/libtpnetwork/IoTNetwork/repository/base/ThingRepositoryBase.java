/*
 * Base for per-device repositories: holds the device context and the TPIoTClientManager obtained
 * for that context's account at construction. Subclasses implement onCleared, which
 * RepositoryStore.clear invokes, and loadCacheData, which the reflective factory invokes once
 * after construction.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.repository.base;

import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import app.login.presenter.PresenterProvider;

public abstract class ThingRepositoryBase {

    protected TPIoTClientManager mClientManager;
    public TPBaseDeviceContext mThingContext;

    public ThingRepositoryBase(TPBaseDeviceContext thingContext) {
        mThingContext = thingContext;
        mClientManager = (TPIoTClientManager) PresenterProvider.providePresenter(thingContext.getAccountContext(), TPIoTClientManager.class);
    }

    public TPBaseDeviceContext getIoTDeviceContext() {
        return mThingContext;
    }

    /**
     * Only the context is replaced; mClientManager stays the one resolved from the original
     * context's account.
     */
    public void setIoTDeviceContext(TPBaseDeviceContext thingContext) {
        mThingContext = thingContext;
    }

    protected abstract void onCleared();

    protected abstract void loadCacheData();
}
