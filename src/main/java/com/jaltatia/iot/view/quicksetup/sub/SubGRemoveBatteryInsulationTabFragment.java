/*
 * Shows the step where the battery insulation is removed, using an image chosen for the current
 * sub-device model from the shared view model. A boolean argument read in onCreate decides where
 * next leads: the LED status check when it is true, the pairing-mode step otherwise. Back posts an
 * event to the shared view model.
 */
package com.jaltatia.iot.view.quicksetup.sub;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.jaltatia.iot.databinding.FragmentSubgRemoveBatteryInsulationTabBinding;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel;
import com.jaltatia.kasa_android.R;

import app.quicksetup.subdevice.SubDeviceInfoProvider;

public class SubGRemoveBatteryInsulationTabFragment extends SubGBaseFragment<FragmentSubgRemoveBatteryInsulationTabBinding, SubGBaseViewModel> {

    /**
     * Defaults to false, so a fragment created without arguments sends next to the pairing-mode
     * step.
     */
    private Boolean checkLedDirectly = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subg_remove_battery_insulation_tab;
    }

    @Override
    public SubGBaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(SubGBaseViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getBoolean returns false when the key is missing, so a bundle without this
            // key keeps the same default.
            checkLedDirectly = getArguments().getBoolean("isCheckLedDirectly");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvTitle.setText(getString(R.string.quicksetup_first_introduce_title).replace("Kasa", "Tapo"));
    }

    @Override
    public void onResume() {
        super.onResume();
        updateDynamicImage();
    }

    private void updateDynamicImage() {
        // Called from onResume, so the image is set again, together with the view lifecycle owner,
        // each time the screen returns.
        binding.variousImageLayout.setDynamicImageResource(getViewLifecycleOwner(),
                SubDeviceInfoProvider.getDeviceInfo(sharedViewModel.getSubDeviceModel()).getRemoveBatteryImage());
    }

    @Override
    public void onClick(View view) {
        // Clicks on views other than these two match no case and do nothing.
        switch (view.getId()) {
            case R.id.btn_next:
                activityCallback.showFragment(checkLedDirectly ? "SubGCheckLEDStatusFragment.TAG" : "SubGEnablePairingModeFragment.TAG", null);
                break;
            case R.id.img_back:
                sharedViewModel.postEvent(20002);
                break;
        }
    }

}
