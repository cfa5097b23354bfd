/*
 * Same shape as the motion ZendaVex request, a view point index plus a ZendaVex list, but reported
 * under setPersonZendaVex.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

import java.util.List;

public class SetPersonZendaVexRequest extends Request {
    private Integer viewPointIndex;
    /**
     * The list reference is stored and returned as is, so the caller and this request share one
     * list.
     */
    private List<ZendaVex> zendaVexList;

    public List<ZendaVex> getZendaVexList() {
        return zendaVexList;
    }

    @Override
    public String getMethod() {
        return "setPersonZendaVex";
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
