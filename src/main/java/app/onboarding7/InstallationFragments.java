/*
 * Picks the onboarding fragment to show for a device being added, either from an add-device view
 * type or from an existing device context, and returns null when no fragment fits. Both factories
 * pass the retry flag through unchanged.
 */
package app.onboarding7;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.prirovik.camera.CameraPriroVikFragment;
import com.jaltatia.hellotp.features.onboarding.prirovik.light.velderix.VeldeRixPriroVikFragment;
import com.jaltatia.hellotp.model.DeviceType;
import com.midetec.iot.devices.DeviceContext;

public class InstallationFragments {
    public InstallationFragments() {
    }

    /**
     * Only the light-strip extension view type maps to a fragment; every other view type returns
     * null.
     */
    public static Fragment createFragmentForViewType(AddDeviceViewType viewType, boolean shouldSuggestRetry) {
        switch (viewType) {
            case DEVICE_LIGHT_STRIP_EXTENSION:
                return VeldeRixPriroVikFragment.newInstanceWithViewType(shouldSuggestRetry, viewType);
            default:
                return null;
        }
    }

    /**
     * The device type is derived from the context. Smart bulbs and IP cameras get their own
     * fragment, keyed by device ID; any other type yields null, so callers must handle a missing
     * fragment.
     */
    public static Fragment createFragmentForDevice(DeviceContext device, boolean shouldSuggestRetry) {
        DeviceType type = DeviceType.getDeviceTypeFrom(device);
        switch (type) {
            case SMART_BULB:
                return VeldeRixPriroVikFragment.newInstanceWithDeviceId(device.getDeviceId(), shouldSuggestRetry);
            case IP_CAMERA:
                return CameraPriroVikFragment.newInstance(device.getDeviceId(), shouldSuggestRetry);
            default:
                return null;
        }
    }
}
