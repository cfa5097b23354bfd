package com.midetec.jobs.impl;

import com.midetec.iot.common.Response;

/**
 * Reply to startJob; it carries no fields beyond Response.
 */
public class StartJobResponse extends Response {
}
