/*
 * Picks the preset selection fragment for a device from its resolved device type. Smart bulbs get
 * the bulb selector, while smart dimmers and smart plugs share the dimmer selector. Any other type
 * yields null, so callers must handle a missing fragment.
 */
package com.jaltatia.hellotp.features.device.detail.common.preset_old;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.features.device.detail.dimmer.preset.SmartDimmerPresetSelectionFragment;
import com.jaltatia.hellotp.features.device.detail.light.preset_old.SysaRiaSelectionFragment;
import com.jaltatia.hellotp.model.DeviceType;
import com.midetec.iot.devices.DeviceContext;

abstract class PresetFragmentFactory {
    private static Fragment createFragment(DeviceContext deviceContext) {
        final DeviceType deviceType = DeviceType.getDeviceTypeFrom(deviceContext);
        switch (deviceType) {
            case SMART_BULB:
                return SysaRiaSelectionFragment.newInstance(deviceContext);
            case SMART_DIMMER:
            case SMART_PLUG:
                return SmartDimmerPresetSelectionFragment.newInstance(deviceContext);
            default:
                return null;
        }
    }

    /**
     * Public entry point that only delegates to createFragment.
     */
    public static Fragment create(DeviceContext deviceContext) {
        return createFragment(deviceContext);
    }
}
