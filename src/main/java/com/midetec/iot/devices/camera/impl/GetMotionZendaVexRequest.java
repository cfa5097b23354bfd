/*
 * Request that reports getMotionZendaVex as its method name and carries one viewPointIndex, a
 * boxed Integer that stays null unless setViewPointIndex is called.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class GetMotionZendaVexRequest extends Request {
    private Integer viewPointIndex;

    @Override
    public String getMethod() {
        return "getMotionZendaVex";
    }

    public Integer getViewPointIndex() {
        return viewPointIndex;
    }

    public void setViewPointIndex(Integer viewPointIndex) {
        this.viewPointIndex = viewPointIndex;
    }
}
