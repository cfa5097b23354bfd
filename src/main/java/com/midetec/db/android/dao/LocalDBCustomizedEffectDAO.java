/*
 * Keeps one shared DAO for customized lighting effect rows, keyed by a String id, on top of an
 * ORMLite Dao. init must run before any other call: it builds the Dao, creates the table if it is
 * absent, and returns the shared instance that callers keep. Every write passes through
 * stampInstance, so rows carry createdOn and updatedOn in epoch milliseconds.
 * queryAllCustomizedEffectIds reads only id and updatedOn through the nested row mapper, and
 * removeAll deletes by the ids it returns.
 */
package com.midetec.db.android.dao;

import android.os.Trace;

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
import com.midetec.db.android.model.lorletec.LocalDBCustomizedLightingEffect;
import com.midetec.db.ormlite.adapter.OrmliteUtils;
import com.midetec.iot.exceptions.DBGeneralException;
import com.midetec.iot.exceptions.DBRuntimeException;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

/**
 * Provides DAO methods for {@link LocalDBCustomizedLightingEffect}
 *
 */
public class LocalDBCustomizedEffectDAO {

    private static final SDKLogger logger = SDKLogger.getLogger(LocalDBCustomizedEffectDAO.class);

    private static final Object LOCK = new Object();

    /**
     * Volatile so a thread that reads it outside the lock in init sees a reference published by
     * another thread.
     */
    private static volatile LocalDBCustomizedEffectDAO INSTANCE = null;

    private Dao<LocalDBCustomizedLightingEffect, String> customizedEffectDAO = null;

    private LocalDBCustomizedEffectDAO(ConnectionSource conn) {
        try {
            // A failure here is logged and rethrown as -99400, so init keeps no instance.
            customizedEffectDAO = DaoManager.createDao(conn, LocalDBCustomizedLightingEffect.class);
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    /**
     * First call wins: later calls return the existing instance and ignore their conn argument.
     * Two threads can both pass the first null check, but the second one finds INSTANCE set once it
     * holds the lock and returns it.
     */
    public static LocalDBCustomizedEffectDAO init(ConnectionSource conn) {
        if (INSTANCE == null) {
            synchronized (LOCK) {
                if (INSTANCE != null) {
                    return INSTANCE;
                }
                // Marks this setup as a section in Android system traces; the finally block ends
                // it whether table creation succeeds or throws.
                Trace.beginSection("LocalDBCustomizedEffectDAO.init");
                // INSTANCE is set only after the table is created. If createTableIfNotExists fails,
                // no instance is kept and the next call tries again.
                LocalDBCustomizedEffectDAO instance = new LocalDBCustomizedEffectDAO(conn);
                try {
                    // Creating only when absent lets init run against a database that already
                    // holds the table.
                    TableUtils.createTableIfNotExists(conn, LocalDBCustomizedLightingEffect.class);
                    INSTANCE = instance;
                } catch (SQLException e) {
                    // Table failures use DBGeneralException, unlike the -99400 DBRuntimeException
                    // the other methods throw.
                    throw new DBGeneralException(e);
                } finally {
                    Trace.endSection();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Stamps the LocalDBCustomizedLightingEffect instance with required fields
     *
     * @param localDBCustomizedEffect
     */
    private void stampInstance(LocalDBCustomizedLightingEffect localDBCustomizedEffect) {
        // One Date feeds both fields, so a first stamp gives createdOn and updatedOn the same
        // millisecond value.
        Date now = new Date();
        // createdOn is written only when null, so update keeps the original creation time and
        // refreshes only updatedOn.
        if (localDBCustomizedEffect.getCreatedOn() == null) {
            localDBCustomizedEffect.setCreatedOn(now.getTime());
        }
        localDBCustomizedEffect.setUpdatedOn(now.getTime());
    }

    public boolean create(LocalDBCustomizedLightingEffect customizedEffect) {
        try {
            // The caller's object is changed in place: it gets a generated id when its id is
            // empty, plus both timestamps.
            if (Utils.isEmpty(customizedEffect.getId())) {
                customizedEffect.setId(Utils.generateId());
            }
            stampInstance(customizedEffect);
            // ORMLite's create returns the number of rows inserted, so true means exactly one row
            // was written.
            return customizedEffectDAO.create(customizedEffect) == 1;
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    public boolean exists(String id) throws SQLException {
        // Loads the whole row just to test for it; unlike most methods here, SQLException reaches
        // the caller unwrapped.
        return customizedEffectDAO.queryForId(id) != null;
    }

    public LocalDBCustomizedLightingEffect getEffect(String effectId) {
        try {
            return customizedEffectDAO.queryForId(effectId);
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    public List<LocalDBCustomizedLightingEffect> list() {
        try {
            return customizedEffectDAO.queryForAll();
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    /**
     * Builds a map from id to a partial effect that holds only id and updatedOn, without loading
     * full rows.
     */
    public Map<String, LocalDBCustomizedLightingEffect> queryAllCustomizedEffectIds() {
        Map<String, LocalDBCustomizedLightingEffect> localDBCustomizedEffectMap = new HashMap<String, LocalDBCustomizedLightingEffect>();
        try {
            // The order of these columns sets the indexes the row mapper reads: id at 0, updatedOn
            // at 1.
            String[] columns = new String[]{"id", "updatedOn"};
            PreparedQuery<LocalDBCustomizedLightingEffect> preparedQuery = customizedEffectDAO.queryBuilder().selectColumns(columns).prepare();
            String sql = preparedQuery.getStatement();

            // The mapper writes into localDBCustomizedEffectMap as each row is mapped, which
            // happens when the results are read.
            GenericRawResults<LocalDBCustomizedLightingEffect> rawResults = customizedEffectDAO.queryRaw(sql,
                    new LocalDBCustomizedEffectRawRowMapper(localDBCustomizedEffectMap));
            // getResults reads every row, and that is what runs the mapper and fills the map; the
            // check only gates the debug log.
            if (rawResults != null && rawResults.getResults() != null) {
                logger.logDebugMessage("Successfully queried for group ids");
            }
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
        return localDBCustomizedEffectMap;
    }

    public boolean remove(LocalDBCustomizedLightingEffect customizedEffect) {
        try {
            // A missing effect is reported as DBRuntimeException -99402 rather than as a false
            // result.
            if (!exists(customizedEffect)) {
                throw new DBRuntimeException(-99402, "Effect not found.");
            }
            return customizedEffectDAO.delete(customizedEffect) == 1;
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    /**
     * deleteIds returns the number of rows deleted, so this returns true when every queried row
     * was removed, including when there were none.
     */
    public boolean removeAll() {
        try {
            // Ids are read first and deleted in a second statement, so a row inserted between the
            // two steps survives.
            Map<String, LocalDBCustomizedLightingEffect> idsMap = queryAllCustomizedEffectIds();
            Set<String> ids = idsMap.keySet();
            return customizedEffectDAO.deleteIds(ids) == ids.size();
        } catch (Exception e) {
            // Catches Exception, so a DBRuntimeException from queryAllCustomizedEffectIds is
            // logged and wrapped again as -99400.
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    public boolean update(LocalDBCustomizedLightingEffect customizedEffect) {
        try {
            if (!exists(customizedEffect)) {
                throw new DBRuntimeException(-99402, "Effect not found.");
            }
            // Stamped after the existence check, so the saved row carries a fresh updatedOn and
            // its original createdOn.
            stampInstance(customizedEffect);
            return customizedEffectDAO.update(customizedEffect) == 1;
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    public boolean exists(LocalDBCustomizedLightingEffect lightingEffect) throws SQLException {
        return exists(lightingEffect.getId());
    }

    public List<LocalDBCustomizedLightingEffect> list(Paginator paginator) throws SQLException {
        return list(paginator, null, null, null);
    }

    public List<LocalDBCustomizedLightingEffect> list(Paginator paginator, DateFilter df, List<Filter> filters, SortBy sortBy)
            throws SQLException {
        // query gets filters and sort and returns the rows; countQuery gets the same filters
        // without sort and goes with paginator to OrmliteUtils.applyPaginator, whose returned
        // Paginator OrmliteUtils.query then applies.
        QueryBuilder<LocalDBCustomizedLightingEffect, String> query = customizedEffectDAO
                .queryBuilder();
        // Filters apply when either df or filters is set, so applyFilters may receive one of them
        // as null.
        if (df != null || filters != null) {
            OrmliteUtils.applyFilters(query, df, filters);
        }
        if (sortBy != null) {
            OrmliteUtils.applySortBy(query, sortBy);
        }
        QueryBuilder<LocalDBCustomizedLightingEffect, String> countQuery = customizedEffectDAO.queryBuilder();
        if (df != null || filters != null) {
            OrmliteUtils.applyFilters(countQuery, df, filters);
        }
        Paginator sub = OrmliteUtils.applyPaginator(countQuery, null, paginator);
        return OrmliteUtils.query(query, sub);
    }

    public boolean remove(String id) {
        try {
            if (!exists(id)) {
                throw new DBRuntimeException(-99402, "Effect not found.");
            }
            return customizedEffectDAO.deleteById(id) == 1;
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    /**
     * Turns each raw string row from queryAllCustomizedEffectIds into a partial effect and records
     * it in the caller's map as a side effect.
     */
    private static class LocalDBCustomizedEffectRawRowMapper implements RawRowMapper<LocalDBCustomizedLightingEffect> {

        private static final int ID = 0;

        private static final int UPDATEDON = 1;

        private final Map<String, LocalDBCustomizedLightingEffect> localDBCustomizedEffectMap;

        private LocalDBCustomizedEffectRawRowMapper(Map<String, LocalDBCustomizedLightingEffect> localDBCustomizedEffectMap) {
            this.localDBCustomizedEffectMap = localDBCustomizedEffectMap;
        }

        @Override
        public LocalDBCustomizedLightingEffect mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
            LocalDBCustomizedLightingEffect localDBCustomizedLightingEffect = new LocalDBCustomizedLightingEffect();
            String id = resultColumns[ID];
            localDBCustomizedLightingEffect.setId(id);

            // parse and set updatedOn
            String updatedOnString = resultColumns[UPDATEDON];
            // An empty updatedOn leaves the field unset, but the row is still kept.
            if (!TextUtils.isEmpty(updatedOnString)) {
                try {
                    // The column is read as decimal epoch milliseconds and the Date round trip
                    // keeps the value, so "1500" gives updatedOn 1500.
                    Long time = Long.valueOf(updatedOnString);
                    Date updatedOn = new Date(time);
                    localDBCustomizedLightingEffect.setUpdatedOn(updatedOn.getTime());
                } catch (NumberFormatException e) {
                    // An unparseable value is logged and the row is kept with only its id.
                    logger.logSevere(e.getMessage());
                }

            }
            // A repeated id would replace the earlier entry for that key.
            localDBCustomizedEffectMap.put(id, localDBCustomizedLightingEffect);
            return localDBCustomizedLightingEffect;
        }
    }

}
