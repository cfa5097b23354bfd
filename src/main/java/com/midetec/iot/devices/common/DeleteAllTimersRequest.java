/*
 * Request that deletes every timer and takes no parameters.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

public class DeleteAllTimersRequest extends Request {

    @Override
    public String getMethod() {
        return "deleteAllTimers";
    }
}
