/*
 * Keeps the camera's bark detection on/off switch and sensitivity in two LiveData holders that the
 * UI can observe. Values come from a device fetch, from a successful save, or from a DetectionBean
 * passed to updateDetection. Each path writes with postValue, so it works from the IO thread the
 * network chain runs on.
 */
package com.jaltatia.libtapocameraapi.repo;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameraapi.repo.base.CameraBaseRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.DetectionBean;
import com.jaltatia.libtapocameranetwork.model.Switch;

import io.reactivex.Observable;

import app.util5.LiveDataUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.camera.retry.ResponseTransformers;


public class BarkDetectionRepository extends CameraBaseRepository {

    /**
     * Starts at false, and sensitivity starts at 10, so observers have a value before any fetch
     * completes.
     */
    private final MutableLiveData enabled = new MutableLiveData<>(false);
    private final MutableLiveData sensitivity = new MutableLiveData<>(10);

    public BarkDetectionRepository(TPCameraDeviceContext client) {
        super(client);
    }

    private Boolean updateFromDetection(DetectionBean d) {
        // TextUtils.isEmpty is true for null or "", so a response missing either field leaves both
        // holders untouched and reports false.
        if (TextUtils.isEmpty(d.getEnabled()) || TextUtils.isEmpty(d.getSensitivity())) {
            return false;
        }
        // Enabled is true only when the field matches Switch.ON's value, and any other text gives
        // false; a sensitivity of "7" posts 7.
        enabled.postValue(TextUtils.equals(d.getEnabled(), Switch.ON.getValue()));
        sensitivity.postValue(Integer.parseInt(d.getSensitivity()));
        return true;
    }

    private void onSettingSaved(boolean enable, int finalSensitivity, Boolean success) {
        if (success) {
            enabled.postValue(enable);
            sensitivity.postValue(finalSensitivity);
        }
    }

    public MutableLiveData getEnabledLiveData() {
        return enabled;
    }

    public MutableLiveData getSensitivityLiveData() {
        return sensitivity;
    }

    public boolean isEnabled() {
        return LiveDataUtils.isTrue(enabled);
    }

    public int getSensitivityValue() {
        // Passes 10 as the default, the same value the holder starts with.
        return (Integer) LiveDataUtils.getValueOrDefault(sensitivity, 10);
    }

    public Observable<Boolean> fetchDetection() {
        // The map sits after subscribeOn and before observeOn, so updateFromDetection runs on an
        // IO thread, where postValue rather than setValue is needed. The stream emits whether the
        // response carried both fields.
        return resolveClient()
                .getBarkDetection()
                .compose(ResponseTransformers.<DetectionBean>resultTransformer())
                .subscribeOn(Schedulers.io())
                .map(detection -> updateFromDetection(detection))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> saveDetection(boolean enable, int finalSensitivity) {
        // The holders change only when the transformed result is true, so a rejected save keeps
        // the last known values. The result is passed on unchanged.
        return resolveClient()
                .setBarkDetection(enable, finalSensitivity)
                .compose(ResponseTransformers.<Boolean>booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(success -> onSettingSaved(enable, finalSensitivity, success))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void updateDetection(DetectionBean cameraBean) {
        // Unlike updateFromDetection, this always writes: a null sensitivity becomes 10, and any
        // enabled value other than Switch.ON's becomes false.
        enabled.postValue(TextUtils.equals(cameraBean.getEnabled(), Switch.ON.getValue()));
        sensitivity.postValue(cameraBean.getSensitivity() != null ? Integer.parseInt(cameraBean.getSensitivity()) : 10);
    }

}
