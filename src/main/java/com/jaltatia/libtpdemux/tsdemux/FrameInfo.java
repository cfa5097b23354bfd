/*
 * Describes one elementary-stream frame: stream and frame type, pid, sequence, timestamp, pts and
 * dts, header length and status flags. DemuxContext keeps two of these. clone() produces a
 * separate copy with every field carried over, so a snapshot is unaffected by later setter calls
 * on the original.
 */
package com.jaltatia.libtpdemux.tsdemux;

public class FrameInfo {
    private boolean complete;
    private ESFrameType frameType;
    private boolean ended;
    private boolean finished;
    private long timestamp;
    private ESStreamType streamType;
    private int sequence;
    private int lastIndex;
    private int pid;
    private ESType type;
    private boolean discontinuity;
    private boolean encrypted;
    private int headerLength;
    private long pts;
    private boolean started;
    private int frameCount;
    private long dts;
    /**
     * Only type gets a non-default value here. frameType and streamType start null, the numbers
     * start at zero and the flags at false.
     */
    public FrameInfo() {
        type = ESType.ES_TYPE_INVALID;
    }


    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    public void setDts(long dts) {
        this.dts = dts;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    @Override
    public FrameInfo clone() {
        FrameInfo frameInfo = new FrameInfo();
        frameInfo.setType(this.type);
        frameInfo.setStreamType(this.streamType);
        frameInfo.setComplete(this.complete);
        frameInfo.setFrameType(this.frameType);
        frameInfo.setPid(this.pid);
        frameInfo.setSequence(this.sequence);
        frameInfo.setFrameCount(this.frameCount);
        frameInfo.setHeaderLength(this.headerLength);
        frameInfo.setTimestamp(this.timestamp);
        frameInfo.setPts(this.pts);
        frameInfo.setDts(this.dts);
        frameInfo.setStarted(this.started);
        frameInfo.setFinished(this.finished);
        frameInfo.setLastIndex(this.lastIndex);
        frameInfo.setDiscontinuity(this.discontinuity);
        frameInfo.setEncrypted(this.encrypted);
        frameInfo.setEnded(this.ended);
        return frameInfo;
    }

    public int getHeaderLength() {
        return headerLength;
    }

    public int getPid() {
        return pid;
    }

    public long getPts() {
        return pts;
    }

    public ESStreamType getStreamType() {
        return streamType;
    }

    public ESType getType() {
        return type;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getSequence() {
        return sequence;
    }

    public long getDts() {
        return dts;
    }

    public boolean isComplete() {
        return complete;
    }

    /**
     * Clears only the started and finished flags. Type, timestamps, sequence, ended and the other
     * fields keep their values until they are set again.
     */
    public void reset() {
        this.started = false;
        this.finished = false;
    }

    public void setHeaderLength(int headerLength) {
        this.headerLength = headerLength;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setDiscontinuity(boolean discontinuity) {
        this.discontinuity = discontinuity;
    }

    public void setEncrypted(boolean finished) {
        this.encrypted = finished;
    }

    public void setPts(long pts) {
        this.pts = pts;
    }

    public void setStreamType(ESStreamType streamType) {
        this.streamType = streamType;
    }

    public void setType(ESType type) {
        this.type = type;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public void setFrameType(ESFrameType frameType) {
        this.frameType = frameType;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * lastIndex has a setter but no getter in this class; within the class it is read only by
     * clone().
     */
    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }
}
