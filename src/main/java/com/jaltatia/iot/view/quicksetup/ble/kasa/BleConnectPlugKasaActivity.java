package com.jaltatia.iot.view.quicksetup.ble.kasa;

import android.content.Context;
import android.content.Intent;

import com.jaltatia.libbaseui.base.core.BaseActivity;

/**
 * Classic-style screen that connects to the device over Bluetooth after the BLE guide pages. It is
 * opened with the device model and the time the set-up flow started.
 */
public class BleConnectPlugKasaActivity extends BaseActivity {

    public static void start(Context context, String deviceModel, long startTime) {
        Intent intent = new Intent(context, BleConnectPlugKasaActivity.class);
        intent.putExtra("device_model", deviceModel);
        intent.putExtra("start_time", startTime);
        context.startActivity(intent);
    }
}
