package app.mediadecoder;

/**
 * Implementations turn one encoded frame into PCM bytes, or null when there is no output yet.
 */
public interface Decoder {
    /**
     * Decode the raw data and return the PCM data
     * @param data The raw data to decode
     * @param timestamp The presentation time of the data
     * @return The PCM data.
     */
    byte[] decode(byte[] data, long timestamp);

    void destroy();
}
