/*
 * Mirrors the device's meow detection switch and sensitivity in two LiveData fields that start at
 * false and 10. loadDetection and updateDetection copy device values in. setDetection sends new
 * values and posts them only when the device reports success.
 */
package com.jaltatia.libtapocameraapi.repo;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameraapi.repo.base.CameraBaseRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.DetectionBean;
import com.jaltatia.libtapocameranetwork.model.Switch;

import app.util5.LiveDataUtils;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.camera.retry.ResponseTransformers;

public class MeowDetectionRepository extends CameraBaseRepository {
    private final MutableLiveData<Boolean> detectionEnabledLiveData = new MutableLiveData<>(false);

    private final MutableLiveData<Integer> sensitivityLiveData = new MutableLiveData<>(10);

    public MeowDetectionRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
    }

    public boolean isDetectionEnabled() {
        return LiveDataUtils.isTrue(detectionEnabledLiveData);
    }

    public MutableLiveData<Boolean> getDetectionEnabledLiveData() {
        return detectionEnabledLiveData;
    }

    public MutableLiveData<Integer> getSensitivityLiveData() {
        return sensitivityLiveData;
    }

    /**
     * Falls back to 10 when the LiveData holds no value.
     */
    public int getSensitivity() {
        return (Integer) LiveDataUtils.getValueOrDefault(sensitivityLiveData, 10);
    }

    public Observable<Boolean> loadDetection() {
        return resolveClient().getMeowDetection()
                .compose(ResponseTransformers.resultTransformer())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(detection -> applyDetection((DetectionBean) detection))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> setDetection(boolean enabled, int sensitivity) {
        return resolveClient().setMeowDetection(enabled, sensitivity)
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(result -> applyMeowSettings(enabled, sensitivity, (Boolean) result))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns false and posts nothing when either field is null or empty; otherwise posts the
     * switch and the parsed sensitivity. Example: sensitivity "50" posts 50, while a non-numeric
     * string makes parseInt throw and the load fail with that error.
     */
    private Boolean applyDetection(DetectionBean detection) {
        if (TextUtils.isEmpty(detection.getEnabled()) || TextUtils.isEmpty(detection.getSensitivity())) {
            return false;
        }
        detectionEnabledLiveData.postValue(TextUtils.equals(detection.getEnabled(), Switch.ON.getValue()));
        sensitivityLiveData.postValue(Integer.parseInt(detection.getSensitivity()));
        return true;
    }

    /**
     * A null sensitivity posts 10, but an empty string reaches parseInt and throws.
     */
    public void updateDetection(DetectionBean detection) {
        detectionEnabledLiveData.postValue(TextUtils.equals(detection.getEnabled(), Switch.ON.getValue()));
        sensitivityLiveData.postValue(detection.getSensitivity() != null ? Integer.parseInt(detection.getSensitivity()) : 10);
    }

    /**
     * Runs on the io thread before observeOn; a false result leaves both LiveData values as they
     * were.
     */
    private void applyMeowSettings(boolean enabled, int sensitivity, Boolean result) {
        if (result) {
            detectionEnabledLiveData.postValue(enabled);
            sensitivityLiveData.postValue(sensitivity);
        }
    }

}
