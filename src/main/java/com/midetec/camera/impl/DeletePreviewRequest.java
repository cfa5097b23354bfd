package com.midetec.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Request for "deletePreview"; carries no fields of its own.
 */
public class DeletePreviewRequest extends Request {
    @Override
    public String getMethod() {
        return "deletePreview";
    }
}
