/*
 * Backs a motion-detection settings screen that runs in one of two modes chosen by
 * setDetectionMode. In mode 3 it reads and writes the camera through MotionDetectionRepository,
 * with loadingLiveData, errorLiveData and saveSuccessLiveData following each request; in any other
 * mode it reads and writes a stored AlarmDbModel through DatabaseOps, where mode 1 selects the
 * subVisitorPriv variant. Until setDetectionMode is called, detectionMode is 0, so every call
 * takes the DatabaseOps branch with subVisitorPriv false. The sensitivity slider holds the stored
 * level minus 20, and user actions are also reported to AnalyticsReporter. Repository
 * subscriptions share one CompositeDisposable that onCleared disposes.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.alarm.mapper.AlarmConverter;
import analytics.AnalyticsReporter;

import cloud.DatabaseOps;

import com.jaltatia.libtapocameraapi.repo.MotionDetectionRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtpmediaother.database.model.AlarmDbModel;
import com.jaltatia.libtpmediaother.database.model.AlarmDbModel.RegionRecord;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import model.DetectionConfig;
import model.TimeSpan;

public class MotionDetectionViewModel extends AndroidViewModel {
    private MotionDetectionRepository motionDetectionRepository;
    /**
     * Last AlarmDbModel delivered by DatabaseOps; onSettingsLoaded and onSettingsRefreshed both
     * replace it.
     */
    private AlarmDbModel motionInfo;
    private String deviceId;

    /**
     * Read by every branch below: 3 routes to the repository, 1 sets subVisitorPriv, and any other
     * value uses DatabaseOps with subVisitorPriv false.
     */
    private int detectionMode;

    public final MutableLiveData enabledLiveData = new MutableLiveData<>(false);
    public final MutableLiveData toggleLiveData = new MutableLiveData<>(false);
    public final MutableLiveData itemsLiveData = new MutableLiveData<>();

    /**
     * Slider value, kept as the stored level minus 20; for example, level 50 shows as 30.
     */
    public ObservableInt sensitivity = new ObservableInt(30);
    /**
     * Holds the raw level, without the 20 offset.
     */
    public MutableLiveData sensitivityLiveData = new MutableLiveData();

    public final MutableLiveData loadingLiveData = new MutableLiveData<>(false);
    public final MutableLiveData errorLiveData = new MutableLiveData<>(false);
    public final MutableLiveData saveSuccessLiveData = new MutableLiveData<>(false);

    public ObservableBoolean detectionEnabled = new ObservableBoolean(false);
    public ObservableBoolean alarmEnabled = new ObservableBoolean(false);

    public ObservableBoolean defaultRange = new ObservableBoolean(false);
    public ObservableBoolean sensitivityRangeSupported = new ObservableBoolean(false);

    private final CompositeDisposable disposables = new CompositeDisposable();

    public MotionDetectionViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        deviceId = deviceContext.getDeviceIdMD5();
        motionDetectionRepository = RepositoryLookup.forCameraDevice(deviceContext, MotionDetectionRepository.class);
        // Read once here; it stays false when the device or its component is null.
        if (deviceContext.getCameraDevice() != null && deviceContext.getCameraDevice().getCameraComponent() != null) {
            sensitivityRangeSupported.set(deviceContext.getCameraDevice().getCameraComponent().isSupportDetectionSensitivityRange());
        }
    }

    /**
     * Copies each span's start and end hour and minute into a new RegionRecord, keeping the order;
     * an empty list gives an empty list.
     */
    private List<RegionRecord> convertToItems(List<TimeSpan> timeSpanList) {
        List<RegionRecord> regionRecordList = new ArrayList<>();
        for (TimeSpan timeSpan : timeSpanList) {
            RegionRecord regionRecord = new RegionRecord();
            regionRecord.setEndMinute(timeSpan.getEndMinute());
            regionRecord.setEndHour(timeSpan.getEndHour());
            regionRecord.setStartHour(timeSpan.getStartHour());
            regionRecord.setStartMinute(timeSpan.getStartMinute());
            regionRecordList.add(regionRecord);
        }
        return regionRecordList;
    }

    /**
     * Unlike onSettingsRefreshed, this publishes only the regions and leaves the enabled flag and
     * sensitivity untouched.
     */
    private void onSettingsLoaded(AlarmDbModel motionInfo) {
        this.motionInfo = motionInfo;
        final List regions = AlarmConverter.toTimeSpans(motionInfo.getRegions());
        itemsLiveData.postValue(regions);
        checkDefaultRange(regions);
    }

    private void onLoadError(Throwable throwable) {
        // refreshState republishes whatever config the repository already holds before the error
        // is flagged.
        refreshState();
        errorLiveData.postValue(true);
        throwable.printStackTrace();
    }

    private void showLoading(Disposable disposable) {
        loadingLiveData.postValue(true);
    }

    private void hideLoading() {
        loadingLiveData.postValue(false);
    }

    private void onSuccessRefresh(Boolean isSuccess) {
        if (isSuccess) {
            refreshState();
        }
    }

    /**
     * Stops at the first span that starts at 0:00 with end hour and minute both 10000 and sets the
     * flag true; every non-matching span before it sets false. For spans [1:00 to 2:00, 0:00 to
     * 10000:10000] the flag goes false, then true. An empty list leaves the flag unchanged.
     */
    public void checkDefaultRange(List itemList) {
        for (Object item : itemList) {
            TimeSpan timeSpan = (TimeSpan) item;
            if (timeSpan.getStartHour() == 0 && timeSpan.getStartMinute() == 0) {
                if (timeSpan.getEndMinute() == 10000 && timeSpan.getEndHour() == 10000) {
                    defaultRange.set(true);
                    return;
                }
            }
            defaultRange.set(false);
        }
    }

    public void refresh() {
        if (detectionMode == 3) {
            // Mode 3 reads the repository's current config synchronously instead of reloading it.
            DetectionConfig mCurrentConfig = motionDetectionRepository.getDetectConfig();
            itemsLiveData.postValue(mCurrentConfig.getItems());
            checkDefaultRange(mCurrentConfig.getItems());
        } else {
            boolean subVisitorPriv = detectionMode == 1;
            DatabaseOps.loadModeSetting(deviceId, subVisitorPriv, motionDetection -> onSettingsLoaded((AlarmDbModel) motionDetection));
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDetectionMode(int detectionMode) {
        // The mode is stored first because the load and every later call branch on it.
        this.detectionMode = detectionMode;
        if (detectionMode == 3) {
            Disposable disposable = motionDetectionRepository.loadMotionInfo()
                    .doOnError(throwable -> onLoadError((Throwable) throwable))
                    .doOnSubscribe(disposable1 -> showLoading((Disposable) disposable1))
                    .doFinally(() -> hideLoading())
                    .subscribe( o -> onSuccessRefresh((Boolean) o), throwable -> { });
            disposables.add(disposable);
        } else {
            loadSettings();
        }
    }

    public void refreshState() {
        enabledLiveData.postValue(motionDetectionRepository.getDetectConfig().isActive());
        itemsLiveData.postValue(motionDetectionRepository.getDetectConfig().getItems());
        // Example: level 50 sets the slider to 30, and 50 is posted as the raw level only when
        // range support is on.
        sensitivity.set(motionDetectionRepository.getDetectConfig().getLevel() - 20);
        if (sensitivityRangeSupported.get())
            sensitivityLiveData.postValue(motionDetectionRepository.getDetectConfig().getLevel());
    }

    public void loadSettings() {
        boolean subVisitorPriv = detectionMode == 1;
        // Unlike refresh, this goes through onSettingsRefreshed, which also publishes the enabled
        // flag and sensitivity.
        DatabaseOps.loadModeSetting(deviceId, subVisitorPriv, motionDetection -> onSettingsRefreshed(motionDetection));
    }

    private void saveItems(List<TimeSpan> itemList) {
        boolean subVisitorPriv = detectionMode == 1;
        // DatabaseOps hands the callback the model to change; applyRegions replaces its regions
        // with the converted list.
        DatabaseOps.saveModeSetting(deviceId, subVisitorPriv, motionDetection -> applyRegions(itemList, motionDetection));

    }

    public void updateItems(final List itemList) {
        // The item count is reported first, with 0 for a null list.
        reportItems(itemList);

        if (detectionMode == 3) {
            Disposable disposable = motionDetectionRepository.setRegions(itemList)
                    .doOnSubscribe((d) -> showSaveLoading((Disposable) d))
                    .doOnError( e -> onSaveError((Throwable) e))
                    .doOnComplete(() -> showSaveSuccess())
                    .doFinally(() -> hideSaveLoading())
                    .subscribe(o -> { }, e -> { });
            disposables.add(disposable);
        } else {
            saveItems(itemList);
            // Success is posted right after the save is handed to DatabaseOps, without any result
            // from it.
            saveSuccessLiveData.postValue(true);
        }
    }

    private void onSettingsRefreshed(AlarmDbModel motionInfo) {
        this.motionInfo = motionInfo;
        enabledLiveData.postValue(motionInfo.isMotionDetectionEnabled());
        itemsLiveData.postValue(AlarmConverter.toTimeSpans(motionInfo.getRegions()));
        // Example: stored sensitivity 80 gives slider 60 and raw 80.
        sensitivity.set(this.motionInfo.getMotionDetectionSensitivity() - 20);
        sensitivityLiveData.postValue(this.motionInfo.getMotionDetectionSensitivity());
    }

    private void applyRegions(List<TimeSpan> itemList, AlarmDbModel motionDetection) {
        List<RegionRecord> regionRecordList = convertToItems(itemList);
        motionDetection.setRegions(regionRecordList);
    }

    private void showSaveLoading(Disposable disposable) {
        loadingLiveData.postValue(true);
    }

    private void onSaveError(Throwable throwable) {
        errorLiveData.postValue(true);
    }

    private void showSaveSuccess() {
        saveSuccessLiveData.postValue(true);
    }

    private void hideSaveLoading() {
        loadingLiveData.postValue(false);
    }

    public void switchDetection(final boolean active) {
        if (detectionMode == 3) {
            // Mode 3 sends the new active flag together with the repository's current level.
            saveDetection(active, motionDetectionRepository.getDetectConfig().getLevel());
        } else {
            saveEnabled(active);
            // Other modes save and publish the new flag at once, without waiting for a result.
            enabledLiveData.postValue(active);
        }
        reportSwitch(active, detectionMode != 3);
    }

    /**
     * value is a raw level; adjustSensitivity passes its snapped slider value plus 20.
     */
    public void setSensitivity(final int value) {
        if (detectionMode == 3) {
            saveDetection(motionDetectionRepository.getDetectConfig().isActive(), value);
        } else {
            persistSensitivity(value);
        }
    }

    private void saveDetection(final boolean enabled, final int sensitivity) {
        Disposable disposable = motionDetectionRepository.setMotionConfig(enabled, sensitivity)
                .doOnSubscribe(disposable1 -> showSwitchLoading((Disposable) disposable1))
                .doFinally(() -> hideSwitchLoading())
                .subscribe( o -> onSwitchResult(enabled, (Boolean) o), e -> onSwitchError((Throwable) e));
        disposables.add(disposable);
    }

    private void saveEnabled(boolean enabled) {
        boolean subVisitorPriv = detectionMode == 1;
        DatabaseOps.saveModeSetting(deviceId, subVisitorPriv, motionDetection -> motionDetection.setMotionDetectionEnabled(enabled));
    }

    /**
     * Snaps the slider to 0, 30 or 60 based on the direction of the move, then saves the snapped
     * value plus 20. From 30, moving to 40 (above 38) snaps to 60 and saves 80; moving to 35 snaps
     * to 30 and saves 50. From 60, moving to 50 (below 52) snaps to 30. An equal value keeps the
     * previous one.
     */
    public void adjustSensitivity(final int value) {
        final int before = sensitivity.get();
        sensitivity.set(value);

        // keeps the previous level when the value does not cross a threshold
        int offset = before;

        if (value > before) {
            if (value > 38) {
                offset = 60;
                reportSensitivityLevel("High");
            } else if (value > 8) {
                offset = 30;
                reportSensitivityLevel("Normal");
            }
        } else if (value < before) {
            if (value < 22) {
                offset = 0;
                reportSensitivityLevel("Low");
            } else if (value < 52) {
                offset = 30;
                reportSensitivityLevel("Normal");
            }
        }

        // Replaces the raw value set above with the snapped one.
        sensitivity.set(offset);

        setSensitivity(offset + 20);
    }

    public void onSensitivityChanged(final int value) {
        // Passes the value on as a raw level, with no snapping or offset.
        setSensitivity(value);
    }

    private void showSwitchLoading(Disposable disposable) {
        loadingLiveData.postValue(true);
    }

    private void hideSwitchLoading() {
        loadingLiveData.postValue(false);
    }

    private void onSwitchResult(boolean enabled, Boolean isSuccess) {
        if (isSuccess) {
            refreshState();
            // Posts the inverse of the flag that was sent, so enabling posts false.
            toggleLiveData.postValue(!enabled);
        }
    }

    private void onSwitchError(Throwable throwable) {
        refreshState();
        errorLiveData.postValue(true);
    }

    private void reportSensitivityLevel(String level) {
        AnalyticsReporter.trackSensitivity(deviceId, level, detectionMode != 3);
    }

    private void reportSwitch(boolean status, boolean isSave2Cloud) {
        AnalyticsReporter.trackSwitch(deviceId, status, isSave2Cloud);
    }

    private void reportItems(List itemList) {
        int count = itemList == null ? 0 : itemList.size();
        AnalyticsReporter.trackItems(deviceId, count, detectionMode != 3);
    }

    /**
     * Stores the value exactly as given, with no offset applied.
     */
    private void persistSensitivity(final int value) {
        boolean subVisitorPriv = detectionMode == 1;
        DatabaseOps.saveModeSetting(deviceId, subVisitorPriv, motionDetection -> motionDetection.setMotionDetectionSensitivity(value));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

}
