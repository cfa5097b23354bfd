/*
 * Shows the firmware-update failure screen with a failed animation played once and a single
 * primary button that decides where onboarding goes next. initData reads the setup bean from the
 * extras and builds a QsFirmwareViewModel keyed by the device id rather than its MD5. On click, a
 * firmware update level of 2 or more without the keep-inherit flag opens the auto-update hint and
 * finishes this page. Otherwise a hub goes to its add-child page and any other device goes to the
 * next quick-discovery step, and this page stays open.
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
import com.jaltatia.iot.databinding.ActivityKasaOnboardingQsFirmwareFailBinding;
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

public class KasaOnboardingQsFirmwareFailActivity extends BaseActivity implements View.OnClickListener {

    private EnumDeviceType deviceType;

    private String deviceIdMd5;

    /**
     * Device id resolved from the setup bean; it keys the view model and is passed to the hub
     * add-child page.
     */
    private String deviceId;

    private CommonQuickSetupBean setupBean;

    private QsFirmwareViewModel viewModel;

    private ActivityKasaOnboardingQsFirmwareFailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the shared state value is 0 the activity closes before any layout or data is set
        // up.
        if (SharedIntState.getValue() == 0) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_kasa_onboarding_qs_firmware_fail);
        initData();
        initView();
        configureButtons();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        // Only the primary button is handled, and any other click is ignored.
        if (v.getId() == R.id.button_primary) {
            onPrimaryButtonClicked();
        }
    }

    private void onPrimaryButtonClicked() {
        if (shouldSkipToAutoUpdateHint()) {
            navigateToAutoUpdateHint();
        } else if (viewModel.isHubDevice()) {
            // Every hub adds its child devices on the hub's add-child page, as the hub's
            // child list opens it.
            KasaHubAddChildDeviceActivity.start(this, deviceId, false, true);
        } else {
            navigateToQuickDiscovery();
        }
    }

    private boolean shouldSkipToAutoUpdateHint() {
        // For example, level 1 falls through to the hub or discovery branch, while level 3 with
        // keep-inherit false opens the hint.
        int failCount = viewModel.getFirmwareUpdateLevel(setupBean);
        // At a firmware update level of 2 or more the auto-update hint is shown, as on the success
        // page, unless the setup bean keeps the inherit flag.
        return failCount >= 2 && !hasKeepInheritFlag();
    }

    private void navigateToAutoUpdateHint() {
        AutoUpdateHintActivity.start(this, setupBean);
        // Only this path finishes the page; the hub and discovery paths leave it on the back
        // stack.
        finish();
    }

    private void navigateToQuickDiscovery() {
        // Precondition: setupBean is non-null, since isFromQuickDiscovery is called on it
        // directly.
        QuickDiscoveryNavigator.navigateToNext(this, setupBean.isFromQuickDiscovery());
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                this.setupBean = (CommonQuickSetupBean) bundle.getSerializable("common_quick_setup_bean");
                this.deviceType = QuickSetupUtils.getDeviceType(setupBean);
                this.deviceIdMd5 = QuickSetupUtils.getDeviceIdMd5(setupBean);
            }
        }
        // This runs even when no extras were found, and the view model is then keyed by whatever
        // id QuickSetupUtils returns for a null bean.
        this.deviceId = QuickSetupUtils.getDeviceId(setupBean);
        viewModel = new ViewModelProvider(this, new IoTViewModelFactory(this, deviceId)).get(QsFirmwareViewModel.class);

    }

    private void initView() {
        binding.setClickListener(this);
        showFailAnimation();
    }

    private void configureButtons() {
        AccessibilityActions.setDelegateClassName(binding.textPrimary, Button.class.getName());
        AccessibilityActions.markAsHeading(binding.textTitle, true);
    }

    private boolean hasKeepInheritFlag() {
        // A null bean counts as having no keep-inherit flag.
        return setupBean != null && setupBean.isKeepInherit();
    }

    private void showFailAnimation() {
        binding.imageSvgBackground.setImageAsset("svg/onboarding/background/kh100_background_artwork.svg");
        String filePath = PostSetupFirmwareUpdateHelper.getStatusAnimationPath(UpdateStatus.FAILED);
        binding.viewAnimation.setAnimation(filePath);
        // The animation plays once, where the downloading page uses a repeat count of -1.
        binding.viewAnimation.setRepeatCount(0);
        binding.viewAnimation.playAnimation();
        binding.imageSvgForeground.setImageAsset("svg/onboarding/devicegraphics/kh100_device_artwork.svg");
    }

    /**
     * Puts the setup bean in the extras under the key that initData reads.
     */
    public static void start(Context context, CommonQuickSetupBean setupBean) {
        Intent intent = new Intent(context, KasaOnboardingQsFirmwareFailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("common_quick_setup_bean", setupBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
