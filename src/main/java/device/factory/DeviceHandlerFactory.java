/*
 * Chooses the tutorial page adapter for an add-device view type and returns a new instance on each
 * call. The three light-strip types share VeldeRixPages, and any type not listed yields null,
 * which callers must handle.
 */
package device.factory;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import ixvafen.pages.OutdoorSmartPlugPages;
import ixvafen.pages.OutdoorSmartPlugTwoOutletCopyPages;
import ixvafen.pages.OutdoorSmartPlugTwoOutletPages;
import app.setup.pages.VeldeRixPages;
import app.tutorial.TutorialPagerAdapter;

/**
 * A handler creator for some special devices
 */

public class DeviceHandlerFactory {

    public static TutorialPagerAdapter create(AddDeviceViewType type) {
        // A null type throws NullPointerException here, because a switch on an enum calls its
        // ordinal.
        switch (type) {
            case DEVICE_OUTDOOR_SMART_PLUG:
                return new OutdoorSmartPlugPages();
            case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A:
                return new OutdoorSmartPlugTwoOutletPages();
            case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET:
                return new OutdoorSmartPlugTwoOutletCopyPages();
            case DEVICE_LIGHT_STRIP:
            case DEVICE_LIGHT_STRIP_400_SERIES:
            case DEVICE_LIGHT_STRIP_420_SERIES:
                return new VeldeRixPages();
            default:
                return null;
        }
    }
}
