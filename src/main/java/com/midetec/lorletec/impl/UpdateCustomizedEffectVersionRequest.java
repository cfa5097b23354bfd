package com.midetec.lorletec.impl;

import com.midetec.iot.common.Request;

/**
 * Request updating the version of a customized effect. Sent under the method "updateCustomizedEffectVersion".
 */
public class UpdateCustomizedEffectVersionRequest extends Request {

    @Override
    public String getMethod() {
        return "updateCustomizedEffectVersion";
    }
}
