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
 *         &lt;element name="start_firmware_upgradeResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@Namespace(reference = "http://iot-router.example/")
@Root(name = "start_firmware_upgradeResponse")
public class StartFirmwareUpgradeResponse {

    /**
     * Optional, so a missing result element leaves this field null.
     */
    @Element(name = "start_firmware_upgradeResult", required = false)
    private String startFirmwareUpgradeResult;

    /**
     * Gets the value of the startFirmwareUpgradeResult property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStartFirmwareUpgradeResult() {
        // Null means the reply held no result element.
        return startFirmwareUpgradeResult;
    }

    /**
     * Sets the value of the startFirmwareUpgradeResult property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setStartFirmwareUpgradeResult(String value) {
        // Null keeps the element out of the written XML.
        this.startFirmwareUpgradeResult = value;
    }

}
