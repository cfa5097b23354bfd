/*
 * Response to a send-notification call; it defines nothing beyond the base Response.
 */
package com.midetec.notifications.impl;

import com.midetec.iot.common.Response;

public class SendNotificationResponse extends Response {
}
