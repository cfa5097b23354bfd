/*
 * Request with no fields of its own; getMethod reports "reorderControl".
 */
package com.midetec.scenes.impl;

import com.midetec.iot.common.Request;

public class ReorderControlRequest extends Request {

    @Override
    public String getMethod() {
        return "reorderControl";
    }
}
