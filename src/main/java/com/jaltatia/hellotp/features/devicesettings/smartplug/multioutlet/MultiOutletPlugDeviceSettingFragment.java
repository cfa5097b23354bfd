/*
 * Builds the settings screen for a plug with several outlets, working on the parent device even
 * when handed one of its outlets. onCreate switches to the parent and creates the row list,
 * onCreateView inflates one row and divider per outlet, and onViewCreated binds the fixed swap,
 * tutorial, info, delete and LED rows. An outlet row opens the name screen for that child; its
 * icon tap opens the icon screen with a listener that goes back on completion. When the back stack
 * pops, outlet rows are rebound with current aliases and icons and the LED view is rebound. Every
 * other screen is pushed through callback.onAliasResult.
 */
package com.jaltatia.hellotp.features.devicesettings.smartplug.multioutlet;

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
import com.jaltatia.hellotp.features.devicesettings.common.deviceinfosetting.DeviceInfoSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.common.cylavio.DeviceCylaVioActivity;
import com.jaltatia.hellotp.features.devicesettings.common.led.LEDSettingComponentView;
import com.jaltatia.hellotp.features.devicesettings.smartplug.multioutlet.swap.AbstractSwapSlotsFragment;
import com.jaltatia.hellotp.features.devicesettings.smartplug.multioutlet.swap.SmartIndoorPowerOutletSwapFragment;
import com.jaltatia.hellotp.features.devicesettings.smartplug.multioutlet.swap.SmartPlugTwoOutletSwapFragment;
import com.jaltatia.hellotp.features.devicesettings.smartplug.multioutlet.swap.powerstrip.SmartPlugPowerStripSwapFragment;
import com.jaltatia.hellotp.features.onboarding.settingsetup.SetupCompleteListener;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.ClassADeviceState;

import app.compatibility.HardwareVersionCheck;

import app.resources4.ViewIds;
import resources.LayoutRes;
import app.resources4.StringIds;
import app.resources4.StyleIds;

import java.util.ArrayList;
import java.util.List;

import app.common2.AppPreferences;

import app.device.util.DeviceUtils;

import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

public class MultiOutletPlugDeviceSettingFragment
        extends NoMvpAbstractDeviceSettingFragment {

    // Swap row
    private ControlRow swapRow;

    private ControlRow deviceInfoRow;

    // One row for each outlet
    private List<ControlRow> rowViews;

    /**
     * Feature tutorial row; its click starts DeviceCylaVioActivity with the parent device id.
     */
    private ControlRow cylaVioRow;

    private ControlRow ledRow;

    /**
     * Bound to the device in onViewCreated and again in onBackStackPopped; the LED row toggles it
     * only while TalkBack is on.
     */
    private LEDSettingComponentView ledView;

    // Navigates back once the customize icon screen reports completion
    private SetupCompleteListener backListener = new SetupCompleteListener() {
        @Override
        public void onSetupComplete(DeviceContext deviceContext) {
            // getActivity() is null once the fragment is detached, so a late completion is ignored
            // instead of throwing.
            if (getActivity() == null) return;
            getActivity().onBackPressed();
        }
    };

    @Override
    protected int getLayoutResId() {
        return LayoutRes.fragment_multi_outlet_device_setting;
    }

    @Override
    public void onBackStackPopped() {
        // Runs when returning from the name or icon screens, so alias and icon edits made there
        // show up in the outlet rows.
        super.onBackStackPopped();
        // Update alias and icon
        bindOutletRows();

        // The LED view is rebound as well, picking up any state change made while another screen
        // was on top.
        ledView.bindDevice(deviceContext);
    }

    /**
     * Should be called only to add each outlet row.
     */
    private void addRow(View view) {
        // A null view is skipped, so no row is created for it.
        if (view == null) return;
        ControlRow row = new ControlRow(view);
        rowViews.add(row);
    }

    /**
     * Adds a control row and divider for each outlet under device.
     */
    private void addRowsToContainer(ViewGroup container) {
        // With no container or no ClassADeviceState, no rows are added and rowViews stays empty,
        // which makes bindOutletRows return early.
        if (container == null) return;
        LayoutInflater inflater = LayoutInflater.from(getContext());

        ClassADeviceState classADeviceState =
                (ClassADeviceState) DeviceUtils.getStateOfClass(deviceContext, ClassADeviceState.class);
        if (classADeviceState == null) return;

        // One row and one divider are inflated per outlet; for example, a state reporting 6
        // children adds 12 views: row, divider, row, divider and so on.
        int outletCount = Utils.get(classADeviceState.getNumChildren(), 2);
        for (int i = 0; i < outletCount; i++) {
            // Inflating with attachToRoot false returns the row itself rather than the container,
            // so it can be added here and wrapped by addRow.
            View itemView = inflater.inflate(LayoutRes.layout_setting_control_row_view_template, container, false);
            container.addView(itemView);
            addRow(itemView);
            // add divider under each item
            container.addView(inflater.inflate(LayoutRes.view_setting_divider, container, false));
        }
    }

    private int getOutletCount() {
        ClassADeviceState classADeviceState =
                (ClassADeviceState) DeviceUtils.getStateOfClass(deviceContext, ClassADeviceState.class);
        // Without a state the count is 2, so the swap row keeps the "swap" label instead of
        // "reorder".
        if (classADeviceState == null) return 2;
        return Utils.get(classADeviceState.getNumChildren(), 2);
    }

    private boolean isHs300V2() {
        // The model match ignores case, and only then is the hardware version compared with "2.0";
        // the result picks the LED row subtext.
        if ("HS300".equalsIgnoreCase(deviceContext.getModel())) {
            return HardwareVersionCheck.isHardwareVersionEqual(deviceContext, "2.0");
        }
        return false;
    }

    /**
     * Maps outlet positions 0 to 5 to their plug labels; any other position gets an empty string,
     * so a seventh row would have no subtext.
     */
    private String getOutletName(int which) {
        switch (which) {
            case 0:
                return getString(StringIds.device_settings_plug1);
            case 1:
                return getString(StringIds.device_settings_plug2);
            case 2:
                return getString(StringIds.device_settings_plug3);
            case 3:
                return getString(StringIds.device_settings_plug4);
            case 4:
                return getString(StringIds.device_settings_plug5);
            case 5:
                return getString(StringIds.device_settings_plug6);
        }
        return "";
    }

    /**
     * The given extras become the fragment's arguments unchanged.
     */
    public static MultiOutletPlugDeviceSettingFragment newInstance(Bundle extras) {
        MultiOutletPlugDeviceSettingFragment fragment = new MultiOutletPlugDeviceSettingFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null deviceContext is left as it is; otherwise a child is replaced by its parent so
        // every row acts on the whole plug.
        if (deviceContext != null) {
            // settings work on the parent device, so switch to it when given a child device
            if (!DeviceUtils.isParentDevice(deviceContext)) {
                deviceContext = deviceContext.getParentDeviceContext();
            }
        }

        // Created here so it exists before onCreateView fills it through addRowsToContainer.
        rowViews = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (rootView != null) {
            // Number of rows determined by number of outlets

            ViewGroup controlContainer = rootView.findViewById(ViewIds.view_name_icon_row_container);
            // Rows are added empty; their names, subtexts and icons come from bindOutletRows.
            addRowsToContainer(controlContainer);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // --- Swap Row ---

        View swapRowView = view.findViewById(ViewIds.view_row_swap);
        swapRow = new ControlRow(swapRowView);
        // The label depends on the outlet count: 2 outlets gives "swap", while a plug reporting 6
        // gives "reorder".
        swapRow.bind(
                new ControlRowModel.Builder()
                        .setName(getOutletCount() > 2 ?
                                getString(StringIds.device_settings_reorder) :
                                getString(StringIds.device_settings_swap))
                        .setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                launchSwapScreen(MultiOutletPlugDeviceSettingFragment.this);
                            }
                        })
                        .build()
        );

        // --- Feature Tutorial Row ---

        View fTutorialRowView = view.findViewById(ViewIds.view_feature_tutorial);
        cylaVioRow = new ControlRow(fTutorialRowView);
        cylaVioRow.bind(
                new ControlRowModel.Builder()
                        .setName(getString(StringIds.device_settings_feature_tutorial))
                        .setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DeviceCylaVioActivity.start(getActivity(), deviceContext.getDeviceId());
                            }
                        })
                        .build()
        );

        // --- Device Info Row ---

        View deviceInfoRowView = view.findViewById(ViewIds.view_device_info);
        deviceInfoRow = new ControlRow(deviceInfoRowView);
        deviceInfoRow.bind(
                new ControlRowModel.Builder()
                        .setName(getString(StringIds.device_settings_device_info))
                        .setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Pushes the device info screen for the parent device under its
                                // own tag.
                                callback.onAliasResult(DeviceInfoSettingFragment.newInstance(deviceContext), DeviceInfoSettingFragment.TAG);
                            }
                        })
                        .build()
        );

        // --- Delete device Row ---

        deleteButton = view.findViewById(ViewIds.button_delete_device);
        AccessibilityUtilsKt.defaultDelegate(deleteButton).asButton();
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The removal prompt uses the high-contrast theme when that preference is set,
                    // and the regular theme otherwise.
                    BoundDeviceRemovePromptActivity.startWithTheme(
                            getActivity(),
                            deviceContext,
                            AppPreferences.getThemeHighContrast().booleanValue() ? StyleIds.KasaBaseAppTheme_HighContrast : StyleIds.KasaBaseAppTheme
                    );
                }
            });
        }

        // --- LED Row ---

        View ledRowView = view.findViewById(ViewIds.view_status_led);
        ledView = view.findViewById(ViewIds.component_view_led);
        ledRow = new ControlRow(ledRowView);
        ledRow.bind(
                new ControlRowModel.Builder()
                        .setName(getString(StringIds.device_setting_led_status))
                        .setSubtext(isHs300V2() ? getString(StringIds.hs300_v2_led_sub_text) : "")
                        .setClickListener(this::onLedClicked)
                        .build()
        );
        // Shows the LED state of the parent device as soon as the view exists.
        ledView.bindDevice(deviceContext);
    }

    private void onLedClicked(View view) {
        // The toggle runs only with TalkBack on; otherwise this row click does nothing here.
        if (AccessibilityUtilsKt.isTalkBackEnabled(requireContext())) {
            ledView.toggleLed();
        }
    }

    /**
     * Static entry point used by the swap row click to reach the private showSwapScreen.
     */
    static void launchSwapScreen(MultiOutletPlugDeviceSettingFragment fragment) {
        fragment.showSwapScreen();
    }

    private void bindOutletRows() {
        if (rowViews == null || rowViews.isEmpty()) return;

        // Rows and children are paired by position, so row i shows child i. Rows without a matching
        // child are left unbound.
        List<DeviceContext> childDevices = app.getDeviceManager().getChildDevices(deviceContext);
        // With no children the rows keep whatever they showed before.
        if (childDevices.isEmpty()) return;

        DeviceImageResolver deviceImageResolver = new DeviceImageResolver(
                PortraitManager.create(getContext()), getResources(), getContext()
        );

        // Rows and children are paired up to the shorter list; with 6 rows and 4 children, rows 4
        // and 5 stay as they were.
        for (int i = 0; i < rowViews.size() && i < childDevices.size(); i++) {
            ControlRow row = rowViews.get(i);
            // The effectively final copy lets the click listener capture this position for
            // openSetNameScreen.
            int index = i;
            DeviceContext device = childDevices.get(index);
            // The alias is trimmed before display, so surrounding spaces do not show in the row
            // name.
            String text = device.getDeviceAlias().trim();
            StateListDrawable iconDrawable = deviceImageResolver.getIcon(device);

            row.bind(
                    new ControlRowModel.Builder()
                            .setName(text)
                            .setSubtext(getOutletName(index))
                            .setClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openSetNameScreen(index);
                                }
                            })
                            .build()
            );

            // The start image is marked activated before the resolved state-list icon is set on
            // it.
            row.setStartActivated(true);
            row.setStartImageDrawable(iconDrawable);
        }
    }

    private void showSwapScreen() {
        // Model names are compared exactly here, unlike isHs300V2: "KP200" gets the indoor outlet
        // swap, "HS300" and "KP303" get the power strip swap, and any other model gets the
        // two-outlet swap.
        if ("KP200".equals(deviceContext.getModel())) {
            callback.onAliasResult(SmartIndoorPowerOutletSwapFragment.newInstance(deviceContext), AbstractSwapSlotsFragment.TAG);
        } else if ("HS300".equals(deviceContext.getModel())
                || "KP303".equals(deviceContext.getModel())) {
            callback.onAliasResult(SmartPlugPowerStripSwapFragment.newInstance(deviceContext), AbstractSwapSlotsFragment.TAG);
        } else {
            callback.onAliasResult(SmartPlugTwoOutletSwapFragment.newInstance(deviceContext), AbstractSwapSlotsFragment.TAG);
        }
    }

    private void openSetNameScreen(int index) {
        // Get child devices
        List<DeviceContext> childDevices = app.getDeviceManager().getChildDevices(deviceContext);
        // Children are fetched again at click time, so an index no longer in range does nothing.
        if (childDevices == null || childDevices.isEmpty() || index >= childDevices.size()) return;
        DeviceContext target = childDevices.get(index);

        DeviceSetNameFragment setNameFragment = DeviceSetNameFragment
                .newInstanceWithSlot(target, new CustomizeIconLauncher(index), index);
        callback.onAliasResult(setNameFragment, DeviceSetNameFragment.TAG);
    }

    /**
     * Static accessor for the listener that goes back once the icon screen completes.
     */
    static SetupCompleteListener getBackListener(MultiOutletPlugDeviceSettingFragment fragment) {
        return fragment.backListener;
    }

    /**
     * Carries the outlet index from the name screen to the icon screen it opens.
     */
    private class CustomizeIconLauncher implements DeviceSetNameFragment.OnDeviceIconClickListener {
        int outletIndex;

        public CustomizeIconLauncher(int outletIndex) {
            this.outletIndex = outletIndex;
        }

        @Override
        public void onIconClicked(DeviceContext newContext) {
            CustomizeIconFragment fragment = CustomizeIconFragment
                    .newInstanceForSlot(newContext, outletIndex);
            // With this listener, completing the icon screen goes back, and the resulting back
            // stack pop rebinds the outlet rows.
            fragment.setListener(getBackListener(MultiOutletPlugDeviceSettingFragment.this));
            callback.onAliasResult(fragment, CustomizeIconFragment.TAG);
        }
    }
}
