package com.midetec.activitycenter.impl;

import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

/**
 * Deletes one activity by id and event id, with optional camera options.
 */
@Getter
@Setter
public class DeleteActivityRequest extends Request {
    private String id;
    private String eventId;
    private CameraActivityOptions cameraActivityOptions;

    @Override
    public String getMethod() {
        return "deleteActivity";
    }
}
