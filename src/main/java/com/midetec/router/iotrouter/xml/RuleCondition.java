package com.midetec.router.iotrouter.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

//This behaves as a DTO
@SuppressWarnings( {"unused"})
@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "RuleCondition")
public class RuleCondition {

    // This is the same inline mapping as in RuleAction. A condition with no entries yields a null
    // list, so callers must check before iterating.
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
