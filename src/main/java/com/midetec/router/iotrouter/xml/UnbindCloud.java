package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * 
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="MobileDeviceInfo" type="MobileDeviceInfo" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@Namespace(reference = "http://iot-router.example/")
@Root(name = "unbind_cloud")
public class UnbindCloud {

    /**
     * The only child element, and optional, so an empty request body is possible.
     */
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * Gets the value of the mobileDeviceInfo property.
     * 
     * @return possible object is {@link MobileDeviceInfo }
     * 
     */
    public MobileDeviceInfo getMobileDeviceInfo() {
        // Null unless it was set or parsed.
        return mobileDeviceInfo;
    }

    /**
     * Sets the value of the mobileDeviceInfo property.
     * 
     * @param value
     *            allowed object is {@link MobileDeviceInfo }
     * 
     */
    public void setMobileDeviceInfo(MobileDeviceInfo value) {
        // Keeps the passed reference as it is.
        this.mobileDeviceInfo = value;
    }

}
