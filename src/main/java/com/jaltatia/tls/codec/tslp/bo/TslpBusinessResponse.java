/*
 * Carries a business response on a named channel. buildPacket always passes true as the last flag
 * to createNamed and sends only businessData, not rawResponse. The rawResponse constructor draws a
 * random sequence, while the businessData constructor keeps the sequence it is given.
 */
package com.jaltatia.tls.codec.tslp.bo;

import net.cyviren.Packet;

/**
 * tslp业务响应
 */
public class TslpBusinessResponse implements TslpResponse {
    private byte[] businessData;

    private String channel;

    private byte[] rawResponse;

    private int sequence;

    public TslpBusinessResponse() {
    }

    @Override
    public Packet buildPacket() {
        // After the rawResponse constructor, businessData is still null unless setBusinessData was
        // called.
        return Packet.createNamed(channel, sequence, businessData, true);
    }

    public byte[] getBusinessData() {
        return businessData;
    }

    public String getChannel() {
        return channel;
    }

    public byte[] getRawResponse() {
        return rawResponse;
    }

    public int getSequence() {
        return sequence;
    }

    public void setBusinessData(byte[] businessData) {
        this.businessData = businessData;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setRawResponse(byte[] rawResponse) {
        this.rawResponse = rawResponse;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }


    public TslpBusinessResponse(String channel, byte[] rawResponse) {
        this.channel = channel;
        this.rawResponse = rawResponse;
        // A new random sequence, so this response is not tied to any earlier request's sequence.
        this.sequence = Packet.randomNonce();
    }

    public TslpBusinessResponse(String channel, int sequence, byte[] businessData) {
        this.channel = channel;
        this.businessData = businessData;
        this.sequence = sequence;
    }

}
