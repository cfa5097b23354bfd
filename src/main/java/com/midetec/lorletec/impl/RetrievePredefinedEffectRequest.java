package com.midetec.lorletec.impl;

import com.midetec.iot.common.Request;

/**
 * Request for a predefined effect. Sent under the method "retrievePredefinedEffect".
 */
public class RetrievePredefinedEffectRequest extends Request {

    @Override
    public String getMethod() {
        return "retrievePredefinedEffect";
    }
}
