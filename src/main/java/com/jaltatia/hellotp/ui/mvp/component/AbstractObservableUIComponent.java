package com.jaltatia.hellotp.ui.mvp.component;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A screen section made of a view and its presenter that follows the lifecycle of its host and
 * passes its events on to the listeners registered with it.
 */
public abstract class AbstractObservableUIComponent<V, P, L> implements DefaultLifecycleObserver {

    /**
     * Each listener is held once; a copy-on-write set, so a listener may be added or removed while
     * an event is being dispatched.
     */
    protected final Set<L> listeners = new CopyOnWriteArraySet<>();

    public abstract V getView();

    public abstract P getPresenter();

    public void onItemAdded(L listener) {
        listeners.add(listener);
    }

    public void onItemRemoved(L listener) {
        listeners.remove(listener);
    }

    /**
     * The presenter gets the section's view when the host is created (its results go to that view)
     * and lets go of it when the host is destroyed.
     */
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        ((MvpPresenter) getPresenter()).attachView((MvpView) getView());
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        ((MvpPresenter) getPresenter()).detachView(false);
    }
}
