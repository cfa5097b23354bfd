/*
 * Shows the on/off switch for one camera detection feature and keeps it in step with
 * PackageDetectionViewModel. onCreate reads the device id and home mode from the launching Intent,
 * creates the view models, binds the layout and subscribes to LiveData that drives the switch, the
 * loading dialog, snackbars, the trial and billing screens, and a dialog for home mode 3. Tapping
 * the switch hands the decision to the view model. A result for request code 1345 reloads the
 * cloud payment state while the loading dialog is shown.
 */
package com.jaltatia.iot.view.ipcamera.setting.aidetection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.Utils.iot.CameraDialogHelper;
import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.iot.databinding.ActivityPackageDetectionBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.view.tapocare.BillingActivity;
import com.jaltatia.iot.view.tapocare.TrialDialogActivity;
import com.jaltatia.iot.viewmodel.cloudvideo.CloudVideoViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.PackageDetectionViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.ListenerManager;
import com.jaltatia.libbaseui.base.utils.PlanUtils;
import com.jaltatia.libtapocameranetwork.lifecycleutils.EventObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import app.logging2.AppLog;
import app.util5.LiveDataUtils;

public class PackageDetectionActivity extends BaseActivity implements View.OnClickListener {

    private PackageDetectionViewModel viewModel;

    private ActivityPackageDetectionBinding binding;

    /**
     * From the "device_id_md5" extra; if absent, the factory is given an empty string.
     */
    private String deviceId;

    /**
     * From the "detection_home_mode" extra, defaulting to 3, which is also the value
     * onDetectionEnabled tests for.
     */
    private int homeMode;

    private CloudVideoViewModel cloudVideoViewModel;

    /**
     * Keeps the subscription made in onActivityResult so onDestroy can dispose it.
     */
    private CompositeDisposable disposables;

    private Toolbar toolbar;

    private CheckBox detectionSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        observeViewModel();
    }

    private void observeViewModel() {
        viewModel.status.observe(this, this::updateSwitch);
        viewModel.loading.observe(this, this::toggleLoading);
        viewModel.failed.observe(this, this::showFailedSnackbar);
        // These one-shot streams use EventObserver, and the handlers get the unwrapped content.
        viewModel.successEvent.observe(this, new EventObserver<>(this::showTrialDialog));
        viewModel.cloudError.observe(this, new EventObserver<>(this::onCheckBilling));
        viewModel.errorMessage.observe(this, new EventObserver<>(this::showErrorMessage));
        viewModel.inverted.observe(this, this::onDetectionEnabled);
    }

    private void updateSwitch(Boolean visible) {
        // The only place the switch's checked state is driven from status.
        detectionSwitch.setChecked(visible);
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
        // Fires only when enabled is true and homeMode is 3; an Intent without the mode extra also
        // gives 3.
        if (enabled && homeMode == 3) {
            CameraDialogHelper.showSmartNightVisionInvalidDialog(this, deviceId);
        }
    }

    private void onNavigationClick(View v) {
        finish();
    }

    private void forwardSwitchState(Boolean visible) {
        // Callback for loadCloudProductWithPayState. postValue lets it run off the main thread,
        // and it sets the same loading flag that toggleLoading observes.
        viewModel.loading.postValue(visible);
    }

    /**
     * Writes the extras initData reads back, so the keys must match.
     */
    public static void start(Context context, String deviceId, int homeMode) {
        Intent intent = new Intent(context, PackageDetectionActivity.class);
        intent.putExtra("device_id_md5", deviceId);
        intent.putExtra("detection_home_mode", homeMode);
        context.startActivity(intent);
    }

    private void checkBillingStatus() {
        // The observer removes itself on its first value, so only one order list is handled.
        // BillingActivity is started with the current billing source on both branches of
        // hasValidOrder.
        cloudVideoViewModel.getOrderInfos().observe(this, new Observer<List>() {
            @Override
            public void onChanged(List cloudDeviceInfos) {
                cloudVideoViewModel.getOrderInfos().removeObserver(this);
                if (cloudVideoViewModel.hasValidOrder(cloudDeviceInfos)) {
                    BillingActivity.startBilling(PackageDetectionActivity.this, PlanUtils.getBillingSource());
                } else {
                    BillingActivity.startBilling(PackageDetectionActivity.this, PlanUtils.getBillingSource());
                }
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        this.deviceId = intent.getStringExtra("device_id_md5");
        this.homeMode = intent.getIntExtra("detection_home_mode", 3);
        // The factory never receives null: a missing id is replaced with an empty string.
        viewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceId != null ? deviceId : "")).get(PackageDetectionViewModel.class);
        cloudVideoViewModel = ViewModelProviders.of(this).get(CloudVideoViewModel.class);
        // The home mode reaches the view model before any observer is attached.
        viewModel.setMode(homeMode);
        disposables = new CompositeDisposable();
    }

    private void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_package_detection);
        binding.setViewModel(viewModel);
        // This layout binds its click listener through setClick, unlike the other detection
        // screens.
        binding.setClick(this);
        detectionSwitch = binding.enableCb;
        toolbar = binding.detectionToolbar;
        setSupportActionBar(toolbar);
        // Back navigation simply finishes the activity.
        binding.detectionToolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so returning from request 1345 in any way reloads the
        // pay state.
        if (requestCode == 1345) {
            // The paid flag is unused and failures are only logged as warnings. forwardSwitchState
            // shows and hides the loading dialog during the call.
            Disposable disposable = CameraUtils.loadCloudProductWithPayState(deviceId, false, this::forwardSwitchState).subscribe(hasPaid -> {}, throwable -> AppLog.logWarning(Log.getStackTraceString(throwable)));
            disposables.add(disposable);
            // Notifies registered listeners once the payment flow returns.
            ListenerManager.getInstance().notifyListeners();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pay-state load that is still running.
        disposables.dispose();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.enable_cb:
                // The CheckBox has toggled itself before onClick runs, so status, not the box,
                // chooses between reapply and loadSettings.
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
