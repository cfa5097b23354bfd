/*
 * Request whose method name is getFwDownloadProgress; it carries no parameters of its own.
 */
package com.midetec.tplink.appserver.impl;

public class GetFwDownloadProgressRequest extends AppServerRequest
{
    @Override
    public String getMethod()
    {
        return "getFwDownloadProgress";
    }
}
