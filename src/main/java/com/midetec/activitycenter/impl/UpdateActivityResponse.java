package com.midetec.activitycenter.impl;

import com.midetec.iot.activities.Activity;
import com.midetec.iot.common.Response;
import lombok.Getter;
import lombok.Setter;

/**
 * Reply to updateActivity, holding the activity as stored.
 */
@Getter
@Setter
public class UpdateActivityResponse extends Response {
    private Activity activity;
}
