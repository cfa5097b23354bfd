package com.jaltatia.libtpstreampreconnect.bean;

/**
 * Outcome of one NAT attempt: its failure reason (0 on success) and how long it took in ms.
 */
public class NatStatistics {
    private int failureReason;
    private long penetrationTime;

    public int getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(int failureReason) {
        this.failureReason = failureReason;
    }

    public long getPenetrationTime() {
        return penetrationTime;
    }

    public void setPenetrationTime(long penetrationTime) {
        this.penetrationTime = penetrationTime;
    }

    @Override
    public String toString() {
        return "{failureReason=" + failureReason + ", penetrationTime=" + penetrationTime + "}";
    }
}
