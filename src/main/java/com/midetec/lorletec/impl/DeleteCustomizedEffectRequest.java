package com.midetec.lorletec.impl;

import com.midetec.iot.common.Request;

/**
 * Request deleting a customized effect. Sent under the method "deleteCustomizedEffect".
 */
public class DeleteCustomizedEffectRequest extends Request {

    @Override
    public String getMethod() {
        return "deleteCustomizedEffect";
    }
}
