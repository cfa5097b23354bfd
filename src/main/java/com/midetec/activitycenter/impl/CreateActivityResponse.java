package com.midetec.activitycenter.impl;

import com.midetec.iot.activities.Activity;
import com.midetec.iot.common.Response;
import lombok.Getter;
import lombok.Setter;

/**
 * Reply to createActivity, holding the activity created.
 */
@Getter
@Setter
public class CreateActivityResponse extends Response {
    private Activity activity;
}
