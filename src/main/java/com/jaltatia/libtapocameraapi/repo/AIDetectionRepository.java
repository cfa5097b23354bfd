package com.jaltatia.libtapocameraapi.repo;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.BabyCryingDetectionInfo;
import com.jaltatia.libtapocameranetwork.model.HumanRecognitionInfo;
import com.jaltatia.libtapocameranetwork.model.Switch;

/**
 * Holds a camera's person and baby cry detection state as live data.
 */
public class AIDetectionRepository extends CameraRepository {
    private final MutableLiveData<Boolean> personDetectionEnabledLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> babyCryDetectionEnabledLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> babyCrySensitivity = new MutableLiveData<>();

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

    public void updateHumanRecognitionInfo(HumanRecognitionInfo info) {
        personDetectionEnabledLiveData.postValue(TextUtils.equals(info.getEnabled(), Switch.ON.getValue()));
    }

    public void updateBabyCryingInfo(BabyCryingDetectionInfo info) {
        babyCryDetectionEnabledLiveData.postValue(TextUtils.equals(info.getEnabled(), Switch.ON.getValue()));
        if (!TextUtils.isEmpty(info.getSensitivity())) {
            babyCrySensitivity.postValue(Integer.parseInt(info.getSensitivity()));
        }
    }
}
