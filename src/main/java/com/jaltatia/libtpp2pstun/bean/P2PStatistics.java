/*
 * Records the timestamps of each P2P connection stage for one device; Lombok generates the getters
 * and setters, and toString derives stage durations from the timestamps.
 */
package com.jaltatia.libtpp2pstun.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * Description : P2P相关统计时间
 */
@Getter
@Setter
public class P2PStatistics {
    private String deviceId;
    private long startTime;
    private long getNatStartTime;
    private long getNatEndTime;
    private long passthroughStartTime;
    private long passthroughEndTime;
    private long punchStartTime;
    private long punchEndTime;
    private long successTime;
    private long failureTime;
    private String failureReason;

    /**
     * Punch times are printed under pollStream labels; durations are plain differences, e.g.
     * punchStartTime 1200 and punchEndTime 1500 give allPollStreamAllTime 300, while
     * allProcessTime runs from startTime to punchEndTime.
     */
    @Override
    public String toString() {
        return "P2PStatistics{" +
                "\ndeviceId='" + deviceId + '\'' +
                "\n, startTime=" + startTime +
                "\n, getNatStartTime=" + getNatStartTime +
                "\n, getNatEndTime=" + getNatEndTime +
                "\n, passthroughStartTime=" + passthroughStartTime +
                "\n, passthroughEndTime=" + passthroughEndTime +
                "\n, pollStreamStartTime=" + punchStartTime +
                "\n, pollStreamEndTime=" + punchEndTime +
                "\n, successTime=" + successTime +
                "\n, failureTime=" + failureTime +
                "\n, getNatTime=" + (getNatEndTime - getNatStartTime) +
                "\n\n" +
                ", passthroughAllTime=" + (passthroughEndTime - passthroughStartTime) +
                "\n, allPollStreamAllTime=" + (punchEndTime - punchStartTime) +
                "\n, allProcessTime=" + (punchEndTime - startTime) +
                "\n}";
    }

    /**
     * 打洞准备完毕时间
     */
    public long getPreparedTime() {
        // Returns the punch end timestamp itself, not a duration.
        return punchEndTime;
    }
}
