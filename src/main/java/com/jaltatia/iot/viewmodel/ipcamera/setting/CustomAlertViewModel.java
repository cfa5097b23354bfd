/*
 * Backs a screen where the user records a custom alert sound of up to 15 seconds, plays it back,
 * names it and sends it to a camera. Recording, playback and sending go through BrileLinApi, which
 * reports back through the callback methods this class implements. Those callbacks update the
 * bound fields: duration, progress text, file path and the saving and error states. A save starts
 * with openClient; onCreateSuccess stores the file path and starts the send; onAudioSendFinish
 * resets state and posts saveSuccess. A failure posts an error message and destroys the client.
 * The clientCreated flag tells resumePlay and onCleared whether a client exists.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libmediaapi.common.apicallback.BrileLinCallback;
import com.jaltatia.libmediaapi.usralert.BrileLinApi;
import com.jaltatia.libtapocameraapi.repo.AlarmSettingRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.UsrDefAudioFile;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import rxschedulers.Schedulers;
import event.Event2;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

public class CustomAlertViewModel extends AndroidViewModel implements BrileLinCallback {
    public ObservableBoolean isAudioMuted = new ObservableBoolean(false);
    public ObservableField<String> soundName = new ObservableField<>("");
    public ObservableField<String> timeLimitText = new ObservableField<>("");
    public ObservableBoolean isRecordButtonShown = new ObservableBoolean(true);

    public final MutableLiveData<Boolean> isSaving = new MutableLiveData<>(false);
    public final MutableLiveData<Event2<String>> errorMessage = new MutableLiveData<>();
    public ObservableBoolean hasSendError = new ObservableBoolean(false);
    public final MutableLiveData<Event2<Boolean>> saveSuccess = new MutableLiveData<>();

    public ObservableBoolean canRecord = new ObservableBoolean(true);
    public ObservableBoolean isClientOpened = new ObservableBoolean(false);
    public ObservableField<String> originalSoundName = new ObservableField<>("");
    public ObservableField<String> filePath = new ObservableField<>("");
    private boolean clientCreated = false;
    public String recordFileName = null;
    public ObservableField<String> remainingTimeText = new ObservableField<>("");
    public ObservableField<String> progressText = new ObservableField<>("");
    public ObservableInt durationMs = new ObservableInt(0);
    public ObservableBoolean isRecording = new ObservableBoolean(false);
    public ObservableBoolean isPlaying = new ObservableBoolean(false);
    public static final int USR_DEF_AUDIO_MAX_DURATION = 15;
    private CompositeDisposable disposables = new CompositeDisposable();
    private String deviceId;
    private AlarmSettingRepository alarmRepository;

    /**
     * Registers this instance as the stream callback for the device first, so later BrileLinApi
     * events arrive here; the default name is built from the repository's current items.
     */
    public CustomAlertViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        this.deviceId = deviceContext.getDeviceIdMD5();
        this.alarmRepository = RepositoryLookup.forCameraDeviceId(deviceId, AlarmSettingRepository.class);
        BrileLinApi.setBrileLinStreamCallback(deviceId, this);
        soundName.set(generateDefaultSoundName());
        timeLimitText.set(
                getApplication().getString(R.string.alert_sound_custom_time_limit, USR_DEF_AUDIO_MAX_DURATION));
    }

    public boolean isNameValid() {
        String value = this.soundName.get();
        // The limit counts UTF-8 bytes, not characters: 22 characters of 3 bytes each give 66
        // bytes and fail, while 64 ASCII characters pass.
        int length = value != null ? value.getBytes(StandardCharsets.UTF_8).length : 0;
        return length > 0 && length <= 64;
    }

    /**
     * A name counts as taken only if an existing item has it and it differs from
     * originalSoundName, so a sound being renamed may keep its own name.
     */
    public boolean isNameTaken() {
        return isSoundNameTaken(this.soundName.get());
    }

    public void uploadSound(String name) {
        // Uploads the file at filePath under the given name on a worker thread and observes on the
        // main thread. The loading flag is raised on subscribe and cleared in doFinally after
        // success or error. The subscribe lambdas are empty because the doOn steps already handle
        // the results. The disposable is kept so onCleared can cancel the upload.
        disposables.add(alarmRepository.setAlarmSoundFile(filePath.get(), name).subscribeOn(Schedulers.worker())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> showLoading((Disposable) disposable))
                .doOnNext(result -> postSaveSuccess((Boolean) result)).doOnError(throwable -> postGeneralError((Throwable) throwable)).doFinally(this::hideLoading).subscribe(result -> { }, throwable -> { }));
    }

    private void hideLoading() {
        isSaving.postValue(false);
    }

    private void showLoading(Disposable disposable) {
        isSaving.postValue(true);
    }

    /**
     * Returns without posting if either the path or the name is null; otherwise it clears the
     * saving flag and posts a one-shot success event.
     */
    private void finishSaveIfValid() {
        String filePathValue = filePath.get();
        String nameValue = soundName.get();
        if (filePathValue == null || nameValue == null) {
            return;
        }
        isSaving.postValue(false);
        saveSuccess.postValue(new Event2<>(true));
    }

    private void postGeneralError(Throwable throwable) {
        errorMessage.postValue(new Event2<>(getApplication().getString(R.string.general_failed)));
    }

    private void postSaveSuccess(Boolean uploadSuccess) {
        saveSuccess.postValue(new Event2<>(true));
    }

    public boolean isRecordReady() {
        // Recording is ready only when the client is open and canRecord is true.
        return (!isClientOpened.get() || !canRecord.get()) ? false : true;
    }

    public void createClient() {
        BrileLinApi.createBrileLinClient(deviceId);
        this.clientCreated = true;
    }

    public void destroyClient() {
        BrileLinApi.destroyBrileLinClient(deviceId);
        this.clientCreated = false;
    }

    public void deleteRecording() {
        BrileLinApi.deleteRecordAudio(deviceId);
        remainingTimeText.set("");
    }

    public void resumePlay() {
        // A send (success or failure) destroys the client, so playback afterwards re-registers the
        // callback and creates a new client for recordFileName before resuming.
        if (!this.clientCreated) {
            BrileLinApi.setBrileLinStreamCallback(deviceId, this);
            BrileLinApi.createBrileLinClient(deviceId, recordFileName);
            this.clientCreated = true;
        }
        isPlaying.set(true);
        BrileLinApi.resumePlayRecordAudio(deviceId);
    }

    public void stopPlay() {
        isPlaying.set(false);
        progressText.set("");
        BrileLinApi.pausePlayRecordAudio(deviceId);
        BrileLinApi.stopPlayRecordAudio(deviceId);
    }

    public void startRecord() {
        // canRecord is cleared here, so isRecordReady reports false from now on unless canRecord
        // is set again.
        isRecording.set(true);
        canRecord.set(false);
        isAudioMuted.set(false);
        isRecordButtonShown.set(true);
        BrileLinApi.startRecordAudio(deviceId);
    }

    public void stopRecord() {
        isRecording.set(false);
        isRecordButtonShown.set(false);
        BrileLinApi.stopRecordAudio(deviceId);
    }

    public void openClient(String type) {
        BrileLinApi.setBrileLinStreamCallback(deviceId, this);
        // An already open client that has a file path is reopened with that path; otherwise a
        // client is opened for recordFileName. The saving flag raised below is lowered by
        // finishSaveIfValid or the failure callbacks.
        if (isClientOpened.get() && !TextUtils.isEmpty(filePath.get())) {
            BrileLinApi.reopenBrileLinClient(deviceId, type, "alarm", filePath.get());
        } else {
            BrileLinApi.openBrileLinClient(deviceId, type, "alarm", recordFileName);
        }
        isSaving.postValue(true);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops any playback before the view model goes away, releases the client and the callback,
        // then cancels pending uploads.
        stopPlay();
        if (this.clientCreated) {
            destroyClient();
        }
        BrileLinApi.setBrileLinStreamCallback(deviceId, null);
        disposables.dispose();
    }

    @Override
    public void onCreateSuccess(String s, String filePath, String s1) {
        // Keeps the path the callback reports, then starts the send for the id the callback passed
        // in.
        this.filePath.set(filePath);
        BrileLinApi.startSendAudio(s);
    }

    @Override
    public void onAudioSendFinish(String deviceId) {
        // Clears the recorded name, error flag and path, then destroys the client and deletes the
        // recording before reporting success.
        recordFileName = null;
        hasSendError.set(false);
        filePath.set("");
        destroyClient();
        deleteRecording();
        finishSaveIfValid();
    }

    @Override
    public void onAudioSendFailure(String s, int i, Exception e) {
        isSaving.postValue(false);
        errorMessage.postValue(new Event2<>(getApplication().getString(R.string.general_failed)));
        hasSendError.set(true);
        filePath.set("");
        destroyClient();
    }

    @Override
    public void onCreateFailure(String s, int i) {
        isSaving.postValue(false);
        // Error code 4 maps to the invalid-sound message; every other code gets the general
        // failure message.
        if (4 == i) {
            errorMessage.postValue(new Event2<>(getApplication().getString(R.string.alert_sound_custom_invalid)));
        } else {
            errorMessage.postValue(new Event2<>(getApplication().getString(R.string.general_failed)));
        }
        hasSendError.set(true);
        filePath.set("");
        destroyClient();
    }

    @Override
    public void onBrileLinRecordCreate(String s, String s1) {
        recordFileName = s1;
    }

    @Override
    public void onBrileLinPlay(String s, int i) {
        if (isPlaying.get()) {
            // Shows elapsed and total time: i = 3400 and durationMs = 9000 give "00:03 | 00:09".
            progressText.set(formatSeconds(i / 1000) + " | " + formatSeconds(durationMs.get() / 1000));
            // Playback counts as finished within 50 ms of the end: with i = 8960 and a duration of
            // 9000, 9010 >= 9000 clears isPlaying.
            if (i + 50 >= durationMs.get()) {
                isPlaying.set(false);
            }
        }
    }

    @Override
    public void onBrileLinRecordProgress(String s, int i) {
        // Past 15000 ms, recording stops and the duration is pinned at 15000 without updating
        // remainingTimeText.
        if (i > USR_DEF_AUDIO_MAX_DURATION * 1000) {
            if (isRecording.get()) {
                stopRecord();
            }
            durationMs.set(USR_DEF_AUDIO_MAX_DURATION * 1000);
            progressText.set(formatSeconds(0) + " | " + formatSeconds(USR_DEF_AUDIO_MAX_DURATION));
            return;
        }
        durationMs.set(i);
        // Remaining time uses whole elapsed seconds: i = 6200 gives 15 - 6 = 9, shown as "00:09".
        remainingTimeText.set(formatSeconds(USR_DEF_AUDIO_MAX_DURATION - (i / 1000)));
    }

    private String formatSeconds(int seconds) {
        // Formats as zero-padded minutes and seconds: 75 gives "01:15". Locale.US keeps the digits
        // ASCII.
        return String.format(Locale.US, "%02d:%02d", seconds/60, seconds%60);
    }

    private boolean isSoundNameTaken(String name) {
        List<UsrDefAudioFile> list = alarmRepository.getItems();
        for (UsrDefAudioFile file: list) {
            if (name.equals(file.getName()) && !name.equals(originalSoundName.get())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries title1 to titleN for the N existing items and returns the first name not taken; if all
     * are taken it falls back to title(N+1). With items title1 and title3, title2 is returned;
     * with an empty list the loop is skipped and title1 is returned.
     */
    private String generateDefaultSoundName() {
        final String title = getApplication().getString(R.string.alert_sound_custom_sound_title);
        List<UsrDefAudioFile> list = alarmRepository.getItems();
        int size = list.size();
        for (int i = 0; i < size; ++i) {
            String candidate = title + (i + 1);
            if (isSoundNameTaken(candidate)) {
                continue;
            }
            return candidate;
        }
        return title + (size + 1);
    }
}
