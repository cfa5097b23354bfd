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
 *         &lt;element name="set_wirelessResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@Namespace(reference = "http://iot-router.example/")
@Root(name = "set_wirelessResponse")
public class SetWirelessResponse {

    /**
     * Optional result text, so a reply without it parses with this field null.
     */
    @Element(name = "set_wirelessResult", required = false)
    private String setWirelessResult;

    /**
     * Gets the value of the setWirelessResult property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSetWirelessResult() {
        // Callers must handle null here as well as any returned text.
        return setWirelessResult;
    }

    /**
     * Sets the value of the setWirelessResult property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSetWirelessResult(String value) {
        // Null makes the writer skip this element.
        this.setWirelessResult = value;
    }

}
