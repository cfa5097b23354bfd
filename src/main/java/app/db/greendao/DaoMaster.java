/*
 * Sets up the greenDAO schema for four DAO tables. It creates or drops them together, and
 * registers each DAO class so the base master builds a configuration for it. Those configurations
 * are then handed to each new DaoSession. DbOpenHelper opens the database at this schema version
 * and creates all tables when the database is first created.
 */
package app.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jaltatia.libtpmediaother.database.model.DeviceInfoDao;
import com.jaltatia.libtpmediaother.database.model.FileMemoryInfoDao;
import com.jaltatia.libtpmediaother.database.model.KasaModeSettingInfoDao;
import com.jaltatia.libtpmediaother.database.model.ModeSettingInfoDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the base master and to the open helper. Android's open helper compares it
     * with the version stored in the database file to choose between create and upgrade, so raise
     * it whenever a table definition changes.
     */
    public static final int SCHEMA_VERSION = 15;

    /**
     * Creates the tables in a fixed order. With ifNotExists true, greenDAO emits IF NOT EXISTS, so
     * calling this again on an existing database does nothing.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DeviceInfoDao.createTable(db, ifNotExists);
        FileMemoryInfoDao.createTable(db, ifNotExists);
        KasaModeSettingInfoDao.createTable(db, ifNotExists);
        ModeSettingInfoDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        DeviceInfoDao.dropTable(db, ifExists);
        FileMemoryInfoDao.dropTable(db, ifExists);
        KasaModeSettingInfoDao.dropTable(db, ifExists);
        ModeSettingInfoDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass call adds a DaoConfig to daoConfigMap. DaoSession looks up exactly
        // these four classes, so a DAO added here must also be wired in there.
        super(db, SCHEMA_VERSION);
        registerDaoClass(DeviceInfoDao.class);
        registerDaoClass(FileMemoryInfoDao.class);
        registerDaoClass(KasaModeSettingInfoDao.class);
        registerDaoClass(ModeSettingInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope gives each session its own entity cache. Loading the same key twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Abstract because onUpgrade is left to subclasses; only first-time creation is handled here.
     */
    public static abstract class DbOpenHelper extends DatabaseOpenHelper {
        public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false means a plain CREATE TABLE. That is enough because onCreate runs only when the
            // database file is newly created.
            createAllTables(db, false);
        }
    }
}
