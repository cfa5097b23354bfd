/*
 * Manages the alarm detection switch and sensitivity for one camera, and checks a cloud
 * subscription status that can lead to a toggle. enabled and level are the repository's own
 * LiveData objects, taken once in the constructor, so values posted here go into those shared
 * objects. detectMode, set by setDetectMode, sends reads and writes either through repository Rx
 * calls (mode 3) or through DatabaseOps mode settings (other modes, with mode 1 passed as the
 * flag). fetchSettings turns the subscription check result into success events, a toggle, or cloud
 * error events. Every Rx subscription is added to one CompositeDisposable that onCleared disposes.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameraapi.repo.AlarmDetectionRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtpmediaother.database.model.AlarmDbModel;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import analytics.AlarmEventTracker;

import valuebox.ValueCallback2;

import cloud.DatabaseOps;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import event.Event;

public class AlarmDetectionViewModel extends AndroidViewModel {
    public final MutableLiveData successEvent = new MutableLiveData();
    public final MutableLiveData cloudErrorEvent = new MutableLiveData();
    public final MutableLiveData errorEvent = new MutableLiveData();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> errorFlag = new MutableLiveData<>(false);
    public final MutableLiveData saving = new MutableLiveData(false);
    public final MutableLiveData sensitivityLevel = new MutableLiveData<>(0);
    public final MutableLiveData<Boolean> disabledFlag = new MutableLiveData(false);
    public int sensitivity = 10;
    public int alarmType = 1;
    /**
     * Defaults to 0, so before setDetectMode is called, toggleAlarm and setLevel take the database
     * path with the flag false.
     */
    protected int detectMode;
    protected final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<Boolean> enabled;
    public final MutableLiveData<Integer> level;
    private final AlarmDetectionRepository repository;
    private final String deviceId;

    public AlarmDetectionViewModel(@NonNull Application application, TPCameraDeviceContext context) {
        super(application);
        deviceId = context.getDeviceIdMD5();
        repository = (AlarmDetectionRepository) RepositoryLookup.forCameraDeviceId(deviceId, AlarmDetectionRepository.class);
        // The same objects the repository exposes, not copies, so posts from either side reach the
        // same observers.
        enabled = repository.getEnabledLiveData();
        level = repository.getLevelLiveData();
    }

    public void fetchSettings() {
        // Loading changes are reported through onLoadingChanged, and the single int result goes to
        // onOperationResult.
        Disposable disposable = CameraUtils.loadSubscriptionStatus(deviceId, true,
                        ComponentType.ALARM_DETECTION, this::onLoadingChanged)
                .subscribe(this::onOperationResult, this::onCloudError);
        disposables.add(disposable);
    }

    public void setDetectMode(int mode) {
        this.detectMode = mode;
        // Mode 3 goes through the repository; other modes use the local database.
        if (mode == 3) {
            // doOnError runs before the empty error consumer, so a failed load only raises
            // errorFlag and logs the trace.
            Disposable disposable = repository.loadAlarmConfig()
                    .doOnError(this::onFetchError)
                    .doOnSubscribe(this::showToggling)
                    .doFinally(this::hideToggling)
                    .subscribe(this::onEnabledChanged, throwable -> { });
            disposables.add(disposable);
        } else {
            // Loads the stored model for the chosen mode and posts its switch and sensitivity.
            DatabaseOps.loadModeSetting(deviceId, mode == 1, alarmDbModel -> {
                AlarmDbModel db = (AlarmDbModel) alarmDbModel;
                enabled.postValue(db.isAlarmDetectionEnabled());
                level.postValue(db.getAlarmDetectionSensitivity());
            });
        }
    }

    public void refresh() {
        // Flips the current switch rather than re-reading it; onOperationResult calls it for
        // result 2.
        toggleAlarm();
    }

    public void updateLevel(int level) {
        // Posted before saving so observers see the new level at once; the database path posts
        // nothing else.
        this.level.postValue(level);
        setLevel(level);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    private void toggleAlarm() {
        if (detectMode == 3) {
            // Sends the opposite of the repository's cached switch with the cached level
            // unchanged. Example: cached enabled true and level 50 sends (false, 50).
            Disposable disposable = repository.setAlarmConfig(!repository.isAlarmEnabled(), repository.getAlarmLevel())
                    .doOnSubscribe(this::showLoading)
                    .doFinally(this::hideLoading)
                    .subscribe(this::onEnabledLoaded, this::onError);
            disposables.add(disposable);
        } else {
            DatabaseOps.saveModeSetting(deviceId, detectMode == 1, new ValueCallback2<AlarmDbModel>() {
                @Override
                public void accept(AlarmDbModel o) {
                    AlarmDbModel db = (AlarmDbModel) o;
                    // Both reads happen before the model changes, so the posted value and the
                    // stored value are the same flipped state.
                    enabled.postValue(!db.isAlarmDetectionEnabled());
                    db.setAlarmDetectionEnabled(!db.isAlarmDetectionEnabled());
                }
            });
        }
    }

    private void showToggling(Disposable disposable) {
        loading.postValue(true);
    }

    private void hideToggling() {
        loading.postValue(false);
    }

    private void showLoading(Disposable disposable) {
        loading.postValue(true);
    }

    private void hideLoading() {
        loading.postValue(false);
    }

    private void onEnabledLoaded(Boolean aBoolean) {
        // Only a true result re-reads the repository; disabledFlag is posted as the inverse of the
        // enabled value.
        if (aBoolean) {
            enabled.postValue(repository.isAlarmEnabled());
            disabledFlag.postValue(!repository.isAlarmEnabled());
        }
    }

    private void onLevelLoaded(Boolean aBoolean) {
        if (!aBoolean) {
            level.postValue(repository.getAlarmLevel());
        }
    }

    private void onLoadingChanged(Boolean aBoolean) {
        loading.postValue(aBoolean);
    }

    private void onOperationResult(int operationResult) {
        // Example: 1 posts successEvent and tracks it, 2 toggles the switch through refresh, and 3
        // and any other value post cloudErrorEvent, with tracking only for 3.
        switch (operationResult) {
            case 1:
                successEvent.postValue(new Event(true));
                AlarmEventTracker.trackSuccessEvent(deviceId);
                break;
            case 2:
                refresh();
                break;
            case 3:
                cloudErrorEvent.postValue(new Event(true));
                AlarmEventTracker.trackCloudErrorEvent(deviceId);
                break;
            default:
                cloudErrorEvent.postValue(new Event(true));
        }
    }

    private void onCloudError(Throwable throwable) {
        // Cloud exceptions share cloudErrorEvent; any other error posts an Event that carries a
        // localized message.
        if (throwable instanceof IoTCloudException) {
            cloudErrorEvent.postValue(new Event(true));
        } else {
            errorEvent.postValue(new Event(getApplication().getResources().getString(R.string.common_operation_failed)));
        }
    }

    private void onFetchError(Throwable throwable) {
        errorFlag.postValue(true);
        throwable.printStackTrace();
    }

    private void setLevel(int level) {
        if (detectMode == 3) {
            // Sends whatever switch value enabled holds along with the new level, so only the
            // sensitivity changes.
            Disposable disposable = repository.setAlarmConfig((Boolean) enabled.getValue(), level)
                    .doOnSubscribe(this::showSaving)
                    .doFinally(this::hideSaving)
                    .subscribe(this::onLevelLoaded, this::onSaveError);
            disposables.add(disposable);
        } else {
            DatabaseOps.saveModeSetting(deviceId, detectMode == 1, new ValueCallback2<AlarmDbModel>() {
                @Override
                public void accept(AlarmDbModel o) {
                    AlarmDbModel db = (AlarmDbModel) o;
                    // The database path changes only the sensitivity on the model handed to the
                    // callback.
                    db.setAlarmDetectionSensitivity(level);
                }
            });
        }
    }

    private void showSaving(Disposable disposable) {
        loading.postValue(true);
    }

    private void hideSaving() {
        loading.postValue(false);
    }

    private void onSaveError(Throwable throwable) {
        errorFlag.postValue(true);
    }

    private void onEnabledChanged(Boolean aBoolean) {
        // Handles the mode 3 load result the same way onEnabledLoaded handles a toggle result.
        if (aBoolean) {
            enabled.postValue(repository.isAlarmEnabled());
            disabledFlag.postValue(!repository.isAlarmEnabled());
        }
    }

    private void onError(Throwable throwable) {
        // Only ever posts true; nothing in this class resets errorFlag to false.
        errorFlag.postValue(true);
    }
}
