/*
 * Shown when the sub-device search found nothing. On creation it notifies the activity, sets up
 * contact-us text and shows either the camera or the non-camera content block. For non-camera
 * models it fills in help tips and reset instructions by model. Try again returns to a searching
 * fragment, chosen by whether this is a production build. Close posts event 20001 to the shared
 * view model.
 */
package com.jaltatia.iot.view.quicksetup.sub;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.FragmentSubGNoFoundBinding;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGEmptyViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.ServiceKeys;

import app.quicksetup.subdevice.ButtonInfo;
import app.quicksetup.subdevice.SubDeviceInfoProvider;
import app.quicksetup.subdevice.T310SensorGuide;

import app.analytics4.Sub1gOnboardingTracker;

public class SubGNoFoundFragment extends SubGBaseFragment<FragmentSubGNoFoundBinding, SubGEmptyViewModel> {

    @Override
    public SubGEmptyViewModel createViewModel() {
        return ViewModelProviders.of(this).get(SubGEmptyViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub_g_no_found;
    }

    /**
     * Sets the model's generic reset hint first, then the branches below override it per model.
     */
    private void updateNoFoundContent() {
        binding.tvResetHint.setText(SubDeviceInfoProvider.getDeviceInfo(sharedViewModel.getSubDeviceModel()).getResetHint());
        SubDeviceModel type = sharedViewModel.getSubDeviceModel();
        // Both S200B and S200D use the S200b step texts and animation, shown in the two-step
        // button layout instead of the single hint.
        if (type == SubDeviceModel.BUTTON_S200B || type == SubDeviceModel.BUTTON_S200D) {
            binding.tvResetHint.setVisibility(View.GONE);
            binding.tvButtonResetHintA.setText(ButtonInfo.S200bInfo.INSTANCE.getResetStepOneText());
            binding.tvButtonResetHintB.setText(ButtonInfo.S200bInfo.INSTANCE.getResetStepTwoText());
            binding.llButtonReset.setVisibility(View.VISIBLE);
            ButtonInfo.S200bInfo.INSTANCE.setResetAnimation(binding.ivReset, this);
        } else if (type == SubDeviceModel.SENSOR_T310) {
            binding.tvResetHint.setVisibility(View.GONE);
            binding.llButtonReset.setVisibility(View.VISIBLE);
            binding.tvButtonResetHintA.setText(
                    "1. " + T310SensorGuide.T310InsulationTabGuide.INSTANCE.getOfflineHint());
            binding.tvButtonResetHintB.setText(
                    "2. " + T310SensorGuide.T310InsulationTabGuide.INSTANCE.getResetPrompt());
            binding.tvButtonResetHintC.setVisibility(View.GONE);
            binding.ivReset.setStaticImageResource(
                    T310SensorGuide.T310InsulationTabGuide.INSTANCE.getResetLedImage());
        } else if (type == SubDeviceModel.SENSOR_T315) {
            binding.tvResetHint.setText(getString(R.string.t315_reset, 5));
            binding.ivReset.setStaticImageResource(
                    T310SensorGuide.T315SensorGuide.INSTANCE.getResetLedImage());
        } else {
            // Other models use the single hint and an animated reset image tied to the view's
            // lifecycle.
            binding.tvResetHint.setVisibility(View.VISIBLE);
            binding.llButtonReset.setVisibility(View.GONE);
            binding.ivReset.setDynamicImageResource(getViewLifecycleOwner(),
                    SubDeviceInfoProvider.getDeviceInfo(sharedViewModel.getSubDeviceModel()).getResetButtonImage());
        }
    }

    /**
     * Models not listed keep the tips defined in the layout. T315 and T300 replace only the first
     * tip.
     */
    private void setHelpTips() {
        switch (sharedViewModel.getSubDeviceModel()) {
            case SENSOR_T100:
            case SENSOR_T110:
            case BUTTON_S200B:
            case BUTTON_S200D:
                binding.tvTip1.setContent(getString(R.string.subg_qs_need_help_tip_one_battery_charged));
                binding.tvTip2.setContent(getString(R.string.subg_qs_no_found_move_closer_to_hub));
                binding.tvTip3.setContent(getString(R.string.subg_qs_no_found_ensure_hub_led_blink_blue));
                binding.tvTip4.setContent(getString(R.string.subg_qs_no_found_ensure_hub_online));
                // The fifth tip is made visible but keeps its layout text.
                binding.tvTip5.setVisibility(View.VISIBLE);
                break;
            case SENSOR_T315:
            case SENSOR_T300:
                binding.tvTip1.setContent(getString(R.string.switch_check_battery_charged));
                break;
            case TRV_KE100:
            case TRV_E100:
            case SWITCH_S210:
            case SWITCH_S220:
                binding.tvTip1.setContent(getString(R.string.switch_check_battery_end));
                binding.tvTip2.setContent(getString(R.string.switch_check_battery_charged));
                binding.tvTip3.setContent(getString(R.string.subg_qs_no_found_move_closer_to_hub));
                binding.tvTip4.setContent(getString(R.string.subg_qs_no_found_ensure_hub_led_blink_blue));
                binding.tvTip5.setContent(getString(R.string.switch_reset_and_set_up_again));
                binding.tvTip5.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                sharedViewModel.postEvent(20001);
                break;
            case R.id.btn_try_again:
                // Production builds open the Kasa searching fragment; other builds open the
                // generic one.
                if (ServiceKeys.isProduction()) {
                    activityCallback.showFragment("SubGSearchingDeviceKasaFragment.TAG", null);
                } else {
                    activityCallback.showFragment("SubGSearchingDeviceFragment.TAG", null);
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, including when the view is recreated.
        activityCallback.onDeviceNotFound();
        QuickSetupUtils.setContactUsText(getActivity(), binding.tvContactUs, sharedViewModel.getSubDeviceModel().value());
        if (sharedViewModel.getSubDeviceModel().isCamera()) {
            // For cameras the flag tracks whether the shared view model holds a hub; for other
            // devices it is always reset to false.
            sharedViewModel.hasSelectedHub = sharedViewModel.getHubDevice() != null;
            binding.layoutSubCameraNoFoundContent.setVisibility(View.VISIBLE);
            binding.layoutSubgNoFoundContent.setVisibility(View.GONE);
        } else {
            sharedViewModel.hasSelectedHub = false;
            binding.layoutSubCameraNoFoundContent.setVisibility(View.GONE);
            binding.layoutSubgNoFoundContent.setVisibility(View.VISIBLE);

            // Update help tips according to sub-g device type
            setHelpTips();

            // Independent of the tips above; it fills only the reset section.
            updateNoFoundContent();
        }
        Sub1gOnboardingTracker.trackSearchingDeviceFailed(sharedViewModel.getSubDeviceModel().value());
    }
}
