/*
 * Picker for choosing a saved device as a rule condition. newInstance packs the preselected id,
 * title, rule building type and an optional device filter into the arguments. onCreate decodes the
 * filter; then fetchDevices reads the saved devices and applies it, and wrapItems marks each item
 * selectable or not for the rule type. The adapter is a SensorPickerListAdapter seeded with the
 * preselected id.
 */
package com.jaltatia.hellotp.features.device.devicepicker;

import android.os.Bundle;

import com.jaltatia.hellotp.features.device.filter.DeviceListFilter;
import com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps.RuleBuildingType;
import com.jaltatia.hellotp.util.JsonExtras;
import com.midetec.iot.devices.DeviceContext;

import picker.DevicePickerItem;

import java.util.ArrayList;
import java.util.List;

public class ConditionDevicePickerFragment extends AbstractDevicePickerFragment<DeviceContext> {
    private DeviceListFilter deviceFilter;

    /**
     * Runs in onCreate, before onCreateView calls fetchDevices, so the filter is in place when
     * devices are fetched.
     */
    private void loadDeviceFilter() {
        this.deviceFilter = (DeviceListFilter) JsonExtras.getJsonFromBundle(getArguments(), "EXTRA_DEVICE_LIST_FILTER", DeviceListFilter.class);
    }

    /**
     * Returns null when there are no arguments or no stored type. valueOf throws
     * IllegalArgumentException unless the stored string equals a constant name.
     */
    private RuleBuildingType getRuleBuildingType() {
        if (getArguments() == null) {
            return null;
        }
        String value = getArguments().getString("EXTRA_RULE_BUILDING_TYPE");
        if (value == null) {
            return null;
        }
        return RuleBuildingType.valueOf(value);
    }

    private String getTitleText() {
        if (getArguments() == null) {
            return "";
        }
        return getArguments().getString("EXTRAS_TITLE_TEXT", "");
    }

    /**
     * A null filter or type is left out, so the getters later return null for it; the title and
     * selected id are stored even when null.
     */
    public static ConditionDevicePickerFragment newInstance(String selectedDevice, String titleText, RuleBuildingType type, DeviceListFilter deviceListFilter) {
        ConditionDevicePickerFragment fragment = new ConditionDevicePickerFragment();
        Bundle args = new Bundle();
        if (deviceListFilter != null) {
            JsonExtras.putJsonBundle(args, "EXTRA_DEVICE_LIST_FILTER", deviceListFilter);
        }

        if (type != null) {
            args.putString("EXTRA_RULE_BUILDING_TYPE", type.getValue());
        }

        args.putString("EXTRAS_TITLE_TEXT", titleText);
        args.putString("EXTRA_ITEM_ID", selectedDevice);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    List fetchDevices() {
        List<DeviceContext> devices = app.getAppManager().getSavedDevices();
        // Without a filter every saved device is listed.
        if (deviceFilter != null) {
            devices = deviceFilter.filter(devices);
        }

        return devices;
    }

    @Override
    AbstractDevicePickerAdapter createAdapter() {
        return new SensorPickerListAdapter(getActivity(), items, getStringArgument("EXTRA_ITEM_ID"));
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        if (toolbar != null) {
            String text = getTitleText();

            toolbar.setTitle(text);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadDeviceFilter();
    }

    @Override
    List wrapItems(List devices) {
        final RuleBuildingType type = getRuleBuildingType();
        items = new ArrayList<DevicePickerItem>();

        for (DeviceContext device : (List<DeviceContext>) devices) {
            DevicePickerItem item = DevicePickerItem.create(device, imageResolver);
            item.setSelectable(DevicePickerItem.isSelectable(device, type));
            items.add(item);
        }

        return items;
    }
}
