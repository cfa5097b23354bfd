/*
 * Request pairing a view point index with a list of ZendaVex entries under the method name
 * setMotionZendaVex.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

import java.util.List;

public class SetMotionZendaVexRequest extends Request {
    private Integer viewPointIndex;
    /**
     * The setter keeps the caller's list itself, so later changes to that list show through
     * getZendaVexList.
     */
    private List<ZendaVex> zendaVexList;

    public List<ZendaVex> getZendaVexList() {
        return zendaVexList;
    }

    @Override
    public String getMethod() {
        return "setMotionZendaVex";
    }

    public Integer getViewPointIndex() {
        return viewPointIndex;
    }

    public void setZendaVexList(List<ZendaVex> zendaVexList) {
        this.zendaVexList = zendaVexList;
    }

    public void setViewPointIndex(Integer viewPointIndex) {
        this.viewPointIndex = viewPointIndex;
    }
}
