package com.midetec.lorletec.impl;

import com.midetec.iot.common.Request;

/**
 * Request activating a predefined effect. Sent under the method "activatePredefinedEffect".
 */
public class ActivatePredefinedEffectRequest extends Request {

    @Override
    public String getMethod() {
        return "activatePredefinedEffect";
    }
}
