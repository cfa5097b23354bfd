package app.devicegroup;

import app.config.AppConfig;
import com.jaltatia.hellotp.dependencyinjection.DependencyProvider;
import com.jaltatia.hellotp.model.AppManager;
import com.midetec.db.android.DatabaseManager;
import com.midetec.devicegroups.DeviceGroups;

/**
 * A factory to provide {@link DeviceGroupManager} instances.
 */
public class DeviceGroupManagerFactory implements DependencyProvider {

    private static final Object LOCK = new Object();
    private volatile DeviceGroupManager manager;
    private AppConfig userContext;
    private DatabaseManager databaseManager;
    private DeviceGroups deviceGroups;
    private AppManager appManager;

    public DeviceGroupManagerFactory(AppConfig userContext, DatabaseManager databaseManager,
            DeviceGroups deviceGroups, AppManager appManager) {
        this.userContext = userContext;
        this.databaseManager = databaseManager;
        this.deviceGroups = deviceGroups;
        this.appManager = appManager;
    }

    @Override
    public DeviceGroupManager provide() {
        // The first check is outside the lock and a second check inside it, so two
        // threads arriving together share a single manager.
        if (manager == null) {
            synchronized (LOCK) {
                if (manager == null) {
                    manager = new DeviceGroupManager(databaseManager, userContext, deviceGroups,
                            appManager);
                }
            }
        }
        return manager;
    }
}
