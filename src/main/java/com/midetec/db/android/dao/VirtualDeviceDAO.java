/*
 * Wraps an ORMLite DAO for virtual devices with String ids, kept as a singleton that init sets up.
 * Public create, remove and update hand off to private methods, which first call exists. exists
 * looks up a device by deviceId and deviceKey, then by id, and may copy the stored id into the
 * argument. A create that finds a match becomes an update. Before each insert or update the record
 * gets millisecond timestamps, and its device state loses latitude and longitude. SQL errors on
 * these paths are logged and rethrown as DBRuntimeException code -99400.
 */
package com.midetec.db.android.dao;

import android.os.Trace;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.db.android.model.Device;
import com.midetec.db.android.model.VirtualDevice;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.exceptions.DBGeneralException;
import com.midetec.iot.exceptions.DBRuntimeException;

import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;

public class VirtualDeviceDAO {

    private static final SDKLogger logger = SDKLogger.getLogger(VirtualDeviceDAO.class);

    private static final Object LOCK = new Object();


    private static volatile VirtualDeviceDAO INSTANCE = null;
    /**
     * Set once in the constructor; every query and write in this class goes through it.
     */
    private Dao<VirtualDevice, String> virtualDeviceDAO = null;


    /**
     * With createTable true, a plain CREATE TABLE runs and fails if the table already exists. That
     * failure leaves init as DBRuntimeException code -99400.
     */
    private VirtualDeviceDAO(ConnectionSource connectionSource, boolean createTable) {

        try {

            this.virtualDeviceDAO = DaoManager.createDao(connectionSource, VirtualDevice.class);

            if (createTable) {
                TableUtils.createTable(connectionSource, VirtualDevice.class);
            }
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }
    /**
     * Throws DBRuntimeException code -99401 until init has succeeded; it never creates the
     * instance.
     */
    public static VirtualDeviceDAO getInstance() {

        if (INSTANCE == null) {
            throw new DBRuntimeException(-99401, "VirtualDeviceDAO not initialized");
        }

        return INSTANCE;
    }

    public static VirtualDeviceDAO init(ConnectionSource connectionSource, boolean createTable) {

        if (INSTANCE == null) {
            synchronized (VirtualDeviceDAO.LOCK) {

                // Second check under the lock, so only one of several racing threads builds the
                // instance.
                if (INSTANCE != null) {
                    return INSTANCE;
                }

                Trace.beginSection("VirtualDeviceDAO.init");

                // The table is still created if absent even when createTable was false, so that
                // flag only adds a strict create. INSTANCE is set only once the table exists.
                VirtualDeviceDAO instance = new VirtualDeviceDAO(connectionSource, createTable);

                try {

                    TableUtils.createTableIfNotExists(connectionSource, VirtualDevice.class);
                    INSTANCE = instance;

                } catch (SQLException e) {

                    throw new DBGeneralException(e);

                } finally {
                    Trace.endSection();
                }

            }

        }

        // Later calls return the first instance whatever their arguments are.
        return INSTANCE;

    }
    /**
     * Mutates its argument and needs it non-null. When deviceId and deviceKey are both set and
     * match a row, the stored id is copied into an empty id. For example, deviceId "a" and key "k"
     * with no id picks up the row's id, so the later update or delete targets that row.
     */
    public boolean exists(VirtualDevice virtualDevice) throws SQLException {

        boolean rv = false;

        if ((Utils.isNotEmpty(virtualDevice.getDeviceId()) && Utils.isNotEmpty(virtualDevice.getDeviceKey()))) {
            VirtualDevice tmp = get(virtualDevice.getDeviceId(), virtualDevice.getDeviceKey());
            rv = tmp != null;
            // An id the caller already set is kept, even if the matched row has a different one.
            if (rv && Utils.isEmpty(virtualDevice.getId())) {
                virtualDevice.setId(tmp.getId());
            }
        }

        // The id lookup runs when the pair was incomplete or matched nothing.
        if (!rv && Utils.isNotEmpty(virtualDevice.getId())) {
            rv = getById(virtualDevice.getId()) != null;
        }

        return rv;

    }
    /**
     * Returns null when no row matches; when several rows match, only the first is returned.
     */
    public VirtualDevice get(String deviceId, String deviceKey) throws SQLException {
        VirtualDevice device = virtualDeviceDAO.queryBuilder().where().eq("deviceId", deviceId).and().eq("deviceKey", deviceKey).queryForFirst();
        return device;
    }
    public VirtualDevice getById(String id) throws SQLException {
        VirtualDevice device = virtualDeviceDAO.queryBuilder().where().eq("id", id).queryForFirst();
        return device;
    }
    /**
     * Returns the devices whose parentDeviceId equals the parent's deviceId. A SQL error is
     * rethrown as DBRuntimeException code -99400.
     */
    public List<VirtualDevice> getVirtualDevices(Device parentDevice) {
        try {

            PreparedQuery<VirtualDevice> preparedQuery = virtualDeviceDAO.queryBuilder().where().eq("parentDeviceId", parentDevice.getDeviceId()).prepare();
            return virtualDeviceDAO.query(preparedQuery);

        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }
    /**
     * Insert-or-update; returns true only when exactly one row was written.
     */
    private boolean _create(VirtualDevice virtualDevice) {

        try {

            if (exists(virtualDevice)) {
                // A match goes through _update, which checks exists again before writing.
                return _update(virtualDevice);
            }

            if (Utils.isEmpty(virtualDevice.getId())) {
                // A new id is generated only when none was given or filled in by exists.
                virtualDevice.setId(Utils.generateId());
            }

            stampInstance(virtualDevice);

            cleanLocationInformation(virtualDevice);

            int q = virtualDeviceDAO.create(virtualDevice);

            return q == 1;

        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }

    }
    /**
     * Calling exists first can fill in a missing id from deviceId and deviceKey, which lets the
     * delete find the row.
     */
    private boolean _remove(VirtualDevice device) {

        try {
            if (exists(device)) {
                int q = virtualDeviceDAO.delete(device);
                return q == 1;
            } else {
                // A missing device is logged and reported as false rather than thrown.
                logger.logSevere("Device: " + device.getId() + " does not exist");
                return false;
            }
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }

    }
    private boolean _update(VirtualDevice virtualDevice) {

        try {

            if (!exists(virtualDevice)) {
                // Code -99402 leaves the method as thrown, since the catch handles only
                // SQLException.
                throw new DBRuntimeException(-99402, "Device does not exist");
            }

            stampInstance(virtualDevice);

            cleanLocationInformation(virtualDevice);

            int q = virtualDeviceDAO.update(virtualDevice);

            return q == 1;

        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }
    /**
     * Changes the caller's DeviceState in place, so the caller also sees null coordinates after a
     * write.
     */
    private void cleanLocationInformation(VirtualDevice virtualDevice) {

        if (virtualDevice.getDeviceState() == null) {
            return;
        }

        DeviceState deviceState = virtualDevice.getDeviceState();
        deviceState.setLongitude(null);
        deviceState.setLatitude(null);
        virtualDevice.setDeviceState(deviceState);

    }
    /**
     * createdOn is set only on the first write and kept after that; updatedOn is replaced with the
     * current millis on every write.
     */
    private void stampInstance(VirtualDevice virtualDevice) {

        if (virtualDevice.getCreatedOn() == null) {
            virtualDevice.setCreatedOn(System.currentTimeMillis());
        }
        virtualDevice.setUpdatedOn(System.currentTimeMillis());

    }

    /**
     * The boolean from _create is dropped, so callers cannot tell whether a row was written.
     */
    public void create(VirtualDevice virtualDevice) {
        _create(virtualDevice);
    }
    public boolean remove(VirtualDevice virtualDevice) {
        return _remove(virtualDevice);
    }
    /**
     * Throws DBRuntimeException code -99402 when no matching device exists.
     */
    public boolean update(VirtualDevice virtualDevice) throws DBRuntimeException {
        return _update(virtualDevice);

    }
}
