/*
 * Backs the alarm-sound settings screen for one camera. It keeps built-in and custom sound lists,
 * the selected sound, a three-level volume and loading/error flags in LiveData and observable
 * fields for the UI. setMode or setModeWithSound must run first, because the stored mode picks
 * where most later reads and writes go: mode 3 uses the AlarmSettingRepository, mode 4 mostly
 * posts choices straight to the UI, and other modes use the local mode setting through
 * DatabaseOps. Repository Rx calls are collected in one CompositeDisposable that onCleared
 * disposes. Their success handlers rebuild the lists from the repository's items through refresh
 * or refreshCustomFiles.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameraapi.repo.AlarmSettingRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.AlarmSoundType;
import com.jaltatia.libtapocameranetwork.model.AlarmVolumeType;
import com.jaltatia.libtapocameranetwork.model.UsrDefAudioFile;
import com.jaltatia.libtpmediaother.database.model.AlarmDbModel;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import cloud.DatabaseOps;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import model.AlarmSettings;
import io.reactivex.Observable;

public class AlarmSoundViewModel extends AndroidViewModel {

    /**
     * Volume settles on one of three levels, 0, 50 and 100, and getVolumeType and applyVolumeType
     * map LOW, NORMAL and HIGH to and from these.
     */
    private static final int VOLUME_NORMAL = 50;
    private static final int VOLUME_HIGH = 100;

    /**
     * Raw sound type string of the current selection, posted by settings loads and by selectSound.
     */
    public final MutableLiveData<String> soundLiveData;
    /**
     * Receives the string given to scheduleDelayedSetSound once its delay runs out.
     */
    public final MutableLiveData<String> timerLiveData;
    /**
     * Every show/hide loading pair below writes this same value, so with overlapping operations it
     * reflects whichever one wrote last.
     */
    public final MutableLiveData<Boolean> loadingLiveData;
    /**
     * Only ever posted true in this class; its initial value is false.
     */
    public final MutableLiveData<Boolean> errorLiveData;
    private CompositeDisposable disposables = new CompositeDisposable();
    public ObservableBoolean deviceOnline = new ObservableBoolean(true);
    public ObservableBoolean alarmEnabled = new ObservableBoolean(false);
    public ObservableBoolean soundSwitchOn = new ObservableBoolean(true);
    public ObservableBoolean lightSwitchOn = new ObservableBoolean(false);
    public ObservableBoolean ready = new ObservableBoolean(true);
    /**
     * Holds a raw slider position only briefly inside setVolume; otherwise it is one of the three
     * levels.
     */
    public ObservableInt volume = new ObservableInt(VOLUME_NORMAL);
    private AlarmSettingRepository repository;
    private String deviceId;
    /**
     * Zero until setMode is called; the branches in setModeWithSound, selectSound, setVolume and
     * uploadCustomSound all read it.
     */
    private int mode;
    private List<UsrDefAudioFile> audioFiles;
    public MutableLiveData<List<UsrDefAudioFile>> audioFilesLiveData;
    public ObservableBoolean hasCustomSounds;
    private List<UsrDefAudioFile> customFiles;
    public MutableLiveData<List<UsrDefAudioFile>> customFilesLiveData;
    public ObservableBoolean customAddable;
    /**
     * Timer from scheduleDelayedSetSound; cancelTimer acts only while it exists and is not
     * disposed.
     */
    private Disposable timerDisposable;

    public AlarmSoundViewModel(@NonNull Application application, TPCameraDeviceContext tpCameraDeviceContext) {
        super(application);
        this.audioFiles = new ArrayList<>();
        this.audioFilesLiveData = new MutableLiveData<>();
        this.hasCustomSounds = new ObservableBoolean(false);
        this.customFiles = new ArrayList<>();
        this.customFilesLiveData = new MutableLiveData<>();
        this.customAddable = new ObservableBoolean(true);
        this.loadingLiveData = new MutableLiveData<>(false);
        this.errorLiveData = new MutableLiveData<>(false);
        this.soundLiveData = new MutableLiveData<>();
        this.timerLiveData = new MutableLiveData<>();
        this.deviceId = tpCameraDeviceContext.getDeviceIdMD5();
        this.repository = RepositoryLookup.forCameraDeviceId(this.deviceId, AlarmSettingRepository.class);
        // A missing IoT device counts as offline, the same as a device that reports offline.
        this.deviceOnline.set(tpCameraDeviceContext.getIoTDevice() != null && tpCameraDeviceContext.getIoTDevice().isOnline());
    }

    /**
     * Rebuilds both lists and the switch flags from the repository's current state; each list is
     * sorted by getIndex ascending, so indexes 2, 0, 1 become 0, 1, 2.
     */
    private void refresh() {
        this.audioFiles.clear();
        this.audioFiles.addAll(loadAudioFiles());
        if (this.audioFiles.size() > 1) {
            Collections.sort(this.audioFiles, (file, file1) -> Integer.compare(file.getIndex(), file1.getIndex()));
        }
        this.audioFilesLiveData.postValue(this.audioFiles);
        this.hasCustomSounds.set(!this.repository.getItems().isEmpty());
        this.customFiles.clear();
        this.customFiles.addAll(this.repository.getItems());
        if (this.customFiles.size() > 1) {
            Collections.sort(this.customFiles, (file, file1) -> Integer.compare(file.getIndex(), file1.getIndex()));
        }
        this.alarmEnabled.set(this.repository.isUsrDefAudioSupported());
        // In mode 4 the light switch is forced off and the sound switch follows the online flag;
        // other modes take the light switch from volume support.
        if (this.mode == 4) {
            this.lightSwitchOn.set(false);
            this.soundSwitchOn.set(this.deviceOnline.get());
        } else {
            this.lightSwitchOn.set(this.repository.isAudioVolumeSupported());
        }
        this.customFilesLiveData.postValue(this.customFiles);
        this.customAddable.set(!isCustomFull());
    }

    private void setDeviceSound(final String str) {
        // Writes only the sound type of the stored mode setting; the boolean picks the record used
        // for mode 1.
        DatabaseOps.saveModeSetting(this.deviceId, this.mode == 1,
                model -> ((AlarmDbModel) model).setSoundType(str));
    }

    private void applyVolumeType(String str) {
        // An unrecognised string gives null and leaves the volume unchanged.
        AlarmVolumeType fromString = AlarmVolumeType.fromString(str);
        if (fromString == null) {
            return;
        }
        switch (fromString) {
            case LOW:
                this.volume.set(0);
                break;
            case NORMAL:
                this.volume.set(VOLUME_NORMAL);
                break;
            case HIGH:
                this.volume.set(VOLUME_HIGH);
                break;
            default:
                break;
        }
    }

    private AlarmVolumeType getVolumeType() {
        // Any value other than 0, 50 or 100 is reported as NORMAL, for example a raw 70 left by
        // the slider.
        return this.volume.get() == 0 ? AlarmVolumeType.LOW : this.volume.get() == VOLUME_NORMAL ? AlarmVolumeType.NORMAL : this.volume.get() == VOLUME_HIGH ? AlarmVolumeType.HIGH : AlarmVolumeType.NORMAL;
    }

    /**
     * Maps a repository entry name to a built-in sound with a fixed id and index: Siren 0, Tone 1,
     * Dog 2, Emergency 3, Red Alert 4. Any other name falls back to the Siren entry, so an unknown
     * entry repeats id 0.
     */
    private UsrDefAudioFile createAudioFile(String str) {
        if ("Siren".equals(str)) {
            Application application = getApplication();
            return new UsrDefAudioFile("0", application.getString(R.string.camera_alarm_sound_siren), 0, 1000);
        } else if ("Tone".equals(str)) {
            Application application2 = getApplication();
            return new UsrDefAudioFile("1", application2.getString(R.string.alarm_sound_notice), 1, 1000);
        } else if ("Dog".equals(str)) {
            Application application3 = getApplication();
            return new UsrDefAudioFile("2", application3.getString(R.string.bat_cam_dog_bark), 2, 1000);
        } else if ("Emergency".equals(str)) {
            Application application4 = getApplication();
            return new UsrDefAudioFile("3", application4.getString(R.string.camera_alarm_type_emergency), 3, 1000);
        } else if ("Red Alert".equals(str)) {
            Application application5 = getApplication();
            return new UsrDefAudioFile("4", application5.getString(R.string.camera_alarm_type_red_alert), 4, 1000);
        } else {
            Application application6 = getApplication();
            return new UsrDefAudioFile("0", application6.getString(R.string.camera_alarm_sound_siren), 0, 1000);
        }
    }

    /**
     * Uses the repository's entry names when there are any; an empty list gives only Siren and
     * Tone.
     */
    private List<UsrDefAudioFile> loadAudioFiles() {
        List<String> entries = this.repository.getEntries();
        if (!entries.isEmpty()) {
            ArrayList<UsrDefAudioFile> arrayList = new ArrayList<>();
            for (String str : entries) {
                arrayList.add(createAudioFile(str));
            }
            return arrayList;
        }
        ArrayList<UsrDefAudioFile> arrayList2 = new ArrayList<>();
        Application application = getApplication();
        arrayList2.add(new UsrDefAudioFile("0", application.getString(R.string.camera_alarm_sound_siren), 0, 1000));
        Application application2 = getApplication();
        arrayList2.add(new UsrDefAudioFile("1", application2.getString(R.string.alarm_sound_notice), 1, 1000));
        return arrayList2;
    }

    private void showUploadLoading(Disposable disposable) {
        this.loadingLiveData.postValue(true);
    }

    private void hideUploadLoading() {
        this.loadingLiveData.postValue(false);
    }

    /**
     * Upload success and failure both rebuild the custom list, so it matches the repository after
     * the call.
     */
    private void onUploadSuccess(Boolean bool) {
        refreshCustomFiles();
    }

    private void onUploadError(Throwable th) {
        refreshCustomFiles();
        th.printStackTrace();
        this.errorLiveData.postValue(true);
    }

    private void showSyncLoading(Disposable disposable) {
        this.loadingLiveData.postValue(true);
    }

    private void hideSyncLoading() {
        this.loadingLiveData.postValue(false);
    }

    /**
     * Runs after loadConfig in syncSettings; the loaded object is ignored and state is read back
     * through refresh.
     */
    private void onSettingsLoaded(AlarmSettings alarmSettings) {
        refresh();
    }

    private void onSyncError(Throwable th) {
        th.printStackTrace();
        this.errorLiveData.postValue(true);
    }

    /**
     * Any volume string other than the LOW and NORMAL raw values, including an unrecognised one,
     * maps to 100.
     */
    private void applyDeviceSettings(AlarmDbModel alarmDbModel) {
        this.soundLiveData.postValue(alarmDbModel.getSoundType());
        if (alarmDbModel.getAlarmVolume().equals(AlarmVolumeType.LOW.getRaw())) {
            this.volume.set(0);
        } else if (alarmDbModel.getAlarmVolume().equals(AlarmVolumeType.NORMAL.getRaw())) {
            this.volume.set(VOLUME_NORMAL);
        } else {
            this.volume.set(VOLUME_HIGH);
        }
    }

    private void showSoundLoading(Disposable disposable) {
        this.loadingLiveData.postValue(true);
    }

    private void hideSoundLoading() {
        this.loadingLiveData.postValue(false);
    }

    /**
     * Runs on the main thread; refresh comes first so the lists are current before the chosen
     * sound is posted.
     */
    private void onSoundSet(String str, AlarmSettings alarmSettings) {
        refresh();
        this.soundLiveData.postValue(str);
    }

    private void onSetSoundError(Throwable th) {
        th.printStackTrace();
        this.errorLiveData.postValue(true);
    }

    private void onTimerTick(String str, Long l) {
        this.timerLiveData.postValue(str);
    }

    private void showRefreshLoading(Disposable disposable) {
        this.loadingLiveData.postValue(true);
    }

    private void hideRefreshLoading() {
        this.loadingLiveData.postValue(false);
    }

    private void showSelectLoading(Disposable disposable) {
        this.loadingLiveData.postValue(true);
    }

    private void hideSelectLoading() {
        this.loadingLiveData.postValue(false);
    }

    /**
     * After the repository accepts a new sound, the selection is re-read from the busy state
     * rather than taken from the argument.
     */
    private void onSettingsChanged(Boolean bool) {
        loadSoundSettings();
    }

    /**
     * On failure the UI is still re-read from the busy state, so it shows the sound that is still
     * stored, and then the error flag is raised.
     */
    private void onLoadSettingsError(Throwable th) {
        loadSoundSettings();
        th.printStackTrace();
        this.errorLiveData.postValue(true);
    }

    /**
     * Restores the level from before the slider moved, undoing the snapped value set in setVolume.
     */
    private void onVolumeError(int previousLevel, Throwable th) {
        this.volume.set(previousLevel);
        this.errorLiveData.postValue(true);
    }

    /**
     * Same rebuild as refreshCustomFiles, run as the doOnNext step of fetchSoundStatus.
     */
    private void onCustomFilesUpdated(Boolean bool) {
        this.hasCustomSounds.set(!this.repository.getItems().isEmpty());
        this.customFiles.clear();
        this.customFiles.addAll(this.repository.getItems());
        if (this.customFiles.size() > 1) {
            Collections.sort(this.customFiles, (file, file1) -> Integer.compare(file.getIndex(), file1.getIndex()));
        }
        this.customFilesLiveData.postValue(this.customFiles);
        this.customAddable.set(!isCustomFull());
    }

    /**
     * Stores the current level as its raw volume-type string, so an off-level value is stored as
     * NORMAL.
     */
    private void saveVolume(AlarmDbModel alarmDbModel) {
        alarmDbModel.setAlarmVolume(getVolumeType().getRaw());
    }

    /**
     * Starts from ALARM and NORMAL and replaces both with the busy state's getImageUrl and
     * getSubtitle when a busy state exists. A null subtitle then leaves the volume as it was, but
     * a null image url is posted as the sound.
     */
    private void loadSoundSettings() {
        String raw = AlarmSoundType.ALARM.getRaw();
        String raw2 = AlarmVolumeType.NORMAL.getRaw();
        AlarmSettings busyState = this.repository.getBusyState();
        if (busyState != null) {
            raw = busyState.getImageUrl();
            raw2 = busyState.getSubtitle();
        }
        this.soundLiveData.postValue(raw);
        if (raw2 != null) {
            applyVolumeType(raw2);
        }
        refresh();
    }

    /**
     * Loads the stored mode setting into sound and volume. It then fetches config only when alarms
     * are supported and no capability is held yet; otherwise refresh works from what the
     * repository already has.
     */
    private void syncSettings() {
        DatabaseOps.loadModeSetting(this.deviceId, this.mode == 1,
                model -> applyDeviceSettings((AlarmDbModel) model));
        if (this.repository.isAlarmSupported() && this.repository.getCapability() == null) {
            this.disposables.add(this.repository.loadConfig()
                    .doOnSubscribe(disposable -> showSyncLoading((Disposable) disposable))
                    .doFinally(() -> hideSyncLoading())
                    .subscribe(settings -> onSettingsLoaded((AlarmSettings) settings),
                            throwable -> onSyncError((Throwable) throwable)));
        } else {
            refresh();
        }
    }

    /**
     * A null or empty sound falls back to ALARM, and the light switch is cleared before either
     * branch.
     */
    private void setSound(final String str) {
        String raw = AlarmSoundType.ALARM.getRaw();
        if (!TextUtils.isEmpty(str)) {
            raw = str;
        }
        this.lightSwitchOn.set(false);
        if (this.repository.isAlarmSupported() && this.repository.getCapability() == null) {
            final String sound = raw;
            this.disposables.add(this.repository.loadConfig()
                    .doOnSubscribe(disposable -> showSoundLoading((Disposable) disposable))
                    .doFinally(() -> hideSoundLoading())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(settings -> onSoundSet(sound, (AlarmSettings) settings),
                            throwable -> onSetSoundError((Throwable) throwable)));
        } else {
            refresh();
            this.soundLiveData.postValue(raw);
        }
    }

    public void fetchSoundStatus() {
        // Fetches the custom file list on the io scheduler and rebuilds it on the main thread in
        // doOnNext, so the subscriber has nothing left to do; errors only raise the error flag.
        this.disposables.add(this.repository.loadAudioFileList().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showRefreshLoading((Disposable) disposable))
                .doOnNext(result -> onCustomFilesUpdated((Boolean) result))
                .doFinally(() -> hideRefreshLoading())
                .subscribe(result -> { }, throwable -> onSyncError((Throwable) throwable)));
    }

    /**
     * Mode 3 sends the sound to the device and re-reads it afterwards, mode 4 only posts it, and
     * other modes save it to the local mode setting and post it.
     */
    public void selectSound(String str) {
        int i = this.mode;
        if (i == 3) {
            this.disposables.add(this.repository.setAlarmSoundType(str)
                    .doOnSubscribe(disposable -> showSelectLoading((Disposable) disposable))
                    .doFinally(() -> hideSelectLoading())
                    .subscribe(result -> onSettingsChanged((Boolean) result),
                            throwable -> onLoadSettingsError((Throwable) throwable)));
        } else if (i == 4) {
            this.soundLiveData.postValue(str);
        } else {
            setDeviceSound(str);
            this.soundLiveData.postValue(str);
        }
    }

    public void cancelTimer() {
        Disposable disposable = this.timerDisposable;
        if (disposable == null || disposable.isDisposed()) {
            return;
        }
        // Reached only when a timer from scheduleDelayedSetSound exists and is not disposed.
        this.repository.resetAlarmSettings().subscribe();
    }

    public void refreshCustomFiles() {
        this.hasCustomSounds.set(!this.repository.getItems().isEmpty());
        this.customFiles.clear();
        this.customFiles.addAll(this.repository.getItems());
        if (this.customFiles.size() > 1) {
            Collections.sort(this.customFiles, (file, file1) -> Integer.compare(file.getIndex(), file1.getIndex()));
        }
        this.customFilesLiveData.postValue(this.customFiles);
        this.customAddable.set(!isCustomFull());
    }

    /**
     * Moving up past 58 snaps to 100 and moving down below 42 snaps to 0; other moves land on 50.
     * Small moves keep the previous level: up to 8 while rising, or 92 and above while falling.
     * For example, from 50 a move to 70 gives 100 and a move to 45 gives 50; from 0 a move to 5
     * stays 0; from 100 a move to 95 stays 100.
     */
    public void setVolume(int position) {
        int previousLevel = this.volume.get();
        // The raw position is written first and then replaced by the snapped level, so observers
        // of this field can see both values.
        this.volume.set(position);
        // Snap the slider position to one of the three volume levels
        int level = VOLUME_NORMAL;
        if (position > previousLevel) {
            if (position > 58) {
                level = VOLUME_HIGH;
            } else if (position <= 8) {
                level = previousLevel;
            }
        } else if (position < previousLevel) {
            if (position < 42) {
                level = 0;
            } else if (position >= 92) {
                level = previousLevel;
            }
        } else {
            level = previousLevel;
        }
        this.volume.set(level);
        int currentMode = this.mode;
        // Mode 3 saves the level on the device and restores the old level on error; other modes
        // write the local mode setting.
        if (currentMode == 3) {
            this.repository.saveAlarmVolume(getVolumeType())
                    .doOnError(throwable -> onVolumeError(previousLevel, (Throwable) throwable))
                    .subscribe();
        } else {
            DatabaseOps.saveModeSetting(this.deviceId, currentMode == 1,
                    model -> saveVolume((AlarmDbModel) model));
        }
    }

    public void uploadCustomSound(String filePath) {
        int currentMode = this.mode;
        // Modes other than 3 and 4 return without any call or UI change.
        if (currentMode != 3 && currentMode != 4) {
            return;
        }
        this.disposables.add(this.repository.uploadAudioFile(filePath)
                .doOnSubscribe(disposable -> showUploadLoading((Disposable) disposable))
                .doFinally(() -> hideUploadLoading())
                .subscribe(result -> onUploadSuccess((Boolean) result),
                        throwable -> onUploadError((Throwable) throwable)));
    }

    /** Deletes a custom sound from the camera; either way the custom list is refreshed from the repository. */
    public void deleteCustomSound(String fileId) {
        // Reuses the upload loading and error handlers, so a failed delete also raises
        // errorLiveData.
        this.disposables.add(this.repository.deleteUsrDefAudio(fileId)
                .doOnSubscribe(disposable -> showUploadLoading((Disposable) disposable))
                .doFinally(() -> hideUploadLoading())
                .subscribe(result -> refreshCustomFiles(), throwable -> onUploadError((Throwable) throwable)));
    }

    public void setMode(int mode) {
        setModeWithSound(mode, null);
    }

    /**
     * The sound argument is used only in mode 4. Mode 3 loads from the repository busy state, and
     * every other mode syncs from the database and, if needed, from device config.
     */
    public void setModeWithSound(int mode, String sound) {
        this.mode = mode;
        int currentMode = this.mode;
        if (currentMode == 3) {
            loadSoundSettings();
        } else if (currentMode == 4) {
            setSound(sound);
        } else {
            syncSettings();
        }
    }

    public boolean isCustomFull() {
        // Full once the item count reaches the device maximum, for example 5 items with a maximum
        // of 5; a maximum of 0 makes it full even with no items.
        return this.repository.getItems().size() >= this.repository.getMaxAudioNum();
    }

    public boolean isAlarmEnabled() {
        return this.repository.isUsrDefAudioSupported();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing the container stops pending loads and uploads, so their handlers do not post
        // into a cleared ViewModel; the timer is held separately and disposed next.
        this.disposables.dispose();
        if (this.timerDisposable != null) {
            this.timerDisposable.dispose();
        }
    }

    /**
     * Posts str to timerLiveData after i milliseconds on the main thread and stores the new timer
     * in place of the old one. The request to enable str on the device is sent right away, not
     * after the delay.
     */
    public void scheduleDelayedSetSound(final String str, int i) {
        Disposable disposable = this.timerDisposable;
        if (disposable != null) {
            disposable.isDisposed();
        }
        this.timerDisposable = Observable.timer(i, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(tick -> onTimerTick(str, (Long) tick));
        this.disposables.add(this.repository.setAudioFileEnabled(str, true).subscribe());
    }
}
