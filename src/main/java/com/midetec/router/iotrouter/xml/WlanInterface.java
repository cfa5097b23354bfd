package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for WlanInterface complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="WlanInterface">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="enabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="password_change_frequency" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="security_type" type="SecurityType" minOccurs="0"/>
 *         &lt;element name="ssid" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="WepInfo" type="WepInfo" minOccurs="0"/>
 *         &lt;element name="wireless_band" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="WpaInfo" type="WpaInfo" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Namespace(reference = "http://iot-router.example/")
@Root(name = "WlanInterface")
public class WlanInterface {

    /**
     * Boxed Boolean, so null stays separate from false and means the element was absent.
     */
    @Element(name = "enabled", required = false)
    private Boolean enabled;

    /**
     * Free-form string, and nothing here checks its format.
     */
    @Element(name = "password_change_frequency", required = false)
    private String passwordChangeFrequency;

    /**
     * Optional, and nothing here checks it against the WepInfo or WpaInfo blocks.
     */
    @Element(name = "security_type", required = false)
    private SecurityType securityType;

    @Element(name = "ssid", required = false)
    private String ssid;

    @Element(name = "WepInfo", required = false)
    private WepInfo wepInfo;

    /**
     * A plain string, so the band is not limited to a fixed set here.
     */
    @Element(name = "wireless_band", required = false)
    private String wirelessBand;

    @Element(name = "WpaInfo", required = false)
    private WpaInfo wpaInfo;

    /**
     * Gets the value of the enabled property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean getEnabled() {
        // Unboxing this without a null check throws when enabled was absent.
        return enabled;
    }

    /**
     * Gets the value of the passwordChangeFrequency property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPasswordChangeFrequency() {
        return passwordChangeFrequency;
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
     * Sets the value of the enabled property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setEnabled(Boolean value) {
        // Passing null removes the element, which differs from sending false.
        this.enabled = value;
    }

    /**
     * Sets the value of the passwordChangeFrequency property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setPasswordChangeFrequency(String value) {
        this.passwordChangeFrequency = value;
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
