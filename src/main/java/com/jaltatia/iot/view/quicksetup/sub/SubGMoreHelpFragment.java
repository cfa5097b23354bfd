/*
 * Help page for resetting a sub-device. It shows the model's reset-LED image, a contact-us link, a
 * pairing-video button and model-specific notes. Clicks are tracked for analytics and debounced
 * through lastClickTime.
 */
package com.jaltatia.iot.view.quicksetup.sub;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.jaltatia.iot.databinding.FragmentSubGMoreHelpBinding;
import com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel;
import com.jaltatia.kasa_android.R;

import app.quicksetup.subdevice.SubDeviceInfoProvider;

import app.quicksetup.subdevice.SubDeviceUtils;

import app.analytics4.Sub1gOnboardingTracker;

public class SubGMoreHelpFragment extends SubGBaseFragment<FragmentSubGMoreHelpBinding, SubGBaseViewModel> {
    /**
     * Time in milliseconds of the last accepted click; it starts at 0, so the first click always
     * passes.
     */
    private long lastClickTime = 0;

    @Override
    public SubGBaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(SubGBaseViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub_g_more_help;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Clicks under 200 ms apart are dropped. Example: taps at 1000 and 1150 keep only the
        // first; a tap at 1250 passes, since 1250 - 1000 = 250. Only accepted clicks move
        // lastClickTime.
        if (currentTime - lastClickTime < 200) {
            return;
        }
        lastClickTime = currentTime;
        switch (v.getId()) {
            case R.id.img_back:
                sharedViewModel.postEvent(20002);
                break;
            case R.id.btn_video:
                Sub1gOnboardingTracker.trackResetMoreHelpClickWatchVideo(sharedViewModel.getSubDeviceModel().value());
                SubDeviceUtils.openPairingVideo(getActivity(), sharedViewModel.getSubDeviceModel());
                break;
        }
    }

    /**
     * Given as the contact-us callback; it records a contact-us click for the current model.
     */
    private void reportHelpShown() {
        Sub1gOnboardingTracker.trackResetMoreHelpClickContactUs(sharedViewModel.getSubDeviceModel().value());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        QuickSetupUtils.setContactUsText(requireActivity(), binding.tvBottomTip, sharedViewModel.getSubDeviceModel().value(), null, this::reportHelpShown);

        ((VariousImageViewLayout) view.findViewById(R.id.iv_guide)).setStaticImageResource(SubDeviceInfoProvider.getDeviceInfo(sharedViewModel.getSubDeviceModel()).getResetLedImage());

        // INVISIBLE rather than GONE keeps the text's space in the layout for the other models.
        boolean isS200BOrD = SubDeviceUtils.isInSensorButtonModelSet(sharedViewModel.getSubDeviceModel());
        binding.textView.setVisibility(isS200BOrD ? View.VISIBLE : View.INVISIBLE);

        // Only these five models get the second note, which formats the number 3 into its string.
        if(sharedViewModel.getSubDeviceModel() == SubDeviceModel.SENSOR_T100 ||
                sharedViewModel.getSubDeviceModel() == SubDeviceModel.SENSOR_T110 ||
                sharedViewModel.getSubDeviceModel() == SubDeviceModel.BUTTON_S200B ||
                sharedViewModel.getSubDeviceModel() == SubDeviceModel.BUTTON_S200D ||
                sharedViewModel.getSubDeviceModel() == SubDeviceModel.SENSOR_T310){
            binding.ptvNote2.setVisibility(View.VISIBLE);
            binding.ptvNote2.setContent(getString(R.string.subg_qs_led_off_note_insert_battery_back, 3));
        }
    }
}
