/*
 * Declares the hub firmware-update step of sub-device quick setup on top of SubGBaseFragment and
 * supplies the layout resource for this step. Its other overrides only defer to the base class or
 * do nothing.
 */
package com.jaltatia.iot.view.quicksetup.sub;

import android.os.Bundle;
import android.view.View;

import com.jaltatia.iot.databinding.FragmentSubGHubFirmwareUpdateBinding;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGHubFirmwareUpdateViewModel;
import com.jaltatia.kasa_android.R;

public class SubGHubFirmwareUpdateFragment extends SubGBaseFragment<FragmentSubGHubFirmwareUpdateBinding, SubGHubFirmwareUpdateViewModel> {
    @Override
    public SubGHubFirmwareUpdateViewModel createViewModel() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub_g_hub_firmware_update;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

    }
}
