/*
 * Builds the data-bound bark detection page for one camera and connects it to
 * BarkDetectionViewModel. The static start puts the device id and home mode into the intent, and
 * onCreate reads them back. onCreate then builds the view model, loads the mode, binds the layout
 * and subscribes to the view model's state and one-shot events. The slider and the level observer
 * convert between slider index and stored level in opposite directions, both using a factor of
 * ten. Switch taps go through onClick, which decides between toggling right away and running the
 * check first.
 */
package com.jaltatia.iot.view.ipcamera.setting.aidetection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.ActivityBarkDetectionBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.view.tapocare.BillingActivity;
import com.jaltatia.iot.view.tapocare.TrialDialogActivity;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.BarkDetectionViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.PlanUtils;
import com.jaltatia.libtapocameranetwork.lifecycleutils.EventObserver;

import app.util5.LiveDataUtils;

/**
 * Settings screen for one camera's bark detection: the switch and the sensitivity slider of
 * BarkDetectionViewModel, in the home mode the detection list opened it for.
 */
public class BarkDetectionActivity extends BaseActivity implements View.OnClickListener {

    private BarkDetectionViewModel viewModel;

    private ActivityBarkDetectionBinding binding;

    /**
     * The extra keys must match the ones onCreate reads; if the home mode extra is missing,
     * onCreate falls back to 3.
     */
    public static void start(Context context, String deviceId, int homeMode) {
        Intent intent = new Intent(context, BarkDetectionActivity.class);
        intent.putExtra("device_id_md5", deviceId);
        intent.putExtra("detection_home_mode", homeMode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String deviceId = getIntent().getStringExtra("device_id_md5");
        // A null device id reaches the factory as an empty string. The view model is scoped to
        // this activity, so after a configuration change the same instance is returned and
        // loadDetectionMode runs on it again.
        viewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceId != null ? deviceId : "")).get(BarkDetectionViewModel.class);
        viewModel.loadDetectionMode(getIntent().getIntExtra("detection_home_mode", 3));

        binding = DataBindingUtil.setContentView(this, R.layout.activity_bark_detection);
        binding.setViewModel(viewModel);
        binding.setClickListener(this);
        // Without a lifecycle owner, LiveData expressions in the layout would not update when
        // their values change.
        binding.setLifecycleOwner(this);
        // The stored level is ten times the slider index.
        binding.barkSeekBar.setOnStopTouchSeekbar(index -> viewModel.setDetectionLevel(index * 10));
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        // Only an enabled value of exactly true shows the optional section; false or null hides
        // it.
        viewModel.enabledLiveData.observe(this, enabled -> binding.optionalLayout.setVisibility(Boolean.TRUE.equals(enabled) ? View.VISIBLE : View.GONE));
        // For example, a stored level of 50 shows as index 5, and releasing the slider at 5 stores
        // 50 again. A level of 55 also shows as 5 because of integer division, and a null level
        // shows as 0.
        viewModel.levelLiveData.observe(this, level -> binding.barkSeekBar.setmProgress(level == null ? 0 : level / 10));
        viewModel.loadingState.observe(this, loading -> {
            if (loading) {
                DialogUtils.showLoading(this);
            } else {
                DialogUtils.dismissLoadingDialog();
            }
        });
        // On true, a generic failure bar is shown with a duration of 3000; false shows nothing.
        viewModel.errorState.observe(this, failed -> {
            if (failed) {
                TSnackbar.make(this, getString(R.string.general_failed), 3000).show();
            }
        });
        // The payloads of these two events are not used; both handlers pass only the billing
        // source from PlanUtils.
        viewModel.successEvent.observe(this, new EventObserver<>(show -> TrialDialogActivity.showTrialDialog(this, PlanUtils.getBillingSource())));
        viewModel.cloudErrorEvent.observe(this, new EventObserver<>(error -> BillingActivity.startBilling(this, PlanUtils.getBillingSource())));
        viewModel.errorMessageEvent.observe(this, new EventObserver<>(message -> TSnackbar.make(this, message, -1).show()));
    }

    @Override
    public void onClick(View v) {
        // The decision uses the last state the view model published, not the checkbox state after
        // the tap.
        if (v.getId() == R.id.switch_check_box) {
            // Turning off goes straight to the camera; turning on asks the subscription check first,
            // which toggles the switch when it allows it.
            if (LiveDataUtils.isTrue(viewModel.enabledLiveData)) {
                // The checkbox is left as the tap set it.
                viewModel.retryToggleDetection();
            } else {
                // A CheckBox toggles itself before its click listener runs, so this undoes the
                // tap's own flip to on.
                binding.switchCheckBox.setChecked(false);
                viewModel.fetchDetectionConfig();
            }
        }
    }
}
