/*
 * Describes the sending phone as the MobileDeviceInfo element that GetSystemInfo and
 * GetWanConnectivity nest in their request bodies. Simple XML writes each non-null field as one
 * child.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The phone that sends a router request: manufacturer, model and uuid, each optional.
 */
@Root(name = "MobileDeviceInfo")
@Namespace(reference = "http://tpra.tp-link.com/")
public class MobileDeviceInfo {

    /**
     * All three children are optional: a null field is left out on write, and a missing child
     * reads back as null. The root is strict, so an unexpected child makes the read fail.
     */
    @Element(name = "manufacturer", required = false)
    private String manufacturer;

    @Element(name = "model", required = false)
    private String model;

    @Element(name = "uuid", required = false)
    private String uuid;

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
