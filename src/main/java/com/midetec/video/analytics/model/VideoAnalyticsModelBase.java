/*
 * An empty abstract class with no fields or methods, serving only as a shared supertype.
 */
package com.midetec.video.analytics.model;

public abstract class VideoAnalyticsModelBase
{
}
