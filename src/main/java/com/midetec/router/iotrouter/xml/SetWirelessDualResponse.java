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
 *         &lt;element name="set_wireless_dualResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@Namespace(reference = "http://iot-router.example/")
@Root(name = "set_wireless_dualResponse")
public class SetWirelessDualResponse {

    /**
     * Optional, so parsing still works when the router leaves out the result text.
     */
    @Element(name = "set_wireless_dualResult", required = false)
    private String setWirelessDualResult;

    /**
     * Gets the value of the setWirelessDualResult property.
     *
     * @return possible object is {@link String }
     */
    public String getSetWirelessDualResult() {
        // Null when the element was missing from the response.
        return setWirelessDualResult;
    }

    /**
     * Sets the value of the setWirelessDualResult property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSetWirelessDualResult(String value) {
        // Passing null removes the element from serialized output.
        this.setWirelessDualResult = value;
    }

}
