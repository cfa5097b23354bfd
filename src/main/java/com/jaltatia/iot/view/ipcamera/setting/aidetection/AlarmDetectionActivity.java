/*
 * Shows the smoke alarm detection settings of one camera, chosen by the device_id_md5 extra, with
 * an on/off switch and a sensitivity seek bar. onCreate reads the extras and creates the view
 * models, then inflates the bound layout, then subscribes to AlarmDetectionViewModel. This order
 * matters because the binding needs the view model and the observers touch views set in initView.
 * Switch clicks and seek bar releases are reported through CameraSettingHelper and forwarded to
 * the view model. View model events can open a trial dialog, the billing screen or a snackbar.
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
import com.jaltatia.iot.databinding.ActivityAlarmDetectionBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.view.tapocare.BillingActivity;
import com.jaltatia.iot.view.tapocare.TrialDialogActivity;
import com.jaltatia.iot.viewmodel.cloudvideo.CloudVideoViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.AlarmDetectionViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.ListenerManager;
import com.jaltatia.libbaseui.base.utils.PlanUtils;
import com.jaltatia.libtapocameranetwork.lifecycleutils.EventObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import app.util5.LiveDataUtils;

import app.logging2.AppLog;

import app.analytics4.CameraSettingHelper;

public class AlarmDetectionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * initData reads both extras back under these same keys and uses mode 3 when the mode extra is
     * missing.
     */
    public static void start(Context context, String deviceIdMd5, int detectMode) {
        Intent intent = new Intent(context, AlarmDetectionActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);                            //device id
        intent.putExtra("detection_home_mode", detectMode);                       //当前摄像机模式
        context.startActivity(intent);
    }

    /**
     * Must run after initView, because updateSwitch and updateProgress write to views and to the
     * binding assigned there.
     */
    private void observeViewModel() {
        viewModel.enabled.observe(this, this::updateSwitch);
        viewModel.loading.observe(this, this::showLoading);
        viewModel.errorFlag.observe(this, this::showErrorSnackbar);
        viewModel.level.observe(this, this::updateProgress);

        viewModel.successEvent.observe(this, new EventObserver<>(this::showTrialDialog));
        viewModel.cloudErrorEvent.observe(this, new EventObserver<>(this::onBillingCheckResult));
        viewModel.errorEvent.observe(this, new EventObserver<>(this::showMessage));

        viewModel.disabledFlag.observe(this, this::openDetailIfNeeded);
    }

    private void updateSwitch(Boolean enabled) {
        alarmSwitch.setChecked(enabled);
        // The sensitivity options are hidden while detection is off.
        contentLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    private void showLoading(Boolean loading) {
        if (loading) {
            DialogUtils.showLoading(this);
        } else {
            DialogUtils.dismissLoadingDialog();
        }
    }

    private void showErrorSnackbar(Boolean errorFlag) {
        if (errorFlag) {
            TSnackbar.make(this, getString(R.string.general_failed), 3000).show();
        }
    }

    /**
     * The view model stores ten times the seek bar position, and integer division rounds down:
     * level 55 shows as 5. saveSensitivity multiplies back.
     */
    private void updateProgress(Integer progress) {
        binding.alarmSeekbar.setmProgress(progress / 10);
    }

    private void showTrialDialog(Boolean expired) {
        if (expired) {
            TrialDialogActivity.showTrialDialog(this, PlanUtils.getBillingSource());
        }
    }

    private void onBillingCheckResult(Boolean eventTriggered) {
        if (eventTriggered) {
            checkBilling();
        }
    }

    private void showMessage(String message) {
        if (message != null) {
            TSnackbar.make(this, message, -1).show();
        }
    }

    /**
     * The dialog appears only when disabled is true and homeMode is 3, which is also the default
     * when the extra is absent.
     */
    private void openDetailIfNeeded(Boolean disabled) {
        if (disabled && homeMode == 3) {
            CameraDialogHelper.showSmartNightVisionInvalidDialog(this, deviceIdMd5);
        }
    }

    /**
     * Runs when the user releases the seek bar. It reports the raw position along with the current
     * enabled state, then stores the position times ten; for example, 7 becomes level 70.
     */
    private void saveSensitivity(int progress) {
        CameraSettingHelper.reportDetectionSetting(deviceIdMd5, ALARM_DETECTION, LiveDataUtils.isTrue(viewModel.enabled), progress);
        viewModel.updateLevel(progress * 10);
    }

    /**
     * 返回
     *
     * @param view the view
     */
    private void onBackClick(View view) {
        finish();
    }

    private void updateAlarmState(Boolean loading) {
        // postValue may be called from any thread, so the pay-state callback in onActivityResult
        // can use it whatever thread it runs on.
        viewModel.loading.postValue(loading);
    }

    /**
     * Feature key reported to CameraSettingHelper for both switch and sensitivity changes.
     */
    private static final String ALARM_DETECTION = "smokealarm_detection";

    private Toolbar toolbar;

    private LinearLayout contentLayout;
    private CheckBox alarmSwitch;
    private ImageView alarmIcon;

    private ActivityAlarmDetectionBinding binding;

    private String deviceIdMd5;
    private int homeMode;

    /**
     * Holds the cloud product checks started in onActivityResult; they are disposed in onDestroy.
     */
    private CompositeDisposable disposables;

    private CloudVideoViewModel cloudVideoViewModel;
    private AlarmDetectionViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化相关数据
        initData();
        //初始化相关控件
        initView();
        //进行UI和数据的绑定
        observeViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    private void initData() {
        Intent intent = getIntent();
        deviceIdMd5 = intent.getStringExtra("device_id_md5");
        homeMode = intent.getIntExtra("detection_home_mode", 3);
        // An absent device id reaches the factory as an empty string, while deviceIdMd5 itself
        // stays null.
        viewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceIdMd5 == null ? "" : deviceIdMd5))
                .get(AlarmDetectionViewModel.class);
        cloudVideoViewModel = ViewModelProviders.of(this).get(CloudVideoViewModel.class);
        viewModel.setDetectMode(homeMode);                                //设置当前场景模式
        disposables = new CompositeDisposable();
    }

    private void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_alarm_detection);
        binding.setAlarmDetectionViewModel(viewModel);
        binding.setClickListener(this);
        binding.alarmSeekbar.setOnStopTouchSeekbar(this::saveSensitivity);
        toolbar = binding.toolbar;
        contentLayout = binding.alarmOptionalLayout;
        alarmSwitch = binding.alarmDetectionSwitch;
        alarmIcon = binding.alarmDetectionAreaImage;
        // The beta label shows only when CameraUtils.isAlwaysAvailable is true for this device.
        binding.betaTextView.setVisibility(CameraUtils.isAlwaysAvailable(deviceIdMd5) ? View.VISIBLE : View.GONE);

        // 使用toolbar作为ActionBar
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1345 is handled. It reloads the cloud product pay state, passes the
        // need-to-pay result to the loading flag, and then notifies ListenerManager's listeners.
        // Errors are only logged.
        if (requestCode == 1345) {
            Disposable disposable = CameraUtils.loadCloudProductWithPayState(deviceIdMd5, false, isNeedPay -> updateAlarmState(isNeedPay))
                    .subscribe(result -> {}, throwable -> AppLog.logWarning(Log.getStackTraceString(throwable)));
            disposables.add(disposable);
            ListenerManager.getInstance().notifyListeners();
        }
    }

    /**
     * The observer removes itself on its first value, so each call reacts to one order list only
     * and then starts BillingActivity with the current billing source.
     */
    private void checkBilling() {
        cloudVideoViewModel.getOrderInfos().observe(this, new Observer<List>() {
            @Override
            public void onChanged(List plans) {
                cloudVideoViewModel.getOrderInfos().removeObserver(this);
                if (cloudVideoViewModel.hasValidOrder(plans)) {
                    BillingActivity.startBilling(AlarmDetectionActivity.this, PlanUtils.getBillingSource());
                } else {
                    BillingActivity.startBilling(AlarmDetectionActivity.this, PlanUtils.getBillingSource());
                }
            }
        });
    }

    /**
     * Only the switch is handled. The report sends the negated current state, which is the state
     * the click asks for, and the level divided by ten. A missing level counts as 10 and is
     * reported as 1. When detection is on, refresh is called. Otherwise the switch is reset to off
     * and fetchSettings runs, and updateSwitch changes it again when enabled next emits.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.alarm_detection_switch) {
            return;
        }

        CameraSettingHelper.reportDetectionSetting(deviceIdMd5, ALARM_DETECTION, !LiveDataUtils.isTrue(viewModel.enabled), ((Integer) LiveDataUtils.getValueOrDefault(viewModel.level, 10)) / 10);
        if (LiveDataUtils.isTrue(viewModel.enabled)) {
            viewModel.refresh();
        } else {
            alarmSwitch.setChecked(false);
            viewModel.fetchSettings();
        }
    }

}
