/*
 * Response type for alarm-status calls, adding nothing to Response.
 */
package com.midetec.iot.devices.alarm.impl;

import com.midetec.iot.common.Response;

public class GetAlarmStatusResponse extends Response {

}
