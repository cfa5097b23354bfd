package com.midetec.video.analytics.model;

/**
 * Analytics state that retrieveVideoAnalyticsState returns; no caller reads its fields yet.
 */
public class VideoAnalyticsState {
}
