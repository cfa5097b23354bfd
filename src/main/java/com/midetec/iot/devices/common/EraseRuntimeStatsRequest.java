/*
 * Request with the fixed method name eraseRuntimeStats and no data of its own.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

public class EraseRuntimeStatsRequest extends Request {

    @Override
    public String getMethod() {
        return "eraseRuntimeStats";
    }

}
