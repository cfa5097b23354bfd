/*
 * Tracks whether package detection is on for a camera through enabledLiveData, which starts as
 * FALSE. fetchDetectionBean and updateEnabledFromBean derive the value from the device's
 * DetectionBean. setDetectionEnabled writes the switch and posts the new value only when the reply
 * is TRUE.
 */
package com.jaltatia.libtapocameraapi.repo;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.DetectionBean;
import com.jaltatia.libtapocameranetwork.model.Switch;

import io.reactivex.Observable;

import org.apache.commons.lang.BooleanUtils;

import app.util5.LiveDataUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.camera.retry.ResponseTransformers;


/**
 * package detection
 */
public class PackageDetectionRepository extends CameraSettingRepository {
    private final MutableLiveData enabledLiveData = new MutableLiveData(Boolean.FALSE);

    public PackageDetectionRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
    }

    public boolean isDetectionEnabled() {
        // Reads the current value; because postValue is applied asynchronously, a value that was
        // just posted may not be visible yet.
        return LiveDataUtils.isTrue(this.enabledLiveData);
    }

    public MutableLiveData getEnabledLiveData() {
        return enabledLiveData;
    }

    private Boolean applyDetectionBean(DetectionBean detectionBean) {
        // An empty enabled value returns FALSE without posting, so FALSE here means not reported
        // rather than disabled and the live data keeps its last value.
        if (TextUtils.isEmpty(detectionBean.getEnabled())) {
            return Boolean.FALSE;
        }
        this.enabledLiveData.postValue(TextUtils.equals(detectionBean.getEnabled(), Switch.ON.getValue()));
        return Boolean.TRUE;
    }

    public Observable<Boolean> fetchDetectionBean() {
        return this.resolveClient().getPackageDetectionConfig().compose(ResponseTransformers.<DetectionBean>resultTransformer()).subscribeOn(Schedulers.io())
                .map(detectionBean -> applyDetectionBean(detectionBean)).observeOn(AndroidSchedulers.mainThread());
    }

    private void postEnabledIfTrue(boolean enabled, Boolean resp) {
        if (BooleanUtils.isTrue(resp)) {
            enabledLiveData.postValue(enabled);
        }
    }

    public Observable<Boolean> setDetectionEnabled(boolean enabled) {
        return this.resolveClient().setPackageDetectionEnabled(enabled).compose(ResponseTransformers.booleanResultTransformer()).subscribeOn(Schedulers.io()).doOnNext(resp -> postEnabledIfTrue(enabled, resp)).observeOn(AndroidSchedulers.mainThread());
    }

    public void updateEnabledFromBean(DetectionBean bean) {
        // Unlike applyDetectionBean, an empty or null enabled value posts false here.
        enabledLiveData.postValue(TextUtils.equals(bean.getEnabled(), Switch.ON.getValue()));
    }
}
