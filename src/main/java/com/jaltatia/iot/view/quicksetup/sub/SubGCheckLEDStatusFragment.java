/*
 * Full-screen check-LED step of the sub-device onboarding. It shows the model's check-status
 * image, refreshed on each resume, and an underlined LED-is-off link that records a tracking event
 * and opens the matching help. Special models get one of two pairing-mode guide screens; all
 * others get a help sheet. Next opens the device search screen, the Kasa one in production, as the
 * dialog version does, and back posts an event to the shared view model.
 */
package com.jaltatia.iot.view.quicksetup.sub;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.jaltatia.iot.Utils.SpannableTextUtils;
import com.jaltatia.iot.databinding.FragmentSubGT100CheckLedBinding;
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel;
import com.jaltatia.kasa_android.R;

import app.quicksetup.subdevice.SubDeviceInfoProvider;
import com.jaltatia.libbaseui.base.core.ServiceKeys;

import app.analytics4.Sub1gOnboardingTracker;
import app.quicksetup.subdevice.SubDeviceUtils;

public class SubGCheckLEDStatusFragment extends SubGBaseFragment<FragmentSubGT100CheckLedBinding, SubGBaseViewModel> {

    @Override
    public SubGBaseViewModel createViewModel() {
        // Scoped to this fragment; the base class creates it once and keeps it when the view is
        // recreated.
        return new ViewModelProvider(this).get(SubGBaseViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub_g_t100_check_led;
    }

    @Override
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.img_back:
                sharedViewModel.postEvent(20002);
                break;
            case R.id.btn_next:
                if (ServiceKeys.isProduction()) {
                    activityCallback.showFragment("SubGSearchingDeviceKasaFragment.TAG", null);
                } else {
                    activityCallback.showFragment("SubGSearchingDeviceFragment.TAG", null);
                }
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tipsView = view.findViewById(R.id.tv_bottom_tip);
        // The LED-is-off text is the clickable, underlined part, drawn in the purple colour;
        // tapping it runs showLedNotBlinkingHelp.
        SpannableTextUtils.setClickableUnderlineText(tipsView,
                getString(R.string.subg_qs_led_is_off),
                ContextCompat.getColor(requireContext(), R.color.common_iot_purple),
                this::showLedNotBlinkingHelp);
        // Tracked each time the view is created, with the model's value string.
        Sub1gOnboardingTracker.trackSub1gEnterCheckLedStatus(sharedViewModel.getSubDeviceModel().value());
    }

    private void showLedNotBlinkingHelp() {
        SubDeviceModel model = sharedViewModel.getSubDeviceModel();
        Sub1gOnboardingTracker.trackResetClickLedIsOff(model.value());
        // S200B or S200D opens the second pairing-mode guide and any other special model opens the
        // first. Models that are not special get SubGLedNotBlinkingHelpFragment as a child dialog,
        // so it is tied to this fragment's lifecycle.
        if (SubDeviceUtils.isSpecialModel(model)) {
            if (model == SubDeviceModel.BUTTON_S200B || model == SubDeviceModel.BUTTON_S200D) {
                activityCallback.showFragment("SubGPairingModeSecondGuideFragment.TAG", null);
            } else {
                activityCallback.showFragment("SubGPairingModeFirstGuideFragment.TAG", null);
            }
        } else {
            SubGLedNotBlinkingHelpFragment.newInstance(model)
                    .show(getChildFragmentManager(), null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes the image match the shared model's current value each
        // time this step comes back to the front.
        refreshLedImage();
    }

    /**
     * The view lifecycle owner ties image loading to this view rather than to the fragment, which
     * can outlive it.
     */
    private void refreshLedImage() {
        ((FragmentSubGT100CheckLedBinding) binding).imageLayout.setDynamicImageResource(getViewLifecycleOwner(),
                SubDeviceInfoProvider.getDeviceInfo(sharedViewModel.getSubDeviceModel()).getCheckStatusImage());
    }
}
