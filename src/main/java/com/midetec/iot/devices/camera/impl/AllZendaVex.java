/*
 * Holds a list of ZendaVex entries together with two Integer values, max and viewpoint. The fields
 * are public and also have getters and setters, so both routes reach the same state.
 */
package com.midetec.iot.devices.camera.impl;

import java.util.List;

public class AllZendaVex {

    public List<ZendaVex> area;
    public Integer max;
    public Integer viewpoint;

    public List<ZendaVex> getArea() {
        return area;
    }

    public Integer getMax() {
        return max;
    }

    public Integer getViewpoint() {
        return viewpoint;
    }

    public void setArea(List<ZendaVex> area) {
        this.area = area;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public void setViewpoint(Integer viewpoint) {
        this.viewpoint = viewpoint;
    }
}
