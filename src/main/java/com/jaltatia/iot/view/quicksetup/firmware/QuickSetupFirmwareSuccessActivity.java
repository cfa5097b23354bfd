/*
 * Shows the success result of the quick-setup firmware step and then sends the user to the next
 * setup screen. The bean from the launching intent gives the device type and model for the done
 * image, and the device id that keys the view model. A tap on done runs proceedToNextPage, which
 * checks rules in a fixed order. An advanced setup stage leads to the auto-update hint, a device
 * needing dimming calibration leads to a calibration screen, a hub leads to its add-child screen,
 * and any other device continues through quick discovery.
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

public class QuickSetupFirmwareSuccessActivity extends BaseActivity implements View.OnClickListener {
    private CommonQuickSetupBean quickSetupBean;
    private QsFirmwareViewModel viewModel;

    private String deviceModel;

    private EnumDeviceType deviceType;
    private String deviceId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A zero shared state skips the layout and init, so no views, bean or view model are set
        // up.
        if (SharedIntState.getValue() == 0) {
            return;
        }
        setContentView(R.layout.activity_qs_firmware_success);
        init();
        setupAccessibility();
    }

    /**
     * The empty override without super means the back key does nothing here.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    public static void launch(Context context, CommonQuickSetupBean commonQuickSetupBean) {
        Intent intent = new Intent(context, QuickSetupFirmwareSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("common_quick_setup_bean", commonQuickSetupBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_done:
            case R.id.tv_skip: {
                proceedToNextPage();
                break;
            }
            // The precaution path favours the VeldeRix placement guide. It falls back to
            // calibration only when the view model reports it is needed, and otherwise does
            // nothing.
            case R.id.btn_precaution_use: {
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
        // True from stage 2 upward, but only when keep-inherit is off. For example, stage 3
        // without keep-inherit gives true, and stage 3 with keep-inherit gives false.
        return (viewModel.getSetupStage(quickSetupBean) >= 2 && !isKeepInheritEnabled());
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                quickSetupBean = (CommonQuickSetupBean) bundle.getSerializable("common_quick_setup_bean");
                // With no extras these fields remain null, and the done icon lookup receives
                // nulls.
                deviceType = QuickSetupUtils.getDeviceType(quickSetupBean);
                deviceModel = QuickSetupUtils.getDeviceModel(quickSetupBean);
            }
        }

        // This is read even when no extras arrived. The plain device id, not its MD5, keys the
        // view model on this screen.
        deviceId = QuickSetupUtils.getDeviceId(quickSetupBean);
        viewModel = new ViewModelProvider(this, new IoTViewModelFactory(this, deviceId)).get(QsFirmwareViewModel.class);

        Button btnDone = findViewById(R.id.btn_done);
        Button btnPrecaution = findViewById(R.id.btn_precaution_use);
        TextView tvSkip = findViewById(R.id.tv_skip);
        btnDone.setOnClickListener(this);
        btnPrecaution.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
        // Only done is shown. The precaution button and skip link are GONE, so their onClick cases
        // are not reached after init.
        btnDone.setVisibility(View.VISIBLE);
        btnPrecaution.setVisibility(View.GONE);
        tvSkip.setVisibility(View.GONE);
        ImageView imageDevice = findViewById(R.id.image_device);
        imageDevice.setImageResource(QuickSetupHelper.getDoneIcon(deviceType, deviceModel));
    }

    private void openAutoUpdateHint() {
        // Finishing here drops this screen. The other routes in proceedToNextPage keep it on the
        // back stack.
        AutoUpdateHintActivity.Companion.start(this, quickSetupBean);
        finish();
    }

    private void openDimmingActivity() {
        Intent intent;
        // The avatar check is made first, so an avatar model never reaches the dimming-id branch.
        // Only usesDimmingDeviceId models use the view model's dimming id instead of the setup
        // device id.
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
        // This needs a non-null bean, because isFromQuickDiscovery is called on it directly.
        QuickDiscoveryNavigator.navigateToNext(this, quickSetupBean.isFromQuickDiscovery());
    }

    private void proceedToNextPage() {
        // Rules are checked in order and the first match returns. A hub needing calibration goes
        // to calibration; only hubs without that need open the Kasa hub or generic hub add-child
        // screen.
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
        // The guide receives the model and the bean's quick-discovery flag, so the bean must be
        // present.
        VeldeRixPlacementGuideActivity.start(this, deviceModel, true, quickSetupBean.isFromQuickDiscovery());
    }

    private void setupAccessibility() {
        AccessibilityActions.setDelegateClassName(findViewById(R.id.tv_skip), Button.class.getName());
        AccessibilityActions.markAsHeading(findViewById(R.id.tv_title_header), true);
    }

    private boolean isKeepInheritEnabled() {
        // A null bean is treated as keep-inherit off.
        return quickSetupBean != null && quickSetupBean.isKeepInherit();
    }
}
