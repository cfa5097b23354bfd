/*
 * Keeps one AndroidDatabaseManager per database in a static concurrent map and returns it to
 * callers. A lookup uses the configured read-write connection location as the key. On a miss, the
 * manager is obtained from OpenHelperManager under a lock and stored under its own database name.
 * Its writable database is opened before it is returned.
 */
package app.device.sync;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.midetec.android.db.AndroidDatabaseManager;
import com.midetec.iot.config.Configuration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DatabaseFactory {

    private static volatile Map managers = new ConcurrentHashMap<>();
    private static final Object LOCK = new Object();

    public static AndroidDatabaseManager getDatabaseManager(Context context) {
        AndroidDatabaseManager manager = (AndroidDatabaseManager) managers.get(Configuration.getConfig().getDatabase().getReadWriteConnection().getLocation());
        if (manager == null) {
            synchronized (LOCK) {
                manager = OpenHelperManager.getHelper(context, AndroidDatabaseManager.class);
                managers.put(manager.getDatabaseName(), manager);
                manager.getWritableDatabase();
            }
        }
        return manager;

    }
}
