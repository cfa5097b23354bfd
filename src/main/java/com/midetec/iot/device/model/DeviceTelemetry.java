/*
 * Holds a device's telemetry settings: an enable flag, measure and post intervals, and a starting
 * post interval and timestamp. Values can be set through setters, through the constructor that
 * takes only the flag, or through the nested builder, whose build passes each held value to the
 * matching setter on a new instance. All fields are boxed, so any left unset stay null rather than
 * zero, and a consumer must handle null before unboxing.
 */
package com.midetec.iot.device.model;

public class DeviceTelemetry
{
    private Long    measureInterval;
    private Long    postInterval;
    /**
     * Unlike the other interval fields this one is an Integer, so a value above Integer.MAX_VALUE
     * cannot be stored here.
     */
    private Integer startPostInterval;
    private Long    startPostTimestamp;
    private Boolean enable;

    public DeviceTelemetry()
    {
    }

    public static Builder builder()
    {
        return new Builder();
    }

    public Boolean getEnable()
    {
        return enable;
    }

    public Long getMeasureInterval()
    {
        return measureInterval;
    }

    public Long getPostInterval()
    {
        return postInterval;
    }

    public Integer getStartPostInterval()
    {
        return startPostInterval;
    }

    public Long getStartPostTimestamp()
    {
        return startPostTimestamp;
    }

    public void setEnable(Boolean enable)
    {
        this.enable = enable;
    }

    public void setMeasureInterval(Long measureInterval)
    {
        this.measureInterval = measureInterval;
    }

    public void setPostInterval(Long postInterval)
    {
        this.postInterval = postInterval;
    }

    public void setStartPostInterval(Integer startPostInterval)
    {
        this.startPostInterval = startPostInterval;
    }

    public void setStartPostTimestamp(Long startPostTimestamp)
    {
        this.startPostTimestamp = startPostTimestamp;
    }

    /**
     * Sets only the flag; the four timing fields remain null.
     */
    public DeviceTelemetry(Boolean enable)
    {
        this.enable = enable;
    }

    public static final class Builder
    {
        private Boolean enable;
        private Long    measureInterval;
        private Long    postInterval;
        private Integer startPostInterval;
        private Long    startPostTimestamp;

        private Builder()
        {
        }

        /**
         * Setter order does not matter because each setter writes a separate field; a builder with
         * nothing set yields an object with the same content as the no-arg constructor's.
         */
        public DeviceTelemetry build()
        {
            DeviceTelemetry deviceTelemetry = new DeviceTelemetry();
            deviceTelemetry.setEnable(enable);
            deviceTelemetry.setPostInterval(postInterval);
            deviceTelemetry.setMeasureInterval(measureInterval);
            deviceTelemetry.setStartPostTimestamp(startPostTimestamp);
            deviceTelemetry.setStartPostInterval(startPostInterval);
            return deviceTelemetry;
        }

        /**
         * Fluent setters return this builder, and a later call for the same field replaces the
         * earlier value.
         */
        public Builder enable(Boolean enable)
        {
            this.enable = enable;
            return this;
        }

        public Builder measureInterval(Long measureInterval)
        {
            this.measureInterval = measureInterval;
            return this;
        }

        public Builder postInterval(Long postInterval)
        {
            this.postInterval = postInterval;
            return this;
        }

        public Builder startPostInterval(Integer startPostInterval)
        {
            this.startPostInterval = startPostInterval;
            return this;
        }

        public Builder startPostTimestamp(Long startPostTimestamp)
        {
            this.startPostTimestamp = startPostTimestamp;
            return this;
        }
    }
}
