/*
 * Request for the postMessage call, adding no parameters beyond the base Request.
 */
package com.midetec.iot.messagebroker.impl;

import com.midetec.iot.common.Request;

public class PostMessageRequest extends Request {

    @Override
    public String getMethod() {
        return "postMessage";
    }
}
