/*
 * Lists motion sensors, contact sensors and door locks as picker rows for SensorPickerListAdapter,
 * preselecting the id passed to newInstance. Unlike the notification picker, it includes no
 * cameras, no category rows and no section headers.
 */
package com.jaltatia.hellotp.features.device.devicepicker;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.midetec.iot.devices.DeviceContext;

import picker.DevicePickerItem;

import app.resources4.StringIds;

import java.util.ArrayList;
import java.util.List;

public class SensorPickerFragment extends AbstractDevicePickerFragment<DeviceContext> {

    public static SensorPickerFragment newInstance(String selectedDeviceDeviceId) {
        Bundle args = new Bundle();
        args.putString("EXTRA_ITEM_ID", selectedDeviceDeviceId);

        SensorPickerFragment fragment = new SensorPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public List fetchDevices() {
        List deviceTypes = new ArrayList();
        deviceTypes.add("IOT.ROUTER.DEVICE_MOTION_SENSOR");
        deviceTypes.add("IOT.ROUTER.DEVICE_CONTACT_SENSOR");
        deviceTypes.add("IOT.ROUTER.DEVICE_DOOR_LOCK");
        // The query is limited to these three type strings.
        return application.getDeviceManager().getDevicesByTypes(deviceTypes);
    }

    @Override
    AbstractDevicePickerAdapter createAdapter() {
        return new SensorPickerListAdapter(getActivity(), items, getStringArgument("EXTRA_ITEM_ID"));
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        if (toolbar != null) {
            toolbar.setTitle(StringIds.sensor_picker_title);
        }
    }

    @Override
    List wrapItems(List<DeviceContext> list) {
        items = new ArrayList<>();
        for(DeviceContext device : list) {
            // No supported flag is set on these rows, unlike the device rows in the group picker.
            DevicePickerItem item = DevicePickerItem.createForDevice(device, imageResolver);
            items.add(item);
        }
        return items;
    }

}
