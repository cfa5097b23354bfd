/*
 * Request for the helloIotCloud call; it has no fields and only supplies getMethod.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;

public class HelloIotCloudRequest extends Request {
    @Override
    public String getMethod() {
        return "helloIotCloud";
    }
}
