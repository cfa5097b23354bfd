package com.midetec.router.iotrouter.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for WlanConfig complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="WlanConfig">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="WlanInterface" type="WlanInterface" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Namespace(reference = "http://iot-router.example/")
@Root(name = "WlanConfig")
public class WlanConfig {

	/**
	 * inline=true writes each item as a WlanInterface element right under WlanConfig, with no
	 * wrapper element, and required=false lets a message with no items parse with this list null.
	 */
	@ElementList(inline = true, entry = "WlanInterface", name = "WlanInterface", required =  false)
    private List<WlanInterface> wlanInterface;

    /**
     * Gets the value of the wlanInterface property.
     * 
     */
    public List<WlanInterface> getWlanInterface() {
        // Returns the stored list itself, not a copy, and it may be null when there were no
        // entries.
        return wlanInterface;
    }

    /**
     * Sets the value of the wlanInterface property.
     * 
     */
    public void setWlanInterface(List<WlanInterface> value) {
        // Keeps the caller's list, so later changes to that list change this object too.
        this.wlanInterface = value;
    }

}
