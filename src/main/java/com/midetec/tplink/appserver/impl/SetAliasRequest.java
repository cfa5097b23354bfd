/*
 * Pairs a device id with the alias text as plain strings, each null until set. The alias is
 * neither trimmed nor length-checked here, and getMethod returns a constant name.
 */
package com.midetec.tplink.appserver.impl;

/**
 * Sets a device's alias in the cloud.
 */
public class SetAliasRequest extends AppServerRequest
{
    private String deviceId;
    private String alias;

    public String getDeviceId()
    {
        return deviceId;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public String getAlias()
    {
        return alias;
    }

    public void setAlias(String alias)
    {
        this.alias = alias;
    }

    @Override
    public String getMethod()
    {
        return "setAlias";
    }
}
