/*
 * Forwards lifecycle resume and destroy events to BlePrepareManager's static handlers, passing
 * null as the manager argument.
 */
package com.jaltatia.iot.view.quicksetup.base.ble;

import androidx.lifecycle.LifecycleOwner;

class BlePrepareManager$1 implements BleLifecycleObserver {
    BlePrepareManager$1() {
    }

    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {
        BlePrepareManager.handleResume(null);
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        BlePrepareManager.handleDestroy(null);
    }
}
