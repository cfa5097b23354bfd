/*
 * Groups a device-list event, the device context it concerns and the list type in private fields
 * with getters only, so an entry cannot be re-pointed after construction.
 */
package app.notify;

import com.jaltatia.hellotp.discovery.DeviceListType;
import com.jaltatia.hellotp.shared.DeviceListEvent;
import com.midetec.iot.devices.DeviceContext;

public class DeviceListEntry {
    private DeviceContext context;
    private DeviceListEvent event;
    private DeviceListType type;

    /**
     * Argument order is event, context, type, which differs from the field order.
     */
    public DeviceListEntry(DeviceListEvent event, DeviceContext context, DeviceListType type) {
        this.context = context;
        this.event = event;
        this.type = type;
    }

    public DeviceContext getContext() { return context; }
    public DeviceListEvent getEvent() { return event; }
    public DeviceListType getType() { return type; }
}
