/*
 * Handles the cancel button of the white lamp first-use dialog. It emits false on the shared
 * emitter and then dismisses the dialog, leaving the lamp untouched.
 */
package com.jaltatia.iot.Utils.iot;

import android.view.View;

import io.reactivex.ObservableEmitter;

import com.jaltatia.iot.Utils.TPLongThreeMaterialDialog;

class DismissClickListener implements TPLongThreeMaterialDialog.ButtonClickListener {
    final ObservableEmitter payload;
    final TPLongThreeMaterialDialog dialog;

    DismissClickListener(ObservableEmitter payload, TPLongThreeMaterialDialog dialog) {
        this.payload = payload;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        payload.onNext(false);
        this.dialog.dismiss();
    }
}
