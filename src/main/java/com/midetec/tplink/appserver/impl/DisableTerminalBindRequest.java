/*
 * Carries only the terminal's UUID, a nullable string kept as set, under the method name
 * disableTerminalBind.
 */
package com.midetec.tplink.appserver.impl;

/**
 * Turns two-step verification off for this terminal.
 */
public class DisableTerminalBindRequest extends AppServerRequest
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
        return "disableTerminalBind";
    }
}
