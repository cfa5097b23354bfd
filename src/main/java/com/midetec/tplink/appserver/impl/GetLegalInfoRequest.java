package com.midetec.tplink.appserver.impl;

/**
 * Asks for the legal information of the app server.
 */
public class GetLegalInfoRequest extends AppServerRequest
{
    @Override
    public String getMethod()
    {
        return "getLegalInfo";
    }
}
