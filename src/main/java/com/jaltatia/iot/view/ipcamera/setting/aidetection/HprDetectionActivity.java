/*
 * Shows one on/off switch for a camera detection feature and keeps it in step with
 * HprDetectionViewModel. onCreate reads the device id and home mode from the launching Intent,
 * builds the view models, binds the layout and then subscribes to the view model's LiveData. That
 * LiveData drives the switch, a loading dialog, snackbars, the trial and billing screens, and a
 * dialog for home mode 3. A tap on the switch is handed to the view model instead of flipping
 * state locally. A result for request code 1345 reloads the cloud payment state behind the loading
 * dialog.
 */
package com.jaltatia.iot.view.ipcamera.setting.aidetection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.Utils.iot.CameraDialogHelper;
import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.iot.databinding.ActivityHprDetectionBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.view.tapocare.BillingActivity;
import com.jaltatia.iot.view.tapocare.TrialDialogActivity;
import com.jaltatia.iot.viewmodel.cloudvideo.CloudVideoViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.HprDetectionViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.ListenerManager;
import com.jaltatia.libbaseui.base.utils.PlanUtils;
import com.jaltatia.libtapocameranetwork.lifecycleutils.EventObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import app.logging2.AppLog;
import app.util5.LiveDataUtils;

public class HprDetectionActivity extends AppCompatActivity implements View.OnClickListener {

    private HprDetectionViewModel viewModel;

    private ActivityHprDetectionBinding binding;

    private Toolbar toolbar;

    private CheckBox detectionSwitch;

    private CloudVideoViewModel cloudVideoViewModel;

    /**
     * Read from the "device_id_md5" extra and possibly null; the view model factory gets an empty
     * string in that case.
     */
    private String deviceId;

    /**
     * Read from the "detection_home_mode" extra, defaulting to 3 when absent; passed to the view
     * model and compared with 3 in onDetectionEnabled.
     */
    private int homeMode;

    /**
     * Collects subscriptions started in onActivityResult so onDestroy can dispose them together.
     */
    private CompositeDisposable disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        observeViewModel();
    }

    private void observeViewModel() {
        // Every observer is tied to this activity's lifecycle, so none of them outlives the
        // screen.
        viewModel.status.observe(this, this::updateSwitch);
        viewModel.loading.observe(this, this::toggleLoading);
        viewModel.failed.observe(this, this::showFailedSnackbar);
        // These three streams are wrapped in EventObserver, and the handlers receive the unwrapped
        // Boolean or String content.
        viewModel.enableResult.observe(this, new EventObserver<>(this::showTrialDialog));
        viewModel.cloudError.observe(this, new EventObserver<>(this::onCheckBilling));
        viewModel.errorMessage.observe(this, new EventObserver<>(this::showErrorMessage));
        viewModel.inverted.observe(this, this::onDetectionEnabled);
    }

    private void updateSwitch(Boolean visible) {
        // The switch only mirrors status, so this is where its checked state settles after a tap
        // handled in onClick.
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
        // Fires only when enabled is true and homeMode is 3; since a missing Intent extra also
        // yields 3, the dialog applies in that case too.
        if (enabled && homeMode == 3) {
            CameraDialogHelper.showSmartNightVisionInvalidDialog(this, deviceId);
        }
    }

    private void onNavigationClick(View v) {
        finish();
    }

    /**
     * Used as the progress callback of loadCloudProductWithPayState. postValue lets it be called
     * off the main thread, and it feeds the same loading flag that toggleLoading observes.
     */
    private void forwardSwitchState(Boolean visible) {
        viewModel.loading.postValue(visible);
    }

    /**
     * Puts in the two extras that initData reads back, so the key strings here and there must
     * match.
     */
    public static void start(Context context, String deviceId, int homeMode) {
        Intent intent = new Intent(context, HprDetectionActivity.class);
        intent.putExtra("device_id_md5", deviceId);
        intent.putExtra("detection_home_mode", homeMode);
        context.startActivity(intent);
    }

    private void checkBillingStatus() {
        // The observer removes itself on its first value, so later order updates do not reopen the
        // billing screen. Whatever hasValidOrder returns, BillingActivity is started with the
        // current billing source.
        cloudVideoViewModel.getOrderInfos().observe(this, new Observer<List>() {
            @Override
            public void onChanged(List cloudDeviceInfos) {
                cloudVideoViewModel.getOrderInfos().removeObserver(this);
                if (cloudVideoViewModel.hasValidOrder(cloudDeviceInfos)) {
                    BillingActivity.startBilling(HprDetectionActivity.this, PlanUtils.getBillingSource());
                } else {
                    BillingActivity.startBilling(HprDetectionActivity.this, PlanUtils.getBillingSource());
                }
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        this.deviceId = intent.getStringExtra("device_id_md5");
        this.homeMode = intent.getIntExtra("detection_home_mode", 3);
        // Each ViewModel is obtained through ViewModelProviders, so the same instance is returned
        // again after a configuration change.
        viewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceId != null ? deviceId : "")).get(HprDetectionViewModel.class);
        cloudVideoViewModel = ViewModelProviders.of(this).get(CloudVideoViewModel.class);
        // The mode is pushed to the view model before any observer is attached in
        // observeViewModel.
        viewModel.setMode(homeMode);
        disposables = new CompositeDisposable();
    }

    private void initView() {
        // Binding the view model here lets layout expressions read its LiveData directly.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hpr_detection);
        binding.setViewModel(viewModel);
        binding.setClickListener(this);
        toolbar = binding.toolbar;
        detectionSwitch = binding.hprDetectionSwitch;
        setSupportActionBar(toolbar);
        // The toolbar's back arrow just finishes the activity.
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked; any result code, including a cancel, triggers the
        // reload.
        if (requestCode == 1345) {
            // The paid flag itself is ignored, and a failure is only logged as a warning without
            // reaching the UI; forwardSwitchState shows and hides the loading dialog while the
            // call runs.
            Disposable disposable = CameraUtils.loadCloudProductWithPayState(deviceId, false, this::forwardSwitchState).subscribe(hasPaid -> {}, throwable -> AppLog.logWarning(Log.getStackTraceString(throwable)));
            disposables.add(disposable);
            // Listeners registered elsewhere are told to refresh after the payment flow returns.
            ListenerManager.getInstance().notifyListeners();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops a pay-state load still running when the activity is destroyed.
        disposables.dispose();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hpr_detection_switch:
                // By the time onClick runs, the CheckBox has already toggled itself. So the branch
                // is chosen from the view model's status, not from the box.
                if (LiveDataUtils.isTrue(viewModel.status)) {
                    viewModel.reapply();
                } else {
                    // Prevent display the check box to true.
                    detectionSwitch.setChecked(false);
                    viewModel.loadDetection();
                }

                break;
            default:
                break;
        }
    }
}
