/*
 * Drives the camera live-view control panel by reading the device id from a shared
 * VideoPlayViewModel and writing capability flags, labels and the alarm switch state back onto
 * that same object. One path (loadCameraComponents, then saveAlarmSetting) picks an alarm
 * repository from the camera's components, fetches the alarm state and writes changes. The other
 * path (loadCameraState) maps every component flag onto the play model, then may refine the
 * video-quality fields once stream capabilities are known. setVideoPlayViewModel must be called
 * before any loader or updateStatusFlag, since each one dereferences it. All subscriptions share
 * one CompositeDisposable.
 */
package com.jaltatia.iot.viewmodel.ipcamera.play;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.AppContext;
import com.jaltatia.libtapocameraapi.repo.AlarmSettingRepository;
import com.jaltatia.libtapocameraapi.repo.BaseAlarmSettingRepository;
import com.jaltatia.libtapocameraapi.repo.BatteryCamAlarmSettingRepository;
import com.jaltatia.libtapocameraapi.repo.CommonCameraRepository;
import com.jaltatia.libtapocameraapi.repo.LiveVideoRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtapocameranetwork.model.ResolutionType;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;

import app.util5.DeviceUtils;
import app.util5.LiveDataUtils;
import app.logging2.AppLog;
import event.Event2;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import feature.FeatureCheck;

public class VideoControlPanelViewModel extends AndroidViewModel {

    /**
     * Set to true when a save starts and to false on success or failure. It uses postValue, so it
     * can be written from any thread.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    /**
     * Written only by updateStatusFlag, from the FeatureCheck result for the current device id.
     */
    public ObservableBoolean statusFlag = new ObservableBoolean(false);
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stays null until the component fetch in loadCameraComponents succeeds. saveAlarmSetting
     * checks for null and reports a failure instead of saving.
     */
    private BaseAlarmSettingRepository alarmSettingRepository;
    /**
     * Holds the latest alarm-config fetch, so a fresh load can cancel one still in flight before
     * its result overwrites the new state.
     */
    private Disposable mDisposable;

    private String deviceId;

    /**
     * Each message is wrapped in an Event2 so the UI reacts to it once rather than on every
     * re-observation.
     */
    public final MutableLiveData<Event2<String>> errorMessage = new MutableLiveData<>();
    /**
     * Posted after the components are applied and also when the component fetch fails, so the
     * panel always learns that loading ended.
     */
    public final MutableLiveData<Event2<Boolean>> completionEvent = new MutableLiveData<>();

    private VideoPlayViewModel videoPlayViewModel;

    public VideoControlPanelViewModel(@NonNull Application application) {
        super(application);
    }

    public VideoPlayViewModel getVideoPlayViewModel() {
        return videoPlayViewModel;
    }

    public void updateStatusFlag() {
        // An empty string stands in for a missing id, so FeatureCheck gets a non-null argument.
        String deviceId = (String) LiveDataUtils.getValueOrDefault(videoPlayViewModel.deviceIdLiveData, "");
        statusFlag.set(FeatureCheck.isSupported(deviceId));
    }

    public void loadCameraComponents() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        String deviceId = (String) LiveDataUtils.getValueOrDefault(videoPlayViewModel.deviceIdLiveData, "");
        // An empty or unreachable device returns early, and the alarm repository and switch state
        // keep their earlier values.
        if (TextUtils.isEmpty(deviceId) || !DeviceUtils.isDeviceReachable(deviceId)) {
            return;
        }
        // Fetched here and captured by the lambda below, since initAlarmRepository needs the
        // device context rather than the id.
        TPCameraDeviceContext context = TPIoTClientManager.getCameraDeviceContext(deviceId);
        CommonCameraRepository repository = RepositoryLookup.forCameraDeviceId(deviceId, CommonCameraRepository.class);
        // The component query runs on the io scheduler and its result is handled on the main
        // thread. Errors are only printed, which leaves alarmSettingRepository unset.
        final Disposable disposable = repository.getCameraComponent().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(component -> {
                    initAlarmRepository(context, component);
                }, it -> ((Throwable)it).printStackTrace());
        disposables.add(disposable);
    }

    private void initAlarmRepository(TPCameraDeviceContext context, CameraComponent component) {
        // Battery cameras that expose BAT_CAM_ALARM get their own repository. Every other camera
        // uses the standard alarm repository.
        if (component.hasComponent(ComponentType.BAT_CAM_ALARM)) {
            alarmSettingRepository = RepositoryLookup.forCameraDevice(context, BatteryCamAlarmSettingRepository.class);
        } else {
            alarmSettingRepository = RepositoryLookup.forCameraDevice(context, AlarmSettingRepository.class);
        }
        // Shows the repository's busy state on the switch until the fetched alarm state arrives.
        videoPlayViewModel.enabled.set(alarmSettingRepository.isBusy());
        // This chain has no observeOn, so applyAlarmState runs on the thread that emits the result
        // rather than on the main thread.
        mDisposable = ((Observable<Boolean>) alarmSettingRepository.fetchAlarmConfig())
                .subscribeOn(Schedulers.io())
                .subscribe(this::applyAlarmState, it -> AppLog.logWarning(Log.getStackTraceString((Throwable)it)));
        disposables.add(mDisposable);
    }

    public void saveAlarmSetting(final boolean enabled) {
        if (alarmSettingRepository == null) {
            // Repository not ready yet: show loading briefly, then report failure
            loading.postValue(true);
            // A plain Handler binds to the calling thread's Looper, so this call must come from a
            // thread that has one, such as the main thread. After one second, postGeneralError
            // clears loading and posts the error.
            new Handler().postDelayed(this::postGeneralError, 1000);
            return;
        }
        // doOnSubscribe raises loading before the request is sent. On success the switch shows the
        // requested value, and the emitted Boolean is ignored.
        final Disposable disposable = ((Observable<Boolean>) alarmSettingRepository.setAlarmSwitch(enabled))
                .doOnSubscribe(this::onLoadingStarted)
                .subscribe(setAlarm -> onAlarmSettingSaved(enabled, setAlarm), this::onAlarmSettingError);
        disposables.add(disposable);
    }

    private void applyAlarmState(Boolean state) {
        videoPlayViewModel.enabled.set(state);
    }

    private void onLoadingStarted(Disposable d) {
        loading.postValue(true);
    }

    private void onAlarmSettingError(Throwable throwable) {
        // setValue must be called on the main thread, unlike the postValue used for loading on the
        // next line.
        errorMessage.setValue(new Event2<>(getApplication().getString(R.string.general_failed)));
        loading.postValue(false);
    }

    private void onAlarmSettingSaved(boolean enabled, Boolean setAlarm) {
        // The switch takes the value the user asked for, not one read back from the camera.
        videoPlayViewModel.enabled.set(enabled);
        loading.postValue(false);
    }

    private void postGeneralError() {
        errorMessage.setValue(new Event2<>(getApplication().getString(R.string.general_failed)));
        loading.postValue(false);
    }


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setVideoPlayViewModel(VideoPlayViewModel videoPlayViewModel) {
        this.videoPlayViewModel = videoPlayViewModel;
    }

    /**
     * clear disposes every running subscription, including the current alarm fetch and the
     * capability load started in checkVideoUpperV2.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    public void loadCameraState() {
        // Uses the same guard as loadCameraComponents. An empty or unreachable device sends no
        // completion event.
        String deviceId = (String) LiveDataUtils.getValueOrDefault(videoPlayViewModel.deviceIdLiveData, "");
        if (TextUtils.isEmpty(deviceId) || !DeviceUtils.isDeviceReachable(deviceId)) {
            return;
        }
        CommonCameraRepository repository = RepositoryLookup.forCameraDeviceId(deviceId, CommonCameraRepository.class);
        // Looked up once and passed into applyCameraComponents, which reads stream switchability
        // and resolutions from it.
        LiveVideoRepository videoRepository = RepositoryLookup.forCameraDeviceId(deviceId, LiveVideoRepository.class);
        final Disposable disposable = repository.getCameraComponent().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(component -> {
                    applyCameraComponents(videoRepository, deviceId, component);
                }, this::onComponentsError);
        disposables.add(disposable);
    }

    private void onComponentsError(Throwable it) {
        it.printStackTrace();
        // Completion is still posted on failure, so listeners are not left waiting for a load that
        // will never finish.
        completionEvent.postValue(new Event2<>(true));
    }

    /**
     * Copies each component capability onto the play model's observables, posts completion, and
     * then hands off to checkVideoUpperV2, which may later overwrite the quality and V3 fields.
     */
    private void applyCameraComponents(LiveVideoRepository repository, String deviceId, CameraComponent component) {
        videoPlayViewModel.supportAudio.set(component.hasComponent(ComponentType.AUDIO));
        videoPlayViewModel.supportPtz.set(component.hasComponent(ComponentType.PTZ));
        videoPlayViewModel.supportLensMask.set(component.hasComponent(ComponentType.LEN_MASK));
        videoPlayViewModel.supportDetection.set(component.hasComponent(ComponentType.DETECTION));
        videoPlayViewModel.supportAlert.set(component.hasComponent(ComponentType.ALERT));
        videoPlayViewModel.supportBatteryCamAlarm.set(component.hasComponent(ComponentType.BAT_CAM_ALARM));
        videoPlayViewModel.supportPlayback.set(component.hasComponent(ComponentType.PLAYBACK));
        videoPlayViewModel.supportVideoUpperV2.set(component.isSupportVideoUpperV2());
        // Quality switching is offered if either the component reports it or the repository says
        // the minor stream can be switched.
        videoPlayViewModel.videoQualitySwitchable.set(component.isSupportVideoQualityChange() || repository.isMinorStreamSwitchable());
        // Both conditions must hold. For example, a camera that reports V3 but whose minor stream
        // is not switchable gets false here and falls back to the fixed HQ and LQ labels.
        boolean supportedVideoUpperV3 = component.isSupportVideoUpperV3() && repository.isMinorStreamSwitchable();
        updateResolutionLabels(supportedVideoUpperV3, repository.getMainResolution(), repository.getMinorResolution());
        videoPlayViewModel.supportVideoUpperV3.set(supportedVideoUpperV3);
        // ObservableBoolean.set notifies only when the value changes, so this forces observers to
        // refresh even when it stayed the same.
        videoPlayViewModel.supportVideoUpperV3.notifyChange();
        videoPlayViewModel.supportWhiteLamp.set(component.isSupportForceWhitelampStatus() || component.isSupportWhitelampStatusV3());
        videoPlayViewModel.supportWhiteLamp.notifyPropertyChanged(-1);
        videoPlayViewModel.supportWhitelampStatusV3.set(component.isSupportWhitelampStatusV3());
        // Battery cameras receive the device id and all others receive an empty string. The same
        // pattern is used for the anti-theft snapshot below.
        videoPlayViewModel.recordStateLiveData.postValue(
                component.hasComponent(ComponentType.BATTERY) ? deviceId : "");
        videoPlayViewModel.supportFloodLight.set(component.isSupportFloodLight());
        videoPlayViewModel.snapshotLiveData.postValue(component.isSupportAntiTheft() ? deviceId : "");
        videoPlayViewModel.previewLiveData.postValue(component.hasComponent(ComponentType.BAT_CAM_ALARM));
        videoPlayViewModel.supportMarkerBox.set(component.isSupportMarkerBox());
        videoPlayViewModel.supportQuickResponse.set(component.hasComponent(ComponentType.QUICK_RESPONSE));
        videoPlayViewModel.errorLiveData.postValue(deviceId);
        videoPlayViewModel.supportPanoramic.set(component.isSupportPanoramic());
        // Completion is posted before the V2 capability check runs, so observers can see it before
        // the quality fields are refined.
        completionEvent.postValue(new Event2<>(true));
        checkVideoUpperV2(deviceId, component);
    }

    private void checkVideoUpperV2(String deviceId, CameraComponent component) {
        // Only V2-capable cameras need the capability lookup. Others keep the values set in
        // applyCameraComponents.
        if (component.isSupportVideoUpperV2()) {
            final LiveVideoRepository repository = RepositoryLookup.forCameraDeviceId(deviceId, LiveVideoRepository.class);
            // Only load capabilities when they are not cached yet
            final Observable<Boolean> retrievalObservable = repository.getMainCapability() != null ?
                    Observable.just(true) : repository.loadCapabilities(null);
            // No scheduler is set. On the cached path, Observable.just emits synchronously, so
            // applyVideoUpperState runs immediately on the current main-thread call.
            disposables.add(retrievalObservable.subscribe(
                    retrievedCapability -> applyVideoUpperState(repository, component, retrievedCapability),
                    Throwable::printStackTrace));
        }
    }

    /**
     * Recomputes the quality and V3 fields once capabilities are present. Here switchability comes
     * from the repository alone, and retrievedCapability is not read.
     */
    private void applyVideoUpperState(LiveVideoRepository repository, CameraComponent component, Boolean retrievedCapability) {
        videoPlayViewModel.videoQualitySwitchable.set(repository.isMinorStreamSwitchable());
        boolean supportVideoUpper3 = component.isSupportVideoUpperV3() && repository.isMinorStreamSwitchable();
        updateResolutionLabels(supportVideoUpper3, repository.getMainResolution(), repository.getMinorResolution());
        videoPlayViewModel.supportVideoUpperV3.set(supportVideoUpper3);
        videoPlayViewModel.supportVideoUpperV3.notifyChange();
    }

    /**
     * With V3 support the labels show the actual main and minor stream resolutions. Otherwise both
     * labels use the fixed HQ and LQ strings.
     */
    private void updateResolutionLabels(boolean supportVideoUpper3, ResolutionType mainResolution, ResolutionType minorResolution) {
        if (supportVideoUpper3) {
            videoPlayViewModel.hqModeLabel.set(CameraUtils.getResolutionText(mainResolution));
            videoPlayViewModel.lqModeLabel.set(CameraUtils.getResolutionText(minorResolution));
        } else {
            videoPlayViewModel.hqModeLabel.set(AppContext.context.getString(R.string.video_play_mode_hq));
            videoPlayViewModel.lqModeLabel.set(AppContext.context.getString(R.string.video_play_mode_lq));
        }
    }
}
