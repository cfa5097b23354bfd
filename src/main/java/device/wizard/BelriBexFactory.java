/*
 * Maps an AddDeviceViewType to the wiring-guide pieces used while adding a device: a PagerFactory
 * of pages and the fragment that shows them. Each method is a stateless static switch, so
 * supporting a new device type means adding a case to each relevant switch.
 */
package device.wizard;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.belribex.DefaultBelriBexFragment;
import com.jaltatia.hellotp.features.onboarding.belribex.smartswitch.threeway.ThreeWaySwitchBelriBexFragment;

import app.belribex.pages.BelriBexPagesProvider;
import app.belribex.pages.BelriBexPageProvider;
import app.belribex.pages.BelriBexPageProvider2;
import app.belribex.pages.BelriBexProvider;
import app.belribex.smartoutlet.SmartOutletBelriBexProvider;
import app.belribex.BelriBexSteps;
import app.belribex.BelriBexSteps2;
import device.switchsensor.SmartSwitchPagesProvider;
import cn.DoorbellWireGuidePages;

import app.onboarding4.PagerFactory;

public class BelriBexFactory {
    /**
     * Returns the wire-in guide pages for the given device type, or null if it has none.
     */
    public static PagerFactory createDeviceHandler(AddDeviceViewType deviceViewType, boolean availableLaterSelected) {
        // Only the camera doorbell case uses availableLaterSelected. Types without a case,
        // including DEVICE_SMART_SWITCH_210_SERIES, reach the default and get null, so callers
        // must check the result.
        switch (deviceViewType) {
            case DEVICE_SMART_DIMMER_KS230:
                return new BelriBexPagesProvider();
            case DEViCE_SMART_DIMMER_KS220:
                return new BelriBexProvider();
            case DEVICE_SMART_DIMMER_KS220M:
                return new BelriBexPageProvider2();
            case DEVICE_SMART_DIMMER_HS220:
                return new BelriBexPageProvider();
            case DEVICE_SMART_SWITCH:
                return new BelriBexSteps2();
            case DEViCE_SMART_SWITCH_KS200:
                return new BelriBexSteps();
            case DEVICE_SMART_SWITCH_WITH_SENSOR:
                return new SmartSwitchPagesProvider();
            case DEVICE_SMART_INDOOR_POWER_OUTLET:
                return new SmartOutletBelriBexProvider();
            case DEVICE_CAMERA_DOORBELL:
                return new DoorbellWireGuidePages(availableLaterSelected);
            default:
                return null;
        }
    }

    /**
     * Creates the wire-in guide fragment for the given device type.
     */
    public static Fragment createBelriBexFragment(AddDeviceViewType deviceViewType) {
        // Only the 210 series switch gets the three-way fragment; every other type gets the
        // default fragment, including types for which createDeviceHandler returns null.
        switch (deviceViewType) {
            case DEVICE_SMART_SWITCH_210_SERIES:
                return ThreeWaySwitchBelriBexFragment.newInstance(deviceViewType);
            default:
                return DefaultBelriBexFragment.newInstance(deviceViewType);
        }
    }

    /**
     * Creates the default wire-in guide fragment for the given device type.
     */
    public static Fragment createDefaultBelriBexFragment(AddDeviceViewType deviceType, boolean availableLaterSelected) {
        // Unlike createBelriBexFragment, this always uses the default fragment, built through
        // newInstanceFromSettings with the flag passed along.
        return DefaultBelriBexFragment.newInstanceFromSettings(deviceType, availableLaterSelected);
    }
}
