/*
 * Contract between the siren screen and its implementer: it exposes siren config and tone lists as
 * LiveData, builds set-siren commands as Observables, and reports schedule updates through success
 * and failure callbacks.
 */
package com.jaltatia.iot.devices.dorvidor.view.siren;

import androidx.lifecycle.LiveData;

import com.jaltatia.libtapocameranetwork.model.dorvidor.SetSirenStatusResult;
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenConfig;
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenTypeList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import io.reactivex.Observable;

public interface SirenView {

    void updateSirenSchedule(int id, Function0<Unit> onSuccess, Function0<Unit> onFailure);

    void refreshSirenState();

    void dismissDialog();

    LiveData<SirenTypeList> getSirenVolumeData();

    void setSirenVolume(String volume);

    /**
     * Takes volume and tone together, unlike setSirenVolume and setSirenTone, which each take one
     * value and return nothing.
     */
    Observable<SetSirenStatusResult> createSirenCommand(String volume, String tone);

    boolean isSirenEnabled();

    void setSirenTone(String tone);

    void hideLoading();

    LiveData<SirenConfig> getSirenStatusData();

    void showToast(String msg);

}
