package com.midetec.activitycenter.impl;

import com.midetec.iot.activities.Activity;
import com.midetec.iot.common.Response;
import lombok.Getter;
import lombok.Setter;

/**
 * Reply to retrieveActivity, holding the activity found.
 */
@Getter
@Setter
public class RetrieveActivityResponse extends Response {
    private Activity activity;
}
