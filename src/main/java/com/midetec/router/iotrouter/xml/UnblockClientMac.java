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
 *         &lt;element name="mac_addr" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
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
@Root(name = "unblock_client_mac")
public class UnblockClientMac {

    /**
     * Free-form string, so nothing here checks the MAC address format or its case.
     */
    @Element(name = "mac_addr", required = false)
    private String macAddr;

    /**
     * Optional, as is macAddr, so both may be absent.
     */
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * Gets the value of the macAddr property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMacAddr() {
        // Null when no address was set or parsed.
        return macAddr;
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
     * Sets the value of the macAddr property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setMacAddr(String value) {
        // Stored as given, with no normalization.
        this.macAddr = value;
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
