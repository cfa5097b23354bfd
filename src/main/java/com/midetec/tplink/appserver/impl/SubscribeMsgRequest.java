/*
 * Request with method name subscribeMsg carrying a list of message type names; the list is kept by
 * reference, so later changes to it show up in the request.
 */
package com.midetec.tplink.appserver.impl;

import java.util.List;

public class SubscribeMsgRequest extends AppServerRequest
{
    private List<String> subscribeMsgType;

    @Override
    public String getMethod()
    {
        return "subscribeMsg";
    }

    public List<String> getSubscribeMsgType()
    {
        return subscribeMsgType;
    }

    public void setSubscribeMsgType(List<String> subscribeMsgType)
    {
        this.subscribeMsgType = subscribeMsgType;
    }
}
