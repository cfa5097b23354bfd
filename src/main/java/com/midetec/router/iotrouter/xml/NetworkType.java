/*
 * Gives each network family a fixed integer id and maps ids back to constants. XML reading and
 * writing goes through NetworkTypeConverter instead of the default by-name form.
 */
package com.midetec.router.iotrouter.xml;

import com.midetec.router.iotrouter.xml.converters.NetworkTypeConverter;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.convert.Convert;

@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "NetworkType")
@Convert(NetworkTypeConverter.class)
public enum  NetworkType {
    DEFAULT(0),
    ZIGBEE(1),
    ZWAVE_IP(2),
    BLUETOOTH(3),
    WIFI2G(4),
    WIFI5G(5),
    NFC(6),
    ALLJOYN(7);

    private final Integer id;

    NetworkType(Integer id) {
        this.id = id;
    }

    public Integer id() {
        return id;
    }

    /**
     * Scans the constants for a matching id, so 5 gives WIFI5G. An unknown id such as 8, or a null
     * id, finds no match and throws IllegalArgumentException with that id as its message.
     */
    public static NetworkType valueOf(Integer id) {
        for (NetworkType networkType : values()) {
            if (networkType.id.equals(id)) {
                return networkType;
            }
        }
        throw new IllegalArgumentException(String.valueOf(id));
    }
}
