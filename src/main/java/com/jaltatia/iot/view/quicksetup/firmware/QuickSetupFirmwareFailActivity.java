/*
 * Shows the failure result of the quick-setup firmware step and routes the user to the next setup
 * step. The setup bean from the launching intent supplies the device type and model for the
 * failure image, and the device id that keys the view model. When done is tapped,
 * proceedToNextPage applies a fixed order of rules through the view model. An advanced setup stage
 * jumps to the auto-update hint. Otherwise a device needing dimming calibration opens a
 * calibration screen, a hub opens its add-child screen, and anything else continues through quick
 * discovery.
 */
package com.jaltatia.iot.view.quicksetup.firmware;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.accessibility.AccessibilityActions;

import com.jaltatia.iot.devices.dimmerplug.view.DimmerPlugConnectLampsActivity;
import com.jaltatia.iot.devices.velderix.view.VeldeRixPlacementGuideActivity;
import com.jaltatia.iot.devices.wifiswitch.view.dimmingcalibration.WiFiSwitchDimmingTestActivity;
import com.jaltatia.iot.kasadevices.kasahub.view.KasaHubAddChildDeviceActivity;
import com.jaltatia.iot.view.iothub.HubAddChildDeviceActivity;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupHelper;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.common.CommonQuickSetupBean;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.viewmodel.quicksetup.QsFirmwareViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import app.device.types.DeviceTypeMatchersKt;

import bulb.BulbModelChecker;

import discovery.QuickDiscoveryNavigator;

import app.iot.avatar.AvatarDialogHelper;

public class QuickSetupFirmwareFailActivity extends BaseActivity implements View.OnClickListener {

    private QsFirmwareViewModel viewModel;
    private CommonQuickSetupBean quickSetupBean;
    private String deviceModel;

    private EnumDeviceType deviceType;
    private String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a zero shared state no layout is set and init never runs, so the view model and
        // bean stay unset.
        if (SharedIntState.getValue() == 0) {
            return;
        }
        setContentView(R.layout.activity_qs_firmware_fail);
        init();
        setupAccessibility();
    }

    /**
     * The back key is absorbed: the body is empty and super is not called.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    public static void launch(Context context, CommonQuickSetupBean commonQuickSetupBean) {
        Intent intent = new Intent(context, QuickSetupFirmwareFailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("common_quick_setup_bean", commonQuickSetupBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                quickSetupBean = (CommonQuickSetupBean) bundle.getSerializable("common_quick_setup_bean");
                // Type and model are assigned only when extras exist. Otherwise they stay null and
                // are passed as null to the fail icon lookup.
                deviceType = QuickSetupUtils.getDeviceType(quickSetupBean);
                deviceModel = QuickSetupUtils.getDeviceModel(quickSetupBean);
            }
        }

        // This runs even without extras, using a possibly null bean. Unlike the firmware screen,
        // the view model key here is the plain device id, not its MD5.
        deviceId = QuickSetupUtils.getDeviceId(quickSetupBean);
        viewModel = new ViewModelProvider(this, new IoTViewModelFactory(this, deviceId)).get(QsFirmwareViewModel.class);

        Button btnDone = findViewById(R.id.btn_done);
        Button btnPrecaution = findViewById(R.id.btn_precaution_use);
        TextView tvSkip = findViewById(R.id.tv_skip);
        btnDone.setOnClickListener(this);
        btnPrecaution.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
        // The precaution button and skip link are hidden, so after init only the done button can
        // be tapped. Their click cases stay wired through the shared listener.
        btnDone.setVisibility(View.VISIBLE);
        btnPrecaution.setVisibility(View.GONE);
        tvSkip.setVisibility(View.GONE);
        ImageView imageDevice = findViewById(R.id.image_device);
        imageDevice.setImageResource(QuickSetupHelper.getFailIcon(deviceType, deviceModel));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_done:
            case R.id.tv_skip: {
                proceedToNextPage();
                break;
            }
            case R.id.btn_precaution_use: {
                // VeldeRix models open the placement guide first. Other models open calibration
                // only when the view model reports it is needed; otherwise the tap does nothing.
                if (BulbModelChecker.isVeldeRix(deviceModel)) {
                    openVeldeRixGuide();
                } else if (viewModel.needsDimmingCalibration()) {
                    openDimmingActivity();
                }
                break;
            }
            default:
                break;
        }
    }

    private boolean shouldSkipToNextStep() {
        // Stage 2 or higher skips ahead unless keep-inherit is set. For example, stage 2 without
        // keep-inherit gives true, while stage 2 with keep-inherit, or stage 1, gives false.
        return (viewModel.getSetupStage(quickSetupBean) >= 2 && !isKeepInheritEnabled());
    }

    private void openAutoUpdateHint() {
        // This is the only exit that finishes the screen. The calibration, hub and discovery paths
        // leave it on the back stack.
        AutoUpdateHintActivity.Companion.start(this, quickSetupBean);
        finish();
    }

    private void openDimmingActivity() {
        Intent intent;
        // Avatar models open the lamp-connection screen with the setup device id. Models matched
        // by usesDimmingDeviceId open the dimming test with the view model's dimming id, and all
        // other models open it with the setup device id.
        if (AvatarDialogHelper.isAvatarModel(deviceModel)) {
            intent = DimmerPlugConnectLampsActivity.createIntent(this, deviceId, true, quickSetupBean);
        } else if (DeviceTypeMatchersKt.usesDimmingDeviceId(deviceModel)) {
            intent = WiFiSwitchDimmingTestActivity.createIntent(this, viewModel.getDimmingDeviceId(), true, quickSetupBean);
        } else {
            intent = WiFiSwitchDimmingTestActivity.createIntent(this, deviceId, true, quickSetupBean);
        }
        startActivity(intent);
    }

    private void openQuickDiscoveryGuide() {
        // The bean is dereferenced here, so this path needs a non-null bean.
        QuickDiscoveryNavigator.navigateToNext(this, quickSetupBean.isFromQuickDiscovery());
    }

    private void proceedToNextPage() {
        // The first matching rule wins. A hub that also needs dimming calibration goes to
        // calibration, not to adding child devices.
        if (shouldSkipToNextStep()) {
            openAutoUpdateHint();
            return;
        }
        if (viewModel.needsDimmingCalibration()) {
            openDimmingActivity();
            return;
        }
        if (viewModel.isHubDevice()) {
            if (viewModel.isKasaHub()) {
                KasaHubAddChildDeviceActivity.start(this, deviceId, false, true);
            } else {
                HubAddChildDeviceActivity.start(this, deviceId, false, true);
            }
            return;
        }
        openQuickDiscoveryGuide();
    }


    private void openVeldeRixGuide() {
        VeldeRixPlacementGuideActivity.start(this, deviceModel, true, quickSetupBean.isFromQuickDiscovery());
    }

    private void setupAccessibility() {
        AccessibilityActions.setDelegateClassName(findViewById(R.id.tv_skip), Button.class.getName());
        AccessibilityActions.markAsHeading(findViewById(R.id.tv_title_header), true);
    }

    private boolean isKeepInheritEnabled() {
        // A missing bean counts as keep-inherit disabled, which lets shouldSkipToNextStep depend
        // only on the stage.
        return quickSetupBean != null && quickSetupBean.isKeepInherit();
    }
}
