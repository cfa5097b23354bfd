/*
 * Holds a WebRTC session description as three plain properties with no validation.
 */
package com.midetec.iot.devices.common;

/**
 * A WebRTC session description: its type (offer or answer), format and text.
 */
public class RTCSessionDescription {

    /**
     * Free text, so a value other than offer or answer is stored unchecked.
     */
    private String type;
    private RTCSessionDescriptionFormat format;
    /**
     * The SDP body, kept as a single unparsed String.
     */
    private String sdp;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RTCSessionDescriptionFormat getFormat() {
        return format;
    }

    public void setFormat(RTCSessionDescriptionFormat format) {
        this.format = format;
    }

    public String getSdp() {
        return sdp;
    }

    public void setSdp(String sdp) {
        this.sdp = sdp;
    }
}
