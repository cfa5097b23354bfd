/*
 * Handles the primary button of the white lamp first-use dialog. It looks up the device's night
 * vision repository, toggles the white lamp, and forwards each emitted value and error to the
 * dialog's emitter. It dismisses the dialog right away, without waiting for the toggle to finish.
 */
package com.jaltatia.iot.Utils.iot;

import android.view.View;

import io.reactivex.ObservableEmitter;

import com.jaltatia.iot.Utils.TPLongThreeMaterialDialog;
import com.jaltatia.libtapocameraapi.repo.NightVisionRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

class ConfirmNightVisionClickListener implements TPLongThreeMaterialDialog.ButtonClickListener {
    final String deviceIdMD5;
    final ObservableEmitter payload;
    final TPLongThreeMaterialDialog dialog;

    ConfirmNightVisionClickListener(String deviceIdMD5, ObservableEmitter payload, TPLongThreeMaterialDialog dialog) {
        this.deviceIdMD5 = deviceIdMD5;
        this.payload = payload;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NightVisionRepository repository = RepositoryLookup.forCameraDeviceId(deviceIdMD5, NightVisionRepository.class);
        repository.toggleWhiteLamp()
                .subscribe(value -> payload.onNext(value), error -> payload.onError((Throwable) error));
        this.dialog.dismiss();
    }
}
