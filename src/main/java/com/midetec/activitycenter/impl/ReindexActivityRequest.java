/*
 * Carries the id of one activity and reports reindexActivity as its method name.
 */
package com.midetec.activitycenter.impl;

import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

/**
 * Reindexes one activity, by id.
 */
@Getter
@Setter
public class ReindexActivityRequest extends Request {
    private String id;

    @Override
    public String getMethod() {
        return "reindexActivity";
    }
}
