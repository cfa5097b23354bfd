/*
 * Builds the device picker list for smart plugs, bulbs and dimmable lights, grouped under section
 * headers. fetchDevices asks the device manager for a fixed set of device types, sorts them with
 * DeviceContextComparator and, when a filter has been set, returns what the filter gives back.
 * onCreateView runs the superclass setup, fetches the devices again to count them into sections,
 * and wraps the existing adapter in a sectioned adapter that shows the headers. setDeviceFilter
 * has to be called before onCreateView for the filter to affect the section counts.
 */
package com.jaltatia.hellotp.features.device.devicepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.device.DeviceSections;
import com.jaltatia.hellotp.features.device.base.BaseDeviceSectionedAdapter;
import com.jaltatia.hellotp.features.device.filter.AbstractDeviceListFilter;
import com.jaltatia.hellotp.ui.adapter.SimpleSectionedRecyclerViewAdapter;
import com.midetec.iot.devices.DeviceContext;

import picker.DevicePickerItem;

import app.discovery.DeviceContextComparator;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SmartDevicePickerFragment extends AbstractDevicePickerFragment<DeviceContext> {

    private SimpleSectionedRecyclerViewAdapter sectionedAdapter;
    /**
     * Null means no filtering, and fetchDevices returns the sorted list unchanged.
     */
    private AbstractDeviceListFilter deviceFilter;

    /**
     * The id is stored under "EXTRA_ITEM_ID", and createAdapter reads it back from there as the
     * selected device id.
     */
    public static SmartDevicePickerFragment newInstance(String id) {
        final Bundle args = new Bundle();
        args.putString("EXTRA_ITEM_ID", id);
        final SmartDevicePickerFragment fragment = new SmartDevicePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    List<DeviceContext> fetchDevices() {
        // Only devices whose type is in this list can show up in the picker, so a new device type
        // must be added here to be pickable.
        final List<String> deviceTypes = new ArrayList<>();
        deviceTypes.add("IOT.SMARTPLUGSWITCH");
        deviceTypes.add("IOT.SMARTBULB");
        deviceTypes.add("IOT.ROUTER.DEVICE_TEMPERATURE_DIMMABLE_LIGHT");
        deviceTypes.add("IOT.ROUTER.DEVICE_DIMMABLE_LIGHT");
        deviceTypes.add("IOT.ROUTER.DEVICE_COLORED_DIMMABLE_LIGHT");
        //Add range extender device
        deviceTypes.add("IOT.BRIVALOR.SMARTPLUG");
        final List<DeviceContext> devices = application.getDeviceManager().getDevicesByTypes(deviceTypes);
        // In the order of the section headers that onCreateView counts from them.
        Collections.sort(devices, new DeviceContextComparator());
        // The filter runs after sorting, and whatever list the filter returns is used as it
        // stands.
        if (deviceFilter != null) {
            return deviceFilter.filter(devices);
        } else {
            return devices;
        }
    }

    @Override
    AbstractDevicePickerAdapter createAdapter() {
        // This passes the items field, which wrapItems replaces with a new list on each call, so
        // the adapter holds whichever list is current when it is created.
        return new SmartDevicePickerListAdapter(getActivity(), items, getStringArgument
            ("EXTRA_ITEM_ID"));
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // If the superclass leaves the toolbar null, the title is simply not set.
        if (toolbar != null) {
            toolbar.setTitle(StringIds.device_picker_title);
        }

    }

    /**
     * This only takes effect on the next fetchDevices call, so sections that were already built
     * are not recounted.
     */
    public void setDeviceFilter(AbstractDeviceListFilter deviceFilter) {
        this.deviceFilter = deviceFilter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
        savedInstanceState) {
        // The superclass result is discarded, and the method returns the rootView field instead.
        super.onCreateView(inflater, container, savedInstanceState);
        final DeviceSections sections = new DeviceSections(this.getActivity().getResources());
        // fetchDevices is called again here, so the device manager is queried anew and the counts
        // come from the sorted, filtered list.
        sections.countContexts(fetchDevices());
        final List<SimpleSectionedRecyclerViewAdapter.SectionedItem> sectionList = sections
            .getSections();
        // The sectioned adapter is created once per fragment instance. A recreated view reuses it
        // with new sections, and it keeps wrapping the adapter it was built with.
        if (sectionedAdapter == null) {
            sectionedAdapter =
                new BaseDeviceSectionedAdapter(getActivity(), LayoutRes2.view_device_header_list_item,
                    adapter);
        }
        sectionedAdapter.setSections(sectionList.toArray(new
            SimpleSectionedRecyclerViewAdapter.SectionedItem[sectionList.size()]));
        sectionedAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(sectionedAdapter);
        return rootView;
    }

    @Override
    List<DevicePickerItem> wrapItems(List<DeviceContext> devices) {
        // Each call replaces the items field with a fresh list instead of appending, and returns
        // that same list. An empty device list gives an empty items list.
        items = new ArrayList<>();
        for (final DeviceContext device : devices) {
            final DevicePickerItem item = DevicePickerItem.create(device, imageResolver);
            items.add(item);
        }
        return items;
    }
}
