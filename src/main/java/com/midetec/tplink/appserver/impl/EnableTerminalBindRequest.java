/*
 * Pairs the terminal UUID with the emailed code, both nullable strings, under the method name
 * enableTerminalBind; the code is the one a getEmailVC4TerminalBind call asks the cloud to send.
 */
package com.midetec.tplink.appserver.impl;

/**
 * Turns two-step verification on for this terminal with the emailed code.
 */
public class EnableTerminalBindRequest extends AppServerRequest
{
    private String terminalUUID;
    private String code;

    public String getTerminalUUID()
    {
        return terminalUUID;
    }

    public void setTerminalUUID(String terminalUUID)
    {
        this.terminalUUID = terminalUUID;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    @Override
    public String getMethod()
    {
        return "enableTerminalBind";
    }
}
