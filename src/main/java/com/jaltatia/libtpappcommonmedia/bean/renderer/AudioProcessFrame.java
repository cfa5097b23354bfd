/*
 * Contract for audio frames passed between processing steps: timing, sample format, data as an
 * array or a ByteBuffer, and watermark and VAD flags. AudioFrame implements it.
 */
package com.jaltatia.libtpappcommonmedia.bean.renderer;

import java.nio.ByteBuffer;

public interface AudioProcessFrame {
    /**
     * Bits per byte, for turning a sample bit depth into bytes.
     */
    int BYTE_BIT = 8;

    long getPtsUs();

    void setPtsUs(long ptsUs);

    long getTimestamp();

    void setTimestamp(long timestamp);

    void zip();

    byte[] getRaw();

    int getSampleFrequency();

    void setSampleFrequency(int sampleFrequency);

    int getSampleBit();

    void setSampleBit(int sampleBit);

    ByteBuffer getByteBuffer();

    void setByteBuffer(ByteBuffer buffer);

    boolean isWatermark();

    void setWatermark(boolean watermark);

    boolean isVad();

    void setVad(boolean vadMark);

    <T extends AudioProcessFrame> T copyWithoutData();
}
