/*
 * Keeps a camera's HPR detection on/off state in a LiveData that starts as false. fetchDetection
 * reads the config from the device client, setDetection writes it, and updateFromBean takes a bean
 * from the caller. All three update the state with postValue, which works from any thread.
 */
package com.jaltatia.libtapocameraapi.repo;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameraapi.repo.base.CameraBaseRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.DetectionBean;
import com.jaltatia.libtapocameranetwork.model.Switch;

import app.util5.LiveDataUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import app.camera.retry.ResponseTransformers;

public class HprDetectionRepository extends CameraBaseRepository {

    private final MutableLiveData detectionEnabled = new MutableLiveData<>(false);

    public HprDetectionRepository(TPCameraDeviceContext thingContext) {
        super(thingContext);
    }

    /**
     * Unlike the glass variant, no field is checked: a missing or any non-ON enabled value is
     * stored as false, and the result is always true.
     */
    private Boolean applyDetection(DetectionBean detectionBean) {
        detectionEnabled.postValue(TextUtils.equals(detectionBean.getEnabled(), Switch.ON.getValue()));
        return Boolean.TRUE;
    }

    /**
     * Only a true success flag changes the stored state.
     */
    private void applyDetectionResult(boolean isEnabled, Boolean isSuccess) {
        if (isSuccess) {
            detectionEnabled.postValue(isEnabled);
        }
    }

    public boolean isDetectionEnabled() {
        return LiveDataUtils.isTrue(detectionEnabled);
    }

    public MutableLiveData getDetectionEnabledLiveData() {
        return detectionEnabled;
    }

    public Observable<Boolean> fetchDetection() {
        return resolveClient().getHprDetectionConfig()
                .compose(ResponseTransformers.resultTransformer())
                .subscribeOn(Schedulers.io())
                .map((bean) -> applyDetection((DetectionBean) bean))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * doOnNext sits before observeOn, so the state is posted from the io thread.
     */
    public Observable<Boolean> setDetection(boolean enabled) {
        return resolveClient().setHprDetectionConfig(enabled)
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext((result) -> applyDetectionResult(enabled, (Boolean) result))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void updateFromBean(DetectionBean bean) {
        detectionEnabled.postValue(TextUtils.equals(bean.getEnabled(), Switch.ON.getValue()));
    }

}
