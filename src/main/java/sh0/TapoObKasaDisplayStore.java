/*
 * Persists lists of device ids under the fixed name tapo_ob_kasa_device_displayed, keyed by a
 * caller-given id, through Repo, and records single ids through PrefsStore.
 */
package sh0;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.logging2.AppLog;
import prefs.PrefsStore;
import support.Repo;

/***  管理 onboarding 完在设备页需要显示的设备*/
public class TapoObKasaDisplayStore {

    public static void markDeviceDisplayed(String deviceId) {
        PrefsStore.putString(deviceId,
            "tapo_ob_kasa_device_displayed", "tapo_ob_kasa_device_displayed"
        );
    }

    public static List<String> restoreDisplayedDevices(String accountId) {
        List<String> deviceIdLists = new ArrayList<>();
        // Any failure while loading is logged at verbose level and the empty list is returned
        // instead of an exception.
        try {
            deviceIdLists = Repo.loadList(
                accountId,
                "tapo_ob_kasa_device_displayed", "tapo_ob_kasa_device_displayed", String.class
            );
        } catch (Exception e) {
            AppLog.logVerboseTagged("restoreDisplayedTapoOBKasaDevice deviceIdLists ", Log.getStackTraceString(e));
        }
        return deviceIdLists;
    }

    public static void saveDisplayedDevices(String deviceId, List<String> deviceIdLists) {
        // A null list writes nothing and keeps what is stored; an empty list is saved.
        if (deviceIdLists != null) {
            Repo.saveList(deviceId,
                deviceIdLists,
                "tapo_ob_kasa_device_displayed", "tapo_ob_kasa_device_displayed"
            );
        }
    }

}
