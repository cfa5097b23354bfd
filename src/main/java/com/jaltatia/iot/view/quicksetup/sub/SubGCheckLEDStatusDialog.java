/*
 * Bottom-sheet version of the check-LED step. It opens fully expanded with rounded top corners,
 * shows the check-status image for the sub-device model held in the activity-scoped SubGViewModel,
 * and on Next asks the host OnBoardingNavigator to show the device search screen. Production
 * builds get the Kasa search screen and others get the generic one; the close icon only dismisses
 * the sheet.
 */
package com.jaltatia.iot.view.quicksetup.sub;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jaltatia.iot.databinding.FragmentSubGCheckLedStatusBinding;
import com.jaltatia.iot.view.ipcamera.onboardingv2.OnBoardingNavigator;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions;
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment;
import com.jaltatia.kasa_android.R;

import app.quicksetup.subdevice.SubDeviceInfoProvider;
import com.jaltatia.libbaseui.base.core.ServiceKeys;

public class SubGCheckLEDStatusDialog extends BaseBottomSheetFragment<FragmentSubGCheckLedStatusBinding>
        implements View.OnClickListener {
    private SubGViewModel viewModel;
    private OnBoardingNavigator activityCallback;

    @Override
    public BottomSheetOptions getOptions() {
        return new BottomSheetOptions()
                .fullscreen(false)
                .noDim(false)
                .skipCollapsed(true)
                .topRoundCorner(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub_g_check_led_status;
    }

    @Override
    public void initView() {
        // The model is read from the activity-scoped view model, so the image matches the model
        // chosen in earlier steps.
        viewModel = new ViewModelProvider(requireActivity()).get(SubGViewModel.class);
        mBinding.ivGuide.setDynamicImageResource(this, SubDeviceInfoProvider.getDeviceInfo(viewModel.getSubDeviceModel()).getCheckStatusImage());
        mBinding.setClickListener(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Left null when the host doesn't implement OnBoardingNavigator, and onClick calls it
        // without a check.
        if (getActivity() instanceof OnBoardingNavigator) {
            this.activityCallback = (OnBoardingNavigator) getActivity();
        }
    }

    @Override
    public void customBehavior(@NonNull BottomSheetBehavior bottomSheetBehavior) {
        super.customBehavior(bottomSheetBehavior);
        // Setting STATE_EXPANDED here opens the sheet at full height rather than collapsed.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                if (ServiceKeys.isProduction()) {
                    activityCallback.showFragment("SubGSearchingDeviceKasaFragment.TAG", null);
                } else {
                    activityCallback.showFragment("SubGSearchingDeviceFragment.TAG", null);
                }
                break;
            // Close only dismisses; nothing is posted to the shared model and no screen is shown.
            case R.id.iv_close:
                dismiss();
        }
    }
}
