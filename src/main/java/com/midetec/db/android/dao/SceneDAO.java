/*
 * Stores scenes in an ORMLite table with staged editing through shadow copies, rows whose id is
 * the scene id plus "-shadowcopy". beginChanges copies the stored scene to its copy row; while
 * that row exists, update writes go to it and getScene reads it first. applyChanges writes the
 * copy back over the original and deletes it, while cleanUp discards copies unapplied. List
 * queries fold each copy into its original's place, so callers see one entry per scene. One
 * instance is built by init and shared through getInstance; most SQL failures surface as
 * DBRuntimeException with code -99400.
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
import com.midetec.db.android.exceptions.SceneNotFoundException;
import com.midetec.db.android.model.Scene;
import com.midetec.iot.UserContext;
import com.midetec.iot.exceptions.DBRuntimeException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

public class SceneDAO {
    private static final String TABLE_NAME = "scenes";
    private static final SDKLogger logger = SDKLogger.getLogger(SceneDAO.class);
    private static final Object LOCK = new Object();
    private static volatile SceneDAO INSTANCE = null;

    /**
     * ORMLite DAO keyed by the string scene id; copies share this table under their suffixed id.
     */
    private Dao<Scene, String> sceneDAO = null;
    private String SHADOWCOPY_SCENE_SUFFIX = "-shadowcopy";
    /**
     * Appends the suffix to an id, so "abc" becomes "abc-shadowcopy".
     */
    private String SHADOWCOPY_SCENE_FORMAT = "%s" + SHADOWCOPY_SCENE_SUFFIX;

    /**
     * The create flag decides whether the table is made here; createTable is used rather than
     * createTableIfNotExists, so with create true an existing table makes the call fail, which is
     * logged and thrown as DBRuntimeException.
     */
    private SceneDAO(UserContext context, ConnectionSource connectionSource, boolean create) {
        Trace.beginSection("SceneDAO#<init>");
        try {
            this.sceneDAO = DaoManager.createDao(connectionSource, Scene.class);
            if (create) {
                TableUtils.createTable(connectionSource, Scene.class);
            }
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(Integer.valueOf(-99400), e);
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Accepts either id form, since it is turned into the copy id. Returns true when there is no
     * copy or exactly one row was deleted, and false on a SQLException, which is logged rather
     * than thrown.
     */
    private boolean deleteShadowCopy(String sceneId) {
        String scodeId = getShadowCopySceneId(sceneId);
        Scene existing = getScene(scodeId);
        if (existing == null) {
            return true;
        }
        logger.info("##### Deleting Shadow Copy: " + scodeId);
        try {
            return sceneDAO.deleteById(scodeId) == 1;
        } catch (SQLException e) {
            logger.logSevereWithCause(e.getMessage(), e);
        }
        return false;
    }

    /**
     * Checks the original row, not the copy: the id is reduced to its base form first, so a scene
     * carrying a copy id counts as existing only when its original is stored.
     */
    private boolean exists(Scene scene) {
        try {
            String sid = getSceneId(scene.getId());
            Scene existing = sceneDAO.queryForId(sid);
            return existing != null;
        } catch (SQLException e) {
            logger.logSevereWithCause(e.getMessage(), e);
            throw new DBRuntimeException(Integer.valueOf(-99400), e);
        }
    }

    /**
     * Originals are keyed by their id and copies by base id, and copies are added afterwards;
     * LinkedHashMap keeps a key's first position when its value is replaced, so a copy takes its
     * original's slot. Example: [A, B, A-shadowcopy] gives [A-shadowcopy, B], and a copy whose
     * original is not in the input is appended at the end.
     */
    private List<Scene> filterShadowCopies(List<Scene> result) {
        List<Scene> filtered = new ArrayList<>();
        if (result == null || result.size() == 0) {
            return filtered;
        }
        Map<String, Scene> ordered = new LinkedHashMap<>();
        Map<String, Scene> scodes = new LinkedHashMap<>();
        for (Scene s : result) {
            if (isShadowCopy(s)) {
                scodes.put(getSceneId(s.getId()), s);
            } else {
                ordered.put(s.getId(), s);
            }
        }
        if (scodes.size() > 0) {
            Set<String> pod = scodes.keySet();
            for (String p : pod) {
                Scene s = scodes.get(p);
                ordered.put(p, s);
            }
        }
        filtered.addAll(ordered.values());
        return filtered;
    }

    /**
     * Before init has run this throws DBRuntimeException with code -99401 instead of returning
     * null.
     */
    public static SceneDAO getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        throw new DBRuntimeException(Integer.valueOf(-99401), "Scene DAO not initialized");
    }

    /**
     * Strips the suffix to get the base id, cutting at its first occurrence: "abc-shadowcopy" and
     * "abc-shadowcopy-shadowcopy" both give "abc", and other ids come back unchanged.
     */
    private String getSceneId(String sceneId) {
        sceneId = sceneId.endsWith(SHADOWCOPY_SCENE_SUFFIX) ? sceneId.substring(0, sceneId.indexOf(SHADOWCOPY_SCENE_SUFFIX)) : sceneId;
        return sceneId;
    }

    /**
     * Creates the copy from the original when create is true and none exists, or rebuilds it from
     * the original when updateExisting is true and one exists; with both false it only reads and
     * may return null. A missing original in the create or rebuild case throws
     * SceneNotFoundException.
     */
    private Scene getShadowCopy(String sceneId, boolean create, boolean updateExisting) {
        String scodeId = getShadowCopySceneId(sceneId);
        Scene scode = getScene(scodeId);
        if ((scode == null && create == true) || (updateExisting && scode != null)) {
            // The original is read directly, since getScene would prefer an existing copy.
            Scene s;
            try {
                s = sceneDAO.queryForId(getSceneId(sceneId));
            } catch (SQLException e) {
                logger.log(Level.SEVERE, e.getMessage(), e);
                throw new DBRuntimeException(Integer.valueOf(-99400), e);
            }
            if (s == null) {
                throw new SceneNotFoundException("Scene not found");
            }
            // With a rebuilt copy, the old copy row is removed first so the insert gets a free id.
            if (scode != null) {
                deleteShadowCopy(sceneId);
            }
            // The freshly loaded original is renamed to the copy id and inserted, and create keeps
            // its createdOn while setting updatedOn to now.
            scode = s;
            scode.setId(scodeId);
            create(scode, false);
        }
        return scode;
    }

    /**
     * An id that already ends with the suffix is returned as is, so applying this twice never
     * doubles the suffix.
     */
    private String getShadowCopySceneId(String sceneId) {
        if (sceneId.endsWith(SHADOWCOPY_SCENE_SUFFIX)) {
            return sceneId;
        }
        return String.format(SHADOWCOPY_SCENE_FORMAT, sceneId);
    }

    /**
     * The null check is repeated inside the lock, so only one instance is ever built.
     */
    public static SceneDAO init(UserContext context, ConnectionSource connectionSource, boolean create) {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        synchronized (LOCK) {
            if (INSTANCE == null) {
                // Construction, with its optional table creation, runs inside the lock; if it
                // throws, INSTANCE stays null and a later init tries again.
                INSTANCE = new SceneDAO(context, connectionSource, create);
            }
        }
        return INSTANCE;
    }

    /**
     * Copies are recognized only by the id suffix, so the scene's id must not be null.
     */
    private boolean isShadowCopy(Scene scene) {
        return scene.getId().endsWith(SHADOWCOPY_SCENE_SUFFIX);
    }

    /**
     * createdOn is set only when missing, so copies and updates keep the first creation time,
     * while updatedOn is set to now in milliseconds on every call.
     */
    private void stampInstance(Scene scene) {
        if (scene.getCreatedOn() == null) {
            scene.setCreatedOn(System.currentTimeMillis());
        }
        scene.setUpdatedOn(System.currentTimeMillis());
    }

    /**
     * The copy is read without creating one, renamed to the base id and written over the original
     * with useShadowCopy false, so that write is not sent back to the copy. The copy is deleted
     * only when exactly one row was updated; otherwise false is returned and the copy stays. With
     * no copy this throws SceneNotFoundException.
     */
    public boolean applyChanges(String sceneId) {
        Scene updated = getShadowCopy(sceneId, false, false);
        if (updated == null) {
            throw new SceneNotFoundException("Scene not found");
        }
        updated.setId(getSceneId(sceneId));
        if (update(updated, false, true)) {
            return deleteShadowCopy(sceneId);
        }
        return false;
    }

    /**
     * Creates the copy, or rebuilds it from the original when one exists, so edits staged earlier
     * are discarded. Returns true once a copy is present; an unknown scene throws
     * SceneNotFoundException.
     */
    public boolean beginChanges(String sceneId) {
        Scene copy = getShadowCopy(sceneId, true, true);
        return copy != null;
    }

    /**
     * A null or empty list means the whole table; otherwise each given id is turned into its copy
     * id and only copies that exist are collected. Originals are never deleted here.
     */
    public void cleanUp(List<String> sceneIds) {

        List<Scene> target = null;
        if (sceneIds == null || sceneIds.size() == 0) {
            try {
                target = sceneDAO.queryForAll();
            } catch (SQLException e) {
                logger.logSevereWithCause(e.getMessage(), e);
                throw new DBRuntimeException(Integer.valueOf(-99400), e);
            }
        } else {
            target = new ArrayList<Scene>();
            try {
                for (String id : sceneIds) {
                    id = getShadowCopySceneId(id);
                    Scene s = sceneDAO.queryForId(id);
                    if (s != null) {
                        target.add(s);
                    }
                }
            } catch (SQLException e) {
                logger.logSevereWithCause(e.getMessage(), e);
                throw new DBRuntimeException(Integer.valueOf(-99400), e);
            }
        }

        if (target != null && target.size() > 0) {
            for (Scene s : target) {
                // This check matters in the whole-table case, where the target list also holds
                // originals.
                if (isShadowCopy(s)) {
                    deleteShadowCopy(s.getId());
                }
            }
        }
    }

    /**
     * An empty id is replaced by a generated one, and both timestamps are set before insertion.
     */
    public boolean create(Scene scene) {
        return create(scene, true);
    }

    /**
     * Prefers the copy when one exists, so during staged editing callers read the pending version;
     * otherwise it returns the original or null. Either id form may be passed.
     */
    public Scene getScene(String sceneId) {
        try {
            Scene s = sceneDAO.queryForId(getShadowCopySceneId(sceneId));
            if (s != null) {
                return s;
            }
            return sceneDAO.queryForId(sceneId);
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(Integer.valueOf(-99400), e);
        }
    }

    /**
     * Reads the whole table, copies included, and folds each copy into its original's slot.
     */
    public List<Scene> getScenes() {
        try {
            List<Scene> result = sceneDAO.queryForAll();
            return filterShadowCopies(result);
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(Integer.valueOf(-99400), e);
        }
    }

    /**
     * Rows are ordered by usageCount descending before copies are merged, and the merge keeps that
     * order, with each copy in its original's slot.
     */
    public List<Scene> getScenesByEmail(String email) {
        try {
            PreparedQuery<Scene> query = this.sceneDAO.queryBuilder()
                    .orderBy("usageCount", false)
                    .where().eq("ownerEmail", email).prepare();
            List<Scene> result = sceneDAO.query(query);
            return filterShadowCopies(result);
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(Integer.valueOf(-99400), e);
        }
    }

    /**
     * A copy whose status matches while its original's does not appears without the original and
     * is placed at the end of the result.
     */
    public List<Scene> getScenesByOwnerId(String ownerId, String status) {
        try {
            PreparedQuery<Scene> query = this.sceneDAO.queryBuilder()
                    .orderBy("usageCount", false)
                    .where().eq("ownerId", ownerId)
                    .and().eq("status", status)
                    .prepare();
            List<Scene> result = sceneDAO.query(query);
            return filterShadowCopies(result);
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(Integer.valueOf(-99400), e);
        }
    }

    /**
     * Deletes the scene's copy and then its original; either id form may be passed.
     */
    public boolean remove(String sceneId) {
        return remove(sceneId, true);
    }

    /**
     * Deletes every row, originals and copies alike; an empty table returns without a delete call.
     */
    public void removeAll() {
        List<Scene> target = null;
        try {
            target = this.sceneDAO.queryForAll();
        } catch (SQLException e) {
            logger.logSevereWithCause(e.getMessage(), e);
            throw new DBRuntimeException(Integer.valueOf(-99400), e);
        }
        if (target == null || target.isEmpty()) {
            return;
        }
        try {
            this.sceneDAO.delete(target);
        } catch (SQLException e) {
            logger.logSevereWithCause(e.getMessage(), e);
            throw new DBRuntimeException(Integer.valueOf(-99400), e);
        }

    }

    /**
     * While a copy exists this write goes to the copy, so edits stay staged until applyChanges;
     * otherwise it writes the original directly.
     */
    public boolean update(Scene scene) {
        return update(scene, true, true);
    }

    /**
     * The generated id is set on the scene object itself, so the caller sees it afterwards.
     * Returns true when exactly one row was inserted.
     */
    private boolean create(Scene scene, boolean checkExistence) {
        if (Utils.isEmpty(scene.getId())) {
            scene.setId(Utils.generateId());
        }

        logger.info("##### Creating: " + scene.getId());

        try {
            stampInstance(scene);
            return sceneDAO.create(scene) == 1;
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(Integer.valueOf(-99400), e);
        }
    }

    /**
     * The id is reduced to its base form before both deletes, so passing a copy id removes the
     * original too. A missing original counts as success, and the copy delete's result does not
     * change the return value.
     */
    private boolean remove(String sceneId, boolean checkExistence) {
        try {
            sceneId = getSceneId(sceneId);
            logger.info("##### Deleting: " + sceneId);
            deleteShadowCopy(sceneId);
            Scene scene = sceneDAO.queryForId(sceneId);
            if (scene == null) {
                return true;
            }
            return sceneDAO.deleteById(sceneId) == 1;
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(Integer.valueOf(-99400), e);
        }
    }

    /**
     * The original must exist, else SceneNotFoundException. With useShadowCopy and an existing
     * copy, the scene's id is changed to the copy id, so the update lands on the copy row and the
     * caller's object keeps that id. Returns true when exactly one row was updated.
     */
    private boolean update(Scene scene, boolean useShadowCopy, boolean checkExistence) {
        if (!exists(scene)) {
            throw new SceneNotFoundException("Scene not found");
        }
        try {
            if (useShadowCopy) {
                Scene existing = getShadowCopy(scene.getId(), false, false);
                if (existing != null) {
                    scene.setId(existing.getId());
                }
            }
            logger.info("##### Updating: " + scene.getId());
            stampInstance(scene);
            return sceneDAO.update(scene) == 1;
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(Integer.valueOf(-99400), e);
        }
    }

    /**
     * Ordering by usageCount and the folding of copies work as in the one-argument email query.
     */
    public List<Scene> getScenesByEmail(String email, String status) {
        try {
            PreparedQuery<Scene> query = this.sceneDAO.queryBuilder()
                    .orderBy("usageCount", false)
                    .where().eq("ownerEmail", email)
                    .and().eq("status", status)
                    .prepare();
            List<Scene> result = sceneDAO.query(query);
            return filterShadowCopies(result);
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(Integer.valueOf(-99400), e);
        }
    }

    /**
     * Ordered by usageCount descending and folded the same way as the status variant, but without
     * the status condition.
     */
    public List<Scene> getScenesByOwnerId(String ownerId) {
        try {
            PreparedQuery<Scene> query = this.sceneDAO.queryBuilder()
                    .orderBy("usageCount", false)
                    .where().eq("ownerId", ownerId).prepare();
            List<Scene> result = sceneDAO.query(query);
            return filterShadowCopies(result);
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(Integer.valueOf(-99400), e);
        }
    }
}
