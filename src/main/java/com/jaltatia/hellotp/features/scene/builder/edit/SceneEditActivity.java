/*
 * Opens the scene builder fragment for a stored scene id taken from the intent. If the repository
 * no longer has the scene, it posts SceneNoLongerExistsEvent and finishes without building
 * anything. While the fragment exists, back presses go to it instead of closing the screen.
 */
package com.jaltatia.hellotp.features.scene.builder.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.scene.SceneNoLongerExistsEvent;
import com.jaltatia.hellotp.features.scene.builder.SceneBuilderFragment;
import com.jaltatia.kasa_android.R;

import de.greenrobot.event.EventBus;

/**
 * Changes a stored scene: the scene builder's steps, without the preset page, started from the
 * scene.
 */
public class SceneEditActivity extends TPActivity {

    private SceneBuilderFragment builderFragment;

    public static void start(Activity activity, Long sceneId) {
        Intent intent = new Intent(activity, SceneEditActivity.class);
        intent.putExtra("EXTRA_SCENE_ID", sceneId);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // builderFragment stays null when onCreate finished early, and then back closes the screen
        // as usual.
        if (null != builderFragment) {
            builderFragment.handleBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);

        // A missing extra gives id 0, which then goes through the same stored-scene check.
        long sceneId = getIntent().getLongExtra("EXTRA_SCENE_ID", 0L);
        // The repository answers an empty scene when the id is not stored any more.
        if (((TPApplication) getApplicationContext()).getSceneManager().getSceneRepository().getScene(sceneId).getId() == null) {
            EventBus.getDefault().post(new SceneNoLongerExistsEvent());
            finish();
            return;
        }
        builderFragment = SceneBuilderFragment.newInstance(true, "", sceneId);
        // Replaces whatever R.id.content holds and tags the fragment with
        // SceneBuilderFragment.TAG.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, builderFragment, SceneBuilderFragment.TAG)
                .commit();
    }
}
