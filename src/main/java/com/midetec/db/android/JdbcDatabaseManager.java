/*
 * Opens one shared pooled JDBC connection source to a versioned database file named in
 * configuration and builds every DAO on it, handing them out through DatabaseManager getters.
 * getInstance creates the single instance lazily under a lock; the protected constructor reads
 * configuration, opens the pool, then initializes the DAOs, closing the pool if any step fails.
 * Listener registration is forwarded to the device DAO alone.
 */
package com.midetec.db.android;

import com.j256.ormlite.jdbc.JdbcPooledConnectionSource;
import com.j256.ormlite.support.ConnectionSource;
import com.midetec.common.logging.SDKLogger;
import com.midetec.db.android.dao.AccountDAO;
import com.midetec.db.android.dao.DeviceDAO;
import com.midetec.db.android.dao.LocalDBGroupDAO;
import com.midetec.db.android.dao.LocationDAO;
import com.midetec.db.android.dao.LocationV2DAO;
import com.midetec.db.android.dao.SceneDAO;
import com.midetec.db.android.dao.SceneV2DAO;
import com.midetec.db.android.dao.VirtualDeviceDAO;
import com.midetec.iot.UserContext;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.DatabaseConfig;
import com.midetec.iot.config.DatabaseConnectionConfig;
import com.midetec.iot.exceptions.DBRuntimeException;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.logging.Level;

public class JdbcDatabaseManager implements DatabaseManager {

    /**
     * Pooled connections are retired after 300 * 1000 = 300000 ms, that is five minutes.
     */
    private final static int CONNECTION_MAX_AGE_DEFAULT = 300 * 1000;

    private final static SDKLogger logger = SDKLogger.getLogger(JdbcDatabaseManager.class);
    /**
     * Volatile so the unlocked first check in getInstance sees an instance fully constructed by
     * another thread.
     */
    private static volatile DatabaseManager INSTANCE = null;
    private final static Object LOCK = new Object();
    private JdbcPooledConnectionSource connectionSource;

    protected AccountDAO accountDAO;
    protected DeviceDAO deviceDAO;
    protected SceneDAO sceneDAO;
    protected SceneV2DAO sceneV2DAO;
    protected LocationDAO locationDAO;
    protected LocationV2DAO locationV2DAO;
    protected VirtualDeviceDAO virtualDeviceDAO;
    protected LocalDBGroupDAO localDBGroupDAO;
    /**
     * True when the database file did not exist before this manager opened it; passed to several
     * DAO init calls.
     */
    private boolean isNew;

    protected JdbcDatabaseManager(UserContext context) throws IOException, SQLException {

        DatabaseConfig databaseConfig = Configuration.getConfig().getDatabase();
        // Without a database section the constructor returns early, leaving the connection source
        // and every DAO null, so the getters return null.
        if (databaseConfig == null) {
            return;
        }
        DatabaseConnectionConfig connectionConfig = databaseConfig.getReadWriteConnection();
        String location = connectionConfig.getLocation();
        String version = connectionConfig.getVersion();
        String driver = connectionConfig.getDriver();
        // The version is appended to the path, so location "data/app.db" with version "3" opens
        // "data/app.db.v3"; the driver string is prefixed unchanged to form the connection string.
        location += ".v" + version;
        File sqliteFile = new File(location);
        // Existence is checked before the pool is created, so isNew reflects the state before any
        // connection opens the path.
        isNew = !sqliteFile.exists();
        String connectionString = driver + location;
        connectionSource = new JdbcPooledConnectionSource(connectionString);
        try {
            connectionSource.setMaxConnectionAgeMillis(CONNECTION_MAX_AGE_DEFAULT);
            // Pooled connections are checked every 60000 ms and each is tested before being handed
            // out.
            connectionSource.setCheckConnectionsEveryMillis(60000L);
            connectionSource.setTestBeforeGet(true);

            accountDAO = AccountDAO.init(connectionSource, isNew, null);
            deviceDAO = DeviceDAO.init(connectionSource, isNew, null);
            sceneDAO = SceneDAO.init(context, connectionSource, isNew);
            sceneV2DAO = SceneV2DAO.init(connectionSource);
            locationDAO = LocationDAO.init(context, connectionSource, isNew);
            locationV2DAO = LocationV2DAO.init(connectionSource, null);
            virtualDeviceDAO = VirtualDeviceDAO.init(connectionSource, isNew);
            localDBGroupDAO = LocalDBGroupDAO.init(connectionSource);
        } catch (Exception e) {
            try {
                connectionSource.close();
            } catch (Exception closeException) {
                logger.log(Level.WARNING, closeException.getMessage(), closeException);
            }
            throw e;
        }
    }

    /**
     * Double-checked locking: only the first successful call constructs the manager, and only its
     * context is used; later contexts are ignored. A failed construction leaves INSTANCE null, so
     * the next call tries again, and the failure surfaces as DBRuntimeException.
     */
    public static DatabaseManager getInstance(UserContext context) {

        if (INSTANCE == null) {
            synchronized (LOCK) {
                if (INSTANCE == null) {
                    try {
                        // Set as a system property before construction so ORMLite logs only errors
                        // while the DAOs are set up.
                        System.setProperty("com.j256.ormlite.logger.level", "ERROR");
                        INSTANCE = new JdbcDatabaseManager(context);
                    } catch (Exception e) {
                        logger.log(Level.SEVERE, e.getMessage(), e);
                        throw new DBRuntimeException(Integer.valueOf(-99003),
                                "Unable to initialize JdbcDatabaseManager.");
                    }
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public AccountDAO getAccountDAO() {
        return accountDAO;
    }

    /**
     * Null when configuration had no database section.
     */
    protected ConnectionSource getConnectionSource() {
        return connectionSource;
    }

    @Override
    public DeviceDAO getDeviceDAO() {
        return deviceDAO;
    }

    @Override
    public LocalDBGroupDAO getLocalDBGroupDAO() {
        return localDBGroupDAO;
    }

    @Override
    public LocationDAO getLocationDAO() {
        return locationDAO;
    }

    @Override
    public LocationV2DAO getLocationV2DAO() {
        return locationV2DAO;
    }

    @Override
    public SceneDAO getSceneDAO() {
        return sceneDAO;
    }

    @Override
    public SceneV2DAO getSceneV2DAO() {
        return sceneV2DAO;
    }

    @Override
    public VirtualDeviceDAO getVirtualDeviceDAO() {
        return virtualDeviceDAO;
    }

    protected boolean isNew() {
        return isNew;
    }

    @Override
    public void registerListener(DBListener dbListener) {
        deviceDAO.addListener(dbListener);
    }
}
