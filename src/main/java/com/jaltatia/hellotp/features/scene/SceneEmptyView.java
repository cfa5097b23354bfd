/*
 * Scrolling view that offers predefined scenes and, when one is picked, either asks the user to
 * log in, shows the no-devices dialog, or opens the scene builder with that preset. Each
 * constructor caches the hosting activity, a login checker and one dialog instance. The preset
 * list is looked up only in onFinishInflate, after the layout's children exist, and its listener
 * is wired there. The context passed in must be an Activity, and the application context must be
 * an AppContext.
 */
package com.jaltatia.hellotp.features.scene;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;

import com.jaltatia.hellotp.features.scene.builder.SceneBuilderActivity;
import com.jaltatia.hellotp.features.scene.builder.SceneNoDevicesDialogFragment;
import com.jaltatia.hellotp.features.scene.builder.predefined.PredefinedScene2;
import com.jaltatia.hellotp.features.scene.builder.predefined.PredefinedSceneView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.smarthome.core.AppContext;

/**
 * Offers predefined scenes to start building a scene from.
 */
public class SceneEmptyView extends ScrollView {

    private PredefinedSceneView predefinedScenesView;

    /**
     * The constructor's context cast to Activity, so a non-Activity context fails at construction;
     * it is later cast to FragmentActivity to show dialogs.
     */
    private Activity activity;

    private LoginChecker loginChecker;

    /**
     * Made once per view and reused for every preset selection.
     */
    private SceneNoDevicesDialogFragment noDevicesDialog;

    /**
     * All three constructors run initialize, so every instance has the activity, checker and
     * dialog set however it is inflated.
     */
    public SceneEmptyView(Context context) {
        super(context);
        initialize(context);
    }

    public SceneEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public SceneEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The layout must hold a PredefinedSceneView with id predefinedScenes, or this cast fails.
        predefinedScenesView = (PredefinedSceneView) findViewById(R.id.predefinedScenes);
        predefinedScenesView.setPresetSelectedListener(new PredefinedSceneView.OnPresetSelectedListener() {
            @Override
            public void onPresetSelected(int rank, PredefinedScene2 preset) {
                // The rank is dropped; only the preset is passed on.
                SceneEmptyView.this.onPresetSelected(preset);
            }
        });
    }

    private void initialize(Context context) {
        activity = (Activity)context;
        AppContext appContext = (AppContext)getContext().getApplicationContext();
        loginChecker = new LoginChecker(appContext);
        noDevicesDialog = SceneNoDevicesDialogFragment.newInstance();
    }

    /**
     * The checks run in order: login first, then saved devices, so the builder opens only when
     * both pass.
     */
    private void onPresetSelected(PredefinedScene2 preset) {

        if (!loginChecker.isLoggedIn()) {
            loginChecker.showLoginRequired((FragmentActivity) activity);
        } else if (noDevicesDialog.hasNoSavedDevices(activity)) {
            noDevicesDialog.showIfNeeded((FragmentActivity) activity);
        } else {
            // Passes true and the preset's name to the builder's start helper.
            SceneBuilderActivity.startWithOptions(activity, true, preset.getName());
        }
    }
}
