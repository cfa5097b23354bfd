/*
 * Read-only pairing of an untyped list of preset items with the device context they belong to. The
 * list reference is stored and returned exactly as passed in.
 */
package app.robot.model4;

import com.midetec.iot.devices.DeviceContext;

import java.util.List;

public class PresetsLightData {

    private List items;
    private DeviceContext deviceContext;

    public PresetsLightData(List items, DeviceContext deviceContext) {
        this.items = items;
        this.deviceContext = deviceContext;
    }

    public DeviceContext getDeviceContext() {
        return deviceContext;
    }

    public List getItems() {
        return items;
    }
}
