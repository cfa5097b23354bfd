package com.midetec.tplink.appserver.impl;

/**
 * Lists the terminals that signed in to the account.
 */
public class GetTerminalInfoListRequest extends AppServerRequest
{
    @Override
    public String getMethod()
    {
        return "getTerminalInfoList";
    }
}
