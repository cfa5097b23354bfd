/*
 * A schema step: a version number plus changes applied through SQLite or ORMLite.
 */
package com.midetec.android.db.migration;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

public interface Migration {
    Integer getVersion();
    void runMigration(SQLiteDatabase db, ConnectionSource connectionSource);
}
