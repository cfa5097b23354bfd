/*
 * Carries a camera storage setting for a plan as a day count and a size in bytes, both nullable.
 * Plan holds one in its cameraStorage field.
 */
package com.midetec.subscriptiongateway.v2.model;

public class CameraStoragePlanParams {
    private Integer days;
    private Long sizeInBytes;

    public Integer getDays() {
        return days;
    }

    public Long getSizeInBytes() {
        return sizeInBytes;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public void setSizeInBytes(Long sizeInBytes) {
        this.sizeInBytes = sizeInBytes;
    }
}
