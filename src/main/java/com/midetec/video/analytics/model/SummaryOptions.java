/*
 * Holds the settings for a video summary: compression, playback speed, and whether, where and in
 * what format a timestamp is overlaid. It is filled through setters or through the nested fluent
 * builder, whose build() creates a new instance and copies all five fields across. No ranges are
 * enforced and nothing is defaulted, so any option never set is null.
 */
package com.midetec.video.analytics.model;

public class SummaryOptions
{
    /**
     * A boxed Integer with no range check. null means the option was never given.
     */
    private Integer compression;
    /**
     * Typed as an Integer rather than a Boolean, so any number is accepted and passed through as
     * given.
     */
    private Integer enableTimestampOverlay;
    private Integer playbackSpeed;
    private String timestampFormat;
    /**
     * Stored as an Integer and passed on without any check on which values are valid.
     */
    private Integer timestampPosition;

    /**
     * Returns a new builder each call, equivalent to SummaryOptionsBuilder.aSummaryOptions().
     */
    public static SummaryOptionsBuilder builder()
    {
        return new SummaryOptionsBuilder();
    }

    public Integer getCompression()
    {
        return compression;
    }


    public Integer getEnableTimestampOverlay()
    {
        return enableTimestampOverlay;
    }

    public Integer getPlaybackSpeed()
    {
        return playbackSpeed;
    }

    public String getTimestampFormat()
    {
        return timestampFormat;
    }

    public Integer getTimestampPosition()
    {
        return timestampPosition;
    }

    public void setCompression(Integer compression)
    {
        this.compression = compression;
    }

    public void setEnableTimestampOverlay(Integer enableTimestampOverlay)
    {
        this.enableTimestampOverlay = enableTimestampOverlay;
    }

    public void setPlaybackSpeed(Integer playbackSpeed)
    {
        this.playbackSpeed = playbackSpeed;
    }

    public void setTimestampFormat(String timestampFormat)
    {
        this.timestampFormat = timestampFormat;
    }

    public void setTimestampPosition(Integer timestampPosition)
    {
        this.timestampPosition = timestampPosition;
    }

    /**
     * A fluent builder in which each method records one option and returns the builder. For
     * example, builder().compression(5).playbackSpeed(2).build() gives compression 5 and
     * playbackSpeed 2, with the other three options null.
     */
    public static final class SummaryOptionsBuilder
    {
        private Integer compression;
        private Integer enableTimestampOverlay;
        private Integer playbackSpeed;
        private String timestampFormat;
        private Integer timestampPosition;

        /**
         * Private, so builders come only from the static factories.
         */
        private SummaryOptionsBuilder()
        {
        }

        public static SummaryOptionsBuilder aSummaryOptions()
        {
            return new SummaryOptionsBuilder();
        }

        /**
         * Builds a new SummaryOptions per call. The order of the setter calls is irrelevant, since
         * each writes its own field.
         */
        public SummaryOptions build()
        {
            SummaryOptions summaryOptions = new SummaryOptions();
            summaryOptions.setCompression(compression);
            summaryOptions.setPlaybackSpeed(playbackSpeed);
            summaryOptions.setEnableTimestampOverlay(enableTimestampOverlay);
            summaryOptions.setTimestampPosition(timestampPosition);
            summaryOptions.setTimestampFormat(timestampFormat);
            return summaryOptions;
        }

        public SummaryOptionsBuilder compression(Integer compression)
        {
            this.compression = compression;
            return this;
        }



        public SummaryOptionsBuilder enableTimestampOverlay(Integer enableTimestampOverlay)
        {
            this.enableTimestampOverlay = enableTimestampOverlay;
            return this;
        }

        public SummaryOptionsBuilder playbackSpeed(Integer playbackSpeed)
        {
            this.playbackSpeed = playbackSpeed;
            return this;
        }

        public SummaryOptionsBuilder timestampFormat(String timestampFormat)
        {
            this.timestampFormat = timestampFormat;
            return this;
        }

        public SummaryOptionsBuilder timestampPosition(Integer timestampPosition)
        {
            this.timestampPosition = timestampPosition;
            return this;
        }
    }
}
