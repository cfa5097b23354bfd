/*
 * Final onboarding screen for a sub-G device. It tells the host that onboarding is done and shows
 * model-specific artwork. A tap on the progress button asks SubGQsFirmwareViewModel for the latest
 * firmware. The observed result either opens the firmware upgrade screen, or stores a result code
 * in the shared view model and opens the firmware-done screen after a five-second delay.
 * firmwareViewModel and its observer are both set up in onViewCreated, so they exist before any
 * click can start a check.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.pairing;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.support.GsonUtils;

import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware;
import com.jaltatia.iot.databinding.FragmentKasaSubgCompleteBinding;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.firmware.KasaSubGQsFirmwareDoneFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.firmware.KasaSubGQsFirmwareFragment;
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGQsFirmwareViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import result.ApiResult;

import app.logging2.AppLog;

import app.analytics4.Sub1gOnboardingTracker;

public class KasaSubGCompleteFragment extends KasaSubGBaseFragment<FragmentKasaSubgCompleteBinding, SubGBaseViewModel> {

    /**
     * Built in onViewCreated by a factory keyed by the shared device id, so it is null until the
     * view exists.
     */
    private SubGQsFirmwareViewModel firmwareViewModel;

    /**
     * Bound to the looper of the thread that constructs the fragment, where the delayed navigation
     * callbacks run.
     */
    private final Handler handler = new Handler();

    @Override
    public SubGBaseViewModel createViewModel() {
        return ViewModelProviders.of(this).get(SubGBaseViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kasa_subg_complete;
    }

    @Override
    public void onClick(View view) {
        // Only the progress button reacts. It switches to its loading state, shows the progress
        // text and announces that text to accessibility users before the check starts.
        if (view.getId() != R.id.button_with_progress) {
            return;
        }

        binding.buttonWithProgress.setLoading(true);
        binding.progressText.setVisibility(View.VISIBLE);
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(binding.buttonWithProgress, binding.progressText.getText().toString());
        checkFirmwareLatest();
        Sub1gOnboardingTracker.trackQuickSetupCheckFirmware(sharedViewModel);
    }

    private void checkFirmwareLatest() {
        AppLog.logVerboseTagged("SubG", "checkFirmwareLatestInfo");
        firmwareViewModel.checkLatestFirmware();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The factory takes the device id the shared view model holds at this moment.
        firmwareViewModel = new ViewModelProvider(this,
                new TPBaseDeviceViewModelFactory(this, sharedViewModel.getDeviceIdMd5())
        ).get(SubGQsFirmwareViewModel.class);
        host.onOnboardingDone();
        initView();
        observeFirmwareInfo();
    }

    /**
     * Marks the firmware check as passed and navigates to the done fragment after 5 seconds delay.
     */
    private void scheduleDoneAfterSuccess() {
        sharedViewModel.firmwareResult.set(0);
        // The delayed callback is cancelled when the view is destroyed.
        handler.postDelayed(this::navigateToDoneAfterSuccess, 5000);
    }

    /**
     * Marks the firmware check as failed and navigates to the done fragment after 5 seconds delay.
     */
    private void scheduleDoneAfterFailure() {
        sharedViewModel.firmwareResult.set(-1);
        handler.postDelayed(this::navigateToDoneAfterFailure, 5000);
    }

    private void navigateToFirmwareUpgrade() {
        navigateToFragmentWithArgs(KasaSubGQsFirmwareFragment.class, createDeviceIdBundle(sharedViewModel.getDeviceIdMd5()));
    }

    /**
     * A null result is ignored. Code 0 opens the upgrade screen when the data says an upgrade is
     * needed, and otherwise stores 0 and schedules the done screen. Code 1 stores -1 and schedules
     * the done screen. Code -1 and every other code take the same path as an up-to-date code 0.
     */
    private void handleFirmwareLatestInfo(ApiResult<ThingFirmware> result) {
        if (result == null) {
            return;
        }
        switch (result.getErrorCode()) {
            case 0:
                AppLog.logVerboseTagged("SubG", "handleFirmwareLatestInfoResult " + "固件信息：" + GsonUtils.toJsonCustom(result.getData()));
                // Code 0 with null data counts as already up to date.
                if (result.getData() != null && result.getData().isNeedToUpgrade()) {
                    navigateToFirmwareUpgrade();
                } else {
                    scheduleDoneAfterSuccess();
                }
                break;
            case -1:
                AppLog.logVerboseTagged("SubG", "handleFirmwareLatestInfoResult " + "固件检查失败 ");
                scheduleDoneAfterSuccess();
                break;
            case 1:
                AppLog.logVerboseTagged("SubG", "handleFirmwareLatestInfoResult " + "低电量");
                scheduleDoneAfterFailure();
                break;
            default:
                scheduleDoneAfterSuccess();
                break;
        }
    }

    private void initView() {
        binding.setClickHandler(this);
        loadDeviceArtwork();
    }

    private void navigateToDoneAfterSuccess() {
        navigateToFragment(KasaSubGQsFirmwareDoneFragment.class);
    }
    private void navigateToDoneAfterFailure() {
        navigateToFragment(KasaSubGQsFirmwareDoneFragment.class);
    }

    @Override
    protected void setupAccessibility() {
        AccessibilityUtilsKt.defaultDelegate(binding.backButton).asButton().checkedState(
                this::getBackLabel);
        AccessibilityUtilsKt.defaultDelegate(binding.titleText).setHeading(true);
    }

    private String getBackLabel() {
        return getString(R.string.common_back);
    }

    @Override
    public void onDestroyView() {
        // Passing null drops every pending callback and message of this handler before the view is
        // torn down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void loadDeviceArtwork() {
        // Only TRV_KE110 gets the KE110 assets; every other model, including a null one, gets the
        // default background and device artwork.
        String asset = sharedViewModel.getSubDeviceModel() == SubDeviceModel.TRV_KE110 ?
                "svg/onboarding/background/kc_background_artwork.svg" :
                "svg/onboarding/background/kh100_background_artwork.svg";
        binding.backgroundImage.setImageAsset(asset);

        String resourcePathDeviceImg = sharedViewModel.getSubDeviceModel() == SubDeviceModel.TRV_KE110 ?
                "svg/onboarding/devicegraphics/ke110_device_artwork_big.svg" :
                "svg/onboarding/devicegraphics/ke100_device_artwork.svg";
        binding.deviceImage.setImageAsset(resourcePathDeviceImg);
    }

    private void observeFirmwareInfo() {
        // Tied to the view lifecycle, so a recreated view observes again and LiveData hands it the
        // value it already holds.
        firmwareViewModel.getLatestFirmware().observe(getViewLifecycleOwner(), this::handleFirmwareLatestInfo);
    }
}
