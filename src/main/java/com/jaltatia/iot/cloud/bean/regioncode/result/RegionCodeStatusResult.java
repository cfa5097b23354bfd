/*
 * Holds a region code status reply: a conflict flag, a modify flag and the region code.
 */
package com.jaltatia.iot.cloud.bean.regioncode.result;

public class RegionCodeStatusResult {
    /**
     * These are boxed Booleans, so each flag is null until set. Callers must check for null before
     * unboxing.
     */
    private Boolean conflict;
    private Boolean modify;
    private String regionCode;

    public Boolean getConflict() {
        return conflict;
    }

    public Boolean getModify() {
        return modify;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setConflict(Boolean conflict) {
        this.conflict = conflict;
    }

    public void setModify(Boolean modify) {
        this.modify = modify;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
}
