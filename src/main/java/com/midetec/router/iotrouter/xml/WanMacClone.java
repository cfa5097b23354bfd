package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>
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
 *         &lt;element name="custom_mac" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="mac_clone_type" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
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
@Root(name = "wan_mac_clone")
public class WanMacClone {

    /**
     * Plain string with no format check here.
     */
    @Element(name = "custom_mac", required = false)
    private String customMac;

    /**
     * Kept as a string rather than an enum, so any value passes through unchecked.
     */
    @Element(name = "mac_clone_type", required = false)
    private String macCloneType;

    /**
     * Optional like the other two fields.
     */
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * Gets the value of the customMac property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCustomMac() {
        // Null when the element was absent.
        return customMac;
    }

    /**
     * Gets the value of the macCloneType property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMacCloneType() {
        // Null when the element was absent, and no default clone type is filled in.
        return macCloneType;
    }

    /**
     * Gets the value of the mobileDeviceInfo property.
     * 
     * @return possible object is {@link MobileDeviceInfo }
     * 
     */
    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    /**
     * Sets the value of the customMac property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCustomMac(String value) {
        this.customMac = value;
    }

    /**
     * Sets the value of the macCloneType property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setMacCloneType(String value) {
        // Stored as given, with no check on its value.
        this.macCloneType = value;
    }

    /**
     * Sets the value of the mobileDeviceInfo property.
     * 
     * @param value
     *            allowed object is {@link MobileDeviceInfo }
     * 
     */
    public void setMobileDeviceInfo(MobileDeviceInfo value) {
        this.mobileDeviceInfo = value;
    }

}
