/*
 * onCreateView resolves the device from the fragment arguments and inflates the layout.
 * onViewCreated then wires the time rows, the network view and the basic rows, finds the SelreLix
 * view, and calls bindDevice. bindDevice starts the network, time-zone and time requests and fills
 * the device-info component. This order matters because bindDevice dereferences views that only
 * the init steps assign.
 */
package com.jaltatia.hellotp.features.devicesettings.common.deviceinfosetting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.accessibility.ScheduleTimeFormat;
import app.core.AppController;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

import com.jaltatia.hellotp.features.devicesettings.common.deviceinfo.DeviceInfoComponentView;
import com.jaltatia.hellotp.features.devicesettings.common.networkinfo.NetworkInfoComponentView;
import com.jaltatia.hellotp.features.devicesettings.common.thirdpartsetup.SelreLixSetupInfoComponentView;
import com.jaltatia.hellotp.features.devicesettings.common.time.DeviceTimeView;
import com.jaltatia.hellotp.features.devicesettings.common.time.location.DeviceTimeLocationView;
import com.jaltatia.hellotp.features.devicesettings.common.time.timezone.DeviceTimeZoneView;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

/**
 * Device-info settings screen. It fills the model, hardware, firmware and MAC rows, the time,
 * time-zone and location rows, network info and SelreLix info for the device whose id is passed in
 * the arguments.
 */
public class DeviceInfoSettingFragment extends TPFragment {

    public static final String TAG = "DeviceInfoSettingFragment";

    /**
     * Never null once onCreateView has run. It falls back to an empty DeviceContextImpl when the
     * arguments are absent, the id is empty, or the manager returns null. It is protected so
     * subclasses can read it.
     */
    protected DeviceContext deviceContext;

    private DeviceInfoComponentView deviceInfoView;
    private ControlRow firmwareVersionRow;
    private ControlRow hardwareVersionRow;
    private ControlRow macAddressRow;
    private ControlRow modelRow;
    private ControlRow deviceTimeRow;
    private ControlRow locationRow;
    private ControlRow timeZoneRow;
    private DeviceTimeView deviceTimeView;
    private DeviceTimeLocationView locationView;
    private DeviceTimeZoneView timeZoneView;
    private NetworkInfoComponentView networkInfoView;
    private SelreLixSetupInfoComponentView selreLixInfoView;

    /**
     * Load the device by device id passed via fragment arguments
     */
    private void loadDeviceContext() {
        if (getArguments() != null) {
            String deviceId = getArguments().getString("EXTRA_KEY_DEVICE_ID");
            if (!TextUtils.isEmpty(deviceId)) {
                deviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
            }
        }
        // The fallback is needed because bindDevice calls methods on deviceContext without a null
        // check.
        if (deviceContext == null) {
            deviceContext = new DeviceContextImpl();
        }
    }

    /**
     * Reads whatever value text the MAC row shows when called and formats it with ":" as the
     * separator. It is passed as a method reference, so the text is read at the time the
     * accessibility delegate asks for it, not at setup.
     */
    private String getFormattedMacAddress() {
        return ScheduleTimeFormat.formatMacAddress(getContext(), macAddressRow.getValueText(), ":");
    }

    /**
     * Only the id goes into the arguments. The context is looked up again in onCreateView, so a
     * fragment re-created from its bundle resolves the same device. The key must match the one
     * read in loadDeviceContext.
     */
    public static DeviceInfoSettingFragment newInstance(DeviceContext deviceContext) {
        Bundle arguments = new Bundle();
        arguments.putString("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        DeviceInfoSettingFragment fragment = new DeviceInfoSettingFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void initOptionalViews(View parent) {
    }

    /**
     * Every row follows the same pattern: wrap the included layout in a ControlRow, bind a model
     * that carries only a name, and show the value area. No values are set here.
     */
    private void initBasicInfoViews(View view) {
        deviceInfoView = (DeviceInfoComponentView) view.findViewById(ViewIds.component_view_device_info);
        View layout_model_view = view.findViewById(ViewIds.layout_model_view);
        modelRow = new ControlRow(layout_model_view);
        modelRow.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.device_settings_device_model))
                .build());
        modelRow.setValueVisible(true);
        View layout_hardware_version_view = view.findViewById(ViewIds.layout_hardware_version_view);
        hardwareVersionRow = new ControlRow(layout_hardware_version_view);
        hardwareVersionRow.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.device_settings_hardware_version))
                .build());
        hardwareVersionRow.setValueVisible(true);
        View layout_firmware_version_view = view.findViewById(ViewIds.layout_firmware_version_view);
        firmwareVersionRow = new ControlRow(layout_firmware_version_view);
        firmwareVersionRow.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.device_settings_firmware_version))
                .build());
        firmwareVersionRow.setValueVisible(true);
        View layout_mac_address_view = view.findViewById(ViewIds.layout_mac_address_view);
        macAddressRow = new ControlRow(layout_mac_address_view);
        macAddressRow.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.device_settings_mac_address))
                .build());
        // Gives the MAC row a spoken description built from getFormattedMacAddress instead of the
        // raw value text.
        AccessibilityUtilsKt.defaultDelegate(layout_mac_address_view).description(this::getFormattedMacAddress);
        macAddressRow.setValueVisible(true);
    }

    private void initTimeViews(View view) {
        timeZoneView = (DeviceTimeZoneView) view.findViewById(ViewIds.view_timezone);
        // Unlike the basic rows, these ControlRows wrap the custom views themselves. The same view
        // is therefore both the row and the object that bindDevice asks for data.
        timeZoneRow = new ControlRow(timeZoneView);
        timeZoneRow.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.device_settings_time_zone))
                .build());
        timeZoneRow.setValueVisible(true);

        locationView = (DeviceTimeLocationView) view.findViewById(ViewIds.view_location);
        locationRow = new ControlRow(locationView);
        locationRow.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.device_settings_location))
                .build());
        locationRow.setValueVisible(true);

        deviceTimeView = (DeviceTimeView) view.findViewById(ViewIds.view_device_time);
        deviceTimeRow = new ControlRow(deviceTimeView);
        deviceTimeRow.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.device_settings_device_time))
                .build());
        deviceTimeRow.setValueVisible(true);
    }

    private void initNetworkInfoView(View view) {
        // findViewById returns null if the layout lacks this view; bindDevice checks for that.
        networkInfoView = view.findViewById(ViewIds.component_view_network_info);
    }

    public int getLayoutResId() {
        return LayoutRes2.fragment_device_info_setting;
    }

    /**
     * Only networkInfoView is null-checked. deviceInfoView, timeZoneView, deviceTimeView and
     * selreLixInfoView must already be found, so this works only after onViewCreated has run its
     * init steps and looked up the SelreLix view.
     */
    public void bindDevice(DeviceContext deviceContext){
        if (networkInfoView != null) {
            networkInfoView.fetchWifiInfo(deviceContext);
        }
        deviceInfoView.bindDevice(deviceContext);
        // The MAC view is filled separately from bindDevice, from the context's device address.
        deviceInfoView.setMacAddressView(deviceContext.getDeviceAddress());
        timeZoneView.requestTimeZone(deviceContext);
        deviceTimeView.requestTime(deviceContext);
        selreLixInfoView.setDevice(deviceContext);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resolving before inflation guarantees deviceContext is set by the time onViewCreated
        // calls bindDevice.
        loadDeviceContext();
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTimeViews(view);
        initNetworkInfoView(view);
        initBasicInfoViews(view);

        // Gives the navigation icon initial focus. The null check covers layouts that omit it.
        final View imageNavIcon = view.findViewById(ViewIds.image_nav_icon);
        if (imageNavIcon != null) {
            imageNavIcon.setFocusable(true);
            imageNavIcon.setFocusableInTouchMode(true);
            imageNavIcon.requestFocus();
        }

        // Looked up just before bindDevice, which calls setDevice on it.
        selreLixInfoView = view.findViewById(ViewIds.view_selrelix_setup_info_container);
        bindDevice(deviceContext);
        initOptionalViews(view);
    }
}
