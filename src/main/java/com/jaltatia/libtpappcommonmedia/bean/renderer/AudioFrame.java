/*
 * Holds one chunk of audio bytes with its timestamp, its presentation time in microseconds, its
 * sample format and two flags. The data lives in raw and, when present, in byteBuffer; the
 * constructors, setByteBuffer and getByteBuffer all keep the two on the same backing array. The
 * rate and duration helpers turn the byte count into milliseconds from the sample rate and bit
 * depth, which default to 8000 Hz and 16 bits.
 */
package com.jaltatia.libtpappcommonmedia.bean.renderer;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class AudioFrame implements AudioProcessFrame {

    private long timestamp;
    private long ptsUs;
    private int sampleBit = 16;
    private int sampleFrequency = 8000;
    private byte[] raw;
    private ByteBuffer byteBuffer;
    private boolean watermark;
    private boolean vadMark;

    public AudioFrame() {
        timestamp = 0;
        ptsUs = 0;
        raw = null;
    }

    public AudioFrame(long timecode, byte[] data) {
        this.timestamp = timecode;
        this.raw = data;
    }

    public AudioFrame(long timecode, long ptsUs, byte[] data) {
        this.timestamp = timecode;
        this.ptsUs = ptsUs;
        this.raw = data;
    }

    public AudioFrame(long timecode, ByteBuffer byteBuffer) {
        this.timestamp = timecode;
        this.byteBuffer = byteBuffer;
        // raw becomes the whole backing array, not just position to limit, so size() counts every
        // byte of it; a buffer without an accessible array makes array() throw.
        this.raw = byteBuffer.array();
    }

    public long getPtsUs() {
        return ptsUs;
    }

    public void setPtsUs(long ptsUs) {
        this.ptsUs = ptsUs;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void zip() {

    }

    @Override
    public byte[] getRaw() {
        return raw;
    }

    public int getSampleFrequency() {
        return sampleFrequency;
    }

    public void setSampleFrequency(int sampleFrequency) {
        this.sampleFrequency = sampleFrequency;
    }

    @Override
    public int getSampleBit() {
        return sampleBit;
    }

    public void setSampleBit(int sampleBit) {
        this.sampleBit = sampleBit;
    }

    /**
     * A frame with no data, such as one from copyWithoutData, reports size 0.
     */
    public int size() {
        return raw != null ? raw.length : 0;
    }

    public int duration() {
        return duration(sampleFrequency, sampleBit);
    }

    public int duration(int samplefreq, int sampleBit) {
        // The result is in whole milliseconds, rounded down: 320 bytes at 8000 Hz and 16 bits
        // gives 320 / 16 = 20.
        return size() / rate(samplefreq, sampleBit);
    }

    public int rate() {
        return rate(sampleFrequency, sampleBit);
    }

    /**
     * Gives bytes per millisecond in integer arithmetic: 8000 Hz at 16 bits gives 8000 * 2 / 1000
     * = 16, while 44100 Hz gives 88200 / 1000 = 88, dropping the fraction.
     */
    public int rate(int samplefreq, int sampleBit) {
        return ((samplefreq * (sampleBit / 8))) / 1000;
    }

    @NonNull
    @Override
    public AudioFrame clone() {
        // Copies every field and gives the clone its own copy of raw. byteBuffer stays null, so
        // the clone's getByteBuffer wraps the copied array and its writes never reach the source
        // frame.
        AudioFrame cloned = new AudioFrame();
        cloned.timestamp = this.timestamp;
        cloned.ptsUs = this.ptsUs;
        cloned.sampleBit = this.sampleBit;
        cloned.sampleFrequency = this.sampleFrequency;
        cloned.watermark = this.watermark;
        cloned.vadMark = this.vadMark;

        if (raw != null) {
            byte[] buf = new byte[raw.length];
            System.arraycopy(raw, 0, buf, 0, raw.length);
            cloned.raw = buf;
        }

        return cloned;
    }

    @Override
    public AudioFrame copyWithoutData() {
        // Carries the same metadata as clone but no data, so size() is 0 and getByteBuffer returns
        // null until a buffer is set.
        AudioFrame frame = new AudioFrame();
        frame.timestamp = this.timestamp;
        frame.ptsUs = this.ptsUs;
        frame.sampleBit = this.sampleBit;
        frame.sampleFrequency = this.sampleFrequency;
        frame.watermark = this.watermark;
        frame.vadMark = this.vadMark;
        return frame;
    }

    public void fillData(byte value) {
        if (raw != null) {
            Arrays.fill(raw, value);
        }
        // In the paths shown, raw and byteBuffer share one array whenever both are set, so this
        // second fill rewrites the same bytes.
        if (byteBuffer != null) {
            Arrays.fill(byteBuffer.array(), value);
        }
    }

    @Override
    public ByteBuffer getByteBuffer() {
        // Wraps raw lazily and caches the result; the buffer shares raw, so writes through it
        // change raw.
        if (byteBuffer == null) {
            if (raw == null) {
                return null;
            }
            byteBuffer = ByteBuffer.wrap(raw);
        }
        return byteBuffer;
    }

    @Override
    public void setByteBuffer(ByteBuffer buffer) {
        this.byteBuffer = buffer;
        // Keeps raw pointing at the new buffer's array, and a null buffer throws
        // NullPointerException.
        this.raw = buffer.array();
    }

    @Override
    public boolean isWatermark() {
        return watermark;
    }

    @Override
    public void setWatermark(boolean watermark) {
        this.watermark = watermark;
    }

    @Override
    public boolean isVad() {
        return this.vadMark;
    }

    @Override
    public void setVad(boolean vadMark) {
        this.vadMark = vadMark;
    }

}
