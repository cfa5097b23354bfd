/*
 * Shows the last quick-setup screen for a sub-device and then moves on to a firmware step. When
 * the view is created it builds the firmware view model for the shared device id and sets the
 * device's completion image and title. It then tells the host that onboarding is done and starts
 * observing the latest-firmware result; cameras go straight to the done page. Tapping done shows
 * the hint and the update image, then starts and records a firmware check. The observed result
 * then opens the upgrade page, the low-battery done page or the plain done page.
 */
package com.jaltatia.iot.view.quicksetup.sub;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.support.GsonUtils;

import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware;
import com.jaltatia.iot.databinding.FragmentSubGCompleteBinding;
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGQsFirmwareViewModel;
import com.jaltatia.kasa_android.R;

import result.ApiResult;

import app.logging2.AppLog;

import app.analytics4.Sub1gOnboardingTracker;
import app.quicksetup.subdevice.SubDeviceInfoProvider;

public class SubGCompleteFragment extends SubGBaseFragment<FragmentSubGCompleteBinding, SubGBaseViewModel> {

    /**
     * Created in onViewCreated rather than createViewModel because its factory needs the device id
     * from the shared view model; it stays null until the view exists.
     */
    private SubGQsFirmwareViewModel firmwareViewModel;

    @Override
    public SubGBaseViewModel createViewModel() {
        return ViewModelProviders.of(this).get(SubGBaseViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub_g_complete;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quicksetup_done:
                // Done does not leave the screen itself: it reveals the hint, swaps to the update
                // image and leaves navigation to the observed firmware result.
                binding.tvHint.setVisibility(View.VISIBLE);
                binding.ivBack.setImageResource(SubDeviceInfoProvider.getDeviceInfo(sharedViewModel.getSubDeviceModel()).getCompleteUpdateImage());
                checkFirmwareLatestInfo();
                Sub1gOnboardingTracker.trackQuickSetupCheckFirmware(sharedViewModel);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        firmwareViewModel = new ViewModelProvider(this, new TPBaseDeviceViewModelFactory(this, sharedViewModel.getDeviceId())).get(SubGQsFirmwareViewModel.class);
        binding.ivBack.setImageResource(SubDeviceInfoProvider.getDeviceInfo(sharedViewModel.getSubDeviceModel()).getCompleteImage());
        // String.replace changes every exact occurrence of the first word, so a translation that
        // lacks that word is shown unchanged.
        binding.tvTitle.setText(getString(R.string.quicksetup_plug_connect_complete).replace("Kasa", "Tapo"));
        activityCallback.onOnboardingDone();
        // The observer is registered before any check starts, so the result of a later
        // checkLatestFirmware call reaches handleFirmwareLatestInfoResult; it is bound to the view
        // lifecycle.
        observeFirmwareLatestInfo();

        // Cameras skip the firmware check and open the done page right after the observer is
        // registered.
        if (sharedViewModel.getSubDeviceModel().isCamera()) {
            navigateToFirmwareDone();
        }
    }

    private void checkFirmwareLatestInfo() {
        AppLog.logVerboseTagged("SubG", "checkFirmwareLatestInfo");
        firmwareViewModel.checkLatestFirmware();
    }

    private void navigateToFirmwareDone() {
        // 0 is written before the done page opens, so a -1 left in the shared view model by an
        // earlier low-battery result does not carry over.
        sharedViewModel.firmwareResult.set(0);
        activityCallback.showFragment(
                "SubGQsFirmwareDoneFragment.TAG", null);
    }

    // A state of -1 tells the done page that the battery is too low to upgrade
    private void navigateToLowBatteryDone() {
        sharedViewModel.firmwareResult.set(-1);
        activityCallback.showFragment(
                "SubGQsFirmwareDoneFragment.TAG", null);
    }

    private void navigateToFirmwareUpgrade() {
        // The upgrade page gets arguments built from the device id hash; firmwareResult is not
        // changed on this path.
        activityCallback.showFragment(
                "SubGQsFirmwareFragment.TAG", createArgs(sharedViewModel.getDeviceIdMd5()));
    }

    /**
     * A null result is ignored. Code 0 opens the upgrade page only when data is present and needs
     * an upgrade, otherwise the done page. Code 1 opens the low-battery page, and -1 or any other
     * code opens the plain done page. Example: code 1 sets firmwareResult to -1, and code 7 sets
     * it to 0.
     */
    private void handleFirmwareLatestInfoResult(ApiResult<ThingFirmware> result) {
        if (result == null) {
            return;
        }
        if (result.getErrorCode() == 0) {
            AppLog.logVerboseTagged("SubG", "handleFirmwareLatestInfoResult 固件信息：" + GsonUtils.toJsonCustom(result.getData()));
            if (result.getData() != null && ((result.getData()).isNeedToUpgrade())) {
                navigateToFirmwareUpgrade();
            } else {
                navigateToFirmwareDone();
            }
        } else if (result.getErrorCode() == -1) {
            AppLog.logVerboseTagged("SubG", "handleFirmwareLatestInfoResult 固件检查失败 ");
            navigateToFirmwareDone();
        } else if (result.getErrorCode() == 1) {
            AppLog.logVerboseTagged("SubG", "handleFirmwareLatestInfoResult 低电量");
            navigateToLowBatteryDone();
        } else {
            navigateToFirmwareDone();
        }
    }

    private void observeFirmwareLatestInfo() {
        firmwareViewModel.getLatestFirmware().observe(getViewLifecycleOwner(), this::handleFirmwareLatestInfoResult);

    }
}
