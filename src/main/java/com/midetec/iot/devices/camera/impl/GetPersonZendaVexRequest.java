/*
 * Request that reports getPersonZendaVex as its method name and carries one viewPointIndex, a
 * boxed Integer left null unless setViewPointIndex is called.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class GetPersonZendaVexRequest extends Request {
    private Integer viewPointIndex;

    @Override
    public String getMethod() {
        return "getPersonZendaVex";
    }

    public Integer getViewPointIndex() {
        return viewPointIndex;
    }

    public void setViewPointIndex(Integer viewPointIndex) {
        this.viewPointIndex = viewPointIndex;
    }
}
