/*
 * Manages a camera's intrusion detection switch and its detection areas, reading and writing one
 * of two sources chosen by mode. Mode 3 uses the AreaIntrusionRepository: setMode loads its
 * detection config, and refreshState then copies the enabled flag and items into LiveData. Other
 * modes use the stored mode setting through DatabaseOps (the remote copy when mode is 1), caching
 * the loaded AlarmDbModel. In those modes writes change the stored model and post the new value
 * right away. Areas are handled as WeekSchedules.TimeRange objects and copied field by field into
 * RegionRecord for storage.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameraapi.repo.AreaIntrusionRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.DetectionInfo;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtpmediaother.database.model.AlarmDbModel;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import cloud.DatabaseOps;

import app.alarm.mapper.AlarmConverter;
import analytics.AnalyticsReporter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import model.WeekSchedules;

public class AreaIntrusionViewModel extends AndroidViewModel {

    private final MutableLiveData enabledLiveData = new MutableLiveData(Boolean.FALSE);
    /**
     * Posted only after a successful mode-3 switch request, with true when the requested value
     * counts as off.
     */
    public final MutableLiveData switchLiveData = new MutableLiveData(Boolean.FALSE);
    private final MutableLiveData loadingLiveData = new MutableLiveData(false);
    private final MutableLiveData errorLiveData = new MutableLiveData(false);
    private final MutableLiveData areasLiveData = new MutableLiveData();
    public final ObservableBoolean intrusionEnabled = new ObservableBoolean(false);
    public final ObservableBoolean areaSettingsVisible = new ObservableBoolean(false);
    /**
     * Set by updateFullFrame from the current area list.
     */
    public final ObservableBoolean fullFrame = new ObservableBoolean(false);
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final MutableLiveData savedLiveData = new MutableLiveData(false);
    private AreaIntrusionRepository repository;

    /**
     * Holds the model from the most recent mode-setting load and is replaced on each load.
     */
    private AlarmDbModel alarmModel;
    // 3 works on the camera through the repository, other modes on the stored mode settings (1 = remote)
    private int mode = 3;
    private String deviceId;

    public AreaIntrusionViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        this.deviceId = deviceContext.getDeviceIdMD5();
        repository = RepositoryLookup.forCameraDeviceId(deviceId, AreaIntrusionRepository.class);
    }


    private List toAreaSettings(List<WeekSchedules.TimeRange> regionInfos) {
        // Copies only the start and end hour and minute of each range.
        List<AlarmDbModel.RegionRecord> areas = new ArrayList<>();
        for (WeekSchedules.TimeRange region : regionInfos) {
            AlarmDbModel.RegionRecord settings = new AlarmDbModel.RegionRecord();
            settings.setEndMinute(region.getEndMinute());
            settings.setEndHour(region.getEndHour());
            settings.setStartHour(region.getStartHour());
            settings.setStartMinute(region.getStartMinute());
            areas.add(settings);
        }
        return areas;
    }


    /**
     * Unlike onSettingsFetched, this also recomputes fullFrame and does not post the enabled flag.
     */
    private void onAreasLoaded(AlarmDbModel data) {
        alarmModel = data;
        List areas = alarmModel.getIntrusionRegions();
        List regionInfos = AlarmConverter.toTimeRanges(areas);
        areasLiveData.postValue(regionInfos);
        updateFullFrame(regionInfos);
    }

    private void onRefreshFailed(Throwable t) {
        refreshState();
        errorLiveData.postValue(true);
        t.printStackTrace();
    }

    private void onRefreshStarted(Disposable it) {
        loadingLiveData.postValue(true);
    }

    private void onRefreshFinished() {
        loadingLiveData.postValue(false);
    }

    private void onRefreshSucceeded(Boolean ignored) {
        // Despite its name the value is used: the state is refreshed only when the repository
        // reports true.
        if (ignored) {
            refreshState();
        }
    }

    private void onSettingsFetched(AlarmDbModel data) {
        alarmModel = data;
        enabledLiveData.postValue(alarmModel.isIntrusionEnabled());
        areasLiveData.postValue(
                AlarmConverter.toTimeRanges(alarmModel.getIntrusionRegions()));
    }

    private void applyAreas(List areas, AlarmDbModel data) {
        data.setIntrusionRegions(toAreaSettings(areas));
    }

    private void onDetectionEnabledStarted(Disposable it) {
        loadingLiveData.postValue(true);
    }

    private void onDetectionEnabledFinished() {
        loadingLiveData.postValue(false);
    }

    private void onDetectionEnabledSet(DetectionInfo detectionInfo, Boolean data) {
        if (data) {
            refreshState();
            // A null enabled value posts false.
            switchLiveData.postValue(detectionInfo.getEnabled() != null && OptionSwitch.isOff(detectionInfo.getEnabled()));
        }
    }

    private void onDetectionEnabledFailed(Throwable t) {
        // Re-posts the repository's config, so the displayed state goes back to what the
        // repository holds.
        refreshState();
        errorLiveData.postValue(true);
    }

    private void onSaveStarted(Disposable it) {
        loadingLiveData.postValue(true);
    }

    private void onSaveFinished() {
        loadingLiveData.postValue(false);
    }

    private void onSaveFailed(Throwable t) {
        t.printStackTrace();
        errorLiveData.postValue(true);
        refreshState();
    }

    private void onSaveSucceeded(Boolean ignored) {
        if (ignored) {
            refreshState();
            savedLiveData.postValue(true);
        }
    }

    public void refreshState() {
        // Reads the repository's cached detection config. It is only meaningful after
        // loadDetectionConfig, which setMode(3) starts.
        enabledLiveData.postValue(repository.getDetectionConfig().isEnabled());
        areasLiveData.postValue(repository.getDetectionConfig().getItems());
    }

    public void fetchSettings() {
        boolean remote = mode == 1;
        DatabaseOps.loadModeSetting(deviceId, remote, data -> onSettingsFetched(data));
    }

    private void saveEnabledRemote(boolean enable) {
        boolean remote = mode == 1;
        DatabaseOps.saveModeSetting(deviceId, remote,
                data -> data.setIntrusionEnabled(enable));
    }

    private void saveAreasRemote(final List areas) {
        boolean remote = mode == 1;
        DatabaseOps.saveModeSetting(deviceId, remote, data -> applyAreas(areas, data));
    }

    private void setDetectionEnabled(final DetectionInfo detectionInfo) {
        Disposable disposable = repository.setDetectionInfo(detectionInfo)
                .doOnSubscribe(this::onDetectionEnabledStarted)
                .doFinally(this::onDetectionEnabledFinished)
                .subscribe(t -> onDetectionEnabledSet(detectionInfo, t),
                        this::onDetectionEnabledFailed);
        disposables.add(disposable);
    }

    /**
     * Goes through the areas in order. Each area that is not the full-frame marker sets fullFrame
     * false, and the first marker sets it true and stops, so [A, marker] gives true. An empty list
     * leaves fullFrame unchanged.
     */
    public void updateFullFrame(List regionInfos) {
        for (WeekSchedules.TimeRange timeRange : (List<WeekSchedules.TimeRange>) regionInfos) {
            // The full-frame marker is a range starting at 0/0 and ending at 10000/10000.
            if (timeRange.getStartHour() == 0 && timeRange.getStartMinute() == 0
                    && timeRange.getEndMinute() == 10000 && timeRange.getEndHour() == 10000) {
                fullFrame.set(true);
                return;
            }
            fullFrame.set(false);
        }
    }

    public void loadAreas() {
        if (mode == 3) {
            WeekSchedules weekSchedules = repository.getDetectionConfig();
            areasLiveData.postValue(weekSchedules.getItems());
            updateFullFrame(weekSchedules.getItems());
        } else {
            boolean remoteMode = mode == 1;
            DatabaseOps.loadModeSetting(deviceId, remoteMode, data -> onAreasLoaded(data));
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public MutableLiveData getErrorLiveData() {
        return errorLiveData;
    }

    public MutableLiveData getSavedLiveData() {
        return savedLiveData;
    }

    public MutableLiveData getEnabledLiveData() {
        return enabledLiveData;
    }

    public MutableLiveData getLoadingLiveData() {
        return loadingLiveData;
    }

    public MutableLiveData getAreasLiveData() {
        return areasLiveData;
    }

    public void setMode(int modeSetting) {
        mode = modeSetting;
        if (modeSetting == 3) {
            // Putting doOnError before doOnSubscribe still runs onRefreshFailed on failure. The
            // empty error consumer in subscribe absorbs the error after that.
            Disposable disposable = repository.loadDetectionConfig()
                    .doOnError(this::onRefreshFailed)
                    .doOnSubscribe(this::onRefreshStarted)
                    .doFinally(this::onRefreshFinished)
                    .subscribe(this::onRefreshSucceeded, t -> { });
            disposables.add(disposable);
        } else {
            fetchSettings();
        }
    }

    public void setEnabled(boolean enable) {
        if (mode == 3) {
            String enableString = enable ? "on" : "off";
            // The repository is sent the strings "on" and "off"; the result arrives in
            // onDetectionEnabledSet.
            setDetectionEnabled(new DetectionInfo(enableString));
        } else {
            saveEnabledRemote(enable);
            // In stored-setting modes the new value is shown without waiting for the save.
            enabledLiveData.postValue(enable);
        }
        AnalyticsReporter.trackDetectionEnabled(deviceId, enable, mode != 3);
    }

    public void saveAreas(List areas) {
        if (mode == 3) {
            // onSaveSucceeded posts savedLiveData only when the repository reports true; a failure
            // refreshes from the repository instead.
            Disposable disposable = repository.setRegions(areas)
                    .doOnSubscribe(this::onSaveStarted)
                    .doFinally(this::onSaveFinished)
                    .doOnError(this::onSaveFailed)
                    .subscribe(this::onSaveSucceeded, t -> { });
            disposables.add(disposable);
        } else {
            saveAreasRemote(areas);
            // Posted straight after the save request, not after DatabaseOps confirms it.
            savedLiveData.postValue(true);
        }
        // areas must not be null here. The last argument is true for the non-camera modes.
        AnalyticsReporter.trackAreas(deviceId, areas.size(), mode != 3);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
