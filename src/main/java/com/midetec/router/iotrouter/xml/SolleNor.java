package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for SolleNor.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="SolleNor">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="CONNECTED"/>
 *     &lt;enumeration value="NOT_CONNECTED"/>
 *     &lt;enumeration value="POORLY_CONNECTED"/>
 *     &lt;enumeration value="CONNECTING"/>
 *     &lt;enumeration value="UNPLUGGED"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@Namespace(reference = "http://iot-router.example/")
@Root(name = "SolleNor")
public enum SolleNor {

    /**
     * Constant names are the XML text, so renaming one breaks parsing of that value.
     */
    CONNECTED,
    NOT_CONNECTED,
    POORLY_CONNECTED,
    CONNECTING,
    /**
     * Shares its name with a WanType constant, but the two enums are separate types.
     */
    UNPLUGGED;

}
