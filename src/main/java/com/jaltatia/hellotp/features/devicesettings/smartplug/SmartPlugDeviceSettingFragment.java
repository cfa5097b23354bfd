/*
 * Builds the settings screen for a smart plug, with rows for name and icon, feature tutorial,
 * device info, LED status and delete device. The rows are created in onViewCreated inside the
 * layout named by getLayoutResId, using deviceContext, callback and deleteButton from the base
 * class. Sub-screens open by passing a fragment and its tag to callback.onAliasResult. The name
 * fragment gets setNameListener: its icon click opens CustomizeIconFragment, and when setup
 * completes, customizeIconListener goes back through the activity's back press. When the back
 * stack pops back to this screen, onBackStackPopped rebinds the name, icon and LED view so edits
 * made on sub-screens show here.
 */
package com.jaltatia.hellotp.features.devicesettings.smartplug;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.features.device.customizeicon.CustomizeIconFragment;
import com.jaltatia.hellotp.features.device.devicedeleter.BoundDeviceRemovePromptActivity;
import com.jaltatia.hellotp.features.device.setdevicename.setting.DeviceSetNameFragment;
import com.jaltatia.hellotp.features.devicesettings.base.NoMvpAbstractDeviceSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.common.deletedevice.DeleteDeviceButton;
import com.jaltatia.hellotp.features.devicesettings.common.deviceinfosetting.DeviceInfoSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.common.cylavio.DeviceCylaVioActivity;
import com.jaltatia.hellotp.features.devicesettings.common.led.LEDSettingComponentView;
import com.jaltatia.hellotp.features.onboarding.settingsetup.SetupCompleteListener;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.iot.devices.DeviceContext;

import app.common2.AppPreferences;
import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.StyleIds;
import app.resources4.ViewIds;

public class SmartPlugDeviceSettingFragment extends NoMvpAbstractDeviceSettingFragment {

    private ControlRow deviceNameView2;

    private LEDSettingComponentView ledSettingView;

    private ControlRow deviceInfoView;

    private ControlRow cylaVioView;

    /**
     * Each icon click creates a new CustomizeIconFragment for the given context and wires it to
     * customizeIconListener, so completing the icon setup returns here.
     */
    private DeviceSetNameFragment.OnDeviceIconClickListener setNameListener = new DeviceSetNameFragment.OnDeviceIconClickListener() {
        @Override
        public void onIconClicked(DeviceContext deviceContext) {
            CustomizeIconFragment customizeIconFragment = CustomizeIconFragment
                    .newInstance(deviceContext);
            customizeIconFragment.setListener(customizeIconListener);
            callback.onAliasResult(customizeIconFragment, CustomizeIconFragment.TAG);
        }
    };

    private SetupCompleteListener customizeIconListener = new SetupCompleteListener() {
        @Override
        public void onSetupComplete(DeviceContext deviceContext) {
            // getActivity is null once the fragment is detached. In that case the completion is
            // ignored instead of calling back on a missing activity.
            if (getActivity() == null) {
                return;
            }
            getActivity().onBackPressed();
        }
    };

    /**
     * The arguments bundle is attached unchanged; nothing in this class reads it.
     */
    public static SmartPlugDeviceSettingFragment newInstance(Bundle args) {
        SmartPlugDeviceSettingFragment smartPlugDeviceSettingFragment = new SmartPlugDeviceSettingFragment();
        smartPlugDeviceSettingFragment.setArguments(args);

        return smartPlugDeviceSettingFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.fragment_smart_plug_device_setting;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initNameAndIconView(view.findViewById(ViewIds.view_device_name_and_icon));
        bindDeviceName();
        // The tutorial row launches DeviceCylaVioActivity with only the device id, not the whole
        // context.
        View cylaVioBg = view.findViewById(ViewIds.view_feature_tutorial);
        cylaVioView = new ControlRow(cylaVioBg);
        cylaVioView.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.device_settings_feature_tutorial))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeviceCylaVioActivity.start(getActivity(), deviceContext.getDeviceId());
                    }
                })
                .build());

        View deviceInfoBg = view.findViewById(ViewIds.view_device_info);
        deviceInfoView = new ControlRow(deviceInfoBg);
        deviceInfoView.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.device_settings_device_info))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Device info opens as a sub-screen through the same callback path as the
                        // name screen.
                        callback.onAliasResult(DeviceInfoSettingFragment.newInstance(deviceContext), DeviceInfoSettingFragment.TAG);
                    }
                })
                .build());

        deleteButton = view.findViewById(ViewIds.button_delete_device);
        AccessibilityUtilsKt.defaultDelegate((DeleteDeviceButton) deleteButton);
        // The click listener is set only when the layout contains a delete button.
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The removal prompt's theme follows the high-contrast preference read at
                    // click time, not at view creation.
                    BoundDeviceRemovePromptActivity.startWithTheme(getActivity(), deviceContext,
                            AppPreferences.getThemeHighContrast() ? StyleIds.KasaBaseAppTheme_HighContrast : StyleIds.KasaBaseAppTheme);
                }
            });
        }

        View basicsFeatures = view.findViewById(ViewIds.view_basics);
        ledSettingView = view.findViewById(ViewIds.component_view_led);
        View ledStatusFeaturesBg = view.findViewById(ViewIds.view_status_led);
        ControlRow ledStatusRow = new ControlRow(ledStatusFeaturesBg);
        // The LED status row delegates clicks to onLedStatusClicked.
        ledStatusRow.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.device_setting_led_status))
                .setClickListener(this::onLedStatusClicked)
                .build());
        // Binding the LED component to deviceContext comes before the basics section is made
        // visible, so it appears already bound.
        ledSettingView.bindDevice(deviceContext);
        basicsFeatures.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackStackPopped() {
        super.onBackStackPopped();
        bindDeviceName();
        // ledSettingView is null if the view was never created, so this guard lets the method run
        // safely before onViewCreated.
        if (ledSettingView != null) {
            ledSettingView.bindDevice(deviceContext);
        }
    }

    private void initNameAndIconView(View deviceNameAndIconBg) {
        if (deviceNameAndIconBg == null) {
            return;
        }

        deviceNameView2 = new ControlRow(deviceNameAndIconBg);
    }

    private void bindDeviceName() {
        // A null alias becomes an empty name; otherwise surrounding spaces are trimmed, so "  Lamp
        // " shows as "Lamp".
        String alias = (deviceContext.getDeviceAlias() != null) ? deviceContext.getDeviceAlias()
                .trim() : "";
        // A new resolver is built on each bind, so the icon reflects any customization made since
        // the last bind.
        DeviceImageResolver imageResolver = new DeviceImageResolver(PortraitManager
                .create(getContext()), getResources(), getContext());
        StateListDrawable icon = imageResolver.getIcon(deviceContext);
        deviceNameView2.bind(new ControlRowModel.Builder()
                .setName(alias)
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setNameListener is handed in here, linking the name screen to the icon
                        // customization flow.
                        DeviceSetNameFragment deviceSetNameFragment = DeviceSetNameFragment
                                .newInstance(deviceContext, setNameListener);
                        callback.onAliasResult(deviceSetNameFragment, DeviceSetNameFragment.TAG);
                    }
                })
                .build());
        deviceNameView2.setStartActivated(true);
        deviceNameView2.setStartImageDrawable(icon);
    }

    private void onLedStatusClicked(View view) {
        // The row toggles the LED only when TalkBack is on; otherwise a tap on the row does
        // nothing here.
        if (AccessibilityUtilsKt.isTalkBackEnabled(requireContext())) {
            ledSettingView.toggleLed();
        }
    }
}
