/*
 * Lists the devices and groups a task can control and reports which one the user tapped. Device
 * and group lists arrive separately through LiveData in the activity-scoped ActionSetupViewModel.
 * Each arrival goes through updateSelection, which keeps the latest non-empty copy of each list in
 * the two selection fields and pushes both to the adapter. Devices are first narrowed by a chain
 * of predicates built from the edited smart's trigger setting. A tap looks up the matching device
 * or group, stores it back in ActionSetupViewModel and then tells the listener.
 */
package com.jaltatia.iot.view.smart.actionsetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.TitleUtils;

import app.device.filter.CategoryTypeFilter;
import app.device.filter.DevicePredicate;
import devicefilter.GenericDeviceFilter;
import app.device.filter.HubRingTriggerFilter;
import app.device.filter.HubSmartInfoTriggerFilter;
import app.device.filter.IoTCloudSupportFilter;
import app.device.filter.RobotTriggerFilter;
import app.device.filter.ThingModelIncompleteFilter;
import app.device.filter.TriggerStateFilter;

import com.jaltatia.iot.adapter.smart.SmartDeviceTaskAdapter;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.cloud.bean.smart.common.SmartTriggerSetting;
import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo;
import com.jaltatia.iot.cloud.bean.thing.common.ThingModel;
import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel;
import com.jaltatia.iot.viewmodel.smart.DeviceChooseViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TaskDeviceChooseFragment extends BaseFragment implements SmartDeviceTaskAdapter.TaskListener {

    public interface OnDeviceChooseListener {
        void onDeviceChosen();
        void onGroupChosen();
    }

    private View contentView;
    private LormeLorDetailActivity lormeLorDetailActivity;
    private OnDeviceChooseListener listener;
    private ActionSetupViewModel actionSetupViewModel;
    private DeviceChooseViewModel deviceChooseViewModel;
    private SmartDeviceTaskAdapter adapter;
    /**
     * Cached lists that outlive single emissions, so a device update does not wipe the groups
     * shown, and the reverse; they are final and are only cleared and refilled.
     */
    private final List<BaseALIoTDevice> selectedDevices = new ArrayList<>();
    private final List<GroupInfo> selectedGroups = new ArrayList<>();

    /**
     * Each call has one null argument, since onDevicesLoaded and onGroupsLoaded each pass only
     * their own list. A null or empty list leaves its cached copy untouched: a group emission of
     * two groups followed by an empty group emission still shows the two groups.
     */
    private void updateSelection(List<BaseALIoTDevice> devices, List<GroupInfo> groups) {
        // A fixed device replaces the whole list
        if (actionSetupViewModel.isDeviceFixed()) {
            BaseALIoTDevice trigger = actionSetupViewModel.getFixedDevice();
            // When the fixed device is missing, the normal device and group lists are used
            // instead.
            if (trigger != null) {
                adapter.updateItems(Collections.singletonList(trigger), null);
                return;
            }
        }

        if (devices != null && !devices.isEmpty()) {
            selectedDevices.clear();
            // Filtering runs again on every device emission, using the trigger setting as it is at
            // that moment.
            selectedDevices.addAll(filterDevices(devices));
        }
        if (groups != null && !groups.isEmpty()) {
            selectedGroups.clear();
            selectedGroups.addAll(groups);
        }
        adapter.updateItems(selectedDevices, selectedGroups);
    }

    private void observeViewModels() {
        // Both observers use the view lifecycle owner and reach updateSelection with the other
        // list passed as null.
        actionSetupViewModel.getDeviceListLiveData().observe(getViewLifecycleOwner(), this::onDevicesLoaded);
        actionSetupViewModel.getGroupListLiveData().observe(getViewLifecycleOwner(), this::onGroupsLoaded);
    }

    private void initView() {
        TitleUtils.setTitleRes((TextView) contentView.findViewById(R.id.toolbar_title), R.string.smart_action_add_tasks_control_devices_choose);

        Toolbar toolbar = contentView.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);

        // The adapter must exist before observeViewModels attaches, because updateSelection writes
        // to it; onCreateView calls initView first.
        adapter = new SmartDeviceTaskAdapter(lormeLorDetailActivity, deviceChooseViewModel);
        adapter.setListener(this);

        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(lormeLorDetailActivity));
        recyclerView.setAdapter(adapter);
    }

    private List<BaseALIoTDevice> filterDevices(@NonNull List<BaseALIoTDevice> devices) {
        final List<BaseALIoTDevice> dstDevices = new ArrayList<>();
        // The trigger's things are copied once per call into thingTrigger, and the filters receive
        // suppliers of that copy; with no trigger, or a trigger without things, they get an empty
        // list.
        final SmartTriggerSetting trigger = actionSetupViewModel.getSmartInfo().getTriggerSetting();
        final List thingTrigger = new ArrayList<>();
        if (trigger != null && trigger.getThings() != null) {
            thingTrigger.addAll(trigger.getThings());
        }
        // Filters are tested in this order, and a device is dropped at the first one that rejects
        // it; for example, a device rejected by IoTCloudSupportFilter is never passed to the other
        // seven.
        final List<DevicePredicate> filters = new ArrayList<>();
        filters.add(new IoTCloudSupportFilter());
        // ThingModelIncompleteFilter gets each device's thing model from DeviceChooseViewModel
        // through toThingModel.
        filters.add(new ThingModelIncompleteFilter(device -> toThingModel(device)));
        filters.add(new CategoryTypeFilter());
        filters.add(new GenericDeviceFilter());
        filters.add(new HubRingTriggerFilter(() -> thingTrigger));
        filters.add(new RobotTriggerFilter(() -> thingTrigger));
        filters.add(new HubSmartInfoTriggerFilter(() -> getSmartInfo(), () -> thingTrigger));
        filters.add(new TriggerStateFilter(() -> thingTrigger));
        // Keep only the devices that pass every filter
        for (final BaseALIoTDevice device : devices) {
            boolean skip = false;
            for (final DevicePredicate filter : filters) {
                if (!filter.test(device)) {
                    skip = true;
                    break;
                }
            }
            if (!skip) {
                dstDevices.add(device);
            }
        }
        // The result is a new list in the input's order; the input list is not changed.
        return dstDevices;
    }

    private ThingModel toThingModel(BaseALIoTDevice device) {
        return deviceChooseViewModel.findThingModelForDevice(device);
    }

    private SmartInfo getSmartInfo() {
        return actionSetupViewModel.getSmartInfo();
    }

    private void onNavigationClicked(View v) {
        onBackPressed();
    }

    private void onDevicesLoaded(List<BaseALIoTDevice> devices) {
        updateSelection(devices, null);
    }

    private void onGroupsLoaded(List<GroupInfo> groups) {
        updateSelection(null, groups);
    }

    public void setListener(OnDeviceChooseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDeviceSelected(ThingInfo thingInfo) {
        // Devices are looked up by thing name; a null thingInfo passes a null id to getDevice.
        String deviceId = thingInfo != null ? thingInfo.getThingName() : null;
        actionSetupViewModel.setSelectedDevice(actionSetupViewModel.getDevice(deviceId));
        if (listener != null) {
            listener.onDeviceChosen();
        }
    }

    @Override
    public void onGroupSelected(GroupInfo groupInfo) {
        // Unlike onDeviceSelected, groupInfo is used without a null check, so it must be non-null.
        actionSetupViewModel.setSelectedGroup(actionSetupViewModel.findGroup(groupInfo.getId()));
        if (listener != null) {
            listener.onGroupChosen();
        }
    }

    @Override
    public boolean onBackPressed() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStackImmediate();
        }
        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_smart_task_item_add_list_card_ui, container, false);

        // The cast requires the host to be a LormeLorDetailActivity; any other activity makes it
        // throw ClassCastException.
        lormeLorDetailActivity = (LormeLorDetailActivity) getActivity();
        if (lormeLorDetailActivity == null) {
            navigateBack();
        }

        setHasOptionsMenu(true);

        actionSetupViewModel = ViewModelProviders.of(lormeLorDetailActivity).get(ActionSetupViewModel.class);
        deviceChooseViewModel = ViewModelProviders.of(lormeLorDetailActivity).get(DeviceChooseViewModel.class);

        // initView runs before observeViewModels so that the adapter exists when the first
        // emission arrives.
        initView();
        observeViewModels();

        return contentView;
    }
}
