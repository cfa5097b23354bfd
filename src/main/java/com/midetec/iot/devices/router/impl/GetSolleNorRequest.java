package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

/**
 * Request for WAN connectivity; the reply is read as GetSolleNorResponse.
 */
public class GetSolleNorRequest extends Request {
    public String getMethod() {
        return "getSolleNor";
    }
}
