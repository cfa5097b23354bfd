/*
 * Receives the outcome of a permission request, tagged with its request code.
 */
package com.jaltatia.iot.view.quicksetup.base.ble;

/**
 * BLE 权限请求回调接口
 */
public interface BlePermissionCallback {
    void onPermissionGranted(int requestCode);

    void onPermissionDenied(int requestCode);
}
