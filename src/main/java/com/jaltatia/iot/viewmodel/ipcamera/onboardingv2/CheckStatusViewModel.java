/*
 * Filters Wi-Fi scan results down to camera or hub setup networks and publishes how many distinct
 * ones were found. filterUniqueNetworks first keeps results whose SSID matches either pattern. It
 * then drops any later result that repeats an SSID already kept, preserving first-seen order, and
 * writes the final size into foundCount for data binding.
 */
package com.jaltatia.iot.viewmodel.ipcamera.onboardingv2;

import android.app.Application;
import android.net.wifi.ScanResult;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;

import java.util.ArrayList;
import java.util.List;

public class CheckStatusViewModel extends OnBoardingFragmentViewModel {
    public final ObservableInt foundCount = new ObservableInt(0);

    public CheckStatusViewModel(@NonNull Application application) {
        super(application);
    }

    public static boolean isCameraSsid(String ssid) {
        // The whole SSID must match, with exactly four hex digits after the prefix: Tapo_Cam_1a2B
        // passes, while Tapo_Cam_12 and Tapo_Cam_12345 fail.
        return !TextUtils.isEmpty(ssid) && ssid.matches("Tapo_Cam_[A-Fa-f0-9]{4}");
    }

    public static boolean isHubSsid(String ssid) {
        return !TextUtils.isEmpty(ssid) && ssid.matches("Tapo_Hub_[A-Fa-f0-9]{4}");
    }

    /**
     * A null or empty list, or one with no matching results, returns an empty list and sets
     * foundCount to 0. Null elements are skipped.
     */
    public List filterUniqueNetworks(List networkList) {
        List<ScanResult> sortedNetworkList = new ArrayList();
        if (networkList != null && networkList.size() > 0) {
            for (int i = 0; i < networkList.size(); ++i) {
                ScanResult scanResult = (ScanResult) networkList.get(i);
                if (scanResult != null && (isCameraSsid(scanResult.SSID) || isHubSsid(scanResult.SSID)))
                    sortedNetworkList.add(scanResult);
            }
        }

        List<ScanResult> filterList = new ArrayList();
        List<String> filterSsidList = new ArrayList();
        if (sortedNetworkList.size() > 0) {
            for (int i = 0; i < sortedNetworkList.size(); i++) {
                // This is a linear search by SSID, so the first result seen for each name is kept
                // whatever its other fields hold.
                if (!filterSsidList.contains(sortedNetworkList.get(i).SSID)) {
                    filterSsidList.add(sortedNetworkList.get(i).SSID);
                    filterList.add(sortedNetworkList.get(i));
                }
            }
        }
        foundCount.set(filterList.size());
        return filterList;
    }
}
