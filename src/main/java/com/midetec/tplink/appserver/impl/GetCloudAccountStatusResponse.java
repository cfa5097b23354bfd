/*
 * Holds one boxed status code, null until set; the meaning of each value isn't defined here.
 */
package com.midetec.tplink.appserver.impl;

/**
 * The status of an account.
 */
public class GetCloudAccountStatusResponse extends AppServerResponse
{
    private Integer status;

    public Integer getStatus()
    {
        return status;
    }

    public void setStatus(Integer status)
    {
        this.status = status;
    }
}
