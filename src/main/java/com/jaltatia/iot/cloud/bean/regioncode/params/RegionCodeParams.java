/*
 * Carries one new region code as a request body. The only constructor takes the code, and the code
 * may be null.
 */
package com.jaltatia.iot.cloud.bean.regioncode.params;

public class RegionCodeParams {
    private String newRegionCode;

    public RegionCodeParams(String newRegionCode) {
        this.newRegionCode = newRegionCode;
    }

    public String getNewRegionCode() {
        return newRegionCode;
    }

    public void setNewRegionCode(String newRegionCode) {
        this.newRegionCode = newRegionCode;
    }
}
