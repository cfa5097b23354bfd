/*
 * Keeps a local mirror of two parallel ring setups, the hub chime and the doorbell itself, in step
 * with the device through the client from resolveClient(). The fetch methods request one part of
 * the configuration and copy the parts of the reply into the mirror fields. Most push methods send
 * a change and then apply it to the mirror; the boolean-result ones do so only when the result is
 * TRUE. Each network call is subscribed on the io scheduler. Mirror updates sit before
 * observeOn(mainThread), so they finish before main-thread subscribers see the result, though they
 * do not run on the main thread. Ring notification events drive a ringing/silence flag that a
 * 60-second main-thread timer can reset.
 */
package com.jaltatia.libtapocameraapi.firmware;

import com.jaltatia.libmediaapi.live.DummyMediaAPI;
import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.CommonSoundConfig;
import com.jaltatia.libtapocameranetwork.model.CommonStatus;
import com.jaltatia.libtapocameranetwork.model.DoorbellHubRingConfig;
import com.jaltatia.libtapocameranetwork.model.DoorbellHubStatusAndPlan;
import com.jaltatia.libtapocameranetwork.model.DoorbellRingConfig;
import com.jaltatia.libtapocameranetwork.model.HubRingPlan;
import com.jaltatia.libtapocameranetwork.model.NotificationEvent;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtapocameranetwork.model.RingNotificationStatus;
import com.jaltatia.libtapocameranetwork.model.RingStatus;
import com.jaltatia.libtapocameranetwork.model.RingUpdateStatus;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.functional.ThrowingFunction;
import app.camera.retry.ResponseTransformers;
import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.BooleanUtils;

public class DoorbellRingRepository extends CameraRepository {

    /**
     * These final hub mirror objects are updated field by field, and the list is refilled in
     * place, so references handed out by the getters stay current.
     */
    private final RingStatus hubRingStatus;
    private final CommonSoundConfig hubSoundConfig;
    private final ArrayList hubRingTypes;
    /**
     * This is replaced whole by setHubEnabled and by a confirmed pushHubEnabled. Both isHubEnabled
     * and getHubRingStatusEnabled return it.
     */
    private Boolean hubEnabled;
    /**
     * Unlike the final mirror objects, the plan is replaced whole, so a plan taken from
     * getHubRingPlan earlier is not updated by a later fetch or push.
     */
    private HubRingPlan hubRingPlan;
    /**
     * These are the doorbell counterparts of the hub fields above, kept by the parallel doorbell
     * methods.
     */
    private final RingStatus doorbellStatus;
    private final CommonSoundConfig doorbellSoundConfig;
    private final ArrayList doorbellRingTypes;
    private Boolean doorbellEnabled;
    /**
     * It is read once from the context and used as the key when the ring timer checks whether a
     * talk client is still alive.
     */
    private final String deviceIdMD5;
    /**
     * It starts silent; only onNotificationEvent and the ring timer change it.
     */
    private RingNotificationStatus notificationStatus = RingNotificationStatus.DOORBELL_SILENCE;
    /**
     * This is the pending 60-second reset. At most one is live, because startRingTimeout disposes
     * any earlier one first.
     */
    private Disposable ringTimeout;

    /**
     * Every mirror is filled with off, zero or empty defaults, so the getters have values before
     * any fetch. The plan string is passed as it stands.
     */
    public DoorbellRingRepository(TPCameraDeviceContext context) {
        super(context);
        deviceIdMD5 = context.getDeviceIdMD5();
        doorbellEnabled = Boolean.FALSE;
        doorbellSoundConfig = new CommonSoundConfig(Integer.valueOf(0), "");
        doorbellRingTypes = new ArrayList<>();
        doorbellStatus = new RingStatus(OptionSwitch.OFF.getRaw(), "");
        hubEnabled = Boolean.FALSE;
        hubSoundConfig = new CommonSoundConfig(Integer.valueOf(0), "");
        hubRingTypes = new ArrayList<>();
        hubRingStatus = new RingStatus(OptionSwitch.OFF.getRaw(), Integer.valueOf(0));
        hubRingPlan = new HubRingPlan(OptionSwitch.OFF.getRaw(), "0000-0000,127");
    }

    // Request the opposite hub enabled state; applied locally once confirmed
    public Observable<Boolean> pushHubEnabled() {
        // For example, hubEnabled FALSE or null gives requested = true. The value is captured here
        // so that confirmation stores exactly what was sent, even if hubEnabled changes while the
        // request is in flight.
        final boolean requested = !BooleanUtils.isTrue(hubEnabled);
        CommonStatus status = new CommonStatus(requested);
        // A confirmed result stores the requested value.
        return resolveClient().setHubRingEnabled(status).compose(ResponseTransformers.<Boolean>booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(value -> { if (BooleanUtils.isTrue((Boolean) value)) hubEnabled = requested; })
                .observeOn(AndroidSchedulers.mainThread());
    }

    // Request the opposite doorbell enabled state; applied locally once confirmed
    public Observable<Boolean> pushDoorbellEnabled() {
        // This is the same toggle as pushHubEnabled; a FALSE result or an error leaves
        // doorbellEnabled unchanged.
        final boolean requested = !BooleanUtils.isTrue(doorbellEnabled);
        CommonStatus status = new CommonStatus(requested);
        return resolveClient().setDoorbellRingEnabled(status).compose(ResponseTransformers.<Boolean>booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(value -> { if (BooleanUtils.isTrue((Boolean) value)) doorbellEnabled = requested; })
                .observeOn(AndroidSchedulers.mainThread());
    }

    // Sync all hub-related status
    public Observable<Boolean> fetchHubStatusAndPlan() {
        return resolveClient().getDoorbellHubStatusAndPlan().compose(ResponseTransformers.<DoorbellHubStatusAndPlan>resultTransformer())
                .subscribeOn(Schedulers.io())
                .map(new ThrowingFunction<DoorbellHubStatusAndPlan, Boolean>() {
                    @Override
                    public Boolean apply(DoorbellHubStatusAndPlan doorbellHubStatusAndPlan) {
                        // A null reply emits FALSE and changes nothing. Otherwise each present
                        // part is applied on its own, and TRUE is emitted even if both parts were
                        // absent.
                        if (doorbellHubStatusAndPlan == null) return Boolean.FALSE;

                        if (doorbellHubStatusAndPlan.getHubRingStatus() != null) {
                            setHubEnabled(doorbellHubStatusAndPlan.getHubRingStatus());
                        }
                        if (doorbellHubStatusAndPlan.getHubRingPlan() != null) {
                            setHubRingPlan(doorbellHubStatusAndPlan.getHubRingPlan());
                        }
                        return Boolean.TRUE;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    // Sync hub ring configs
    public Observable<Boolean> fetchHubRingConfig() {
        return resolveClient().getDoorbellHubRingConfig().compose(ResponseTransformers.<DoorbellHubRingConfig>resultTransformer())
                .subscribeOn(Schedulers.io())
                .map(new ThrowingFunction<DoorbellHubRingConfig, Boolean>() {
                    @Override
                    public Boolean apply(DoorbellHubRingConfig doorbellHubRingConfig) {
                        if (doorbellHubRingConfig == null) return Boolean.FALSE;
                        if (doorbellHubRingConfig.getPlayStatus() != null) {
                            applyHubStatus(doorbellHubRingConfig.getPlayStatus());
                        }
                        // Order matters here. The play status is copied first, then the sound
                        // config's ring type overwrites the one it brought, so the sound config
                        // wins when both are present.
                        if (doorbellHubRingConfig.getSoundConfig() != null) {
                            applyHubSound(doorbellHubRingConfig.getSoundConfig());
                            hubRingStatus.setRingType(doorbellHubRingConfig.getSoundConfig().getRingType());
                        }
                        // The type list is refilled in place, which keeps the list instance
                        // returned by getHubRingTypes.
                        if (doorbellHubRingConfig.getRingTypeList() != null) {
                            setHubRingTypes(doorbellHubRingConfig.getRingTypeList());
                        }
                        return Boolean.TRUE;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    // Sync doorbell ring configs
    public Observable<Boolean> fetchDoorbellRingConfig() {
        return resolveClient().getDoorbellRingConfig().compose(ResponseTransformers.<DoorbellRingConfig>resultTransformer())
                .subscribeOn(Schedulers.io())
                .map(new ThrowingFunction<DoorbellRingConfig, Boolean>() {
                    @Override
                    public Boolean apply(DoorbellRingConfig doorbellRingConfig) {
                        // This mirrors fetchHubRingConfig for the doorbell, with the same null
                        // handling and the same precedence of the sound config's ring type.
                        if (doorbellRingConfig == null) return Boolean.FALSE;
                        if (doorbellRingConfig.getPlayStatus() != null) {
                            applyDoorbellStatus(doorbellRingConfig.getPlayStatus());
                        }
                        if (doorbellRingConfig.getSoundConfig() != null) {
                            applyDoorbellSound(doorbellRingConfig.getSoundConfig());
                            doorbellStatus.setRingType(doorbellRingConfig.getSoundConfig().getRingType());
                        }
                        if (doorbellRingConfig.getRingTypeList() != null) {
                            setDoorbellRingTypes(doorbellRingConfig.getRingTypeList());
                        }
                        return Boolean.TRUE;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    // Update hub status
    public Observable<Boolean> pushHubRingStatus(final RingStatus ringStatus) {
        return resolveClient().setHubRingStatus(ringStatus).compose(ResponseTransformers.<RingStatus>resultTransformer())
                .subscribeOn(Schedulers.io())
                .map(new ThrowingFunction<RingStatus, Boolean>() {
                    @Override
                    public Boolean apply(RingStatus ringStatusResponse) {
                        // The caller's ringStatus object is itself modified and then copied into
                        // the mirror. TRUE is emitted for any reply that passes the transformer,
                        // even when ringStatus is null and nothing is applied.
                        if (ringStatus != null) {
                            // The device's remaining time is written into the request only when
                            // switching on and the reply carries one. For example, status on with
                            // a reply time of 20 is stored with 20, while switching off keeps the
                            // caller's own remaining time.
                            if (ringStatusResponse != null
                                    && ringStatusResponse.getRemainingTime() != null
                                    && ringStatus.getStatus() != null
                                    && OptionSwitch.isOn(ringStatus.getStatus())) {
                                Integer remainingTime = ringStatusResponse.getRemainingTime() != null
                                        ? ringStatusResponse.getRemainingTime()
                                        : 0x1E;
                                ringStatus.setRemainingTime(remainingTime);
                            }
                            applyHubStatus(ringStatus);
                        }
                        return Boolean.TRUE;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    // Update hub sound config
    public Observable<Boolean> pushHubSoundConfig(final CommonSoundConfig src) {
        // applyHubSoundConfig copies ring type and volume only on a TRUE result.
        return resolveClient().setHubSoundConfig(src).compose(ResponseTransformers.<Boolean>booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(value -> applyHubSoundConfig(src, (Boolean) value))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> pushHubRingPlan(final HubRingPlan plan) {
        // On a TRUE result the plan object itself replaces hubRingPlan.
        return resolveClient().setHubRingPlan(plan).compose(ResponseTransformers.<Boolean>booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(value -> applyHubRingPlan(plan, (Boolean) value))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> pushRingUpdate(RingUpdateStatus status) {
        // This only forwards the update; no mirror field changes.
        return resolveClient().updateRingStatus(status).compose(ResponseTransformers.<Boolean>booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void onNotificationEvent(NotificationEvent notificationEvent) {
        // An arrival sets ringing and starts the 60-second timer. A second arrival 40 seconds
        // later restarts it, so silence comes no earlier than 60 seconds after the last arrival.
        // Any other event cancels the timer and silences at once.
        switch (notificationEvent) {
            case RING_EVENT_ARRIVE:
                notificationStatus = RingNotificationStatus.DOORBELL_RINGING;
                startRingTimeout();
                return;
            default:
                if (ringTimeout != null && !ringTimeout.isDisposed()) {
                    ringTimeout.dispose();
                }
                notificationStatus = RingNotificationStatus.DOORBELL_SILENCE;
                return;
        }
    }

    public boolean isRinging() {
        return notificationStatus == RingNotificationStatus.DOORBELL_RINGING;
    }

    public RingNotificationStatus getNotificationStatus() {
        return notificationStatus;
    }

    public ArrayList getDoorbellRingTypes() {
        return doorbellRingTypes;
    }

    public Observable<Boolean> fetchDoorbellRingStatus() {
        // The reply is applied before TRUE is emitted. applyDoorbellRingStatus then replaces the
        // ring type it carried with the cached sound config's.
        return resolveClient().getDoorbellRingStatus().compose(ResponseTransformers.<RingStatus>resultTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(value -> applyDoorbellRingStatus((RingStatus) value))
                .map(value -> Boolean.TRUE)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public RingStatus getDoorbellRingStatus() {
        return doorbellStatus;
    }

    public HubRingPlan getHubRingPlan() {
        return hubRingPlan;
    }

    public boolean isHubEnabled() {
        return hubEnabled;
    }

    public boolean isDoorbellEnabled() {
        return doorbellEnabled;
    }

    public CommonSoundConfig getDoorbellSoundConfig() {
        return doorbellSoundConfig;
    }

    public ArrayList getHubRingTypes() {
        return hubRingTypes;
    }

    public Observable<Boolean> fetchHubRingStatus() {
        // This is the hub counterpart of fetchDoorbellRingStatus, with the same ring-type
        // replacement.
        return resolveClient().getHubRingStatus().compose(ResponseTransformers.<RingStatus>resultTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(value -> applyHubRingStatus((RingStatus) value))
                .map(value -> Boolean.TRUE)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public RingStatus getHubRingStatus() {
        return hubRingStatus;
    }

    public boolean getHubRingStatusEnabled() {
        // It returns the same field as isHubEnabled.
        return hubEnabled;
    }

    public CommonSoundConfig getHubSoundConfig() {
        return hubSoundConfig;
    }

    private void applyHubRingStatus(RingStatus value) {
        // The status copy brings the reply's ring type, which the next line replaces with the
        // cached sound config's. So fetching the status alone cannot change the ring type held
        // here.
        applyHubStatus(value);
        hubRingStatus.setRingType(hubSoundConfig.getRingType());
    }

    private void applyDoorbellRingStatus(RingStatus value) {
        applyDoorbellStatus(value);
        doorbellStatus.setRingType(doorbellSoundConfig.getRingType());
    }

    // After 60 seconds, fall back to silence unless a two-way talk is still running
    private void startRingTimeout() {
        // Disposing first keeps a single pending reset; otherwise an older timer could silence a
        // newer ring early.
        if (ringTimeout != null && !ringTimeout.isDisposed()) {
            ringTimeout.dispose();
        }

        // Runs on the main thread, and the Disposable is
        // kept only so it can be cancelled.
        ringTimeout = Observable.just(1)
                .delay(60L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnNext(v -> resetSilenceIfNoTalk(v))
                .subscribe();
    }

    private void resetSilenceIfNoTalk(Integer v) {
        // While a talk client for this device is alive, the status stays ringing and no new timer
        // is set. It then stays ringing until the next non-arrival event.
        if (!DummyMediaAPI.isSolmeRioClientAlive(deviceIdMD5)) {
            notificationStatus = RingNotificationStatus.DOORBELL_SILENCE;
        }
    }

    public Observable<Boolean> pushDoorbellSoundConfig(final CommonSoundConfig src) {
        // This uses the same confirmation rule as pushHubSoundConfig, applied to the doorbell
        // sound mirror.
        return ((Observable<?>) resolveClient().setDoorbellSoundConfig(src)).compose(ResponseTransformers.<Boolean>booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(value -> applyDoorbellSoundConfig(src, value))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> pushDoorbellRingStatus(final RingStatus ringStatus) {
        return resolveClient().setDoorbellRingStatus(ringStatus).compose(ResponseTransformers.<RingStatus>resultTransformer())
                .subscribeOn(Schedulers.io())
                .map(new ThrowingFunction<RingStatus, Boolean>() {
                    @Override
                    public Boolean apply(RingStatus ringStatusResponse) {
                        // This is the doorbell counterpart of pushHubRingStatus, with the same
                        // change to the caller's object and the same remaining-time rule.
                        if (ringStatus != null) {
                            if (ringStatusResponse != null
                                    && ringStatusResponse.getRemainingTime() != null
                                    && ringStatus.getStatus() != null
                                    && OptionSwitch.isOn(ringStatus.getStatus())) {
                                Integer remainingTime = ringStatusResponse.getRemainingTime() != null
                                        ? ringStatusResponse.getRemainingTime()
                                        : 0x1E;
                                ringStatus.setRemainingTime(remainingTime);
                            }
                            applyDoorbellStatus(ringStatus);
                        }
                        return Boolean.TRUE;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void setHubRingPlan(HubRingPlan hubRingPlan) {
        // The given object is stored as is, so later changes to it show through getHubRingPlan.
        this.hubRingPlan = hubRingPlan;
    }

    public void applyHubStatus(RingStatus ringStatus) {
        // Fields are copied into the existing mirror object rather than replacing it, so holders
        // of getHubRingStatus see the change.
        hubRingStatus.setStatus(ringStatus.getStatus());
        hubRingStatus.setRingType(ringStatus.getRingType());
        hubRingStatus.setRemainingTime(ringStatus.getRemainingTime());
    }
    public void applyHubSound(CommonSoundConfig commonSoundConfig) {
        hubSoundConfig.setRingType(commonSoundConfig.getRingType());
        hubSoundConfig.setVolume(commonSoundConfig.getVolume());
    }

    private void applyHubSoundConfig(CommonSoundConfig src, Boolean b) {
        // A FALSE or null result leaves the mirror as is.
        if (BooleanUtils.isTrue(b)) {
            applyHubSound(src);
        }
    }

    private void applyDoorbellSoundConfig(CommonSoundConfig src, Boolean b) {
        if (BooleanUtils.isTrue(b)) {
            applyDoorbellSound(src);
        }
    }

    private void applyHubRingPlan(HubRingPlan plan, Boolean b) {
        if (BooleanUtils.isTrue(b)) {
            hubRingPlan = plan;
        }
    }

    public void setDoorbellEnabled(CommonStatus commonStatus) {
        // This sets only the local mirror, converting the reported value through
        // OptionSwitch.isOn; nothing is sent to the device.
        doorbellEnabled = OptionSwitch.isOn(commonStatus.getEnabled());
    }

    public void setDoorbellRingTypes(ArrayList arrayList) {
        // Clear followed by addAll keeps the same list instance. Passing the mirror's own list
        // would leave it empty, since it is cleared before it is copied.
        doorbellRingTypes.clear();
        doorbellRingTypes.addAll(arrayList);
    }

    public void setHubEnabled(CommonStatus commonStatus) {
        hubEnabled = OptionSwitch.isOn(commonStatus.getEnabled());
    }

    public void setHubRingTypes(ArrayList arrayList) {
        hubRingTypes.clear();
        hubRingTypes.addAll(arrayList);
    }

    public void applyDoorbellStatus(RingStatus ringStatus) {
        // This is the doorbell counterpart of applyHubStatus: the three fields are copied into the
        // existing object.
        doorbellStatus.setStatus(ringStatus.getStatus());
        doorbellStatus.setRingType(ringStatus.getRingType());
        doorbellStatus.setRemainingTime(ringStatus.getRemainingTime());
    }

    public void applyDoorbellSound(CommonSoundConfig commonSoundConfig) {
        doorbellSoundConfig.setRingType(commonSoundConfig.getRingType());
        doorbellSoundConfig.setVolume(commonSoundConfig.getVolume());
    }
}
