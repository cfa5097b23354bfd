/*
 * Shows the on/off switch and a sensitivity seek bar for one camera detection feature, kept in
 * step with MeowDetectionViewModel. onCreate reads the device id and home mode from the Intent,
 * builds the view models, binds the layout and subscribes to LiveData that drives the switch, the
 * seek bar and its container, the loading dialog, snackbars, and the trial and billing screens.
 * Switch taps and seek bar releases are reported through CameraSettingHelper and then handed to
 * the view model. The level is stored ten times the seek bar index, and a result for request code
 * 1345 reloads the cloud payment state.
 */
package com.jaltatia.iot.view.ipcamera.setting.aidetection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.Utils.iot.CameraDialogHelper;
import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.iot.databinding.ActivityMeowDetectionBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.view.tapocare.BillingActivity;
import com.jaltatia.iot.view.tapocare.TrialDialogActivity;
import com.jaltatia.iot.viewmodel.cloudvideo.CloudVideoViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.MeowDetectionViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.ListenerManager;
import com.jaltatia.libbaseui.base.utils.PlanUtils;
import com.jaltatia.libtapocameranetwork.lifecycleutils.EventObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import app.analytics4.CameraSettingHelper;
import app.logging2.AppLog;
import app.util5.LiveDataUtils;

public class MeowDetectionActivity extends BaseActivity implements View.OnClickListener {

    private MeowDetectionViewModel viewModel;

    private ActivityMeowDetectionBinding binding;

    private Toolbar toolbar;

    private CheckBox detectionSwitch;

    private ImageView icon;

    private LinearLayout progressContainer;

    /**
     * Taken from the "device_id_md5" extra; it may be null, and the factory receives an empty
     * string then.
     */
    private String deviceId;

    /**
     * Read from the "detection_home_mode" extra with a default of 3.
     */
    private int homeMode;

    private CloudVideoViewModel cloudVideoViewModel;

    /**
     * Holds the pay-state subscription from onActivityResult until onDestroy disposes it.
     */
    private CompositeDisposable disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must come first because initView binds viewModel and registers the seek bar
        // callback. observeViewModel comes last because its handlers use the views found in
        // initView.
        super.onCreate(savedInstanceState);
        initData();
        initView();
        observeViewModel();
    }

    private void observeViewModel() {
        viewModel.status.observe(this, this::updateSwitch);
        viewModel.loading.observe(this, this::toggleLoading);
        viewModel.failed.observe(this, this::showFailedSnackbar);
        viewModel.levelData.observe(this, this::updateProgress);
        // Wrapped in EventObserver so each handler gets the unwrapped Boolean or String content.
        viewModel.successEvent.observe(this, new EventObserver<>(this::showTrialDialog));
        viewModel.cloudError.observe(this, new EventObserver<>(this::onCheckBilling));
        viewModel.errorMessage.observe(this, new EventObserver<>(this::showErrorMessage));
        viewModel.invertedStatus.observe(this, this::onDetectionEnabled);
    }

    private void updateSwitch(Boolean visible) {
        detectionSwitch.setChecked(visible);
        // The sensitivity controls are shown only while detection is on, and they are hidden
        // entirely (GONE) when it is off.
        progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void toggleLoading(Boolean visible) {
        if (visible) {
            DialogUtils.showLoading(this);
        } else {
            DialogUtils.dismissLoadingDialog();
        }
    }

    private void showFailedSnackbar(Boolean failed) {
        if (failed) {
            TSnackbar.make(this, getString(R.string.general_failed), 3000).show();
        }
    }

    private void updateProgress(int progress) {
        // Converts the stored level to a seek bar index by integer division: a level of 50 shows
        // as 5, and 55 also shows as 5.
        binding.meowSeekbar.setmProgress(progress / 10);
    }

    private void showTrialDialog(Boolean show) {
        if (show) {
            TrialDialogActivity.showTrialDialog(this, PlanUtils.getBillingSource());
        }
    }

    private void onCheckBilling(Boolean check) {
        if (check) {
            checkBillingStatus();
        }
    }

    private void showErrorMessage(String msg) {
        if (msg != null) {
            TSnackbar.make(this, msg, -1).show();
        }
    }

    private void onDetectionEnabled(Boolean enabled) {
        // Fires only when detection turns on while homeMode is 3, which is also the value used
        // when the Intent carried no mode.
        if (enabled && homeMode == 3) {
            CameraDialogHelper.showSmartNightVisionInvalidDialog(this, deviceId);
        }
    }

    private void onSensitivityChanged(int index) {
        // Reports the current on/off state and the raw index, then stores the level as index times
        // ten. For example, index 3 is sent as level 30.
        CameraSettingHelper.reportDetectionSetting(deviceId, "meow_detection", LiveDataUtils.isTrue(viewModel.status), index);
        viewModel.setLevel(index * 10);
    }

    private void onNavigationClick(View v) {
        finish();
    }

    private void forwardSwitchState(Boolean visible) {
        // Progress callback for loadCloudProductWithPayState. postValue lets it be called off the
        // main thread, and it drives the same loading flag that toggleLoading observes.
        viewModel.loading.postValue(visible);
    }

    /**
     * The extras written here are the ones initData reads, and the keys must stay identical.
     */
    public static void start(Context context, String deviceId, int homeMode) {
        Intent intent = new Intent(context, MeowDetectionActivity.class);
        intent.putExtra("device_id_md5", deviceId);
        intent.putExtra("detection_home_mode", homeMode);
        context.startActivity(intent);
    }

    private void checkBillingStatus() {
        // Handles only the first order list: the observer unregisters itself before acting.
        // BillingActivity is opened with the current billing source whatever hasValidOrder
        // returns.
        cloudVideoViewModel.getOrderInfos().observe(this, new Observer<List>() {
            @Override
            public void onChanged(List cloudDeviceInfos) {
                cloudVideoViewModel.getOrderInfos().removeObserver(this);
                if (cloudVideoViewModel.hasValidOrder(cloudDeviceInfos)) {
                    BillingActivity.startBilling(MeowDetectionActivity.this, PlanUtils.getBillingSource());
                } else {
                    BillingActivity.startBilling(MeowDetectionActivity.this, PlanUtils.getBillingSource());
                }
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        this.deviceId = intent.getStringExtra("device_id_md5");
        this.homeMode = intent.getIntExtra("detection_home_mode", 3);
        // A null device id becomes an empty string before it reaches the factory.
        viewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceId != null ? deviceId : "")).get(MeowDetectionViewModel.class);
        cloudVideoViewModel = ViewModelProviders.of(this).get(CloudVideoViewModel.class);
        // The mode is given to the view model before observeViewModel attaches observers.
        viewModel.setMode(homeMode);
        disposables = new CompositeDisposable();
    }

    private void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_meow_detection);
        binding.setViewModel(viewModel);
        binding.setClickListener(this);
        // The callback fires when the user releases the seek bar, so dragging does not send a
        // level for every step.
        binding.meowSeekbar.setOnStopTouchSeekbar(this::onSensitivityChanged);
        toolbar = binding.meowDetectionToolbar;
        progressContainer = binding.meowOptionalLayout;
        detectionSwitch = binding.meowDetectionSwitch;
        icon = binding.meowDetectionAreaImage;

        // The beta label depends only on CameraUtils.isAlwaysAvailable for this device.
        binding.tvBeta.setVisibility(CameraUtils.isAlwaysAvailable(deviceId) ? View.VISIBLE : View.GONE);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is compared, so any result code triggers the reload.
        if (requestCode == 1345) {
            // The paid value is discarded, and errors are only logged; the subscription is kept so
            // onDestroy can stop it.
            Disposable disposable = CameraUtils.loadCloudProductWithPayState(deviceId, false, this::forwardSwitchState).subscribe(hasPaid -> {}, throwable -> AppLog.logWarning(Log.getStackTraceString(throwable)));
            disposables.add(disposable);
            // Tells registered listeners to refresh after the payment flow.
            ListenerManager.getInstance().notifyListeners();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pay-state load still in flight.
        disposables.dispose();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.meow_detection_switch:
                // Reports the state the tap is asking for, the negation of the current status. The
                // index comes from the stored level, with a default of 10 (index 1) when no level
                // is set.
                CameraSettingHelper.reportDetectionSetting(deviceId, "meow_detection", !LiveDataUtils.isTrue(viewModel.status), ((Integer) LiveDataUtils.getValueOrDefault(viewModel.levelData, 10)) / 10);

                // The CheckBox has already toggled itself when onClick runs, so status decides the
                // branch.
                if (LiveDataUtils.isTrue(viewModel.status)) {
                    viewModel.reapply();
                } else {
                    // Prevent display the check box to true.
                    detectionSwitch.setChecked(false);
                    viewModel.loadSettings();
                }

                break;
            default:
                break;
        }
    }
}
