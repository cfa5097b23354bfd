/*
 * Shows the last screen of power-strip quick setup. It obtains a firmware view model through a
 * factory built from the device's MD5 id, scoped to this fragment. Its bottom button closes the
 * whole hosting activity.
 */
package com.jaltatia.iot.view.quicksetup.plug.powerstrip;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import app.accessibility.AccessibilityActions;

import com.jaltatia.iot.databinding.LayoutPowerStripFinishSetupBinding;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.viewmodel.quicksetup.QsFirmwareViewModel;
import com.jaltatia.kasa_android.R;

public class PowerStripFinishSetupFragment extends PowerStripBaseFragment  {
    private QsFirmwareViewModel firmwareViewModel;

    @Override
    int getLayoutId() {
        return R.layout.layout_power_strip_finish_setup;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The factory is keyed by the MD5 device id held in the shared setup view model.
        IoTViewModelFactory viewModelFactory = new IoTViewModelFactory(this, viewModel.getDeviceIdMD5());
        //firmware
        firmwareViewModel = ViewModelProviders.of(this, viewModelFactory).get(QsFirmwareViewModel.class);

        ((LayoutPowerStripFinishSetupBinding) binding).bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the activity instead of popping the fragment, so the whole setup flow
                // closes at once.
                requireActivity().finish();
            }
        });

        // Marks the subtitle as a heading for accessibility navigation.
        AccessibilityActions.markAsHeading(
            ((LayoutPowerStripFinishSetupBinding) binding).subtitleView, true);
    }
}
