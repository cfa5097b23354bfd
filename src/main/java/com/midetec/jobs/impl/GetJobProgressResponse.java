package com.midetec.jobs.impl;

import com.midetec.iot.common.Response;

/**
 * Reply to getJobProgress; it carries no fields beyond Response.
 */
public class GetJobProgressResponse extends Response {
}
