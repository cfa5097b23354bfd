package com.jaltatia.iot.view.ipcamera.play;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;

/**
 * Live view of one camera, opened with the extra "device_id_md5". It owns the activity-scoped
 * VideoPlayViewModel that the panels hosted in its container share, and feeds it the device id.
 */
public class VideoPlayActivity extends BaseActivity {

    private VideoPlayViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.video_fragment);
        setContentView(container);

        viewModel = ViewModelProviders.of(this).get(VideoPlayViewModel.class);
        viewModel.observeDeviceId(this);
        viewModel.deviceIdLiveData.setValue(getIntent().getStringExtra("device_id_md5"));

        // On a re-creation the fragment manager restores the panel itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.video_fragment, new VideoControlPanelFragment())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.setModeAndNotify(false);
    }

    @Override
    protected void onPause() {
        viewModel.setModeAndNotify(true);
        super.onPause();
    }
}
