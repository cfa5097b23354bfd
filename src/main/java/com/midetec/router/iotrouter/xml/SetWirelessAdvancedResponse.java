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
 *         &lt;element name="set_wireless_advancedResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@Namespace(reference = "http://iot-router.example/")
@Root(name = "set_wireless_advancedResponse")
public class SetWirelessAdvancedResponse {

    /**
     * The result text is optional, so a response without it parses with this field null rather
     * than failing.
     */
    @Element(name = "set_wireless_advancedResult", required = false)
    private String setWirelessAdvancedResult;

    /**
     * Gets the value of the setWirelessAdvancedResult property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSetWirelessAdvancedResult() {
        // Null means the result element was absent, which callers must handle apart from an empty
        // string.
        return setWirelessAdvancedResult;
    }

    /**
     * Sets the value of the setWirelessAdvancedResult property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSetWirelessAdvancedResult(String value) {
        // Accepts null, in which case the element is left out when this object is written.
        this.setWirelessAdvancedResult = value;
    }

}
