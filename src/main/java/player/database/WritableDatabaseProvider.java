/*
 * Gives callers a writable SQLite database through a single method.
 */
package player.database;

import android.database.sqlite.SQLiteDatabase;

public interface WritableDatabaseProvider {
    SQLiteDatabase getWritableDatabase();
}
