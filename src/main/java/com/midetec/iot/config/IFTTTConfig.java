/*
 * Holds the optional IFTTT channel key bound from XML, which stays null when the ChannelKey
 * element is absent.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class IFTTTConfig {

    @Element(name = "ChannelKey", required = false)
    private String channelKey;

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }
}
