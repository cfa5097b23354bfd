package com.midetec.jobs.impl;

import com.midetec.iot.common.Response;

/**
 * The response of the jobs method getJobProgress.
 */
public class GetJobProgressResponse extends Response {
}
