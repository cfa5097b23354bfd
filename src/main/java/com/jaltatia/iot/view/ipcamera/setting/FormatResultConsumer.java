/*
 * Handles the Boolean from the storage screen's format request. If a diagnosis is running, it
 * shows the diagnosis dialog. Otherwise it starts format polling and opens the progress dialog,
 * reaching the activity through its package-level static helpers.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import com.jaltatia.iot.Utils.iot.CameraDialogHelper;

import app.functional.ThrowingConsumer;

class FormatResultConsumer implements ThrowingConsumer
{
    FormatResultConsumer(StoreManageActivity owner) {
        this.owner = owner;
    }

    public void onFormatConfirmed(Boolean diagnoseRunning) {
        if (diagnoseRunning) {
            CameraDialogHelper.showDiagnoseDialog(owner, StoreManageActivity.getViewModel(owner).getDiagnoseInfo());
        } else {
            StoreManageActivity.getViewModel(owner).startFormatPolling();
            StoreManageActivity.showProgress(owner);
        }
    }

    @Override
    public void accept(Object result) {
        onFormatConfirmed((Boolean)result);
    }

    final StoreManageActivity owner;
}
