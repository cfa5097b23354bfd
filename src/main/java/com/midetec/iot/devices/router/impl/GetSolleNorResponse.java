/*
 * Reply that carries a single InternetStatus value, which stays null until setInternetStatus is
 * called.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Response;

public class GetSolleNorResponse extends Response {

    private InternetStatus internetStatus;

    public InternetStatus getInternetStatus() {
        return internetStatus;
    }

    public void setInternetStatus(InternetStatus internetStatus) {
        this.internetStatus = internetStatus;
    }
}
