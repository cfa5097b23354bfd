/*
 * Holds one floor's id, name and index as a mutable bean, built either with the no-argument
 * constructor and setters or with the three-argument constructor; it is the element type of the
 * floor lists in FloorInfoRetrieveResult and FloorPlanUploadParams.
 */
package com.jaltatia.nbu.bean.routerserver.heatmap;

/**
 * 楼层信息.
 */
public class FloorInfoBean {

    /**
     * 楼层 id.
     */
    private String floorId;

    /**
     * 楼层名字.
     */
    private String floorName;

    /**
     * 楼层索引.
     */
    private Integer floorIndex;

    /**
     * Leaves all three fields null until the setters run.
     */
    public FloorInfoBean() {
    }

    public String getFloorId() {
        return floorId;
    }

    /**
     * Boxed, so null when no index was given.
     */
    public Integer getFloorIndex() {
        return floorIndex;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public void setFloorIndex(Integer floorIndex) {
        this.floorIndex = floorIndex;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    /**
     * Argument order is id, name, index; both strings share a type, so swapping them still
     * compiles.
     */
    public FloorInfoBean(String floorId, String floorName, Integer floorIndex) {
        this.floorId = floorId;
        this.floorName = floorName;
        this.floorIndex = floorIndex;
    }
}
