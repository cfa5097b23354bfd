/*
 * Keeps saved Wi-Fi entries as one JSON list in SP under a key from AppPreferences; each write
 * reads the whole list, changes it and stores it back. Saves insert at the front after dropping
 * entries with the same SSID, so the list runs newest first and holds at most one entry per SSID,
 * and password lookup returns the first match.
 */
package app.util5;

import android.text.TextUtils;

import app.common2.AppPreferences;
import app.support.GsonUtils;

import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.WirelessInfoParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WirelessStorage {
  private static String getStorageKey() {
    return AppPreferences.getConnectedApListKey();
  }


  public static List<WirelessInfoParams> getSavedWirelessList() {
    // A missing key yields "", and a parse error or null result both become an empty list, so
    // callers never receive null.
    String scanWiFiInfo = SP.getInstance().getString(getStorageKey(), "");
    List<WirelessInfoParams> listWiFiInfo;
    try {
      listWiFiInfo = GsonUtils.fromJsonList(scanWiFiInfo, WirelessInfoParams.class);
    } catch (Exception ex) {
      listWiFiInfo = new ArrayList<>();
    }

    if (listWiFiInfo == null) {
      listWiFiInfo = new ArrayList<>();
    }
    return listWiFiInfo;
  }

  public static String getSavedPassword(String ssid) {
    // A null or empty SSID returns null without reading storage.
    if (TextUtils.isEmpty(ssid)) return null;

    List<WirelessInfoParams> wirelessList = getSavedWirelessList();
    if (!wirelessList.isEmpty()) {
      for (WirelessInfoParams wirelessInfoParams : wirelessList) {
        if (TextUtils.equals(wirelessInfoParams.getSsid(), ssid)) {
          return wirelessInfoParams.getPassword();
        }
      }
    }
    return null;
  }

  public static void removeWirelessInfo(WirelessInfoParams wirelessInfoParams) {
    List<WirelessInfoParams> wirelessList = getSavedWirelessList();
    if (!wirelessList.isEmpty()) {
      for (Iterator<WirelessInfoParams> iter = wirelessList.iterator(); iter.hasNext(); ) {
        WirelessInfoParams param = iter.next();
        // Only the first entry with a matching SSID is removed.
        if (TextUtils.equals(param.getSsid(), wirelessInfoParams.getSsid())) {
          iter.remove();
          break;
        }
      }
    }
    // The list is written back even when nothing matched.
    String json = GsonUtils.toJson2(wirelessList);
    SP.getInstance().putString(WirelessStorage.getStorageKey(), json);
  }

  public static void saveWirelessInfo(WirelessInfoParams param) {
    List<WirelessInfoParams> wirelessList = getSavedWirelessList();
    if (!wirelessList.isEmpty()) {
      for (Iterator<WirelessInfoParams> iter = wirelessList.iterator(); iter.hasNext(); ) {
        WirelessInfoParams wirelessInfoParams = iter.next();
        // Every entry with the same SSID is removed, not only the first.
        if (TextUtils.equals(wirelessInfoParams.getSsid(), param.getSsid())) {
          iter.remove();
        }
      }
    }
    // Saving "Home" twice leaves a single "Home" entry at index 0 carrying the newer password.
    wirelessList.add(0, param);
    String json = GsonUtils.toJson2(wirelessList);
    SP.getInstance().putString(WirelessStorage.getStorageKey(), json);
  }
}
