package com.midetec.lorletec.impl;

import com.midetec.iot.common.Request;

/**
 * Request deleting a predefined effect. Sent under the method "deletePredefinedEffect".
 */
public class DeletePredefinedEffectRequest extends Request {

    @Override
    public String getMethod() {
        return "deletePredefinedEffect";
    }
}
