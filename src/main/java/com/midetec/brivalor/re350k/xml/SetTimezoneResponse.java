/*
 * Models the set_timezone reply, which, unlike the other replies shown, has no ActionStatus
 * element and carries only the result text.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_timezoneResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class SetTimezoneResponse
{
    @Element(name = "set_timezoneResult", required = false)
    private String setTimezoneResult;

    public String getSetTimezoneResult()
    {
        return setTimezoneResult;
    }

    public void setSetTimezoneResult(String setTimezoneResult)
    {
        this.setTimezoneResult = setTimezoneResult;
    }
}
