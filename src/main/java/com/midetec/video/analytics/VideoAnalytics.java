/*
 * Interface declaring no methods, implemented by AbstractVideoAnalytics.
 */
package com.midetec.video.analytics;

public interface VideoAnalytics {

}
