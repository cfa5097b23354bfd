/*
 * Serves both the quick-response list pages and the recording editor from one view model. The list
 * reaches itemsLiveData from the repository's live data, while the editor and the limit checks
 * read the repository's last list directly and address items by index. List actions (refresh,
 * reorder save, delete, play, stop) run as Rx requests that post loading and failure events. The
 * editor's record, play and send steps call BrileLinApi keyed by the device id and learn results
 * through the callback methods, which share recordFileName, recordDurationMs and the sending
 * fields. Clearing stops audio, destroys any client, unregisters the callback and disposes
 * requests.
 */
package com.jaltatia.iot.viewmodel.ipcamera.play;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libmediaapi.common.apicallback.BrileLinCallback;
import com.jaltatia.libmediaapi.usralert.BrileLinApi;
import com.jaltatia.libtapocameraapi.repo.QuickRespRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.common.EnumCameraTransportType;
import com.jaltatia.libtapocameranetwork.model.PlayUsrDefAudio;
import com.jaltatia.libtapocameranetwork.model.QuickRespCapability;
import com.jaltatia.libtapocameranetwork.model.QuickRespItem;
import com.jaltatia.libtapocameranetwork.model.Request;
import com.jaltatia.libtapocameranetwork.model.UsrDefAudioFile;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.jaltatia.libtpstreampreconnect.bean.BrileLinType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.camera.retry.ResponseTransformers;
import camera.api.CameraApiBase;
import event.Event2;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The quick responses and custom sounds of a camera: the quick-response dialog's hold state and
 * name, and the custom sound editor's texts and states.
 * <p>
 * The list pages read the camera's quick responses from {@link QuickRespRepository} (reorder,
 * rename and delete go back through its requests); the editor records, plays and sends a new
 * response through {@link BrileLinApi} as the custom alert sound page does, typed
 * {@link BrileLinType#QUICK_RESP}.
 */
public class QuickRespViewModel extends AndroidViewModel implements BrileLinCallback {

    /**
     * The longest name the editor accepts, as its limit message shows (1 to 32 characters).
     */
    private static final int TITLE_MAX_LENGTH = 32;

    private final TPCameraDeviceContext deviceContext;

    public final ObservableBoolean hold = new ObservableBoolean(false);
    public final ObservableField<String> name = new ObservableField<>("");
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<String> text = new ObservableField<>("");
    public final ObservableField<String> label = new ObservableField<>("");
    public final ObservableBoolean primary = new ObservableBoolean(false);
    public final ObservableBoolean enabled = new ObservableBoolean(true);
    public final ObservableBoolean selected = new ObservableBoolean(false);

    /** The camera's quick responses in their list order. */
    public final MediatorLiveData<List<QuickRespItem>> itemsLiveData = new MediatorLiveData<>();
    /** Whether the list page is reordering its responses (its toolbar shows cancel and save). */
    public final MutableLiveData<Boolean> editStateLiveData = new MutableLiveData<>(false);
    /** Whether adding is switched off on the lists: true while they are being edited. */
    public final MutableLiveData<Boolean> editModeLiveData = new MutableLiveData<>(false);
    /** True once the camera holds as many responses of its own as it allows. */
    public final MutableLiveData<Boolean> addDisabled = new MutableLiveData<>(false);
    /**
     * The list pages' loading, failure, toast and limit events; the editor reports through
     * loadingEvent, failedEvent and the other events below instead.
     */
    public final MutableLiveData<Event2<Boolean>> loadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event2<Boolean>> failureLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event2<String>> toastLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event2<Boolean>> limitLiveData = new MutableLiveData<>();
    /** The id of the response the camera started playing. */
    public final MutableLiveData<Event2<String>> nameLiveData = new MutableLiveData<>();
    /** The id of the response that stopped playing (or failed to start). */
    public final MutableLiveData<Event2<String>> resetNameLiveData = new MutableLiveData<>();
    /** Opens the editor: (add mode, record index; null for a new response). */
    public final MutableLiveData<Event2<Pair<Boolean, Integer>>> editEvent = new MutableLiveData<>();

    public final ObservableBoolean hasNewRecord = new ObservableBoolean(false);
    public final ObservableBoolean saveEnabled = new ObservableBoolean(false);
    public final ObservableBoolean isRecording = new ObservableBoolean(false);
    public final ObservableBoolean isSaveBlocked = new ObservableBoolean(false);
    public final ObservableBoolean isPlaying = new ObservableBoolean(false);

    /**
     * The editor's events. The BrileLin callbacks post savingEvent and the send results with
     * postValue, while renames set savingEvent through subscribeWithLoading.
     */
    public final MutableLiveData<Event2<Boolean>> loadingEvent = new MutableLiveData<>();
    public final MutableLiveData<Event2<Boolean>> savingEvent = new MutableLiveData<>();
    public final MutableLiveData<Event2<Boolean>> failedEvent = new MutableLiveData<>();
    public final MutableLiveData<Event2<Boolean>> invalidSoundEvent = new MutableLiveData<>();
    public final MutableLiveData<Event2<UsrDefAudioFile>> audioFileEvent = new MutableLiveData<>();
    public final MutableLiveData<Event2<Boolean>> saveSuccessEvent = new MutableLiveData<>();
    public final MutableLiveData<Event2<String>> toastEvent = new MutableLiveData<>();

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The MD5 id keys the repository lookup and every BrileLinApi call, so both address the same
     * camera.
     */
    private final String deviceId;
    private final QuickRespRepository repository;
    /**
     * When true, loadRecord ignores the index it is given and shows an empty name, so the editor
     * must set it first.
     */
    private boolean addQuickRespMode;
    /**
     * Whether a BrileLin client exists for this device: prepareRecord and startPlay set it,
     * destroyClient clears it, and startPlay creates a client only while it is false.
     */
    private boolean clientCreated;
    /**
     * Path of the current recording, set by onBrileLinRecordCreate and cleared by clearRecord and
     * by a finished send; null means no file has arrived yet.
     */
    private String recordFileName;
    /**
     * Length of the current recording in milliseconds, taken from record progress and capped at
     * maxDurationMs; startRecord and clearRecord reset it to 0.
     */
    private int recordDurationMs;
    /** The response whose audio the recording being sent replaces; null when it adds one. */
    private Integer sendingIndex;
    /**
     * The name given to sendRecord, kept so onAudioSendFinish can put it in the audio file it
     * reports.
     */
    private String sendingTitle;

    public QuickRespViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        this.deviceContext = deviceContext;
        // The id is read from deviceContext at once, so this view model needs a non-null context.
        this.deviceId = deviceContext.getDeviceIdMD5();
        this.repository = RepositoryLookup.forCameraDeviceId(deviceId, QuickRespRepository.class);
        // Each list the repository emits refreshes itemsLiveData and addDisabled; nothing removes
        // this source, so it stays attached for the view model's life.
        itemsLiveData.addSource(repository.getRespLiveData(), list -> onRespList((List<QuickRespItem>) list));
    }

    private void onRespList(List<QuickRespItem> list) {
        // Observers get a new list rather than the one passed in.
        itemsLiveData.setValue(new ArrayList<>(list));
        // isAtLimit counts from the repository's current list, not from the list argument.
        addDisabled.setValue(isAtLimit());
    }

    /**
     * Whether the camera's own (not read-only) responses reach its usr_def_audio_max_num.
     */
    private boolean isAtLimit() {
        QuickRespCapability capability = repository.getCapability();
        // With no capability or no max count, adding is never blocked.
        if (capability == null || TextUtils.isEmpty(capability.getUsrDefAudioMaxNum())) {
            return false;
        }
        // Read-only responses are not counted: with a max of 5, two read-only items and five own
        // items give 5 >= 5, so the limit is reached.
        int count = 0;
        for (QuickRespItem item : currentItems()) {
            if (!item.readOnly()) {
                count++;
            }
        }
        // A max count that is not an integer also leaves adding open.
        try {
            return count >= Integer.parseInt(capability.getUsrDefAudioMaxNum());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The camera's responses as the repository last loaded them (the editor's own view model
     * observes no list, so it reads them there too).
     */
    @SuppressWarnings("unchecked")
    private List<QuickRespItem> currentItems() {
        return (List<QuickRespItem>) repository.getRespList();
    }

    private QuickRespItem itemAt(Integer index) {
        List<QuickRespItem> items = currentItems();
        // A null, negative or past-the-end index gives null, which callers treat as a new response
        // or as a failure.
        if (index == null || index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    private void subscribeWithLoading(Observable<?> request, MutableLiveData<Event2<Boolean>> loading,
                                      MutableLiveData<Event2<Boolean>> failure, Runnable onSuccess) {
        // Loading turns on at subscribe and off when the request ends either way. The disposable
        // is kept so onCleared can cancel the request.
        disposables.add(request
                .doOnSubscribe(disposable -> loading.setValue(new Event2<>(true)))
                .doFinally(() -> loading.setValue(new Event2<>(false)))
                .subscribe(result -> {
                    // Only Boolean.FALSE counts as failure; true or any non-Boolean result is
                    // success and runs onSuccess if one is given.
                    if (Boolean.FALSE.equals(result)) {
                        failure.setValue(new Event2<>(true));
                    } else if (onSuccess != null) {
                        onSuccess.run();
                    }
                }, throwable -> failure.setValue(new Event2<>(true))));
    }

    /**
     * Sends a request whose method is {@code method} through the camera's client.
     */
    private Observable<?> sendMethod(String method, Object params) {
        // Takes the client's camera api with no transport type, sends one request, keeps only the
        // first response and maps it to a Boolean. The work runs on the io thread and results
        // arrive on the main thread, where callers set LiveData.
        return repository.resolveClient()
                .getCameraApi((EnumCameraTransportType) null)
                .flatMap(api -> ((CameraApiBase) api).sendRequest(new Request<>(method, params)).take(1L))
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void startRefresh() {
        // Reports through the list page's loading and failure events, with no success step.
        subscribeWithLoading(repository.loadConfig(), loadingLiveData, failureLiveData, null);
    }

    public QuickRespCapability getAudioLimits() {
        return repository.getCapability();
    }

    public void clearMessage() {
        toastLiveData.setValue(new Event2<>(null));
    }

    /**
     * Whether the order given differs from the camera's.
     */
    public boolean canSave(List<QuickRespItem> items) {
        // Ids are compared in order: saved [a, b] against given [b, a] differ at index 0, so the
        // result is true. A size change or a reordering is seen, a rename is not.
        List<QuickRespItem> saved = currentItems();
        if (items.size() != saved.size()) {
            return true;
        }
        for (int i = 0; i < items.size(); i++) {
            if (!TextUtils.equals(items.get(i).getId(), saved.get(i).getId())) {
                return true;
            }
        }
        return false;
    }

    public void startEdit() {
        // Both flags change together: reordering shows cancel and save and turns adding off.
        editStateLiveData.setValue(true);
        editModeLiveData.setValue(true);
    }

    public void cancelEdit() {
        editStateLiveData.setValue(false);
        editModeLiveData.setValue(false);
    }

    public void save(List<QuickRespItem> items) {
        // Sends a copy of the new order. Only on success does cancelEdit leave reordering, so
        // after a failure the user stays in the reorder view.
        subscribeWithLoading(repository.saveRespItems(new ArrayList<>(items)), loadingLiveData, failureLiveData,
                this::cancelEdit);
    }

    public void deleteResponses(List<String> ids) {
        // After a successful delete, startRefresh reloads the config; a failure only posts the
        // failure event.
        subscribeWithLoading(repository.resolveClient().deleteUsrDefAudio(ids)
                        .compose(ResponseTransformers.booleanResultTransformer())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                loadingLiveData, failureLiveData, this::startRefresh);
    }

    public void startAddResponse() {
        // Rechecks the limit from the repository's current list; at the limit only limitLiveData
        // fires and no editor opens.
        if (isAtLimit()) {
            limitLiveData.setValue(new Event2<>(true));
        } else {
            // Add mode with a null index tells the editor it records a new response.
            editEvent.setValue(new Event2<>(new Pair<>(true, null)));
        }
    }

    public void showAddDisabledTip() {
        QuickRespCapability capability = repository.getCapability();
        // Formats the limit tip with the capability's max count.
        toastLiveData.setValue(new Event2<>(getApplication().getString(R.string.quick_response_up_to_limit_tip,
                capability != null ? capability.getUsrDefAudioMaxNum() : "")));
    }

    public void recordAgain(int position) {
        // Opens the editor in replace mode for the response at position.
        editEvent.setValue(new Event2<>(new Pair<>(false, position)));
    }

    /**
     * Has the camera play the response (force: "1" interrupts what it is playing).
     */
    public void playResponse(String id, boolean force) {
        // On success nameLiveData marks id as playing; a FALSE result or an error goes through
        // onPlayFailed instead.
        disposables.add(sendMethod("playResponse", new PlayUsrDefAudio(id, force ? "1" : "0"))
                .subscribe(result -> {
                    if (Boolean.FALSE.equals(result)) {
                        onPlayFailed(id);
                    } else {
                        nameLiveData.setValue(new Event2<>(id));
                    }
                }, throwable -> onPlayFailed(id)));
    }

    private void onPlayFailed(String id) {
        // Both events fire, so the row leaves its playing mark even though play never started.
        resetNameLiveData.setValue(new Event2<>(id));
        failureLiveData.setValue(new Event2<>(true));
    }

    public void stopResponse(String id) {
        // The row is reset at once, before the camera answers; the stop result is ignored and only
        // an error posts failure.
        resetNameLiveData.setValue(new Event2<>(id));
        disposables.add(sendMethod("stopResponse", Collections.singletonList(id))
                .subscribe(result -> {
                }, throwable -> failureLiveData.setValue(new Event2<>(true))));
    }

    // The editor.

    public void setAddQuickRespMode(boolean addQuickRespMode) {
        this.addQuickRespMode = addQuickRespMode;
    }

    public void initData() {
        // Registers this as the callback before any BrileLin step. Config loads only when the list
        // or capability is missing, since names, indexes and limits are all read from them.
        BrileLinApi.setBrileLinStreamCallback(deviceId, this);
        if (repository.getRespList().isEmpty() || repository.getCapability() == null) {
            subscribeWithLoading(repository.loadConfig(), loadingEvent, failedEvent, null);
        }
    }

    /**
     * Shows the name of the response at {@code index}; a new response starts with an empty name.
     */
    public void loadRecord(Integer index) {
        // In add mode the index is ignored, and an out-of-range index also yields an empty name.
        QuickRespItem item = addQuickRespMode ? null : itemAt(index);
        name.set(item != null && item.getName() != null ? item.getName() : "");
    }

    public boolean isTitleChanged(Integer index, String newTitle) {
        QuickRespItem item = itemAt(index);
        // A bad index gives false, so it never counts as a rename.
        return item != null && !TextUtils.equals(item.getName(), newTitle);
    }

    public boolean isTitleLengthValid() {
        String value = name.get();
        // Length counts UTF-16 chars: 32 passes, while 33 or an empty name fails.
        int length = value != null ? value.length() : 0;
        return length > 0 && length <= TITLE_MAX_LENGTH;
    }

    /**
     * A new response's name is invalid when another response already has it.
     */
    public boolean isNewTitleInvalid() {
        // A null self means every response is compared.
        return isNameTaken(name.get(), null);
    }

    public boolean isEditedTitleInvalid(Integer index) {
        // The edited response is skipped, so keeping its own name is no clash; a bad index gives
        // null and the name is compared against all.
        return isNameTaken(name.get(), itemAt(index));
    }

    private boolean isNameTaken(String value, QuickRespItem self) {
        for (QuickRespItem item : currentItems()) {
            // item != self compares identity; itemAt and this loop both read currentItems, so the
            // same object is skipped.
            if (item != self && TextUtils.equals(item.getName(), value)) {
                return true;
            }
        }
        return false;
    }

    public void addQuickResp(String newTitle) {
        sendRecord(newTitle, null);
    }

    public void updateQuickResp(String newTitle, Integer index) {
        sendRecord(newTitle, index);
    }

    private void sendRecord(String newTitle, Integer index) {
        // Kept for the send callbacks: a null sendingIndex means add, a number means the audio at
        // that index is replaced.
        sendingTitle = newTitle;
        sendingIndex = index;
        BrileLinApi.setBrileLinStreamCallback(deviceId, this);
        // The outcome arrives in the callbacks below: onCreateSuccess starts the send, and the
        // failure callbacks undo the saving state.
        BrileLinApi.openBrileLinClient(deviceId, newTitle, BrileLinType.QUICK_RESP, recordFileName);
        // Saving stays on until a finish or failure callback posts false.
        savingEvent.postValue(new Event2<>(true));
    }

    public void renameQuickResp(Integer index) {
        QuickRespItem item = itemAt(index);
        // A missing index fails at once, without sending a request.
        if (item == null) {
            failedEvent.setValue(new Event2<>(true));
            return;
        }
        ArrayList<QuickRespItem> items = new ArrayList<>();
        for (QuickRespItem each : currentItems()) {
            // Rebuilds the whole list with only the matching item replaced by a copy holding the
            // new name and its own id, index, duration and read-only flag. The whole list is
            // saved, as the reorder save does.
            items.add(each == item ? item.copy(item.getId(), item.getIndex(), name.get(), item.getDuration(),
                    item.isReadOnly()) : each);
        }
        subscribeWithLoading(repository.saveRespItems(items), savingEvent, failedEvent,
                () -> saveSuccessEvent.setValue(new Event2<>(true)));
    }

    public void prepareRecord() {
        BrileLinApi.setBrileLinStreamCallback(deviceId, this);
        BrileLinApi.createBrileLinClient(deviceId);
        // Marking the client as created stops startPlay from creating a second one.
        clientCreated = true;
    }

    public void startRecord() {
        isRecording.set(true);
        // Saving stays blocked while recording; stopRecord unblocks it.
        isSaveBlocked.set(true);
        // Duration restarts at 0, and the record progress callbacks fill it in.
        recordDurationMs = 0;
        BrileLinApi.startRecordAudio(deviceId);
    }

    public void stopRecord() {
        isRecording.set(false);
        BrileLinApi.stopRecordAudio(deviceId);
        // A recording counts as new if progress reported any time or a file path arrived, so 0 ms
        // with a path still sets it.
        hasNewRecord.set(recordDurationMs > 0 || recordFileName != null);
        isSaveBlocked.set(false);
    }

    public void clearRecord() {
        // Only the recorded audio is deleted; the client stays, so clientCreated is unchanged.
        BrileLinApi.deleteRecordAudio(deviceId);
        recordFileName = null;
        recordDurationMs = 0;
        hasNewRecord.set(false);
    }

    public void startPlay() {
        // Without prepareRecord, the client is created from recordFileName so the existing file
        // can play.
        if (!clientCreated) {
            BrileLinApi.setBrileLinStreamCallback(deviceId, this);
            BrileLinApi.createBrileLinClient(deviceId, recordFileName);
            clientCreated = true;
        }
        isPlaying.set(true);
        BrileLinApi.startPlayRecordAudio(deviceId);
    }

    public void stopPlay() {
        isPlaying.set(false);
        // onBrileLinPlay also clears isPlaying when playback reaches the end.
        BrileLinApi.stopPlayRecordAudio(deviceId);
    }

    /**
     * Stops the recording and the playing of the editor's audio.
     */
    public void stopAudio() {
        // Each stop runs only while its state is on, so a second call sends no extra stop.
        if (isRecording.get()) {
            stopRecord();
        }
        if (isPlaying.get()) {
            stopPlay();
        }
    }

    private int maxDurationMs() {
        QuickRespCapability capability = repository.getCapability();
        if (capability == null || TextUtils.isEmpty(capability.getUsrDefAudioDurationInSecond())) {
            return -1;
        }
        try {
            // Seconds times 1000: 30 gives 30000. The -1 results mean no limit, which
            // onBrileLinRecordProgress treats as never stopping.
            return Integer.parseInt(capability.getUsrDefAudioDurationInSecond()) * 1000;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void destroyClient() {
        BrileLinApi.destroyBrileLinClient(deviceId);
        // Resetting the flag makes the next record or play create a fresh client.
        clientCreated = false;
    }

    private void onSendFailed() {
        // A new response reports failedEvent, while a replacement posts a null audioFileEvent.
        // Either way the client is destroyed and the recording is kept, so the user can try again.
        savingEvent.postValue(new Event2<>(false));
        if (sendingIndex == null) {
            failedEvent.postValue(new Event2<>(true));
        } else {
            audioFileEvent.postValue(new Event2<>(null));
        }
        destroyClient();
    }

    @Override
    public void onCreateSuccess(String id, String filePath, String duration) {
        // Sending starts for the id this callback names; its end arrives in onAudioSendFinish or
        // onAudioSendFailure.
        BrileLinApi.startSendAudio(id);
    }

    @Override
    public void onAudioSendFinish(String id) {
        // The replaced item and title are read before cleanup; sendingIndex is read again when the
        // audio file is built.
        QuickRespItem replaced = itemAt(sendingIndex);
        String title = sendingTitle;
        // Integer division truncates: 12900 ms gives 12 seconds.
        int durationSeconds = recordDurationMs / 1000;
        // Cleanup runs before either branch: the client is destroyed, the recording is deleted,
        // the editor state is reset and saving ends.
        destroyClient();
        BrileLinApi.deleteRecordAudio(deviceId);
        recordFileName = null;
        hasNewRecord.set(false);
        savingEvent.postValue(new Event2<>(false));
        if (replaced == null) {
            // A new response reports success at once, then reloads the list; a reload error posts
            // failedEvent.
            saveSuccessEvent.postValue(new Event2<>(true));
            disposables.add(repository.loadRespList().subscribe(result -> {
            }, throwable -> failedEvent.setValue(new Event2<>(true))));
        } else {
            // The new recording is the response's audio now: the replaced one is deleted.
            disposables.add(repository.resolveClient().deleteUsrDefAudio(Collections.singletonList(replaced.getId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(response -> repository.loadRespList())
                    .subscribe(result -> {
                    }, throwable -> failedEvent.setValue(new Event2<>(true))));
            // Posted right away, before the delete and reload finish, with the replaced id, the
            // new title, the index and the duration in seconds.
            audioFileEvent.postValue(new Event2<>(new UsrDefAudioFile(replaced.getId(), title, sendingIndex,
                    durationSeconds)));
        }
    }

    @Override
    public void onAudioSendFailure(String id, int errorCode, Exception e) {
        // Sending failed after the client opened, so the shared failure path runs.
        onSendFailed();
    }

    @Override
    public void onCreateFailure(String id, int errorCode) {
        // Code 4 is a sound the camera does not take, as on the custom alert sound page.
        if (4 == errorCode) {
            // Unlike onSendFailed, neither failedEvent nor audioFileEvent is posted;
            // invalidSoundEvent alone tells the user.
            savingEvent.postValue(new Event2<>(false));
            invalidSoundEvent.postValue(new Event2<>(true));
            destroyClient();
        } else {
            onSendFailed();
        }
    }

    @Override
    public void onBrileLinRecordCreate(String id, String path) {
        // stopRecord and startPlay rely on this path.
        recordFileName = path;
    }

    @Override
    public void onBrileLinPlay(String id, int progressMs) {
        // Playing is over 50 ms early, as the last progress tick may land just short of the end.
        if (isPlaying.get() && progressMs + 50 >= recordDurationMs) {
            // With a 5000 ms recording, progress 4950 already ends playback, since 4950 + 50 =
            // 5000.
            isPlaying.set(false);
        }
    }

    @Override
    public void onBrileLinRecordProgress(String id, int progressMs) {
        // Past the max, recording stops once and the duration is pinned to the max: a max of 30000
        // with progress 30200 gives 30000.
        int maxMs = maxDurationMs();
        if (maxMs > 0 && progressMs > maxMs) {
            if (isRecording.get()) {
                stopRecord();
            }
            recordDurationMs = maxMs;
            return;
        }
        // Otherwise the latest progress becomes the duration.
        recordDurationMs = progressMs;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Audio stops before the client is destroyed; the callback is then unregistered so no
        // callback reaches a cleared view model, and finally pending requests are cancelled.
        stopAudio();
        if (clientCreated) {
            destroyClient();
        }
        BrileLinApi.setBrileLinStreamCallback(deviceId, null);
        disposables.dispose();
    }
}
