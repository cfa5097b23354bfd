/*
 * Keeps one process-wide data access object for scene rows: init creates it with a connection
 * source, and getInstance hands it out afterwards. A raw two-column query reads scene ids and
 * update times, and a row mapper writes them into a map the caller supplies. deleteAll and
 * queryAllSceneIds both build on that query. deviceRemoved rewrites the JSON controls of an
 * account's scenes. scenePlayed and update write chosen columns through update builders rather
 * than saving whole objects.
 */
package com.midetec.db.android.dao;

import android.os.Trace;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.db.android.model.LocalDBScene;
import com.midetec.db.ormlite.adapter.AbstractDataAccessObject;
import com.midetec.db.ormlite.adapter.OrmliteUtils;
import com.midetec.iot.exceptions.DBGeneralException;
import com.midetec.iot.exceptions.DBRuntimeException;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SceneV2DAO extends AbstractDataAccessObject<LocalDBScene> {

    private static final SDKLogger logger = SDKLogger.getLogger(SceneV2DAO.class);

    /**
     * LOCK guards creation in init. INSTANCE is volatile so the unlocked null checks in init and
     * getInstance see a fully built instance.
     */
    private static final Object LOCK = new Object();
    private static volatile SceneV2DAO INSTANCE = null;

    /**
     * Private so the only way to get an instance is through init.
     */
    private SceneV2DAO(ConnectionSource connectionSource) {
        super(connectionSource, LocalDBScene.class);
    }
    /**
     * Never creates the instance; until init has succeeded it throws DBRuntimeException with code
     * -99401.
     */
    public static SceneV2DAO getInstance() {

        if (INSTANCE == null) {
            throw new DBRuntimeException(-99401, "SceneV2DAO not initialized");
        }

        return INSTANCE;
    }

    /**
     * The null check is repeated inside the lock, so threads racing here construct only one
     * instance. INSTANCE is set only after the table exists, so a failed create keeps no instance
     * and the next call tries again.
     */
    public static SceneV2DAO init(ConnectionSource connectionSource) {

        if (INSTANCE == null) {
            synchronized (LOCK) {

                if (INSTANCE != null) {
                    return INSTANCE;
                }

                // Paired with endSection in the finally block, so the trace section closes even
                // when table creation throws.
                Trace.beginSection("SceneV2DAO.init");

                SceneV2DAO instance = new SceneV2DAO(connectionSource);

                try {
                    TableUtils.createTableIfNotExists(connectionSource, LocalDBScene.class);
                    INSTANCE = instance;
                } catch (SQLException e) {
                    // The checked SQLException is rethrown unchecked as DBGeneralException,
                    // leaving INSTANCE null.
                    throw new DBGeneralException(e);
                } finally {
                    Trace.endSection();
                }

            }

        }

        // Once INSTANCE is set, later calls return it without locking and ignore their
        // connectionSource argument.
        return INSTANCE;

    }

    /**
     * Deletes by the ids found in a projection query rather than clearing the table; if that query
     * fails the SQLException is thrown to the caller.
     */
    public void deleteAll() throws SQLException {
        // Only the keys are used here; the partly filled scene values are discarded.
        Map<Long, LocalDBScene> map = new HashMap<>();
        readSceneIds(map);
        Set<Long> setIds = map.keySet();
        Dao<LocalDBScene, Long> dao = getWriteableDao();
        dao.deleteIds(setIds);
    }
    /**
     * Returns at once when accountId is null or 0 or deviceId is empty. A failed account query
     * throws out of the method. A failure while parsing or updating one scene is only logged, and
     * the loop goes on with the next scene.
     */
    public void deviceRemoved(Long accountId, String deviceId) throws SQLException {

        if (accountId == null || accountId == 0l || Utils.isEmpty(deviceId)) {
            return;
        }

        List<LocalDBScene> scenes = getWriteableDao().queryBuilder().where().eq("accountId", accountId).query();
        if (scenes == null || scenes.size() == 0) {
            return;
        }

        for (LocalDBScene scene : scenes) {

            String controlsStr = scene.getControls();
            if (Utils.isEmpty(controlsStr)) {
                continue;
            }

            try {

                // A null result skips this scene and leaves its stored controls as they are.
                JsonArray controlsArr = Utils.parseJsonArray(controlsStr);
                if (controlsArr == null) {
                    continue;
                }

                JsonArray newControlsArr = new JsonArray();
                for (int i = 0; i < controlsArr.size(); i++) {

                    // Gson's getAsJsonObject throws IllegalStateException for an element that is
                    // not an object; the catch below then logs it, and this scene is not updated.
                    JsonObject control = controlsArr.get(i).getAsJsonObject();
                    // Only controls whose iotContext.deviceContext.deviceId equals deviceId are
                    // dropped; controls without that path are kept.
                    boolean remove = false;
                    if (control.has("iotContext")) {
                        JsonObject context = control.get("iotContext").getAsJsonObject();
                        if (context.has("deviceContext")) {
                            JsonObject deviceContext = context.get("deviceContext").getAsJsonObject();
                            if (deviceContext.has("deviceId")) {
                                remove = deviceId.equals(deviceContext.get("deviceId").getAsString());
                            }
                        }
                    }
                    if (!remove) {
                        newControlsArr.add(control);
                    }

                }

                // Writes only when at least one control was dropped. For example, 3 controls with
                // 1 match gives a new size of 2, so the scene is saved. This class's update also
                // sets updatedOn to now.
                if (newControlsArr.size() != controlsArr.size()) {
                    scene.setControls(newControlsArr.toString());
                    update(scene);
                }

            } catch (Exception e) {
                logger.logSevere(e.getMessage());
            }

        }

    }
    /**
     * Each map value holds only an id and, when parsable, updatedOn. On a SQL error the error is
     * logged, and the map is returned with whatever rows were already mapped, possibly none.
     */
    public Map<Long, LocalDBScene> queryAllSceneIds() {

        Map<Long, LocalDBScene> localDBSceneMap = new HashMap<>();

        try {

            readSceneIds(localDBSceneMap);

        } catch (SQLException e) {
            logger.logSevere(e.getMessage());
        }

        return localDBSceneMap;

    }

    /** Fills the map through the row mapper; SQL errors are thrown to the caller. */
    private void readSceneIds(Map<Long, LocalDBScene> localDBSceneMap) throws SQLException {
        // Only id and updatedOn are selected; LocalDBSceneRawRowMapper reads them by position.
        QueryBuilder queryBuilder = getReadableDao().queryBuilder().selectColumns("id", "updatedOn");
        String query = queryBuilder.prepare().getStatement();
        // The mapper runs per row as the results are read, not at this call. The map fills through
        // its side effect, and the returned list is only checked.
        GenericRawResults deviceResults = getReadableDao().queryRaw(query, new LocalDBSceneRawRowMapper(localDBSceneMap));

        // getResults reads every row and so drives the mapper. It is what fills the map, not just
        // a check before the log line.
        if (deviceResults != null && deviceResults.getResults() != null) {
            logger.logDebugMessage("Successfully queried for scene ids");
        }
    }
    /**
     * The increment is done in SQL as usageCount + 1, so two plays both count, with no
     * read-modify-write in Java. A NULL usageCount stays NULL, since NULL + 1 is NULL in SQL. An
     * id that matches no row changes nothing.
     */
    public void scenePlayed(Long id) throws SQLException {

        UpdateBuilder<LocalDBScene, Long> builder = getWriteableDao().updateBuilder();

        builder.where().idEq(id);
        builder.updateColumnExpression("usageCount", "usageCount + 1");
        builder.updateColumnValue("lastPlayed", new Date());

        builder.update();

    }
    /**
     * Partial update by id: each null field on the scene is left untouched in the database, so a
     * column cannot be cleared to null here. updatedOn is set to now on every call, even when no
     * other field is set.
     */
    @Override
    public void update(LocalDBScene localDBScene) throws SQLException {

        UpdateBuilder<LocalDBScene, Long> builder = getWriteableDao().updateBuilder();

        builder.where().idEq(localDBScene.getId());

        if (localDBScene.getAccountId() != null) {
            builder.updateColumnValue("accountId", localDBScene.getAccountId());
        }

        if (localDBScene.getAlias() != null) {
            // Alias goes through OrmliteUtils.escapeQuote, while imageUrl and controls below are
            // bound as SelectArg parameters.
            builder.updateColumnValue("alias", OrmliteUtils.escapeQuote(localDBScene.getAlias()));
        }

        if (localDBScene.getImageUrl() != null) {
            builder.updateColumnValue("imageUrl", new SelectArg(localDBScene.getImageUrl()));
        }

        if (localDBScene.getUsageCount() != null) {
            builder.updateColumnValue("usageCount", localDBScene.getUsageCount());
        }

        if (localDBScene.getLastPlayed() != null) {
            builder.updateColumnValue("lastPlayed", localDBScene.getLastPlayed());
        }

        if (localDBScene.getControls() != null) {
            builder.updateColumnValue("controls", new SelectArg(localDBScene.getControls()));
        }

        // This stamp is what readSceneIds later reports as each scene's updatedOn.
        builder.updateColumnValue("updatedOn", new Date());


        builder.update();

    }

    /**
     * Package-private access to the shared logger.
     */
    static SDKLogger getLogger() {
        return logger;
    }

    /**
     * Column order must match selectColumns("id", "updatedOn") in readSceneIds; the indexes below
     * depend on it.
     */
    private static class LocalDBSceneRawRowMapper implements RawRowMapper<LocalDBScene> {

        /**
         * Owned by the caller and filled in place, one entry per row; a repeated id replaces the
         * earlier entry.
         */
        private final Map<Long, LocalDBScene> localDBSceneMap;
        private static final int ID = 0;
        private static final int UPDATEDON = 1;

        private LocalDBSceneRawRowMapper(Map<Long, LocalDBScene> localDBSceneMap) {
            this.localDBSceneMap = localDBSceneMap;
        }

        @Override
        public LocalDBScene mapRow(String[] strings, String[] s) throws SQLException {

            LocalDBScene localDBScene = new LocalDBScene();

            Long id = Long.parseLong(s[ID]);

            localDBScene.setId(id);

            String updatedOnStr = s[UPDATEDON];

            if (!TextUtils.isEmpty(updatedOnStr)) {

                try {

                    // updatedOn is read as epoch milliseconds, e.g. "5000" becomes a Date 5
                    // seconds after the epoch. Text that is not a number is logged, and updatedOn
                    // stays unset.
                    Long updatedOn = Long.valueOf(updatedOnStr);
                    localDBScene.setUpdatedOn(new Date(updatedOn));

                } catch (NumberFormatException e) {
                    logger.logSevere(e.getMessage());
                }

            }

            localDBSceneMap.put(id, localDBScene);

            return localDBScene;
        }

    }

}
