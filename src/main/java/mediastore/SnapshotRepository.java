package mediastore;

import android.util.Log;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpmediaother.database.model.SnapshotRecord;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import app.core.AppController;
import camera.snapshot.CachedSnapshot;
import io.reactivex.functions.Consumer;

/**
 * Finds the newest snapshot the app keeps for a camera, from the snapshot cache.
 */
public class SnapshotRepository {

    /**
     * Hands the callback the cached snapshot of the camera with this id MD5, or null when there
     * is none; runs on the calling thread.
     */
    public static void findLatest(String deviceIdMd5, Consumer<SnapshotRecord> callback) {
        SnapshotRecord record = null;
        BaseALIoTDevice device = TPIoTClientManager.getDeviceByIdMd5(deviceIdMd5);
        if (device != null && AppController.getInstance().getFeatureRegistry() != null) {
            CachedSnapshot snapshot = AppController.getInstance().getFeatureRegistry().getCache()
                    .getCachedSnapshot(device.getDeviceId());
            if (snapshot != null) {
                record = new SnapshotRecord();
                record.setImageUrl(snapshot.getUrl());
            }
        }
        try {
            callback.accept(record);
        } catch (Exception e) {
            Log.e("SnapshotRepository", "snapshot callback failed", e);
        }
    }
}
