/*
 * Builds the location module's objects on demand from the Application: a CloudStore backed by the
 * app database, the app config and a repository on the shared executor, and a
 * ConsentFlowController wrapping such a store.
 */
package location;

import android.app.Application;

import app.config.AppConfig;
import app.core.AppController;
import app.permission.PermissionManager;
import com.jaltatia.smarthome.model.TimeZoneInfo;
import com.midetec.android.db.AndroidDatabaseManager;
import app.device.sync.DatabaseFactory;

import java.util.concurrent.ExecutorService;

public class LocationModuleImpl implements LocationModule {
    private final Application application;

    public LocationModuleImpl(Application application) {
        this.application = application;
    }

    @Override
    public CloudStore getLocationStore() {
        AndroidDatabaseManager databaseManager = DatabaseFactory.getDatabaseManager(application);
        AppConfig info  = AppConfig.getOrCreateInstance(application);
        // The app-wide executor is cast to ExecutorService because LocationRepository calls submit
        // on it; any other Executor type throws ClassCastException here.
        ExecutorService executor = (ExecutorService) AppController.getInstance().getExecutor();
        LocationRepository locationRepository = new LocationRepository(databaseManager, executor);
        return new CloudStore(databaseManager, info, locationRepository);
    }

    @Override
    public ConsentFlowController getLocationManager() {
        // This calls getLocationStore again, so each controller gets its own new store and
        // repository.
        return new ConsentFlowController(application, getLocationStore(), new TimeZoneInfo(application),
                PermissionManager.getInstance());
    }
}
