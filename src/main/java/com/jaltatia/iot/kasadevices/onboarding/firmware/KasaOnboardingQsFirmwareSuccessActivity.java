/*
 * Shows the success screen after a quick-setup firmware update and sends the user onward when the
 * primary button is tapped. launch puts a CommonQuickSetupBean into the intent extras. onCreate
 * reads it back in initData and builds a QsFirmwareViewModel for the bean's device id, then plays
 * the success artwork and sets accessibility roles. A tap on the primary button goes first to the
 * auto-update hint, else to the hub add-child page, else to the next quick-discovery step.
 */
package com.jaltatia.iot.kasadevices.onboarding.firmware;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.accessibility.AccessibilityActions;

import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.PostSetupFirmwareUpdateHelper;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.UpdateStatus;
import com.jaltatia.iot.databinding.ActivityKasaOnboardingQsFirmwareSuccessBinding;
import com.jaltatia.iot.kasadevices.kasahub.view.KasaHubAddChildDeviceActivity;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.common.CommonQuickSetupBean;
import com.jaltatia.iot.view.quicksetup.firmware.AutoUpdateHintActivity;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.viewmodel.quicksetup.QsFirmwareViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import navigation.QuickDiscoveryNavigator;

public class KasaOnboardingQsFirmwareSuccessActivity extends BaseActivity implements View.OnClickListener {

    private ActivityKasaOnboardingQsFirmwareSuccessBinding binding;
    private QsFirmwareViewModel viewModel;
    private CommonQuickSetupBean quickSetupBean;

    /**
     * Filled from the bean in initData: deviceType and deviceModel only when the intent carries
     * extras, while deviceId is read afterwards even if the bean stayed null.
     */
    private String deviceId;
    private String deviceModel;
    private EnumDeviceType deviceType;

    /**
     * Returning true opts this screen into the base activity's back-pressed callback handling.
     */
    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    /**
     * The empty body replaces the default Activity behaviour of finishing, so a call here leaves
     * the user on this page.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is built only when SharedIntState.getValue() is non-zero; otherwise the activity
        // stays blank and none of the fields below are set.
        if (SharedIntState.getValue() != 0) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_kasa_onboarding_qs_firmware_success);
            initData();
            initView();
            setupAccessibility();
        }
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Reads the same key that launch writes, so changing either side alone leaves the
                // bean null.
                quickSetupBean = (CommonQuickSetupBean) bundle.getSerializable("common_quick_setup_bean");
                deviceType = QuickSetupUtils.getDeviceType(quickSetupBean);
                deviceModel = QuickSetupUtils.getDeviceModel(quickSetupBean);
            }
        }
        deviceId = QuickSetupUtils.getDeviceId(quickSetupBean);

        // The factory gets the device id, so the view model is tied to this device;
        // ViewModelProvider keeps one instance for this activity across configuration changes.
        viewModel = new ViewModelProvider(this, new IoTViewModelFactory(this, deviceId)).get(QsFirmwareViewModel.class);
    }

    private void initView() {
        // Binding this activity as the layout's click listener routes button taps to onClick.
        binding.setClickListener(this);

        setupArtwork();
    }

    private void navigateToAutoUpdateHint() {
        AutoUpdateHintActivity.Companion.start(this, quickSetupBean);
        finish();
    }

    private void navigateToNextSetup() {
        QuickDiscoveryNavigator.navigateToNext(this, quickSetupBean.isFromQuickDiscovery());
    }

    /**
     * The order sets priority: the hint wins even for a hub, and only a hub with no hint reaches
     * the add-child page. Only the hint branch finishes this activity.
     */
    private void goToNextPage() {
        if (shouldShowAutoUpdateHint()) {
            navigateToAutoUpdateHint();
        } else if (viewModel.isHubDevice()) {
            // Every hub adds its child devices on the hub's add-child page, as the hub's
            // child list opens it.
            KasaHubAddChildDeviceActivity.start(this, deviceId, false, true);
        } else {
            navigateToNextSetup();
        }
    }

    private void setupAccessibility() {
        AccessibilityActions.setDelegateClassName(binding.textPrimary, Button.class.getName());
        AccessibilityActions.markAsHeading(binding.textTitle, Boolean.TRUE);
    }

    private void setupArtwork() {
        binding.imageSvgBackground.setImageAsset("svg/onboarding/background/kh100_background_artwork.svg");
        String animationPath = PostSetupFirmwareUpdateHelper.getStatusAnimationPath(UpdateStatus.SUCCEED);
        binding.viewAnimation.setAnimation(animationPath);
        // A repeat count of 0 plays the success animation a single time.
        binding.viewAnimation.setRepeatCount(0);
        binding.viewAnimation.playAnimation();
        binding.imageSvgForeground.setImageAsset("svg/onboarding/devicegraphics/kh100_device_artwork.svg");

    }

    private boolean isKeepInheritEnabled() {
        // A null bean counts as not keeping inherited settings.
        return quickSetupBean != null && quickSetupBean.isKeepInherit();
    }

    private boolean shouldShowAutoUpdateHint() {
        // Example: an update level of 2 or more with keep-inherit off gives true and the hint is
        // shown; level 1, or keep-inherit on, gives false.
        return viewModel.getFirmwareUpdateLevel(quickSetupBean) >= 2 && !isKeepInheritEnabled();
    }

    public static void launch(Context context, CommonQuickSetupBean quickSetupBean) {
        Intent intent = new Intent(context, KasaOnboardingQsFirmwareSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("common_quick_setup_bean", quickSetupBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the primary button is handled; clicks on any other view are ignored.
        int id = v.getId();
        if (id == R.id.button_primary) {
            goToNextPage();
        }
    }
}
