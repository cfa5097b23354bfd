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
 *         &lt;element name="stop_force_iot_device_resetResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@Namespace(reference = "http://iot-router.example/")
@Root(name = "stop_force_iot_device_resetResponse")
public class StopForceIotDeviceResetResponse {

    /**
     * Optional, so a response without it still parses.
     */
    @Element(name = "stop_force_iot_device_resetResult", required = false)
    private String stopForceIotDeviceResetResult;

    /**
     * Gets the value of the stopForceIotDeviceResetResult property.
     *
     * @return possible object is {@link String }
     */
    public String getStopForceIotDeviceResetResult() {
        // Null when the result element was missing.
        return stopForceIotDeviceResetResult;
    }

    /**
     * Sets the value of the stopForceIotDeviceResetResult property.
     *
     * @param value allowed object is {@link String }
     */
    public void setStopForceIotDeviceResetResult(String value) {
        // Null keeps the element out of the written XML.
        this.stopForceIotDeviceResetResult = value;
    }

}
