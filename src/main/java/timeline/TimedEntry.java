package timeline;

/** One HLS segment: its address, duration in seconds, byte range and, when encrypted, the cipher, key and IV. */
public class TimedEntry {

    private final String url;
    private final float duration;
    private final long byteRangeOffset;
    private final long byteRangeLength;
    /** -1 for a plain segment, 1 for AES-128, 2 for AES-128-CTR. */
    private final int encryptionType;
    private final String cryptKey;
    private final String iv;

    public TimedEntry(String url, float duration, long byteRangeOffset, long byteRangeLength) {
        this(url, duration, byteRangeOffset, byteRangeLength, -1, null, null);
    }

    public TimedEntry(String url, float duration, long byteRangeOffset, long byteRangeLength,
                      int encryptionType, String cryptKey, String iv) {
        this.url = url;
        this.duration = duration;
        this.byteRangeOffset = byteRangeOffset;
        this.byteRangeLength = byteRangeLength;
        this.encryptionType = encryptionType;
        this.cryptKey = cryptKey;
        this.iv = iv;
    }
}
