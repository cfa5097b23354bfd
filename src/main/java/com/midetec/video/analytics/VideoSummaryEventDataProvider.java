/*
 * Class with an empty nested builder; neither declares any fields or methods.
 */
package com.midetec.video.analytics;

public class VideoSummaryEventDataProvider {

    public static final class VideoSummaryEventDataProviderBuilder {

    }
}
