package com.midetec.tplink.appserver.impl;

/**
 * Asks the cloud to email the code that turns two-step verification on for this terminal.
 */
public class GetEmailVC4TerminalBindRequest extends AppServerRequest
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
        return "getEmailVC4TerminalBind";
    }
}
