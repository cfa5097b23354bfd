package com.midetec.lorletec.impl;

import com.midetec.iot.common.Request;

/**
 * Request deactivating a predefined effect. Sent under the method "deactivatePredefinedEffect".
 */
public class DeactivatePredefinedEffectRequest extends Request {

    @Override
    public String getMethod() {
        return "deactivatePredefinedEffect";
    }
}
