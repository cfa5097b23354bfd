package cvr;

/**
 * Fetches the snapshot of a clip for the row that shows it.
 */
public interface ImageDownloadDelegate {

    void requestImageDownload(long timestamp, DownloadImageHandler downloadImageHandler);
}
