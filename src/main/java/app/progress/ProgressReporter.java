package app.progress;

import playlist.Playlist;

/**
 * Progress callback dùng cho thực hiện action.
 *
 * @see DownloadListener
 */
public interface ProgressReporter extends app.progress.ProgressCallback {
    /**
     * Receives the parsed playlist.
     */
    void onResponse(Playlist playlist);
}
