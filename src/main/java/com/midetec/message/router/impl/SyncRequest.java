/*
 * Request model carrying regional sync messages under the method name sync; the list has no
 * validation or default and stays null until set.
 */
package com.midetec.message.router.impl;

import com.midetec.iot.common.Request;
import com.midetec.message.router.model.RegionalSyncMessage;

import java.util.List;

/**
 * The request that syncs a list of messages
 */
public class SyncRequest extends Request {

    private List<RegionalSyncMessage> messages;

    public List<RegionalSyncMessage> getMessages() {
        return messages;
    }

    @Override
    public String getMethod() {
        return "sync";
    }

    public void setMessages(List<RegionalSyncMessage> messages) {
        this.messages = messages;
    }
}
