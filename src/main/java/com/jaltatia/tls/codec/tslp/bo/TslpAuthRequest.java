/*
 * Builds an authentication request. The shared Gson serializes the method name and JSON params
 * into the body of a plain packet, and the sequence number goes into the packet itself. Because
 * sequence is transient, Gson leaves it out of the JSON body.
 */
package com.jaltatia.tls.codec.tslp.bo;

import com.google.gson.JsonElement;
import com.jaltatia.tls.session.CryptoUtils;

import net.cyviren.Packet;

/**
 * tslp鉴权请求
 */
public class TslpAuthRequest implements TslpRequest {
    private String method;

    private JsonElement params;

    private transient int sequence;

    public TslpAuthRequest() {
    }

    @Override
    public Packet buildPacket() {
        final String body = CryptoUtils.GSON.toJson(this);
        // getBytes() encodes with the platform default charset. The last flag is false here, while
        // TslpAuthResponse passes true to the same call.
        return Packet.createPlain(sequence, body.getBytes(), false);
    }

    public String getMethod() {
        return method;
    }

    public JsonElement getParams() {
        return params;
    }

    public int getSequence() {
        return sequence;
    }


    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(JsonElement params) {
        this.params = params;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }


    public TslpAuthRequest(String method, JsonElement params) {
        this.method = method;
        this.params = params;
        // This constructor draws a random sequence from Packet.randomNonce. The no-arg constructor
        // leaves it at 0 until setSequence is called.
        this.sequence = Packet.randomNonce();
    }

    public TslpAuthRequest(String method, Object params) {
        // Converts any params object to a JSON tree first, so both constructors store params in
        // the same form.
        this(method, CryptoUtils.GSON.toJsonTree(params));
    }

}
