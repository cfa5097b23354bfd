/*
 * Marker interface with no methods, implemented by the abstract engine base class.
 */
package com.midetec.video.algorithm.vae;

public interface VideoAnalyticsEngine {
}
