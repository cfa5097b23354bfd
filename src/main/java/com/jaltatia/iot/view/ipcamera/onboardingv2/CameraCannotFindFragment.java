/*
 * Shows the screen telling the user the camera cannot find their Wi-Fi network. A tappable "other"
 * span opens manual network entry by fragment tag, and the toolbar back button reports action
 * 20002 to the shared onboarding view model.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.Utils.SpannableTextUtils;
import com.jaltatia.iot.databinding.FragmentCameraV2CannotFindWifiBinding;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraCannotWifiViewModel;
import com.jaltatia.kasa_android.R;

public class CameraCannotFindFragment extends OnBoardingFragment<FragmentCameraV2CannotFindWifiBinding, CameraCannotWifiViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera_v2_cannot_find_wifi;
    }

    @Override
    public CameraCannotWifiViewModel createViewModel() {
        return ViewModelProviders.of(this).get(CameraCannotWifiViewModel.class);
    }

    /**
     * Left empty because both interactive parts get their own listeners in onViewCreated.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewBinding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        // Builds the span text inside tvOther; only a click on the span, through onClick2,
        // switches fragments.
        SpannableTextUtils.setPrivacyText(getActivity(), mViewBinding.tvOther,
                R.string.quicksetup_ap_can_not_find_wifi_name, getString(R.string.quicksetup_ap_other),
                new SpannableTextUtils.OnSpanClickListener() {
                    @Override
                    public void onClick2() {
                        navigator.showFragment("CameraManualInputPwdFragment.TAG", null);
                    }
                });
    }

    private void onBackClicked(View view) {
        activityViewModel.postAction(20002);
    }

}
