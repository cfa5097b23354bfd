/*
 * Holds energy-monitoring settings with the same five fields as the telemetry settings: an enable
 * flag, measure and post intervals, and a starting post interval and timestamp. It is filled by
 * setters on a no-arg instance or through the nested builder, whose build copies each held value
 * onto a new object, so repeated builds give separate objects with equal values. Fields are boxed
 * and stay null when never set.
 */
package com.midetec.iot.device.model;

public class EnergyMonitoring
{
    private Boolean enable;
    private Long    measureInterval;
    private Long    postInterval;
    /**
     * An Integer, unlike the Long intervals beside it, so its range stops at Integer.MAX_VALUE.
     */
    private Integer startPostInterval;
    private Long    startPostTimestamp;

    public EnergyMonitoring()
    {
    }

    /**
     * Returns a fresh builder; the builder's private constructor makes this the only way to obtain
     * one from outside this class.
     */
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
         * No field is required; any the builder never received is set to null on the result.
         */
        public EnergyMonitoring build()
        {
            EnergyMonitoring energyMonitoring = new EnergyMonitoring();
            energyMonitoring.setEnable(enable);
            energyMonitoring.setPostInterval(postInterval);
            energyMonitoring.setMeasureInterval(measureInterval);
            energyMonitoring.setStartPostTimestamp(startPostTimestamp);
            energyMonitoring.setStartPostInterval(startPostInterval);
            return energyMonitoring;
        }

        /**
         * Each fluent method stores its value and returns this builder for chaining.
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
