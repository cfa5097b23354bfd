/*
 * Returns the store a context owns, falling back to the holder PresenterHolder keeps for that
 * context.
 */
package app.login.presenter;

import cloud.CloudContext;

import mvp.PresenterStore;
import mvp.PresenterStoreOwner;

public abstract class PresenterStoreProvider {

    public static PresenterStore getStore(CloudContext context) {
        if (context instanceof PresenterStoreOwner) {
            return ((PresenterStoreOwner)context).getStore();
        }
        return PresenterHolder.getHolder(context).getStore();
    }
}
