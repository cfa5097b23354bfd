/*
 * Mirrors a camera's glass detection settings, an on/off state and a numeric sensitivity, in two
 * LiveData fields that start as false and 10. fetchDetection reads the config from the device
 * client and setDetection writes it; both update the LiveData from the io thread with postValue
 * before switching to the main thread. updateFromBean fills the same fields from a bean handed in
 * by the caller.
 */
package com.jaltatia.libtapocameraapi.repo;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.DetectionBean;
import com.jaltatia.libtapocameranetwork.model.Switch;

import app.util5.LiveDataUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import app.camera.retry.ResponseTransformers;

public class GlassDetectionRepository extends CameraRepository {

    private final MutableLiveData detectionEnabled = new MutableLiveData(false);
    private final MutableLiveData sensitivity = new MutableLiveData(10);

    public GlassDetectionRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
    }

    /**
     * Applies the bean only when both the enabled and sensitivity strings are non-empty, and
     * returns whether it did; enabled counts as on only if it equals Switch.ON's value. A
     * non-numeric sensitivity makes parseInt throw, which the map turns into a stream error.
     */
    private Boolean applyDetection(DetectionBean detectionBean) {
        if (!TextUtils.isEmpty(detectionBean.getEnabled()) &&
                !TextUtils.isEmpty(detectionBean.getSensitivity())) {
            detectionEnabled.postValue(
                    TextUtils.equals(detectionBean.getEnabled(), Switch.ON.getValue()));
            sensitivity.postValue(Integer.parseInt(detectionBean.getSensitivity()));

            return true;
        } else {
            return false;
        }
    }

    /**
     * The LiveData takes the requested values only when the device reports success, that is when
     * the Boolean is true.
     */
    private void applyDetectionResult(boolean enabled, int sensitivity, Boolean __) {
        if (__) {
            detectionEnabled.postValue(enabled);
            this.sensitivity.postValue(sensitivity);
        }
    }

    public boolean isDetectionEnabled() {
        return LiveDataUtils.isTrue(detectionEnabled);
    }

    public MutableLiveData getDetectionEnabledLiveData() {
        return detectionEnabled;
    }

    public MutableLiveData getSensitivityLiveData() {
        return sensitivity;
    }

    /**
     * Falls back to 10, the same default as the field.
     */
    public int getSensitivity() {
        return (Integer) LiveDataUtils.getValueOrDefault(sensitivity, 10);
    }

    public Observable<Boolean> fetchDetection() {
        return resolveClient()
                .getGlassDetectionConfig()
                .compose(ResponseTransformers.resultTransformer())
                .subscribeOn(Schedulers.io())
                .map((detectionBean) -> applyDetection((DetectionBean) detectionBean))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> setDetection(boolean enabled, int sensitivity) {
        return resolveClient()
                .setGlassDetectionConfig(enabled, sensitivity)
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext((isSet) ->
                        applyDetectionResult(enabled, sensitivity, (Boolean) isSet))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void updateFromBean(DetectionBean detectionBean) {
        detectionEnabled.postValue(
                TextUtils.equals(detectionBean.getEnabled(), Switch.ON.getValue()));
        // A null sensitivity becomes 10; any other string must parse as an int.
        sensitivity.postValue(
                detectionBean.getSensitivity() != null
                        ? Integer.parseInt(detectionBean.getSensitivity())
                        : 10);
    }

}
