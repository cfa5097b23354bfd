package app.recorder;

import com.jaltatia.libtpmux.tsmux.TsMuxer;

/**
 * Packs G.711 A-law audio into MPEG-TS (the audio/mp2t a device's audio upload takes), one PES
 * per chunk. Timestamps follow the audio itself: at 8 kHz one byte is one sample, so 8 bytes make
 * one millisecond.
 */
public class AudioMuxer {

    private static final int BYTES_PER_MS = 8;

    private final TsMuxer muxer = new TsMuxer();
    private long ptsMs;

    /**
     * Null for null input.
     */
    public byte[] packetize(byte[] alaw) {
        if (alaw == null) {
            return null;
        }
        byte[] packets = muxer.muxFrame(alaw, alaw.length, ptsMs);
        ptsMs += alaw.length / BYTES_PER_MS;
        return packets;
    }

    public void release() {
        muxer.release();
    }
}
