/*
 * Fetches a cloud view model by class: builds a provider with the context as factory and its
 * account's store, so equal contexts reuse instances.
 */
package com.jaltatia.libtpappcommonmedia.cloud;

public abstract class CloudProviders {

    public static CloudViewModel get(AccountContext accountContext, Class modelClass){
        ViewModelProvider2 provider2 = getProvider(accountContext);
        return provider2.get(modelClass);
    }


    public static ViewModelProvider2 getProvider(AccountContext accountContext) {
        return new ViewModelProvider2(accountContext, ViewModelStores.getStore(accountContext));
    }

}
