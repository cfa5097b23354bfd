/*
 * Request for vaeStopActiveProcess; it holds no fields and only names its method.
 */
package com.midetec.video.algorithm.vae.impl;

import com.midetec.iot.common.Request;

public class VaeStopActiveProcessRequest extends Request {
    @Override
    public String getMethod() {
        return "vaeStopActiveProcess";
    }
}
