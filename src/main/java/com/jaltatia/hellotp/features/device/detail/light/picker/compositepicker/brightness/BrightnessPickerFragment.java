/*
 * Shows one light's brightness on two linked controls, a brightness view and a brightness bar, and
 * keeps a LightState taken from the arguments in step with them. newInstance packs the device id,
 * the state and the performApiCall flag into arguments. onCreateView finds the views and registers
 * both listeners, then initView reads the arguments and seeds the views. A bar change must pass
 * the on-state, throttle and null guards, then it updates the view, the state and, when
 * performApiCall is set, the device; a view change only moves the bar. currentLightState hands the
 * edited state back to the hosting picker activity.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker.compositepicker.brightness;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.notify.TokenBucket;

import com.jaltatia.hellotp.features.device.detail.light.picker.LightPickerActivity;
import com.jaltatia.hellotp.features.device.detail.light.picker.components.brightness.BrightnessBarComponentViewV2;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;

import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.lighting2.LightControlUtils;

/**
 * API calls to the Device are maintained internally in this implementation.
 * <p>
 * To use this fragment, one must call newInstance.
 * DEVICE_ID_EXTRA_KEY represents the device the brightness is updated for.
 * LIGHT_STATE_EXTRA_KEY represents the current settings the brightness picker
 * will modify.
 */
public class BrightnessPickerFragment extends TPFragment implements LightPickerActivity.LightStateProvider {

    public static final String TAG = "BrightnessPickerFragment";

    /**
     * The key for the LightState arg.
     */
    public static final String LIGHT_STATE_EXTRA_KEY = BrightnessPickerFragment.class.getSimpleName() + "_EXTRA_LIGHT_STATE";
    /**
     * The key for device id
     */
    private static final String DEVICE_ID_EXTRA_KEY = BrightnessPickerFragment.class.getSimpleName() + "_EXTRA_KEY_DEVICE_ID";
    /**
     * The key for the flag telling whether brightness changes are sent to the device.
     */
    private static final String PERFORM_API_CALL_EXTRA_KEY = BrightnessPickerFragment.class.getSimpleName() + "_EXTRA_KEY_PERFORM_API_CALL";

    private BrightnessView brightnessView;
    private BrightnessBarComponentViewV2 brightnessBarView;

    /**
     * State read from the arguments; bar changes write its brightness and currentLightState
     * returns it. It stays null when the arguments lack the state.
     */
    private LightState lightState;
    /**
     * Resolved from the device id through the device manager; the bar listener drops events while
     * it is null.
     */
    private DeviceContext device;
    /**
     * Throttles brightness updates coming from the brightness bar.
     */
    private TokenBucket presenter;
    /**
     * Current brightness value.
     */
    private int brightness = 1;
    /**
     * Set from the arguments; when false, applyBrightnessInternal skips both device calls and
     * initView pre-sets the state instead.
     */
    private boolean performApiCall = false;

    /**
     * Bar path: updates the view, the state and possibly the device. Whether the device is called
     * depends on the performApiCall field set from the arguments.
     */
    private BrightnessBarComponentViewV2.BrightnessChangeListener brightnessChangeListener = new BrightnessBarComponentViewV2.BrightnessChangeAdapter() {

        @Override
        public void onBrightnessChanged(int brightness, boolean performApiCall) {
            // Any failing guard drops the event without touching the view, the state or the
            // device. This includes a light that is off or not yet read, and an isThrottled() that
            // returns true.
            if (!isLightOn() || presenter.isThrottled() || device == null
                    || lightState == null) {
                return;
            }
            applyBrightnessInternal(brightness);
            updateContentDescriptions(brightness);
        }
    };

    /**
     * View path: mirrors the value on the bar and refreshes descriptions, but leaves lightState
     * and the device untouched; currentLightState later pulls the bar value into the state.
     */
    private BrightnessView.ActionCallback brightnessChangedListener = new BrightnessView.ActionCallback() {

        @Override
        public void onBrightnessChanged(int brightness) {
            brightnessBarView.setBrightnessBar(brightness);
            updateContentDescriptions(brightness);
        }

    };

    /**
     * Each key is read only when present, so missing keys keep the field defaults: brightness 1,
     * performApiCall false, and a null state and device.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(LIGHT_STATE_EXTRA_KEY)) {
            lightState = (LightState) arguments.getSerializable(LIGHT_STATE_EXTRA_KEY);
            if (lightState != null) {
                // Utils.get is given 1 as its default here, the same as the field's initial value.
                brightness = Utils.get(lightState.getBrightness(), 1);
            }
        }
        if (arguments != null && arguments.containsKey(DEVICE_ID_EXTRA_KEY)) {
            final String deviceId = arguments.getString(DEVICE_ID_EXTRA_KEY);
            device = app.getDeviceManager().getDeviceContext(deviceId);
        }
        if (arguments != null && arguments.containsKey(PERFORM_API_CALL_EXTRA_KEY)) {
            performApiCall = arguments.getBoolean(PERFORM_API_CALL_EXTRA_KEY, false);
        }
    }

    /**
     * Required entry point, because the arguments it writes are the only input readArguments uses.
     */
    public static BrightnessPickerFragment newInstance(String deviceId, LightState lightState, boolean performApiCall) {
        BrightnessPickerFragment frag = new BrightnessPickerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(LIGHT_STATE_EXTRA_KEY, lightState);
        bundle.putString(DEVICE_ID_EXTRA_KEY, deviceId);
        bundle.putBoolean(PERFORM_API_CALL_EXTRA_KEY, performApiCall);
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * The view and the state are always updated; the device is written only when performApiCall is
     * true, first through LightControlUtils and then through the bar.
     */
    private void applyBrightnessInternal(int brightness) {
        brightnessView.setBrightness(brightness);
        lightState.setBrightness(brightness);

        if (performApiCall) {
            persistDeviceBrightness(brightness);
            brightnessBarView.setDeviceBrightness(device, brightness);
        }
    }

    /**
     * Runs from onCreateView after the views are found, because it writes to both of them.
     */
    private void initView() {
        readArguments();
        // Without device calls the state is forced on: relay state 1 makes isLightOn() return
        // true, so bar events pass the guard, and both controls are enabled.
        if (!performApiCall) {
            lightState.setTransitionPeriod(1000);
            lightState.setMode(LightMode.NORMAL);
            lightState.setRelayState(1);
            brightnessView.setEnabled(true);
            brightnessBarView.setEnabled(true);
        }
        brightnessBarView.updateFromState(lightState);
        brightnessView.setBrightness(brightness);
        // Created only here, so bar events are checked against it once initView has run.
        presenter = new TokenBucket(1.0, 30.0);
        updateContentDescriptions(brightness);
    }

    private boolean isLightOn() {
        // A missing relay state falls back to 0 and counts as off; any value above 0 counts as on.
        return lightState != null && Utils.get(lightState.getRelayState(), 0) > 0;
    }

    private void updateContentDescriptions(int brightnessValue) {
        // For 40 the view text starts with "40%, " followed by the brightness label and the tap
        // tip; the bar gets the label and tip without the number.
        String brightness = String.format("%s %s", String.format("%s %s", brightnessValue + "%, ", getString(StringIds.talkback_time_picker_brightness_only)), getString(StringIds.talkback_double_tap_brightness_change_tip));
        String intensity = String.format("%s %s", getString(StringIds.talkback_time_picker_brightness_only), getString(StringIds.talkback_double_tap_brightness_change_tip));
        brightnessBarView.setBrightnessDesc(intensity);
        brightnessView.setContentDescription(brightness);
    }

    private void persistDeviceBrightness(int brightness) {
        LightControlUtils.setBrightness(device, brightness);
    }

    @Override
    public LightState currentLightState() {
        if (brightnessBarView != null && lightState != null) {
            int brightness = brightnessBarView.getBrightnessValue();
            lightState.setBrightness(brightness);
        }
        return lightState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_brightness_picker, container, false);
        brightnessView = (BrightnessView) rootView.findViewById(ViewIds.brightness_view);
        brightnessView.setOnBrightnessChanged(brightnessChangedListener);
        brightnessBarView = (BrightnessBarComponentViewV2) rootView.findViewById(ViewIds.brightnessBarComponentView);
        brightnessBarView.setBrightnessChangeListener(brightnessChangeListener);

        ImageView navIcon = (ImageView) rootView.findViewById(ViewIds.image_nav_icon);
        navIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Must stay after both views are found and their listeners are set.
        initView();
        return rootView;
    }
}
