/*
 * Keeps per-camera flags recording whether two SD card dialogs have been shown. They live in the
 * private preferences file camera_common_feature_persistence, under a prefix plus the cloud device
 * ID, and keys never written read as false.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class CameraPrefs {

    private static final String SHOW_SD_CARD_ILLEGAL_DIALOG = "SD_CARD_ILLEGAL_DIALOG_SHOWN_";

    private static final String SHOW_SD_CARD_DILATANT_SUSPECT_DIALOG = "SD_CARD_DILATANT_SUSPECT_DIALOG_SHOWN_";

    private static CameraPrefs instance;

    /**
     * Static and assigned only by the constructor, so it is set on the first getInstance call. It
     * holds the application context's preferences, not the caller's.
     */
    private static SharedPreferences prefs;

    private CameraPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(
                "camera_common_feature_persistence", Context.MODE_PRIVATE);
    }

    /**
     * Created on the first call; later calls ignore the context argument.
     */
    public static CameraPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new CameraPrefs(context);
        }
        return instance;
    }

    /**
     * A null ID is concatenated as the text "null", so all null IDs share one key.
     */
    public boolean isSdCardIllegalDialogShown(String cloudDeviceId) {
        return getFlag(SHOW_SD_CARD_ILLEGAL_DIALOG + cloudDeviceId);
    }

    public boolean getFlag(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean isSdCardDilatantSuspectDialogShown(String cloudDeviceId) {
        return getFlag(SHOW_SD_CARD_DILATANT_SUSPECT_DIALOG + cloudDeviceId);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background. The
     * parameter is the value stored, whatever the key.
     */
    public void putFlag(String key, boolean isLogin) {
        prefs.edit().putBoolean(key, isLogin).apply();
    }

    public void setSdCardIllegalDialogShown(String cloudDeviceId, boolean shown) {
        putFlag(SHOW_SD_CARD_ILLEGAL_DIALOG + cloudDeviceId, shown);
    }

    public void setSdCardDilatantSuspectDialogShown(String cloudDeviceId, boolean shown) {
        putFlag(SHOW_SD_CARD_DILATANT_SUSPECT_DIALOG + cloudDeviceId, shown);
    }
}
