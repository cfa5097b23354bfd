/*
 * Reuses the outdoor camera detail screen with its own layout and adds a battery status view. That
 * view is looked up once the view is created and bound to the inherited device on every resume.
 */
package com.jaltatia.hellotp.features.device.detail.camera.hubchild;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.hellotp.features.device.detail.camera.outdoor.OutdoorCameraDetailFragment;
import com.jaltatia.hellotp.features.device.devicelist.item.camera.CameraBatteryStatusView;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class DorviDorChildDetailFragment extends OutdoorCameraDetailFragment {
    private CameraBatteryStatusView batteryStatusView;

    /**
     * Puts only the device id and the watch-live flag in the arguments bundle, not the device
     * context itself.
     */
    public static DorviDorChildDetailFragment newInstance(DeviceContext deviceContext, boolean isWatchLive) {
        Bundle args = new Bundle();
        args.putString("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        args.putBoolean("EXTRA_IS_WATCH_LIVE", isWatchLive);
        DorviDorChildDetailFragment fragment = new DorviDorChildDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes2.fragment_camera_hub_child_detail;
    }

    @Override
    public void onResume() {
        super.onResume();
        // findViewById returns null when the layout lacks this id, so binding is skipped rather
        // than failing.
        if (batteryStatusView != null) {
            batteryStatusView.bindDevice(device);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        batteryStatusView = view.findViewById(ViewIds.view_camera_battery);
    }

}
