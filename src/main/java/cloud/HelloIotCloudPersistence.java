package cloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Keeps what the hello call to the IoT cloud needs across restarts in one private
 * SharedPreferences file: the terminal id the cloud handed out and a unique id made on first use.
 */
public class HelloIotCloudPersistence {

    private static final String PREF_NAME = "hello_iot_cloud_persistence";
    private static final String KEY_TERMINAL_ID = "terminal_id";
    private static final String KEY_UNIQUE_ID = "unique_id";

    private static HelloIotCloudPersistence instance;

    private final SharedPreferences prefs;

    private HelloIotCloudPersistence(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized HelloIotCloudPersistence getInstance(Context context) {
        if (instance == null) {
            instance = new HelloIotCloudPersistence(context);
        }
        return instance;
    }

    /**
     * A random UUID, written on the first call and the same until app data is cleared.
     */
    public synchronized String getUniqueId() {
        String uniqueId = prefs.getString(KEY_UNIQUE_ID, null);
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UNIQUE_ID, uniqueId).commit();
        }
        return uniqueId;
    }

    /**
     * "" until saveTerminalId has stored one.
     */
    public String terminalId() {
        return prefs.getString(KEY_TERMINAL_ID, "");
    }

    public void saveTerminalId(String terminalId) {
        prefs.edit().putString(KEY_TERMINAL_ID, terminalId).apply();
    }
}
