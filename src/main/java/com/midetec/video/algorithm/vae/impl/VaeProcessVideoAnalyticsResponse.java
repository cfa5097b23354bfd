/*
 * Response type for vaeProcessVideoAnalytics; it adds no fields to its superclass.
 */
package com.midetec.video.algorithm.vae.impl;

import com.midetec.iot.common.Response;

public class VaeProcessVideoAnalyticsResponse extends Response {
}
