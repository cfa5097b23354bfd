/*
 * An empty abstract class that gives its subclasses only a common supertype.
 */
package com.midetec.video.analytics.model;

public abstract class VideoAnalyticsEntityBase {
}
