/*
 * Request under the method name "setStateWithDuration" that carries a state and a duration as
 * nullable Integers with no validation. The unit of the duration is not fixed by this class.
 */
package com.midetec.iot.devices.siren.impl;

import com.midetec.iot.common.Request;

public class SetSirenStateWithDurationRequest extends Request
{
    @Override
    public String getMethod()
    {
        return "setStateWithDuration";
    }

    public Integer getDuration()
    {
        return duration;
    }

    public Integer getState()
    {
        return state;
    }

    public void setDuration(Integer duration)
    {
        this.duration = duration;
    }

    public void setState(Integer state)
    {
        this.state = state;
    }

    private Integer duration;
    private Integer state;
}
