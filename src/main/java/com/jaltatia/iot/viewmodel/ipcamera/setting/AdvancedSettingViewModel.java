/*
 * Backs an advanced camera settings screen for one device context. The constructor resolves every
 * repository for that context. refresh() fetches the camera's component list, sets the row
 * visibility flags from it, then fetches the advance settings, refreshing the status texts from
 * the repository caches at start, on data and on error. A second subscription on the same
 * component stream resolves audio algorithm info to set the speaker mode text. The loading flag
 * brackets each request, failures post a one-shot localized message to errorLive, and onCleared
 * disposes the subscriptions and detaches the battery power-save source.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jaltatia.iot.Utils.FFmpegCanaryUtils;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libtapocameraapi.repo.AdvanceSettingRepository;
import com.jaltatia.libtapocameraapi.repo.BatterySettingRepository;
import com.jaltatia.libtapocameraapi.repo.CameraSettingRepository;
import com.jaltatia.libtapocameraapi.repo.CommonCameraRepository;
import com.jaltatia.libtapocameraapi.repo.LiveVideoRepository;
import com.jaltatia.libtapocameraapi.repo.PatrolModeRepository;
import com.jaltatia.libtapocameraapi.repo.RecordAudioRepository;
import com.jaltatia.libtapocameraapi.repo.UpnpSettingRepository;
import com.jaltatia.libtapocameraapi.repo.VolumeRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapocameranetwork.model.AdvanceSetting;
import com.jaltatia.libtapocameranetwork.model.AudioAlgoInfo;
import com.jaltatia.libtapocameranetwork.model.BatteryPowerSave;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import event.Event2;

import app.functional.ThrowingFunction;

import io.reactivex.Observable;
import rx.StreamSource;

import app.util5.LiveDataUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Objects;

public class AdvancedSettingViewModel extends AndroidViewModel {

    public ObservableField lightFrequencyText = new ObservableField<>();
    public ObservableField upnpText = new ObservableField<>();

    //录像时打开麦克风
    public ObservableField recordAudioText = new ObservableField<>();

    public ObservableField frameRateText = new ObservableField<>();

    public ObservableField speakerModeText = new ObservableField<>();

    public ObservableField softwareDecodeText = new ObservableField<>();

    /**
     * Set to true when a request starts, and set back to false in the finally and error handlers
     * of each chain.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);

    public ObservableBoolean accountVisible = new ObservableBoolean(true);
    public ObservableBoolean osdVisible = new ObservableBoolean(false);
    public ObservableBoolean batCamOsdVisible = new ObservableBoolean(false);
    public ObservableBoolean lightFrequencyVisible = new ObservableBoolean(true);

    public ObservableBoolean upperV2Supported = new ObservableBoolean(false);

    public ObservableBoolean streamSettingVisible = new ObservableBoolean(false);

    public ObservableBoolean upnpVisible = new ObservableBoolean(false);
    public ObservableBoolean ptzVisible = new ObservableBoolean(true);
    public ObservableBoolean ldcVisible = new ObservableBoolean(false);
    public ObservableBoolean diagnoseVisible = new ObservableBoolean(false);

    public ObservableBoolean recordAudioVisible = new ObservableBoolean(false);

    public ObservableBoolean patrolVisible = new ObservableBoolean(false);

    public ObservableBoolean speakerAlgoEnabled = new ObservableBoolean(false);

    public ObservableBoolean softwareDecodeVisible = new ObservableBoolean(false);

    /**
     * Set once in the constructor. When true, loadComponentState forces recordAudioVisible to
     * false.
     */
    private boolean isC500Model = false;

    private CompositeDisposable disposables = new CompositeDisposable();
    private MediatorLiveData settingLive = new MediatorLiveData();
    private MediatorLiveData batterySaveLive = new MediatorLiveData();
    /**
     * Carries an Event2 that wraps the localized general failure message.
     */
    public MutableLiveData errorLive = new MutableLiveData<>();

    /**
     * Used both to look up the device in TPIoTClientManager and as the suffix of the preference
     * keys read by isRecorderUseMic and isSoftwareDecodeOn.
     */
    public String deviceIdMd5;
    private CameraSettingRepository cameraSettingRepository;
    private CommonCameraRepository commonCameraRepository;
    private RecordAudioRepository recordAudioRepository;
    private UpnpSettingRepository upnpSettingRepository;

    private LiveVideoRepository liveVideoRepository;
    private AdvanceSettingRepository advanceSettingRepository;
    private BatterySettingRepository batterySettingRepository;
    private PatrolModeRepository patrolModeRepository;
    private VolumeRepository volumeRepository;


    public AdvancedSettingViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        deviceIdMd5 = deviceContext.getDeviceIdMD5();
        cameraSettingRepository = RepositoryLookup.forCameraDevice(deviceContext, CameraSettingRepository.class);
        commonCameraRepository = RepositoryLookup.forCameraDevice(deviceContext, CommonCameraRepository.class);
        recordAudioRepository = RepositoryLookup.forCameraDevice(deviceContext, RecordAudioRepository.class);
        upnpSettingRepository = RepositoryLookup.forCameraDevice(deviceContext, UpnpSettingRepository.class);
        liveVideoRepository = RepositoryLookup.forCameraDevice(deviceContext, LiveVideoRepository.class);
        advanceSettingRepository = RepositoryLookup.forCameraDevice(deviceContext, AdvanceSettingRepository.class);
        batterySettingRepository = RepositoryLookup.forCameraDevice(deviceContext, BatterySettingRepository.class);
        patrolModeRepository = RepositoryLookup.forCameraDevice(deviceContext, PatrolModeRepository.class);
        volumeRepository = RepositoryLookup.forCameraDevice(deviceContext, VolumeRepository.class);
        // Whenever the power-save data changes, the frame-rate text is recomputed: from the lowest
        // advertised main-stream rate when power save is on, otherwise from the current stream
        // rate.
        batterySaveLive.addSource(batterySettingRepository.powerSaveLiveData, new Observer<BatteryPowerSave>() {
            @Override
            public void onChanged(BatteryPowerSave batteryPowerSave) {
                if (batterySettingRepository.isPowerSaveOn()) {
                    setFpsFromFrameRates();
                } else {
                    setFpsFromStream();
                }
            }
        });

        // When the context has no camera device, isC500Model stays false. The check is a substring
        // match, so any model string containing C500 counts.
        if (deviceContext.getCameraDevice() != null) {
            String deviceModel = deviceContext.getCameraDevice().getDeviceModel();
            if (deviceModel != null && deviceModel.contains("C500")) {
                isC500Model = true;
            }
        }
        softwareDecodeVisible.set(FFmpegCanaryUtils.isFFmpegCanary());
    }

    private void showLoadError() {
        loading.set(false);
        errorLive.postValue(new Event2(getApplication().getString(R.string.general_failed)));
    }

    /**
     * Reads the device from TPIoTClientManager at call time rather than from the constructor's
     * context. It returns false when the entry is not an ALCameraDevice or has no model, and
     * otherwise matches on the substring C310.
     */
    private boolean isC310Model() {
        BaseALIoTDevice baseALIoTDevice = TPIoTClientManager.getDevice(deviceIdMd5);
        if (baseALIoTDevice instanceof ALCameraDevice) {
            String deviceModel = ((ALCameraDevice) baseALIoTDevice).getDeviceModel();
            if (deviceModel != null) {
                return deviceModel.contains("C310");
            }
        }
        return false;
    }

    /**
     * C310 models always report no LDC, whatever the component list says.
     */
    private boolean hasLdc(CameraComponent cameraComponent) {
        if (isC310Model()) {
            return false;
        }
        return cameraComponent.hasComponent(ComponentType.LDC);
    }

    public boolean hasAccountInfo() {
        return cameraSettingRepository.getCameraCache().getAccountInfo() != null;
    }

    public boolean hasLightFrequency() {
        return cameraSettingRepository.getCameraCache().getLightFrequencyMode() != null;
    }

    /**
     * Each emission from loadPatrolMode is replaced by the repository's current isPatrolling
     * value. The caller must subscribe and hold the disposable, because nothing here adds it to
     * disposables. Loading is cleared on both error and completion.
     */
    public Observable loadPatrolState() {
        return patrolModeRepository.loadPatrolMode()
                .doOnSubscribe(d -> loading.set(true))
                .flatMap(new ThrowingFunction() {
                    @Override
                    public Object apply(Object aBoolean) {
                        return Observable.just(patrolModeRepository.isPatrolling());
                    }
                })
                .doOnError(e -> {
                    loading.set(false);
                    errorLive.postValue(new Event2(getApplication().getString(R.string.general_failed)));
                })
                .doFinally(() -> {
                    loading.set(false);
                });
    }

    /**
     * Picks the smallest parsed entry of the main capability frame rates. For example, entries
     * 65551 and 65566 give 65551, which is shown as 15 plus the fps unit. A null list throws from
     * requireNonNull and a non-numeric entry throws from parseInt; refreshStatusTexts catches
     * both, but the battery observer does not.
     */
    private void setFpsFromFrameRates() {
        List<String> frameRates = liveVideoRepository.getMainCapability().getFrameRates();
        int minFrameRate = Integer.MAX_VALUE;
        for (String frameRate : Objects.requireNonNull(frameRates)) {
            int rate = Integer.parseInt(frameRate);
            if (rate < minFrameRate) {
                minFrameRate = rate;
            }
        }
        // Reported frame rates carry an offset of 65536.
        frameRateText.set(String.format("%d", (minFrameRate - 65536)) + getApplication().getString(R.string.unit_fps));
    }

    /**
     * Uses the stream's current frame rate, so 65561 is shown as 25 plus the fps unit. parseInt
     * throws on null, which is why refreshStatusTexts checks getFrameRate before calling.
     */
    private void setFpsFromStream() {
        // Reported frame rates carry an offset of 65536.
        frameRateText.set(String.format("%d", (Integer.parseInt(liveVideoRepository.getFrameRate()) - 65536)) + getApplication().getString(R.string.unit_fps));
    }

    public boolean isUpnpVisible() {
        return upnpVisible.get();
    }

    /**
     * The subscription goes into disposables so that onCleared can cancel it. Errors post the
     * general failure message through showLoadError.
     */
    public void disablePatrolMode() {
        Disposable subscribe = patrolModeRepository.setPatrolMode(false).doOnSubscribe((disposable) -> {
            loading.set(true);
        }).doFinally(() -> {
            loading.set(false);
        }).doOnError((e) -> {
            loading.set(false);
            showLoadError();
        }).subscribe();
        disposables.add(subscribe);
    }

    /**
     * Returns the repository's own LiveData, so observers follow the repository state directly
     * instead of a copy.
     */
    public MutableLiveData getUpnpLive() {
        return upnpSettingRepository.getEnabledState();
    }


    /**
     * Called from doFinally in refresh, so it runs after completion, after an error or on disposal
     * alike.
     */
    private void hideLoadingOnSuccess() {
        loading.set(false);
    }

    /**
     * Emits TRUE when audio V3 is supported and algo info is already cached. When it is supported
     * but not cached, it returns volumeRepository's query stream, whose items updateSpeakerMode
     * casts to Boolean. When audio V3 is unsupported, it emits FALSE.
     */
    private StreamSource loadSpeakerAudioState(CameraComponent component) {
        if (component.isSupportAudioV3()) {
            if (volumeRepository.getAudioAlgoInfo() == null) {
                return volumeRepository.queryAudioAlgoInfo();
            } else {
                return Observable.just(Boolean.TRUE);
            }
        } else {
            return Observable.just(Boolean.FALSE);
        }
    }

    /**
     * Does nothing for null or false. Otherwise it copies the speaker and microphone algos onto
     * the device object and enables the speaker option only when the microphone algo has system
     * AEC on. While that option is off, speakerModeText keeps its previous value.
     */
    private void updateSpeakerMode(Boolean isSupportAudioV3) {
        if (isSupportAudioV3 != null && isSupportAudioV3) {
            ALCameraDevice device = TPIoTClientManager.getCameraContext(deviceIdMd5).getCameraDevice();
            AudioAlgoInfo audioAlgoInfo = volumeRepository.getAudioAlgoInfo();
            if (device != null && audioAlgoInfo != null) {
                device.setSpeakerAlgo(audioAlgoInfo.getSpeakerAlgo());
                device.setMicrophoneAlgo(audioAlgoInfo.getMicrophoneAlgo());
            }
            speakerAlgoEnabled.set(audioAlgoInfo != null && audioAlgoInfo.getMicrophoneAlgo() != null && audioAlgoInfo.getMicrophoneAlgo().isSysAecOn());
            if (speakerAlgoEnabled.get()) {
                // Compatible mode is shown when the per-device RECORDER_USE_MIC preference is set,
                // and standard mode otherwise.
                speakerModeText.set(isRecorderUseMic(deviceIdMd5) ? getApplication().getString(R.string.setting_audio_speaker_compatible_mode) : getApplication().getString(R.string.setting_audio_speaker_standard_mode));
            }
        }
    }

    /**
     * Loading is raised before subscribing. Each call adds two new subscriptions to disposables,
     * the component/settings chain and the speaker chain, and both query the camera component
     * separately.
     */
    public void refresh() {
        loading.set(true);
        Disposable disposable = commonCameraRepository.getCameraComponent()
                .flatMap((given) -> loadComponentState((CameraComponent) given))
                .doFinally(() -> hideLoadingOnSuccess())
                .subscribe();
        disposables.add(disposable);
        subscribeSpeakerMode();
    }

    private void subscribeSpeakerMode() {
        Disposable disposable = commonCameraRepository.getCameraComponent()
                .flatMap((given) -> loadSpeakerAudioState((CameraComponent) given))
                .doOnNext(((given) -> updateSpeakerMode((Boolean) given)))
                .subscribe();
        disposables.add(disposable);
    }

    /**
     * The visibility flags are set synchronously before the returned stream is subscribed, and
     * refreshStatusTexts depends on that order because it only fills rows whose flags are already
     * true. The record audio row needs an AUDIO component version of at least 2 and is always
     * hidden on C500 models.
     */
    private StreamSource loadComponentState(CameraComponent component) {
        osdVisible.set(component.hasComponent(ComponentType.OSD) ||
                component.hasComponent(ComponentType.BAT_CAM_OSD));
        batCamOsdVisible.set(component.hasComponent(ComponentType.BAT_CAM_OSD));
        accountVisible.set(component.hasComponent(ComponentType.ACCOUNT));
        lightFrequencyVisible.set(component.hasComponent(ComponentType.LIGHT_FREQUENCY));
        upnpVisible.set(component.hasComponent(ComponentType.UPNPC));
        ptzVisible.set(component.hasComponent(ComponentType.PTZ));
        ldcVisible.set(hasLdc(component));
        diagnoseVisible.set(component.hasComponent(ComponentType.DIAGNOSE));
        recordAudioVisible.set(component.getComponent(ComponentType.AUDIO) >= 2);
        if (isC500Model) {
            recordAudioVisible.set(false);
        }

        upperV2Supported.set(component.isSupportVideoUpperV2());

        streamSettingVisible.set(liveVideoRepository.isFrameRateSwitchable());
        patrolVisible.set(component.isSupportPatrol());

        // The status texts are filled from cached values at subscribe time, before the fetch
        // returns, and again on each result and on error.
        return advanceSettingRepository.fetchAdvanceSetting(component)
                .doOnSubscribe(given -> refreshVisibilityOnStart((Disposable) given))
                .doOnNext((given) -> onAdvanceSettingUpdated((AdvanceSetting) given))
                .doOnError(given -> onAdvanceSettingError((Throwable) given));
    }

    private void refreshVisibilityOnStart(Disposable disposable) {
        refreshStatusTexts();
    }

    private void onAdvanceSettingUpdated(AdvanceSetting advanceSetting) {
        refreshStatusTexts();
    }

    /**
     * Cached values are still shown on failure before the failure message is posted.
     */
    private void onAdvanceSettingError(Throwable given) {
        refreshStatusTexts();
        showLoadError();
    }

    /**
     * Reads a per-device preference keyed by RECORDER_USE_MIC_ plus the MD5 id, and returns false
     * when it is unset.
     */
    public boolean isRecorderUseMic(String deviceIdMD5) {
        String key = "RECORDER_USE_MIC_" + deviceIdMD5;
        return SP.getInstance().getBoolean(key, false);
    }

    /**
     * Reads a per-device preference keyed by SOFTWARE_DECODE_ plus the MD5 id, and returns false
     * when it is unset.
     */
    public boolean isSoftwareDecodeOn(String deviceIdMD5) {
        String key = "SOFTWARE_DECODE_" + deviceIdMD5;
        return SP.getInstance().getBoolean(key, false);
    }

    /**
     * Each text is updated only when its row is visible and its source has data; otherwise it
     * keeps its previous value. A light frequency mode outside the four listed cases also leaves
     * its text unchanged.
     */
    public void refreshStatusTexts() {
        if (lightFrequencyVisible.get() && cameraSettingRepository.getCameraCache().getLightFrequencyMode() != null) {
            switch (cameraSettingRepository.getCameraCache().getLightFrequencyMode()) {
                case AUTO:
                    lightFrequencyText.set(getApplication().getString(R.string.setting_auto));
                    break;
                case OFF:
                    lightFrequencyText.set(getApplication().getString(R.string.setting_off));
                    break;
                case FREQUENCY_50_HZ:
                    lightFrequencyText.set(getApplication().getString(R.string.setting_50hz));
                    break;
                case FREQUENCY_60_HZ:
                    lightFrequencyText.set(getApplication().getString(R.string.setting_60hz));
                    break;
            }
        }
        if (upnpVisible.get() && upnpSettingRepository != null) {
            boolean isUpnpEnable = LiveDataUtils.isTrue(upnpSettingRepository.getEnabledState());
            upnpText.set(getApplication().getString(isUpnpEnable ? R.string.setting_on : R.string.setting_off));
        }
        if (recordAudioVisible.get() && recordAudioRepository != null) {
            boolean isRecordAudioEnable = recordAudioRepository.isAudioEnabled();
            recordAudioText.set(getApplication().getString(isRecordAudioEnable ? R.string.setting_on : R.string.setting_off));
        }
        // streamSettingVisible is re-set here as well, so a later call picks up a change in
        // switchability after loadComponentState has run.
        if (liveVideoRepository.isFrameRateSwitchable()) {
            streamSettingVisible.set(liveVideoRepository.isFrameRateSwitchable());
            if (liveVideoRepository.getFrameRate() != null) {
                // Parse and null-list failures in the frame-rate helpers are caught and printed
                // here, so the software decode text below is still updated.
                try {
                    if (batterySettingRepository.isPowerSaveOn()) {
                        setFpsFromFrameRates();
                    } else {
                        setFpsFromStream();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        if (softwareDecodeVisible.get()) {
            softwareDecodeText.set(isSoftwareDecodeOn(deviceIdMd5) ? getApplication().getString(R.string.status_on) : getApplication().getString(R.string.status_off));
        }
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // After dispose, the CompositeDisposable disposes anything added later straight away, so
        // calls made after clearing do not keep running.
        disposables.dispose();
        // Detaches the observer from the repository's power-save LiveData so that the repository
        // no longer holds a reference to this view model.
        batterySaveLive.removeSource(batterySettingRepository.powerSaveLiveData);
    }
}
