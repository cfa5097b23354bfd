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
 *         &lt;element name="unblock_client_macResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@Namespace(reference = "http://iot-router.example/")
@Root(name = "unblock_client_macResponse")
public class UnblockClientMacResponse {

    /**
     * Optional, so a missing element leaves this null.
     */
    @Element(name = "unblock_client_macResult", required = false)
    private String unblockClientMacResult;

    /**
     * Gets the value of the unblockClientMacResult property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUnblockClientMacResult() {
        // Null means no result text came back.
        return unblockClientMacResult;
    }

    /**
     * Sets the value of the unblockClientMacResult property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setUnblockClientMacResult(String value) {
        // Null removes the element from the output.
        this.unblockClientMacResult = value;
    }

}
