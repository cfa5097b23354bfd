/*
 * Handles the boolean emitted by checkPatrolSupported for the cloud terrace button. True opens the
 * patrol-mode dialog; false posts the message naming VideoPlay.CloudTerraceControlFragment.
 */
package com.jaltatia.iot.view.ipcamera.play;

import app.functional.ThrowingConsumer;

class CloudTerraceConsumer implements ThrowingConsumer {

    final VideoControlPanelFragment fragment;

    CloudTerraceConsumer(VideoControlPanelFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(Boolean isCruising) {
        if (isCruising) {
            VideoControlPanelFragment.showPatrolModeDialog(fragment);
        } else {
            VideoControlPanelFragment.videoPlayViewModelOf(fragment).postMessage("VideoPlay.CloudTerraceControlFragment");
        }
    }

    @Override
    public void accept(Object o) {
        onResult((Boolean) o);
    }
}
