package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MobileDeviceInfo" type="MobileDeviceInfo" minOccurs="0"/>
 *         &lt;element name="WlanConfig_2G" type="WlanInterface" minOccurs="0"/>
 *         &lt;element name="WlanConfig_5G" type="WlanInterface" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@Namespace(reference = "http://iot-router.example/")
@Root(name = "set_wireless_dual")
public class SetWirelessDual {

    /**
     * Each band block is optional, so a request may set only the 2G side, only the 5G side, or
     * both.
     */
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * The 2G and 5G settings use the same WlanInterface type and differ only by element name.
     */
    @Element(name = "WlanConfig_2G", required = false)
    private WlanInterface wlanConfig2G;

    /**
     * Null leaves the 5G element out of the XML.
     */
    @Element(name = "WlanConfig_5G", required = false)
    private WlanInterface wlanConfig5G;

    /**
     * Gets the value of the mobileDeviceInfo property.
     *
     * @return possible object is {@link MobileDeviceInfo }
     */
    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    /**
     * Gets the value of the wlanConfig2G property.
     *
     * @return possible object is {@link WlanInterface }
     */
    public WlanInterface getWlanConfig2G() {
        // Returns null when the request carried no 2G block.
        return wlanConfig2G;
    }

    /**
     * Gets the value of the wlanConfig5G property.
     *
     * @return possible object is {@link WlanInterface }
     */
    public WlanInterface getWlanConfig5G() {
        return wlanConfig5G;
    }

    /**
     * Sets the value of the mobileDeviceInfo property.
     *
     * @param value allowed object is {@link MobileDeviceInfo }
     */
    public void setMobileDeviceInfo(MobileDeviceInfo value) {
        this.mobileDeviceInfo = value;
    }

    /**
     * Sets the value of the wlanConfig2G property.
     *
     * @param value allowed object is {@link WlanInterface }
     */
    public void setWlanConfig2G(WlanInterface value) {
        // The same WlanInterface object may be set for both bands, and a change to it then shows
        // in both.
        this.wlanConfig2G = value;
    }

    /**
     * Sets the value of the wlanConfig5G property.
     *
     * @param value allowed object is {@link WlanInterface }
     */
    public void setWlanConfig5G(WlanInterface value) {
        this.wlanConfig5G = value;
    }

}
