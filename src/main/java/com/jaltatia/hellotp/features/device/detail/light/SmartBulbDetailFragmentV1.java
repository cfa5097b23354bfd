/*
 * Adds a single BrightnessView to the shared light detail screen for a bulb that only dims. Pushed
 * state changes and a return to the fragment both go through updateBrightness, so the slider's
 * enabled state and value come from the same rules.
 */
package com.jaltatia.hellotp.features.device.detail.light;

import android.os.Bundle;
import android.view.View;

import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import com.jaltatia.hellotp.features.device.detail.light.common.AbstractLightCommonDetailFragmentLegacy;
import com.jaltatia.hellotp.features.device.detail.light.picker.compositepicker.brightness.BrightnessView;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.common.LightState;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class SmartBulbDetailFragmentV1 extends AbstractLightCommonDetailFragmentLegacy {

    private BrightnessView brightnessView;

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.fragment_lb_basic_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPresetIcon(DrawableIds.preset_dimming);
        brightnessView = (BrightnessView) view.findViewById(ViewIds.brightness_view);
    }

    @Override
    public void onLightStateUpdated(LightState lightState, boolean reachable) {
        super.onLightStateUpdated(lightState, reachable);
        updateBrightness(lightState, reachable);
    }

    @Override
    public void onBackStackPopped() {
        super.onBackStackPopped();

        LightState lightState = getLightState(deviceContext);
        ReachabilityChecker reachabilityChecker = new ReachabilityChecker(deviceContext);
        updateBrightness(lightState, reachabilityChecker.isReachable());
    }

    /**
     * A missing brightness is given 1 as the fallback and a missing relay state 0, so an unknown
     * relay counts as off. The slider is enabled only when the relay value is above zero and the
     * device is reachable.
     */
    private void updateBrightness(LightState lightState, boolean reachable) {
        if (lightState == null) return;

        int brightness = Utils.get(lightState.getBrightness(), 1);
        boolean relayOn = Utils.get(lightState.getRelayState(), 0) > 0;

        brightnessView.setEnabled(relayOn && reachable);
        brightnessView.setBrightness(brightness);
    }

    /**
     * Changes are ignored while the power button is off; otherwise the value is applied and then
     * written back into the view.
     */
    @Override
    public void onBrightnessChanged(int brightness, boolean userFinished) {
        if (powerButton.isChecked()) {
            applyBrightness(brightness);
            brightnessView.setBrightness(brightness);
        }
    }
}
