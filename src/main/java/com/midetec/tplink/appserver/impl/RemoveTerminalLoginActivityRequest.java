/*
 * Carries a single terminal UUID string, null until set, and returns a constant method name.
 * Unlike the trusted-terminal requests, it takes one UUID rather than a list.
 */
package com.midetec.tplink.appserver.impl;

/**
 * Deletes a terminal from the account's login activity.
 */
public class RemoveTerminalLoginActivityRequest extends AppServerRequest
{
    private String terminalUUID;

    public String getTerminalUUID()
    {
        return terminalUUID;
    }

    public void setTerminalUUID(String terminalUUID)
    {
        this.terminalUUID = terminalUUID;
    }

    @Override
    public String getMethod()
    {
        return "removeTerminalLoginActivity";
    }
}
