/*
 * Runs a one-off background job that asks the app's scene repository to load scenes from the cloud
 * and only logs how it went. Callers use start, which builds the intent and enqueues it with the
 * application context under one fixed job ID. onHandleWork reaches the repository through the
 * application object and passes a handler whose callbacks log success, failure or error.
 */
package com.jaltatia.hellotp.features.scene.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.util.Logger2;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTResponse;

public class LoadScenesService extends JobIntentService {

    private static final String TAG = "LoadScenesService";
    /**
     * JobIntentService expects one job ID for all work queued to a service class, so the ID comes
     * from the hashCode of a fixed string.
     */
    static final int JOB_ID = "com.jaltatia.hellotp.features.scene.service.LoadScenesService".hashCode();

    private static Intent createIntent(Context context) {
        return new Intent(context, LoadScenesService.class);
    }

    public static void start(Context context) {
        Intent intent = createIntent(context.getApplicationContext());
        enqueue(context.getApplicationContext(), intent);
    }

    private static void enqueue(Context context, Intent intent) {
        enqueueWork(context, LoadScenesService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // The result arrives only through the handler below, and nothing is stored here.
        Logger2.debug(TAG, "loading scenes from cloud");
        ((TPApplication) getApplicationContext()).getSceneManager().getSceneRepository().loadScenes(new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                Logger2.debug(TAG, "Loaded scenes successfully");
            }

            @Override
            public void onFailure2(IOTResponse response) {
                Logger2.error(TAG, "Failed to load scenes");
            }

            @Override
            public void onError(IOTResponse response) {
                // Unlike onFailure2, this path also logs the exception carried by the response.
                Logger2.error(TAG, "Failed to load scenes", response.getException());
            }
        });
    }
}
