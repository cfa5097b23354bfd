/*
 * Lists the devices that can be chosen for a smart condition and passes the user's pick back
 * through a shared view model. The view model's device list LiveData feeds refreshDevices, which
 * runs each device through a chain of predicates and hands the survivors to the adapter. Some
 * predicates read the actions and triggers already set in the view model's SmartInfo, so the list
 * depends on what the rule holds so far. Tapping a row stores the matching device as the
 * selection, then tells the registered ChooseListener.
 */
package com.jaltatia.iot.view.smart.actionsetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityAnnouncer;

import com.jaltatia.iot.adapter.smart.SmartDeviceTriggerAdapter;
import com.jaltatia.iot.cloud.bean.smart.common.LormeLor;
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction;
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger;
import com.jaltatia.iot.cloud.bean.smart.common.SmartTriggerSetting;
import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo;
import com.jaltatia.iot.cloud.bean.thing.common.ThingModel;
import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel;
import com.jaltatia.iot.viewmodel.smart.DeviceChooseViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseFragment;

import app.device.filter.DevicePredicate;
import app.device.filter.DeviceStatusFilter;
import app.device.filter.HubActionStateFilter;
import app.device.filter.HubRingActionFilter;
import app.device.filter.IoTCloudSupportFilter;
import app.device.filter.KasaEnergyFilter;
import app.device.filter.KasaPlugFilter;
import app.device.filter.ProtocolSwitchActionFilter;
import app.device.filter.RobotActionFilter;
import app.device.filter.SecondaryCategoryFilter;
import app.device.filter.ThingModelEventFilter;
import app.device.filter.TriggerStateFilter;

import java.util.ArrayList;
import java.util.List;

public class ConditionDeviceChooseFragment extends BaseFragment
        implements SmartDeviceTriggerAdapter.TriggerListener {

    /**
     * Set only when the host is LormeLorDetailActivity; otherwise setup stops early and this, the
     * adapter and both view models stay null.
     */
    private LormeLorDetailActivity activity;
    private SmartDeviceTriggerAdapter adapter;
    private View rootView;
    private ActionSetupViewModel actionSetupViewModel;
    /**
     * Optional; when it is null, a selection is still stored in the view model but nobody is
     * notified.
     */
    private ChooseListener listener;
    private DeviceChooseViewModel deviceChooseViewModel;

    private final View.OnClickListener navigateBack = v -> {
        onBackPressed();
    };

    /**
     * Needs rootView and activity already set, so it runs only from onCreateView after the host
     * check.
     */
    private void initView() {
        AccessibilityAnnouncer.setAccessibleText((TextView) rootView.findViewById(R.id.toolbar_title), R.string.smart_action_add_tasks_control_devices_choose);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(navigateBack);
        adapter = new SmartDeviceTriggerAdapter(activity);
        adapter.setListener(this);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Null or empty input gives an empty list, so the adapter is cleared rather than left showing
     * stale rows.
     */
    private List<BaseALIoTDevice> filterDevices(List<BaseALIoTDevice> devices) {
        List<BaseALIoTDevice> result = new ArrayList<>();
        if (devices == null || devices.isEmpty()) {
            return result;
        }
        // The current actions and triggers are copied once per call, so every supplier below
        // returns the same list while the devices are checked.
        LormeLor lormeLor = actionSetupViewModel.getSmartInfo().getActionSetting();
        List<SmartThingAction> actionThings = new ArrayList<>();
        if (lormeLor != null && lormeLor.getThings() != null) {
            actionThings.addAll(lormeLor.getThings());
        }

        SmartTriggerSetting smartTrigger = actionSetupViewModel.getSmartInfo().getTriggerSetting();
        List<SmartThingTrigger> triggerThings = new ArrayList<>();
        if (smartTrigger != null && smartTrigger.getThings() != null) {
            triggerThings.addAll(smartTrigger.getThings());
        }

        // A device is listed only if every predicate accepts it
        List<DevicePredicate> predicateList = new ArrayList<>();
        predicateList.add(new IoTCloudSupportFilter());
        predicateList.add(new ThingModelEventFilter(this::resolveThingModel));
        predicateList.add(new SecondaryCategoryFilter());
        predicateList.add(new HubRingActionFilter(() -> actionThings));
        predicateList.add(new DeviceStatusFilter());
        predicateList.add(new ProtocolSwitchActionFilter(() -> actionThings));
        predicateList.add(new RobotActionFilter(() -> actionThings));
        predicateList.add(new HubActionStateFilter(this::getSmartInfo, () -> actionThings));
        predicateList.add(new TriggerStateFilter(() -> triggerThings));
        predicateList.add(new KasaEnergyFilter());

        new KasaPlugFilter.DisabledKasaPlugFilter();

        // The labelled continue drops a device at its first rejecting predicate, so later
        // predicates are not run for it. With three devices where only the second fails
        // KasaEnergyFilter, the result holds the first and third in their input order.
        DEVICE_LOOP: for (BaseALIoTDevice device : devices) {
            for (DevicePredicate predicate : predicateList) {
                if (!predicate.test(device)) {
                    continue DEVICE_LOOP;
                }
            }
            result.add(device);
        }

        return result;
    }

    private void observeDevices() {
        // Bound to the view's lifecycle, so the observer is removed when the view is destroyed and
        // a new view does not add a second one.
        actionSetupViewModel.getDeviceListLiveData().observe(getViewLifecycleOwner(), this::refreshDevices);
    }

    /**
     * Lets ThingModelEventFilter look up a device's thing model through the activity-scoped view
     * model.
     */
    private ThingModel resolveThingModel(BaseALIoTDevice baseALIoTDevice) {
        return deviceChooseViewModel.findThingModelForDevice(baseALIoTDevice);
    }

    private SmartInfo getSmartInfo() {
        return actionSetupViewModel.getSmartInfo();
    }

    /**
     * Every new list is refiltered in full, since the actions and triggers the filters read may
     * have changed between updates.
     */
    private void refreshDevices(List<BaseALIoTDevice> devices) {
        adapter.updateItems(filterDevices(devices));
    }

    public void setListener(ChooseListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onBackPressed() {
        // The fragment manager is null once the fragment is detached, so popping is skipped there;
        // the press is still reported as handled.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStackImmediate();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated before the activity check so a view is returned even when this fragment is
        // hosted outside LormeLorDetailActivity.
        rootView = inflater.inflate(R.layout.fragment_smart_task_item_add_list_card_ui, container, false);
        FragmentActivity activityBase = getActivity();
        // Any other host cannot supply the shared view models, so the fragment backs out and
        // returns the bare view.
        if (activityBase instanceof LormeLorDetailActivity) {
            activity = (LormeLorDetailActivity) activityBase;
        } else {
            navigateBack();
            return rootView;
        }
        setHasOptionsMenu(true);

        // Both view models come from the activity, so this fragment shares their state with the
        // other screens of the same activity.
        actionSetupViewModel = ViewModelProviders.of(activity).get(ActionSetupViewModel.class);
        deviceChooseViewModel = ViewModelProviders.of(activity).get(DeviceChooseViewModel.class);
        // The adapter must exist before the observer is registered, because refreshDevices writes
        // straight to it.
        initView();
        observeDevices();
        return rootView;
    }

    @Override
    public void onDeviceSelected(ThingInfo thingInfo) {
        // The thing name is used as the device id; a null ThingInfo passes a null id to getDevice.
        String deviceId = thingInfo != null ? thingInfo.getThingName() : null;
        actionSetupViewModel.setSelectedDevice(actionSetupViewModel.getDevice(deviceId));
        // The selection is stored first, so the listener can read it from the view model when
        // onChosen runs.
        if (listener != null) {
            listener.onChosen();
        }
    }

    /**
     * Implemented by the screen that opened this list, to react once a device has been stored as
     * the selection.
     */
    public interface ChooseListener {
        void onChosen();
    }
}
