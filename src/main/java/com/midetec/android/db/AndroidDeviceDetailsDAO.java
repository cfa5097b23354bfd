/*
 * Process-wide singleton DAO for AndroidDeviceDetails rows. It also holds a Device DAO so that
 * queries can join the two tables. init must run with a connection source before getInstance
 * succeeds. Lookups filter details by DeviceListType name or join devices by address. create,
 * remove and update report whether exactly one row changed, and SQL failures are logged at SEVERE
 * and rethrown as DBGeneralException.
 */
package com.midetec.android.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.midetec.common.logging.SDKLogger;
import com.midetec.db.android.model.Device;
import com.midetec.iot.exceptions.DBGeneralException;
import com.midetec.iot.exceptions.DBRuntimeException;

import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;

public class AndroidDeviceDetailsDAO
{
    private static final SDKLogger logger = SDKLogger.getLoggerByName(AndroidDeviceDetailsDAO.class.getName());
    private static final Object LOCK = new Object();

    /**
     * volatile so that a thread skipping the lock in init, or reading it in getInstance, sees a
     * fully constructed instance.
     */
    private static volatile AndroidDeviceDetailsDAO INSTANCE = null;

    private Dao<AndroidDeviceDetails, String> androidDeviceDetailsDAO = null;

    private Dao<Device, String> deviceDAO = null;

    private AndroidDeviceDetailsDAO(ConnectionSource connectionSource, boolean createTable)
    {
        try
        {
            // Both DAOs share the connection source; only the details table is optionally created,
            // and the device table is not created here.
            this.androidDeviceDetailsDAO = DaoManager.createDao(connectionSource, AndroidDeviceDetails.class);
            this.deviceDAO = DaoManager.createDao(connectionSource, Device.class);
            if (createTable)
            {
                TableUtils.createTable(connectionSource, AndroidDeviceDetails.class);
            }
        }
        catch (SQLException sql)
        {
            // A constructor failure propagates out of init before INSTANCE is assigned, so a later
            // init call can try again.
            logger.log(Level.SEVERE, sql.getMessage(), sql);
            throw new DBGeneralException(sql);
        }
    }

    public static AndroidDeviceDetailsDAO getInstance()
    {
        if (INSTANCE == null)
        {
            // Thrown with code -99401 whenever init has not run.
            throw new DBRuntimeException(-99401, "AndroidDeviceDetails DAO not initialized");
        }
        return INSTANCE;
    }

    /**
     * After the first call, later connection sources and createTable flags are ignored. The check
     * is repeated inside the lock.
     */
    public static AndroidDeviceDetailsDAO init(ConnectionSource connectionSource, boolean createTable)
    {
        if (INSTANCE == null)
        {
            synchronized (LOCK)
            {
                if (INSTANCE == null)
                {
                    INSTANCE = new AndroidDeviceDetailsDAO(connectionSource, createTable);
                }
            }
        }
        return INSTANCE;
    }

    public boolean create(AndroidDeviceDetails androidDeviceDetails)
    {
        try
        {
            // ORMLite returns the number of rows inserted; any count other than 1 yields false.
            int status = this.androidDeviceDetailsDAO.create(androidDeviceDetails);
            if (status == 1)
            {
                return true;
            }
        }
        catch (SQLException sql)
        {
            logger.log(Level.SEVERE, sql.getMessage(), sql);
            throw new DBGeneralException(sql);
        }
        return false;
    }

    public List<AndroidDeviceDetails> getAndroidDeviceDetailsByDeviceListType(DeviceListType deviceListType)
    {
        try
        {
            // Matches the stored constant name, such as DEVICE_LIST_TYPE_SAVED; a null type throws
            // NullPointerException on toString.
            PreparedQuery<AndroidDeviceDetails> detailsPreparedQuery = this.androidDeviceDetailsDAO.queryBuilder()
                .where()
                .eq(AndroidDeviceDetails.DEVICE_LIST_TYPE, deviceListType.toString()).prepare();

            return this.androidDeviceDetailsDAO.query(detailsPreparedQuery);
        }
        catch (SQLException sql)
        {
            logger.log(Level.SEVERE, sql.getMessage(), sql);
            throw new DBGeneralException(sql);
        }
    }

    public List<Device> getDeviceByDeviceListType(DeviceListType deviceListType)
    {
        try
        {
            // The details query only filters; joining it onto the Device query returns devices
            // that have a matching details row.
            QueryBuilder<AndroidDeviceDetails, String> androidDeviceQb =
                this.androidDeviceDetailsDAO.queryBuilder();
            androidDeviceQb.where().eq(AndroidDeviceDetails.DEVICE_LIST_TYPE,
                deviceListType.toString());

            return this.deviceDAO.queryBuilder().join(androidDeviceQb).query();
        }
        catch (SQLException sql)
        {
            logger.log(Level.SEVERE, sql.getMessage(), sql);
            throw new DBGeneralException(sql);
        }
    }

    public AndroidDeviceDetails getDeviceDetailByDeviceAddress(String address)
    {
        try
        {
            QueryBuilder<Device, String> deviceQb =
                this.deviceDAO.queryBuilder();
            // Filters on the deviceAddress column by its literal name; the join returns details
            // rows linked to that device, and only the first is returned, or null when none match.
            deviceQb.where().eq("deviceAddress", address);

        List<AndroidDeviceDetails> deviceList = this.androidDeviceDetailsDAO.queryBuilder().join(deviceQb).query();
        if (deviceList != null && deviceList.size() > 0)
        {
            return deviceList.get(0);
        }
        return null;
    }
    catch(
    SQLException sql)
    {
        logger.log(Level.SEVERE, sql.getMessage(), sql);
        throw new DBGeneralException(sql);
    }
}

    public boolean remove(AndroidDeviceDetails androidDeviceDetails)
    {
        try
        {
            // Deletes by the object's id; true only when exactly one row was removed.
            int status = this.androidDeviceDetailsDAO.delete(androidDeviceDetails);
            if (status == 1)
            {
                return true;
            }
        }
        catch (SQLException sql)
        {
            logger.log(Level.SEVERE, sql.getMessage(), sql);
            throw new DBGeneralException(sql);
        }
        return false;
    }

    public boolean update(AndroidDeviceDetails androidDeviceDetails)
    {
        try
        {
            // Updates the row with the object's id; false when no row matched.
            int status = this.androidDeviceDetailsDAO.update(androidDeviceDetails);
            if (status == 1)
            {
                return true;
            }
        }
        catch (SQLException sql)
        {
            logger.log(Level.SEVERE, sql.getMessage(), sql);
            throw new DBGeneralException(sql);
        }
        return false;
    }
}
