/*
 * Carries a business payload on a named channel. buildPacket wraps businessData in a named packet
 * together with the channel, the sequence and the reply flag. The constructors decide how sequence
 * and reply are set: the one for a new outgoing request draws a random nonce and sets reply to
 * false, and the two that take a sequence reuse that number and set reply to true. rawRequest is
 * stored but never sent by buildPacket.
 */
package com.jaltatia.tls.codec.tslp.bo;

import net.cyviren.Packet;

/**
 * tslp业务请求
 */
public class TslpBusinessRequest implements TslpRequest {

    private byte[] businessData;

    private String channel;

    private byte[] rawRequest;

    private int sequence;

    private boolean reply;

    public TslpBusinessRequest() {
    }

    @Override
    public Packet buildPacket() {
        // Both rawRequest constructors leave businessData null, so setBusinessData must run before
        // this call for the packet to carry a payload.
        return Packet.createNamed(channel, sequence, businessData, reply);
    }

    public byte[] getBusinessData() {
        return businessData;
    }

    public String getChannel() {
        return channel;
    }

    public byte[] getRawRequest() {
        return rawRequest;
    }

    public int getSequence() {
        return sequence;
    }


    public boolean isReply() {
        return reply;
    }

    public void setBusinessData(byte[] businessData) {
        this.businessData = businessData;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setRawRequest(byte[] rawRequest) {
        this.rawRequest = rawRequest;
    }

    public void setReply(boolean reply) {
        this.reply = reply;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public TslpBusinessRequest(String channel, byte[] rawRequest) {
        this.channel = channel;
        this.rawRequest = rawRequest;
        // A fresh random sequence starts a new exchange, so reply is false.
        this.sequence = Packet.randomNonce();
        this.reply = false;
    }

    public TslpBusinessRequest(String channel, byte[] rawRequest, int sequence) {
        this.channel = channel;
        this.rawRequest = rawRequest;
        // Reuses the caller's sequence, so the packet is flagged as a reply to that exchange.
        this.sequence = sequence;
        this.reply = true;
    }

    public TslpBusinessRequest(String channel, int sequence, byte[] businessData) {
        this.channel = channel;
        this.businessData = businessData;
        this.sequence = sequence;
        this.reply = true;
    }

}
