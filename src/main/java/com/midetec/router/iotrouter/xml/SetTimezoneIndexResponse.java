/*
 * Reads the set_timezone_indexResponse element, which returns a timezone_index next to the result
 * string, so a caller can read the index back from the reply.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_timezone_indexResponse")
@Namespace(reference="http://tpra.tp-link.com/")
public class SetTimezoneIndexResponse {

    @Element(name = "set_timezone_indexResult", required = false)
    private String setTimezoneIndexResult;

    /**
     * Uses the same element name and type as the request's field, and is null if the reply omits
     * it.
     */
    @Element(name = "timezone_index", required = false)
    private Integer timezoneIndex;

    public String getSetTimezoneIndexResult() {
        return setTimezoneIndexResult;
    }

    public Integer getTimezoneIndex() {
        return timezoneIndex;
    }

    public void setSetTimezoneIndexResult(String setTimezoneIndexResult) {
        this.setTimezoneIndexResult = setTimezoneIndexResult;
    }

    public void setTimezoneIndex(Integer timezoneIndex) {
        this.timezoneIndex = timezoneIndex;
    }
}
