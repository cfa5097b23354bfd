/*
 * Carries a file id and a repeat count for "setQuickResponseState"; both are Integer wrappers, so
 * either may be null, and no range is enforced on repeat, so zero or negative values pass through
 * unchanged.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setQuickResponseState" call.
 */
public class SetQuickResponseStateRequest extends Request {

    private Integer fileId;
    private Integer repeat;

    @Override
    public String getMethod() {
        return "setQuickResponseState";
    }

    public Integer getFileId() {
        return fileId;
    }

    public void setFileId(Integer fileId) {
        this.fileId = fileId;
    }

    public Integer getRepeat() {
        return repeat;
    }

    public void setRepeat(Integer repeat) {
        this.repeat = repeat;
    }
}
