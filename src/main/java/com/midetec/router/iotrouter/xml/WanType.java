package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for WanType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="WanType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="DHCP"/>
 *     &lt;enumeration value="STATIC"/>
 *     &lt;enumeration value="PPPOE"/>
 *     &lt;enumeration value="L2TP"/>
 *     &lt;enumeration value="PPTP"/>
 *     &lt;enumeration value="NONE"/>
 *     &lt;enumeration value="UNPLUGGED"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@Namespace(reference = "http://iot-router.example/")
@Root(name = "WanType")
public enum WanType {

    /**
     * Constant names must match the XML text exactly, so renaming or deleting one breaks parsing
     * of that value.
     */
    DHCP,
    STATIC,
    PPPOE,
    L2TP,
    PPTP,
    NONE,
    /**
     * Also a SolleNor constant, so values of the two enums must not be mixed up.
     */
    UNPLUGGED;

}
