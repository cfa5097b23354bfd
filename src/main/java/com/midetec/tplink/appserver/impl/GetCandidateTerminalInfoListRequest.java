package com.midetec.tplink.appserver.impl;

/**
 * Lists the signed-in terminals that may be trusted once two-step verification is on.
 */
public class GetCandidateTerminalInfoListRequest extends AppServerRequest
{
    @Override
    public String getMethod()
    {
        return "getCandidateTerminalInfoList";
    }
}
