/*
 * Router message holding a list of string payloads, used by postOutboundMessage requests; the list
 * is stored by reference.
 */
package com.midetec.message.router.model;

import java.util.List;

/**
 * Represents the multiple payloads router message
 */
public class MultiplePayloadsRouterMessage extends RouterMessage {
    private List<String> payloads;

    public List<String> getPayloads() {
        return this.payloads;
    }

    public void setPayloads(List<String> payloads) {
        this.payloads = payloads;
    }
}
