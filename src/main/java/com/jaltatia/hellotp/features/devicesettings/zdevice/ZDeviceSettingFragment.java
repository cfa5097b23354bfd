/*
 * A settings screen for one device. The name row opens a rename fragment through the inherited
 * host, the picture row starts the icon customization activity, and the notifications row opens a
 * notification fragment. onViewCreated looks up the views and wires them; onResume and
 * onBackStackPopped then rebind the info and compatibility components and the alias, so edits made
 * on a child screen show when it is popped. Subclasses swap the layout through getLayoutId and
 * extend onViewCreated and onBackStackPopped, reusing the inherited deviceContext.
 */
package com.jaltatia.hellotp.features.devicesettings.zdevice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.devicesettings.DeviceSettingSetNameFragment;
import com.jaltatia.hellotp.features.devicesettings.base.old.AbstractDeviceSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.common.devicecompatibility.DeviceCompatibilityComponentView;
import com.jaltatia.hellotp.features.devicesettings.common.deviceinfo.DeviceInfoComponentView;
import com.jaltatia.hellotp.features.devicesettings.smartbulb_old.SBCustomizeIconActivity;
import com.jaltatia.hellotp.model.DeviceType;
import com.midetec.iot.devices.DeviceContext;

import device.notification.NotificationFragmentFactory;
import device.notification.NotificationKeys;

import java.util.ArrayList;

public class ZDeviceSettingFragment extends AbstractDeviceSettingFragment {

    // Device types for which the notifications entry is hidden
    private static final ArrayList DIMMABLE_LIGHT_TYPES = new ArrayList<String>() {{
        add("IOT.ROUTER.DEVICE_TEMPERATURE_DIMMABLE_LIGHT");
        add("IOT.ROUTER.DEVICE_DIMMABLE_LIGHT");
        add("IOT.ROUTER.DEVICE_COLORED_DIMMABLE_LIGHT");
    }};

    private View namePanel;
    private View picPanel;
    private View picPanelDivider;
    private View notificationsView;
    private TextView nameText;
    private DeviceInfoComponentView deviceInfoView;
    private DeviceCompatibilityComponentView compatibilityComponentView;

    /**
     * The rename fragment is only pushed when a host is attached; with no host a tap does nothing.
     */
    private View.OnClickListener nameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (host != null) {
                DeviceSettingSetNameFragment fragment =
                        DeviceSettingSetNameFragment.newInstance(deviceContext);
                host.onAliasResult(fragment, DeviceSettingSetNameFragment.TAG);
            }
        }
    };

    private View.OnClickListener picClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the device id is handed to the activity, which works from that id.
            SBCustomizeIconActivity.start(getActivity(), deviceContext.getDeviceId());
        }
    };

    private View.OnClickListener notificationsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Fragment fragment = NotificationFragmentFactory.createForDevice(deviceContext);
            host.onAliasResult(fragment, NotificationKeys.KEY);
        }
    };

    /**
     * Reads the alias from deviceContext each time, so it picks up a rename saved by
     * DeviceSettingSetNameFragment before the back stack popped.
     */
    private void refreshDeviceName() {
        String deviceAlias = deviceContext.getDeviceAlias();
        nameText.setText(deviceAlias);
    }

    /**
     * A null or empty type returns false, which keeps the notifications row visible. Otherwise it
     * is an exact, case-sensitive match against DIMMABLE_LIGHT_TYPES.
     */
    private boolean isDimmableLight() {
        String deviceType = deviceContext.getDeviceType();
        if(TextUtils.isEmpty(deviceType))
            return false;
        return DIMMABLE_LIGHT_TYPES.contains(deviceType);
    }

    /**
     * Prefers getDeviceModel and falls back to getModel when that is empty. Only "CS100" and
     * "MS100" count as incompatible; a null model passes both equals checks and counts as
     * compatible.
     */
    private boolean isCompatibleModel(DeviceContext deviceContext) {
        String model = deviceContext.getDeviceModel();
        if (TextUtils.isEmpty(model)) {
            model = deviceContext.getModel();
        }
        return !"CS100".equals(model) && !"MS100".equals(model);
    }

    public static ZDeviceSettingFragment newInstance(Bundle argument) {
        ZDeviceSettingFragment fragment = new ZDeviceSettingFragment();
        fragment.setArguments(argument);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes2.fragment_zdevice_device_settings;
    }

    /**
     * Called from onResume as well as on pop, so it needs deviceInfoView, which onViewCreated
     * assigns and which runs before onResume.
     */
    @Override
    public void onBackStackPopped() {
        deviceInfoView.bindDevice(deviceContext);
        updateCompatibility();
        refreshDeviceName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reuses the back-stack refresh so the first display and every return to this screen bind
        // the same data.
        onBackStackPopped();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        namePanel = view.findViewById(ViewIds.device_setting_name_panel);
        namePanel.setOnClickListener(nameClickListener);
        nameText = (TextView) namePanel.findViewById(ViewIds.device_name_text);

        picPanel = view.findViewById(ViewIds.device_setting_pic_panel);
        if (picPanel != null) {
            picPanel.setOnClickListener(picClickListener);
        }
        picPanelDivider = view.findViewById(ViewIds.device_setting_pic_panel_divider);

        // The notifications row is null-checked here, but the dimmable-light branch below calls
        // setVisibility on it directly.
        notificationsView = view.findViewById(ViewIds.view_notifications);
        if (notificationsView != null) {
            notificationsView.setOnClickListener(notificationsClickListener);
        }
        if (isDimmableLight()) {
            notificationsView.setVisibility(View.GONE);
        }

        deviceInfoView = (DeviceInfoComponentView) view.findViewById(ViewIds.device_info_component);
        compatibilityComponentView = (DeviceCompatibilityComponentView) view.findViewById(ViewIds.device_compatibility_component);

        // The alias is set here and again in onResume, so the name shows as soon as the view
        // exists.
        refreshDeviceName();
        updatePicPanels();
    }

    /**
     * Only contact sensors force the picture row and divider visible, and only motion sensors and
     * door locks hide them. Any other type keeps the visibility set in the layout. Each view is
     * null-checked, so a layout without them still works.
     */
    private void updatePicPanels() {
        DeviceType deviceType = DeviceType.getDeviceTypeFrom(deviceContext);
        if (deviceType == DeviceType.CONTACT_SENSOR) {
            if (picPanel != null) {
                picPanel.setVisibility(View.VISIBLE);
            }
            if (picPanelDivider != null) {
                picPanelDivider.setVisibility(View.VISIBLE);
            }
        } else if (deviceType == DeviceType.MOTION_SENSOR || deviceType == DeviceType.DOOR_LOCK) {
            if (picPanel != null) {
                picPanel.setVisibility(View.GONE);
            }
            if (picPanelDivider != null) {
                picPanelDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds first, then hides the component for an incompatible model. Nothing here makes it
     * visible again once hidden.
     */
    private void updateCompatibility() {
        if (compatibilityComponentView != null) {
            compatibilityComponentView.bindDevice(deviceContext);
            if (!isCompatibleModel(deviceContext)) {
                compatibilityComponentView.setVisibility(View.GONE);
            }
        }
    }
}
