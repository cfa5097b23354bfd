/*
 * A mutable carrier of one encoded unit. Producers write its public fields, consumers read it
 * through the ESBuffer methods, and clone makes a copy whose byte arrays are independent of the
 * original's.
 */
package com.jaltatia.libtpappcommonmedia.bean.stream;

/**
 * One encoded audio or video unit of a stream with its timing and codec details.
 */
public class StreamMediaData implements ESBuffer, Cloneable {
    public byte[] rawData;
    public int offset;
    public int size;
    public int flags;
    public String mimeType;
    public DataFormat format;
    public long ptsUs;
    public long dtsUs;
    public long playTimeMs;
    public boolean hasConfigInfo;
    public int width;
    public int height;
    public int samplesRate;
    public int bitRate;
    public int channels;
    public byte[] sei;
    public int panoramaIndex = -1;

    @Override
    public long getPtsUs() {
        return ptsUs;
    }

    @Override
    public void setPtsUs(long pts) {
        this.ptsUs = pts;
    }

    @Override
    public boolean isLastElement() {
        // True only for the marker unit whose format is VOD_STREAM_FINISH.
        return format == DataFormat.VOD_STREAM_FINISH;
    }

    @Override
    public boolean isVideo() {
        // E.g. "video/avc" counts as video; a null or audio mimeType does not.
        return mimeType != null && mimeType.startsWith("video/");
    }

    @Override
    public StreamMediaData clone() {
        try {
            // super.clone copies the fields shallowly, so the two arrays are copied next; mimeType
            // and format stay shared, being a String and an enum.
            StreamMediaData copy = (StreamMediaData) super.clone();
            copy.rawData = rawData == null ? null : rawData.clone();
            copy.sei = sei == null ? null : sei.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
