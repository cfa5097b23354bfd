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
 *         &lt;element name="fw_url" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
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
@Root(name = "start_firmware_upgrade")
public class StartFirmwareUpgrade {

    /**
     * Kept as a plain string, so nothing here checks that the value is a well-formed URL.
     */
    @Element(name = "fw_url", required = false)
    private String fwUrl;

    /**
     * Optional like fwUrl, so a request may be written with neither element.
     */
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * Gets the value of the fwUrl property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFwUrl() {
        // Null when no URL was set or parsed.
        return fwUrl;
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
     * Sets the value of the fwUrl property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setFwUrl(String value) {
        // Stores the string as given, with no trimming or checking.
        this.fwUrl = value;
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
