/*
 * Request with no fields of its own; getMethod reports "editControl".
 */
package com.midetec.scenes.impl;

import com.midetec.iot.common.Request;

public class EditControlRequest extends Request {

    @Override
    public String getMethod() {
        return "editControl";
    }
}
