package databaseinit;

import android.content.Context;

import app.db.greendao.DaoMaster;
import app.db.greendao.DaoSession;

import org.greenrobot.greendao.database.Database;

/** Opens the media database (the libtpmediaother.database entities) and starts its greenDAO session. */
public class DatabaseFactory {

    private static final String DATABASE_NAME = "tpmediaother.db";

    public static DaoSession createSession(Context context) {
        DaoMaster.DbOpenHelper helper = new DaoMaster.DbOpenHelper(context, DATABASE_NAME, null) {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                // Tables that an older schema lacks are added; stored rows are kept.
                DaoMaster.createAllTables(db, true);
            }
        };
        return new DaoMaster(helper.getWritableDb()).newSession();
    }
}
