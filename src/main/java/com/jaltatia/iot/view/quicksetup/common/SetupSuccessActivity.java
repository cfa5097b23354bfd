/*
 * Shows the last quick-setup screen, which Back cannot leave. When the done button is tapped, it
 * asks a firmware view model to check firmware, then hands off to an upgrade or success screen.
 * launch packs the setup bean, device info and onboarding start time into extras. onCreate reads
 * them, builds the view model keyed by the device id hash, sets up the views and the firmware
 * observer, and records setup duration. Each firmware result ends quick setup, starts the next
 * screen and finishes this activity.
 */
package com.jaltatia.iot.view.quicksetup.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.accessibility.AccessibilityActions;

import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupHelper;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.firmware.QuickSetupFirmwareActivity;
import com.jaltatia.iot.view.quicksetup.firmware.QuickSetupFirmwareSuccessActivity;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.viewmodel.quicksetup.QsFirmwareViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.QuickSetupDeviceInfoBean;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import app.analytics4.ErrorToast;
import app.analytics4.QuickSetupTracker;

import network.ApiResult;

/**
 * description :此页不能返回.
 */
public class SetupSuccessActivity extends BaseActivity implements View.OnClickListener {
    private TPRefreshableButton2 setupDoneButton;
    private ImageView deviceImage;
    private TextView tipCheckView;
    private CommonQuickSetupBean commonQuickSetupBean;
    private EnumDeviceType deviceType;
    private String model;

    private QsFirmwareViewModel firmwareViewModel;

    private QuickSetupDeviceInfoBean deviceInfoBean;

    /**
     * Onboarding start time in milliseconds, taken from the launch extra; it stays 0 when the
     * intent carries no extras.
     */
    private long obStartTime = 0;

    /**
     * Finishing right after starting the next screen keeps this non-returnable page off the back
     * stack.
     */
    private void launchFirmwareUpgrade() {
        QuickSetupFirmwareActivity.launch(this, commonQuickSetupBean);
        this.finish();
    }

    private void launchFirmwareSuccess() {
        QuickSetupFirmwareSuccessActivity.launch(this, commonQuickSetupBean);
        this.finish();
    }

    private void setTitleHeading() {
        TextView tvTitle = findViewById(R.id.tv_title);
        AccessibilityActions.markAsHeading(tvTitle, Boolean.TRUE);
    }

    private String getCheckingText() {
        return getString(R.string.fw_checking);
    }

    private void trackFirmwareResult(String fwVer, boolean isNeedToUpgrade) {
        // Without a setup bean the id falls back to "" and the type falls back to null.
        String deviceId = commonQuickSetupBean == null ? "" : commonQuickSetupBean.getDeviceIdMD5();
        QuickSetupTracker.trackFirmwareCheck(deviceType != null ? deviceType.getDeviceType() : null, model, deviceId, fwVer, isNeedToUpgrade);
    }

    private void trackSetupComplete() {
        // Alias, model and type stay "" when no setup bean exists; otherwise the view model looks
        // them up by the id hash. The local model hides the field of the same name.
        String deviceId = commonQuickSetupBean == null ? "" : commonQuickSetupBean.getDeviceIdMD5();
        String alias = "";
        String model = "";
        String dType = "";
        if (commonQuickSetupBean != null) {
            alias = firmwareViewModel.getDeviceAlias(deviceId);
            model = firmwareViewModel.getDeviceModel(deviceId);
            dType = firmwareViewModel.getDeviceTypeName(deviceId);
        }
        ErrorToast.trackSetupDone(deviceId, "", alias, model, dType);
    }

    private void trackSetupDuration() {
        String deviceId = commonQuickSetupBean == null ? "" : commonQuickSetupBean.getDeviceIdMD5();
        // Whole seconds since onboarding started. For example, a start of 10,000 ms and a current
        // time of 75,500 ms give 65 after integer division.
        int setupDurationSeconds = (int)((System.currentTimeMillis() - obStartTime) / 1000);
        QuickSetupTracker.trackSetupDuration(deviceType != null ? deviceType.getDeviceType() : null, model, deviceId, setupDurationSeconds);
    }

    public static void launch(Context context, CommonQuickSetupBean quickSetupBean, QuickSetupDeviceInfoBean deviceInfoBean, long obStartTime) {
        Intent intent = new Intent(context, SetupSuccessActivity.class);
        Bundle bundle = new Bundle();
        // These keys must match the ones read back in readIntentExtras, or the fields there stay
        // null or 0.
        bundle.putSerializable("common_quick_setup_bean", quickSetupBean);
        bundle.putSerializable("device_info", deviceInfoBean);
        bundle.putLong("obStartTimeExtra", obStartTime);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void setupDoneAccessibility() {
        // The checking text is set both as the button description and as a live region, so
        // accessibility services announce the change while the check runs.
        AccessibilityActions.setDescriptionAndHint(setupDoneButton, this::getCheckingText, null, Button.class.getName());
        AccessibilityUtilsKt.makeLiveRegion(setupDoneButton, getString(R.string.fw_checking));
    }

    private void observeFirmware() {
        firmwareViewModel.getFirmwareResult().observe(this, new Observer<ApiResult<ThingFirmware>>() {
            @Override
            public void onChanged(ApiResult<ThingFirmware> result) {
                // This runs before any branching, so quick setup is marked finished for every
                // outcome, including a null or failed result.
                QuickSetupUtils.finishQuickSetup(commonQuickSetupBean);

                // Only code 0 counts as success. A null result or any other code goes straight to
                // the success screen with no firmware tracking.
                if (result != null && result.getCode() == 0) {
                    if (result.getData().isNeedToUpgrade()) {
                        launchFirmwareUpgrade();
                    } else {
                        launchFirmwareSuccess();
                    }
                    // Tracking still runs after finish because finish does not stop this method.
                    trackFirmwareResult(result.getData().getFwVer(), result.getData().isNeedToUpgrade());
                } else {
                    launchFirmwareSuccess();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stop early when the shared state is not set
        if (SharedIntState.getValue()==0){
            // When this returns early, no layout, view model or observer is set up and all view
            // fields remain null.
            return;
        }
        setContentView(R.layout.activity_setup_success);
        readIntentExtras();
        firmwareViewModel = ViewModelProviders.of(this,
                new IoTViewModelFactory(this, commonQuickSetupBean == null ? "" : commonQuickSetupBean.getDeviceIdMD5())).get(QsFirmwareViewModel.class);
        initView();
        observeFirmware();
        setTitleHeading();
        // Duration is logged when the screen is created, not when done is pressed.
        trackSetupDuration();

    }

    private void initView() {
        setupDoneButton = findViewById(R.id.quicksetup_done);
        setupDoneButton.setOnClickListener(this);
        deviceImage = findViewById(R.id.image_device);
        // deviceType and model must be set here, because onClick and both trackers read them
        // later.
        deviceType = QuickSetupUtils.getDeviceType(commonQuickSetupBean);
        model= QuickSetupUtils.getDeviceModel(commonQuickSetupBean);
        deviceImage.setImageResource(QuickSetupHelper.getDeviceImage(deviceType,model));
        tipCheckView = findViewById(R.id.tv_tip_check);
        // The tip stays hidden until done is pressed.
        tipCheckView.setVisibility(View.GONE);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                commonQuickSetupBean = (CommonQuickSetupBean) bundle.getSerializable("common_quick_setup_bean");
                deviceInfoBean = (QuickSetupDeviceInfoBean) bundle.getSerializable("device_info");
                obStartTime = bundle.getLong("obStartTimeExtra");
            }
        }
    }

    /**
     * Builds a fresh bean from the nickname and avatar. Location is added only when quick setup
     * does not skip it. Returns null when no device info came in.
     */
    private QuickSetupDeviceInfoBean buildDeviceInfoBean() {
        QuickSetupDeviceInfoBean quickSetupDeviceInfoBean = null;
        if (deviceInfoBean != null) {
            quickSetupDeviceInfoBean = new QuickSetupDeviceInfoBean(deviceInfoBean.getNickname(), deviceInfoBean.getAvatar());
            if (!QuickSetupUtils.skipLocation(commonQuickSetupBean)) {
                quickSetupDeviceInfoBean.setLocation(deviceInfoBean.getLocation());
            }
        }
        return quickSetupDeviceInfoBean;
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回功能
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check is needed because onCreate can return before initView assigns the button.
        if (setupDoneButton != null) {
            setupDoneButton.hideLoading();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quicksetup_done:
                tipCheckView.setVisibility(View.VISIBLE);
                tipCheckView.setFocusable(false);
                tipCheckView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                deviceImage.setImageResource(QuickSetupHelper.getCheckingImage(deviceType,model));

                // The result code defaults to 1 without a setup bean; otherwise it is derived from
                // the bean's component result.
                int success = commonQuickSetupBean != null ? QuickSetupUtils.getComponentResultCode(commonQuickSetupBean.getComponentResult()) : 1;
                setupDoneAccessibility();
                // The outcome comes back through the observer registered in onCreate, which then
                // leaves this screen.
                firmwareViewModel.checkFirmware(buildDeviceInfoBean(), success);
                trackSetupComplete();
                break;
            default:
                break;
        }
    }
}
