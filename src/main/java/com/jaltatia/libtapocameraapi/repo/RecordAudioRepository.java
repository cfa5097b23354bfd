/*
 * Tracks whether the camera records audio in a local flag, and saves changes to the device through
 * saveAudioEnabled, which sets the flag from the outcome.
 */
package com.jaltatia.libtapocameraapi.repo;

import app.camera.retry.ResponseTransformers;
import io.reactivex.Observable;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;


public class RecordAudioRepository extends CameraSettingRepository {
    /**
     * Starts false until a caller sets it or a save completes; nothing here reads it from the
     * device.
     */
    private boolean audioEnabled = false;

    public RecordAudioRepository(TPCameraDeviceContext iotDeviceContext) {
        super(iotDeviceContext);
    }

    private void applyAudioEnabled(boolean on, Boolean result) {
        this.audioEnabled = on;
    }

    /**
     * On a failed save the flag becomes the opposite of the requested value, whatever it held
     * before.
     */
    private void revertAudioEnabled(boolean on, Throwable throwable) {
        this.audioEnabled = !on;
    }

    public boolean isAudioEnabled() {
        return this.audioEnabled;
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public Observable<Boolean> saveAudioEnabled(final boolean on) {
        // The first doOnError logs client errors before the result transform; the later callbacks
        // run on the main thread.
        return resolveClient().setRecordAudio(on)
                .doOnError(Throwable::printStackTrace)
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> applyAudioEnabled(on, result))
                .doOnError(throwable -> revertAudioEnabled(on, throwable))
                .map(aBoolean -> true);
    }
}
