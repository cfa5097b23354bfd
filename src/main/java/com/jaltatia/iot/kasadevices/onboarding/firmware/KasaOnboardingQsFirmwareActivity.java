/*
 * Runs the firmware download and install step of quick setup: a button press calls startDownload
 * on QsFirmwareViewModel, and the download-status LiveData then drives the screen by error code.
 * Code 2 swaps the primary button for a square progress bar at 0% and starts the animation; 4
 * updates the percentage; 5 switches to the installing text; 6 opens the success page. A null
 * status, or codes 1, 3 or any other value, open the fail page. Both navigations finish this
 * activity, and the setup bean from the extras keys the view model and is passed on.
 */
package com.jaltatia.iot.kasadevices.onboarding.firmware;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.accessibility.AccessibilityActions;

import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.PostSetupFirmwareUpdateHelper;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.UpdateStatus;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.iot.databinding.ActivityKasaOnboardingQsFirmwareBinding;
import com.jaltatia.iot.kasadevicescommon.widget.KasaSquareProgressBarButton;
import com.jaltatia.iot.view.quicksetup.common.CommonQuickSetupBean;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.viewmodel.quicksetup.QsFirmwareViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.FwDownloadStatus;

public class KasaOnboardingQsFirmwareActivity extends BaseActivity implements View.OnClickListener {
    private QsFirmwareViewModel viewModel;
    /**
     * Shown first, then hidden once status code 2 arrives.
     */
    private ButtonWithProgress progressButton;
    /**
     * Takes the primary button's place from status code 2 onward.
     */
    private KasaSquareProgressBarButton squareProgressButton;
    private CommonQuickSetupBean setupBean;
    private ActivityKasaOnboardingQsFirmwareBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the shared state value is 0 the activity closes before any view or view model is
        // created.
        if (SharedIntState.getValue() == 0) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_kasa_onboarding_qs_firmware);
        readIntentExtras();
        String deviceIdMD5 = setupBean == null ? "" : setupBean.getDeviceIdMD5();
        viewModel = ViewModelProviders
                .of(this, new IoTViewModelFactory(this, deviceIdMD5))
                .get(QsFirmwareViewModel.class);
        initView();
        observeDownloadStatus();
        configureAccessibility();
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
        if (v.getId() == R.id.button_with_progress) {
            // The button is disabled so further taps cannot call startDownload again while a
            // status is pending.
            progressButton.setLoading(true);
            progressButton.setEnabled(false);
            viewModel.startDownload();
        }
    }

    private void observeDownloadStatus() {
        viewModel.getDownloadStatus().observe(this, new Observer<FwDownloadStatus>() {
            @Override
            public void onChanged(FwDownloadStatus status) {
                handleDownloadStatus(status);
            }
        });
    }

    private void handleDownloadStatus(FwDownloadStatus status) {
        // A null status is handled as a failure.
        if (status == null) {
            navigateToFailActivity();
            return;
        }
        switch (status.getErrorCode()) {
            case 1:
                navigateToFailActivity();
                break;
            case 2:
                // Order matters: the button is reset first and then hidden by
                // showSquareProgressBar, and the bar starts at 0% before any progress code
                // arrives.
                resetProgressButton();
                startAnimation();
                showSquareProgressBar();
                updateDownloadProgress(0);
                break;
            case 3:
                navigateToFailActivity();
                break;
            case 4:
                // The percentage comes from the status itself, for example 42 fills the bar to 42.
                updateDownloadProgress(status.getDownloadProgress());
                break;
            case 5:
                // Switches the square bar to mode 2 with the installing label, and no new
                // percentage is written after this.
                squareProgressButton.setModeAndTextParams(2, getString(R.string.fw_installing));
                break;
            case 6:
                navigateToSuccessActivity();
                break;
            default:
                navigateToFailActivity();
                break;
        }
    }

    private void navigateToFailActivity() {
        KasaOnboardingQsFirmwareFailActivity.start(this, setupBean);
        finish();
    }

    /**
     * The parameter is a percentage, not a status code; for example 42 sets the bar's progress to
     * 42 and fills the downloading prefix with "42%".
     */
    private void updateDownloadProgress(int status) {
        squareProgressButton.setProgressModeAndTextParams(status,
                String.format(getString(R.string.fw_downloading_prefix), status + "%"));
    }

    private void navigateToSuccessActivity() {
        KasaOnboardingQsFirmwareSuccessActivity.launch(this, setupBean);
        finish();
    }

    private void initView() {
        binding.setClickListener(this);

        progressButton = binding.progressButton;
        squareProgressButton = binding.squareProgressButton;

        // The artwork and animation are set before the primary button is shown, but the animation
        // is started only on status code 2.
        showUpdatingAnimation();
        showPrimaryButton();
    }

    private void showPrimaryButton() {
        progressButton.setVisibility(View.VISIBLE);
        squareProgressButton.setVisibility(View.GONE);
    }

    private void showSquareProgressBar() {
        progressButton.setVisibility(View.GONE);
        squareProgressButton.setVisibility(View.VISIBLE);
    }

    private void startAnimation() {
        binding.animationView.q();
    }

    private void stopAnimation() {
        binding.animationView.h();
    }

    private void showUpdatingAnimation() {
        binding.backgroundArtwork.setImageAsset("svg/onboarding/background/kh100_background_artwork.svg");
        String filePath = PostSetupFirmwareUpdateHelper.getStatusAnimationPath(UpdateStatus.UPDATING);
        binding.animationView.setAnimation(filePath);
        binding.animationView.setRepeatCount(-1);
        binding.deviceArtwork.setImageAsset("svg/onboarding/devicegraphics/kh100_device_artwork.svg");
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                this.setupBean = (CommonQuickSetupBean) bundle.getSerializable("common_quick_setup_bean");
            }
        }
    }

    private void resetProgressButton() {
        progressButton.setLoading(false);
        progressButton.setEnabled(true);
        // The button stays focusable but not clickable, and it sends an accessibility-focus event
        // after its loading state is cleared.
        progressButton.setClickable(false);
        progressButton.setFocusable(true);
        progressButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
    }

    private void configureAccessibility() {
        // Gives the power-off hint a role description and marks it as a heading; the progress
        // button is announced as a Button.
        AccessibilityUtilsKt.setRoleDescription(binding.notPowerOffHint, R.id.tv_not_power_off_hint);
        AccessibilityActions.setDelegateClassName(progressButton, Button.class.getName());
        AccessibilityActions.markAsHeading(binding.notPowerOffHint, true);
    }

    @Override
    protected void onDestroy() {
        // Both checks cover the case where onCreate returned early, before the binding or the
        // button existed.
        if (progressButton != null) {
            progressButton.setLoading(false);
        }
        if (binding != null) {
            stopAnimation();
        }
        super.onDestroy();
    }

    /**
     * Puts the setup bean in the extras under the key that readIntentExtras reads.
     */
    public static void start(Context context, CommonQuickSetupBean setupBean) {
        Intent intent = new Intent(context, KasaOnboardingQsFirmwareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("common_quick_setup_bean", setupBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
