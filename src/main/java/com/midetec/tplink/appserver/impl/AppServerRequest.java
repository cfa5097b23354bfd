/*
 * Base for app-server requests: a listing request that also carries an optional app server URL,
 * null until set.
 */
package com.midetec.tplink.appserver.impl;

import com.midetec.iot.common.ListingRequest;

public abstract class AppServerRequest extends ListingRequest
{
    private String appServerUrl;


    public String getAppServerUrl()
    {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl)
    {
        this.appServerUrl = appServerUrl;
    }

}
