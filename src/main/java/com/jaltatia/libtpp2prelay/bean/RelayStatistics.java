/*
 * Records timestamps and outcome fields for one relay connection attempt: start, get-url,
 * passthrough and poll-stream phases, plus success and failure. getPreparedTime picks which phase
 * end counts as ready, based on isPreCoon and relayMode. toString prints the raw fields and
 * durations computed as end minus start. All longs default to 0, so a phase that was never stamped
 * yields a zero or negative duration.
 */
package com.jaltatia.libtpp2prelay.bean;

public class RelayStatistics {
    private String deviceId;
    private String failureReason;
    private long failureTimestamp;
    private long getUrlEndTimestamp;
    private long getUrlStartTimestamp;
    /**
     * A boolean separate from the int usingPreCoon below; the two are set independently, and only
     * this one affects getPreparedTime.
     */
    private boolean isPreCoon;
    private long passthroughEndTimeStamp;
    private long passthroughStartTimestamp;
    private long pollStreamEndTimestamp;
    private long pollStreamStartTimestamp;
    private int relayMode;
    private long startTime;
    private long successTimestamp;
    private int usingPreCoon;

    public RelayStatistics() {
        super();
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getFailureReason() {
        return this.failureReason;
    }

    public long getFailureTimestamp() {
        return this.failureTimestamp;
    }

    public long getGetUrlEndTimestamp() {
        return this.getUrlEndTimestamp;
    }

    public long getGetUrlStartTimestamp() {
        return this.getUrlStartTimestamp;
    }

    public long getPassthroughEndTimeStamp() {
        return this.passthroughEndTimeStamp;
    }

    public long getPassthroughStartTimestamp() {
        return this.passthroughStartTimestamp;
    }

    public long getPollStreamEndTimestamp() {
        return this.pollStreamEndTimestamp;
    }

    public long getPollStreamStartTimestamp() {
        return this.pollStreamStartTimestamp;
    }

    public long getPreparedTime() {
        // With isPreCoon true, relayMode 0 gives passthroughEndTimeStamp and any other mode gives
        // getUrlEndTimestamp. With isPreCoon false, pollStreamEndTimestamp is returned whatever
        // the mode.
        if(this.isPreCoon) {
            return this.relayMode == 0 ? this.passthroughEndTimeStamp : this.getUrlEndTimestamp;
        }

        return this.pollStreamEndTimestamp;
    }

    public int getRelayMode() {
        return this.relayMode;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getSuccessTimestamp() {
        return this.successTimestamp;
    }

    public int getUsingPreCoon() {
        return this.usingPreCoon;
    }

    public boolean isPreCoon() {
        return this.isPreCoon;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    public void setFailureTimestamp(long failureTimestamp) {
        this.failureTimestamp = failureTimestamp;
    }

    public void setGetUrlEndTimestamp(long getUrlEndTimestamp) {
        this.getUrlEndTimestamp = getUrlEndTimestamp;
    }

    public void setGetUrlStartTimestamp(long getUrlStartTimestamp) {
        this.getUrlStartTimestamp = getUrlStartTimestamp;
    }

    public void setPassthroughEndTimeStamp(long passthroughEndTimeStamp) {
        this.passthroughEndTimeStamp = passthroughEndTimeStamp;
    }

    public void setPassthroughStartTimestamp(long passthroughStartTimestamp) {
        this.passthroughStartTimestamp = passthroughStartTimestamp;
    }

    public void setPollStreamEndTimestamp(long pollStreamEndTimestamp) {
        this.pollStreamEndTimestamp = pollStreamEndTimestamp;
    }

    public void setPollStreamStartTimestamp(long pollStreamStartTimestamp) {
        this.pollStreamStartTimestamp = pollStreamStartTimestamp;
    }

    /**
     * Sets the isPreCoon flag, which changes the branch taken by getPreparedTime.
     */
    public void setPreCoon(boolean isPreCoon) {
        this.isPreCoon = isPreCoon;
    }

    public void setRelayMode(int relayMode) {
        this.relayMode = relayMode;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSuccessTimestamp(long successTimestamp) {
        this.successTimestamp = successTimestamp;
    }

    public void setUsingPreCoon(int usingPreCoon) {
        this.usingPreCoon = usingPreCoon;
    }

    @Override
    public String toString() {
        // allProcessTime is pollStreamEndTimestamp minus startTime; for example, a start of 1000
        // and a poll end of 1850 print 850. The label pollStreamTimestamp shows
        // pollStreamStartTimestamp. isPreCoon and failureReason are not printed.
        return "RelayStatistics{\ndeviceId=\'" + this.deviceId + '\'' + "\n, relayMode=" + this.relayMode + "\n, startTime=" + this.startTime + "\n, usingPreCoon=" + this.usingPreCoon + "\n, getUrlStartTimestamp=" + this.getUrlStartTimestamp + "\n, getUrlEndTimestamp=" + this.getUrlEndTimestamp + "\n, passthroughStartTimestamp=" + this.passthroughStartTimestamp + "\n, passthroughEndTimeStamp=" + this.passthroughEndTimeStamp + "\n, pollStreamTimestamp=" + this.pollStreamStartTimestamp + "\n, pollStreamEndTimestamp=" + this.pollStreamEndTimestamp + "\n, successTimestamp=" + this.successTimestamp + "\n, failureTimestamp=" + this.failureTimestamp + "\n\n, getUrlTime=" + (this.getUrlEndTimestamp - this.getUrlStartTimestamp) + "\n, passthroughAllTime=" + (this.passthroughEndTimeStamp - this.passthroughStartTimestamp) + "\n, pollStreamAllTime=" + (this.pollStreamEndTimestamp - this.pollStreamStartTimestamp) + "\n, allProcessTime=" + (this.pollStreamEndTimestamp - this.startTime) + '\n' + '}';
    }
}
