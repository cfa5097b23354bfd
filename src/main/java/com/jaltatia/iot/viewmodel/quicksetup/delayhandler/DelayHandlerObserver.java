/*
 * Forwards destroy and resume lifecycle callbacks to DelayHandler's static handlers, passing null
 * as the handler argument.
 */
package com.jaltatia.iot.viewmodel.quicksetup.delayhandler;

import androidx.lifecycle.LifecycleOwner;

class DelayHandlerObserver implements DelayLifecycleObserver {
    @Override
    public void onDestroy(LifecycleOwner owner) {
        DelayHandler.handleDestroy(null);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DelayHandler.handleResume(null);
    }
}
