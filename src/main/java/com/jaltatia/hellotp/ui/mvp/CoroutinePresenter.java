/*
 * A weak-view presenter that is also a coroutine scope, backed by its own scope that is created
 * when the presenter is constructed.
 */
package com.jaltatia.hellotp.ui.mvp;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

import com.jaltatia.hellotp.util.coroutines.CoroutinesExtKt;

/**
 * Presenter class that uses coroutines.
 */
public abstract class CoroutinePresenter extends WeakViewPresenter implements CoroutineScope {
    private final CoroutineScope scope = CoroutinesExtKt.newScope(null);

    @Override public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    @Override public void detachView(boolean retainInstance) {
        // Child coroutines are cancelled after the view reference is cleared. The scope's own job
        // stays active, so coroutines launched after a later attach still run.
        super.detachView(retainInstance);

        // cancel running coroutines once the view is detached
        JobKt.cancelChildren(getCoroutineContext(), null);
    }
}
