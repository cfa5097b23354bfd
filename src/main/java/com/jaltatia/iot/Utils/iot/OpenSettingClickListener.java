/*
 * Handles the settings button of the white lamp first-use dialog. It opens
 * WhiteLampDurationConfigActivity for the device, passing its id under device_id_md5. It then
 * emits false on the shared emitter, since the lamp was not toggled, and dismisses the dialog.
 */
package com.jaltatia.iot.Utils.iot;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.reactivex.ObservableEmitter;

import com.jaltatia.iot.Utils.TPLongThreeMaterialDialog;
import com.jaltatia.iot.view.ipcamera.setting.WhiteLampDurationConfigActivity;

class OpenSettingClickListener implements TPLongThreeMaterialDialog.ButtonClickListener {
    final Activity activity;
    final String deviceIdMD5;
    final ObservableEmitter payload;
    final TPLongThreeMaterialDialog dialog;

    OpenSettingClickListener(Activity activity, String deviceIdMD5, ObservableEmitter payload, TPLongThreeMaterialDialog dialog) {
        this.activity = activity;
        this.deviceIdMD5 = deviceIdMD5;
        this.payload = payload;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, WhiteLampDurationConfigActivity.class);
        intent.putExtra("device_id_md5", this.deviceIdMD5);
        this.activity.startActivity(intent);
        // The activity is started before the emission, so subscribers react after the settings
        // screen has already been requested.
        this.payload.onNext(false);
        this.dialog.dismiss();
    }
}
