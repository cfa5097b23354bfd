/*
 * Wraps DeviceContext objects as IoTDevice entries whose id and name come from the wrapped
 * context, while two boolean flags live on the wrapper itself. wrapAll turns a raw list of
 * contexts into a new list of wrappers. The online flag starts true until setAvailable changes it.
 */
package device.model;

import com.midetec.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.iot.device.IoTDevice;

public class DeviceItem implements IoTDevice {

    private boolean enabled = true;
    private boolean selected;
    private DeviceContext device;

    DeviceItem(DeviceContext device) {
        this.device = device;
    }

    /**
     * Keeps input order; a null list gives an empty list.
     */
    public static List wrapAll(List devices) {
        List list = new ArrayList();
        if (devices != null) {
            Iterator iterator = devices.iterator();
            while (iterator.hasNext()) {
                // An element that is not a DeviceContext throws ClassCastException here.
                DeviceContext deviceContext = (DeviceContext) iterator.next();
                DeviceItem item = wrap(deviceContext);
                list.add(item);
            }
        }
        return list;

    }

    /**
     * Each call makes a new wrapper, so wrapping one context twice gives two objects with separate
     * flags.
     */
    public static DeviceItem wrap(DeviceContext deviceContext) {
        DeviceItem alias = new DeviceItem(deviceContext);
        return alias;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Stored in selected, which isEnabled reads back; it starts false.
        this.selected = enabled;
    }

    @Override
    public boolean isEnabled() {
        return this.selected;
    }

    @Override
    public boolean isOnline() {
        // Reads the field that setAvailable writes, which starts true.
        return this.enabled;
    }

    public void setAvailable(boolean available) {
        this.enabled = available;
    }

    @Override
    public String getId() {
        // A null context passed to wrap makes this throw NullPointerException.
        return this.device.getDeviceId();
    }

    @Override
    public String getName() {
        return this.device.getDeviceAlias();
    }

    public DeviceContext getDevice() {
        return this.device;
    }
}
