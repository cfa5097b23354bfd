package com.midetec.lorletec.impl;

import com.midetec.iot.common.Request;

/**
 * Request changing the custom id of a predefined effect. Sent under the method "changePredefinedEffectCustomId".
 */
public class ChangePredefinedEffectCustomIdRequest extends Request {

    @Override
    public String getMethod() {
        return "changePredefinedEffectCustomId";
    }
}
