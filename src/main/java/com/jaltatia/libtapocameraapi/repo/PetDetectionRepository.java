/*
 * Mirrors a camera's pet detection switch and sensitivity in two LiveData fields, which start at
 * off and 10. fetchDetection reads the device settings and posts them. saveDetection writes new
 * settings and posts the requested values only when the device reports success. setDetection posts
 * values from a bean the caller already holds, with no device call.
 */
package com.jaltatia.libtapocameraapi.repo;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.DetectionBean;
import com.jaltatia.libtapocameranetwork.model.Switch;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.util5.LiveDataUtils;


import io.reactivex.Observable;

import app.camera.retry.ResponseTransformers;

public class PetDetectionRepository extends CameraRepository {
    private final MutableLiveData<Boolean> enabledLiveData;
    private final MutableLiveData<Integer> sensitivityLiveData;

    public PetDetectionRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
        this.enabledLiveData = new MutableLiveData<>(Boolean.FALSE);
        this.sensitivityLiveData = new MutableLiveData<>(10);
    }

    private Boolean updateFromBean(DetectionBean detectionBean) {
        // Returns false and posts nothing when either field is empty; otherwise the sensitivity
        // must parse as an int, or Integer.parseInt throws.
        if (TextUtils.isEmpty(detectionBean.getEnabled()) || TextUtils.isEmpty(detectionBean.getSensitivity())) {
            return Boolean.FALSE;
        }
        this.enabledLiveData.postValue(Boolean.valueOf(TextUtils.equals(detectionBean.getEnabled(), Switch.ON.getValue())));
        this.sensitivityLiveData.postValue(Integer.parseInt(detectionBean.getSensitivity()));
        return Boolean.TRUE;
    }

    private void applyDetectionResult(boolean enabled, int sensitivity, Boolean success) {
        // The requested values are posted only when the device returned true, so a rejected save
        // leaves the previous values.
        if (success.booleanValue()) {
            enabledLiveData.postValue(enabled);
            sensitivityLiveData.postValue(sensitivity);
        }
    }

    public boolean isEnabled() {
        return LiveDataUtils.isTrue(this.enabledLiveData);
    }

    public MutableLiveData<Boolean> getEnabledLiveData() {
        return this.enabledLiveData;
    }

    public MutableLiveData<Integer> getSensitivityLiveData() {
        return this.sensitivityLiveData;
    }

    public int getSensitivity() {
        return ((Integer) LiveDataUtils.getValueOrDefault(this.sensitivityLiveData, 10)).intValue();
    }

    public Observable<Boolean> fetchDetection() {
        return resolveClient().getPetDetection()
                       .compose(ResponseTransformers.resultTransformer())
                       .subscribeOn(Schedulers.io())
                       .map(value -> updateFromBean((DetectionBean) value))
                       .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> saveDetection(boolean enabled, int sensitivity) {
        return resolveClient().setPetDetection(enabled, sensitivity)
                       .compose(ResponseTransformers.booleanResultTransformer())
                       .subscribeOn(Schedulers.io())
                       .doOnNext(value -> applyDetectionResult(enabled, sensitivity, (Boolean) value))
                       .observeOn(AndroidSchedulers.mainThread());
    }

    public void setDetection(DetectionBean detectionBean) {
        this.enabledLiveData.postValue(TextUtils.equals(detectionBean.getEnabled(), Switch.ON.getValue()));
        // Only a null sensitivity falls back to 10; any other value, an empty one included, must
        // parse as an int.
        this.sensitivityLiveData.postValue(detectionBean.getSensitivity() != null ? Integer.parseInt(detectionBean.getSensitivity()) : 10);
    }
}
