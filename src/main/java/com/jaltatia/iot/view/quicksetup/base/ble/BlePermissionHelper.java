/*
 * Requests the Bluetooth and location runtime permissions under codes 32 and 25, and turns the
 * matching permission result data into a granted or denied callback. The request methods and
 * handlePermissionResult share the same codes and permission arrays, so a request made here is
 * recognised when its result is routed back. Results with any other code are dropped with no
 * callback.
 */
package com.jaltatia.iot.view.quicksetup.base.ble;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

/**
 * BLE 权限处理辅助类
 */
public class BlePermissionHelper {

    /**
     * The same array is passed to the request and used as the expected result count, so the
     * request and the check stay in step.
     */
    private static final String[] bluetoothPermissions = {
            android.Manifest.permission.BLUETOOTH_SCAN,
            android.Manifest.permission.BLUETOOTH_CONNECT
    };

    private static final String[] locationPermissions = {
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * 统一处理权限请求结果
     *
     * @param requestCode  请求码
     * @param permissions  请求的权限列表
     * @param grantResults 授权结果
     * @param callback     回调
     */
    public static void handlePermissionResult(int requestCode,
                                              String[] permissions,
                                              int[] grantResults,
                                              BlePermissionCallback callback) {
        switch (requestCode) {
            case 32: // 蓝牙权限
                handleBluetoothPermissionResult(requestCode, grantResults, callback);
                break;
            case 25: // 位置权限
                handleLocationPermissionResult(requestCode, grantResults, callback);
                break;
            default:
                // 忽略其他请求码
                break;
        }
    }

    private static void handleBluetoothPermissionResult(int requestCode,
                                                        int[] grantResults,
                                                        BlePermissionCallback callback) {
        if (allPermissionsGranted(grantResults, bluetoothPermissions)) {
            callback.onPermissionGranted(requestCode);
        } else {
            callback.onPermissionDenied(requestCode);
        }
    }

    private static void handleLocationPermissionResult(int requestCode,
                                                       int[] grantResults,
                                                       BlePermissionCallback callback) {
        if (allPermissionsGranted(grantResults, locationPermissions)) {
            callback.onPermissionGranted(requestCode);
        } else {
            callback.onPermissionDenied(requestCode);
        }
    }

    /**
     * Fails when fewer results than requested arrive, as when the request is interrupted and an
     * empty array comes back; otherwise every entry must be PERMISSION_GRANTED. Example: for the
     * two Bluetooth permissions, {GRANTED, DENIED} fails on the second entry and {} fails the
     * length check.
     */
    private static boolean allPermissionsGranted(int[] grantResults, String[] permissions) {
        if (grantResults.length < permissions.length) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 辅助方法：请求蓝牙权限
     */
    public static void requestBluetoothPermissions(Activity activity) {
        // Code 32 makes handlePermissionResult route the reply to the Bluetooth branch.
        ActivityCompat.requestPermissions(activity, bluetoothPermissions, 32);
    }

    /**
     * 辅助方法：请求位置权限
     */
    public static void requestLocationPermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, locationPermissions, 25);
    }
}
