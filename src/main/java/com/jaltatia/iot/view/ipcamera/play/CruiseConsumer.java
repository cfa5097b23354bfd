/*
 * Handles the boolean from the patrol check started by onPatrolClick and takes the first outcome
 * that applies: the patrol-mode dialog, a calibrating snackbar, a cruising snackbar, or else
 * toggling the lens mask. It reaches the fragment's view models through the fragment's static
 * accessors.
 */
package com.jaltatia.iot.view.ipcamera.play;

import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.kasa_android.R;

import app.functional.ThrowingConsumer;
import app.util5.LiveDataUtils;

class CruiseConsumer implements ThrowingConsumer {

    final VideoControlPanelFragment fragment;

    CruiseConsumer(VideoControlPanelFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(Boolean isCruising) {
        // A true result is ignored while the lens mask is on, so the checks fall through and the
        // mask can still be toggled off.
        if (isCruising && !LiveDataUtils.isTrue(VideoControlPanelFragment.lensMaskViewModelOf(fragment).lensMaskEnabled)) {
            VideoControlPanelFragment.showPatrolModeDialog(fragment);
        } else if (VideoControlPanelFragment.cloudTerraceViewModelOf(fragment).isCalibrating()) {
            TSnackbar.make(fragment.requireActivity(), R.string.cloud_terrace_correcting_hint, -1).show();
        } else if (VideoControlPanelFragment.cloudTerraceViewModelOf(fragment).isInCruiseStatus()) {
            TSnackbar.make(fragment.requireActivity(), R.string.cloud_terrace_control_cruising, -1).show();
        } else {
            VideoControlPanelFragment.lensMaskViewModelOf(fragment).toggleLensMask();
        }
    }

    @Override
    public void accept(Object o) {
        onResult((Boolean) o);
    }
}
