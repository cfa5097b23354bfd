/*
 * Base for per-account cloud models; keeps the context, reports availability true by default,
 * offers an empty clear hook.
 */
package com.jaltatia.libtpappcommonmedia.cloud;

public abstract class CloudViewModel {
    protected AccountContext mAccountContext;

    public CloudViewModel(AccountContext accountContext){
        this.mAccountContext = accountContext;
    }

    public boolean isCloudAvailable(){
        return true;
    }

    protected void onCleared() {
    }
}
