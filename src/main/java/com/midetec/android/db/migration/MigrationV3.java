/*
 * Rebuilds the locations_v2 table from the LocalDBLocation model while keeping its rows. The old
 * table is renamed, ORMLite creates a new one, fourteen listed columns are copied across, and the
 * renamed copy is dropped. The version it reports is 3.
 */
package com.midetec.android.db.migration;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.logger.Logger;
import com.j256.ormlite.logger.LoggerFactory;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.midetec.db.android.model.LocalDBLocation;

import java.sql.SQLException;

public class MigrationV3 implements Migration {
  protected static Logger logger = LoggerFactory.getLogger(MigrationV3.class);

  @Override
  public Integer getVersion() {
    return 3;
  }

  @Override
  public void runMigration(SQLiteDatabase db, ConnectionSource connectionSource) {
    // Renaming first frees the locations_v2 name, so the INSERT below fills the newly created
    // table rather than the old one.
    try {
      //rename existing table
      db.execSQL("ALTER TABLE locations_v2 RENAME TO locations_v2_temp");
      // create a new table
      TableUtils.createTableIfNotExists(connectionSource, LocalDBLocation.class);
      // Columns pair by position in the two lists. A new-table column not listed here gets its
      // default, and an old column not listed is lost when the temp table is dropped.
      String sql = "INSERT INTO locations_v2 ("
          + "id,"
          + "accountId,"
          + "locationIndex,"
          + "alias,"
          + "timezoneId,"
          + "latitude,"
          + "longitude,"
          + "awayHomeStatus,"
          + "awayHomeStatusUpdatedOn,"
          + "awayHomeStatusSource,"
          + "awaySettings,"
          + "homeSettings,"
          + "createdOn,"
          + "updatedOn )"
          + " SELECT "
          + "id,"
          + "accountId,"
          + "locationIndex,"
          + "alias,"
          + "timezoneId,"
          + "latitude,"
          + "longitude,"
          + "awayHomeStatus,"
          + "awayHomeStatusUpdatedOn,"
          + "awayHomeStatusSource,"
          + "awaySettings,"
          + "homeSettings,"
          + "createdOn,"
          + "updatedOn "
          + "FROM locations_v2_temp";
      db.execSQL(sql);
      //drop existing 'locations_v2_temp' table
      db.execSQL("DROP TABLE locations_v2_temp");
    } catch (SQLException e) {
      // Only the java.sql.SQLException declared by TableUtils is caught here; it is logged and not
      // rethrown, so runMigration returns normally. Failures inside execSQL are Android runtime
      // exceptions and pass through.
      logger.error("Failed to migrate location", e.getMessage());
    }
  }
}
