package com.jaltatia.hellotp.ui.mvp;

import java.lang.ref.WeakReference;

/**
 * A Presenter that has {@link WeakReference} of {@link MvpView}
 */
public abstract class WeakViewPresenter<V extends MvpView> implements MvpPresenter<V> {
    /**
     * Only a weak reference is held, so the presenter never keeps a detached view alive.
     */
    private WeakReference<V> viewRef;

    @Override public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public V getView() {
        // Returns null before attach, after detach, or once the view has been collected.
        return viewRef == null ? null : viewRef.get();
    }

    /**
     * The attached view as the type the caller names, or null when none is attached.
     */
    @SuppressWarnings("unchecked")
    public <T> T view() {
        return (T) getView();
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    /**
     * Clearing and nulling the reference makes isViewAttached false at once, whatever
     * retainInstance is.
     */
    @Override public void detachView(boolean retainInstance) {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
