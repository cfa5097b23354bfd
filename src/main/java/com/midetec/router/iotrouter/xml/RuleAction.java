package com.midetec.router.iotrouter.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

//This behaves as a DTO
@SuppressWarnings( {"unused"})
@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "RuleAction")
public class RuleAction {

    // With inline=true the entries appear directly as repeated DeviceProperties elements, with no
    // wrapper. Zero entries with required=false leave the list null rather than empty.
    @ElementList(entry = "DeviceProperties", inline = true, name = "DeviceProperties", required = false)
    private List<DeviceProperties> deviceProperties;

    /**
     * Getter for property 'deviceProperties'.
     *
     * @return Value for property 'deviceProperties'.
     */
    public List<DeviceProperties> getDeviceProperties() {
        return deviceProperties;
    }

    /**
     * Setter for property 'deviceProperties'.
     *
     * @param deviceProperties Value to set for property 'deviceProperties'.
     */
    public void setDeviceProperties(List<DeviceProperties> deviceProperties) {
        this.deviceProperties = deviceProperties;
    }
}
