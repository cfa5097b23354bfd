/*
 * Reads and sets a camera light's night mode as either automatic or day. The result is kept both
 * in autoNightMode and in a Boolean LiveData. Both requests subscribe on IO and update state in
 * doOnNext with postValue, which hands the value to the main thread for observers. Each request
 * then emits true in place of the response.
 */
package com.jaltatia.libtapocameraapi.repo;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.Light;
import com.jaltatia.libtapocameranetwork.model.NightMode;
import com.jaltatia.libtapocameranetwork.model.Response;

import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

public class SmartLightRepository extends CameraRepository {
    private boolean autoNightMode = false;
    private final MutableLiveData nightModeLiveData = new MutableLiveData();

    public SmartLightRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
    }

    private void applyNightModeResponse(Response response) {
        boolean isAuto;
        // Any mode other than NightMode.AUTO counts as not automatic, not only DAY.
        if (NightMode.AUTO == ((Light) response.getResult()).getNightMode()) {
            isAuto = true;
        } else {
            isAuto = false;
        }
        this.autoNightMode = isAuto;
        this.nightModeLiveData.postValue(Boolean.valueOf(isAuto));
    }

    private void applyNightMode(boolean isAuto, Response response) {
        this.autoNightMode = isAuto;
        this.nightModeLiveData.postValue(Boolean.valueOf(isAuto));
    }

    public MutableLiveData getNightModeLiveData() {
        return this.nightModeLiveData;
    }

    public Observable queryNightMode() {
        return resolveClient().getLight().doOnNext(new ThrowingConsumer<Response>() {
            public void accept(Response response) {
                applyNightModeResponse(response);
            }
        }).map(new ThrowingFunction<Response, Object>() {
            // Emits true for each response; request errors reach the subscriber unchanged.
            public Object apply(Response response) {
                return true;
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable setNightMode(final boolean isAuto) {
        // false maps to NightMode.DAY. State changes only after a response arrives, so an error
        // leaves the last value in place.
        return resolveClient().setNightMode(isAuto ? NightMode.AUTO : NightMode.DAY).doOnNext(new ThrowingConsumer<Response>() {
            public void accept(Response response) {
                applyNightMode(isAuto, response);
            }
        }).map(new ThrowingFunction<Response, Object>() {
            public Object apply(Response response) {
                return true;
            }
        }).subscribeOn(Schedulers.io());
    }
}
