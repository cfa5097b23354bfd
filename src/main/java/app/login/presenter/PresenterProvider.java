/*
 * Static helpers returning presenters for a CloudContext. Each call builds a new PresenterManager
 * over the context's store, so presenters persist in the store; clearPresenter empties both the
 * context-owned store and any registry holder.
 */
package app.login.presenter;

import cloud.CloudContext;

import mvp.PresenterManager;
import mvp.PresenterStoreOwner;

public abstract class PresenterProvider {

    public static <T> T providePresenter(CloudContext context, Class<T> clazz) {
        return (T) presenterManagerFor(context).getPresenter(clazz);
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
