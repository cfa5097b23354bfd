/*
 * Guides the user to put a sub-device into pairing mode before the search. Texts, images and the
 * help path depend on the device model held by the shared view model. The T315 and T300 sensors
 * and the S200B and S200D buttons get their own handling. The next button opens a device-search
 * screen, the back icon posts an event to the shared view model, and the underlined bottom tip
 * opens the not-blinking help.
 */
package com.jaltatia.iot.view.quicksetup.sub;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.Utils.SpannableTextUtils;
import com.jaltatia.iot.databinding.FragmentSubgEnablePairingModeBinding;
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGEmptyViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.ServiceKeys;

import app.quicksetup.subdevice.ButtonInfo;
import app.quicksetup.subdevice.SubDeviceInfoProvider;

import app.analytics4.Sub1gOnboardingTracker;

public class SubGEnablePairingModeFragment extends SubGBaseFragment<FragmentSubgEnablePairingModeBinding, SubGEmptyViewModel> {

    @Override
    public SubGEmptyViewModel createViewModel() {
        return ViewModelProviders.of(this).get(SubGEmptyViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subg_enable_pairing_mode;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back is passed to the shared view model as an event code instead of being
                // handled by navigation here.
                sharedViewModel.postEvent(20002);
                break;
            case R.id.btn_next:
                // Builds that ServiceKeys reports as production open one search screen; every
                // other build opens the other.
                if (ServiceKeys.isProduction()) {
                    activityCallback.showFragment(
                            "SubGSearchingDeviceKasaFragment.TAG", null);
                } else {
                    activityCallback.showFragment(
                            "SubGSearchingDeviceFragment.TAG", null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Supplies the clickable bottom-tip text: T315 and T300 each get their own wording, and every
     * other model gets the generic LED-not-blinking text.
     */
    private String getNotBlinkingText() {
        switch (sharedViewModel.getSubDeviceModel()) {
            case SENSOR_T315:
                return getString(R.string.connection_icon_not_blinking);
            case SENSOR_T300:
                return getString(R.string.led_is_off);
            default:
                return getString(R.string.subg_qs_led_is_not_blinking);
        }
    }

    private void showResetImage() {
        SubDeviceModel deviceModel = sharedViewModel.getSubDeviceModel();
        // S200B and S200D share an animated reset guide set through ButtonInfo; every other model
        // gets the reset image from its device info, tied to the view lifecycle.
        if (deviceModel == SubDeviceModel.BUTTON_S200B || deviceModel == SubDeviceModel.BUTTON_S200D) {
            ButtonInfo.S200bInfo.INSTANCE.setResetAnimation(binding.imageLayout, this);
        } else {
            binding.imageLayout.setDynamicImageResource(getViewLifecycleOwner(), SubDeviceInfoProvider.getDeviceInfo(sharedViewModel.getSubDeviceModel()).getResetButtonImage());
        }
    }

    private void showNotBlinkingHelp() {
        // The tap is tracked with the model value before any help appears. T300 and T315 open a
        // full help page through the host; other models get a dialog on the child fragment
        // manager, so it belongs to this fragment.
        Sub1gOnboardingTracker.trackSwitchClickLedNotBlinking(sharedViewModel.getSubDeviceModel().value());
        if (sharedViewModel.getSubDeviceModel() == SubDeviceModel.SENSOR_T300 || sharedViewModel.getSubDeviceModel() == SubDeviceModel.SENSOR_T315) {
            activityCallback.showFragment("SubGNotBlinkingHelpFragmentV2.TAG", null);
        } else {
            SubGLedNotBlinkingHelpFragment fragment = SubGLedNotBlinkingHelpFragment.newInstance(sharedViewModel.getSubDeviceModel());
            fragment.show(getChildFragmentManager(), null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SpannableTextUtils.setClickableUnderlineText(view.findViewById(R.id.tv_bottom_tip), getNotBlinkingText(), ContextCompat.getColor(requireContext(), R.color.common_iot_purple), this::showNotBlinkingHelp);
        // The generic check-status tip is set first so the model-specific branches below can
        // overwrite it; reversing the order would lose their texts.
        binding.tvTip.setText(SubDeviceInfoProvider.getDeviceInfo(sharedViewModel.getSubDeviceModel()).getCheckStatusText());
        if (sharedViewModel.getSubDeviceModel() == SubDeviceModel.SENSOR_T315) {
            binding.tvBottomTip.setText(R.string.subg_qs_enter_pairing_mode);
            binding.tvTip.setText(getString(R.string.t315_reset, 5));
            binding.confirmButton.setText(R.string.subg_qs_check_pairing_btn_next);
        } else if (sharedViewModel.getSubDeviceModel() == SubDeviceModel.SENSOR_T300) {
            binding.tvBottomTip.setText(R.string.subg_qs_enter_pairing_mode);
            binding.tvTip2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showResetImage();
    }
}
