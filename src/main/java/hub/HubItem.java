/*
 * Pairs a hub's device with a flag that marks it disabled when it can't be reached. The picker
 * reads the device, the alias and that flag.
 */
package hub;

import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import com.midetec.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.List;

/**
 * A hub in the hub picker: its device, its alias, and whether it can't be reached now.
 */
public class HubItem {

    private final DeviceContext deviceContext;
    private final boolean disabled;

    public HubItem(DeviceContext deviceContext, boolean disabled) {
        this.deviceContext = deviceContext;
        this.disabled = disabled;
    }

    /**
     * The list must not be null. An empty list gives an empty result, and the order is kept.
     */
    public static List<HubItem> fromDevices(List<DeviceContext> devices) {
        List<HubItem> items = new ArrayList<>();
        for (DeviceContext device : devices) {
            // Reachability is checked once per hub while the list is built, so a later change
            // shows only in a newly built list.
            items.add(new HubItem(device, !new ReachabilityChecker(device).isReachable()));
        }
        return items;
    }

    public DeviceContext getDeviceContext() {
        return deviceContext;
    }

    public String getAlias() {
        return deviceContext.getDeviceAlias();
    }

    public boolean isDisabled() {
        return disabled;
    }
}
