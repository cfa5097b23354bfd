/*
 * Builds the glass break detection page for one camera from views found by id and connects them to
 * GlassDetectionViewModel. The static start writes the device id and home mode into the intent,
 * and onCreate reads them to build the view model and load the mode. One observer of
 * enabledLiveData drives both the switch and the optional section. The slider and the level
 * observer share a factor of ten. Switch taps choose between toggling directly and running the
 * check first.
 */
package com.jaltatia.iot.view.ipcamera.setting.aidetection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.view.tapocare.BillingActivity;
import com.jaltatia.iot.view.tapocare.TrialDialogActivity;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.GlassDetectionViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.PlanUtils;
import com.jaltatia.libtapocameranetwork.lifecycleutils.EventObserver;

import app.util5.LiveDataUtils;

/**
 * Settings screen for one camera's glass break detection: the switch and the sensitivity slider of
 * GlassDetectionViewModel, in the home mode the detection list opened it for.
 */
public class GlassDetectionActivity extends BaseActivity {

    private GlassDetectionViewModel viewModel;

    /**
     * The extra keys must match the ones onCreate reads.
     */
    public static void start(Context context, String deviceId, int homeMode) {
        Intent intent = new Intent(context, GlassDetectionActivity.class);
        intent.putExtra("device_id_md5", deviceId);
        intent.putExtra("detection_home_mode", homeMode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glass_detection);
        String deviceId = getIntent().getStringExtra("device_id_md5");
        // A null device id becomes an empty string. The view model is activity-scoped, so
        // loadGlassMode runs again on the same instance after a configuration change.
        viewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceId != null ? deviceId : "")).get(GlassDetectionViewModel.class);
        // Mode 3 is used when the intent has no home mode.
        viewModel.loadGlassMode(getIntent().getIntExtra("detection_home_mode", 3));

        Toolbar toolbar = findViewById(R.id.glass_detection_toolbar);
        CheckBox detectionSwitch = findViewById(R.id.glass_detection_switch);
        // This section is shown or hidden only by the enabledLiveData observer below.
        View optionalLayout = findViewById(R.id.glass_optional_layout);
        TPSeekbar seekbar = findViewById(R.id.glass_seekbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        // The stored level is ten times the slider index.
        seekbar.setOnStopTouchSeekbar(index -> viewModel.setGlassLevel(index * 10));
        // The listener reads enabledLiveData before anything changes it, so the branch follows the
        // view model's last state, not the tapped checkbox.
        detectionSwitch.setOnClickListener(v -> {
            // Turning off goes straight to the camera; turning on asks the subscription check first,
            // which toggles the switch when it allows it.
            if (LiveDataUtils.isTrue(viewModel.enabledLiveData)) {
                // The checkbox is left as tapped; the observer resets it to whatever the view
                // model publishes next.
                viewModel.retryToggleGlass();
            } else {
                // The CheckBox flips itself before this listener runs; this undoes that flip to
                // on.
                detectionSwitch.setChecked(false);
                viewModel.fetchGlassConfig();
            }
        });

        // Switch and section follow the same value: only exactly true checks the box and shows the
        // section, while false or null does neither.
        viewModel.enabledLiveData.observe(this, enabled -> {
            detectionSwitch.setChecked(Boolean.TRUE.equals(enabled));
            optionalLayout.setVisibility(Boolean.TRUE.equals(enabled) ? View.VISIBLE : View.GONE);
        });
        // For example, a stored level of 30 shows as index 3 and is saved back as 30. A level of
        // 35 shows as 3 through integer division, and null shows as 0.
        viewModel.levelLiveData.observe(this, level -> seekbar.setmProgress(level == null ? 0 : level / 10));
        // Each true shows the shared loading dialog, and each false dismisses it.
        viewModel.loadingState.observe(this, loading -> {
            if (loading) {
                DialogUtils.showLoading(this);
            } else {
                DialogUtils.dismissLoadingDialog();
            }
        });
        // Only true shows the generic failure bar, with a duration of 3000.
        viewModel.errorState.observe(this, failed -> {
            if (failed) {
                TSnackbar.make(this, getString(R.string.general_failed), 3000).show();
            }
        });
        // The payloads are unused; each handler passes only PlanUtils' billing source.
        viewModel.successEvent.observe(this, new EventObserver<>(show -> TrialDialogActivity.showTrialDialog(this, PlanUtils.getBillingSource())));
        viewModel.cloudErrorEvent.observe(this, new EventObserver<>(error -> BillingActivity.startBilling(this, PlanUtils.getBillingSource())));
        viewModel.errorMessageEvent.observe(this, new EventObserver<>(message -> TSnackbar.make(this, message, -1).show()));
    }
}
