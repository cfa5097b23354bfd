/*
 * Holds the state of a camera live-view screen and ties it to one selected device at a time. A
 * LifecycleOwner calls observeDeviceId, and from then on each value of deviceIdLiveData runs
 * onDeviceIdChanged. That method detaches the previous device's LiveData sources, looks up the new
 * device's repositories, and re-attaches the light, patrol and live-view config sources, so the
 * mediators follow only the current device. Other methods read those repositories, so calls that
 * use them need a device to have been set first. Rx subscriptions go into disposables and the list
 * refresh into refreshDisposable, and both are disposed in onCleared.
 */
package com.jaltatia.iot.viewmodel.ipcamera.play;

import android.app.Application;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import video.stream.OneShotEvent;

import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.AppContext;
import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libcommonapi.HomeRepository;
import com.jaltatia.libmediaapi.live.LiveMediaAPI;
import com.jaltatia.libtapocameraapi.firmware.FirmwareManager;
import com.jaltatia.libtapocameraapi.repo.CameraSettingRepository;
import com.jaltatia.libtapocameraapi.repo.CommonCameraRepository;
import com.jaltatia.libtapocameraapi.repo.DetectionSettingRepository;
import com.jaltatia.libtapocameraapi.repo.FirmwareRepository;
import com.jaltatia.libtapocameraapi.repo.FloodLightSettingRepository;
import com.jaltatia.libtapocameraapi.repo.LiveViewSettingRepository;
import com.jaltatia.libtapocameraapi.repo.MotionDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.NightVisionRepository;
import com.jaltatia.libtapocameraapi.repo.PatrolModeRepository;
import com.jaltatia.libtapocameraapi.repo.QuickRespRepository;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapocameranetwork.bean.DeviceModel;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtapocameranetwork.model.LiveViewConfig;
import com.jaltatia.libtapocameranetwork.model.MarkPointInfo;
import com.jaltatia.libtapocameranetwork.model.PatrolAction;
import com.jaltatia.libtapocameranetwork.model.QuickRespCapability;
import com.jaltatia.libtapocameranetwork.model.QuickRespItem;
import com.jaltatia.libtpmediaother.database.model.QuickRespInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import cloud.DatabaseOps;

import media.storage.MediaStorage;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import io.reactivex.Observable;

import event.Event;

import firmware.update.FirmwareUpdateInfo;

import context.AppContextHolder;

import widget2.DrawableUtils;

import org.apache.commons.lang.BooleanUtils;

import app.login.presenter.PresenterProvider;

import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;

/**
 * Extends AndroidViewModel so getApplication() is available to isNetworkAvailable; an instance
 * outlives configuration changes of the owner that created it.
 */
public class VideoPlayViewModel extends AndroidViewModel {

    /**
     * Collects the subscriptions made per device and for patrol and config requests; nothing is
     * removed on a device change, and all of them are disposed together in onCleared.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Kept private and exposed read-only through getMessageLiveData; written only by postMessage
     * with setValue.
     */
    private final MutableLiveData<Event<String>> messageLiveData = new MutableLiveData<>();
    /**
     * Carries the new paused flag, and is set only by setModeAndNotify when that flag really
     * changes.
     */
    private final MutableLiveData<Event<Boolean>> modeLiveData = new MutableLiveData<>();
    /**
     * Written by postStatus with postValue, so any thread may post, and several posts made before
     * the main thread runs can merge into the last one.
     */
    private final MutableLiveData<Event<String>> stateLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> connectionLiveData = new MutableLiveData<>();
    public final MutableLiveData storageLiveData = new MutableLiveData<>();
    public final MediatorLiveData lightStatusMediator = new MediatorLiveData();
    /**
     * Set by updateLocalOnlyState, and false whenever there is no device or the view is paused.
     */
    public final ObservableBoolean localOnly = new ObservableBoolean(false);
    /**
     * Driven by updateCloseRssiState and cleared by removeCloseRssiDevice.
     */
    public final ObservableBoolean showCloseRssiTip = new ObservableBoolean(false);
    /**
     * Device ids for which the close signal tip may show; addCloseRssiDevice keeps them unique,
     * and updateCloseRssiState shows the tip only when the current device is listed.
     */
    public final List<String> closeRssiDevices = new ArrayList<>();
    /**
     * Title text; onDeviceIdChanged resets it to an empty string, while clearTitle resets it only
     * when it holds a SpannableString.
     */
    public final MutableLiveData<Event<CharSequence>> statusTextLiveData = new MutableLiveData<>();

    // light
    public final MutableLiveData lightModeLiveData = new MutableLiveData<>();

    /**
     * Source of device changes: observeDeviceId routes each value into onDeviceIdChanged, which
     * copies it to deviceId, and null means no device.
     */
    public final MutableLiveData<String> deviceIdLiveData = new MutableLiveData<>();
    public final ObservableBoolean enabled = new ObservableBoolean(true);

    /**
     * True only when the current device's camera object exists and reports a user-role device;
     * false when there is no device.
     */
    public final MutableLiveData<Boolean> userRoleDevice = new MutableLiveData<>();

    public final MutableLiveData cameraStateLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> recordStateLiveData = new MutableLiveData<>();

    public final MutableLiveData<String> snapshotLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> previewLiveData = new MutableLiveData<>();

    /**
     * Follows the white lamp status of whichever repositories the current device supports;
     * onDeviceIdChanged removes the old device's sources before adding the new ones.
     */
    public final MediatorLiveData whiteLampMediator = new MediatorLiveData<>();
    /**
     * Follows both the night vision lamp value and the flood light status, so whichever of the two
     * posts last decides its value.
     */
    public final MediatorLiveData lightSourceMediator = new MediatorLiveData<>();
    public final MediatorLiveData nightModeMediator = new MediatorLiveData<>();

    /**
     * True while the current device patrols; it is fed from PatrolModeRepository once a PTZ
     * camera's live view config is applied, and unobservePatrol resets it to false.
     */
    public final MediatorLiveData patrolMediator = new MediatorLiveData();
    /**
     * Receives each Boolean emitted by loadPatrolMode's request, and false when that request
     * fails.
     */
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> errorLiveData = new MutableLiveData<>();

    private FirmwareManager firmwareManager;
    private TPIoTClientManager iotClientManager;
    private HomeRepository homeRepository;

    // device repository
    private CommonCameraRepository commonCameraRepository;
    private MotionDetectionRepository motionDetectionRepository;
    private CameraSettingRepository cameraSettingRepository;
    private DetectionSettingRepository detectionSettingRepository;
    private FirmwareRepository firmwareRepository;
    private NightVisionRepository nightVisionRepository;
    private FloodLightSettingRepository floodLightSettingRepository;
    private PatrolModeRepository patrolModeRepository;
    private QuickRespRepository quickRespRepository;
    private LiveViewSettingRepository liveViewSettingRepository;

    /**
     * The single device list refresh in flight; startRefresh disposes the previous one before
     * starting another.
     */
    private Disposable refreshDisposable;
    /**
     * Current device id, copied from deviceIdLiveData in onDeviceIdChanged; many methods read it
     * instead of taking an id.
     */
    public String deviceId;

    public String selectedDeviceId;

    /**
     * Returned as the same mutable instance by getDeviceStack; this class never pushes to it or
     * pops from it.
     */
    private Stack<String> deviceStack = new Stack<>();

    /**
     * Set true when loadPatrolMode's request is subscribed and false when it finishes.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean firmwareUpdating = new ObservableBoolean(false);
    public ObservableBoolean cloudEnabled = new ObservableBoolean(false);
    public ObservableBoolean rebootEnabled = new ObservableBoolean(false);
    public ObservableBoolean hideSmartLightNight = new ObservableBoolean(true);
    public ObservableBoolean hasDeviceInfo = new ObservableBoolean(false);
    /**
     * Set from the current device's firmware update info in updateFirmwareState, and left
     * unchanged when that info is null.
     */
    public ObservableBoolean firmwareUpdateAvailable = new ObservableBoolean(false);
    public final ObservableBoolean fullScreen = new ObservableBoolean(false);
    public final ObservableBoolean recording = new ObservableBoolean(false);
    public final ObservableBoolean talking = new ObservableBoolean(false);
    public final ObservableBoolean isPaused = new ObservableBoolean(false);
    public final ObservableBoolean controlsVisible = new ObservableBoolean(true);
    public final ObservableBoolean toolbarVisible = new ObservableBoolean(true);
    public final ObservableBoolean qualitySwitchVisible = new ObservableBoolean(true);
    public final ObservableBoolean snapshotVisible = new ObservableBoolean(true);
    public final ObservableBoolean muted = new ObservableBoolean(false);
    public final ObservableBoolean ptzPanelVisible = new ObservableBoolean(false);
    public final ObservableBoolean recordVisible = new ObservableBoolean(true);
    public final ObservableBoolean talkVisible = new ObservableBoolean(true);
    public final ObservableBoolean alarmOn = new ObservableBoolean(false);
    public final ObservableBoolean soundAvailable = new ObservableBoolean(true);
    public final ObservableBoolean zoomed = new ObservableBoolean(false);
    public final ObservableBoolean moreMenuVisible = new ObservableBoolean(false);
    public final ObservableBoolean privacyModeOn = new ObservableBoolean(false);
    public final ObservableBoolean lensMaskOn = new ObservableBoolean(false);
    public final ObservableBoolean quickResponseVisible = new ObservableBoolean(false);
    public final ObservableBoolean patrolPanelVisible = new ObservableBoolean(false);

    /**
     * Whether the current device's live picture is playing; the control panel greys out its
     * stream controls while it is not, and sets it false when the lens is masked.
     */
    public final ObservableBoolean streaming = new ObservableBoolean(false);

    /**
     * Whether the lens mask (privacy) control can be used; it stays usable while the mask is on, so
     * the mask can be switched off again.
     */
    public final ObservableBoolean lensMaskControlEnabled = new ObservableBoolean(true);

    /**
     * The live function (a fragment message name, as postMessage takes) asked for while the multi
     * view switches to the selected device; the control panel opens it once that device streams.
     */
    public final MutableLiveData<Event<String>> pendingFragment = new MutableLiveData<>();

    /**
     * What the camera supports, set from its component list (and its stream capabilities) by the
     * control panel's VideoControlPanelViewModel; false until it has loaded them.
     */
    public final ObservableBoolean supportAudio = new ObservableBoolean(false);
    public final ObservableBoolean supportPtz = new ObservableBoolean(false);
    public final ObservableBoolean supportLensMask = new ObservableBoolean(false);
    public final ObservableBoolean supportDetection = new ObservableBoolean(false);
    public final ObservableBoolean supportAlert = new ObservableBoolean(false);
    public final ObservableBoolean supportBatteryCamAlarm = new ObservableBoolean(false);
    public final ObservableBoolean supportPlayback = new ObservableBoolean(false);
    public final ObservableBoolean supportVideoUpperV2 = new ObservableBoolean(false);
    public final ObservableBoolean supportVideoUpperV3 = new ObservableBoolean(false);
    public final ObservableBoolean videoQualitySwitchable = new ObservableBoolean(false);
    public final ObservableBoolean supportWhiteLamp = new ObservableBoolean(false);
    public final ObservableBoolean supportWhitelampStatusV3 = new ObservableBoolean(false);
    public final ObservableBoolean supportFloodLight = new ObservableBoolean(false);
    public final ObservableBoolean supportMarkerBox = new ObservableBoolean(false);
    public final ObservableBoolean supportQuickResponse = new ObservableBoolean(false);
    public final ObservableBoolean supportPanoramic = new ObservableBoolean(false);

    /**
     * The labels are read from string resources once, when the view model is created, so a later
     * locale change does not update them.
     */
    public final ObservableField hqModeLabel = new ObservableField(AppContext.context.getString(R.string.video_play_mode_hq));
    public final ObservableField lqModeLabel = new ObservableField(AppContext.context.getString(R.string.video_play_mode_lq));
    public final ObservableBoolean qualityMenuVisible = new ObservableBoolean(false);

    /**
     * Resolves the shared managers through PresenterProvider with the current app context; the
     * device repositories stay null until a device id arrives.
     */
    public VideoPlayViewModel(@NonNull Application application) {
        super(application);
        firmwareManager = PresenterProvider.providePresenter(AppContextHolder.getCurrent(), FirmwareManager.class);
        iotClientManager = PresenterProvider.providePresenter(AppContextHolder.getCurrent(), TPIoTClientManager.class);
        homeRepository = PresenterProvider.providePresenter(AppContextHolder.getCurrent(), HomeRepository.class);
    }

    /**
     * A null event makes the conditional yield null, and instanceof on null is false, so an unset
     * title counts as not spannable.
     */
    private boolean isTitleSpannable() {
        Event<CharSequence> currentTitleEvent = statusTextLiveData.getValue();
        return (currentTitleEvent == null ? null : currentTitleEvent.peekContent()) instanceof SpannableString;
    }

    /**
     * Only a PTZ camera can patrol, so other cameras report false without asking the repository;
     * the patrol flag is read once, when the Observable is built.
     */
    private Observable<Boolean> fetchPatrolStatus(CameraComponent component) {
        return component.hasComponent(ComponentType.PTZ) ? Observable.just(patrolModeRepository.isPatrolling()) : Observable.just(false);
    }

    /**
     * The Disposable parameter exists only to fit doOnSubscribe's signature and is ignored.
     */
    private void showLoading(Disposable disposable) {
        loading.set(true);
    }

    private void hideLoading() {
        loading.set(false);
    }

    /**
     * Only resets loadingLiveData; the loading flag is cleared separately by doFinally.
     */
    private void onRequestError(Throwable e) {
        loadingLiveData.postValue(false);
    }

    /**
     * hideSmartLightNight is the inverse of support, so a camera without smart light night hides
     * that option.
     */
    private void updateSmartLightNight(CameraComponent component) {
        hideSmartLightNight.set(!component.isSupportSmartLightNight());
    }

    /**
     * Runs for every value of deviceIdLiveData, null included, and must run on the main thread
     * because it calls setValue. Order matters: the previous device's sources are detached while
     * the repository fields still point at that device, and only afterwards are the fields
     * replaced.
     */
    private void onDeviceIdChanged(LifecycleOwner owner, String id) {
        deviceId = id;

        // initialize title
        statusTextLiveData.setValue(new Event<>(""));
        // Both updates read deviceId, so they have to run after it is assigned above.
        updateLocalOnlyState();
        updateCloseRssiState();

        if (deviceId != null) {
            // detach the sources of the previous device
            if (nightVisionRepository != null) {
                whiteLampMediator.removeSource(nightVisionRepository.getWhiteLampStatusLiveData());
                lightSourceMediator.removeSource(nightVisionRepository.getWhiteLampStatusValueLiveData());
            }
            if (floodLightSettingRepository != null) {
                whiteLampMediator.removeSource(floodLightSettingRepository.getWhiteLampStatusLiveData());
                lightSourceMediator.removeSource(floodLightSettingRepository.getStatusLiveData());
            }
            // Runs with the old patrolModeRepository, before that field is replaced below.
            unobservePatrol(owner);

            // Each repository is looked up by device id, after the removals above, so those
            // removals still used the previous device's instances.
            commonCameraRepository = RepositoryLookup.forCameraDeviceId(deviceId, CommonCameraRepository.class);
            motionDetectionRepository = RepositoryLookup.forCameraDeviceId(deviceId, MotionDetectionRepository.class);
            detectionSettingRepository = RepositoryLookup.forCameraDeviceId(deviceId, DetectionSettingRepository.class);
            firmwareRepository = RepositoryLookup.forCameraDeviceId(deviceId, FirmwareRepository.class);
            cameraSettingRepository = RepositoryLookup.forCameraDeviceId(deviceId, CameraSettingRepository.class);

            nightVisionRepository = RepositoryLookup.forCameraDeviceId(deviceId, NightVisionRepository.class);
            floodLightSettingRepository = RepositoryLookup.forCameraDeviceId(deviceId, FloodLightSettingRepository.class);

            patrolModeRepository = RepositoryLookup.forCameraDeviceId(deviceId, PatrolModeRepository.class);
            quickRespRepository = RepositoryLookup.forCameraDeviceId(deviceId, QuickRespRepository.class);
            liveViewSettingRepository = RepositoryLookup.forCameraDeviceId(deviceId, LiveViewSettingRepository.class);

            // Updates hideSmartLightNight whenever this device's component is emitted.
            disposables.add(commonCameraRepository.getCameraComponent()
                    .subscribe(component -> updateSmartLightNight((CameraComponent) component)));

            // The camera device may be null; that gives userRoleDevice false and skips loading the
            // live view config.
            ALCameraDevice cameraDevice = TPIoTClientManager.getDeviceContext(deviceId).getCameraDevice();
            userRoleDevice.setValue(cameraDevice != null && cameraDevice.isUserRoleTypeDevice());

            // Both sources feed lightSourceMediator for every device, unlike the white lamp
            // sources below, which depend on support checks.
            lightSourceMediator.addSource(nightVisionRepository.getWhiteLampStatusValueLiveData(), lightSourceMediator::postValue);
            lightSourceMediator.addSource(floodLightSettingRepository.getStatusLiveData(), lightSourceMediator::postValue);
            if (cameraDevice != null) {
                loadLiveViewConfig(cameraDevice.getCameraComponent(), owner);
            }

            // A device that supports both flood light 2 and white lamp status gets both sources in
            // whiteLampMediator.
            if (CameraUtils.isSupportFloodLight2(id)) {
                whiteLampMediator.addSource(floodLightSettingRepository.getWhiteLampStatusLiveData(), whiteLampMediator::postValue);
            }

            if (CameraUtils.isSupportWhiteLampStatus(id)) {
                whiteLampMediator.addSource(nightVisionRepository.getWhiteLampStatusLiveData(), whiteLampMediator::postValue);
                // the firmware state is left as it is in this case
                return;
            }
        } else {
            // With no device, the repositories used by the detection and firmware checks are
            // cleared so that those checks return false; the other repository fields keep their
            // last values.
            motionDetectionRepository = null;
            cameraSettingRepository = null;
            firmwareRepository = null;
            userRoleDevice.setValue(false);
        }

        // initialize firmware state
        updateFirmwareState();
    }

    /**
     * Must run before patrolModeRepository is replaced, so it removes the previous device's patrol
     * source and the preset observers that observePresetNames added for indexes 1 to 8.
     */
    private void unobservePatrol(LifecycleOwner owner) {
        if (patrolModeRepository != null) {
            // Resetting first means no patrol is shown while the next device loads.
            patrolMediator.setValue(false);
            patrolMediator.removeSource(patrolModeRepository.getPatrolStateLiveData());
            for (int i = 1; i <= 8; ++i) {
                patrolModeRepository.getMarkPointLiveData(i).removeObservers(owner);
            }
        }
    }

    /**
     * Observes the eight preset slots, indexes 1 to 8, and keeps the name saved in SP per device
     * and index in step with the name the repository reports.
     */
    private void observePresetNames(LifecycleOwner owner, String deviceId) {
        for (int i = 1; i <= 8; ++i) {
            // Copied into an effectively final local so the anonymous observer captures the index
            // of its own iteration.
            int presetIndex = i;
            patrolModeRepository.getMarkPointLiveData(presetIndex)
                    .observe(owner, new Observer<OneShotEvent<Pair<Integer, String>>>() {
                        @Override
                        public void onChanged(OneShotEvent<Pair<Integer, String>> pairEvent) {
                            // A null event yields an empty name, which the check below ignores.
                            String presetName = pairEvent != null ? pairEvent.peek().second : "";
                            String savedPresetName = SP.getInstance().getMarkPointFile(deviceId, presetIndex);
                            // Only a non-empty name that differs from the saved one counts; an
                            // empty name or an unchanged one leaves SP and storage as they are.
                            // For example, saved a and reported b deletes a through MediaStorage
                            // and then saves b.
                            if (!TextUtils.isEmpty(presetName) && !TextUtils.equals(savedPresetName, presetName)) {
                                if (!TextUtils.isEmpty(savedPresetName)) {
                                    MediaStorage.deleteFile(savedPresetName);
                                }
                                SP.getInstance().setMarkPointFile(deviceId, presetIndex, presetName);
                            }
                        }
                    });
        }
    }

    /**
     * Ignores null and ids already listed, so each id appears at most once.
     */
    public void addCloseRssiDevice(String deviceId) {
        if (deviceId != null && !closeRssiDevices.contains(deviceId)) {
            closeRssiDevices.add(deviceId);
        }
    }

    /**
     * Reads deviceId and isPaused, so it has to be called again after either of them changes.
     */
    public void updateCloseRssiState() {
        if (deviceId == null || isPaused.get() || !closeRssiDevices.contains(deviceId)) {
            showCloseRssiTip.set(false);
            return;
        }

        // Both values are kept per device in SP and written by recordCloseRssiHit; the time key
        // holds the moment of the latest recorded hit.
        int count = SP.getInstance().getInt(deviceId + "_CLOSE_RSSI_HIT", 0);
        long firstHitTime = SP.getInstance().getLong(deviceId + "_CLOSE_RSSI_TIME", 0L);
        // With no hit yet the tip shows; after that it shows again only when fewer than three hits
        // were recorded and more than 86400000 ms, one day, have passed since the last one. For
        // example, count 2 with a hit 25 hours ago shows it, count 2 with a hit an hour ago hides
        // it, and count 3 hides it from then on.
        if (count == 0) {
            showCloseRssiTip.set(true);
        } else if (count < 3 && System.currentTimeMillis() - firstHitTime > 86400000L) {
            showCloseRssiTip.set(true);
        } else {
            showCloseRssiTip.set(false);
        }
    }

    /**
     * A paused view or no device counts as not local only; otherwise the flag comes from the
     * camera device, and a missing camera device also gives false.
     */
    public void updateLocalOnlyState() {
        if (deviceId == null || isPaused.get()) {
            localOnly.set(false);
            return;
        }

        ALCameraDevice alCameraDevice = TPIoTClientManager.getDeviceContext(deviceId).getCameraDevice();
        localOnly.set(alCameraDevice != null && alCameraDevice.isLocalOnly());
    }

    /**
     * Gives false without a device, because both repositories are null until one is set; otherwise
     * it waits for the component and then reads the patrol flag as fetchPatrolStatus does.
     */
    public Observable<Boolean> checkPatrolSupported() {
        return commonCameraRepository == null || patrolModeRepository == null
                ? Observable.just(false)
                : commonCameraRepository.getCameraComponent().flatMap(component -> fetchPatrolStatus((CameraComponent) component));
    }

    /**
     * Each call adds one to the hit count and overwrites the stored time, so updateCloseRssiState
     * measures the day from the latest hit.
     */
    public void recordCloseRssiHit(String deviceId) {
        if (deviceId != null) {
            int count = SP.getInstance().getInt(deviceId + "_CLOSE_RSSI_HIT", 0);

            SP.getInstance().putInt(deviceId + "_CLOSE_RSSI_HIT", count + 1);
            SP.getInstance().putLong(deviceId + "_CLOSE_RSSI_TIME", System.currentTimeMillis());
        }
    }

    /**
     * Leaves a plain string title untouched; only a SpannableString is replaced.
     */
    public void clearTitle() {
        if (isTitleSpannable()) {
            statusTextLiveData.setValue(new Event<>(""));
        }
    }

    /**
     * Sends setPatrolling(false) through the current device's patrol repository, so a device has
     * to have been set first. doOnSubscribe and doFinally wrap the request in the loading flag,
     * while each emitted Boolean, and false on error, go to loadingLiveData.
     */
    public void loadPatrolMode() {
        Disposable disposable = ((Observable<Boolean>) patrolModeRepository.setPatrolling(false))
                .doOnNext(loadingLiveData::postValue)
                .doOnSubscribe(this::showLoading)
                .doFinally(this::hideLoading)
                .doOnError(this::onRequestError)
                .subscribe();
        disposables.add(disposable);
    }

    /**
     * Unlike updateCloseRssiState, this checks any given id, not only the current device.
     */
    public boolean isCloseRssiDevice(String deviceId) {
        return deviceId != null && closeRssiDevices.contains(deviceId);
    }

    /**
     * Gives false when no device is set. If the settings are loaded and CameraUtils already
     * reports detection on, it answers true at once; otherwise it fetches the component and all
     * detection settings and then asks CameraUtils again.
     */
    public Observable<Boolean> checkDetectionEnabled() {
        if (cameraSettingRepository == null || commonCameraRepository == null || deviceId == null
                || detectionSettingRepository == null) {
            return Observable.just(false);
        }

        return !cameraSettingRepository.isSettingsLoaded() || !CameraUtils.isDetectionEnabled(deviceId, ComponentType.DETECTION)
                ? commonCameraRepository.getCameraComponent().flatMap(new ThrowingFunction<CameraComponent, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(CameraComponent component) {
                        return detectionSettingRepository.fetchAllDetectionsSetting(component)
                                .map(allDetectionsSetting -> CameraUtils.isDetectionEnabled(deviceId, ComponentType.DETECTION));
                    }
                })
                : Observable.just(true);
    }

    /**
     * Returns null when no device is registered for deviceId; otherwise it maps the device's model
     * string through DeviceModel.fromValue.
     */
    public DeviceModel getDeviceModel() {
        ALCameraDevice device = (ALCameraDevice) TPIoTClientManager.getDevice(deviceId);
        return device == null ? null : DeviceModel.fromValue(device.getDeviceModel());
    }

    public LiveData<Event<String>> getMessageLiveData() {
        return messageLiveData;
    }

    public LiveData<Event<Boolean>> getModeLiveData() {
        return modeLiveData;
    }

    /**
     * Returns the stack itself, not a copy, so callers push and pop on the view model's own
     * instance.
     */
    public Stack<String> getDeviceStack() {
        return deviceStack;
    }

    public LiveData<Event<String>> getStateLiveData() {
        return stateLiveData;
    }

    /**
     * Looks up the repository for the given id rather than for the current device.
     */
    public boolean isHttpTmpAvailable(String deviceId) {
        return ((CommonCameraRepository) RepositoryLookup.forCameraDeviceId(deviceId, CommonCameraRepository.class)).resolveClient().isHttpTmpAvailable();
    }

    /**
     * Requires both a connection and a usable network, as DrawableUtils judges them.
     */
    public boolean isNetworkAvailable() {
        return DrawableUtils.isNetworkConnected(getApplication()) && DrawableUtils.isNetworkAvailable(getApplication());
    }

    /**
     * Restores patrol and quick response state from the live view config. Does nothing before a
     * device and its repository are set. The subscription is added to disposables.
     */
    public void loadLiveViewConfig(CameraComponent component, LifecycleOwner owner) {
        // Both early returns happen before subscribing, so nothing is added to disposables in
        // those cases.
        if (TextUtils.isEmpty(deviceId) || component == null) {
            return;
        }
        if (liveViewSettingRepository == null) {
            return;
        }

        // Each config emitted by setComponent is applied in doOnNext, and the subscription is kept
        // until onCleared.
        disposables.add(liveViewSettingRepository.setComponent(component)
                .doOnNext(new ThrowingConsumer<LiveViewConfig>() {
                    @Override
                    public void accept(LiveViewConfig config) {
                        applyConfig(config);
                    }

                    // Patrol and quick response are applied independently, each only when the
                    // component lists it.
                    private void applyConfig(LiveViewConfig config) {
                        // apply patrol mode
                        if (component.hasComponent(ComponentType.PTZ)) {
                            List<MarkPointInfo> markPointInfos = config.getPatrolInfo();
                            boolean patrolStatus = BooleanUtils.isTrue(config.getPatrolStatus());
                            PatrolAction patrolAction = config.getPatrolAction();

                            // This source is detached again by unobservePatrol on the next device
                            // change.
                            patrolMediator.addSource(patrolModeRepository.getPatrolStateLiveData(), patrolMediator::postValue);

                            patrolModeRepository.restoreState(markPointInfos, patrolStatus,
                                    patrolAction);
                            // Uses the view model's deviceId as it stands when the config arrives.
                            observePresetNames(owner, deviceId);
                        }

                        if (component.hasComponent(ComponentType.QUICK_RESPONSE)) {
                            QuickRespCapability quickRespCapability = config.getQuickRespCapability();
                            List<QuickRespItem> items = config.getQuickRespList();
                            // The repository is updated first, and then DatabaseOps.saveDeviceInfo
                            // persists the same capability and items for the device.
                            quickRespRepository.updateConfig(quickRespCapability, items);
                            // A null capability or null items are not written; each item is
                            // wrapped in a QuickRespItemConverter, in list order.
                            DatabaseOps.saveDeviceInfo(deviceId, (QuickRespInfo quickRespInfo) -> {
                                if (quickRespCapability != null) {
                                    quickRespInfo.setCapability(new QuickRespInfo.QuickRespCapabilityConverter(quickRespCapability));
                                }
                                if (items != null) {
                                    ArrayList<QuickRespInfo.QuickRespItemConverter> quickRespItemConverters = new ArrayList<>();
                                    for (int i = 0; i < items.size(); i++) {
                                        quickRespItemConverters.add(new QuickRespInfo.QuickRespItemConverter(items.get(i)));
                                    }
                                    quickRespInfo.setItemList(quickRespItemConverters);
                                }
                            });
                        }
                    }
                })
                .subscribe());
    }

    /**
     * Uses postValue, so it may be called off the main thread, and back-to-back posts can collapse
     * into the last status.
     */
    public void postStatus(String status) {
        stateLiveData.postValue(new Event<>(status));
    }

    /**
     * Disposes any earlier refresh first, so at most one runs; results and errors are ignored, and
     * it is disposed separately in onCleared.
     */
    public void startRefresh() {
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
        }
        refreshDisposable = iotClientManager.refreshDeviceList()
                .subscribe(things -> { }, throwable -> { });
    }

    /**
     * Clears the flag when there is no device or no firmware repository; a null update info leaves
     * the previous value in place.
     */
    public void updateFirmwareState() {
        if (deviceId == null || firmwareRepository == null) {
            firmwareUpdateAvailable.set(false);
        } else {
            FirmwareUpdateInfo firmwareUpdateInfo = firmwareManager.getFirmwareUpdateInfo(deviceId);
            if (firmwareUpdateInfo != null) {
                firmwareUpdateAvailable.set(firmwareUpdateInfo.isValid());
            }
        }
    }

    /**
     * Hides the tip even when the id is null or is not the current device.
     */
    public void removeCloseRssiDevice(String deviceId) {
        if (deviceId != null) {
            closeRssiDevices.remove(deviceId);
        }
        showCloseRssiTip.set(false);
    }

    /**
     * Only clears the home repository's device cache.
     */
    public void syncHomes() {
        homeRepository.clearDeviceCache();
    }

    /**
     * Uses setValue, so it must be called on the main thread; each call emits, even when the
     * message repeats.
     */
    public void postMessage(String message) {
        messageLiveData.setValue(new Event<>(message));
    }

    /**
     * Ends what runs on the live picture when the lens is masked: the current device's recording
     * stops, and so do talk and the record state shown.
     */
    public void stopLiveFunctions() {
        LiveMediaAPI.stopRecord(deviceId);
        talking.set(false);
        recording.set(false);
    }

    /**
     * Changes only isPaused and emits no modeLiveData event; use setModeAndNotify when observers
     * must hear of the change.
     */
    public void setPaused(boolean paused) {
        if (isPaused.get() != paused) {
            isPaused.set(paused);
        }
    }

    /**
     * Emits on modeLiveData only when the paused flag actually changes, so repeated calls with the
     * same value stay silent.
     */
    public void setModeAndNotify(boolean paused) {
        if (isPaused.get() == paused) {
            return;
        }

        isPaused.set(paused);
        modeLiveData.setValue(new Event<>(paused));
    }

    /**
     * Must be called for device changes to take effect; each change runs onDeviceIdChanged with
     * this owner, which the preset observers also use, and LiveData stops the observer when the
     * owner is destroyed.
     */
    public void observeDeviceId(LifecycleOwner owner) {
        deviceIdLiveData.observe(owner, deviceId -> onDeviceIdChanged(owner, deviceId));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes every subscription collected in disposables; after dispose, CompositeDisposable
        // also disposes anything added later straight away.
        disposables.dispose();
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
        }
    }
}
