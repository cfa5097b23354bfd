/*
 * Builds the settings screen for one device. It wires clickable panels for renaming, icon choice,
 * password change and a location-assistant screen, and hosts LED, remote-control, device-info,
 * time and time-zone components that each load their own data. Rebinding goes through
 * onBackStackPopped, which onResume also calls, so both returning from a child screen and resuming
 * rebind the same components from deviceContext. The name and password child screens are handed to
 * host together with their TAG rather than shown here. Listeners read deviceContext and host when
 * clicked, so they use whatever the base class holds at that moment.
 */
package com.jaltatia.hellotp.features.devicesettings.smartre;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jaltatia.hellotp.features.devicesettings.DeviceSettingSetNameFragment;
import com.jaltatia.hellotp.features.devicesettings.base.old.AbstractDeviceSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.common.deviceinfo.DeviceInfoComponentView;
import com.jaltatia.hellotp.features.devicesettings.common.remotecontrol.RemoteControlComponentView;
import com.jaltatia.hellotp.features.devicesettings.common.time.DeviceTimeView;
import com.jaltatia.hellotp.features.devicesettings.common.time.timezone.DeviceTimeZoneView;
import com.jaltatia.hellotp.features.devicesettings.smartre.led.LedControlComponentView;
import com.jaltatia.hellotp.features.devicesettings.smartbulb_old.SBCustomizeIconActivity;
import com.jaltatia.hellotp.features.devicesettings.smartre.password.SmartREChangePasswordFragment;
import com.jaltatia.hellotp.features.bralerix.IOTBraleRixActivity;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.ViewGroupMvpDelegateListener;
import com.midetec.iot.context.DeviceContextImpl;

import resources.LayoutRes;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import org.apache.commons.lang.BooleanUtils;

public class SmartREDeviceSettingFragment extends AbstractDeviceSettingFragment {

    private View namePanel, devicePicPanel, passwordPanel, braleRixPanel;
    private TextView deviceNameText;
    private LedControlComponentView ledControlComponent;
    private RemoteControlComponentView remoteControlComponent;
    private DeviceInfoComponentView deviceInfoComponent;

    /**
     * Opens the rename screen only when a host exists; without one the click does nothing.
     */
    private View.OnClickListener nameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (host != null) {
                DeviceSettingSetNameFragment deviceSetNameFragment = DeviceSettingSetNameFragment.newInstance(deviceContext);
                host.onAliasResult(deviceSetNameFragment, DeviceSettingSetNameFragment.TAG);
            }
        }
    };

    private View.OnClickListener picClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SBCustomizeIconActivity.start(getActivity(), deviceContext.getDeviceId());
        }
    };

    /**
     * A null context ignores the click. BooleanUtils.isTrue treats a null isLocal() as false, so
     * an unknown connection type, like a missing host, leads to the not-home-network dialog.
     */
    private View.OnClickListener passwordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (deviceContext != null) {
                if (BooleanUtils.isTrue(deviceContext.isLocal()) && host != null) {
                    SmartREChangePasswordFragment deviceChangePasswordFragment = SmartREChangePasswordFragment.newInstance(deviceContext);
                    host.onAliasResult(deviceChangePasswordFragment, SmartREChangePasswordFragment.TAG);
                } else {
                    // The password can only be changed over a local connection
                    showUnableChangePasswordDialog();
                }
            }
        }
    };

    /**
     * The cast is needed because createIntent takes a DeviceContextImpl; any other DeviceContext
     * implementation throws ClassCastException here.
     */
    private View.OnClickListener locationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = IOTBraleRixActivity.createIntent(getActivity(), (DeviceContextImpl)deviceContext);
            startActivity(intent);
        }
    };

    @Override
    protected int getLayoutId() {
        return LayoutRes.fragment_smartre_settings;
    }

    /**
     * Each helper reads deviceContext afresh, so changes made by the rename or password screens
     * show when this screen comes back.
     */
    @Override
    public void onBackStackPopped() {
        deviceInfoComponent.bindDevice(deviceContext);
        refreshRemoteControl();
        refreshLedControl();
        refreshDeviceName();
    }

    /**
     * Running the same refresh on every resume also updates the screen after returning from the
     * icon or location activities, which are separate activities rather than back-stack entries.
     */
    @Override
    public void onResume() {
        super.onResume();
        onBackStackPopped();
    }

    /**
     * Every id looked up here must exist in the layout from getLayoutId; otherwise findViewById
     * returns null and the setOnClickListener calls throw.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        namePanel = view.findViewById(ViewIds.device_setting_name_panel);
        namePanel.setOnClickListener(nameClickListener);
        deviceNameText = (TextView) namePanel.findViewById(ViewIds.device_name_text);

        devicePicPanel = view.findViewById(ViewIds.device_setting_pic_panel);
        devicePicPanel.setOnClickListener(picClickListener);

        passwordPanel = view.findViewById(ViewIds.device_setting_password_panel);
        passwordPanel.setOnClickListener(passwordClickListener);

        braleRixPanel = view.findViewById(ViewIds.device_location_assistant_panel);
        braleRixPanel.setOnClickListener(locationClickListener);

        // These components are only stored here; onBackStackPopped binds them later through
        // onResume.
        ledControlComponent = view.findViewById(ViewIds.led_control_component);
        remoteControlComponent = view.findViewById(ViewIds.remote_control_component);
        deviceInfoComponent = view.findViewById(ViewIds.device_info_component);

        final DeviceTimeView timeView = view.findViewById(ViewIds.device_time);
        // Time is requested each time the view attaches to a window, using deviceContext as it is
        // then; detaching needs no cleanup.
        timeView.setViewGroupMvpDelegateListener(new ViewGroupMvpDelegateListener() {
            @Override
            public void onAttachedToWindow() {
                timeView.requestTime(deviceContext);
            }

            @Override
            public void onDetachedFromWindow() {

            }
        });

        // The time-zone view follows the same pattern as the time view.
        final DeviceTimeZoneView timeZoneView = view.findViewById(ViewIds.device_time_zone);
        timeZoneView.setViewGroupMvpDelegateListener(new ViewGroupMvpDelegateListener() {
            @Override
            public void onAttachedToWindow() {
                timeZoneView.requestTimeZone(deviceContext);
            }

            @Override
            public void onDetachedFromWindow() {

            }
        });
    }

    /**
     * Reads the alias from deviceContext on every refresh, so a new name appears as soon as this
     * screen returns.
     */
    private void refreshDeviceName() {
        String deviceName = deviceContext.getDeviceAlias();
        deviceNameText.setText(deviceName);
    }

    /**
     * Skipped while deviceContext is null, leaving the component with whatever context it already
     * had.
     */
    private void refreshLedControl() {
        if (deviceContext != null) {
            ledControlComponent.setDeviceContext(deviceContext);
        }
    }

    /**
     * Same null rule as the LED refresh.
     */
    private void refreshRemoteControl() {
        if (deviceContext != null) {
            remoteControlComponent.bindDevice(deviceContext);
        }
    }

    /**
     * The dialog has an empty title and the not-home-network message, with a default OK button
     * from the builder. It is shown only while inForeground is true.
     */
    private void showUnableChangePasswordDialog() {
        AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(getContext());

        AlertStyleDialogFragment dialogFragment = AlertStyleDialogFragment
                .newInstanceWithTextAndBuilder(
                        "",
                        getString(StringIds.alert_change_admin_password_not_home_network),
                        builder);

        if (inForeground && !dialogFragment.isVisible()) {
            dialogFragment.showSafely(getActivity(), "TAG_UNABLE_CHANGE_PASSWORD_DIALOG");
        }
    }

    /**
     * Stores the bundle as the fragment arguments unchanged; the caller must supply whatever the
     * base class reads from them.
     */
    public static SmartREDeviceSettingFragment newInstance(Bundle bundle) {
        SmartREDeviceSettingFragment fragment = new SmartREDeviceSettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
