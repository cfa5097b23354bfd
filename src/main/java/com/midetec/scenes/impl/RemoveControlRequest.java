/*
 * Request with no fields of its own; getMethod reports "removeControl".
 */
package com.midetec.scenes.impl;

import com.midetec.iot.common.Request;

public class RemoveControlRequest extends Request {

    @Override
    public String getMethod() {
        return "removeControl";
    }
}
