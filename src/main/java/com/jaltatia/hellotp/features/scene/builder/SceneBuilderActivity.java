/*
 * Launches and hosts the scene builder. The start methods pack an intro-skip flag and an optional
 * preset type into the intent. onCreate places a builder fragment built from those extras in the
 * content container. Back presses are routed to that fragment, and activity results are re-posted
 * on the main-thread event bus so subscribers there receive them.
 */
package com.jaltatia.hellotp.features.scene.builder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jaltatia.hellotp.activity.TPActivity;
import app.activity.MainThreadEventBus;
import app.activity.ActivityResult;
import com.jaltatia.kasa_android.R;

/**
 * Activity that hosts the scene builder
 */
public class SceneBuilderActivity extends TPActivity {

    private SceneBuilderFragment builderFragment;

    public static void start(final Activity activity) {
        startWithOptions(activity, false /* skipIntro */, "" /* presetType */);
    }

    public static void startWithOptions(final Activity activity, final boolean skipIntro, final String presetType) {
        Intent intent = new Intent(activity, SceneBuilderActivity.class);
        intent.putExtra("EXTRA_KEY_SKIP_INTRO", skipIntro);
        // A null or empty preset type is left out of the intent, so getPresetType later returns
        // null rather than an empty string.
        if (!TextUtils.isEmpty(presetType)) {
            intent.putExtra("EXTRA_KEY_PRESET_TYPE", presetType);
        }
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Once onCreate has added the fragment, back moves one builder step back, and the fragment
        // finishes the activity itself from the first page.
        if(null != builderFragment){
            builderFragment.handleBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);

        addBuilderFragment();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code, result code and data are wrapped in one event, so any bus subscriber
        // can match the request code it started.
        MainThreadEventBus.getInstance().post(new ActivityResult(requestCode, resultCode, data));
    }

    private void addBuilderFragment() {
        // replace: a restored builder's pages come back without their navigator and with an
        // empty draft, so it is swapped for a fresh one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content,
                        builderFragment = SceneBuilderFragment.newInstance(isSkipIntro(), getPresetType()),
                        SceneBuilderFragment.TAG)
                .commit();
    }

    private boolean isSkipIntro() {
        // A missing intent or a missing extra both count as not skipping the intro.
        return getIntent() != null && getIntent().getBooleanExtra("EXTRA_KEY_SKIP_INTRO", false);
    }

    private String getPresetType() {
        return getIntent() != null ? getIntent().getStringExtra("EXTRA_KEY_PRESET_TYPE") : "";
    }

}
