/*
 * Carries one program's PMT bookkeeping and its elementary streams; callers set the fields and add
 * streams through the list getStreams returns.
 */
package com.jaltatia.libtpmux.tsmux;

import java.util.ArrayList;
import java.util.List;

/**
 * The one program a TsMuxer writes: its number, the PID and continuity counter of its PMT, and its streams.
 */
public class TsProgram {
    private int programNumber;
    private int pmtPid;
    private int continuity;
    /**
     * Set on its own rather than taken from streams.size(), so whoever adds a stream must keep
     * both in step.
     */
    private int streamCount;
    private final List<StreamInfo> streams = new ArrayList<>();

    public int getProgramNumber() {
        return programNumber;
    }

    public void setProgramNumber(int programNumber) {
        this.programNumber = programNumber;
    }

    public int getPmtPid() {
        return pmtPid;
    }

    public void setPmtPid(int pmtPid) {
        this.pmtPid = pmtPid;
    }

    public int getContinuity() {
        return continuity;
    }

    public void setContinuity(int continuity) {
        this.continuity = continuity;
    }

    public int getStreamCount() {
        return streamCount;
    }

    public void setStreamCount(int streamCount) {
        this.streamCount = streamCount;
    }

    /**
     * Returns the live list, not a copy, so changes to it change this program directly.
     */
    public List<StreamInfo> getStreams() {
        return streams;
    }
}
