/*
 * Response paired with startTplinkVideoFileAnalytics that adds nothing to Response.
 */
package com.midetec.video.analytics.impl;

import com.midetec.iot.common.Response;

public class StartTplinkVideoFileAnalyticsResponse extends Response {

}
