/*
 * Request that reports "updateCloudStatus" and carries an Integer cloud status and a Long
 * syncedOn. Both are boxed, so each stays null until its setter runs, and nothing here limits the
 * range of the status.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;

public class UpdateCloudStatusRequest extends Request {
    private Integer cloudStatus;
    private Long syncedOn;
    public Integer getCloudStatus(){
        return this.cloudStatus;
    }

    @Override
    public  String getMethod(){
        return "updateCloudStatus";
    }

    public Long getSyncedOn() {
        return this.syncedOn;
    }

    public void setCloudStatus(Integer cloudStatus){
        this.cloudStatus = cloudStatus;
    }

    public void setSyncedOn(Long syncedOn) {
        this.syncedOn = syncedOn;
    }
}
