/*
 * Carries a list of terminal UUIDs and a constant method name. The setter stores the given list
 * reference, so later edits to that list show up in this request.
 */
package com.midetec.tplink.appserver.impl;

import java.util.List;

/**
 * Trusts the given candidate terminals.
 */
public class TrustCandidateTerminalListRequest extends AppServerRequest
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
        return "trustCandidateTerminalList";
    }
}
