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
 *         &lt;element name="MobileDeviceInfo" type="MobileDeviceInfo" minOccurs="0"/&gt;
 *         &lt;element name="security_type" type="SecurityType" minOccurs="0"/&gt;
 *         &lt;element name="ssid" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="WepInfo" type="WepInfo" minOccurs="0"/&gt;
 *         &lt;element name="wireless_band" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="WpaInfo" type="WpaInfo" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@Namespace(reference = "http://iot-router.example/")
@Root(name = "set_wireless_advanced")
public class SetWirelessAdvanced {

    /**
     * Every element here is optional, so a request may leave any field null and Simple XML then
     * omits that element when writing and leaves the field null when reading.
     */
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * Uses the same element name as WlanInterface, so one security setting can be carried in
     * either message shape.
     */
    @Element(name = "security_type", required = false)
    private SecurityType securityType;

    /**
     * A null ssid is skipped on output rather than sent as an empty element.
     */
    @Element(name = "ssid", required = false)
    private String ssid;

    /**
     * WepInfo and WpaInfo are separate optional blocks, and nothing in this class forces only one
     * of them to be set or forces it to match securityType.
     */
    @Element(name = "WepInfo", required = false)
    private WepInfo wepInfo;

    /**
     * Kept as free text rather than an enum, so any band string passes through unchecked.
     */
    @Element(name = "wireless_band", required = false)
    private String wirelessBand;

    /**
     * Like wepInfo, this may be null when another security type is chosen.
     */
    @Element(name = "WpaInfo", required = false)
    private WpaInfo wpaInfo;

    /**
     * Gets the value of the mobileDeviceInfo property.
     * 
     * @return possible object is {@link MobileDeviceInfo }
     * 
     */
    public MobileDeviceInfo getMobileDeviceInfo() {
        // May return null when the element was absent from the parsed XML.
        return mobileDeviceInfo;
    }

    /**
     * Gets the value of the securityType property.
     * 
     * @return possible object is {@link SecurityType }
     * 
     */
    public SecurityType getSecurityType() {
        return securityType;
    }

    /**
     * Gets the value of the ssid property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSsid() {
        return ssid;
    }

    /**
     * Gets the value of the wepInfo property.
     * 
     * @return possible object is {@link WepInfo }
     * 
     */
    public WepInfo getWepInfo() {
        return wepInfo;
    }

    /**
     * Gets the value of the wirelessBand property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getWirelessBand() {
        return wirelessBand;
    }

    /**
     * Gets the value of the wpaInfo property.
     * 
     * @return possible object is {@link WpaInfo }
     * 
     */
    public WpaInfo getWpaInfo() {
        return wpaInfo;
    }

    /**
     * Sets the value of the mobileDeviceInfo property.
     * 
     * @param value
     *            allowed object is {@link MobileDeviceInfo }
     * 
     */
    public void setMobileDeviceInfo(MobileDeviceInfo value) {
        // Stores the reference as given, so a later change to the passed object is seen here too.
        this.mobileDeviceInfo = value;
    }

    /**
     * Sets the value of the securityType property.
     * 
     * @param value
     *            allowed object is {@link SecurityType }
     * 
     */
    public void setSecurityType(SecurityType value) {
        this.securityType = value;
    }

    /**
     * Sets the value of the ssid property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSsid(String value) {
        this.ssid = value;
    }

    /**
     * Sets the value of the wepInfo property.
     * 
     * @param value
     *            allowed object is {@link WepInfo }
     * 
     */
    public void setWepInfo(WepInfo value) {
        this.wepInfo = value;
    }

    /**
     * Sets the value of the wirelessBand property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setWirelessBand(String value) {
        this.wirelessBand = value;
    }

    /**
     * Sets the value of the wpaInfo property.
     * 
     * @param value
     *            allowed object is {@link WpaInfo }
     * 
     */
    public void setWpaInfo(WpaInfo value) {
        this.wpaInfo = value;
    }

}
