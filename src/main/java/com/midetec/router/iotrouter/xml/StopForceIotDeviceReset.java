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
 *         &lt;element name="network_type" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@Namespace(reference = "http://iot-router.example/")
@Root(name = "stop_force_iot_device_reset")
public class StopForceIotDeviceReset {

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * Boxed Integer rather than int, so an absent element stays null instead of becoming zero.
     */
    @Element(name = "network_type", required = false)
    private Integer networkType;

    /**
     * Gets the value of the mobileDeviceInfo property.
     *
     * @return possible object is {@link MobileDeviceInfo }
     */
    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    /**
     * Gets the value of the networkType property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getNetworkType() {
        // Unboxing this into an int without a null check throws when the element was absent.
        return networkType;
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
     * Sets the value of the networkType property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setNetworkType(Integer value) {
        // Null leaves the element out of the request.
        this.networkType = value;
    }

}
