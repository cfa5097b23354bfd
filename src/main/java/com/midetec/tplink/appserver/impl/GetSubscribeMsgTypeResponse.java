/*
 * Result holding the list of message type names; the setter stores and the getter returns the same
 * reference, not a copy, so changes through either side show in the response.
 */
package com.midetec.tplink.appserver.impl;

import java.util.List;

public class GetSubscribeMsgTypeResponse extends AppServerResponse
{
    private List<String> subscribeMsgType;

    public List<String> getSubscribeMsgType()
    {
        return subscribeMsgType;
    }

    public void setSubscribeMsgType(List<String> subscribeMsgType)
    {
        this.subscribeMsgType = subscribeMsgType;
    }

}
