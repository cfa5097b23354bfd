/*
 * Callback through which a DownloadTask hands each DataResult to its owner.
 */
package download;

public interface DownloadListener {
    void onResult(DataResult result);
}
