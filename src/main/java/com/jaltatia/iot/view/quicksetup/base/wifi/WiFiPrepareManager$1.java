/*
 * Forwards lifecycle resume and destroy events to WiFiPrepareManager's static handlers, passing
 * null as the manager argument.
 */
package com.jaltatia.iot.view.quicksetup.base.wifi;

import androidx.lifecycle.LifecycleOwner;

class WiFiPrepareManager$1 implements WiFiLifecycleObserver {
    WiFiPrepareManager$1() {
    }

    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {
        WiFiPrepareManager.handleResume(null);
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        WiFiPrepareManager.handleDestroy(null);
    }
}
