package camera.snapshot;

import android.content.Context;

import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;

import java.util.List;

import app.login.presenter.PresenterProvider;
import appcontext.AppContextHolder;

/**
 * Lazily creates and holds a SnapshotManager.
 */
public class SnapshotCacheHolder {
    private Context context;
    private volatile SnapshotManager cache;
    private final SyncService syncService = new SyncService();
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
                if(cache == null) {
                    cache = new SnapshotManager(context);
                }
            }
        }

        return cache;
    }

    public SyncService getSyncService() {
        return syncService;
    }

    /** Brings devices set up on this phone into the account's device list. */
    public static class SyncService {
        /**
         * The devices are bound to the account by their setup, so the account's device list is
         * read again from the cloud and the new devices come in with it.
         */
        public void syncDevices(List<DeviceContext> devices, UserContext userContext) {
            TPIoTClientManager manager = PresenterProvider.providePresenter(AppContextHolder.getContext(), TPIoTClientManager.class);
            manager.refreshDevices();
        }
    }
}
