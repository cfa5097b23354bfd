/*
 * Version-2 step that adds manufacturer and isParent columns to the devices table with plain ALTER
 * statements.
 */
package com.midetec.android.db.migration;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

public class MigrationV2 implements Migration {

  @Override
  public Integer getVersion() {
    return 2;
  }

  @Override
  public void runMigration(SQLiteDatabase db, ConnectionSource connectionSource) {
    //add columns to existing table
    db.execSQL("ALTER TABLE devices ADD manufacturer string");
    // If the first ALTER throws, this one never runs.
    db.execSQL("ALTER TABLE devices ADD isParent boolean");
  }
}
