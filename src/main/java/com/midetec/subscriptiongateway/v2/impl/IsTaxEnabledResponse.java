/*
 * Response that reports whether tax is enabled as a Boolean, which stays null until setEnabled is
 * called.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.Response;

public class IsTaxEnabledResponse extends Response
{
    private Boolean isEnabled;

    public IsTaxEnabledResponse()
    {
    }

    public Boolean getEnabled()
    {
        return isEnabled;
    }

    public void setEnabled(Boolean isEnabled)
    {
        this.isEnabled = isEnabled;
    }
}
