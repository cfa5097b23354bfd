package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Response;

/**
 * Response for startInternetSpeedTest API
 */
public class StartInternetSpeedTestResponse extends Response {
}
