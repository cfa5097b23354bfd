package camera.snapshot;

/**
 * Callback for the results of a SnapshotManager refresh.
 */
public interface SnapshotListener {
    /**
     * Called with the url of a newly downloaded snapshot
     */
    public void onImageReady(String url);

    /**
     * Called when the snapshot request failed with the expired error code
     */
    public void onRefreshFailed();
}
