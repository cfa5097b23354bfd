/*
 * Stores Device rows through an ORMLite Dao, with one instance built by init and returned by
 * getInstance, which throws until init has run. IP address, username and password are encrypted
 * before writes and decrypted after reads, and latitude and longitude in the device state are
 * cleared before saving. The public create, update and remove are synchronized on the instance and
 * go through _create, _update and _remove, which look a device up by deviceId and then by id and,
 * when exactly one row changed, notify each registered DBListener. After create or update the
 * caller's Device keeps the encrypted fields and cleared location, since nothing decrypts it back.
 * SQL errors become DBRuntimeException -99400.
 */
package com.midetec.db.android.dao;

import android.os.Trace;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.midetec.common.crypto.Crypto;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.schema.Nullable;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.db.android.DBEncryptionUtils;
import com.midetec.db.android.DBListener;
import com.midetec.db.android.DataAccessObject;
import com.midetec.db.android.model.Device;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.exceptions.DBRuntimeException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

public class DeviceDAO implements DataAccessObject {

    /**
     * Only returned by getTableName; the Dao itself is built from the Device class.
     */
    private static final String TABLE_NAME = "devices";

    private static final SDKLogger logger = SDKLogger.getLogger(DeviceDAO.class);
    private static final Object LOCK = new Object();
    private static volatile DeviceDAO INSTANCE = null;
    private Dao<Device, String> deviceDAO = null;
    /**
     * A plain HashSet guarded by this instance's lock; listeners can only be added, never removed.
     */
    private Set<DBListener> listeners = new HashSet<>();
    /**
     * Set once in the constructor and passed to every DBEncryptionUtils call here.
     */
    private Crypto crypto;

    /**
     * When create is true the devices table is also created; an SQLException is logged and becomes
     * DBRuntimeException -99400, and the trace section is closed in any case.
     */
    private DeviceDAO(ConnectionSource connectionSource, boolean create, Crypto crypto) {
        Trace.beginSection("DeviceDAO#<init>");
        try {
            deviceDAO = DaoManager.createDao(connectionSource, Device.class);
            if (create) {
                TableUtils.createTable(connectionSource, Device.class);
            }
            this.crypto = crypto;
        } catch (SQLException sqle) {
            logger.log(Level.SEVERE, sqle.getMessage(), sqle);
            throw new DBRuntimeException(-99400, sqle);
        } finally {
            Trace.endSection();
        }
    }


    /**
     * Called only from paths reached through the synchronized public methods, so iteration holds
     * the same lock as addListener and listener callbacks run while the DAO lock is held.
     */
    private void _added(Device item) {
        for (DBListener listener : listeners) {
            listener.onAdded(item);
        }
    }

    /**
     * Works as an upsert: a device found by deviceId or id is updated instead of inserted. exists
     * may already have copied the stored id onto the item, so a new id is generated only for a
     * device that is really new.
     */
    private boolean _create(Device item) {
        if (exists(item)) {
            return _update(item);
        }
        if (Utils.isEmpty(item.getId())) {
            item.setId(Utils.generateId());
        }
        try {
            stampInstance(item);
            // encryptDevice changes item in place, so listeners and the caller both see encrypted
            // fields and cleared coordinates.
            Device devicesToSave = encryptDevice(item);
            int status = deviceDAO.create(devicesToSave);
            if (status == 1) {
                _added(devicesToSave);
            }
            return status == 1;
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    private void _deleted(Device item) {
        for (DBListener listener : listeners) {
            listener.onRemoved(item);
        }
    }

    private void _edited(Device item) {
        for (DBListener listener : listeners) {
            listener.onEdit(item);
        }
    }

    /**
     * A missing device is logged and gives false instead of throwing, unlike _update. Listeners
     * get the item as passed in, not encrypted.
     */
    private boolean _remove(Device item) {
        try {
            if (!exists(item)) {
                logger.logSevere("Device: " + item.getId() + " does not exist");
                return false;
            }

            // ORMLite deletes by id; exists may have filled that id from a deviceId match just
            // before.
            int status = deviceDAO.delete(item);
            if (status == 1) {
                _deleted(item);
            }
            return status == 1;
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    /**
     * Throws -99402 when the device is not found; when reached from _create the existence check
     * runs a second time.
     */
    private boolean _update(Device item) {
        if (!exists(item)) {
            throw new DBRuntimeException(-99402, "Device does not exist");
        }
        try {
            stampInstance(item);
            Device devices = encryptDevice(item);
            int rowsUpdated = deviceDAO.update(devices);
            if (rowsUpdated == 1) {
                _edited(devices);
            }
            return rowsUpdated == 1;
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    /**
     * Goes through getDevice, so a found row is also decrypted even though only its presence is
     * used.
     */
    private boolean checkById(String id) {
        return getDevice(id) != null;
    }

    /**
     * Matches the deviceId column, not the primary id.
     */
    private boolean checkDeviceExistByDeviceId(String deviceId) {
        try {
            PreparedQuery<Device> devicesQuery = deviceDAO.queryBuilder().where().eq("deviceId", deviceId).prepare();
            List<Device> devicesList = deviceDAO.query(devicesQuery);
            return devicesList != null && devicesList.size() > 0;
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    @Nullable
    private Device decryptDevice(Device device) {
        if (device == null) {
            return null;
        }

        if (!TextUtils.isEmpty(device.getIpAddress())) {
            device.setIpAddress(DBEncryptionUtils.decryptString(device.getIpAddress(), crypto));
        }

        if (!TextUtils.isEmpty(device.getUsername())) {
            device.setUsername(DBEncryptionUtils.decryptString(device.getUsername(), crypto));
        }

        if (!TextUtils.isEmpty(device.getPassword())) {
            device.setPassword(DBEncryptionUtils.decryptString(device.getPassword(), crypto));
        }
        return device;
    }

    /**
     * Returns a new list holding the same objects, now decrypted; a null input gives an empty
     * list.
     */
    private List<Device> decryptDevices(List<Device> devices) {
        Trace.beginSection("DeviceDAO#decryptDevices");
        List<Device> decryptedDevices = new ArrayList<>();
        if (devices != null) {
            for (Device device : devices) {
                device = decryptDevice(device);
                decryptedDevices.add(device);
            }
        }
        Trace.endSection();
        return decryptedDevices;
    }

    @Nullable
    private Device encryptDevice(Device device) {
        if (device == null) {
            return null;
        }

        if (!TextUtils.isEmpty(device.getIpAddress())) {
            device.setIpAddress(DBEncryptionUtils.encryptString(device.getIpAddress(), crypto));
        }

        if (!TextUtils.isEmpty(device.getUsername())) {
            device.setUsername(DBEncryptionUtils.encryptString(device.getUsername(), crypto));
        }

        if (!TextUtils.isEmpty(device.getPassword())) {
            device.setPassword(DBEncryptionUtils.encryptString(device.getPassword(), crypto));
        }

        // Location is not persisted
        if (device.getDeviceStateData() != null) {
            DeviceState deviceState = device.getDeviceStateData();
            deviceState.setLatitude(null);
            deviceState.setLongitude(null);
            device.setDeviceState(deviceState);
        }
        return device;
    }

    /**
     * deviceId wins over id. For example, an item with deviceId X and no id, where a row with
     * deviceId X exists, gets that row's id copied onto it and the result is true. Only when no
     * deviceId match is found is the item's own id checked.
     */
    private boolean exists(Device item) {
        boolean exists = false;
        if (Utils.isNotEmpty(item.getDeviceId())) {
            exists = checkDeviceExistByDeviceId(item.getDeviceId());
            if (exists && Utils.isEmpty(item.getId())) {
                item.setId(getDeviceByDeviceId(item.getDeviceId()).getId());
            }
        }
        if (!exists && !Utils.isEmpty(item.getId())) {
            exists = checkById(item.getId());
        }
        return exists;
    }


    /**
     * Throws -99401 until init has built the instance.
     */
    public static DeviceDAO getInstance() {
        if (INSTANCE == null) {
            throw new DBRuntimeException(-99401, "Device DAO not initialized");
        }
        return INSTANCE;
    }

    /**
     * The null check is repeated inside the lock, so only one instance is built; later calls ignore
     * their arguments.
     */
    public static DeviceDAO init(ConnectionSource connectionSource, boolean create, Crypto crypto) {
        if (INSTANCE == null) {
            synchronized (LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new DeviceDAO(connectionSource, create, crypto);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * createdOn is set only on the first write; updatedOn on every write, both in epoch
     * milliseconds.
     */
    private void stampInstance(Device item) {
        if (item.getCreatedOn() == null) {
            item.setCreatedOn(System.currentTimeMillis());
        }
        item.setUpdatedOn(System.currentTimeMillis());
    }

    @Override
    public synchronized void addListener(DBListener dbListener) {
        // Null listeners are ignored; the same listener added twice is kept once, as the set uses
        // equals.
        if (dbListener == null) {
            return;
        }
        listeners.add(dbListener);
    }

    /**
     * The boolean from _create is dropped, so a caller cannot tell whether a row was written.
     */
    public synchronized void create(Device item) {
        _create(item);
    }

    public List<Device> getAllDevices() {
        List<Device> devices = getAllEncryptedDevices();
        return decryptDevices(devices);
    }

    /**
     * Returns rows as stored, with fields still encrypted.
     */
    public List<Device> getAllEncryptedDevices() {
        Trace.beginSection("DeviceDAO#getAllEncryptedDevices");
        List<Device> allDevices = new ArrayList<>();
        try {
            PreparedQuery<Device> devicesQuery = deviceDAO.queryBuilder().prepare();
            allDevices = deviceDAO.query(devicesQuery);
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
        Trace.endSection();
        return allDevices;
    }

    /**
     * Despite the parameter name, the value is set as the primary id and queryForSameId matches on
     * that id, not on the deviceId column. Returns null when no row has that id.
     */
    public Device getDevice(String deviceId) {
        try {
            Device device = new Device();
            device.setId(deviceId);
            device = deviceDAO.queryForSameId(device);
            return decryptDevice(device);
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    /**
     * Only the first matching row is returned, decrypted; null when none match.
     */
    public Device getDeviceByDeviceAddress(String deviceAddress) {
        try {
            PreparedQuery<Device> devicesQuery = deviceDAO.queryBuilder().where().eq("deviceAddress", deviceAddress).prepare();
            List<Device> devices = deviceDAO.query(devicesQuery);
            if (devices != null && devices.size() > 0) {
                Device device = devices.get(0);
                return decryptDevice(device);
            }
            return null;
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    /**
     * Only the first row with this deviceId is returned, decrypted; null when none match.
     */
    public Device getDeviceByDeviceId(String deviceId) {
        try {
            PreparedQuery<Device> devicesQuery = deviceDAO.queryBuilder().where().eq("deviceId", deviceId).prepare();
            List<Device> devices = deviceDAO.query(devicesQuery);
            if (devices != null && devices.size() > 0) {
                Device device = devices.get(0);
                return decryptDevice(device);
            }
            return null;
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    /**
     * getDevice has already decrypted each device. A missing id adds a null entry.
     */
    public List<Device> getDevices(List<String> deviceIds) {
        List<Device> devices = new ArrayList<>();
        for (String deviceId : deviceIds) {
            devices.add(getDevice(deviceId));
        }
        return devices;
    }

    /**
     * An empty list means no device has this locationId.
     */
    public List<Device> getDevicesByLocationId(String locationId) {
        try {
            PreparedQuery<Device> devicesQuery = deviceDAO.queryBuilder().where().eq("locationId", locationId).prepare();
            List<Device> devices = deviceDAO.query(devicesQuery);
            return decryptDevices(devices);
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    public List<Device> getDevicesByOwnerId(String ownerId) {
        try {
            PreparedQuery<Device> devicesQuery = deviceDAO.queryBuilder().where().eq("ownerId", ownerId).prepare();
            List<Device> devices = deviceDAO.query(devicesQuery);
            return decryptDevices(devices);
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    /**
     * Used by remove to find children; matches parentDeviceId against the value given.
     */
    public List<Device> getDevicesByParentDeviceId(String parentDeviceId) {
        try {
            PreparedQuery<Device> devicesQuery = deviceDAO.queryBuilder().where().eq("parentDeviceId", parentDeviceId).prepare();
            List<Device> devices = deviceDAO.query(devicesQuery);
            return decryptDevices(devices);
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    /**
     * Returns the same fixed name on every call.
     */
    protected String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Runs the same ownerId query as getDevicesByOwnerId and decrypts the result the same way.
     */
    public List<Device> list(String ownerId) {
        List<Device> devices = new ArrayList<>();
        try {
            PreparedQuery<Device> devicesQuery = deviceDAO.queryBuilder().where()
                    .eq("ownerId", ownerId).prepare();
            devices = deviceDAO.query(devicesQuery);
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }

        devices = decryptDevices(devices);
        return devices;
    }

    public synchronized boolean remove(Device device) {
        // Child devices are removed before their parent
        List<Device> devices = getDevicesByParentDeviceId(device.getDeviceId());
        boolean status;
        if (devices != null && devices.size() > 0) {
            for (Device device1 : devices) {
                _remove(device1);
            }
        }
        status = _remove(device);
        return status;
    }

    /**
     * Throws -99402 when the device is not found; returns true only when exactly one row was
     * updated.
     */
    public synchronized boolean update(Device item) throws DBRuntimeException {
        return _update(item);
    }

}
