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
 *         &lt;element name="wan_mac_cloneResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@Namespace(reference = "http://iot-router.example/")
@Root(name = "wan_mac_cloneResponse")
public class WanMacCloneResponse {

    /**
     * Optional, so a response without it still parses with this field null.
     */
    @Element(name = "wan_mac_cloneResult", required = false)
    private String wanMacCloneResult;

    /**
     * Gets the value of the wanMacCloneResult property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getWanMacCloneResult() {
        // Null when the element was missing.
        return wanMacCloneResult;
    }

    /**
     * Sets the value of the wanMacCloneResult property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setWanMacCloneResult(String value) {
        // Null leaves the element out on write.
        this.wanMacCloneResult = value;
    }

}
