/*
 * Shows the power-up step for a sub-device during quick setup. The title, hint text, button label
 * and power-up image all come from the sub-device model held by the base fragment's shared view
 * model. The image is set on every resume; if it is a frame animation, it is started there and
 * stopped in onStop, so it runs only while the screen is visible. Tapping next records an
 * analytics event and asks the activity callback to show the pairing-mode step, while tapping back
 * posts an event to the shared view model.
 */
package com.jaltatia.iot.view.quicksetup.sub;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.FragmentSubgPowerUpDeviceBinding;
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGEmptyViewModel;
import com.jaltatia.kasa_android.R;

import app.analytics4.Sub1gOnboardingTracker;
import app.quicksetup.subdevice.SubDeviceInfoProvider;

public class SubGPowerUpDeviceFragment extends SubGBaseFragment<FragmentSubgPowerUpDeviceBinding, SubGEmptyViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subg_power_up_device;
    }

    @Override
    public SubGEmptyViewModel createViewModel() {
        return ViewModelProviders.of(this).get(SubGEmptyViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title reuses a shared string resource, and String.replace swaps every occurrence of
        // one literal word for another.
        binding.tvTitle.setText(getString(R.string.quicksetup_first_introduce_title).replace("Kasa", "Tapo"));
        updateDescriptionText();
        updateCheckButtonText();
    }

    private void updateCheckButtonText() {
        // Only the T315 sensor gets a different confirm label; every other model keeps the
        // layout's default text.
        if (sharedViewModel.getSubDeviceModel() == SubDeviceModel.SENSOR_T315) {
            binding.confirmButton.setText(R.string.subg_qs_check_batteries_installed_btn);
        }
    }

    private void refreshDeviceImage() {
        binding.ivPowerUp.setImageResource(SubDeviceInfoProvider.getDeviceInfo(sharedViewModel.getSubDeviceModel()).getPowerUpImage());
        // Reading the drawable back after setImageResource lets the code start it only when the
        // resource is an AnimationDrawable; static images are left alone.
        Drawable drawable = binding.ivPowerUp.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    private void updateDescriptionText() {
        binding.tvGuideDesc.setText(SubDeviceInfoProvider.getDeviceInfo(sharedViewModel.getSubDeviceModel()).getPowerUpHint());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                Sub1gOnboardingTracker.trackSwitchEnterEnablePairingMode(sharedViewModel.getSubDeviceModel().value());
                activityCallback.showFragment("SubGEnablePairingModeFragment.TAG", null);
                break;
            case R.id.img_back:
                sharedViewModel.postEvent(20002);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the image here rather than in onViewCreated restarts the animation each time the
        // screen returns after onStop stopped it.
        refreshDeviceImage();
    }

    @Override
    public void onStop() {
        super.onStop();
        Drawable drawable = binding.ivPowerUp.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }
}
