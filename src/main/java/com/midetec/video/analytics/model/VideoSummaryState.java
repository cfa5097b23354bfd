/*
 * Holds three String constants for summary state, each equal to its own name. Values are compared
 * against these fields with equals.
 */
package com.midetec.video.analytics.model;

public class VideoSummaryState
{
    public static final String SUMMARY_IN_PROGRESS = "SUMMARY_IN_PROGRESS";
    public static final String SUMMARY_ABLE_TO_CREATE = "SUMMARY_ABLE_TO_CREATE";
    public static final String SUMMARY_UNABLE_TO_CREATE = "SUMMARY_UNABLE_TO_CREATE";
}
