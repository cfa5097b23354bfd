/*
 * Builder step that shows the preset scenes to start from. A tap on a preset goes to whatever
 * listener was set through setPresetListener. The controller and the listener are both read in
 * onCreateView, so they must be set before the view is created. Each time this page becomes the
 * selected one, it resets the shared draft through the controller.
 */
package com.jaltatia.hellotp.features.scene.builder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.jaltatia.hellotp.features.scene.builder.predefined.PredefinedSceneView;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.kasa_android.R;

/**
 * Step fragment for scene setup that shows the preset scenes
 * the user can choose to start with.
 */
public class SceneCreateNewFragment
        extends TPFragment
        implements SceneBuilderDeviceView {

    public static final String TAG = "SceneCreateNewFragment";
    private PredefinedSceneView predefinedScenes;
    private SceneBuilderController controller;
    private PredefinedSceneView.OnPresetSelectedListener presetListener;

    public static SceneCreateNewFragment newInstance() {
        Bundle args = new Bundle();

        SceneCreateNewFragment fragment = new SceneCreateNewFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public void setPresetListener(PredefinedSceneView.OnPresetSelectedListener listener) {
        this.presetListener = listener;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        View v = inflater
                .inflate(R.layout.fragment_scene_create_new, container, false);

        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);

        predefinedScenes = (PredefinedSceneView) v.findViewById(R.id.predefinedScenes);
        // The listener is read only here, so setting it after the view exists does not reach the
        // preset list.
        predefinedScenes.setPresetSelectedListener(presetListener);

        // Depends on setController having been called already; a null controller fails here.
        controller.setupToolbar(toolbar);

        return v;
    }

    @Override
    public void onPageSelected() {
        // Resets the shared draft whenever this page is shown again, for example after going back
        // from a later step, so choices from an earlier pass do not carry over.
        controller.getSceneBuilderData().reset();
    }

    @Override
    public void setController(final SceneBuilderController controller) {
        this.controller = controller;
    }
}
