package com.midetec.router.iotrouter.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

//This behaves as a DTO
@SuppressWarnings( {"unused"})
@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "SceneAction")
public class SceneAction {

    // Inline list of repeated DeviceProperties elements. If there are none, the list stays null
    // instead of empty.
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
