/*
 * Data holder for one device entry: its MAC, its display name, a control status kept as free text,
 * and an optional nested TimeSchedule element that is read and written through that class's own
 * annotations.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/*
 * Data Class of device
 */
@Root(name = "device")
@Namespace(reference = "http://tpra.tp-link.com/")
public class Device {
    /**
     * Kept as plain text; nothing here parses it into ControlCategory or any other type.
     */
    @Element(name = "control_status", required = false)
    private String controlStatus;
    @Element(name = "device_name", required = false)
    private String deviceName;
    @Element(name = "mac", required = false)
    private String mac;
    /**
     * A nested object; when the element is absent the reference stays null, so callers must check
     * it before reading the schedule.
     */
    @Element(name = "time_schedule", required = false)
    private TimeSchedule timeSchedule;

    public String getControlStatus() {
        return controlStatus;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMac() {
        return mac;
    }

    public TimeSchedule getTimeSchedule() {
        return timeSchedule;
    }

    public void setControlStatus(String controlStatus) {
        this.controlStatus = controlStatus;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setTimeSchedule(TimeSchedule timeSchedule) {
        this.timeSchedule = timeSchedule;
    }
}
