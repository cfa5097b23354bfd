/*
 * Prepares the database manager for one session and gives access to device data. The constructor
 * runs schema migrations and then hands a user context built from the app configuration, together
 * with the response handler, to the manager. Repository and DAO use therefore only begins after
 * this setup. The DeviceRepository is created on first request and reused afterwards. startSync
 * makes sure the account location exists, on a background thread. addDevices stores discovered
 * devices through the repository. loadDevices converts every stored device into a DeviceContext
 * and replaces the contents of the given DeviceList with the result.
 */
package app.device.sync;

import android.os.AsyncTask;

import app.config.AppConfig;
import app.core.AppController;
import app.device.util.AppIotUtils;

import com.jaltatia.hellotp.discovery.DeviceList;
import com.midetec.android.db.AndroidDatabaseManager;
import com.midetec.db.android.dao.AccountDAO;
import com.midetec.db.android.model.Device;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.network.response.ResponseHandler;

import migration.MigrationRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * sync holder
 */

public class DeviceSync {

    private AndroidDatabaseManager databaseManager;
    private AppController session;

    private DeviceRepository deviceRepository;

    public DeviceSync(AppController session, AndroidDatabaseManager databaseManager, ResponseHandler handler) {
        this.session = session;
        this.databaseManager = databaseManager;
        initUserContext(handler);
    }

    /**
     * Runs synchronously inside the constructor: migrations complete before the user context is
     * built and passed to the manager, so later DAO calls see the migrated schema.
     */
    private void initUserContext(ResponseHandler handler) {
        AppConfig appPc = AppConfig.getOrCreateInstance(AppController.getApplication());
        MigrationRunner runner = new MigrationRunner(AppController.getApplication());
        runner.run();
        UserContext userContext = AppIotUtils.newUserContext(appPc);
        databaseManager.initializeUserContext(userContext, handler);
    }

    public AccountDAO getAccountDAO() {
        return databaseManager.getAccountDAO();
    }

    /**
     * Lazily created with no locking; each DeviceSync shares a single repository over its database
     * manager.
     */
    public DeviceRepository getDeviceRepository() {
        if (deviceRepository == null) {
            deviceRepository = new DeviceRepository(session, databaseManager);
        }
        return deviceRepository;
    }

    public void startSync() {
        // The account location is fetched (and created when missing) on a background thread, since
        // the fetch blocks; onPostExecute adds nothing beyond the base class.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                session.getDeviceClient().getLocationStore().ensureLocationSet();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }.execute((Void) null);
    }

    /**
     * A null or empty list is ignored by saveDiscovered.
     */
    public void addDevices(List discoveredDevices) {
        getDeviceRepository().saveDiscovered(discoveredDevices);
    }

    /**
     * Devices whose conversion returns null are left out. For example, with three stored devices
     * and one unconvertible, the list is set to two contexts. set is called even when the result
     * is empty.
     */
    public void loadDevices(DeviceList deviceList) {
        List<DeviceContext> deviceContexts = new ArrayList<>();
        for (Object device : getDeviceRepository().getAllDevices2()) {
            DeviceContext deviceContext = getDeviceRepository().toDeviceContext((Device) device);
            if (deviceContext != null) {
                deviceContexts.add(deviceContext);
            }
        }
        deviceList.set(deviceContexts);
    }



}
