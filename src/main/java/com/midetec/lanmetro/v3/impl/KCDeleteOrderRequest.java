/*
 * Request for deleteOrder that adds no fields to the Request base.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Request;

public class KCDeleteOrderRequest extends Request {

    @Override
    public String getMethod() {
        return "deleteOrder";
    }
}
