/*
 * Implements the controller that the builder's step pages share: pages call onStepComplete or
 * onSaveComplete to move forward, and the toolbar's back arrow moves back, both through the step
 * callback. isLastStep returns whatever setLastStep last stored; the pager adapter sets it when a
 * step is fetched, so it holds only for that step. The SceneBuilderData is one object, so every
 * step edits the same scene.
 */
package com.jaltatia.hellotp.features.scene.builder;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.jaltatia.hellotp.features.scene.builder.predefined.PredefinedScene2;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;

/**
 * Shared by the builder's step pages: holds the scene being built and moves the pager through
 * the step callback.
 */
public class SceneBuilderNavigator implements SceneBuilderController {

    private final Activity activity;
    private final SceneBuilderDeviceView.SceneStepCallback stepCallback;
    private final SceneBuilderData sceneBuilderData;
    /**
     * Not final, so a preset chosen on the first step can replace the one given to the
     * constructor.
     */
    private PredefinedScene2 predefinedScene;
    private final boolean edit;
    private boolean lastStep;

    public SceneBuilderNavigator(Activity activity, SceneBuilderDeviceView.SceneStepCallback stepCallback,
                                 SceneBuilderData sceneBuilderData, PredefinedScene2 predefinedScene, boolean edit) {
        this.activity = activity;
        this.stepCallback = stepCallback;
        this.sceneBuilderData = sceneBuilderData;
        this.predefinedScene = predefinedScene;
        this.edit = edit;
    }

    public void setPredefinedScene(PredefinedScene2 predefinedScene) {
        this.predefinedScene = predefinedScene;
    }

    @Override
    public PredefinedScene2 getPredefinedScene() {
        return predefinedScene;
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        // A page with no toolbar passes null and gets no back handling.
        if (toolbar == null) {
            return;
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stepCallback.onPrevious();
            }
        });
    }

    @Override
    public void setupNavigateButton(ButtonWithProgressView navigateButton, View.OnClickListener clickListener) {
        if (navigateButton != null) {
            navigateButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public SceneBuilderData getSceneBuilderData() {
        return sceneBuilderData;
    }

    @Override
    public boolean isEdit() {
        return edit;
    }

    /**
     * Returns the same flag as isEdit, so devices are removed exactly when a stored scene is
     * edited.
     */
    @Override
    public boolean shouldRemoveDevices() {
        return edit;
    }

    public void setLastStep(boolean lastStep) {
        this.lastStep = lastStep;
    }

    @Override
    public boolean isLastStep() {
        return lastStep;
    }

    @Override
    public void onStepComplete() {
        stepCallback.onNext();
    }

    /**
     * Saving moves forward through the same onNext call as finishing any other step.
     */
    @Override
    public void onSaveComplete() {
        stepCallback.onNext();
    }
}
