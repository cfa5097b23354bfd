package com.midetec.video.analytics.impl;

import com.midetec.iot.common.Response;

/**
 * Reply to createTplinkVideoFileAnalytics; declares no fields of its own.
 */
public class CreateTplinkVideoFileAnalyticsResponse extends Response {
}
