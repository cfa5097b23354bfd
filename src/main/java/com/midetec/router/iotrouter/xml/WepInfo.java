package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for WepInfo complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="WepInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="key_format" type="KeyFormat" minOccurs="0"/>
 *         &lt;element name="key_value" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Namespace(reference = "http://iot-router.example/")
@Root(name = "WepInfo")
public class WepInfo {

    /**
     * The format and the key are separate optional elements, and nothing here checks that the key
     * matches the format.
     */
    @Element(name = "key_format", required = false)
    private KeyFormat keyFormat;

    /**
     * Holds the key as plain text in memory and in the written XML.
     */
    @Element(name = "key_value", required = false)
    private String keyValue;

    /**
     * Gets the value of the keyFormat property.
     * 
     * @return possible object is {@link KeyFormat }
     * 
     */
    public KeyFormat getKeyFormat() {
        // Null when key_format was absent.
        return keyFormat;
    }

    /**
     * Gets the value of the keyValue property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getKeyValue() {
        return keyValue;
    }

    /**
     * Sets the value of the keyFormat property.
     * 
     * @param value
     *            allowed object is {@link KeyFormat }
     * 
     */
    public void setKeyFormat(KeyFormat value) {
        this.keyFormat = value;
    }

    /**
     * Sets the value of the keyValue property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setKeyValue(String value) {
        // Stored as given, with no length or character check.
        this.keyValue = value;
    }

}
