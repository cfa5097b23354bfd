/*
 * Deletes one feature's version row for a single instance from the player versions table and wraps
 * SQL failures in DatabaseIOException.
 */
package player.database;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.exoplayer2.database.DatabaseIOException;
import com.google.android.exoplayer2.util.Util;

public abstract class PlayerVersionTable {

    public static void deleteVersion(SQLiteDatabase writableDatabase, int feature, String instanceUid) throws DatabaseIOException {

        try {

            // A missing table has no row to delete, so the method returns without error.
            if(!Util.tableExists(writableDatabase,"ExoPlayerVersions")) return;

            String   whereClause = "feature = ? AND instance_uid = ?";
            String[] whereArgs   = buildSelectionArgs(feature, instanceUid);

            writableDatabase.delete("ExoPlayerVersions", whereClause, whereArgs);

        } catch (SQLException e) {
            throw new DatabaseIOException(e);
        }
    }

    /**
     * The argument order matches the two placeholders, so feature 3 becomes the text "3" followed
     * by the uid.
     */
    private static String[] buildSelectionArgs(int feature, String instanceUid) {
        return new String[] {Integer.toString(feature), instanceUid};
    }
}
