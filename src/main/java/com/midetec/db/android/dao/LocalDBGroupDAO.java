/*
 * Keeps one shared DAO for LocalDBGroup rows keyed by a String id, built by init, which also
 * creates the table when it is absent. Writes go through stampInstance, which stores createdOn and
 * updatedOn as Date values. deviceRemoved rewrites the JSON item lists of an account's groups when
 * a device leaves and saves the changed groups through update. queryAllGroupIds reads only id and
 * updatedOn through the nested row mapper and, unlike the other reads, swallows SQLException;
 * removeAll deletes the ids it returns. Other failures are logged and rethrown as
 * DBRuntimeException, with -99400 for SQL errors and -99402 for a missing group.
 */
package com.midetec.db.android.dao;

import android.os.Trace;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.midetec.common.listing.DateFilter;
import com.midetec.common.listing.Filter;
import com.midetec.common.listing.Paginator;
import com.midetec.common.listing.SortBy;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.db.android.model.LocalDBGroup;
import com.midetec.db.ormlite.adapter.OrmliteUtils;
import com.midetec.iot.exceptions.DBGeneralException;
import com.midetec.iot.exceptions.DBRuntimeException;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

/**
 * Provides DAO methods for {@link LocalDBGroup}
 *
 */
public class LocalDBGroupDAO {

    private static final SDKLogger logger = SDKLogger.getLogger(LocalDBGroupDAO.class);

    private static final Object LOCK = new Object();

    /**
     * Volatile so the unlocked read in init sees a reference published by another thread.
     */
    private static volatile LocalDBGroupDAO INSTANCE = null;

    private Dao<LocalDBGroup, String> groupDAO = null;

    private LocalDBGroupDAO(ConnectionSource conn) {
        try {
            // A failure is rethrown as -99400, so init keeps no instance.
            groupDAO = DaoManager.createDao(conn, LocalDBGroup.class);
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }


    /**
     * Works the same way as the other init methods: the first call wins, and INSTANCE is set only
     * after the table exists, so a failed creation is retried on the next call.
     */
    public static LocalDBGroupDAO init(ConnectionSource conn) {
        if (INSTANCE == null) {
            synchronized (LOCK) {
                if (INSTANCE != null) {
                    return INSTANCE;
                }
                Trace.beginSection("LocalDBGroupDAO.init");
                LocalDBGroupDAO instance = new LocalDBGroupDAO(conn);
                try {
                    // Only an absent table is created, so init works on an existing database.
                    TableUtils.createTableIfNotExists(conn, LocalDBGroup.class);
                    INSTANCE = instance;
                } catch (SQLException e) {
                    throw new DBGeneralException(e);
                } finally {
                    Trace.endSection();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Stamps the LocalDBGroup instance with required fields
     *
     * @param localDBGroup
     */
    private void stampInstance(LocalDBGroup localDBGroup) {
        // One Date serves both fields, so a first stamp makes createdOn equal to updatedOn.
        Date now = new Date();
        // createdOn is set only when null, so update keeps the first creation time.
        if (localDBGroup.getCreatedOn() == null) {
            localDBGroup.setCreatedOn(now);
        }
        localDBGroup.setUpdatedOn(now);
    }

    public boolean create(LocalDBGroup group) {
        try {
            // The caller's group is changed in place: an empty id is replaced by a generated one,
            // and both timestamps are set.
            if (Utils.isEmpty(group.getId())) {
                group.setId(Utils.generateId());
            }
            stampInstance(group);
            // True only when ORMLite reports exactly one inserted row.
            return groupDAO.create(group) == 1;
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    /**
     * Invoked when a device is unregistered, so that any groups containing it can be modified
     *
     * @param accountId
     * @param deviceId
     * @throws SQLException
     */
    public void deviceRemoved(Long accountId, String deviceId) throws SQLException {
        // A null or zero account id, or an empty device id, makes this a no-op.
        if (accountId == null || accountId == 0 || Utils.isEmpty(deviceId)) {
            return;
        }
        // A SQLException from this query reaches the caller, while failures on single groups below
        // are only logged.
        List<LocalDBGroup> groups = groupDAO.queryBuilder().where().eq("accountId", accountId).query();
        if (groups != null && groups.size() != 0) {
            for (LocalDBGroup group : groups) {
                String itemsJson = group.getItems();
                if (Utils.isEmpty(itemsJson)) {
                    continue;
                }
                try {
                    // Items are parsed as a JSON array of objects whose "id" field holds a device
                    // id; an element that is not an object throws, and that group is skipped with
                    // its items unchanged.
                    JsonArray oldList = Utils.parseJsonArray(itemsJson);
                    JsonArray newList = new JsonArray();
                    for (JsonElement item : oldList) {
                        String deviceIdFromItem = Utils.getAsString(item.getAsJsonObject(), "id");
                        // Every item whose id equals deviceId is dropped and the rest keep their
                        // order; for items [{"id":"a"},{"id":"b"}] and deviceId "b", newList is
                        // [{"id":"a"}].
                        if (deviceId.equals(deviceIdFromItem)) {
                            // remove device
                        } else {
                            newList.add(item);
                        }
                    }
                    // A size change shows that something was removed, so untouched groups are not
                    // written back and keep their updatedOn.
                    if (newList.size() != oldList.size()) {
                        group.setItems(newList.toString());
                        // update checks that the group still exists and restamps updatedOn; its
                        // DBRuntimeException is caught below like any other failure.
                        update(group);
                    }
                } catch (Exception e) {
                    // Logging and continuing means one bad group does not stop the rest of the
                    // loop.
                    logger.logSevere(e.getMessage());
                }
            }
        }
    }

    public boolean exists(String groupId) throws SQLException {
        return groupDAO.queryForId(groupId) != null;
    }

    public LocalDBGroup getGroup(String groupId) {
        try {
            // Returns null when no group has this id.
            return groupDAO.queryForId(groupId);
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    public List<LocalDBGroup> list() {
        try {
            return groupDAO.queryForAll();
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    public Map<String, LocalDBGroup> queryAllGroupIds() {
        Map<String, LocalDBGroup> localDBGroupMap = new HashMap<String, LocalDBGroup>();
        try {
            // Column order sets the mapper's indexes: id at 0, updatedOn at 1.
            String[] columns = new String[]{"id", "updatedOn"};
            PreparedQuery<LocalDBGroup> preparedQuery = groupDAO.queryBuilder().selectColumns(columns).prepare();
            String sql = preparedQuery.getStatement();

            // The mapper fills localDBGroupMap as rows are read; getResults below reads them all
            // and so is what fills the map.
            GenericRawResults<LocalDBGroup> rawResults = groupDAO.queryRaw(sql,
                    new LocalDBGroupRawRowMapper(localDBGroupMap));
            if (rawResults != null && rawResults.getResults() != null) {
                logger.logDebugMessage("Successfully queried for group ids");
            }
        } catch (SQLException e) {
            // Unlike the other methods, a SQL failure is only logged, and the map comes back empty
            // or holding the rows mapped before the error.
            logger.logSevere(e.getMessage());
        }
        return localDBGroupMap;
    }

    public boolean remove(LocalDBGroup group) {
        try {
            // A missing group is reported as -99402 rather than as false.
            if (!exists(group)) {
                throw new DBRuntimeException(-99402, "Group not found.");
            }
            return groupDAO.delete(group) == 1;
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    /**
     * The result is true only when at least one group was listed and every listed group was deleted.
     */
    public boolean removeAll() {
        try {
            Map<String, LocalDBGroup> idsMap = queryAllGroupIds();
            Set<String> ids = idsMap.keySet();
            // Ids are listed and then deleted in two steps, so groups added between them are left
            // in place.
            return !ids.isEmpty() && groupDAO.deleteIds(ids) == ids.size();
        } catch (Exception e) {
            // Any exception, checked or not, is logged and rethrown as -99400.
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    public boolean update(LocalDBGroup group) {
        try {
            if (!exists(group)) {
                throw new DBRuntimeException(-99402, "Group not found.");
            }
            // Stamped only after the existence check, so a missing group is left untouched.
            stampInstance(group);
            return groupDAO.update(group) == 1;
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    public boolean exists(LocalDBGroup group) throws SQLException {
        // Checks by the group's id only, querying directly rather than through exists(String).
        return groupDAO.queryForId(group.getId()) != null;
    }

    public List<LocalDBGroup> list(Paginator paginator) throws SQLException {
        return list(paginator, null, null, null);
    }

    public List<LocalDBGroup> list(Paginator paginator, DateFilter df, List<Filter> filters, SortBy sortBy)
            throws SQLException {
        // query gets filters and sort and returns the rows; countQuery gets the same filters
        // without sort and goes with paginator to OrmliteUtils.applyPaginator, whose returned
        // Paginator OrmliteUtils.query applies.
        QueryBuilder<LocalDBGroup, String> query = groupDAO
                .queryBuilder();
        // Filters apply when either df or filters is set, so applyFilters can receive one of them
        // as null.
        if (df != null || filters != null) {
            OrmliteUtils.applyFilters(query, df, filters);
        }
        if (sortBy != null) {
            OrmliteUtils.applySortBy(query, sortBy);
        }
        QueryBuilder<LocalDBGroup, String> countQuery = groupDAO.queryBuilder();
        if (df != null || filters != null) {
            OrmliteUtils.applyFilters(countQuery, df, filters);
        }
        Paginator sub = OrmliteUtils.applyPaginator(countQuery, null, paginator);
        return OrmliteUtils.query(query, sub);
    }

    public boolean remove(String id) {
        try {
            if (!exists(id)) {
                throw new DBRuntimeException(-99402, "Group not found.");
            }
            return groupDAO.deleteById(id) == 1;
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    /**
     * Maps raw string rows from queryAllGroupIds to partial groups and stores each one in the
     * caller's map.
     */
    private static class LocalDBGroupRawRowMapper implements RawRowMapper<LocalDBGroup> {

        private static final int ID = 0;

        private static final int UPDATEDON = 1;

        private final Map<String, LocalDBGroup> localDBGroupMap;

        private LocalDBGroupRawRowMapper(Map<String, LocalDBGroup> localDBGroupMap) {
            this.localDBGroupMap = localDBGroupMap;
        }

        @Override
        public LocalDBGroup mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
            LocalDBGroup localDBGroup = new LocalDBGroup();
            String id = resultColumns[ID];
            localDBGroup.setId(id);

            // parse and set updatedOn
            String updatedOnString = resultColumns[UPDATEDON];
            // An empty updatedOn leaves the field unset but still records the id.
            if (!TextUtils.isEmpty(updatedOnString)) {
                try {
                    // Parsed with the default-locale, date-only format from
                    // DateFormat.getDateInstance; text in any other format throws ParseException.
                    Date updatedOn = DateFormat.getDateInstance().parse(updatedOnString);
                    localDBGroup.setUpdatedOn(updatedOn);
                } catch (ParseException e) {
                    // On a parse failure the stack trace is printed, and the group is kept with
                    // only its id.
                    e.printStackTrace();
                }
            }
            // A repeated id would replace the earlier entry.
            localDBGroupMap.put(id, localDBGroup);
            return localDBGroup;
        }
    }
}
