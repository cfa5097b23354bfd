package com.midetec.activitycenter.impl;

import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

/**
 * Fetches one activity by its event id.
 */
@Getter
@Setter
public class RetrieveActivityRequest extends Request {
    private String eventId;

    @Override
    public String getMethod() {
        return "retrieveActivity";
    }
}
