/*
 * Keeps a PresenterStore for each CloudContext that does not own one, in a static registry map.
 * getHolder creates a holder on first use and returns the same one afterwards; clear drops it and
 * empties its store.
 */
package app.login.presenter;

import java.util.HashMap;
import java.util.Map;

import cloud.CloudContext;

import mvp.PresenterStore;
import mvp.PresenterStoreOwner;

public class PresenterHolder implements PresenterStoreOwner {
    private static final HolderRegistry REGISTRY = new HolderRegistry();

    private final PresenterStore store = new PresenterStore();

    public static void clear(CloudContext context) { REGISTRY.remove(context); }

    public static PresenterHolder getHolder(CloudContext context) {
        return REGISTRY.obtain(context);
    }

    @Override
    public PresenterStore getStore() {
        return store;
    }

    private void clearStore() {
        store.clear();
    }

    static class HolderRegistry {
        /**
         * Keyed by context equality, and entries stay until clear is called.
         */
        private final Map holders = new HashMap();

        void remove(CloudContext context) {
            // The holder is removed before clearing, so a later obtain for this context starts
            // with a new, empty store.
            PresenterHolder holder = (PresenterHolder) holders.remove(context);
            if (holder != null) {
                holder.clearStore();
            }
        }

        PresenterHolder obtain(CloudContext context) {
            PresenterHolder holder = (PresenterHolder) holders.get(context);
            if (holder != null) {
                return holder;
            }
            holder = new PresenterHolder();
            holders.put(context, holder);
            return holder;
        }

        private HolderRegistry() {}
    }
}
