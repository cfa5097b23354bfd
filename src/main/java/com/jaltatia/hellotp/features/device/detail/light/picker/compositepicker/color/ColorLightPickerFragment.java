/*
 * Lets the user pick white, colour or automatic white light for one device, using two
 * ViewFlippers. The outer modeSwitcher shows white as child 0 and colour as child 1, and the inner
 * whiteModeSwitcher shows manual white as child 0 and auto white as child 1. onCreateView resolves
 * the device from the arguments. onViewCreated then wires the views, binds the device to both
 * component views and picks the starting tab from the device's current LightState; onResume
 * rebinds them and refreshes the spectrum toggle and title. The auto-white checkbox sends a
 * request to the device and rolls the UI back if it fails. Activity results arrive through the
 * main-thread event bus and are forwarded to the location dialog.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker.compositepicker.color;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.features.appsettings.location.SyncLocationDialogFragment;
import com.jaltatia.hellotp.features.device.detail.light.picker.components.autowhite.AutoWhitePickerView;
import com.jaltatia.hellotp.features.device.detail.light.picker.components.rgblight.RgbLightComponentView;
import com.jaltatia.hellotp.features.device.detail.light.picker.components.whitelight.WhiteLightComponentView;
import com.jaltatia.hellotp.features.device.detail.light.preset_old.recent.LightRecentStore;
import com.jaltatia.hellotp.features.device.detail.light_old.AbstractSmartBulbDetailFragment;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.CheckableImageView;
import com.jaltatia.hellotp.ui.RadioButtonPlus;
import com.jaltatia.hellotp.ui.SingleRadioGroup;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.OnSelectionChangedListener;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.light.impl.LightDeviceState;

import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import resources.LayoutIds;
import app.resources4.StringIds;

import app.config.AppConfig;

import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;

import app.device6.DeviceCallback;

import app.activity.ActivityResult;
import app.activity.MainThreadEventBus;

import location.LocationUtils;

public class ColorLightPickerFragment extends TPFragment {

    public static final String TAG = "ColorLightPickerFragment";

    /**
     * Tag used both to show the location dialog and to find an existing one, so at most one is
     * added.
     */
    private static final String SYNC_LOCATION_DIALOG_TAG = ColorLightPickerFragment.class.getSimpleName()
            + "_TAG_SYNC_LOCATION_DIALOG";

    private static final String DEVICE_ID_EXTRA_KEY = ColorLightPickerFragment.class.getSimpleName()
            + "_EXTRA_KEY_DEVICE_ID";
    /**
     * Child 0 is white and child 1 is colour; updateTitle and updateSpectrumToggle decide from
     * whether child 1 is displayed.
     */
    private ViewFlipper modeSwitcher;
    /**
     * Nested inside modeSwitcher; child 0 is manual white, child 1 is auto white.
     */
    private ViewFlipper whiteModeSwitcher;
    private SingleRadioGroup tabSelector;
    private RadioButtonPlus whiteTab;
    private RadioButtonPlus rgbTab;
    private CheckBox autoWhiteButton;
    private CheckableImageView spectrumToggle;
    private TextView titleView;
    private WhiteLightComponentView whiteLightView;
    private RgbLightComponentView rgbLightView;
    private AutoWhitePickerView autoWhitePickerView;
    /**
     * Built on first use and then reused for every unreachable response.
     */
    private AlertStyleDialogFragment unreachableDialog;
    private LightRecentStore recentPresets;

    private DeviceContext device;

    /**
     * Maps the checked tab to flipper children. The white tab reopens the auto-white child while
     * the checkbox is checked, and any other id falls back to manual white. Toggle and title are
     * refreshed last because both read the displayed child.
     */
    private CompoundButton.OnCheckedChangeListener tabChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            int chosen = tabSelector.getCheckedId();
            if (chosen == ViewIds.white_tab) {
                modeSwitcher.setDisplayedChild(0);
                if (autoWhiteButton.isChecked()) {
                    whiteModeSwitcher.setDisplayedChild(1);
                } else {
                    whiteModeSwitcher.setDisplayedChild(0);
                }
            } else if (chosen == ViewIds.rgb_tab) {
                modeSwitcher.setDisplayedChild(1);
            } else {
                modeSwitcher.setDisplayedChild(0);
                whiteModeSwitcher.setDisplayedChild(0);
            }
            updateSpectrumToggle();
            updateTitle();
        }
    };

    /**
     * The title follows the displayed flipper child, not the checked tab.
     */
    private void updateTitle() {
        if (modeSwitcher.getDisplayedChild() == 1) {
            titleView.setText(StringIds.picker_color_title);
        } else {
            titleView.setText(StringIds.picker_white_title);
        }
    }

    /**
     * The device stays null when the id key is missing.
     */
    private void readArguments() {
        if (getArguments() != null && getArguments().containsKey(DEVICE_ID_EXTRA_KEY)) {
            String deviceId = getArguments().getString(DEVICE_ID_EXTRA_KEY);
            device = app.getDeviceManager().getDeviceContext(deviceId);
        }
    }

    /**
     * One toggle drives both components, so switching tabs shows the same spectrum setting.
     */
    private OnSelectionChangedListener spectrumSelectionListener = new OnSelectionChangedListener() {

        @Override
        public void onSelectionChanged(Checkable checkable, boolean isChecked) {
            rgbLightView.setSpectrumShown(isChecked);
            whiteLightView.setSpectrumShown(isChecked);
        }
    };

    public static ColorLightPickerFragment newInstance(String deviceId) {
        ColorLightPickerFragment frag = new ColorLightPickerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DEVICE_ID_EXTRA_KEY, deviceId);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_color_picker, container, false);
        recentPresets = (LightRecentStore) app.getDependencyContainer().get(LightRecentStore.class);
        // Runs before onViewCreated, which binds this device to the component views.
        readArguments();
        return rootView;
    }

    /**
     * A CheckBox toggles before its click listener runs, so isChecked() here is the new state.
     * Without valid stored coordinates it shows the location dialog, unchecks the box and sends
     * nothing.
     */
    private View.OnClickListener autoWhiteClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!LocationUtils.isValidCoordinates(app.getDeviceClient().getLocationStore().getStoredLocation())) {
                showLocationDialog();
                autoWhiteButton.setChecked(false);
                return;
            }
            // Turning auto white on forces the white tab and its auto child; turning it off
            // returns to the checked tab, with manual white for the white tab.
            if (autoWhiteButton.isChecked()) {
                modeSwitcher.setDisplayedChild(0);
                whiteModeSwitcher.setDisplayedChild(1);
                tabSelector.check(whiteTab);
            } else if (tabSelector.getCheckedId() == ViewIds.rgb_tab) {
                modeSwitcher.setDisplayedChild(1);
            } else {
                modeSwitcher.setDisplayedChild(0);
                whiteModeSwitcher.setDisplayedChild(0);
            }
            // The new checked state; the spectrum toggle stays disabled while auto white is on.
            final boolean flag = autoWhiteButton.isChecked();
            spectrumToggle.setEnabled(!flag);
            DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                    .deviceContext(device)
                    .userContext(AppIotUtils.newUserContext(AppConfig.getOrCreateInstance(getActivity())))
                    .checkStatus(Boolean.TRUE)
                    .build();
            // Both enabling and disabling go to the device, so a failed call of either kind runs
            // the rollback in onFinished.
            autoWhitePickerView.applyAutoWhite(flag, device, new DeviceResponseHandler(requestContext) {
                @Override
                public void onSuccess2(IOTResponse response) {
                    super.onSuccess2(response);
                }

                @Override
                public void onError(IOTResponse response) {
                    super.onError(response);
                    AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
                }

                @Override
                public void onFailure2(IOTResponse response) {
                    AppLog.warn(TAG, "onFailed to set circadian mode");
                }

                @Override
                public void onFinished(IOTResponse response) {
                    // On failure the outer flipper goes back to the checked tab and the white
                    // flipper to its manual child. The checkbox is cleared and the spectrum toggle enabled.
                    if (!AppIotUtils.isSuccess(response)) {
                        autoWhiteButton.setChecked(false);
                        spectrumToggle.setEnabled(true);
                        if (tabSelector.getCheckedId() == ViewIds.rgb_tab) {
                            modeSwitcher.setDisplayedChild(1);
                        } else {
                            modeSwitcher.setDisplayedChild(0);
                        }
                        whiteModeSwitcher.setDisplayedChild(0);
                    }
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, until onDestroy, so ActivityResult events
        // posted on the bus reach onEventMainThread.
        MainThreadEventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainThreadEventBus.getInstance().unregister(this);
    }

    public void onEventMainThread(ActivityResult activityResult) {
        onActivityResult(activityResult.getRequestCode(), activityResult.getResultCode(), activityResult.getData());
    }

    /**
     * Only an OK result for the location dialog's request code is handled, by passing it to the
     * dialog found by tag; all other results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == SyncLocationDialogFragment.REQUEST_CODE) {
            if (getFragmentManager() != null) {
                Fragment fragment = getFragmentManager().findFragmentByTag(SYNC_LOCATION_DIALOG_TAG);
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the device, which onViewCreated also binds, and refreshes the toggle and title
        // from the displayed child.
        bindDevices();
    }

    /**
     * Shared by the white and colour components. Every response sent to onResponse shows the
     * unreachable dialog.
     */
    private DeviceCallback lightSelectionListener = new DeviceCallback() {

        @Override
        public void onResponse(IOTResponse response) {
            showUnreachableDialog();
        }

        @Override
        public void onLightState(LightState selected, boolean addToRecent) {
            // Picking a manual light clears the auto-white checkbox and moves the outer flipper
            // back to the checked tab.
            if (autoWhiteButton.isChecked()) {
                autoWhiteButton.setChecked(false);
                if (tabSelector.getCheckedId() == ViewIds.rgb_tab) {
                    modeSwitcher.setDisplayedChild(1);
                } else {
                    modeSwitcher.setDisplayedChild(0);
                }
            }
            spectrumToggle.setEnabled(true);
            // The device's current brightness replaces the selection's before saving, so a recent
            // preset keeps the brightness in use; with no current state the selection is saved
            // unchanged.
            if (addToRecent) {
                LightState current = readLightState();
                if (current != null) {
                    selected.setBrightness(current.getBrightness());
                }
                recentPresets.saveRecent(device, selected);
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = (Toolbar) view.findViewById(ViewIds.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        titleView = (TextView) toolbar.findViewById(ViewIds.toolbar_title);
        modeSwitcher = (ViewFlipper) view.findViewById(ViewIds.mode_switcher);
        whiteModeSwitcher = (ViewFlipper) modeSwitcher.findViewById(ViewIds.white_mode_switcher);

        whiteTab = (RadioButtonPlus) view.findViewById(ViewIds.white_tab);
        rgbTab = (RadioButtonPlus) view.findViewById(ViewIds.rgb_tab);
        autoWhiteButton = (CheckBox) view.findViewById(ViewIds.auto_white_button);
        // A click listener, unlike a checked-change listener, does not fire on setChecked, so the
        // programmatic changes in updateTabs, onLightState and onFinished send no request.
        autoWhiteButton.setOnClickListener(autoWhiteClickListener);
        spectrumToggle = (CheckableImageView) view.findViewById(ViewIds.spectrum_picker_icon);
        spectrumToggle.setOnCheckedChangeListener(spectrumSelectionListener);

        whiteLightView = (WhiteLightComponentView) view.findViewById(ViewIds.whiteLightComponentView);
        whiteLightView.setSelectionListener(lightSelectionListener);
        // Bound before refresh so the component refreshes against this device.
        whiteLightView.bindDevice(device);
        whiteLightView.refresh();
        rgbLightView = (RgbLightComponentView) view.findViewById(ViewIds.rgbLightComponentView);
        rgbLightView.setSelectionListener(lightSelectionListener);
        rgbLightView.bindDevice(device);
        rgbLightView.refreshSelection();
        autoWhitePickerView = (AutoWhitePickerView) view.findViewById(ViewIds.auto_white);

        // Groups the two tabs so only one is checked.
        tabSelector = new SingleRadioGroup(view, ViewIds.white_tab, ViewIds.rgb_tab);
        tabSelector.setListener(tabChangeListener);
        // Starting tab comes from the device's current state; a null state selects manual white.
        updateTabs(readLightState());
    }

    private void bindDevices() {
        whiteLightView.bindDevice(device);
        rgbLightView.bindDevice(device);
        updateSpectrumToggle();
        updateTitle();
    }

    /**
     * Returns null when there is no device or when it has no LightDeviceState.
     */
    private LightState readLightState() {
        if (device != null) {
            LightDeviceState state = (LightDeviceState) DeviceUtils.getStateOfClass(device, LightDeviceState.class);
            if (state != null) {
                return state.getLightState();
            }
        }
        return null;
    }

    /**
     * Creates the dialog only when none with the tag exists, so repeated clicks do not stack
     * dialogs.
     */
    private void showLocationDialog() {
        SyncLocationDialogFragment syncLocationDialog = (SyncLocationDialogFragment) getFragmentManager()
                .findFragmentByTag(SYNC_LOCATION_DIALOG_TAG);
        if (syncLocationDialog == null) {
            SyncLocationDialogFragment.newInstance(getString(StringIds.location_required_title),
                    getString(StringIds.location_required_text_circadian))
                    .show(getFragmentManager(), SYNC_LOCATION_DIALOG_TAG);
        }
    }

    private void showUnreachableDialog() {
        if (unreachableDialog == null) {
            AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(getActivity());
            String title = getResources().getString(StringIds.alert_device_unreachable_title);
            String message = getResources().getString(StringIds.alert_device_unreachable_message);

            builder.setPositiveButton(StringIds.button_ok_uppercase, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            unreachableDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(title, message, builder);
            unreachableDialog.setCancelable(false);
        }

        // Shown only when not already visible or added, so repeated unreachable responses show at
        // most one dialog.
        if (!unreachableDialog.isVisible() && !unreachableDialog.isAdded()) {
            unreachableDialog.showSafely(getActivity(), AbstractSmartBulbDetailFragment.class.getSimpleName());
        }
    }

    /**
     * Checks in order circadian, colour, white. For example, mode CIRCADIAN with hue 120 opens
     * auto white, because the circadian check runs first. Both components then follow the toggle's
     * current checked state.
     */
    private void updateTabs(LightState state) {
        if (isCircadianState(state)) {
            modeSwitcher.setDisplayedChild(0);
            whiteModeSwitcher.setDisplayedChild(1);
            autoWhiteButton.setChecked(true);
            tabSelector.check(whiteTab);
        } else if (isColorState(state)) {
            modeSwitcher.setDisplayedChild(1);
            tabSelector.check(rgbTab);
        } else {
            modeSwitcher.setDisplayedChild(0);
            whiteModeSwitcher.setDisplayedChild(0);
            tabSelector.check(whiteTab);
        }
        boolean shown = spectrumToggle.isChecked();
        whiteLightView.setSpectrumShown(shown);
        rgbLightView.setSpectrumShown(shown);
    }

    /**
     * Disabled while auto white is checked. The icon and checked state follow the displayed
     * component; with child 1 shown, the colour drawable and the colour view's spectrum flag are
     * used.
     */
    private void updateSpectrumToggle() {
        spectrumToggle.setEnabled(!autoWhiteButton.isChecked());
        if (modeSwitcher.getDisplayedChild() == 1) {
            spectrumToggle.setImageResource(DrawableIds.rgb_spectrum_toggle_button);
            spectrumToggle.setCheckedSilently(rgbLightView.isSpectrumShown());
        } else {
            spectrumToggle.setImageResource(DrawableIds.white_spectrum_toggle_button);
            spectrumToggle.setCheckedSilently(whiteLightView.isSpectrumShown());
        }
    }

    private boolean isCircadianState(LightState state) {
        return state != null && state.getMode() != null && state.getMode() == LightMode.CIRCADIAN;
    }

    private boolean isColorState(LightState state) {
        // Missing hue or saturation default to -1, so only a value above 0 counts. Hue 0 with
        // saturation 50 is colour; hue 0 with no saturation is white.
        return state != null && (Utils.get(state.getSaturation(), -1) > 0 || Utils.get(state.getHue(), -1) > 0);
    }
}
