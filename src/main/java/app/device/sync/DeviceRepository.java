/*
 * Gives device lookups, removal and conversion between stored Device records and DeviceContext
 * objects, on top of a DeviceDAO and an AndroidDatabaseManager. The DAO is taken from the manager
 * at construction and fetched again lazily if the field is null. resolveDevice and toDeviceContext
 * return null on null input and otherwise delegate to DBUtils. saveDiscovered runs each discovered
 * context through resolveDevice and creates a DAO record for each one that resolves. The session
 * argument is accepted but not kept.
 */
package app.device.sync;

import android.text.TextUtils;
import android.util.Log;

import app.core.AppController;

import com.midetec.android.db.AndroidDatabaseManager;
import com.midetec.db.android.DBUtils;
import com.midetec.db.android.dao.DeviceDAO;
import com.midetec.db.android.model.Device;
import com.midetec.iot.devices.DeviceContext;

import java.util.List;

public class DeviceRepository {

    private AndroidDatabaseManager databaseManager;
    private static final String TAG = "c";
    private DeviceDAO deviceDao;

    public DeviceRepository(AppController session, AndroidDatabaseManager databaseManager) {
        this.databaseManager = databaseManager;
        deviceDao = this.databaseManager.getDeviceDAO();
    }

    /**
     * Returns the cached DAO, asking the manager again only while the field is null.
     */
    private DeviceDAO getDeviceDao() {
        if (deviceDao == null) {
            deviceDao = databaseManager.getDeviceDAO();
        }
        return deviceDao;
    }

    public Device getDeviceById(String deviceId) {
        return getDeviceDao().getDeviceByDeviceId(deviceId);
    }

    public List getAllDevices2() {
        return getDeviceDao().getAllDevices();
    }

    public void removeDevice(Device device) {
        getDeviceDao().remove(device);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a context without a usable device id
     * yields null before DBUtils is reached.
     */
    public Device resolveDevice(DeviceContext deviceCtx) {
        if (deviceCtx == null)
            return null;
        if (TextUtils.isEmpty(deviceCtx.getDeviceId()))
            return null;
        return (Device) DBUtils.resolve(databaseManager, deviceCtx);
    }

    public DeviceContext toDeviceContext(Device device) {
        if (device == null)
            return null;
        return DBUtils.resolve(databaseManager, device);
    }

    public DeviceContext resolveExistingEndpoint(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return null;
        }
        return DBUtils.resolveExistingEndpoint(databaseManager, deviceContext);

    }

    /**
     * Package-private; a null or empty list does nothing, not even the log line.
     */
    void saveDiscovered(List deviceContexts) {
        if (deviceContexts != null && deviceContexts.size() > 0) {
            Log.i(TAG, "discovered device count "+deviceContexts.size());
            for (DeviceContext deviceContext : (List<DeviceContext>) deviceContexts) {
                Device device = resolveDevice(deviceContext);
                // Contexts that resolve to null are skipped silently, so the number of records
                // created can be lower than the logged count.
                if (device != null) {
                    getDeviceDao().create(device);
                }
            }
        }
    }
}
