package com.jaltatia.hellotp.features.device.detail.light.preset;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;

/**
 * Presenter for the preset screen; DefaultImpls below supplies the defaults for applyPreset's
 * source and skipSplash.
 */
public interface SysaRiaPresenter extends MvpPresenter {

    /**
     * Loads the presets of the given device
     */
    void loadPresets(DeviceContext deviceContext);

    /**
     * Saves a {@link LightState} object as a preset
     *
     * @param context the {@link DeviceContext} containing the device
     * @param lightState the lightState to save
     */
    void savePreset(DeviceContext context, LightState lightState);

    /**
     * Applies the given {@link LightState} to the light
     * @param deviceContext the device to apply state
     * @param lightState the lightState to apply
     */
    void applyPreset(DeviceContext deviceContext, LightState lightState, String source, boolean skipSplash);

    /**
     * Selects the preset at the provided index
     * @param deviceContext the {@link DeviceContext} associated with the light
     * @param index which preferred state to select
     */
    public void selectPresetIndex(DeviceContext deviceContext, int index);

    /**
     * Static helper for callers that omit trailing arguments; each omitted argument is marked by a
     * bit in mask.
     */
    abstract class DefaultImpls {
        // Bits 4 and 8 of mask fall back to a null source and skipSplash = false
        public static void applyPreset$default(SysaRiaPresenter presenter, DeviceContext deviceContext, LightState lightState,
                                               String source, boolean skipSplash, int mask, Object handler) {
            // A non-null handler marks a super call, which this helper cannot route, so it fails
            // rather than dropping to the interface method.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: applyPreset");
            }
            // Example: mask 12 sets both bits, so the call becomes applyPreset(deviceContext,
            // lightState, null, false) whatever source and skipSplash held.
            presenter.applyPreset(deviceContext, lightState, (mask & 4) != 0 ? null : source, (mask & 8) != 0 ? false : skipSplash);
        }
    }
}
