/*
 * Keeps one shared DAO over Location rows keyed by a String id, with a second ORMLite Dao over
 * Account that is used to find locations by account email. init must run before getInstance, which
 * throws -99401 until then. The public create, update and remove methods delegate to private forms
 * that take a boolean; update throws -99402 for a missing location, while remove returns false.
 * create(Map) turns a map into a Location through JSON and then updates or inserts it. SQL
 * failures are logged and rethrown as DBRuntimeException -99400.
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
import com.midetec.db.android.model.Account;
import com.midetec.db.android.model.Location;
import com.midetec.iot.UserContext;
import com.midetec.iot.exceptions.DBRuntimeException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

public class LocationDAO {

    private static final SDKLogger logger = SDKLogger.getLogger(LocationDAO.class);

    private static final Object LOCK = new Object();

    private static final String TABLE_NAME = "locations";

    /**
     * Volatile so the unlocked reads in init and getInstance see a reference set under LOCK.
     */
    private static volatile LocationDAO INSTANCE = null;

    private Dao<Location, String> locationDAO = null;
    private Dao<Account, String> accountDAO = null;


    private LocationDAO(UserContext userContext, ConnectionSource conn, boolean createTable) {
        Trace.beginSection("LocationDAO#<init>");
        try {
            locationDAO = DaoManager.createDao(conn, Location.class);
            accountDAO = DaoManager.createDao(conn, Account.class);
            if (createTable) {
                // createTable issues a plain CREATE TABLE, so passing true for a table that
                // already exists fails with -99400 and init keeps no instance.
                TableUtils.createTable(conn, Location.class);
            }
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        } finally {
            Trace.endSection();
        }
    }

    private boolean exists(Location location) {
        try {
            // Looks up by id only; a SQLException is rethrown as -99400, so callers of this
            // private check need not handle it.
            return locationDAO.queryForId(location.getId()) != null;
        } catch (SQLException e) {
            logger.logSevereWithCause(e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    public static LocationDAO getInstance() {
        if (INSTANCE == null) {
            // Thrown until init has succeeded once.
            throw new DBRuntimeException(-99401, "Location DAO not initialized");
        }
        return INSTANCE;
    }

    public static LocationDAO init(UserContext userContext, ConnectionSource conn, boolean createTable) {
        if (INSTANCE == null) {
            synchronized (LOCK) {
                // A second check under the lock lets racing callers build only one instance; later
                // calls ignore their arguments.
                if (INSTANCE == null) {
                    INSTANCE = new LocationDAO(userContext, conn, createTable);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Stamps the Location instance with required fields
     *
     * @param location
     */
    private void stampInstance(Location location) {
        // createdOn is kept once set, so updates refresh only updatedOn.
        if (location.getCreatedOn() == null) {
            location.setCreatedOn(System.currentTimeMillis());
        }
        // This is a separate clock read, so on a first stamp updatedOn can be a few milliseconds
        // later than createdOn.
        location.setUpdatedOn(System.currentTimeMillis());
    }

    public boolean create(Map map) {
        try {
            // Converts the map by serializing it to JSON and reading it back as a Location, so
            // keys must match Location's JSON field names.
            Location location = Utils.fromJSON(Utils.toJSON(map), Location.class);
            // Acts as an upsert: an existing id is updated, and otherwise a new row is created.
            if (exists(location)) {
                return update(location, false);
            } else {
                return create(location, false);
            }
        } catch (Exception e) {
            // Any failure, including conversion errors and DBRuntimeException from the calls
            // above, is logged and turned into false.
            logger.logSevereWithCause(e.getMessage(), e);
        }
        return false;
    }

    public List<Location> getAllLocations() {
        try {
            PreparedQuery<Location> preparedQuery = locationDAO.queryBuilder().prepare();
            List<Location> callDataList = locationDAO.query(preparedQuery);
            return callDataList;
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }


    public Location getLocation(String locationId) {
        try {
            Location location = new Location();
            location.setId(locationId);
            // queryForSameId reads only the id of this otherwise blank Location and returns null
            // when no row matches.
            return locationDAO.queryForSameId(location);
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    public Location getLocationByLocationAlias(String locationAlias) {
        try {
            PreparedQuery<Location> preparedQuery = locationDAO.queryBuilder()
                    .where()
                    .eq("locationAlias", locationAlias)
                    .prepare();

            List<Location> callDataList = locationDAO.query(preparedQuery);
            if (callDataList != null && callDataList.size() > 0) {
                // With several matches, the first row the query returns wins; null when none
                // match.
                return callDataList.get(0);
            }
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
        return null;
    }

    public List<Location> getLocationsByAccountEmail(String accountEmail) {
        try {
            PreparedQuery<Account> preparedQuery1 = accountDAO.queryBuilder().where().eq("email", accountEmail).prepare();
            // Only the first account with this email is used.
            Account account = accountDAO.queryForFirst(preparedQuery1);
            if (account != null) {
                String accountId = account.getId();
                PreparedQuery<Location> preparedQuery2 = locationDAO.queryBuilder().where().eq("accountId", accountId).prepare();
                return locationDAO.query(preparedQuery2);
            } else {
                // An unknown email gives an empty list, not null.
                return new ArrayList<>();
            }
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    public boolean remove(Location instance) {
        return remove(instance, true);
    }

    public void removeAll() {
        List<Location> locations;
        try {
            locations = locationDAO.queryForAll();
        } catch (SQLException e) {
            logger.logSevereWithCause(e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
        // Nothing is deleted when the table is empty.
        if (locations != null && !locations.isEmpty()) {
            try {
                // Deletes the loaded rows as a collection, so rows added after the load are left.
                locationDAO.delete(locations);
            } catch (SQLException e) {
                logger.logSevereWithCause(e.getMessage(), e);
                throw new DBRuntimeException(-99400, e);
            }
        }
    }


    public boolean update(Location instance) {
        return update(instance, true);
    }


    private boolean remove(Location instance, boolean _validate) {
        try {
            // A missing location returns false here, unlike update, which throws.
            if (exists(instance)) {
                return locationDAO.delete(instance) == 1;
            }
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
        return false;
    }


    private boolean update(Location instance, boolean _validate) {
        int result = 0;
        // The existence check runs before the try block, and exists wraps its own SQLException.
        if (!exists(instance)) {
            throw new DBRuntimeException(-99402, "Location does not exist");
        }
        try {
            stampInstance(instance);
            result = locationDAO.update(instance);
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
        // True only when exactly one row was updated.
        return result == 1;
    }


    public boolean create(Location instance) {
        return create(instance, true);
    }


    private boolean create(Location instance, boolean _validate) {
        // An empty id gets a generated one, and the caller's object is changed in place.
        if (Utils.isEmpty(instance.getId())) {
            instance.setId(Utils.generateId());
        }
        int result = 0;
        try {
            stampInstance(instance);
            result = locationDAO.create(instance);
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
        // True only when exactly one row was inserted.
        return result == 1;
    }
}
