package com.midetec.lorletec.impl;

import com.midetec.iot.common.Request;

/**
 * Request updating the version of a predefined effect. Sent under the method "updatePredefinedEffectVersion".
 */
public class UpdatePredefinedEffectVersionRequest extends Request {

    @Override
    public String getMethod() {
        return "updatePredefinedEffectVersion";
    }
}
