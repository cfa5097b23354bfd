package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;

public class IsLinkedRequest extends Request {

    @Override
    public String getMethod() {
        return "isLinked";
    }
}
