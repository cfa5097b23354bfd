/*
 * Lists notification sources in two sections. First comes one synthetic entry for each sensor
 * category that has at least one device, then each individual contact sensor, motion sensor, door
 * lock and camera. The category entries come from DeviceContextFactory in a fixed order: lock,
 * contact sensor, motion sensor, camera. onCreateView places the second header right after them,
 * and wrapItems turns every entry into a notification picker item.
 */
package com.jaltatia.hellotp.features.device.devicepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.jaltatia.hellotp.features.device.base.BaseDeviceSectionedAdapter;
import com.jaltatia.hellotp.ui.adapter.SimpleSectionedRecyclerViewAdapter;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceCategory;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import picker.DevicePickerItem;

import java.util.ArrayList;
import java.util.List;

import notifications.DeviceContextFactory;

public class NotificationDevicePickerFragment extends AbstractDevicePickerFragment<DeviceContext> {
    private SimpleSectionedRecyclerViewAdapter sectionedAdapter;

    public static NotificationDevicePickerFragment newInstance(String selectedItemId) {
        Bundle args = new Bundle();
        args.putString("EXTRA_ITEM_ID", selectedItemId);

        NotificationDevicePickerFragment fragment = new NotificationDevicePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    List fetchDevices() {
        //build device type items
        List deviceTypeList = buildDeviceTypeItems(getSensorDevices());
        //add individual devices
        deviceTypeList.addAll(getSensorDevices());
        return deviceTypeList;
    }

    @Override
    AbstractDevicePickerAdapter createAdapter() {
        return new NotificationDevicePickerAdapter(getActivity(), items, getStringArgument("EXTRA_ITEM_ID"));
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        if (toolbar != null) {
            toolbar.setTitle(StringIds.device_picker_title);
        }
    }

    private List buildDeviceTypeItems(List<DeviceContext> deviceList) {
        List deviceTypeList = new ArrayList();
        //add a device type item for each sensor type present
        if (hasDeviceOfType("IOT.ROUTER.DEVICE_DOOR_LOCK", deviceList)) {
            deviceTypeList.add(DeviceContextFactory.createDeviceContext(DeviceCategory.DEVICE_LOCK, getActivity()));
        }
        if (hasDeviceOfType("IOT.ROUTER.DEVICE_CONTACT_SENSOR", deviceList)) {
            deviceTypeList.add(DeviceContextFactory.createDeviceContext(DeviceCategory.DEVICE_CONTACT_SENSOR, getActivity()));
        }
        if (hasDeviceOfType("IOT.ROUTER.DEVICE_MOTION_SENSOR", deviceList)) {
            deviceTypeList.add(DeviceContextFactory.createDeviceContext(DeviceCategory.DEVICE_MOTION_SENSOR, getActivity()));
        }
        if (hasDeviceOfType("IOT.IPCAMERA", deviceList)) {
            deviceTypeList.add(DeviceContextFactory.createDeviceContext(DeviceCategory.DEVICE_CAMERA, getActivity()));
        }
        return deviceTypeList;
    }

    /**
     * These four type strings are the same ones buildDeviceTypeItems tests, so every returned
     * device can fall under one category row.
     */
    private List<DeviceContext> getSensorDevices() {
        List<String> deviceCategories = new ArrayList<>();
        deviceCategories.add("IOT.ROUTER.DEVICE_CONTACT_SENSOR");
        deviceCategories.add("IOT.ROUTER.DEVICE_MOTION_SENSOR");
        deviceCategories.add("IOT.ROUTER.DEVICE_DOOR_LOCK");
        deviceCategories.add("IOT.IPCAMERA");
        return application.getDeviceManager().getDevicesByTypes(deviceCategories);
    }

    private boolean hasDeviceOfType(String deviceType, List<DeviceContext> deviceList) {
        for (DeviceContext device : deviceList) {
            // Compared without regard to case, so a type string that differs only in case still
            // counts.
            if (device.getDeviceType().equalsIgnoreCase(deviceType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Hides the divider view in the inflated root layout.
        rootView.findViewById(ViewIds.divider).setVisibility(View.GONE);
        List sectionList = new ArrayList();
        SimpleSectionedRecyclerViewAdapter.SectionedItem deviceTypeSections =
                new SimpleSectionedRecyclerViewAdapter.SectionedItem(0,
                        getResources().getString(StringIds.notification_device_types_uppercase));
        SimpleSectionedRecyclerViewAdapter.SectionedItem individualSensorSections =
                new SimpleSectionedRecyclerViewAdapter.SectionedItem(buildDeviceTypeItems(getSensorDevices()).size(),
                        getResources().getString(StringIds.notification_individual_sensors_uppercase));
        sectionList.add(deviceTypeSections);
        sectionList.add(individualSensorSections);
        // Reused across view recreation; only its sections are reset below.
        if (sectionedAdapter == null) {
            sectionedAdapter =
                    new BaseDeviceSectionedAdapter(getActivity(), LayoutRes2.view_device_header_list_item, adapter);
        }
        sectionedAdapter.setSections((SimpleSectionedRecyclerViewAdapter.SectionedItem[]) sectionList.toArray(
                new SimpleSectionedRecyclerViewAdapter.SectionedItem[sectionList.size()]));
        sectionedAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(sectionedAdapter);
        return rootView;
    }

    @Override
    List wrapItems(List<DeviceContext> list) {
        items = new ArrayList<>();
        for (DeviceContext device : list) {
            DevicePickerItem item = DevicePickerItem.createForNotification(device, imageResolver);
            items.add(item);
        }
        return items;
    }
}
