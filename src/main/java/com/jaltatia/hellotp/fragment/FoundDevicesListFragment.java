/*
 * Shows the newly discovered devices from the app manager in a ListView: the full list or the
 * filtered list depending on useUnfilteredDevices, passed through DeviceListDisplayFilter, with a
 * section header wherever the device type changes. devices is this fragment's own working copy,
 * and the adapter always receives the result of filterDevices() on it. Tapping a row opens the
 * preconfig dialog, and both its confirm and the row's add button lead to onDeviceConfirmed. That
 * method either asks for a password through the Smart RE dialog, or saves the device through the
 * discovery manager and drops it from the copy. While the fragment is started, a
 * DEVICE_LIST_CHANGED event for NEW devices reloads the copy, and discovery is stopped and
 * released once the activity finishes.
 */
package com.jaltatia.hellotp.fragment;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.config.RuleManager;
import app.device.util.DeviceUtils;
import app.notify.DeviceListEntry;
import app.presenter.BaseListAdapter;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.dialogfragment.PreconfigDeviceInfoFragment;
import com.jaltatia.hellotp.discovery.DeviceListType;
import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import com.jaltatia.hellotp.features.device.authentication.smartre.SmartREAuthenticationDialogFragment;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListDisplayFilter;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.shared.DeviceListEvent;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.List;

import location.LocationUtils;

import de.greenrobot.event.EventBus;

/**
 * This class shows the list of newly discovered devices.
 */
public class FoundDevicesListFragment extends TPFragment implements PreconfigDeviceInfoFragment.DeviceConfirmListener {

    private static final String logTag = FoundDevicesListFragment.class.getSimpleName();

    /**
     * tag of the progress fragment
     */
    public static final String PROGRESS_FRAGMENT_TAG = FoundDevicesListFragment.class.getSimpleName() + ".tag_progress_fragment";

    /**
     * Tag under which the preconfig dialog is added to the child fragment manager.
     */
    public static final String PRECONFIG_DIALOG_TAG = FoundDevicesListFragment.class.getSimpleName() + ".TAG_PRECONFIG_DEVICE_INFO_DIALOG_FRAGMENT";

    // List Adapters
    private ListView listView = null;
    /**
     * Created in setupListView and set back to null in onDestroyView.
     */
    private DeviceListAdapter2 adapter = null;

    // Available devices
    private List devices;

    // whether all new devices are listed instead of the filtered ones
    private boolean useUnfilteredDevices;

    // Smart RE dialog
    private SmartREAuthenticationDialogFragment authDialog;

    /**
     * imageResolver and displayFilter are built in onCreateView before setupListView, which needs
     * them for filtering and for drawing rows.
     */
    private DeviceImageResolver imageResolver;

    private DeviceListDisplayFilter displayFilter;

    private RuleManager disposable;

    /**
     * Decides whether a row starts a new section: it is true for the first row (prev is null),
     * otherwise it compares the DeviceType of the two neighbours. For example, with [plug, plug,
     * bulb], headers appear at rows 0 and 2.
     */
    private boolean isDeviceTypeChanged(DeviceContext prev, DeviceContext current) {
        if (prev == null) {
            return true;
        }
        DeviceType currentType = DeviceType.getDeviceTypeFrom(current);
        DeviceType prevType = DeviceType.getDeviceTypeFrom(prev);
        return prevType != currentType;
    }

    /**
     * Called from the preconfig dialog. It follows the same steps as the row's add button, which
     * calls it.
     */
    @Override
    public void onDeviceConfirmed(DeviceContext device) {

        // A device without a password is not saved here; DeviceAuthCallback saves it once the user
        // submits a password.
        if (DeviceUtils.isPasswordMissing(device)) {
            showAuthDialog(device);
            return;
        }

        // For a class A device, the parent is saved and every child of that parent is removed from
        // the list by device id. If there is no parent, nothing is saved and the list is
        // unchanged.
        if (DeviceUtils.isClassADevice(device)) {
            DeviceContext parentDeviceContext = device.getParentDeviceContext();
            if (parentDeviceContext == null) {
                return;
            }
            app.getAppManager().getDiscoveryManager().saveDevice(parentDeviceContext);
            for (DeviceContext childDevice : parentDeviceContext.getChildDevices()) {
                for (int i = 0; i < devices.size(); i++) {
                    if (childDevice.getDeviceId().equals(((DeviceContext) devices.get(i)).getDeviceId())) {
                        devices.remove(i);
                    }
                }
            }
        } else {
            app.getAppManager().getDiscoveryManager().saveDevice(device);
            for (int i = 0; i < devices.size(); i++) {
                if (device.getDeviceId().equals(((DeviceContext) devices.get(i)).getDeviceId())) {
                    devices.remove(i);
                }
            }
        }
        // The adapter is given the filtered view of the updated working copy, not devices itself.
        adapter.setData(filterDevices());

        refreshCloudSettings();

        // When the last device has been added and the fragment is in the foreground (inForeground
        // comes from the base class), the activity closes.
        if (devices.isEmpty() && inForeground) {
            getActivity().finish();
        }
    }

    @Override
    public String getTitle2() {
        return getString(StringIds.preconfig_title);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Inflates the list layout and loads the new devices
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppLog.debug(logTag, "onCreateView()");

        rootView = inflater.inflate(LayoutRes2.layout_list, container, false);

        // Wrapping the result in a new ArrayList lets this fragment remove entries without
        // changing the collection the app manager returned.
        if (useUnfilteredDevices)
            devices = new ArrayList(app.getAppManager().getNewDevices());
        else
            devices = new ArrayList(app.getAppManager().getFilteredNewDevices());


        PortraitManager portraitManager = PortraitManager.create(getActivity());
        imageResolver = new DeviceImageResolver(portraitManager, getResources(), getContext());
        displayFilter = new DeviceListDisplayFilter();

        setupListView(rootView);

        disposable = RuleManager.getInstance();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLog.debug(logTag, "onDestroyView()");
        listView = null;
        adapter = null;
    }

    /**
     * Only DEVICE_LIST_CHANGED for the NEW list is handled. It replaces the working copy, so a
     * removal made here is kept only if the app manager's list no longer holds that device.
     */
    public void onEventMainThread(final DeviceListEntry deviceListEntry) {
        AppLog.info(logTag, "deviceListChangedEvent: " + deviceListEntry.getEvent());
        DeviceListEvent deviceListEvent = deviceListEntry.getEvent();
        if (deviceListEntry.getType() == DeviceListType.NEW) {
            switch (deviceListEvent) {
                case DEVICE_LIST_CHANGED:
                    if (useUnfilteredDevices)
                        devices = new ArrayList(app.getAppManager().getNewDevices());
                    else
                        devices = new ArrayList(app.getAppManager().getFilteredNewDevices());
                    adapter.setData(filterDevices());
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.debug(logTag, "onPause()");
        // Discovery is stopped and released only when the activity is finishing; a pause for any
        // other reason leaves it running.
        if (getActivity().isFinishing()) {
            app.getAppManager().getDiscoveryManager().stopDiscovery();
            app.getAppManager().getDiscoveryManager().release();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLog.debug(logTag, "onStart()");
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLog.debug(logTag, "onStop()");
        EventBus.getDefault().unregister(this);
    }

    private void showPreconfigDialog(DeviceContext deviceContext) {
        AppLog.info(logTag, "showPreconfigDeviceInfoDialog() - device: " + deviceContext.getDeviceAddress());

        PreconfigDeviceInfoFragment dialogFragment = new PreconfigDeviceInfoFragment();
        Bundle args = new Bundle();
        // Only the device id is placed in the dialog arguments.
        args.putSerializable("PreconfigDeviceInfoFragment.ARGS_DEVICE_ID", deviceContext.getDeviceId());
        dialogFragment.setArguments(args);
        dialogFragment.setCancelable(true);
        // Registering this fragment as listener routes the dialog's confirm back to
        // onDeviceConfirmed.
        dialogFragment.setListener(this);
        dialogFragment.show(getChildFragmentManager(), PRECONFIG_DIALOG_TAG);
    }

    private void showAuthDialog(DeviceContext device) {
        // A single dialog instance is reused across devices, so the listener and device context
        // are replaced on every call to point at the device now being added.
        if (authDialog == null) {
            authDialog = SmartREAuthenticationDialogFragment.newInstance(device);
        }
        authDialog.setListener(new DeviceAuthCallback(device));
        authDialog.setDeviceContext(device);
        authDialog.showDialog((AppCompatActivity) getActivity());
    }

    /**
     * Hands the device to the discovery manager as an added device, then drops it from the
     * visible list.
     */
    private void saveAndRemoveDevice(DeviceContext device) {
        app.getAppManager().getDiscoveryManager().saveDevice(device);
        for (int i = 0; i < devices.size(); i++) {
            if (device.getDeviceId().equals(((DeviceContext) devices.get(i)).getDeviceId())) {
                devices.remove(i);
            }
        }
        adapter.setData(filterDevices());
    }

    /**
     * Rows whose device type is "IOT.BRIVALOR" (ignoring case) use the range extender layout and
     * all others the smart plug layout, matching getItemViewType so a recycled convertView always
     * has the right layout.
     */
    private View getDeviceItemView(DeviceContext prev, DeviceContext current, int position, View convertView, ViewGroup parent) {
        View dv;
        if ("IOT.BRIVALOR".equalsIgnoreCase(current.getDeviceType())) {
            dv = getBrivaLorView(prev, current, position, convertView, parent);
        } else {
            dv = getSmartPlugView(prev, current, position, convertView, parent);
        }
        // Listeners are bound again on every call because a recycled row still carries the
        // previous device's listeners.
        bindAddButton(dv, current);
        bindItemClick(dv, current);
        return dv;
    }

    private void bindAddButton(View view, final DeviceContext device) {
        View addView = view.findViewById(ViewIds.add_button);
        addView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onDeviceConfirmed(device);
            }
        });
    }

    private void bindItemClick(View view, final DeviceContext device) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPreconfigDialog(device);
            }
        });
    }

    private void bindStatusIcon(DeviceContext device, ImageView statusImage) {
        StateListDrawable iconDrawAble = imageResolver.getIcon(device);
        // The activated state is set from reachability so the StateListDrawable can pick its
        // drawable for the activated state.
        statusImage.setActivated(new ReachabilityChecker(device).isReachable());
        statusImage.setImageDrawable(iconDrawAble);
    }

    private View getBrivaLorView(DeviceContext prev, DeviceContext current, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(LayoutRes2.view_device_re_discovered_item,
                    parent, false);
        }

        TextView header = (TextView) convertView.findViewById(ViewIds.header);
        // The header text is always the range extender title; only its visibility changes between
        // rows.
        header.setVisibility(isDeviceTypeChanged(prev, current) ? View.VISIBLE : View.GONE);
        header.setText(StringIds.range_extenders_uppercase);

        ((TextView) convertView.findViewById(ViewIds.device_name)).setText(current.getDeviceAlias());

        ImageView statusImage = (ImageView) convertView.findViewById(ViewIds.status_image);
        boolean deviceIsReachable = new ReachabilityChecker(current).isReachable();
        // Range extender rows use fixed on/off icons instead of imageResolver.
        if (deviceIsReachable) {
            statusImage.setImageResource(DrawableIds.icon_re_on);
        } else {
            statusImage.setImageResource(DrawableIds.icon_re_off);
        }
        return convertView;
    }

    private View getSmartPlugView(DeviceContext prev, DeviceContext current, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(LayoutRes2.view_device_sp_discovered_item,
                    parent, false);
        }

        TextView header = (TextView) convertView.findViewById(ViewIds.header);
        boolean isTypeChanged = isDeviceTypeChanged(prev, current);
        header.setVisibility(isTypeChanged ? View.VISIBLE : View.GONE);
        // Header text is set only when the header is shown. Bulb, switch, plug mini and extender
        // plug each get their own title, and any other type falls back to the smart plugs title.
        if (isTypeChanged) {
            DeviceType currentDeviceType = DeviceType.getDeviceTypeFrom(current);
            if (currentDeviceType == DeviceType.SMART_BULB) {
                ((TextView) (convertView.findViewById(ViewIds.header))).setText(StringIds.smart_bulb_uppercase);
            } else if (currentDeviceType == DeviceType.SMART_SWITCH) {
                ((TextView) (convertView.findViewById(ViewIds.header))).setText(StringIds.smart_switches_uppercase);
            } else if (currentDeviceType == DeviceType.SMART_PLUG_MINI) {
                ((TextView) (convertView.findViewById(ViewIds.header))).setText(StringIds.smart_plug_minis_uppercase);
            } else if (currentDeviceType == DeviceType.EXTENDER_SMART_PLUG) {
                ((TextView) (convertView.findViewById(ViewIds.header))).setText(StringIds.wifi_extender_uppercase);
            } else {
                ((TextView) (convertView.findViewById(ViewIds.header))).setText(StringIds.smart_plugs_uppercase);
            }
        }

        ((TextView) convertView.findViewById(ViewIds.device_name)).setText(current.getDeviceAlias());
        ImageView statusImage = (ImageView) convertView.findViewById(ViewIds.status_image);
        bindStatusIcon(current, statusImage);

        return convertView;
    }

    private List filterDevices() {
        return displayFilter.filter(devices);
    }

    /**
     * Initializes the ListView for discovered Device.
     */
    private void setupListView(View rootView) {
        AppLog.debug(logTag, "setupUI()");

        // Get The list to show
        List devicesListToShow = displayFilter.filter(devices);

        // Initialize the List View components
        listView = (ListView) rootView.findViewById(ViewIds.listview);

        // Create the adapter for the List View
        adapter = new DeviceListAdapter2(getActivity(),
                devicesListToShow);

        // Get the Empty view
        View emptyView = rootView.findViewById(android.R.id.empty);

        // Show the Empty view when the list has no items
        listView.setEmptyView(emptyView);

        listView.setAdapter(adapter);
    }

    /**
     * Offers two row layouts to ListView's recycler. getItemViewType must return a value from 0 to
     * getViewTypeCount() - 1.
     */
    private class DeviceListAdapter2 extends BaseListAdapter {

        private Context context;

        public DeviceListAdapter2(Context context, List data) {
            super(data);
            this.context = context;
        }

        @Override
        public int getItemViewType(int position) {
            // 1 marks a BrivaLor range extender row and 0 every other device, the same test
            // getDeviceItemView uses.
            DeviceContext item = (DeviceContext) getItem(position);
            if ("IOT.BRIVALOR".equalsIgnoreCase(item.getDeviceType())) {
                return 1;
            }
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The previous item decides whether this row shows a header; row 0 has none, so it
            // always shows one.
            DeviceContext prev = position > 0 ? (DeviceContext) getItem(position - 1) : null;
            DeviceContext current = (DeviceContext) getItem(position);
            return getDeviceItemView(prev, current, position, convertView, parent);
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }
    }

    /**
     * Starts a timezone sync when no timezone id is stored, and sends a location update when the
     * current location is not valid.
     */
    private void refreshCloudSettings() {
        if (TextUtils.isEmpty(app.getAppSettingsManager().getTimezoneId())) {
            app.getCloudManager().getSyncer().syncTimezone();
        }
        if (!LocationUtils.isValid(app.getCloudManager().getUserState().getLocation())) {
            app.getCloudManager().getSyncer().location().update().send();
        }
    }

    /**
     * Holds the device the auth dialog was opened for, so the result is applied to that device.
     */
    private class DeviceAuthCallback implements SmartREAuthenticationDialogFragment.ResultListener {
        private final DeviceContext device;

        private DeviceAuthCallback(DeviceContext device) {
            this.device = device;
        }

        @Override
        public void onPasswordSubmitted(String password) {
            // The cast requires the device to be a DeviceContextImpl; any other implementation
            // throws ClassCastException.
            DeviceContextImpl deviceContextImpl = (DeviceContextImpl) device;
            deviceContextImpl.setUsername("admin");
            deviceContextImpl.setPassword(password);
            // saveAndRemoveDevice only saves and updates the list; unlike onDeviceConfirmed, it
            // does not handle class A parents, refresh cloud settings or close the activity when
            // the list is empty.
            saveAndRemoveDevice(deviceContextImpl);
        }

        @Override
        public void onAuthFailed() {
            AppLog.trace(logTag, "Could not authenticate with device - " + device.getDeviceAlias());
            DeviceContextImpl deviceContextImpl = (DeviceContextImpl) device;
            deviceContextImpl.setUsername("admin");
            // After a failed attempt, the credentials are set to "admin" with an empty password
            // and the device stays in the list.
            deviceContextImpl.setPassword("");
        }
    }
}
