package camera.snapshot;

import android.content.Context;

/**
 * Lazily creates and holds a SnapshotManager.
 */
public class SnapshotCacheHolder {
    private Context context;
    private SnapshotManager cache;
    private static final Object LOCK = new Object();

    public SnapshotCacheHolder(Context context) {
        this.context = context;
    }

    /**
     * Creates the SnapshotManager on the first call and returns the same instance after that.
     */
    public SnapshotManager getCache() {
        if(cache == null) {
            synchronized (LOCK) {
                cache = new SnapshotManager(context);
            }
        }

        return cache;
    }
}
