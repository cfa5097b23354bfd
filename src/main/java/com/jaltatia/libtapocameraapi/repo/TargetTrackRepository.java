/*
 * Reads and toggles a camera's target-tracking switch, and mirrors it in trackEnabledLiveData as a
 * Boolean. Both request methods subscribe on IO and switch to the main thread before updating the
 * LiveData with setValue, which has to run on the main thread. Moving doOnNext above observeOn
 * would break that. updateTrackEnabled lets other code push an already fetched TargetTrackInfo
 * through postValue from any thread.
 */
package com.jaltatia.libtapocameraapi.repo;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtapocameranetwork.model.Response;
import com.jaltatia.libtapocameranetwork.model.TargetTrackInfo;

import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;


public class TargetTrackRepository extends CameraRepository {
    public final MutableLiveData trackEnabledLiveData;

    public TargetTrackRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
        this.trackEnabledLiveData = new MutableLiveData();
    }

    private void applyTrackResponse(Response response) {
        // Only the exact string "on" counts as enabled here, while updateTrackEnabled decides
        // through OptionSwitch.isOn.
        this.trackEnabledLiveData.setValue(Boolean.valueOf("on".equals(((TargetTrackInfo) response.getResult()).getEnabled())));
    }

    private void applyTrackSetting(boolean enabled, Response response) {
        this.trackEnabledLiveData.setValue(Boolean.valueOf(enabled));
    }

    public Observable queryTrackInfo() {
        return resolveClient().getTargetTrack().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(new ThrowingConsumer<Throwable>() {
            public void accept(Throwable throwable) {
                // errors are left to the subscriber
            }
        }).doOnNext(new ThrowingConsumer<Response>() {
            public void accept(Response response) {
                applyTrackResponse(response);
            }
        }).map(new ThrowingFunction<Response, Object>() {
            public Object apply(Response response) {
                return true;
            }
        });
    }

    public Observable setTrackEnabled(final boolean enabled) {
        return resolveClient().setTargetTrack(enabled).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(new ThrowingConsumer<Throwable>() {
            public void accept(Throwable throwable) {
                // errors are left to the subscriber
            }
        }).doOnNext(new ThrowingConsumer<Response>() {
            public void accept(Response response) {
                // Sets the LiveData to the requested value once any response arrives, without
                // reading the response body.
                applyTrackSetting(enabled, response);
            }
        }).map(new ThrowingFunction<Response, Object>() {
            public Object apply(Response response) {
                return true;
            }
        });
    }

    public void updateTrackEnabled(TargetTrackInfo targetTrackInfo) {
        // A null argument is ignored and the last value stays.
        if (targetTrackInfo != null) {
            this.trackEnabledLiveData.postValue(Boolean.valueOf(OptionSwitch.isOn(targetTrackInfo.getEnabled())));
        }
    }
}
