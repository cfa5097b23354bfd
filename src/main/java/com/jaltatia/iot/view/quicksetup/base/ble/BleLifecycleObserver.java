/*
 * Lifecycle observer contract: once it is registered on a Lifecycle, the @OnLifecycleEvent
 * annotations route ON_RESUME to onResume and ON_DESTROY to onDestroy, each with the owning
 * LifecycleOwner.
 */
package com.jaltatia.iot.view.quicksetup.base.ble;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public interface BleLifecycleObserver extends LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume(@NonNull LifecycleOwner owner);

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(@NonNull LifecycleOwner owner);
}
