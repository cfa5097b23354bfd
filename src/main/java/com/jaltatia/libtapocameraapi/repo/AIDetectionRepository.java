/*
 * Keeps a camera's person and baby cry detection settings as live data and sends changes to the
 * camera. The two update methods turn a detection info into an on/off flag and, when present, a
 * numeric sensitivity, and post both. The two set methods build such an info and send it through
 * multiSetDetectionConfigs on an io thread. On each item the call emits, they feed the same info
 * back into the matching update method. Values are posted, so observers receive them later on the
 * main thread, not at once.
 */
package com.jaltatia.libtapocameraapi.repo;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.BabyCryingDetectionInfo;
import com.jaltatia.libtapocameranetwork.model.HumanRecognitionInfo;
import com.jaltatia.libtapocameranetwork.model.Switch;

import app.camera.retry.ResponseTransformers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds a camera's person and baby cry detection state as live data.
 */
public class AIDetectionRepository extends CameraRepository {
    private final MutableLiveData<Boolean> personDetectionEnabledLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> babyCryDetectionEnabledLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> babyCrySensitivity = new MutableLiveData<>();
    private final MutableLiveData<Integer> personSensitivityLiveData = new MutableLiveData<>();

    public AIDetectionRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
    }

    public MutableLiveData<Boolean> getPersonDetectionEnabledLiveData() {
        return personDetectionEnabledLiveData;
    }

    public MutableLiveData<Boolean> getBabyCryDetectionEnabledLiveData() {
        return babyCryDetectionEnabledLiveData;
    }

    public MutableLiveData<Integer> getBabyCrySensitivity() {
        return babyCrySensitivity;
    }

    public MutableLiveData<Integer> personSensitivityLiveData() {
        return personSensitivityLiveData;
    }

    public void updateHumanRecognitionInfo(HumanRecognitionInfo info) {
        // Enabled only when the info's switch text equals Switch.ON's value; any other text, null
        // included, posts false.
        personDetectionEnabledLiveData.postValue(TextUtils.equals(info.getEnabled(), Switch.ON.getValue()));
        // An empty or missing sensitivity leaves the last posted one in place; a non-numeric one
        // throws NumberFormatException from parseInt.
        if (!TextUtils.isEmpty(info.getSensitivity())) {
            personSensitivityLiveData.postValue(Integer.parseInt(info.getSensitivity()));
        }
    }

    /**
     * Turns the camera's person detection on or off, with its sensitivity when one is given (null
     * leaves it as it is); the kept state follows once the camera took it.
     */
    public Observable<Boolean> setHumanRecognition(boolean enabled, Integer sensitivity) {
        // A null sensitivity goes into the info as null, so the update afterwards skips it and
        // only the switch changes.
        HumanRecognitionInfo info = new HumanRecognitionInfo((enabled ? Switch.ON : Switch.OFF).getValue(),
                sensitivity != null ? String.valueOf(sensitivity) : null);
        // The person detection info fills the eighth slot of the multi-set call and every other
        // section stays null. subscribeOn moves the request to an io thread, and nothing here
        // switches back to the main thread.
        return resolveClient().multiSetDetectionConfigs(null, null, null, null, null, null, null, info, null, null,
                        null, null, null, null, null, null, null, null, null, null, null)
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(ok -> updateHumanRecognitionInfo(info));
    }

    /** Turns the camera's baby cry detection on or off with its sensitivity; the kept state follows once the camera took it. */
    public Observable<Boolean> setBabyCryingDetection(boolean enabled, int sensitivity) {
        // The sensitivity always goes in as text, so the update after the call always posts a
        // sensitivity as well.
        BabyCryingDetectionInfo info = new BabyCryingDetectionInfo(enabled, String.valueOf(sensitivity));
        // The baby cry info fills the ninth slot, the one after person detection.
        return resolveClient().multiSetDetectionConfigs(null, null, null, null, null, null, null, null, info, null,
                        null, null, null, null, null, null, null, null, null, null, null)
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(ok -> updateBabyCryingInfo(info));
    }

    public void updateBabyCryingInfo(BabyCryingDetectionInfo info) {
        // The same rule as for person detection applies: only Switch.ON's text counts as enabled,
        // and an empty sensitivity leaves the old one.
        babyCryDetectionEnabledLiveData.postValue(TextUtils.equals(info.getEnabled(), Switch.ON.getValue()));
        if (!TextUtils.isEmpty(info.getSensitivity())) {
            babyCrySensitivity.postValue(Integer.parseInt(info.getSensitivity()));
        }
    }
}
