/*
 * Decides whether the device is ready for BLE work from three checks: whether the Bluetooth
 * adapter is on, which runtime permissions are granted, and whether a location provider is on.
 * Which checks count depends on BleUtils.needsBluetoothPermissions(). When it returns true, only
 * the BLUETOOTH_SCAN and BLUETOOTH_CONNECT grants and the adapter matter. Otherwise the adapter, a
 * location provider and both location grants must all hold. Every method is static and keeps no
 * state, and requestEnableBluetooth shows the system prompt, whose result returns to the calling
 * activity.
 */
package com.jaltatia.iot.view.quicksetup.base.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import cloud.BleUtils;

/**
 * BLE 环境检查工具类
 *
 * 检查蓝牙是否开启、蓝牙及位置权限是否已授予，并提供请求开启蓝牙的方法。
 */
public class BleEnvironmentChecker {

    /**
     * Request code under which the system enable-Bluetooth prompt reports back to the activity's
     * onActivityResult.
     */
    public static int REQUEST_ENABLE_BLUETOOTH_CODE = 257;

    /**
     * 获取设备蓝牙适配器
     */
    private static BluetoothAdapter getBluetoothAdapter(Context context) {
        // A null context or a missing Bluetooth service both give null, and getAdapter itself
        // returns null on hardware without Bluetooth, so callers must treat null as not available.
        if (context == null) return null;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : null;
    }

    /**
     * 检查BLE是否完全就绪
     */
    public static boolean isBleReady(Activity activity) {
        if (BleUtils.needsBluetoothPermissions()) {
            return hasBluetoothPermissions(activity) && isBluetoothEnabled(activity);
        } else {
            // Evaluation stops at the first false, so the location service is only queried once
            // the adapter is on.
            return isBluetoothEnabled(activity) && isLocationReady(activity) && hasLocationPermissions(activity);
        }
    }

    public static boolean isLocationReady(Activity activity) {
        if (activity == null) return false;
        return isLocationEnabled(activity);
    }

    /**
     * 检查蓝牙开关是否开启
     */
    public static boolean isBluetoothEnabled(Activity activity) {
        BluetoothAdapter adapter = getBluetoothAdapter(activity);
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 检查蓝牙权限（不需要时直接返回 true）
     */
    public static boolean hasBluetoothPermissions(Activity activity) {
        if (BleUtils.needsBluetoothPermissions()) {
            // Both grants are required; holding only one of the pair still reports false.
            return ContextCompat.checkSelfPermission(activity, android.Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * 检查蓝牙是否就绪
     */
    public static boolean isBluetoothReady(Activity activity) {
        // Unlike isBleReady, location is never consulted here; when the permissions are not needed
        // this reduces to the adapter check alone.
        if (!hasBluetoothPermissions(activity)) {
            return false;
        }
        return isBluetoothEnabled(activity);
    }

    private static boolean isLocationEnabled(Activity activity) {
        if (activity == null) return false;
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) return false;
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider being on counts as enabled, so a network-only location mode passes.
        return gpsEnabled || networkEnabled;
    }

    /**
     * 检查位置权限
     */
    public static boolean hasLocationPermissions(Activity activity) {
        if (activity == null) return false;
        return ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean requestEnableBluetooth(Activity activity) {
        if (BleUtils.needsBluetoothPermissions()) {
            // Only BLUETOOTH_CONNECT is checked here; returning false without launching lets the
            // caller request the permission first. A true result means the prompt was shown, not
            // that Bluetooth is now on.
            if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(enableIntent, REQUEST_ENABLE_BLUETOOTH_CODE);
        return true;
    }
}
