/*
 * Siren state reply with two nullable Integer fields, state and timeLeft, which are stored with no
 * range checks.
 */
package com.midetec.iot.devices.siren.impl;

import com.midetec.iot.common.Response;

public class GetSirenStateResponse extends Response
{
    public Integer getState()
    {
        return state;
    }

    public Integer getTimeLeft()
    {
        return timeLeft;
    }


    public void setState(Integer state)
    {
        this.state = state;
    }

    public void setTimeLeft(Integer timeLeft)
    {
        this.timeLeft = timeLeft;
    }
    
    private Integer state;
    private Integer timeLeft;
}
