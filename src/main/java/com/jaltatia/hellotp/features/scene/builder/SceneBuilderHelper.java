package com.jaltatia.hellotp.features.scene.builder;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.kasa_android.R;
import com.midetec.scenes.impl.IOTScene;

import de.greenrobot.event.EventBus;

/**
 * Follows the scene builder from the scene list: a scene created there is announced once the
 * builder has closed and the list shows again.
 */
public class SceneBuilderHelper {

    public static final String ACTION_CREATE = "create";

    private final Activity activity;

    /**
     * The scene created in the builder, announced when the builder closes.
     */
    private IOTScene createdScene;

    public SceneBuilderHelper(Activity activity) {
        this.activity = activity;
    }

    public void onSceneUpdated(IOTScene scene, String action) {
        EventBus.getDefault().removeStickyEvent(SceneUpdatedEvent.class);
        if (ACTION_CREATE.equals(action)) {
            createdScene = scene;
        }
    }

    public void onSceneBuilderClosed() {
        EventBus.getDefault().removeStickyEvent(SceneBuilderClosedEvent.class);
        if (createdScene == null || !(activity instanceof FragmentActivity)) {
            return;
        }
        createdScene = null;
        AlertDialog.Builder builder = AlertStyleDialogFragment.createAlertBuilder(activity);
        builder.setPositiveButton(R.string.button_ok_uppercase, null);
        AlertStyleDialogFragment.newInstanceWithTextAndBuilder(activity.getString(R.string.scene_created_title),
                activity.getString(R.string.scene_created_message), builder)
                .showSafely((FragmentActivity) activity, SceneBuilderHelper.class.getSimpleName());
    }

    /**
     * Posted when the builder saved a scene.
     */
    public static class SceneUpdatedEvent {

        public final IOTScene scene;

        public final String action;

        public SceneUpdatedEvent(IOTScene scene, String action) {
            this.scene = scene;
            this.action = action;
        }
    }

    /**
     * Posted when the builder screen closes.
     */
    public static class SceneBuilderClosedEvent {
    }
}
