package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

import java.util.List;

/**
 * Reply for one view point; zendaVexList stays null rather than empty when the reply carries no
 * list.
 */
public class GetMotionZendaVexResponse extends Response {
    private Integer max;
    private Integer viewPointIndex;
    private List<ZendaVex> zendaVexList;

    public List<ZendaVex> getZendaVexList() {
        return zendaVexList;
    }

    public Integer getMax() {
        return max;
    }

    public Integer getViewPointIndex() {
        return viewPointIndex;
    }

    public void setZendaVexList(List<ZendaVex> zendaVexList) {
        this.zendaVexList = zendaVexList;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public void setViewPointIndex(Integer viewPointIndex) {
        this.viewPointIndex = viewPointIndex;
    }
}
