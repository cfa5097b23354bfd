/*
 * Lets the user preselect a white light state, with the white-light component's live selection
 * turned off. The screen is seeded from a light state passed as JSON in the arguments, or from the
 * device when none was given. LightPickerActivity reads the result through currentLightState,
 * which combines the component's selection with the brightness bar and fixed values. The device id
 * must be read in onCreateView before inflateComponent, because the component layout and the
 * spectrum icon both depend on the device's efficient-white compatibility.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker.compositepicker.whitelight;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Checkable;

import com.google.gson.JsonSyntaxException;
import com.jaltatia.hellotp.features.device.detail.light.picker.LightPickerActivity;
import com.jaltatia.hellotp.features.device.detail.light.picker.components.brightness.BrightnessBarComponentViewV2;
import com.jaltatia.hellotp.features.device.detail.light.picker.components.whitelight.WhiteLightComponentView;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.CheckableImageView;
import com.jaltatia.hellotp.ui.OnSelectionChangedListener;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;

import app.compatibility.UiCompatibilityFactory;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class WhiteLightOnlyPreselectPickerFragment extends TPFragment implements LightPickerActivity.LightStateProvider {

    public static final String TAG = "WhiteLightOnlyPreselectPickerFragment";

    private static final String EXTRA_KEY_DEVICE_ID = WhiteLightOnlyPreselectPickerFragment.class
            .getSimpleName() + "_EXTRA_KEY_DEVICE_ID";

    /**
     * Holds the initial state serialized to JSON by newInstance; the key is absent when no state
     * was given.
     */
    private static final String EXTRA_INITIAL_LIGHT_STATE = WhiteLightOnlyPreselectPickerFragment.class
            .getSimpleName() + "_EXTRA_INITIAL_LIGHT_STATE";

    private DeviceContext device;

    private BrightnessBarComponentViewV2 brightnessBar;

    private WhiteLightComponentView whiteLightComponent;

    private CheckableImageView spectrumPickerIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.readArguments();
        View view = inflater.inflate(LayoutRes2.fragment_white_light_only_preselect_picker, container, false);
        inflateComponent(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        spectrumPickerIcon = view.findViewById(ViewIds.spectrum_picker_icon);
        spectrumPickerIcon.setOnCheckedChangeListener(spectrumCheckedListener);
        updateSpectrumIcon();

        brightnessBar = view.findViewById(ViewIds.brightnessBarComponentView);
        brightnessBar.setActivated(true);

        whiteLightComponent = view.findViewById(ViewIds.whiteLightComponentView);
        whiteLightComponent.setSelectionLive(false);

        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // Apply the initial state again once the first layout pass has finished.
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                       int oldTop, int oldRight, int oldBottom) {
                // Removing itself first makes the listener run for the first layout change only.
                view.removeOnLayoutChangeListener(this);
                applyInitialState();
            }
        });

        // Also applied right away, so the components hold the state before the first layout pass.
        applyInitialState();
    }

    private OnSelectionChangedListener spectrumCheckedListener = new OnSelectionChangedListener() {
        @Override
        public void onSelectionChanged(Checkable checkable, boolean isChecked) {
            whiteLightComponent.setSpectrumShown(isChecked);
        }
    };

    private void applyInitialState() {
        // If an initial light state was passed in, apply it to the components.
        LightState initialState = readInitialState(getArguments());
        if (initialState != null) {
            whiteLightComponent.updateFromLightState(initialState);
            whiteLightComponent.showLightState(initialState, true);
            brightnessBar.updateFromState(initialState);
        } else {
            // No initial state, take it from the device.
            whiteLightComponent.bindDevice(device);
            brightnessBar.updateFromDevice(device);
        }
        // On both paths, the icon follows whatever spectrum visibility the component ends up with
        // after seeding.
        spectrumPickerIcon.setChecked(whiteLightComponent.isSpectrumShown());
    }

    private void updateSpectrumIcon() {
        boolean efficientWhiteOnly = UiCompatibilityFactory.forDevice(device)
                .isCompatible(device, "SUPPORTS_EFFICIENT_WHITE_LIGHT_ONLY");
        int icon = efficientWhiteOnly ? DrawableIds.white_efficient_spectrum_toggle_button
                : DrawableIds.white_spectrum_toggle_button;
        spectrumPickerIcon.setImageResource(icon);
    }

    private void readArguments() {
        if (getArguments() == null) {
            return;
        }

        Bundle args = getArguments();
        if (args.containsKey(EXTRA_KEY_DEVICE_ID)) {
            device = app.getDeviceManager().getDeviceContext(args.getString(EXTRA_KEY_DEVICE_ID));
        }
    }

    /**
     * Parses the state again from the arguments on every call. It returns null when the arguments,
     * the key or the string is missing or empty, or when the JSON fails to parse; a parse failure
     * is logged as a warning rather than thrown.
     */
    private LightState readInitialState(Bundle args) {
        if (args == null || !args.containsKey(EXTRA_INITIAL_LIGHT_STATE)) {
            return null;
        }
        String initialStateJson = args.getString(EXTRA_INITIAL_LIGHT_STATE, null);
        if (TextUtils.isEmpty(initialStateJson)) {
            return null;
        }

        try {
            LightState initialState = Utils.fromJSON(initialStateJson, LightState.class);
            if (initialState != null) {
                // Forces relay state 1 whatever the serialized state held, matching the value
                // currentLightState sets.
                initialState.setRelayState(1);
            }
            return initialState;
        } catch (JsonSyntaxException ex) {
            AppLog.warn(TAG, Log.getStackTraceString(ex));
            return null;
        }
    }

    private void inflateComponent(View rootView) {
        ViewStub viewStub = rootView.findViewById(ViewIds.view_stub);
        boolean efficientWhiteOnly = UiCompatibilityFactory.forDevice(device)
                .isCompatible(device, "SUPPORTS_EFFICIENT_WHITE_LIGHT_ONLY");
        viewStub.setLayoutResource(
                efficientWhiteOnly ? LayoutRes2.view_white_light_efficient_component
                        : LayoutRes2.view_white_light_component);
        viewStub.inflate();
    }

    /**
     * A null initial state writes no key, so readInitialState returns null and the components are
     * seeded from the device.
     */
    public static WhiteLightOnlyPreselectPickerFragment newInstance(String deviceId,
                                                                    LightState initialLightState) {
        WhiteLightOnlyPreselectPickerFragment fragment = new WhiteLightOnlyPreselectPickerFragment();

        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_DEVICE_ID, deviceId);
        if (initialLightState != null) {
            String initialStateJson = Utils.toJSON(initialLightState);
            args.putString(EXTRA_INITIAL_LIGHT_STATE, initialStateJson);
        }

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Starts from the component's selected value, then overwrites fields: brightness from the bar,
     * relay state 1, NORMAL mode, transition period 150, and hue and saturation 0. For example, a
     * selection at brightness 80 while the bar shows 45 returns brightness 45.
     */
    @Override
    public LightState currentLightState() {
        LightState state = whiteLightComponent.getSelectedValue();
        int brightness = brightnessBar.getBrightnessValue();
        state.setRelayState(1);
        state.setBrightness(brightness);
        state.setMode(LightMode.NORMAL);
        state.setTransitionPeriod(150);
        state.setHue(0);
        state.setSaturation(0);
        return state;
    }
}
