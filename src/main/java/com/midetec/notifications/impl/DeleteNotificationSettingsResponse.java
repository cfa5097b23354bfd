/*
 * Response to a delete-settings call; it adds no fields to the base Response.
 */
package com.midetec.notifications.impl;

import com.midetec.iot.common.Response;

public class DeleteNotificationSettingsResponse extends Response {
}
