/*
 * Generic ORMLite data access for entities keyed by a Long id. Reads use the read-only Dao when
 * one was built and otherwise the read-write Dao; writes always use the read-write Dao. Each
 * *WithStrongConsistency method runs the plain operation and then, only when a
 * ReadWriteStrongConsistencyConfig was supplied, sleeps and polls get() until the change is
 * visible or the retries run out. It then reports one of the OrmliteConstants codes, or the found
 * row for reads. create and update stamp timestamps truncated to seconds, and the write check
 * compares against the updatedOn they set.
 */
package com.midetec.db.ormlite.adapter;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.midetec.common.db.DBObject;
import com.midetec.common.db.DataAccessObject;
import com.midetec.common.db.HasID;
import com.midetec.common.listing.DateFilter;
import com.midetec.common.listing.Filter;
import com.midetec.common.listing.Paginator;
import com.midetec.common.listing.SortBy;
import com.midetec.common.utils.Utils;
import com.midetec.iot.config.ReadWriteStrongConsistencyConfig;
import com.midetec.iot.exceptions.DBGeneralException;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public abstract class AbstractDataAccessObject<T extends HasID> implements DataAccessObject {

    /**
     * Serves every write, and also serves reads when no read-only Dao exists.
     */
    private Dao<T, Long> readWriteDao;
    /**
     * Preferred for reads when present; it stays null when no read-only connection was given.
     */
    private Dao<T, Long> readOnlyDao;
    /**
     * When this is null, every strong-consistency check returns INAPPLICABLE (null for reads)
     * without sleeping or polling.
     */
    private ReadWriteStrongConsistencyConfig readWriteStrongConsistencyConfig;

    /**
     * Builds only the read-write Dao, with no read-only Dao and no strong-consistency config.
     */
    public AbstractDataAccessObject(ConnectionSource connectionSource, Class<T> clazz) {
        this(connectionSource, null, clazz);
    }

    private boolean isStrongConsistencyApplicable() {
        return readWriteStrongConsistencyConfig != null;
    }

    /**
     * Polls get(id) until it returns null, meaning the row is gone. Each pass sleeps first, and
     * the loop continues while tryCount <= retryLimit, so a limit of 2 allows three polls
     * (tryCount 0, 1, 2) before ERROR is returned.
     */
    private int retryForStrongConsistencyDuringDelete(Long id) {
        if (!isStrongConsistencyApplicable()) {
            return OrmliteConstants.STRONG_CONSISTENCY_RESPONSE_CODE_INAPPLICABLE;
        }

        if (id == null) {
            return OrmliteConstants.STRONG_CONSISTENCY_RESPONSE_CODE_INAPPLICABLE;
        }

        int retryLimit = readWriteStrongConsistencyConfig.getRetryLimit();
        int waitBtwRetryInMs = readWriteStrongConsistencyConfig.getWaitBetweenRetryInMs();

        int tryCount = 0;
        boolean success = false;
        do {
            try {
                Thread.sleep(waitBtwRetryInMs);
                DBObject obj = this.get(id);
                if (obj != null) {
                    tryCount++;
                    // In a do-while, continue jumps straight to the condition, so tryCount is
                    // raised just before it to keep the number of polls bounded.
                    continue;
                }

                tryCount++;
                success = true;
            } catch (Exception e) {
                throw new DBGeneralException(e);
            }
        } while (!success && tryCount <= retryLimit);

        if (success) {
            return OrmliteConstants.STRONG_CONSISTENCY_RESPONSE_CODE_SUCCESS;
        }

        return OrmliteConstants.STRONG_CONSISTENCY_RESPONSE_CODE_ERROR;
    }

    /**
     * Uses the same sleep-and-poll loop as delete but stops once get(id) returns a row. It returns
     * that row, or null if none appeared within retryLimit + 1 polls or the check does not apply.
     */
    private T retryForStrongConsistencyDuringRead(Long id) {
        if (!isStrongConsistencyApplicable()) {
            return null;
        }

        if (id == null) {
            return null;
        }

        int retryLimit = readWriteStrongConsistencyConfig.getRetryLimit();
        int waitBtwRetryInMs = readWriteStrongConsistencyConfig.getWaitBetweenRetryInMs();

        int tryCount = 0;
        boolean success = false;
        T existingDBObject = null;
        do {
            try {
                Thread.sleep(waitBtwRetryInMs);
                existingDBObject = this.get(id);

                if (existingDBObject != null) {
                    tryCount++;
                    success = true;
                    continue;
                }

                tryCount++;

            } catch (Exception e) {
                throw new DBGeneralException(e);
            }
        } while (!success && tryCount <= retryLimit);

        return existingDBObject;
    }

    /**
     * Polls until the stored copy's updatedOn is not earlier than obj's, so this write or a newer
     * one is visible. A missing row or a null stored updatedOn counts as a failed try, and a null
     * id returns INAPPLICABLE without polling.
     */
    private int retryForStrongConsistencyDuringWrite(T obj) {
        if (!isStrongConsistencyApplicable()) {
            return OrmliteConstants.STRONG_CONSISTENCY_RESPONSE_CODE_INAPPLICABLE;
        }

        Long id = obj.getId();
        if (id == null) {
            return OrmliteConstants.STRONG_CONSISTENCY_RESPONSE_CODE_INAPPLICABLE;
        }

        int retryLimit = readWriteStrongConsistencyConfig.getRetryLimit();
        int waitBtwRetryInMs = readWriteStrongConsistencyConfig.getWaitBetweenRetryInMs();

        int tryCount = 0;
        boolean success = false;
        do {
            try {
                Thread.sleep(waitBtwRetryInMs);
                T existingDBObject = this.get(id);

                // Succeeds once the stored copy is at least as recent as the written one
                if (existingDBObject != null && existingDBObject.getUpdatedOn() != null) {
                    if (Utils.dateCompare(existingDBObject.getUpdatedOn(), obj.getUpdatedOn()) < 0) {
                        tryCount++;
                        continue;
                    }

                    tryCount++;
                    success = true;
                    continue;
                }

                tryCount++;
            } catch (Exception e) {
                throw new DBGeneralException(e);
            }
        } while (!success && tryCount <= retryLimit);

        if (success) {
            return OrmliteConstants.STRONG_CONSISTENCY_RESPONSE_CODE_SUCCESS;
        }

        return OrmliteConstants.STRONG_CONSISTENCY_RESPONSE_CODE_ERROR;
    }

    public void create(T obj) throws SQLException {
        // Both timestamps get one shared value, so a new row's createdOn equals its updatedOn.
        Date currentDate = Utils.getCurrentDateWithTruncatedSeconds();
        obj.setCreatedOn(currentDate);
        obj.setUpdatedOn(currentDate);
        getWriteableDao().create(obj);
    }

    public int createWithStrongConsistency(T obj) throws SQLException {
        // The check starts only after the create returns, so its sleeps add directly to the
        // caller's wait.
        create(obj);
        return retryForStrongConsistencyDuringWrite(obj);
    }

    public void delete(Long id) throws SQLException {
        getWriteableDao().deleteById(id);
    }

    public int deleteWithStrongConsistency(Long id) throws SQLException {
        delete(id);
        return retryForStrongConsistencyDuringDelete(id);
    }

    public boolean exists(Long id) throws SQLException {
        // Goes through the readable Dao, as get does, not through the Dao that performs writes.
        return getReadableDao().idExists(id);
    }

    public T get(Long id) throws SQLException {
        return getReadableDao().queryForId(id);
    }

    /**
     * Chooses the read-only Dao first and falls back to the read-write one. Throws
     * DBGeneralException when neither was built.
     */
    protected Dao<T, Long> getReadableDao() {
        if (readOnlyDao != null) {
            return readOnlyDao;
        }

        if (readWriteDao == null) {
            throw new DBGeneralException("Readable DAO not found");
        }

        return readWriteDao;
    }

    /**
     * An immediate hit returns without any sleep. Only a miss starts polling, and without a config
     * a miss returns null.
     */
    public T getWithStrongConsistency(Long id) throws SQLException {
        T obj = get(id);
        if (obj != null) {
            return obj;
        }

        return retryForStrongConsistencyDuringRead(id);
    }

    /**
     * There is no fallback to the read-only Dao, so writes throw DBGeneralException when only a
     * read-only connection was given.
     */
    protected Dao<T, Long> getWriteableDao() {
        if (readWriteDao == null) {
            throw new DBGeneralException("Writeable DAO not found");
        }

        return readWriteDao;
    }

    public List<T> list() throws SQLException {
        return getReadableDao().queryForAll();
    }

    public List<T> list(Paginator paginator, List<Filter> filters, SortBy orderBy) throws SQLException {
        // Delegates with no date filter.
        return list(paginator, null, filters, orderBy);
    }

    /**
     * Two separate builders: qb carries filters and sort, pqb gets the same filters, date filter
     * included, before pagination.
     */
    public List<T> list(Paginator paginator, DateFilter dateFilter, List<Filter> filters, SortBy orderBy) throws SQLException {
        QueryBuilder<T, Long> qb = getReadableDao().queryBuilder();
        // Filters are applied when at least one of the two is non-null, and applyFilters receives
        // both, so either one may be null here.
        if (dateFilter != null || filters != null) {
            OrmliteUtils.applyFilters(qb, dateFilter, filters);
        }
        if (orderBy != null) {
            OrmliteUtils.applySortBy(qb, orderBy);
        }
        QueryBuilder<T, Long> pqb = getReadableDao().queryBuilder();
        if (dateFilter != null || filters != null) {
            OrmliteUtils.applyFilters(pqb, dateFilter, filters);
        }
        // The returned Paginator replaces the caller's argument and is the one query() uses to
        // page qb.
        paginator = OrmliteUtils.applyPaginator(pqb, null, paginator);

        return OrmliteUtils.query(qb, paginator);
    }

    public void update(T obj) throws SQLException {
        // Only updatedOn changes; createdOn keeps whatever value obj already carries.
        obj.setUpdatedOn(Utils.getCurrentDateWithTruncatedSeconds());
        getWriteableDao().update(obj);
    }

    public int updateWithStrongConsistency(T obj) throws SQLException {
        update(obj);
        return retryForStrongConsistencyDuringWrite(obj);
    }

    /**
     * Either connection may be null, and the matching Dao then stays null for the getters above to
     * reject. A SQLException from DaoManager is rethrown as DBGeneralException with the same
     * message.
     */
    public AbstractDataAccessObject(ConnectionSource readWriteConnection, ConnectionSource readOnlyConnection,
            Class<T> clazz) {
        try {
            if (readWriteConnection != null) {
                this.readWriteDao = DaoManager.createDao(readWriteConnection,
                        clazz);
            }

            if (readOnlyConnection != null) {
                this.readOnlyDao = DaoManager.createDao(readOnlyConnection,
                        clazz);
            }
        } catch (SQLException e) {
            throw new DBGeneralException(e.getMessage(), e);
        }
    }

    /**
     * Same as above, plus the strong-consistency config, which may be null to turn the checks off.
     */
    public AbstractDataAccessObject(ConnectionSource readWriteConnection, ConnectionSource readOnlyConnection,
            ReadWriteStrongConsistencyConfig strongConsistencyConfig, Class<T> clazz) {
        try {
            if (readWriteConnection != null) {
                this.readWriteDao = DaoManager.createDao(readWriteConnection,
                        clazz);
            }

            if (readOnlyConnection != null) {
                this.readOnlyDao = DaoManager.createDao(readOnlyConnection,
                        clazz);
            }

            this.readWriteStrongConsistencyConfig = strongConsistencyConfig;
        } catch (SQLException e) {
            throw new DBGeneralException(e.getMessage(), e);
        }
    }
}
