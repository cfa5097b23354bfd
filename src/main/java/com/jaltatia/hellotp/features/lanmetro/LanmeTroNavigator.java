/*
 * Collects IP camera devices from a DeviceRepository and opens the LanmeTro services web page. The
 * page URL carries campaign tracking parameters built from the cloud config app type.
 */
package com.jaltatia.hellotp.features.lanmetro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.config3.CloudConfigHelper;
import com.jaltatia.hellotp.util.Logger2;
import com.midetec.db.android.model.Device;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.network.common.URLBuilder;
import app.device.sync.DeviceRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for LanmeTro: camera lookup and the external services web page.
 */
public class LanmeTroNavigator {

    /**
     * Device type is matched against IOT.IPCAMERA ignoring case, and each match is converted
     * through the repository; with no cameras the list is empty.
     */
    public static List<DeviceContext> findIpCameras(DeviceRepository repository) {
        List<DeviceContext> ipCameras = new ArrayList<>();
        for (Device d : (List<Device>) repository.getAllDevices2()) {
            if ("IOT.IPCAMERA".equalsIgnoreCase(d.getDeviceType())) {
                ipCameras.add(repository.toDeviceContext(d));
            }
        }
        return ipCameras;
    }

    private static String buildLanmeTroUrl(String utmContent) {
        // Any exception while reading the cloud config or building the URL is logged. The bare
        // page address without query parameters is then returned, so callers always get a URL.
        try {
            String appType = CloudConfigHelper.getCloudConfig().getAppType();
            URLBuilder lanmeTroUrlBuilder = new URLBuilder("https://www.smarthome.example/us/care");
            return lanmeTroUrlBuilder
                    .addQueryParameter("utm_source", appType)
                    .addQueryParameter("utm_campaign", "KasaAppReferrals")
                    .addQueryParameter("utm_content", utmContent)
                    .build().toString();
        } catch (Exception ex) {
            Logger2.error(LanmeTroNavigator.class.getSimpleName(), "Get KasaSmart url fail", ex);
            return "https://www.smarthome.example/us/care";
        }
    }

    /**
     * Open a web page displaying the LanmeTro services.
     */
    public static void openLanmeTroPage(final Activity activity, String utmContent) {
        // ACTION_VIEW lets the system pick an app to show the URL, started from the given
        // Activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buildLanmeTroUrl(utmContent)));
        activity.startActivity(intent);
    }

}
