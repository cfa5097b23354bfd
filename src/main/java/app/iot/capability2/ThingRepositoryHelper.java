/*
 * Chooses which repository class serves a device from its kind flags, then asks RepositoryLookup
 * for that repository bound to the device's thing context. The id overload first resolves the
 * context through TPIoTClientManager and then takes the same path.
 */
package app.iot.capability2;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository;
import com.jaltatia.libtapoiotapi.repository.child.SensorRepository;
import com.jaltatia.libtapoiotapi.repository.child.SwitchRepository;
import com.jaltatia.libtapoiotapi.repository.child.TRVRepository;
import com.jaltatia.libtapoiotapi.repository.parent.BulbRepository;
import com.jaltatia.libtapoiotapi.repository.parent.DimmerPlugRepository;
import com.jaltatia.libtapoiotapi.repository.parent.HubRepository;
import com.jaltatia.libtapoiotapi.repository.parent.PlugRepository;
import com.jaltatia.libtapoiotapi.repository.parent.PowerStripRepository;
import com.jaltatia.libtapoiotapi.repository.parent.SwitchStripRepository;
import com.jaltatia.libtapoiotapi.repository.parent.VeldeRixRepository;
import com.jaltatia.libtapoiotapi.repository.parent.WiFiSwitchRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

/** Finds the thing repository of a newer-generation device by its kind, in the order TapoIoTProvider tests the kinds. */
public final class ThingRepositoryHelper {

    private ThingRepositoryHelper() {
    }

    /** Null when the id names no device with a thing context. */
    public static <T extends ThingBaseRepository> T getRepository(String deviceIdMD5) {
        return getRepository(TPIoTClientManager.getThingContext(deviceIdMD5));
    }

    @SuppressWarnings("unchecked")
    public static <T extends ThingBaseRepository> T getRepository(ThingContext thingContext) {
        // A missing context or a context without an IoT device gives null before any lookup is
        // made.
        if (thingContext == null || thingContext.getIoTDevice() == null) {
            return null;
        }
        // The cast is unchecked, so a caller whose T differs from the class chosen below fails
        // with ClassCastException where it uses the result.
        return (T) RepositoryLookup.forThingDevice(thingContext, repositoryClass(thingContext.getIoTDevice()));
    }

    /**
     * The first matching flag wins. For example, a device that is both a power strip and a bulb
     * gets PowerStripRepository, because that flag is tested first.
     */
    private static Class<? extends ThingBaseRepository> repositoryClass(BaseALIoTDevice device) {
        if (device.isTapoPowerStrip()) {
            return PowerStripRepository.class;
        }
        if (device.isTapoBulb()) {
            // A bulb also flagged isTapoVeldeRix gets VeldeRixRepository; any other bulb gets
            // BulbRepository.
            return device.isTapoVeldeRix() ? VeldeRixRepository.class : BulbRepository.class;
        }
        if (device.isTapoProtocolHub()) {
            return HubRepository.class;
        }
        if (device.isTapoSensor()) {
            return SensorRepository.class;
        }
        if (device.isTapoProtocolSwitch()) {
            // Among protocol switches, the switch-strip flag wins over the Wi-Fi switch flag; a
            // switch with neither flag gets SwitchRepository.
            return device.isTapoSwitchStrip() ? SwitchStripRepository.class
                    : device.isWiFiSwitchDevice() ? WiFiSwitchRepository.class : SwitchRepository.class;
        }
        if (device.isTapoProtocolEnergy()) {
            return TRVRepository.class;
        }
        if (device.isTapoDimmerPlug()) {
            return DimmerPlugRepository.class;
        }
        // A device matching none of the flags above falls through to PlugRepository rather than
        // null.
        return PlugRepository.class;
    }
}
