/*
 * Declares destroy and resume callbacks marked with OnLifecycleEvent. A registered observer is
 * called when its owner reaches ON_RESUME or ON_DESTROY.
 */
package com.jaltatia.iot.viewmodel.quicksetup.delayhandler;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public interface DelayLifecycleObserver extends LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(@NonNull LifecycleOwner owner);

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume(@NonNull LifecycleOwner owner);
}
