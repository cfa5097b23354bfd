/*
 * Reply carrying a list of CameraActivity entries; setActivities keeps the given list reference,
 * so a null or empty list is returned unchanged.
 */
package com.midetec.camera.impl;

import com.midetec.camera.model.CameraActivity;
import com.midetec.iot.common.Response;

import java.util.List;

public class ListActivitiesResponse extends Response {
    private List<CameraActivity> activities;

    public List<CameraActivity> getActivities() {
        return activities;
    }

    public void setActivities(List<CameraActivity> list) {
        activities = list;
    }
}
