/*
 * Builds a settings screen for one saved smart bulb, found by a device id taken from the fragment
 * arguments. onCreateView reads that id first and only then binds views, because every lookup in
 * bindViews uses it. Binding fills the model, MAC address, hardware and firmware texts from the
 * saved device, and routes panel clicks through onClick to renaming, icon customizing, preset
 * editing, default-state selection or leaving. The time and time-zone sub-views ask the device for
 * data when they attach to the window. onResume re-reads the alias, so a rename made on another
 * screen shows on return.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb_old;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.devicealias2.AliasResultCallback;
import app.compatibility.UiCompatibilityFactory;
import app.device.util.AppIotUtils;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import com.jaltatia.common.NameValidator;
import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.devicesettings.DeviceSettingSetNameFragment;
import com.jaltatia.hellotp.features.devicesettings.common.deletedevice.DeleteDeviceComponentView;
import com.jaltatia.hellotp.features.devicesettings.common.remotecontrol.RemoteControlComponentView;
import com.jaltatia.hellotp.features.devicesettings.common.time.DeviceTimeView;
import com.jaltatia.hellotp.features.devicesettings.common.time.timezone.DeviceTimeZoneView;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.mvp.ViewGroupMvpDelegateListener;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.discovery.DiscoveryUtils;

public class SBDeviceSettingFragment extends TPFragment implements View.OnClickListener {
    private DeviceContext deviceContext;
    private String deviceId;
    /**
     * Set in onAttach only when the activity implements AliasResultCallback; while null, tapping
     * the name panel does nothing.
     */
    private AliasResultCallback host;
    private TextView deviceNameText;
    /**
     * Click listener for the delete component; it returns early when detached, because the confirm
     * dialog needs the activity cast to AppCompatActivity.
     */
    private View.OnClickListener settingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() == null) {
                return;
            }
            deleteDeviceView.showConfirmDialog((AppCompatActivity) getActivity(), deviceContext);
        }
    };

    private DeleteDeviceComponentView deleteDeviceView;
    private RemoteControlComponentView remoteControlView;
    /**
     * On a successful delete, it dismisses the dialog through the activity's TPActivity method,
     * again skipping when detached.
     */
    private DeleteDeviceComponentView.DeleteDeviceComponentListener deleteDeviceListener =
            new DeleteDeviceComponentView.DeleteDeviceComponentListener() {
        @Override
        public void onDeleteSucceeded() {
            if (getActivity() == null) {
                return;
            }
            ((TPActivity) getActivity()).dismissDialog();
        }
    };


    /**
     * Without arguments deviceId stays null; the key must match the one written in newInstance.
     */
    private void readDeviceIdArgument() {
        if (getArguments() != null) {
            deviceId = getArguments().getString(
                    "EXTRA_KEY_DEVICE_ID");
        }
    }

    private void bindViews(final View container) {
        // Kept in a field because the click handlers, the remote-control binding and the time
        // lookups all use this same context.
        deviceContext = AppIotUtils.findSavedDevice(app.getAppManager(), deviceId);
        deviceNameText = (TextView) container.findViewById(ViewIds.device_name_text);
        deviceNameText.setText(AppIotUtils.findSavedDevice(app.getAppManager(),deviceId).getDeviceAlias());
        // The delete component may be missing from the layout, so its listeners are set only after
        // the null check further down.
        deleteDeviceView = (DeleteDeviceComponentView)container.findViewById(ViewIds.delete_device_component);

        ((TextView) container.findViewById(ViewIds.model_text)).setText(DiscoveryUtils.cleanUpDeviceModel(deviceContext.getModel(),deviceContext.getHardwareVersion()));
        ((TextView) container.findViewById(ViewIds.mac_address_text))
                .setText(AppIotUtils.formatMacAddress(deviceContext.getDeviceAddress()));
        ((TextView) container.findViewById(ViewIds.hardware_version_text)).setText(
                deviceContext.getHardwareVersion());
        ((TextView) container.findViewById(ViewIds.firmware_version_text))
                .setText(NameValidator.getFirstToken(deviceContext.getSoftwareVersion()));
        container.findViewById(ViewIds.device_setting_name_panel).setOnClickListener(this);
        container.findViewById(ViewIds.device_setting_pic_panel).setOnClickListener(this);
        // The preset panel still gets its click listener when it is hidden for devices with the
        // new UI.
        View presetPanel = container.findViewById(ViewIds.device_setting_light_preset_panel);
        updateNewUiVisibility(presetPanel, container.findViewById(ViewIds.preset_bottom_divider));
        presetPanel.setOnClickListener(this);
        container.findViewById(ViewIds.device_setting_light_default_state_panel).setOnClickListener(this);
        container.findViewById(ViewIds.back_exit).setOnClickListener(this);
        remoteControlView = (RemoteControlComponentView)container.findViewById(ViewIds.remote_control_panel);
        remoteControlView.bindDevice(deviceContext);
        final DeviceTimeView timeView = (DeviceTimeView) container.findViewById(ViewIds.device_time);
        // The time request runs on each attach to the window, not once at binding; detaching does
        // nothing.
        timeView.setViewGroupMvpDelegateListener(new ViewGroupMvpDelegateListener() {

            @Override
            public void onAttachedToWindow() {
                timeView.requestTime(deviceContext);
            }

            @Override
            public void onDetachedFromWindow() {

            }
        });

        final DeviceTimeZoneView timeZoneView = (DeviceTimeZoneView) container.findViewById(ViewIds.device_time_zone);
        // Same attach-driven pattern as the time view, here asking the device for its time zone.
        timeZoneView.setViewGroupMvpDelegateListener(new ViewGroupMvpDelegateListener() {
            @Override
            public void onAttachedToWindow() {
                timeZoneView.requestTimeZone(deviceContext);
            }

            @Override
            public void onDetachedFromWindow() {

            }
        });

        if(deleteDeviceView != null) {
            deleteDeviceView.setDeleteDeviceListener(deleteDeviceListener);
            deleteDeviceView.setOnClickListener(settingClickListener);
        }
    }

    /**
     * Stores the id under the key that readDeviceIdArgument reads back.
     */
    public static SBDeviceSettingFragment newInstance(String deviceId) {
        Bundle args = new Bundle();
        args.putString(
                "EXTRA_KEY_DEVICE_ID", deviceId);
        SBDeviceSettingFragment fragment = new SBDeviceSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void openCustomizeIcon() {
        // Passes the id held by the looked-up context, not the argument string.
        SBCustomizeIconActivity.start(getActivity(), deviceContext.getDeviceId());
    }

    /**
     * Takes a fresh lookup and casts it to DeviceContextImpl so it can mark the device type as
     * "IOT.SMARTBULB" before the rename fragment is built from it. The host then receives the
     * fragment along with the given tag.
     */
    private void showSetNameFragment() {
        if (host != null) {
            DeviceContextImpl deviceContext =
                    (DeviceContextImpl) AppIotUtils.findSavedDevice(app.getAppManager(), deviceId);
            deviceContext.setDeviceType("IOT.SMARTBULB");
            DeviceSettingSetNameFragment fragment = DeviceSettingSetNameFragment.newInstance(deviceContext);
            host.onAliasResult(fragment, "SBPowerUsageActivity.TAG_SET_NAME_FRAGMENT");
        }
    }

    /**
     * Re-reads the saved device on each call rather than using the field, so an alias changed on
     * another screen is picked up.
     */
    private void refreshDeviceName() {
        DeviceContext deviceContext = AppIotUtils.findSavedDevice(app.getAppManager(), deviceId);
        deviceNameText.setText(deviceContext.getDeviceAlias());
    }

    /**
     * For example, when the device reports "SUPPORTS_NEW_UI", both the panel and its divider
     * become GONE; otherwise both stay VISIBLE.
     */
    private void updateNewUiVisibility(View logoPanel, View panelDiv) {
        boolean supportsNewUi = UiCompatibilityFactory.forDeviceWithContext(deviceContext, getContext())
                .isCompatible(deviceContext, "SUPPORTS_NEW_UI");
        logoPanel.setVisibility(supportsNewUi ? View.GONE : View.VISIBLE);
        panelDiv.setVisibility(supportsNewUi ? View.GONE : View.VISIBLE);
    }

    /**
     * Uses the Activity overload of onAttach; a host that does not implement AliasResultCallback
     * leaves host null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof AliasResultCallback) {
            host = (AliasResultCallback) activity;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. The preset editor gets the device id as an extra, the
        // default-state screen is started with no extras, and back is handed to the activity.
        if (v.getId() == ViewIds.device_setting_name_panel) {
            showSetNameFragment();
        } else if (v.getId() == ViewIds.device_setting_pic_panel) {
            openCustomizeIcon();
        } else if (v.getId() == ViewIds.device_setting_light_preset_panel) {
            Intent i = new Intent(getActivity(), SBEditPresetActivity.class);
            i.putExtra(
                    "EXTRA_KEY_DEVICE_ID", deviceId);
            startActivity(i);
        } else if (v.getId() == ViewIds.device_setting_light_default_state_panel) {
            startActivity(new Intent(getActivity(), SBDefaultStateActivity.class));
        } else if (v.getId() == ViewIds.back_exit) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is an inherited field that this method sets and returns.
        rootView = inflater.inflate(LayoutRes2.fragment_detail_device_settings_lb, container, false);

        // Must run before bindViews, since binding looks the device up by deviceId.
        readDeviceIdArgument();
        bindViews(rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshDeviceName();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
