/*
 * Reads and writes a battery camera's alarm settings through the HubCameraService: alarm config
 * and plan, siren status and playback, hub siren sound, a common on/off status and component
 * multi-info. Each request subscribes on an IO thread and observes on the main thread. Where
 * results are copied into fields, whether that happens before or after observeOn decides which
 * thread mutates them. The alarm config's enabled flag is written into the inherited settings
 * object, so isBusy reflects it. The hub sound config, play status and common status are single
 * final objects updated in place, so references from their getters keep seeing later values.
 */
package com.jaltatia.libtapocameraapi.repo;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.BatCamAlarmConfig;
import com.jaltatia.libtapocameranetwork.model.BatCamAlarmPlan;
import com.jaltatia.libtapocameranetwork.model.BatteryCamAlarmMultiInfo;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.CommonStatus;
import com.jaltatia.libtapocameranetwork.model.HubAlarmSoundConfig;
import com.jaltatia.libtapocameranetwork.model.HubSirenPlayStatus;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtapocameranetwork.model.SirenStatusParams;
import com.jaltatia.libtapocameranetwork.model.SirenStatusResult;
import com.jaltatia.libtapocameranetwork.model.TriggerHubAlarmSetting;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import app.device.request2.HubCameraService;

import app.camera.retry.ResponseTransformers;

import app.functional.ThrowingFunction;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;


public class BatteryCamAlarmSettingRepository extends BaseAlarmSettingRepository {

    /**
     * Holds the last config fetched, saved or passed in. It is null until then, and getAlarmConfig
     * builds a default in that case.
     */
    private BatCamAlarmConfig alarmConfig;

    public final MutableLiveData alarmConfigLiveData = new MutableLiveData();
    public final MutableLiveData sirenVolumeLiveData = new MutableLiveData();
    public final MutableLiveData sirenTypeLiveData = new MutableLiveData();
    public final MutableLiveData sirenTimeLiveData = new MutableLiveData();
    public final MutableLiveData planLiveData = new MutableLiveData();
    public final MutableLiveData commonStatusLiveData = new MutableLiveData();
    public final MutableLiveData hubSoundLiveData = new MutableLiveData();

    public final MutableLiveData hubPlayLiveData = new MutableLiveData();
    public final MutableLiveData multiInfoLiveData = new MutableLiveData();
    public final MutableLiveData triggerLiveData = new MutableLiveData();

    /**
     * Kept as one instance; setHubSounds replaces its contents, not the list, so earlier
     * getHubSounds references stay current.
     */
    private final ArrayList hubSounds = new ArrayList();
    public final MutableLiveData sirenResultLiveData = new MutableLiveData();
    /** The alarm's on/off, its modes (siren, light) and light type, and the siren and light types the camera offers, as the settings screen shows them. */
    public final MutableLiveData enabledLiveData = new MutableLiveData();
    public final MutableLiveData modesLiveData = new MutableLiveData();
    public final MutableLiveData lightTypeLiveData = new MutableLiveData();
    public final MutableLiveData sirenTypeListLiveData = new MutableLiveData();
    public final MutableLiveData lightTypeListLiveData = new MutableLiveData();

    /**
     * Set by fetchSirenStatus from the reported status; null until then.
     */
    private Boolean sirenOn;
    /**
     * Starts as "off"; saveCommonStatus and setCommonStatus change only its enabled value.
     */
    private final CommonStatus commonStatus = new CommonStatus("off");
    /**
     * Starts with volume 0 and an empty type until syncTriggerSetting, saveHubSoundConfig or
     * updateHubSoundConfig fills it in.
     */
    private final HubAlarmSoundConfig hubSoundConfig = new HubAlarmSoundConfig(0, "");
    /**
     * Starts with every field null until a play-status fetch, trigger sync or save writes into it.
     */
    private final HubSirenPlayStatus hubPlayStatus = new HubSirenPlayStatus(null, null, null);

    public BatteryCamAlarmSettingRepository(TPCameraDeviceContext client) {
        super(client);
    }

    private HubCameraService getDeviceRequest() {
        return resolveClient().getHubCameraService();
    }

    /**
     * Bridges the Completable save into an Observable emitter: completion sends true and an error
     * is forwarded. The empty subscribe handlers stop RxJava from reporting the error a second
     * time, since doOnError has already passed it on.
     */
    private void saveConfigAndNotify(BatCamAlarmConfig alarmConfig, ObservableEmitter payload) {
        buildSaveRequest(alarmConfig)
                .doOnComplete(() -> payload.onNext(true))
                .doOnError(e -> payload.onError(e))
                .subscribe(() -> { }, e -> { });
    }

    private void applyAlarmConfig(BatCamAlarmConfig config) {
        // Stores the config first, then mirrors its enabled flag into settings, so getAlarmConfig
        // and isBusy agree.
        BatteryCamAlarmSettingRepository.this.alarmConfig = config;
        applyEnabledState(OptionSwitch.isOn(config.getEnabled()));
    }

    private void applySirenStatus(SirenStatusResult status) {
        // Stores the on/off reading before posting the full result to observers.
        BatteryCamAlarmSettingRepository.this.sirenOn = OptionSwitch.isOn(status.getStatus());
        BatteryCamAlarmSettingRepository.this.sirenResultLiveData.postValue(status);
    }

    /**
     * Only ever receives true, because buildSaveRequest maps every response to true; the sent
     * config becomes the cached one.
     */
    private void applyConfigAfterSave(BatCamAlarmConfig config, Boolean success) {
        BatteryCamAlarmSettingRepository.this.alarmConfig = config;
        applyEnabledState(OptionSwitch.isOn(config.getEnabled()));
    }

    /**
     * Copies the sent enabled value whatever the result, then hands the device's result back to
     * the caller.
     */
    private Boolean applyCommonStatus(CommonStatus status, Boolean success) {
        BatteryCamAlarmSettingRepository.this.commonStatus.setEnabled(status.getEnabled());
        return success;
    }

    public void updateAlarmConfig(BatCamAlarmConfig alarmConfig) {
        this.alarmConfig = alarmConfig;
        // A null config clears the cache and passes an empty string to OptionSwitch.isOn for the
        // busy flag.
        applyEnabledState(OptionSwitch.isOn(alarmConfig != null ? alarmConfig.getEnabled() : ""));
    }

    @Override
    public Observable fetchAlarmConfig() {
        // doOnNext sits after observeOn, so the cache and settings are written on the main thread.
        // The stream then emits only whether the alarm is on.
        return getDeviceRequest()
                .getBatCamAlarmConfig()
                .compose(ResponseTransformers.<BatCamAlarmConfig>resultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(t -> applyAlarmConfig(t))
                .map((ctx) -> OptionSwitch.isOn(ctx.getEnabled()));
    }

    public BatCamAlarmConfig getAlarmConfig() {
        if (alarmConfig != null) {
            return alarmConfig;
        } else {
            // default config while none has been loaded
            List<String> linkedList = new ArrayList<>();
            linkedList.add("siren");
            // The default is not cached, so each call before a load builds a new object.
            return new BatCamAlarmConfig("on", linkedList,
                    "Siren", "flicker",
                    "normal", 5);
        }
    }

    public Observable<BatteryCamAlarmMultiInfo> fetchComponentInfo(CameraComponent component) {
        // The multi-info result is passed through without being cached.
        return getDeviceRequest().getCameraAlarmMultiInfo(component)
                .compose(ResponseTransformers.<BatteryCamAlarmMultiInfo>resultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ret -> {
                });
    }

    public HubAlarmSoundConfig getHubSoundConfig() {
        return hubSoundConfig;
    }

    public CommonStatus getStatus2() {
        return commonStatus;
    }

    public Observable fetchSirenPlayStatus() {
        // The map runs on the IO thread and copies only status and time left into the shared play
        // status, leaving its siren type as it was. It emits true for each response.
        return getDeviceRequest().getSirenPlayStatus()
                .compose(ResponseTransformers.<HubSirenPlayStatus>resultTransformer())
                .subscribeOn(Schedulers.io())
                .map(new ThrowingFunction<HubSirenPlayStatus, Boolean>() {
                    @Override
                    public Boolean apply(HubSirenPlayStatus ctx) {
                        hubPlayStatus.setStatus(ctx.getStatus());
                        hubPlayStatus.setTimeLeft(ctx.getTimeLeft());
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public HubSirenPlayStatus getHubPlayStatus() {
        return hubPlayStatus;
    }

    public ArrayList getHubSounds() {
        return hubSounds;
    }

    public Observable<Boolean> syncTriggerSetting() {
        // The sound config is copied first so the play status can take its siren type from the new
        // value. Each part is copied only when present in the response, all on the IO thread, and
        // the stream emits true either way.
        return getDeviceRequest().getTriggerHubAlarmSetting()
                .compose(ResponseTransformers.<TriggerHubAlarmSetting>resultTransformer())
                .subscribeOn(Schedulers.io())
                .map(new ThrowingFunction<TriggerHubAlarmSetting, Boolean>() {
                    @Override
                    public Boolean apply(TriggerHubAlarmSetting ctx) {
                        if (ctx.getHubAlarmSoundConfig() != null) {
                            hubSoundConfig.setSirenType(
                                    ctx.getHubAlarmSoundConfig().getSirenType());
                            hubSoundConfig.setSirenVolume(
                                    ctx.getHubAlarmSoundConfig().getSirenVolume());
                        }

                        if (ctx.getHubSrienPlayStatus() != null) {
                            hubPlayStatus.setStatus(ctx.getHubSrienPlayStatus().getStatus());
                            hubPlayStatus.setTimeLeft(ctx.getHubSrienPlayStatus().getTimeLeft());
                            hubPlayStatus.setSirenType(hubSoundConfig.getSirenType());
                        }

                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable fetchSirenStatus() {
        // Like fetchAlarmConfig, caches on the main thread, then emits whether the siren is on.
        return getDeviceRequest().getSirenStatus()
                .compose(ResponseTransformers.<SirenStatusResult>resultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(t -> applySirenStatus(t))
                .map((ctx) -> OptionSwitch.isOn(ctx.getStatus()));
    }

    public Completable buildSaveRequest(BatCamAlarmConfig alarmConfig) {
        // Every response maps to true, and the sent config is cached and mirrored into settings.
        // ignoreElements then turns the chain into a Completable that reports only completion or
        // error.
        return getDeviceRequest().setAlarmConfig(alarmConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(resp -> true)
                .doOnNext((success) -> applyConfigAfterSave(alarmConfig, success))
                .ignoreElements();
    }

    public void applyEnabledState(boolean enabled) {
        // settings is inherited; isBusy and getBusyState read this flag.
        this.settings.setEnabled(enabled);
    }

    public Completable saveAlarmPlan(BatCamAlarmPlan alarmPlan) {
        // Completes or errors along with the request; no local state changes.
        return getDeviceRequest().setAlarmPlan(alarmPlan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(resp -> true)
                .doOnNext((saveResponse) -> {
                })
                .ignoreElements();
    }

    public Observable saveHubSoundConfig(HubAlarmSoundConfig config) {
        // The shared sound config takes the sent type and volume only when the device reports
        // success; the result is passed on either way.
        return getDeviceRequest().setAlarmSoundConfig(config)
                .compose(ResponseTransformers.<Boolean>booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .map(new ThrowingFunction<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean ctx) {
                        if (ctx) {
                            hubSoundConfig.setSirenType(config.getSirenType());
                            hubSoundConfig.setSirenVolume(config.getSirenVolume());
                        }
                        return ctx;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> saveCommonStatus(CommonStatus status) {
        // applyCommonStatus runs on the IO thread, before observeOn.
        return getDeviceRequest().setCommonStatus(status)
                .compose(ResponseTransformers.<Boolean>booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .map(ctx -> applyCommonStatus(status, ctx))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void updateHubSoundConfig(HubAlarmSoundConfig config) {
        // Copies values into the existing object instead of replacing it, so references from
        // getHubSoundConfig see them.
        this.hubSoundConfig.setSirenVolume(config.getSirenVolume());
        this.hubSoundConfig.setSirenType(config.getSirenType());
    }

    public void setCommonStatus(CommonStatus status) {
        this.commonStatus.setEnabled(status.getEnabled());
    }

    public Observable saveHubPlayStatus(HubSirenPlayStatus status) {
        return getDeviceRequest().setSirenPlayStatus(status)
                .compose(ResponseTransformers.<Boolean>booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .map(new ThrowingFunction<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean ctx) {
                        // Copies the sent type and status into the shared play status whatever the
                        // result; time left is left as it was.
                        hubPlayStatus.setSirenType(status.getSirenType());
                        hubPlayStatus.setStatus(status.getStatus());
                        return ctx;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable setSirenStatus(SirenStatusParams status) {
        // Like saveAlarmPlan, completes or errors with the request and changes no local state.
        return getDeviceRequest().setSirenParams(status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(resp -> true)
                .doOnNext((saveResponse) -> {
                })
                .ignoreElements();
    }

    @Override
    public Observable setAlarmSwitch(boolean enableAlarm) {
        // Only the enabled field is set; every other field of the config is null.
        BatCamAlarmConfig config = new BatCamAlarmConfig(
                OptionSwitch.fromBoolean(enableAlarm).getRaw(),
                null,
                null,
                null,
                null,
                null);
        // Each subscription sends its own save through saveConfigAndNotify and receives true when
        // that save completes.
        return Observable
                .create(e -> saveConfigAndNotify(config, e));
    }

    public void setHubSounds(List hubSounds) {
        // Clearing and then adding keeps the same list instance; the entries are copied in the
        // order given.
        this.hubSounds.clear();
        this.hubSounds.addAll(hubSounds);
    }
}
