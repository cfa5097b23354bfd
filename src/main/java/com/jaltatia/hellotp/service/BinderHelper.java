package com.jaltatia.hellotp.service;

import android.os.IBinder;

/**
 * Exposes the binder held by an AppJobIntentService work binder.
 */
public abstract class BinderHelper {

    /**
     * Unwraps the IBinder held by a work binder.
     */
    public static IBinder toBinder(AppJobIntentService.WorkBinder binder) {
        return binder.getBinder();
    }
}
