/*
 * Static helpers that post a sticky SceneBuilderClosedEvent after a submit. The error path first
 * logs the code and message, but both post the same event, so subscribers cannot tell success from
 * failure.
 */
package com.jaltatia.hellotp.features.scene.builder;

import com.jaltatia.hellotp.util.Logger2;

import de.greenrobot.event.EventBus;

/**
 * Tells the scene list that the builder closes after a submit.
 */
public class SceneSubmitNotifier {

    private static final String TAG = SceneSubmitNotifier.class.getSimpleName();

    public static void notifySuccess() {
        EventBus.getDefault().postSticky(new SceneBuilderHelper.SceneBuilderClosedEvent());
    }

    public static void notifyError(String errorMessage, int errorCode) {
        Logger2.error(TAG, "Failed to create scene: " + errorCode + " " + errorMessage);
        EventBus.getDefault().postSticky(new SceneBuilderHelper.SceneBuilderClosedEvent());
    }
}
