/*
 * Response type that adds no fields to those inherited from Response.
 */
package com.midetec.activitycenter.impl;

import com.midetec.iot.common.Response;

public class DeleteActivitiesResponse extends Response {
}
