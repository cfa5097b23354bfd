package com.jaltatia.libtpmux.tsmux;

/**
 * One elementary stream of the program: its PID, continuity counter, PES stream id and stream group, and PMT stream type.
 */
public class StreamInfo {
    private int pid;
    private int continuity;
    private int streamId;
    private int streamGroup;
    private int streamType;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getContinuity() {
        return continuity;
    }

    public void setContinuity(int continuity) {
        this.continuity = continuity;
    }

    public int getStreamId() {
        return streamId;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public void setStreamGroup(int streamGroup) {
        this.streamGroup = streamGroup;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }
}
