/*
 * Stores location rows through an ORMLite-backed base DAO and keeps longitude and latitude
 * encrypted at rest with the Crypto given to init. Writes through create and both update forms
 * encrypt those two fields on the way in. Reads through get, list and getByAccountId decrypt them
 * on the way out, while listAllEncryptedLocations returns rows as stored. One shared instance is
 * built by init, which also creates the table if needed; getInstance only hands out that instance
 * and throws until init has succeeded. Partial updates use an UpdateBuilder, so only chosen
 * columns change and updatedOn is set on each such write.
 */
package com.midetec.db.android.dao;

import android.os.Trace;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.midetec.common.crypto.Crypto;
import com.midetec.common.listing.Filter;
import com.midetec.common.listing.Paginator;
import com.midetec.common.listing.SortBy;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.db.android.DBEncryptionUtils;
import com.midetec.db.android.model.LocalDBLocation;
import com.midetec.db.ormlite.adapter.AbstractDataAccessObject;
import com.midetec.iot.exceptions.DBGeneralException;
import com.midetec.iot.exceptions.DBRuntimeException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocationV2DAO extends AbstractDataAccessObject<LocalDBLocation> {

    private static final SDKLogger logger = SDKLogger.getLogger(LocationV2DAO.class);
    private static final Object LOCK = new Object();
    private static volatile LocationV2DAO INSTANCE = null;

    /**
     * Set once in the constructor and used by every encrypt and decrypt call of this instance.
     */
    private Crypto crypto;

    private LocationV2DAO(ConnectionSource connectionSource, Crypto crypto) {
        super(connectionSource, LocalDBLocation.class);
        this.crypto = crypto;
    }


    /**
     * Decrypts longitude and latitude on the object itself and returns that same object; fields
     * that TextUtils reports as empty are skipped, so a row stored without coordinates reads back
     * unchanged.
     */
    private LocalDBLocation decryptLocalDBLocation(LocalDBLocation localDBLocation) {
        if (TextUtils.isEmpty(localDBLocation.getLongitude()) == false) {
            localDBLocation.setLongitude(DBEncryptionUtils.decryptString(localDBLocation.getLongitude(), crypto));
        }
        if (TextUtils.isEmpty(localDBLocation.getLatitude()) == false) {
            localDBLocation.setLatitude(DBEncryptionUtils.decryptString(localDBLocation.getLatitude(), crypto));
        }
        return localDBLocation;
    }

    /**
     * Builds a new list of decrypted rows; a null input gives an empty list rather than null, so
     * the list methods never return null from here.
     */
    private List<LocalDBLocation> decryptLocations(List<LocalDBLocation> locations) {
        List<LocalDBLocation> localDBLocations = new ArrayList<>();
        if (locations != null) {
            for (LocalDBLocation location : locations) {
                localDBLocations.add(decryptLocalDBLocation(location));
            }
        }
        return localDBLocations;

    }

    /**
     * Encrypts longitude and latitude on the given object itself, so after create or update the
     * caller's object holds the encrypted values, not the plain ones.
     */
    private LocalDBLocation encryptLocalDBLocation(LocalDBLocation localDBLocation) {
        if (TextUtils.isEmpty(localDBLocation.getLongitude()) == false) {
            localDBLocation.setLongitude(DBEncryptionUtils.encryptString(localDBLocation.getLongitude(), crypto));
        }
        if (TextUtils.isEmpty(localDBLocation.getLatitude()) == false) {
            localDBLocation.setLatitude(DBEncryptionUtils.encryptString(localDBLocation.getLatitude(), crypto));
        }
        return localDBLocation;
    }

    /**
     * Before a successful init this throws DBRuntimeException with code -99401 instead of
     * returning null.
     */
    public static LocationV2DAO getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        throw new DBRuntimeException(Integer.valueOf(-99401), "SceneV2DAO not initialized");
    }

    /**
     * The null check is repeated inside the lock, so only one instance is ever built.
     */
    public static LocationV2DAO init(ConnectionSource connectionSource, Crypto crypto) {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        synchronized (LOCK) {
            if (INSTANCE != null) {
                return INSTANCE;
            }
            // The trace section spans construction and table creation, and the finally block
            // closes it whether creation succeeds or throws.
            Trace.beginSection("LocationV2DAO.init");
            // INSTANCE is published only after the table exists.
            LocationV2DAO instance = new LocationV2DAO(connectionSource, crypto);
            // If table creation fails, INSTANCE stays null and the SQLException is rethrown
            // wrapped, so a later init call starts again from scratch.
            try {
                TableUtils.createTableIfNotExists(connectionSource, LocalDBLocation.class);
                INSTANCE = instance;
            } catch (SQLException e) {
                throw new DBGeneralException(e);
            } finally {
                Trace.endSection();
            }
        }
        return INSTANCE;
    }

    /**
     * Deletes every row by first reading all ids with a raw query and then deleting those ids in
     * one call. An empty table skips the delete, and a SQLException is logged and not rethrown.
     */
    public void deleteAll() {
        try {
            PreparedQuery<LocalDBLocation> preparedquery = getWriteableDao().queryBuilder()
                    .selectColumns("id")
                    .prepare();
            String raw = preparedquery.getStatement();
            GenericRawResults<Long> rawResults =
                    getWriteableDao().queryRaw(
                            raw,
                            new RawRowMapper<Long>() {
                                @Override
                                public Long mapRow(String[] columnNames,
                                                   String[] resultColumns) throws SQLException {
                                    // The prepared statement selects only the id column, so the
                                    // first result column is the id.
                                    return Long.parseLong(resultColumns[0]);
                                }
                            });
            List<Long> firstColumnResults = rawResults.getResults();
            if ((firstColumnResults != null) &&
                    (!firstColumnResults.isEmpty())) {
                getWriteableDao().deleteIds(firstColumnResults);
            }

        } catch (SQLException e) {
            logger.logSevere(e.getMessage());
        }
    }

    /**
     * Clears the chosen groups of columns on the row with the object's id and always sets
     * updatedOn to now, so even with all three flags false the row's timestamp changes. The status
     * flag clears the status together with its timestamp and source.
     */
    public void deleteAwayHomeSettings(LocalDBLocation dbLocations, boolean deleteAwaySettings, boolean deleteHomeSettings, boolean deleteAwayHomeStatus) throws SQLException {
        UpdateBuilder<LocalDBLocation, Long> updateBuilder = getWriteableDao().updateBuilder();
        updateBuilder.where().idEq(dbLocations.getId());
        if (deleteAwaySettings) {
            updateBuilder.updateColumnValue("awaySettings", null);
        }
        if (deleteHomeSettings) {
            updateBuilder.updateColumnValue("homeSettings", null);
        }
        if (deleteAwayHomeStatus) {
            updateBuilder.updateColumnValue("awayHomeStatus", null);
            updateBuilder.updateColumnValue("awayHomeStatusUpdatedOn", null);
            updateBuilder.updateColumnValue("awayHomeStatusSource", null);
        }
        updateBuilder.updateColumnValue("updatedOn", new Date());
        updateBuilder.update();

    }

    /**
     * Matches the account with locationIndex fixed at 0 and returns the first hit decrypted, or
     * null when nothing matches; the two-argument form at the end takes any index.
     */
    public LocalDBLocation getByAccountId(Long accountId) throws SQLException {
        LocalDBLocation localDBLocation = getReadableDao().queryBuilder().where().eq("accountId", accountId).and().eq("locationIndex", 0L).queryForFirst();
        return localDBLocation != null ? decryptLocalDBLocation(localDBLocation) : localDBLocation;
    }

    @Override
    public List<LocalDBLocation> list(Paginator paginator, List<Filter> filters, SortBy sortBy) throws SQLException {
        // Decryption runs after the base class returns its page, so every returned row carries
        // plain coordinates.
        return decryptLocations(super.list(paginator, filters, sortBy));
    }

    /**
     * Returns rows exactly as stored, with coordinates still encrypted, skipping the decrypt step
     * that list() applies.
     */
    public List<LocalDBLocation> listAllEncryptedLocations() throws SQLException {
        return super.list();
    }

    @Override
    public void create(LocalDBLocation object) throws SQLException {
        // A null object goes straight to the base create; otherwise the same object is encrypted
        // before insertion.
        super.create(object != null ? encryptLocalDBLocation(object) : object);
    }

    @Override
    public LocalDBLocation get(Long id) throws SQLException {
        LocalDBLocation localDBLocation = super.get(id);
        // Null means no row has that id; a found row is decrypted before it is returned.
        return localDBLocation != null ? decryptLocalDBLocation(localDBLocation) : localDBLocation;
    }

    @Override
    public List<LocalDBLocation> list() throws SQLException {
        return decryptLocations(super.list());
    }

    @Override
    public void update(LocalDBLocation object) throws SQLException {
        // With all three flags false, no column is cleared; only the object's non-null fields and
        // updatedOn are written.
        update(object, false, false, false);
    }

    /**
     * Writes only fields that are non-null on the object, so null means leave the column
     * unchanged, and the three flags are the only way to set settings or status columns to null.
     * The object must not be null. For example, an object with only alias and latitude set updates
     * alias, the encrypted latitude and updatedOn, and leaves every other column as it was.
     */
    public void update(LocalDBLocation object, boolean deleteAwaySettings, boolean deleteHomeSettings, boolean deleteAwayHomeStatus) throws SQLException {
        object = encryptLocalDBLocation(object);
        UpdateBuilder<LocalDBLocation, Long> updateBuilder = getWriteableDao().updateBuilder();
        updateBuilder.where().idEq(object.getId());
        if (object.getAccountId() != null) {
            updateBuilder.updateColumnValue("accountId", object.getAccountId());
        }
        if (object.getLocationIndex() != null) {
            updateBuilder.updateColumnValue("locationIndex", object.getLocationIndex());
        }
        if (object.getAlias() != null) {
            // Alias and the settings strings are wrapped in SelectArg so ORMLite binds them as
            // statement parameters rather than writing them into the SQL text.
            updateBuilder.updateColumnValue("alias", new SelectArg(object.getAlias()));
        }
        if (object.getTimezoneId() != null) {
            updateBuilder.updateColumnValue("timezoneId", object.getTimezoneId());
        }
        // Latitude and longitude here are already the encrypted values produced at the top of this
        // method.
        if (object.getLatitude() != null) {
            updateBuilder.updateColumnValue("latitude", object.getLatitude());
        }
        if (object.getLongitude() != null) {
            updateBuilder.updateColumnValue("longitude", object.getLongitude());
        }
        if (deleteAwaySettings) {
            updateBuilder.updateColumnValue("awaySettings", null);
        } else {
            if (object.getAwaySettings() != null) {
                updateBuilder.updateColumnValue("awaySettings", new SelectArg(object.getAwaySettings()));
            }
        }
        if (deleteHomeSettings) {
            updateBuilder.updateColumnValue("homeSettings", null);
        } else {
            if (object.getHomeSettings() != null) {
                updateBuilder.updateColumnValue("homeSettings", new SelectArg(object.getHomeSettings()));
            }
        }
        if (deleteAwayHomeStatus) {
            updateBuilder.updateColumnValue("awayHomeStatus", null);
            updateBuilder.updateColumnValue("awayHomeStatusUpdatedOn", null);
            updateBuilder.updateColumnValue("awayHomeStatusSource", null);
        } else {
            if (object.getAwayHomeStatus() != null) {
                updateBuilder.updateColumnValue("awayHomeStatus", object.getAwayHomeStatus());
            }
            if (object.getAwayHomeStatusUpdatedOn() != null) {
                updateBuilder.updateColumnValue("awayHomeStatusUpdatedOn", object.getAwayHomeStatusUpdatedOn());
            }
            if (object.getAwayHomeStatusSource() != null) {
                updateBuilder.updateColumnValue("awayHomeStatusSource", object.getAwayHomeStatusSource());
            }
        }

        // updatedOn falls back to the current time when the object carries none, so each update
        // stamps the row.
        if (object.getUpdatedOn() != null) {
            updateBuilder.updateColumnValue("updatedOn", object.getUpdatedOn());
        } else {
            updateBuilder.updateColumnValue("updatedOn", new Date());
        }
        updateBuilder.update();
    }

    /**
     * Same lookup as the one-argument form but with the caller's locationIndex; a null result
     * means no match.
     */
    public LocalDBLocation getByAccountId(Long accountId, Long locationIndex) throws SQLException {
        LocalDBLocation localDBLocation = getReadableDao().queryBuilder().where().eq("accountId", accountId).and().eq("locationIndex", locationIndex).queryForFirst();
        return localDBLocation != null ? decryptLocalDBLocation(localDBLocation) : localDBLocation;
    }
}
