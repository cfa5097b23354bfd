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
 *         &lt;element name="cloud_status" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="unbind_cloudResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@Namespace(reference = "http://iot-router.example/")
@Root(name = "unbind_cloudResponse")
public class UnbindCloudResponse {

    /**
     * Boxed Integer, so a missing cloud_status reads as null, not zero, and stays separate from a
     * reported value of 0.
     */
    @Element(name = "cloud_status", required = false)
    private Integer cloudStatus;

    /**
     * Independent of cloudStatus, so either one may be present without the other.
     */
    @Element(name = "unbind_cloudResult", required = false)
    private String unbindCloudResult;

    /**
     * Gets the value of the cloudStatus property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getCloudStatus() {
        // Unboxing without a null check throws when the element was absent.
        return cloudStatus;
    }

    /**
     * Gets the value of the unbindCloudResult property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUnbindCloudResult() {
        // Null when the reply held no result text.
        return unbindCloudResult;
    }

    /**
     * Sets the value of the cloudStatus property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setCloudStatus(Integer value) {
        this.cloudStatus = value;
    }

    /**
     * Sets the value of the unbindCloudResult property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setUnbindCloudResult(String value) {
        this.unbindCloudResult = value;
    }

}
