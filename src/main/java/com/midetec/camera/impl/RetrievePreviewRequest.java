package com.midetec.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Request for "retrievePreview"; carries no fields of its own.
 */
public class RetrievePreviewRequest extends Request {
    @Override
    public String getMethod() {
        return "retrievePreview";
    }
}
