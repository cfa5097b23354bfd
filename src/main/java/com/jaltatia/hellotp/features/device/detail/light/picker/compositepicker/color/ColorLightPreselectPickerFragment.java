/*
 * Lets the user choose a white or colour light state for one device, starting from a state passed
 * in as JSON or, without one, from the device's current light state. newInstance stores the device
 * id and optional JSON in the arguments, onCreateView resolves the device, and onViewCreated binds
 * the views, builds the tabs and applies the starting state. After the first layout it applies the
 * state again and snapshots both components' selections as baselines. currentLightState compares
 * the current selections with those baselines to decide which mode's value to return, then adds
 * the shared brightness. Tab selection and the spectrum toggle keep the flipper child, title and
 * toggle icon in step.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker.compositepicker.color;

import app.core.AppController;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.accessibility.AccessibilityActions;

import com.google.gson.JsonSyntaxException;
import com.jaltatia.hellotp.features.device.detail.light.picker.LightPickerActivity;
import com.jaltatia.hellotp.features.device.detail.light.picker.components.brightness.BrightnessBarComponentViewV2;
import com.jaltatia.hellotp.features.device.detail.light.picker.components.rgblight.RgbLightComponentView;
import com.jaltatia.hellotp.features.device.detail.light.picker.components.whitelight.WhiteLightComponentView;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.CheckableImageView;
import com.jaltatia.hellotp.ui.OnSelectionChangedListener;
import com.jaltatia.hellotp.ui.tab.SlidingSelectorTabLayout;
import com.jaltatia.hellotp.ui.tab.impl.CustomizableTabLayout;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.light.impl.LightDeviceState;

import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import app.lighting2.LightControlUtils;

import app.device.util.DeviceUtils;

public class ColorLightPreselectPickerFragment extends TPFragment implements LightPickerActivity.LightStateProvider {
    public static final String TAG = "ColorLightPreselectPickerFragment";

    /**
     * Both argument keys are prefixed with the class's simple name, and newInstance and the
     * parsing code must use the same constants.
     */
    private static final String EXTRA_DEVICE_ID_KEY = ColorLightPreselectPickerFragment.class.getSimpleName() + "_EXTRA_KEY_DEVICE_ID";
    private static final String EXTRA_INITIAL_LIGHT_STATE_KEY = ColorLightPreselectPickerFragment.class.getSimpleName() + "_EXTRA_INITIAL_LIGHT_STATE";

    private TextView titleText;

    private ViewFlipper modeSwitcher;
    private CheckableImageView spectrumPickerIcon;
    private BrightnessBarComponentViewV2 brightnessBarComponent;
    private WhiteLightComponentView whiteLightComponent;
    private RgbLightComponentView rgbLightComponent;
    private SlidingSelectorTabLayout tabLayout;

    private DeviceContext deviceContext;

    /**
     * Baselines stay null until the one-shot layout listener in onViewCreated fills them;
     * currentLightState compares against them to detect user changes.
     */
    private LightState whiteInitialState;
    private LightState rgbInitialState;

    /**
     * The toggle drives both components at once so the layout stays the same when the user
     * switches tabs, then announces the description of the layout the next tap would switch to.
     */
    private OnSelectionChangedListener spectrumToggleListener = new OnSelectionChangedListener() {
        @Override
        public void onSelectionChanged(Checkable checkable, boolean isChecked) {
            rgbLightComponent.setSpectrumShown(isChecked);
            whiteLightComponent.setSpectrumShown(isChecked);
            AccessibilityUtilsKt.announceAccessibilityEvent(spectrumPickerIcon, getString(spectrumPickerIcon.isChecked() ? StringIds.desc_switch_to_grid_layout : StringIds.desc_switch_to_spectrum_layout));
        }
    };

    /**
     * Tab positions 0 (white) and 1 (colour) must match the flipper's child indices, since the
     * listener and updateDisplayedMode map one to the other directly.
     */
    private void setupTabs(View parentView) {
        tabLayout = parentView.findViewById(ViewIds.layout_sliding_selector_tab);

        CustomizableTabLayout.Tab tabWhite = tabLayout.newTab();
        tabWhite.setText(getString(StringIds.bulb_white_uppercase));
        tabLayout.addTab(tabWhite);

        CustomizableTabLayout.Tab tabColor = tabLayout.newTab();
        tabColor.setText(getString(StringIds.bulb_color_uppercase));
        tabLayout.addTab(tabColor);

        tabLayout.addOnTabSelectedListener(new CustomizableTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(CustomizableTabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(CustomizableTabLayout.Tab tab) {
                updateTitleText();

                if (tab.getPosition() == 0) {
                    modeSwitcher.setDisplayedChild(0);
                } else if (tab.getPosition() == 1) {
                    modeSwitcher.setDisplayedChild(1);
                } else {
                    modeSwitcher.setDisplayedChild(0);
                }

                // Each component keeps its own spectrum flag, so the toggle's icon and checked
                // state are refreshed from whichever child is now shown.
                updateToggleImage();
                updateTitleText();
            }

            @Override
            public void onTabUnselected(CustomizableTabLayout.Tab tab) {

            }
        });
    }


    /**
     * A state from the arguments takes precedence over the device; both components receive the
     * same state, and its hue and saturation decide which tab opens.
     */
    private void applyInitialState() {
        LightState initialState = parseInitialState(getArguments());

        if (initialState != null) {
            whiteLightComponent.updateFromLightState(initialState);
            whiteLightComponent.showLightState(initialState, true);

            rgbLightComponent.updateViewMode(initialState);
            rgbLightComponent.updateColor(initialState, true);

            brightnessBarComponent.updateFromState(initialState);
            updateDisplayedMode(initialState);
        } else {
            whiteLightComponent.bindDevice(deviceContext);
            rgbLightComponent.bindDevice(deviceContext);
            brightnessBarComponent.updateFromDevice(deviceContext);
            updateDisplayedMode(getDeviceLightState(deviceContext));
        }
    }

    /**
     * A state counts as colour when saturation or hue is above zero, with -1 as the fallback
     * passed to Utils.get. For example, hue 0 and saturation 0 gives white, and hue 120 gives
     * colour. A null state counts as white.
     */
    private boolean hasColorState(LightState lightState) {
        if (lightState == null) return false;

        return Utils.get(lightState.getSaturation(), -1) > 0
                || Utils.get(lightState.getHue(), -1) > 0;
    }

    private String getSpectrumDescription() {
        return getString(spectrumPickerIcon.isChecked() ? StringIds.desc_switch_to_grid_layout :
                StringIds.desc_switch_to_spectrum_layout);
    }

    /**
     * Returns null when there is no device or it has no LightDeviceState, which
     * updateDisplayedMode then treats as white.
     */
    private LightState getDeviceLightState(DeviceContext device) {
        if (device != null) {
            LightDeviceState lightDeviceState = DeviceUtils.getStateOfClass(device, LightDeviceState.class);

            if (lightDeviceState != null) {
                return lightDeviceState.getLightState();
            }
        }

        return null;
    }

    /**
     * Tab, indicator and flipper are set together so they agree. The toggle's current checked
     * state is then pushed to both components so both match it.
     */
    private void updateDisplayedMode(LightState lightState) {
        if (hasColorState(lightState)) {
            tabLayout.selectTab(1);
            tabLayout.setIndicatorPosition(1);
            modeSwitcher.setDisplayedChild(1);
        } else {
            tabLayout.selectTab(0);
            tabLayout.setIndicatorPosition(0);
            modeSwitcher.setDisplayedChild(0);
        }

        boolean isSpectrumShown = spectrumPickerIcon.isChecked();
        whiteLightComponent.setSpectrumShown(isSpectrumShown);
        rgbLightComponent.setSpectrumShown(isSpectrumShown);
    }

    /**
     * The checked state is taken from the component that is now shown, because each component
     * tracks its own spectrum flag.
     */
    private void updateToggleImage() {
        if (modeSwitcher.getDisplayedChild() == 1) {
            spectrumPickerIcon.setImageResource(DrawableIds.rgb_spectrum_toggle_button);
            spectrumPickerIcon.setCheckedSilently(rgbLightComponent.isSpectrumShown());
        } else {
            spectrumPickerIcon.setImageResource(DrawableIds.white_spectrum_toggle_button);
            spectrumPickerIcon.setCheckedSilently(whiteLightComponent.isSpectrumShown());
        }
    }

    /**
     * The title follows the displayed child, and the resulting text is copied into the
     * accessibility description.
     */
    private void updateTitleText() {
        if (modeSwitcher.getDisplayedChild() == 1) {
            titleText.setText(StringIds.picker_color_title);
        } else {
            titleText.setText(StringIds.picker_white_title);
        }

        AccessibilityUtilsKt.setTextDescription(titleText, titleText.getText().toString());
    }

    /**
     * deviceContext is left unset when the arguments carry no device id.
     */
    private void readDeviceId() {
        if (getArguments() != null && getArguments().containsKey(EXTRA_DEVICE_ID_KEY)) {
            String deviceId = getArguments().getString(EXTRA_DEVICE_ID_KEY);
            deviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
        }
    }

    /**
     * Callers pass the fragment arguments. It returns null when the key is missing, the string is
     * empty or the JSON fails to parse, and parse errors are logged. Each call builds a fresh
     * object, so later changes to it do not alter the stored JSON.
     */
    private LightState parseInitialState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_INITIAL_LIGHT_STATE_KEY)) {
            String lightStateJSON = savedInstanceState.getString(EXTRA_INITIAL_LIGHT_STATE_KEY, null);

            if (!TextUtils.isEmpty(lightStateJSON)) {
                try {
                    LightState lightState = Utils.fromJSON(lightStateJSON, LightState.class);

                    if (lightState != null) {
                        // The preselected state is always treated as switched on.
                        lightState.setRelayState(1);
                    }

                    return lightState;
                } catch (JsonSyntaxException e) {
                    AppLog.warn(TAG, Log.getStackTraceString(e));
                }
            }
        }

        return null;
    }

    /**
     * The device id is always stored, and the light state is serialised only when one is given.
     */
    public static ColorLightPreselectPickerFragment newInstance(String deviceId, LightState lightState) {
        ColorLightPreselectPickerFragment fragment = new ColorLightPreselectPickerFragment();

        Bundle args = new Bundle();
        args.putString(EXTRA_DEVICE_ID_KEY, deviceId);
        if (lightState != null) {
            String lightStateJSON = Utils.toJSON(lightState);
            args.putString(EXTRA_INITIAL_LIGHT_STATE_KEY, lightStateJSON);
        }
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The description is given as a method reference, so it reflects the toggle's state at the
     * time it is read.
     */
    private void setupAccessibility(View rootView) {
        AccessibilityUtilsKt.defaultDelegate(spectrumPickerIcon)
                .description(this::getSpectrumDescription);

        AccessibilityActions.markAsHeading(rootView.findViewById(ViewIds.tv_brightness), true);
    }

    /**
     * Both selections get the same relay, mode and transition values that the baselines got, so
     * isStateChanged compares like with like.
     */
    @Override
    public LightState currentLightState() {
        LightState rgbSelected = rgbLightComponent.getSelectedValue();
        rgbSelected.setRelayState(1);
        rgbSelected.setMode(LightMode.NORMAL);
        rgbSelected.setTransitionPeriod(150);

        LightState whiteSelected = whiteLightComponent.getSelectedValue();
        whiteSelected.setRelayState(1);
        whiteSelected.setMode(LightMode.NORMAL);
        whiteSelected.setTransitionPeriod(150);

        boolean isRgbValueChanged = LightControlUtils.isStateChanged(rgbInitialState, rgbSelected);
        boolean isWhiteValueChanged = LightControlUtils.isStateChanged(whiteInitialState, whiteSelected);

        LightState finalSelected;
        // Colour wins only when the colour tab is shown and the RGB selection moved from its
        // baseline; its colour temperature is cleared. Otherwise a changed white selection wins
        // with hue and saturation cleared. For example, if the colour tab is shown with RGB
        // untouched but white was changed earlier, the white value is returned.
        if (modeSwitcher.getDisplayedChild() == 1 && isRgbValueChanged) {
            rgbSelected.setColorTemperature(0);
            finalSelected = rgbSelected;
        } else if (isWhiteValueChanged) {
            whiteSelected.setHue(0);
            whiteSelected.setSaturation(0);
            finalSelected = whiteSelected;
        } else {
            // When neither selection changed, the state from the arguments is returned, which may
            // be null when none was passed.
            finalSelected = parseInitialState(getArguments());
        }

        // Brightness comes from the shared bar whichever mode was chosen, and it is applied only
        // when there is a state to carry it.
        int brightnessValue = brightnessBarComponent.getBrightnessValue();

        if (finalSelected != null) {
            finalSelected.setBrightness(brightnessValue);
        }

        return finalSelected;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The device is resolved before inflation so deviceContext is ready when onViewCreated
        // runs applyInitialState.
        readDeviceId();
        return inflater.inflate(LayoutRes2.fragment_color_light_preselect_picker, container, false);
    }

    @Override
    public void onViewCreated(final View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        titleText = rootView.findViewById(ViewIds.text_title);

        modeSwitcher = rootView.findViewById(ViewIds.mode_switcher);

        spectrumPickerIcon = rootView.findViewById(ViewIds.spectrum_picker_icon);
        spectrumPickerIcon.setOnCheckedChangeListener(spectrumToggleListener);

        brightnessBarComponent = rootView.findViewById(ViewIds.brightnessBarComponentView);
        brightnessBarComponent.setActivated(true); //NB: Always active

        whiteLightComponent = rootView.findViewById(ViewIds.whiteLightComponentView);
        whiteLightComponent.setSelectionLive(false);

        rgbLightComponent = rootView.findViewById(ViewIds.rgbLightComponentView);
        rgbLightComponent.setSelectionLive(false);

        // The listener removes itself first so it runs only once. It re-applies the starting state
        // once the views have been laid out, then records both selections as baselines, normalised
        // the same way as in currentLightState.
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                rootView.removeOnLayoutChangeListener(this);

                applyInitialState();
                rgbInitialState = rgbLightComponent.getSelectedValue();
                rgbInitialState.setRelayState(1);
                rgbInitialState.setMode(LightMode.NORMAL);
                rgbInitialState.setTransitionPeriod(150);

                whiteInitialState = whiteLightComponent.getSelectedValue();
                whiteInitialState.setRelayState(1);
                whiteInitialState.setMode(LightMode.NORMAL);
                whiteInitialState.setTransitionPeriod(150);
            }
        });

        // Tabs must exist before applyInitialState, because updateDisplayedMode selects a tab and
        // moves the indicator.
        setupTabs(rootView);
        applyInitialState();
        setupAccessibility(rootView);
    }
}
