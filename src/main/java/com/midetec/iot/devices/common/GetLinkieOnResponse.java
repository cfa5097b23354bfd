/*
 * Response with one Integer stored as lnk_on and exposed through getLnkOn and setLnkOn; it is null
 * until set.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

public class GetLinkieOnResponse extends Response {

    private Integer lnk_on;

    public GetLinkieOnResponse() {
        super();
    }

    public Integer getLnkOn() {
        return lnk_on;
    }

    public void setLnkOn(Integer lnk_on) {
        this.lnk_on = lnk_on;
    }
}
