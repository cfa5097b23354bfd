package com.midetec.android.db.migration;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

import java.util.Arrays;
import java.util.List;

/**
 * Brings an older database up to date by running, in version order, every migration step above its version.
 */
public class AndroidDBMigrationUtils {

    private static final List<Migration> MIGRATIONS = Arrays.<Migration>asList(new MigrationV2(), new MigrationV3());

    public static void upgradeDB(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion) {
        for (Migration migration : MIGRATIONS) {
            if (migration.getVersion() > oldVersion) {
                migration.runMigration(db, connectionSource);
            }
        }
    }
}
