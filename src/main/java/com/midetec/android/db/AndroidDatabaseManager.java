/*
 * ORMLite SQLite open helper that owns the app database and the DAOs returned by the
 * DatabaseManager getters. The constructor reads the database location and schema version from
 * configuration. It also loads crypto through a configured provider class's static
 * getInstance(Context). onCreate builds DAOs with table creation, onUpgrade builds them before
 * migrating, and every getWritableDatabase call rebuilds them without creating tables.
 * initializeUserContext then runs initializeDB, which rebuilds most DAOs and reports success to
 * the handler. Getters return null until one of these paths has run.
 */
package com.midetec.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Trace;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.midetec.android.db.migration.AndroidDBMigrationUtils;
import com.midetec.common.crypto.Crypto;
import com.midetec.common.crypto.CryptoProvider;
import com.midetec.common.utils.Utils;
import com.midetec.db.android.DBListener;
import com.midetec.db.android.DatabaseManager;
import com.midetec.db.android.dao.AccountDAO;
import com.midetec.db.android.dao.DeviceDAO;
import com.midetec.db.android.dao.LocalDBCustomizedEffectDAO;
import com.midetec.db.android.dao.LocalDBGroupDAO;
import com.midetec.db.android.dao.LocationDAO;
import com.midetec.db.android.dao.LocationV2DAO;
import com.midetec.db.android.dao.SceneDAO;
import com.midetec.db.android.dao.SceneV2DAO;
import com.midetec.db.android.dao.VirtualDeviceDAO;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.UserContext;
import com.midetec.iot.config.Configuration;
import com.midetec.network.response.ResponseHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AndroidDatabaseManager extends OrmLiteSqliteOpenHelper implements DatabaseManager
{

    /**
     * Each init path replaces these references; only the account, device and location-v2 DAOs
     * receive the crypto instance.
     */
    private AccountDAO accountDAO;
    private DeviceDAO deviceDAO;
    private LocalDBGroupDAO localDBGroupDAO;
    private LocalDBCustomizedEffectDAO localDBCustomizedEffectDAO;
    private SceneDAO sceneDAO;
    private SceneV2DAO sceneV2DAO;
    private LocationDAO locationDAO;
    private LocationV2DAO locationV2DAO;
    private VirtualDeviceDAO virtualDeviceDAO;

    private UserContext userContext;
    private Crypto crypto;
    private boolean isMigrated;

    private Context context;
    private boolean isInitialized = false;

    public AndroidDatabaseManager(Context context)
    {
        this(context, null);
    }

    public AndroidDatabaseManager(Context context, UserContext userContext)
    {
        // The configured version string is parsed with Integer.valueOf, so a non-numeric value
        // throws NumberFormatException here; the helper compares it with the stored version to
        // choose between onCreate and onUpgrade.
        super(context, Configuration.getConfig().getDatabase().getReadWriteConnection().getLocation(), null, Integer.valueOf(Configuration.getConfig().getDatabase().getReadWriteConnection().getVersion()));
        this.context = context;
        this.userContext = userContext;
        // Crypto is resolved before any DAO init so the encrypting DAOs receive it; a failure
        // leaves crypto null.
        initialCrypto(context);
    }

    private void initializeUserContext(UserContext userContext, ResponseHandler responseHandler, boolean isInitialized, Crypto crypto)
    {
        this.userContext = userContext;
        this.crypto = crypto;

        // Chooses between running initializeDB and reporting success at once; the boolean
        // parameter is forwarded as initializeDB's createTables flag.
        if (!this.isInitialized)
        {
            initializeDB(responseHandler, isInitialized);
        }
        else if (responseHandler != null)
        {
            responseHandler.handle(new IOTResponse(IOTResponseStatus.SUCCESS));
        }
    }

    private CryptoProvider getCryptoProvider(Context context) throws ClassNotFoundException, InvocationTargetException, IllegalAccessException, NoSuchMethodException
    {
        // With no provider class configured this returns null; the getCrypto call in initialCrypto
        // then throws, which is logged and leaves crypto null.
        String className = Configuration.getConfig().getDatabase().getReadWriteConnection().getCryptoProvider();
        if (!Utils.isEmpty(className))
        {

            // The named class must expose a public static getInstance(Context) returning a
            // CryptoProvider; the receiver passed to invoke is ignored for a static method, and
            // reflection failures reach initialCrypto's catch.
            Class clazz = Class.forName(className);
            Method method = clazz.getMethod("getInstance", Context.class);
            return (CryptoProvider) method.invoke(clazz, context);
        }
        return null;
    }

    private void initialCrypto(Context context)
    {
        try
        {
            crypto = getCryptoProvider(context).getCrypto();
        }
        catch (Exception e)
        {
            logger.error("Failed to get CryptoProvider", e.getMessage());
        }
    }

    /**
     * createTables goes only to the DAOs whose init accepts it; sceneV2, the location-v2 DAO and
     * the two local DB DAOs are built from the connection source alone.
     */
    private void initializeDAOs(UserContext userContext, boolean createTables)
    {
        Trace.beginSection("AndroidDatabaseManager#initializeDAOs");

        accountDAO = AccountDAO.init(connectionSource, createTables, crypto);
        deviceDAO = DeviceDAO.init(connectionSource, createTables, crypto);

        sceneDAO = SceneDAO.init(userContext, connectionSource, createTables);
        sceneV2DAO = SceneV2DAO.init(connectionSource);
        locationDAO = LocationDAO.init(userContext, connectionSource, createTables);
        locationV2DAO = LocationV2DAO.init(connectionSource, crypto);
        virtualDeviceDAO = VirtualDeviceDAO.init(connectionSource, createTables);

        localDBGroupDAO = LocalDBGroupDAO.init(connectionSource);
        localDBCustomizedEffectDAO = LocalDBCustomizedEffectDAO.init(connectionSource);

        Trace.endSection();
    }

    /**
     * Unlike initializeDAOs it skips the scene and location DAOs that take a user context, leaving
     * those set earlier in place, and notifies the handler synchronously before the trace section
     * ends.
     */
    private void initializeDB(ResponseHandler responseHandler, boolean createTables)
    {
        Trace.beginSection("AndroidDatabaseManager#initializeDB");

        accountDAO = AccountDAO.init(connectionSource, createTables, crypto);
        deviceDAO = DeviceDAO.init(connectionSource, createTables, crypto);

        sceneV2DAO = SceneV2DAO.init(connectionSource);
        locationV2DAO = LocationV2DAO.init(connectionSource, crypto);
        virtualDeviceDAO = VirtualDeviceDAO.init(connectionSource, createTables);
        localDBGroupDAO = LocalDBGroupDAO.init(connectionSource);
        localDBCustomizedEffectDAO = LocalDBCustomizedEffectDAO.init(connectionSource);

        if (responseHandler != null)
        {
            responseHandler.handle(new IOTResponse(IOTResponseStatus.SUCCESS));
        }
        Trace.endSection();
    }

    @Override
    public AccountDAO getAccountDAO()
    {
        return accountDAO;
    }

    @Override
    public DeviceDAO getDeviceDAO()
    {
        return deviceDAO;
    }

    public LocalDBCustomizedEffectDAO getLocalDBCustomizedEffectDAO()
    {
        return localDBCustomizedEffectDAO;
    }

    @Override
    public LocalDBGroupDAO getLocalDBGroupDAO()
    {
        return localDBGroupDAO;
    }

    @Override
    public LocationDAO getLocationDAO()
    {
        return locationDAO;
    }

    @Override
    public LocationV2DAO getLocationV2DAO()
    {
        return locationV2DAO;
    }

    @Override
    public SceneDAO getSceneDAO()
    {
        return sceneDAO;
    }

    @Override
    public SceneV2DAO getSceneV2DAO()
    {
        return sceneV2DAO;
    }

    @Override
    public VirtualDeviceDAO getVirtualDeviceDAO()
    {
        return virtualDeviceDAO;
    }

    @Override
    public SQLiteDatabase getWritableDatabase()
    {
        // The super call opens the database and may run onCreate or onUpgrade first, so DAOs can
        // be built twice in one call.
        SQLiteDatabase sqLiteDatabase = super.getWritableDatabase();
        initializeDAOs(null, false);
        return sqLiteDatabase;
    }

    public void initializeUserContext(UserContext userContext, ResponseHandler responseHandler)
    {
        // Passes false, so initializeDB creates no tables, and reuses the crypto loaded at
        // construction.
        initializeUserContext(userContext, responseHandler, false, crypto);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource)
    {
        Log.i(AndroidDatabaseManager.class.getName(), "onCreate");
        // create tables
        initializeDAOs(null, true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion)
    {
        Log.i(AndroidDatabaseManager.class.getName(), "onUpgrade");

        // DAOs are built without creating tables before the migration runs; only oldVersion is
        // passed to it.
        initializeDAOs(null, false);

        AndroidDBMigrationUtils.upgradeDB(database, connectionSource, oldVersion);
    }

    @Override
    public void registerListener(DBListener dbListener)
    {
        // deviceDAO is null until an init path has run, so registering earlier throws
        // NullPointerException.
        deviceDAO.addListener(dbListener);
    }

    public void setMigrated(boolean migrated)
    {
        isMigrated = migrated;
    }
}
