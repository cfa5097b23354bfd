/*
 * A hub device info screen that adds a list of the hub's child devices below the settings provided
 * by DeviceInfoSettingFragment. After the parent has set up the view, the children are fetched
 * from the device manager. With none, the connected camera section is hidden; otherwise the
 * children fill the recycler view, with a divider drawable between rows.
 */
package com.jaltatia.hellotp.features.devicesettings.hub.deviceinfo;

import app.core.AppController;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.devicesettings.common.deviceinfosetting.DeviceInfoSettingFragment;
import com.jaltatia.hellotp.ui.adapter.decoration.DividerItemDecoration;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import java.util.Collections;
import java.util.List;

public class DorviDorDeviceInfoFragment extends DeviceInfoSettingFragment {

    /**
     * Returns an empty list when the inherited hub context is null or when the child list is null
     * or empty, so callers need only test isEmpty.
     */
    private List<DeviceContext> getCameraList() {
        if (deviceContext == null) {
            return Collections.emptyList();
        }

        List<DeviceContext> cameras = AppController.getInstance()
                .getDeviceManager()
                .getChildDevices(deviceContext);

        if (cameras == null || cameras.isEmpty()) {
            return Collections.emptyList();
        }

        return cameras;
    }

    public static DorviDorDeviceInfoFragment newInstance(DeviceContext deviceContext) {
        Bundle arguments = new Bundle();
        // The id goes under the key "EXTRA_KEY_DEVICE_ID", and deviceContext is dereferenced here,
        // so it must not be null.
        arguments.putString("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        DorviDorDeviceInfoFragment fragment = new DorviDorDeviceInfoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes2.fragment_hub_device_info_setting;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final List<DeviceContext> cameras = getCameraList();
        // Returning early leaves the recycler view without an adapter, since the section holding
        // it is hidden.
        if (cameras.isEmpty()) {
            LinearLayout connectedCameraSection = view.findViewById(ViewIds.connected_camera_section);
            connectedCameraSection.setVisibility(View.GONE);
            return;
        }
        RecyclerView recyclerView = view.findViewById(ViewIds.camera_recycler_view);
        recyclerView.setAdapter(new DorviDorDeviceInfoAdapter(cameras));

        recyclerView.addItemDecoration(new DividerItemDecoration(
                getActivity(),
                LinearLayoutManager.VERTICAL,
                DrawableIds.list_divider_with_margin_20));
    }
}
