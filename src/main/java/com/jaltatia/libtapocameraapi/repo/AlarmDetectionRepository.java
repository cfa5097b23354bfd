/*
 * Keeps a camera's alarm detection switch and level in two live data fields. loadAlarmConfig
 * fetches the camera's alarm config and posts it through updateDetection. setAlarmConfig sends a
 * new switch and level and posts them only when the camera's reply maps to true. Both requests run
 * on an io thread and deliver their result on the main thread, while the getters read the last
 * value posted.
 */
package com.jaltatia.libtapocameraapi.repo;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.DetectionBean;
import com.jaltatia.libtapocameranetwork.model.Switch;

import app.camera.retry.ResponseTransformers;
import app.util5.LiveDataUtils;
import camera.api.CameraApiBase;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds a camera's alarm detection switch and level as live data, filled from the camera's alarm detection config.
 */
public class AlarmDetectionRepository extends CameraRepository {
    private final MutableLiveData<Boolean> enabledLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> levelLiveData = new MutableLiveData<>();

    public AlarmDetectionRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
    }

    public MutableLiveData<Boolean> getEnabledLiveData() {
        return enabledLiveData;
    }

    public MutableLiveData<Integer> getLevelLiveData() {
        return levelLiveData;
    }

    public boolean isAlarmEnabled() {
        return LiveDataUtils.isTrue(enabledLiveData);
    }

    /**
     * Null until a level has been posted; because postValue lands later, a read right after an
     * update can still see the old value.
     */
    public Integer getAlarmLevel() {
        return levelLiveData.getValue();
    }

    public void updateDetection(DetectionBean bean) {
        enabledLiveData.postValue(TextUtils.equals(bean.getEnabled(), Switch.ON.getValue()));
        // A missing sensitivity keeps the old level; a non-numeric one throws
        // NumberFormatException from parseInt.
        if (bean.getSensitivity() != null) {
            levelLiveData.postValue(Integer.parseInt(bean.getSensitivity()));
        }
    }

    public Observable<Boolean> loadAlarmConfig() {
        // The reply is unwrapped into a DetectionBean, stored by updateDetection while still on
        // the io thread, and reported to the subscriber as TRUE.
        return resolveClient().getCameraApi(null).flatMap(CameraApiBase::getAlarmDetection)
                .compose(ResponseTransformers.<DetectionBean>resultTransformer())
                .subscribeOn(Schedulers.io())
                .map(bean -> {
                    updateDetection((DetectionBean) bean);
                    return Boolean.TRUE;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The switch and level are kept only once the camera accepts them. */
    public Observable<Boolean> setAlarmConfig(boolean enabled, Integer level) {
        return resolveClient().getCameraApi(null).flatMap(api -> api.setAlarmDetection(enabled, level))
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(isSet -> {
                    // A false reply leaves both fields as they were; a null level is posted as
                    // null.
                    if ((Boolean) isSet) {
                        enabledLiveData.postValue(enabled);
                        levelLiveData.postValue(level);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
