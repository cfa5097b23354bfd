/*
 * Holds a list of message-type strings; it starts null, and the setter keeps the caller's list
 * reference.
 */
package com.midetec.tplink.appserver.internal;

import java.util.List;

class GetSubscribeMsgTypeRes {
    private List<String> subscribeMsgType;

    public List<String> getSubscribeMsgType() {
        return subscribeMsgType;
    }

    public void setSubscribeMsgType(List<String> subscribeMsgType) {
        this.subscribeMsgType = subscribeMsgType;
    }
}
