/*
 * Carries a list of terminal UUID strings and a constant method name. The setter keeps the
 * caller's list reference, so later changes to that list change what this request holds.
 */
package com.midetec.tplink.appserver.impl;

import java.util.List;

/**
 * Removes the given terminals from the trusted list.
 */
public class RemoveTrustedTerminalListRequest extends AppServerRequest
{
    private List<String> terminalUUIDList;

    public List<String> getTerminalUUIDList()
    {
        return terminalUUIDList;
    }

    public void setTerminalUUIDList(List<String> terminalUUIDList)
    {
        this.terminalUUIDList = terminalUUIDList;
    }

    @Override
    public String getMethod()
    {
        return "removeTrustedTerminalList";
    }
}
