package com.jaltatia.hellotp.features.scene.builder;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.jaltatia.hellotp.features.scene.builder.predefined.PredefinedScene2;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;

/**
 * What a step page of the scene builder asks of the builder.
 */
public interface SceneBuilderController {

    /**
     * The toolbar's back arrow goes to the previous step.
     */
    void setupToolbar(Toolbar toolbar);

    void setupNavigateButton(ButtonWithProgressView navigateButton, View.OnClickListener clickListener);

    SceneBuilderData getSceneBuilderData();

    /**
     * The preset the scene starts from, or null for a scene built from scratch.
     */
    PredefinedScene2 getPredefinedScene();

    /**
     * True when a stored scene is being changed rather than a new one built.
     */
    boolean isEdit();

    /**
     * Devices left out of the selection are removed from the scene (only a stored scene has any).
     */
    boolean shouldRemoveDevices();

    /**
     * True when the step showing is the builder's last one.
     */
    boolean isLastStep();

    void onStepComplete();

    void onSaveComplete();
}
