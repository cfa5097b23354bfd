package com.jaltatia.iot.view.quicksetup.sub;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.FragmentSubGNoFoundBinding;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGNoFoundViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.ServiceKeys;

import app.quicksetup.subdevice.ButtonInfo;
import app.quicksetup.subdevice.T310SensorGuide;

import app.analytics4.Sub1gOnboardingTracker;

public class SubGNoFoundFragment extends SubGBaseFragment<FragmentSubGNoFoundBinding, SubGNoFoundViewModel> {

    @Override
    public SubGNoFoundViewModel createViewModel() {
        return ViewModelProviders.of(this).get(SubGNoFoundViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub_g_no_found;
    }

    private void updateNoFoundContent() {
        binding.tvResetTip.setText(sharedViewModel.getGuideInfo().getResetDescription());
        SubDeviceModel type = sharedViewModel.getSubDeviceModel();
        // Buttons show the two-step reset with an animation in place of the single reset tip.
        if (type == SubDeviceModel.BUTTON_S200B || type == SubDeviceModel.BUTTON_S200D) {
            binding.tvResetTip.setVisibility(View.GONE);
            binding.tvResetStepOne.setText(ButtonInfo.S200bInfo.INSTANCE.getResetStepOneText());
            binding.tvResetStepTwo.setText(ButtonInfo.S200bInfo.INSTANCE.getResetStepTwoText());
            binding.llResetSteps.setVisibility(View.VISIBLE);
            ButtonInfo.S200bInfo.INSTANCE.setResetAnimation(binding.ivResetGuide, this);
        } else if (type == SubDeviceModel.SENSOR_T310) {
            binding.tvResetTip.setVisibility(View.GONE);
            binding.llResetSteps.setVisibility(View.VISIBLE);
            // Step numbers are added here, so the guide texts are expected to carry none. The
            // third step is hidden.
            binding.tvResetStepOne.setText(
                    "1. " + T310SensorGuide.T310InsulationTabGuide.instance.getStepOneText());
            binding.tvResetStepTwo.setText(
                    "2. " + T310SensorGuide.T310InsulationTabGuide.instance.getStepTwoText());
            binding.tvResetStepThree.setVisibility(View.GONE);
            binding.ivResetGuide.setStaticImageResource(
                    T310SensorGuide.T310InsulationTabGuide.instance.getStepImage());
        } else if (type == SubDeviceModel.SENSOR_T315) {
            // T315 keeps the tip text with 5 passed into the string, and changes only the LED
            // image.
            binding.tvResetTip.setText(getString(R.string.t315_reset, 5));
            binding.ivResetGuide.setStaticImageResource(
                    T310SensorGuide.T315SensorGuide.instance.getResetLedImage());
        } else {
            binding.tvResetTip.setVisibility(View.VISIBLE);
            binding.llResetSteps.setVisibility(View.GONE);
            binding.ivResetGuide.setDynamicImageResource(getViewLifecycleOwner(),
                    sharedViewModel.getGuideInfo().getResetAnimation());
        }
    }

    private void setHelpTips() {
        // Models not listed keep the tips the layout already has. T315 and T300 change only the
        // first tip.
        switch (sharedViewModel.getSubDeviceModel()) {
            case SENSOR_T100:
            case SENSOR_T110:
            case BUTTON_S200B:
            case BUTTON_S200D:
                binding.ptvTipOne.setContent(getString(R.string.subg_qs_need_help_tip_one_battery_charged));
                binding.ptvTipTwo.setContent(getString(R.string.subg_qs_no_found_move_closer_to_hub));
                binding.ptvTipThree.setContent(getString(R.string.subg_qs_no_found_ensure_hub_led_blink_blue));
                binding.ptvTipFour.setContent(getString(R.string.subg_qs_no_found_ensure_hub_online));
                binding.ptvTipFive.setVisibility(View.VISIBLE);
                break;
            case SENSOR_T315:
            case SENSOR_T300:
                binding.ptvTipOne.setContent(getString(R.string.switch_check_battery_charged));
                break;
            case TRV_KE100:
            case TRV_E100:
            case SWITCH_S210:
            case SWITCH_S220:
                binding.ptvTipOne.setContent(getString(R.string.switch_check_battery_end));
                binding.ptvTipTwo.setContent(getString(R.string.switch_check_battery_charged));
                binding.ptvTipThree.setContent(getString(R.string.subg_qs_no_found_move_closer_to_hub));
                binding.ptvTipFour.setContent(getString(R.string.subg_qs_no_found_ensure_hub_led_blink_blue));
                binding.ptvTipFive.setContent(getString(R.string.switch_reset_and_set_up_again));
                binding.ptvTipFive.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                sharedViewModel.postAction(20001);
                break;
            case R.id.btn_try_again:
                // Production builds retry with the Kasa search screen, and other builds with the
                // default one.
                if (ServiceKeys.isProduction()) {
                    activityCallback.switchFragment("SubGSearchingDeviceKasaFragment.TAG", null);
                } else {
                    activityCallback.switchFragment("SubGSearchingDeviceFragment.TAG", null);
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activityCallback.onDeviceNotFound();
        QuickSetupUtils.setContactUsText(getActivity(), binding.tvContactUs, sharedViewModel.getSubDeviceModel().value());
        // Camera setup keeps an earlier hub choice. For other devices the choice is reset, and
        // device-side tips are shown.
        if (sharedViewModel.getSubDeviceModel().isCamera()) {
            sharedViewModel.hasSelectedHub = sharedViewModel.selectedHubDevice != null;
            binding.layoutHubNoFound.setVisibility(View.VISIBLE);
            binding.layoutDeviceNoFound.setVisibility(View.GONE);
        } else {
            sharedViewModel.hasSelectedHub = false;
            binding.layoutHubNoFound.setVisibility(View.GONE);
            binding.layoutDeviceNoFound.setVisibility(View.VISIBLE);

            // Update help tips according to sub-g device type
            setHelpTips();

            updateNoFoundContent();
        }
        Sub1gOnboardingTracker.trackDeviceNotFound(sharedViewModel.getSubDeviceModel().value());
    }
}
