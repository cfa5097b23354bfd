/*
 * Router message with one string payload, carried in lists by the inbound and outbound dispatch
 * requests.
 */
package com.midetec.message.router.model;

public class SinglePayloadRouterMessage extends RouterMessage {
    private String payload;

    public String getPayload() {
        return this.payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
