/*
 * Response type for updateVideoAnalyticsState that adds nothing to the base Response.
 */
package com.midetec.video.analytics.impl;

import com.midetec.iot.common.Response;

public class UpdateVideoAnalyticsStateResponse extends Response
{

}
