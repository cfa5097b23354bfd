/*
 * Request with method name setBadge carrying one Integer badge value, null until setBadge is
 * called.
 */
package com.midetec.tplink.appserver.impl;

public class SetBadgeRequest extends AppServerRequest
{
    private Integer badge;

    public Integer getBadge()
    {
        return badge;
    }

    @Override
    public String getMethod()
    {
        return "setBadge";
    }

    public void setBadge(Integer badge)
    {
        this.badge = badge;
    }

}
