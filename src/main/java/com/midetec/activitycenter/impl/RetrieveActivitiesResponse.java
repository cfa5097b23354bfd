package com.midetec.activitycenter.impl;

import com.midetec.iot.activities.Activity;
import com.midetec.iot.common.Response;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * Reply to retrieveActivities, holding the activities found.
 */
@Getter
@Setter
public class RetrieveActivitiesResponse extends Response {
    private List<Activity> activities;
}
