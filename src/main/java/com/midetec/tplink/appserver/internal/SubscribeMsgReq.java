/*
 * Holds a list of message-type strings, the same shape as GetSubscribeMsgTypeRes; it starts null.
 */
package com.midetec.tplink.appserver.internal;

import java.util.List;

class SubscribeMsgReq {

    private List<String> subscribeMsgType;

    public List<String> getSubscribeMsgType() {
        return subscribeMsgType;
    }

    public void setSubscribeMsgType(List<String> subscribeMsgType) {
        this.subscribeMsgType = subscribeMsgType;
    }
}
