package app.imageloader;

public interface BytesReadyListener {
    /**
     * Called once the bytes for a request are available; a null array is ignored by
     * ByteArrayFetcher.
     */
    void onBytesReady(byte[] bytes);
}
