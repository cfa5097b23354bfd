/*
 * Wraps a list of DeviceControl entries so it can appear as the device_controls element of
 * DeviceInfo.
 */
package com.midetec.router.iotrouter.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "DeviceControls")
@Namespace(reference = "http://tpra.tp-link.com/")
public class DeviceControls {
    /**
     * inline=true places each DeviceControl element directly under this one with no extra wrapper;
     * when none is present the list stays null, not empty.
     */
    @ElementList(entry = "DeviceControl", inline = true, name = "DeviceControl", required = false)
    private List<DeviceControl> deviceControl;

    public List<DeviceControl> getDeviceControl() {
        return deviceControl;
    }

    public void setDeviceControl(List<DeviceControl> deviceControl) {
        this.deviceControl = deviceControl;
    }
}
