/*
 * Request carrying a list of activity ids and optional camera deletion options, under the method
 * name "deleteActivities".
 */
package com.midetec.activitycenter.impl;

import com.midetec.iot.common.Request;

import java.util.List;

public class BatchDeleteActivityRequest extends Request {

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
        // Returns the same name as DeleteActivitiesRequest, so AbstractActivityCenter's dispatch
        // routes both classes to deleteActivities.
        return "deleteActivities";
    }

    public void setCameraActivityOptions(CameraActivityOptions cameraActivityOptions) {
        this.cameraActivityOptions = cameraActivityOptions;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
