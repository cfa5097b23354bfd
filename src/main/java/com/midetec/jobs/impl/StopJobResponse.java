package com.midetec.jobs.impl;

import com.midetec.iot.common.Response;

/**
 * Reply to stopJob; it carries no fields beyond Response.
 */
public class StopJobResponse extends Response {
}
