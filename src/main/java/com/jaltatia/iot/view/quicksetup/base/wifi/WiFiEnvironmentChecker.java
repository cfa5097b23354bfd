package com.jaltatia.iot.view.quicksetup.base.wifi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * WiFi 环境检查工具类
 */
public class WiFiEnvironmentChecker {

    /**
     * 检查 WiFi 是否完全就绪
     *
     * @param activity Activity 上下文
     * @return true=就绪, false=未就绪
     */
    public static boolean isWifiReady(Activity activity) {
        // All four checks must pass, and each one returns false for a null activity. Evaluation
        // stops at the first check that fails.
        return isWifiEnabled(activity)
                && isLocationServiceReady(activity)
                && hasLocationPermissions(activity)
                && hasNearbyWifiPermission(activity);
    }

    /**
     * 检查定位服务是否已开启
     *
     * @param activity Activity 上下文
     * @return true=已开启, false=未开启
     */
    private static boolean isLocationEnabled(Activity activity) {
        if (activity == null) return false;
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) return false;
        // Either the GPS or the network provider being enabled counts as location being on.
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsEnabled || networkEnabled;
    }

    /**
     * 检查位置权限
     */
    public static boolean hasLocationPermissions(Activity activity) {
        if (activity == null) return false;
        // Both coarse and fine location must be granted; coarse alone returns false.
        return ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查 NEARBY_WIFI_DEVICES 权限（仅 API 33+）
     *
     * @param activity Activity 上下文
     * @return true=已授权（API < 33 时始终返回 true），false=未授权
     */
    public static boolean hasNearbyWifiPermission(Activity activity) {
        if (activity == null) {
            return false;
        }

        // The NEARBY_WIFI_DEVICES permission exists only from API 33 on, so older versions skip
        // the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {  // API 33+
            return ContextCompat.checkSelfPermission(activity,
                    android.Manifest.permission.NEARBY_WIFI_DEVICES)
                    == PackageManager.PERMISSION_GRANTED;
        }

        return true;  // API < 33 不需要此权限
    }

    /**
     * 检查位置服务是否就绪
     *
     * @param activity Activity 上下文
     * @return true=就绪, false=未就绪
     */
    public static boolean isLocationServiceReady(Activity activity) {
        if (activity == null) return false;
        return isLocationEnabled(activity);
    }

    /**
     * 检查 WiFi 是否已开启
     *
     * @param activity Activity 上下文
     * @return true=已开启, false=未开启
     */
    public static boolean isWifiEnabled(Activity activity) {
        if (activity == null) return false;
        // The application context is used to obtain the Wi-Fi service rather than the activity
        // itself.
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) return false;
        return wifiManager.isWifiEnabled();
    }

    /**
     * 引导用户开启 WiFi
     *
     * Android 10 (API 29) 以下：直接调用 WifiManager.setWifiEnabled(true) 开启
     * Android 10+：跳转系统 WiFi 控制面板
     *
     * @param activity Activity 上下文
     */
    public static void enableWifi(Activity activity) {
        if (activity == null) return;
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) return;
        // Already on: nothing is launched or changed, so callers can call this repeatedly.
        if (wifiManager.isWifiEnabled()) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+: 跳转系统面板
            Intent panelIntent = new Intent(Settings.Panel.ACTION_WIFI);
            // The result comes back to onActivityResult with request code 0. The panel only lets
            // the user toggle Wi-Fi, so callers must re-check isWifiEnabled afterwards.
            activity.startActivityForResult(panelIntent, 0);
        } else {
            // Android 10 以下: 直接开启 WiFi
            wifiManager.setWifiEnabled(true);
        }
    }
}
