/*
 * Keeps a camera's expression-detection switch in a LiveData that starts as false, reading it from
 * and writing it to the camera client. The fetch turns the device's enabled string into a boolean
 * by comparing it with Switch.ON. The save posts the requested value only when the device reports
 * success. Both streams emit true on either outcome and post from the io thread.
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

public class ExpressionDetectionRepository extends CameraBaseRepository {

    private final MutableLiveData<Boolean> detectionEnabledLiveData = new MutableLiveData<>(false);

    public ExpressionDetectionRepository(TPCameraDeviceContext context) {
        super(context);
    }

    private Boolean applyDetectionBean(DetectionBean detection) {
        // Any value other than Switch.ON, including null, posts false. The detection object must
        // be non-null.
        detectionEnabledLiveData.postValue(TextUtils.equals(detection.getEnabled(), Switch.ON.getValue()));
        return true;
    }

    private Boolean applyDetectionResult(boolean enable, Boolean success) {
        // On failure the LiveData keeps its old value, yet the stream still emits true.
        if (success) {
            detectionEnabledLiveData.postValue(enable);
        }
        return true;
    }

    public boolean isDetectionEnabled() {
        // Reads the current value, which can lag behind a postValue that has not yet been
        // delivered on the main thread.
        return LiveDataUtils.isTrue(detectionEnabledLiveData);
    }

    public MutableLiveData<Boolean> getEnabledLiveData() {
        return detectionEnabledLiveData;
    }

    public Observable<Boolean> fetchDetection() {
        return resolveClient().getExpressionDetection().compose(ResponseTransformers.<DetectionBean>resultTransformer())
                .subscribeOn(Schedulers.io()).map(detection -> applyDetectionBean(detection))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> saveDetectionEnabled(boolean enable) {
        return resolveClient().setExpressionDetection(enable).compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .map(success -> applyDetectionResult(enable, success))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void updateDetection(DetectionBean detection) {
        // Uses the same string-to-boolean mapping as fetchDetection, for detection data obtained
        // elsewhere.
        detectionEnabledLiveData.postValue(TextUtils.equals(detection.getEnabled(), Switch.ON.getValue()));
    }
}
