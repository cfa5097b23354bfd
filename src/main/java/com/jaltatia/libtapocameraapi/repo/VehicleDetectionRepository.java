/*
 * Keeps a camera's vehicle-detection switch and sensitivity, and reads and writes them through the
 * device client. Both are exposed as LiveData that start at false and 10. Reads parse the returned
 * DetectionBean and post both values together. Writes post the requested values only when the
 * camera reports success. The map and doOnNext steps run before observeOn(mainThread), on the IO
 * scheduler, which is why values go out with postValue.
 */
package com.jaltatia.libtapocameraapi.repo;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameraapi.repo.base.CameraBaseRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.DetectionBean;
import com.jaltatia.libtapocameranetwork.model.Switch;

import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.util5.LiveDataUtils;

import io.reactivex.Observable;


import app.camera.retry.ResponseTransformers;

public class VehicleDetectionRepository extends CameraBaseRepository {
    private final MutableLiveData detectionEnabledLiveData;
    private final MutableLiveData sensitivityLiveData;

    public VehicleDetectionRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
        this.detectionEnabledLiveData = new MutableLiveData(Boolean.FALSE);
        // 10 is also the fallback used by getSensitivity and updateFromDetectionBean.
        this.sensitivityLiveData = new MutableLiveData(10);
    }

    private Boolean applyDetectionBean(DetectionBean detectionBean) {
        // If either field is empty, nothing is posted and the query emits false. A non-numeric
        // sensitivity makes parseInt throw, which the query surfaces as onError.
        if (TextUtils.isEmpty(detectionBean.getEnabled()) || TextUtils.isEmpty(detectionBean.getSensitivity())) {
            return Boolean.FALSE;
        }
        // Only the exact value of Switch.ON counts as enabled; any other string posts false.
        this.detectionEnabledLiveData.postValue(Boolean.valueOf(TextUtils.equals(detectionBean.getEnabled(), Switch.ON.getValue())));
        this.sensitivityLiveData.postValue(Integer.valueOf(Integer.parseInt(detectionBean.getSensitivity())));
        return Boolean.TRUE;
    }

    private void updateDetection(boolean enabled, int sensitivity, Boolean success) {
        // A false result leaves both values unchanged, so observers keep the last confirmed
        // settings.
        if (success.booleanValue()) {
            this.detectionEnabledLiveData.postValue(Boolean.valueOf(enabled));
            this.sensitivityLiveData.postValue(Integer.valueOf(sensitivity));
        }
    }

    public boolean isDetectionEnabled() {
        return LiveDataUtils.isTrue(this.detectionEnabledLiveData);
    }

    public int getSensitivity() {
        // Passes 10 as the fallback for when the LiveData holds no value.
        return ((Integer) LiveDataUtils.getValueOrDefault(this.sensitivityLiveData, 10)).intValue();
    }

    public MutableLiveData getDetectionEnabledLiveData() {
        return this.detectionEnabledLiveData;
    }

    public MutableLiveData getSensitivityLiveData() {
        return this.sensitivityLiveData;
    }

    public Observable<Boolean> queryDetectionConfig() {
        return resolveClient().getVehicleDetection().compose(ResponseTransformers.<DetectionBean>resultTransformer()).subscribeOn(Schedulers.io()).map(new ThrowingFunction<DetectionBean, Boolean>() {
            public Boolean apply(DetectionBean detectionBean) {
                return applyDetectionBean(detectionBean);
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sensitivity is sent as given, with no range check here.
     */
    public Observable<Boolean> setDetectionConfig(final boolean enabled, final int sensitivity) {
        return resolveClient().setVehicleDetection(enabled, sensitivity).compose(ResponseTransformers.booleanResultTransformer()).subscribeOn(Schedulers.io()).doOnNext(new ThrowingConsumer<Boolean>() {
            public void accept(Boolean success) {
                updateDetection(enabled, sensitivity, success);
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    public void updateFromDetectionBean(DetectionBean detectionBean) {
        this.detectionEnabledLiveData.postValue(Boolean.valueOf(TextUtils.equals(detectionBean.getEnabled(), Switch.ON.getValue())));
        // Unlike applyDetectionBean, this has no empty check. A null sensitivity posts 10, but an
        // empty or non-numeric one makes parseInt throw NumberFormatException.
        this.sensitivityLiveData.postValue(detectionBean.getSensitivity() != null ? Integer.valueOf(Integer.parseInt(detectionBean.getSensitivity())) : 10);
    }
}
