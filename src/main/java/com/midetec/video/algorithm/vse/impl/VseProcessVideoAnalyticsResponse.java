/*
 * Empty response for a video analytics run, adding no fields to Response.
 */
package com.midetec.video.algorithm.vse.impl;

import com.midetec.iot.common.Response;

public class VseProcessVideoAnalyticsResponse extends Response {
}
