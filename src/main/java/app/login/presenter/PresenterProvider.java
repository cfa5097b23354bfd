package app.login.presenter;

import cloud.CloudContext;

import mvp.PresenterManager;
import mvp.PresenterStoreOwner;

public abstract class PresenterProvider {

    public static LoginPresenter providePresenter(CloudContext context, Class clazz) {
        return (LoginPresenter) presenterManagerFor(context).getPresenter(clazz);
    }

    public static void clearPresenter(CloudContext context) {
        if (context instanceof PresenterStoreOwner) {
            ((PresenterStoreOwner)context).getStore().clear();
        }
        PresenterHolder.clear(context);
    }

    public static PresenterManager presenterManagerFor(CloudContext context) {
        return new PresenterManager(context, PresenterStoreProvider.getStore(context));
    }
}
