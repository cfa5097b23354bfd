package com.jaltatia.hellotp.service;

import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

/**
 * Base of the app's background job services: work is enqueued with enqueueWork and handled in handleWork, unless a service overrides onHandleWork itself.
 */
public abstract class AppJobIntentService extends JobIntentService {

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        handleWork(intent);
    }

    protected void handleWork(Intent intent) {
    }

    /**
     * Holds the binder of a bound job service.
     */
    public interface WorkBinder {
        IBinder getBinder();
    }
}
