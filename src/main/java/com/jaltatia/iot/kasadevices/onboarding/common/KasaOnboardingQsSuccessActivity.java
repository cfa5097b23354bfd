/*
 * Shows the setup-complete screen, starts a quick-setup request when its button is pressed, and
 * sends the user on to the firmware update page or the firmware success page. onCreate reads the
 * setup bean, device info and start time from the intent extras, builds a QsFirmwareViewModel
 * keyed by the bean's device id MD5, and reports the setup duration at once. The click handler
 * shows the loading state and status text, starts the request and reports device info. The
 * firmware-info LiveData observer then clears setup state, navigates, and reports the version and
 * upgrade need when the result is valid.
 */
package com.jaltatia.iot.kasadevices.onboarding.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.accessibility.AccessibilityActions;

import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware;
import com.jaltatia.iot.databinding.ActivityKasaOnboardingQsSuccessBinding;
import com.jaltatia.iot.kasadevices.onboarding.firmware.KasaOnboardingQsFirmwareActivity;
import com.jaltatia.iot.kasadevices.onboarding.firmware.KasaOnboardingQsFirmwareSuccessActivity;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.common.CommonQuickSetupBean;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.viewmodel.quicksetup.QsFirmwareViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.QuickSetupDeviceInfoBean;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import app.analytics4.ErrorToast;
import app.analytics4.QuickSetupTracker;

import result.ApiResult;

public class KasaOnboardingQsSuccessActivity extends BaseActivity implements View.OnClickListener {

    private QsFirmwareViewModel viewModel;

    private TextView statusText;

    private ButtonWithProgress progressButton;

    private CommonQuickSetupBean setupBean;

    /**
     * Source of the nickname, avatar and location for the quick-setup request; when it is null,
     * buildDeviceInfo returns null.
     */
    private QuickSetupDeviceInfoBean deviceInfo;

    private EnumDeviceType enumDeviceType;

    private String deviceModel;

    /**
     * Setup start time in epoch milliseconds, read from the extras; it stays 0 when the extras
     * carry none.
     */
    private long obStartTime = 0;

    private ActivityKasaOnboardingQsSuccessBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the shared state value is 0 the activity closes before any layout or view model
        // exists, and the return keeps the rest of onCreate from running.
        if (SharedIntState.getValue() == 0) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_kasa_onboarding_qs_success);
        // Extras must be read before the view model is built, because its factory takes the bean's
        // device id MD5; without a bean an empty id is used.
        readIntentExtras();

        String deviceIdMD5 = setupBean == null ? "" : setupBean.getDeviceIdMD5();
        viewModel = ViewModelProviders
                .of(this, new IoTViewModelFactory(this, deviceIdMD5))
                .get(QsFirmwareViewModel.class);

        initView();
        observeFirmwareInfo();
        markSetupComplete();
        // Reported when the screen is created, in whole seconds; for example a start of 1,000,000
        // ms and a current time of 1,065,500 ms give 65,500 / 1000 = 65.
        trackSetupDuration();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    /**
     * Empty override, so a back press neither finishes this activity nor reaches the superclass.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_with_progress) {
            binding.progressButton.setLoading(true);
            statusText.setVisibility(View.VISIBLE);
            statusText.setFocusable(false);
            statusText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            // Without a setup bean the component result code is 1; otherwise QuickSetupUtils maps
            // the bean's component result to a code.
            int componentResult = setupBean != null ? QuickSetupUtils.toResultCode(setupBean.getComponentResult()) : 1;
            setupAccessibility();
            // The outcome does not come back here; it arrives through the firmware-info LiveData
            // watched in observeFirmwareInfo.
            viewModel.startQuickSetup(buildDeviceInfo(), componentResult);
            trackDeviceInfo();
        }
    }

    private void navigateToFirmwareActivity() {
        KasaOnboardingQsFirmwareActivity.start(this, setupBean);
        // Finishing removes this screen from the back stack once the next page starts.
        finish();
    }

    private void navigateToFirmwareSuccessActivity() {
        KasaOnboardingQsFirmwareSuccessActivity.launch(this, setupBean);
        finish();
    }

    private void markSetupComplete() {
        AccessibilityActions.markAsHeading(binding.setupCompleteText, true);
    }

    private String getCheckingFirmwareText() {
        return getString(R.string.fw_checking);
    }

    private void trackSetupResult(String version, boolean needUpgrade) {
        String deviceIdMD5 = setupBean == null ? "" : setupBean.getDeviceIdMD5();
        // The device type becomes null when no enum value is set.
        String deviceType = enumDeviceType != null ? enumDeviceType.getDeviceType() : null;
        QuickSetupTracker.reportSetupResult(deviceType, deviceModel, deviceIdMD5, version, needUpgrade);
    }

    private void trackDeviceInfo() {
        String deviceIdMD5 = setupBean == null ? "" : setupBean.getDeviceIdMD5();
        // The device name always stays empty; vendor type, model and id are resolved through the
        // view model only when a bean exists.
        String vendorType = "", model = "", deviceId = "", deviceName = "";
        if (setupBean != null) {
            vendorType = viewModel.resolveDeviceType(deviceIdMD5);
            model = viewModel.resolveDeviceModel(deviceIdMD5);
            deviceId = viewModel.resolveDeviceId(deviceIdMD5);
        }
        ErrorToast.reportDeviceInfo(deviceIdMD5, deviceName, vendorType, model, deviceId);
    }

    private void trackSetupDuration() {
        String deviceIdMD5 = setupBean == null ? "" : setupBean.getDeviceIdMD5();
        int setupTime = (int) ((System.currentTimeMillis() - obStartTime) / 1000);
        String deviceType = enumDeviceType != null ? enumDeviceType.getDeviceType() : null;
        QuickSetupTracker.reportSetupDuration(deviceType, deviceModel, deviceIdMD5, setupTime);
    }

    /**
     * Stores the bean and device info as Serializable extras, together with the start time, under
     * the same keys that readIntentExtras reads back.
     */
    public static void start(Context context, CommonQuickSetupBean setupBean, QuickSetupDeviceInfoBean deviceInfoBean, long obStartTime) {
        Intent intent = new Intent(context, KasaOnboardingQsSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("common_quick_setup_bean", setupBean);
        bundle.putSerializable("device_info", deviceInfoBean);
        bundle.putLong("obStartTimeExtra", obStartTime);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void setupAccessibility() {
        AccessibilityActions.setDescriptionAndHint(binding.progressButton, this::getCheckingFirmwareText, null, Button.class.getName());
        // Marks the button as a live region so the checking-firmware text is announced while
        // loading.
        AccessibilityUtilsKt.makeLiveRegion(binding.progressButton, getString(R.string.fw_checking));
    }

    private void observeFirmwareInfo() {
        viewModel.getFirmwareInfo().observe(this, new Observer<ApiResult<ThingFirmware>>() {
            @Override
            public void onChanged(ApiResult<ThingFirmware> result) {
                // Setup state is cleared for every result, including null or error results, before
                // any navigation.
                QuickSetupUtils.clearSetupState(setupBean);
                // A null result or any nonzero error code goes to the success page and returns
                // before trackSetupResult, so no result is reported.
                if (result == null || result.getErrorCode() != 0) {
                    navigateToFirmwareSuccessActivity();
                    return;
                }
                if (result.getData().isNeedToUpgrade()) {
                    navigateToFirmwareActivity();
                } else {
                    navigateToFirmwareSuccessActivity();
                }
                // This runs after navigation has started; finish() does not end this method, so
                // the report is still sent.
                trackSetupResult(result.getData().getFwVer(), result.getData().isNeedToUpgrade());
            }
        });
    }

    private void loadArtwork() {
        binding.backgroundArtwork.setImageAsset("svg/onboarding/background/kh100_background_artwork.svg");
        binding.deviceArtwork.setImageAsset("svg/onboarding/devicegraphics/kh100_device_artwork.svg");
    }

    private void initView() {
        binding.setClickListener(this);
        statusText = binding.statusText;
        // The status text stays hidden until the button is pressed.
        statusText.setVisibility(View.GONE);
        progressButton = binding.progressButton;
        loadArtwork();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                this.setupBean = (CommonQuickSetupBean) bundle.getSerializable("common_quick_setup_bean");
                this.deviceInfo = (QuickSetupDeviceInfoBean) bundle.getSerializable("device_info");
                this.obStartTime = bundle.getLong("obStartTimeExtra");
            }
        }
    }

    /**
     * Copies the nickname and avatar into a new bean; the location is added only when
     * isLocationRequired returns false for the setup bean.
     */
    private QuickSetupDeviceInfoBean buildDeviceInfo() {
        QuickSetupDeviceInfoBean infoBean = null;
        if (deviceInfo != null) {
            infoBean = new QuickSetupDeviceInfoBean(deviceInfo.getNickname(), deviceInfo.getAvatar());
            if (!QuickSetupUtils.isLocationRequired(setupBean)) {
                infoBean.setLocation(deviceInfo.getLocation());
            }
        }
        return infoBean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate returned before initView ran.
        if (progressButton != null) {
            progressButton.setLoading(false);
        }
    }

}
