/*
 * Hands the intent's device id to the view model on each creation, binds the video container on
 * every resume and unbinds it on every pause. startSolmeRioAec runs only on a fresh creation with
 * the bell extra true, and stopSolmeRio only when the activity is finishing while talking.
 */
package com.jaltatia.iot.view.ipcamera.play.doorbell;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.viewmodel.ipcamera.play.DoorbellViewModel;
import com.jaltatia.libbaseui.base.core.BaseActivity;

/**
 * Doorbell call screen opened from a ring: the doorbell's live view, and when the ring was
 * answered (not only previewed) the two-way talk starts with it.
 */
public class DoorbellFloatActivity extends BaseActivity {

    private static final String EXTRA_PLAY_BELL = "is_play_bell";

    private DoorbellViewModel viewModel;

    private FrameLayout videoContainer;

    public static void start(Activity activity, String deviceIdMd5, boolean isPlayBell) {
        Intent intent = new Intent(activity, DoorbellFloatActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        intent.putExtra(EXTRA_PLAY_BELL, isPlayBell);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoContainer = new FrameLayout(this);
        setContentView(videoContainer);

        viewModel = ViewModelProviders.of(this).get(DoorbellViewModel.class);
        viewModel.setDeviceId(getIntent().getStringExtra("device_id_md5"));
        // Answering a ring talks at once; a preview only watches.
        if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_PLAY_BELL, false)) {
            // Skipped on re-creation, where savedInstanceState is non-null, so a rotation doesn't
            // run it again.
            viewModel.startSolmeRioAec();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Display follows the visible period: started here, stopped in onPause.
        viewModel.startDisplay(videoContainer);
    }

    @Override
    protected void onPause() {
        viewModel.stopDisplay();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // isFinishing keeps a configuration change from stopping it; the re-created activity gets
        // the same view model.
        if (isFinishing() && viewModel.isTalking()) {
            viewModel.stopSolmeRio();
        }
        super.onDestroy();
    }
}
