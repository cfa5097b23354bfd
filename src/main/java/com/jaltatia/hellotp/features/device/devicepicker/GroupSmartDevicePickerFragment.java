/*
 * Builds a picker list that puts device groups first, sorted with DeviceGroupAliasComparator, and
 * then the saved devices, narrowed by a DeviceListFilter when one is passed in the arguments.
 * newInstance packs the preselected id, the filter as JSON and the rule building type into the
 * fragment arguments, and onCreate reads the filter back. fetchDevices supplies the combined list,
 * and wrapItems turns each entry into a DevicePickerItem. onCreateView records one DeviceType per
 * entry, in the same order, to build the section headers. Each group entry is typed as GROUPS, and
 * device rows also get a supported flag for the current rule building type.
 */
package com.jaltatia.hellotp.features.device.devicepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.jaltatia.hellotp.features.device.DeviceSections;
import com.jaltatia.hellotp.features.device.base.BaseDeviceSectionedAdapter;
import com.jaltatia.hellotp.features.device.filter.DeviceListFilter;
import com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps.RuleBuildingType;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.adapter.SimpleSectionedRecyclerViewAdapter;
import com.jaltatia.hellotp.util.JsonExtras;
import com.midetec.devicegroups.model.DeviceGroup;
import com.midetec.iot.devices.DeviceContext;

import app.devicegroup.DeviceGroupAliasComparator;
import app.devicegroup.DeviceGroupManager;

import picker.DevicePickerItem;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupSmartDevicePickerFragment extends AbstractDevicePickerFragment<Object> {

    /**
     * Read from the arguments in onCreate; while null, saved devices are shown unfiltered.
     */
    private DeviceListFilter deviceListFilter;
    /**
     * Created once and kept when the view is recreated; it wraps the base adapter and adds the
     * section headers on top of it.
     */
    private SimpleSectionedRecyclerViewAdapter sectionedAdapter;

    public static GroupSmartDevicePickerFragment newInstance(String selectedDeviceDeviceId,
                                                              RuleBuildingType ruleBuildingType,
                                                              DeviceListFilter deviceListFilter) {
        Bundle args = new Bundle();
        args.putString("EXTRA_ITEM_ID", selectedDeviceDeviceId);
        // A null filter leaves the key out of the arguments entirely.
        if (deviceListFilter != null) {
            JsonExtras.putJsonBundle(args, "EXTRA_DEVICE_LIST_FILTER", deviceListFilter);
        }
        if (ruleBuildingType != null) {
            // Stored as its string value; getRuleBuildingType converts it back with
            // RuleBuildingType.valueOf.
            args.putString("EXTRA_RULE_BUILDING_TYPE", ruleBuildingType.getValue());
        }


        GroupSmartDevicePickerFragment fragment = new GroupSmartDevicePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    List fetchDevices() {
        List deviceList = new ArrayList();

        List sortedGroupList = getSortedGroups();
        List filteredSavedDevices = getFilteredSavedDevices();

        // Groups go before devices, and getDeviceTypes walks the list in this same order, so the
        // counted types line up with the rows.
        deviceList.addAll(sortedGroupList);
        deviceList.addAll(filteredSavedDevices);

        return deviceList;
    }

    @Override
    AbstractDevicePickerAdapter createAdapter() {
        return new GroupSmartDevicePickerListAdapter(getActivity(), items, getStringArgument("EXTRA_ITEM_ID"));
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        if (toolbar != null) {
            toolbar.setTitle(StringIds.smart_action_select_device_or_group_title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView in the fragment lifecycle, so the filter is already
        // set when onCreateView reaches fetchDevices through getDeviceTypes.
        loadDeviceListFilter();
    }

    /**
     * Loads any filters that were applied
     */
    private void loadDeviceListFilter() {
        deviceListFilter = (DeviceListFilter) JsonExtras.getJsonFromBundle(getArguments(), "EXTRA_DEVICE_LIST_FILTER",
                DeviceListFilter.class);
    }

    private List getFilteredSavedDevices() {
        List filteredDevices = app.getAppManager().getSavedDevices();
        if (deviceListFilter != null) {
            filteredDevices = deviceListFilter.filter(filteredDevices);
        }
        return filteredDevices;
    }

    private RuleBuildingType getRuleBuildingType() {
        return getArguments() == null ? null :
                RuleBuildingType.valueOf(getArguments().getString("EXTRA_RULE_BUILDING_TYPE"));
    }

    private List getSortedGroups() {
        DeviceGroupManager deviceGroupManager =
                (DeviceGroupManager) app.getDependencyContainer().get(DeviceGroupManager.class);
        List sortedGroupList = deviceGroupManager.listGroups();
        // Sorts the list returned by listGroups in place, ordering groups by alias.
        Collections.sort(sortedGroupList, new DeviceGroupAliasComparator());
        return sortedGroupList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // DeviceSections is given one DeviceType per row, in list order, and its getSections
        // result becomes the header set of the sectioned adapter.
        DeviceSections deviceSections = new DeviceSections(getActivity().getResources());
        List deviceTypes = getDeviceTypes();
        deviceSections.countTypes(deviceTypes);
        List<SimpleSectionedRecyclerViewAdapter.SectionedItem> sectionList = deviceSections.getSections();
        // The adapter is reused when the view is recreated; only its sections are replaced below.
        if (sectionedAdapter == null) {
            sectionedAdapter =
                    new BaseDeviceSectionedAdapter(getActivity(), LayoutRes2.view_device_header_list_item, adapter);
        }

        sectionedAdapter.setSections(
                sectionList.toArray(new SimpleSectionedRecyclerViewAdapter.SectionedItem[sectionList.size()]));
        // Refreshes the header layout after the sections change, before the adapter is attached to
        // the list.
        sectionedAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(sectionedAdapter);
        return rootView;
    }

    private List getDeviceTypes() {
        List deviceTypes = new ArrayList();
        // Fetches the list again instead of reusing items, so the types reflect the groups and
        // saved devices at view creation time.
        List deviceList = fetchDevices();
        // An entry that is neither a group nor a device adds no type, and wrapItems also skips
        // such entries, so type counts stay aligned with rows.
        for (Object device : deviceList) {
            if (device instanceof DeviceGroup) {
                deviceTypes.add(DeviceType.GROUPS);
            } else if (device instanceof DeviceContext) {
                DeviceContext childDevice = (DeviceContext) device;
                deviceTypes.add(DeviceType.getDeviceTypeFrom(childDevice));
            }
        }

        return deviceTypes;
    }

    @Override
    List wrapItems(List list) {
        // Replaces the items field with a new list on each call and also returns it.
        items = new ArrayList<>();
        DevicePickerItem item;
        RuleBuildingType ruleBuildingType = getRuleBuildingType();

        for (Object device : list) {
            item = null;
            if (device instanceof DeviceGroup) {
                item = DevicePickerItem.createForGroup((DeviceGroup) device, getContext());
            } else if (device instanceof DeviceContext) {
                DeviceContext deviceContext = (DeviceContext) device;
                item = DevicePickerItem.createForDevice(deviceContext, imageResolver);
                // Only device rows get a supported flag, based on the device and the rule building
                // type returned by getRuleBuildingType.
                item.setSupported(DevicePickerItem.isSupportedFor(deviceContext, ruleBuildingType));
            }
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }
}
