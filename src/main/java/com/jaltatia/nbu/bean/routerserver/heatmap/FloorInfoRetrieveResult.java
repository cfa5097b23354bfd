/*
 * Wraps a list of floor entries; the getter and setter pass the same list reference through, so
 * callers share the stored list and can change it.
 */
package com.jaltatia.nbu.bean.routerserver.heatmap;

import java.util.List;

/**
 * 热力图平面图信息查询结果.
 */
public class FloorInfoRetrieveResult {

    /**
     * 平面图信息.
     */
    private List<FloorInfoBean> floorInfoList;

    public List<FloorInfoBean> getFloorInfoList() {
        return floorInfoList;
    }

    public void setFloorInfoList(List<FloorInfoBean> floorInfoList) {
        this.floorInfoList = floorInfoList;
    }
}
