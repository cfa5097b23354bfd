/*
 * Request for "deleteActivities" that names the activities to delete by id and, through
 * CameraActivityOptions, which camera data to delete with them.
 */
package com.midetec.activitycenter.impl;

import com.midetec.iot.common.Request;

import java.util.List;

public class DeleteActivitiesRequest extends Request {

    /**
     * The list reference is stored as given, with no check for null, empty or duplicate ids.
     */
    private List<String> ids;

    private CameraActivityOptions cameraActivityOptions;

    public CameraActivityOptions getCameraActivityOptions() {
        return cameraActivityOptions;
    }

    public List<String> getIds() {
        return ids;
    }

    @Override
    public String getMethod() {
        return "deleteActivities";
    }

    public void setCameraActivityOptions(CameraActivityOptions cameraActivityOptions) {
        this.cameraActivityOptions = cameraActivityOptions;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
