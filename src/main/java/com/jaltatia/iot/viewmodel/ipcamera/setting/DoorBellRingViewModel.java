/*
 * Backs a settings screen for a doorbell's own ring and a hub's ring. It reads cached values from
 * a DoorbellRingRepository, found by the device's MD5 id, and republishes them through LiveData
 * fields the screen observes. Each user action builds an RxJava chain that pushes changes through
 * the repository, sets loading around the request, raises errorEvent on failure and rereads the
 * repository cache on success; refreshAllState repaints every field at once. Starting a ring
 * preview arms two timers per side: a live re-check at half the reported remaining time, and an
 * expiry timer that marks the ring off when that time runs out.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libtapocameraapi.firmware.DoorbellRingRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.CommonSchedule;
import com.jaltatia.libtapocameranetwork.model.CommonSoundConfig;
import com.jaltatia.libtapocameranetwork.model.HubRingPlan;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtapocameranetwork.model.RingStatus;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.apache.commons.lang.BooleanUtils;

import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;

/**
 * LiveData fields are written only with postValue, which works from any thread; this matters
 * because the delay timers fire on RxJava's computation scheduler, not on the main thread.
 */
public class DoorBellRingViewModel extends AndroidViewModel {

    /**
     * Resolved once in the constructor from the device id; every read of cached state and every
     * push goes through it.
     */
    private DoorbellRingRepository repository;

    /**
     * Serves both as the repository lookup key and as the SP key under which the hub ring plan
     * string is stored.
     */
    private String deviceIdMd5;

    /**
     * Starts false and is set true by every error handler; nothing here sets it back to false.
     */
    @NonNull
    public final MutableLiveData<Boolean> errorEvent = new MutableLiveData<>(false);

    /**
     * One flag shared by all requests. Each Start handler sets it true and each End handler, run
     * through doFinally on success or error, sets it false. setHubRingType and setDoorbellRingType
     * also clear it before their last step.
     */
    @NonNull
    public final MutableLiveData<Boolean> loading= new MutableLiveData<>(false);

    /**
     * Has no initial value and is posted true only when turnOffDoorbellRing or turnOffHubRing
     * ends, whether or not the push succeeded.
     */
    @NonNull
    public final MutableLiveData<Boolean> finishedEvent = new MutableLiveData<>();

    @NonNull
    public final MutableLiveData<Boolean> doorbellEnabled = new MutableLiveData<>();

    @NonNull
    public final MutableLiveData<Boolean> hubEnabled = new MutableLiveData<>();

    @NonNull
    public final MutableLiveData<List<String>> doorbellRingTypes = new MutableLiveData<>();

    /**
     * refreshAllState posts here only when the cached status has a non-empty ring type; the timers
     * and clear methods post here too.
     */
    @NonNull
    public final MutableLiveData<RingStatus> doorbellRingStatus = new MutableLiveData<>();

    @NonNull
    public final MutableLiveData<CommonSoundConfig> doorbellSound = new MutableLiveData<>();

    @NonNull
    public final MutableLiveData<CommonSoundConfig> hubSound = new MutableLiveData<>();

    @NonNull
    public final MutableLiveData<List<String>> hubRingTypes = new MutableLiveData<>();

    @NonNull
    public final MutableLiveData<RingStatus> hubRingStatus = new MutableLiveData<>();

    /**
     * CUSTOM when the hub ring plan is switched on, ALWAYS otherwise; set by refreshAllState and
     * after a successful plan save.
     */
    @NonNull
    public final MutableLiveData<CommonSchedule> ringSchedule = new MutableLiveData<>();

    /**
     * Timer field for the hub expiry. Every hub schedule and clear
     * disposes whatever is pending here before doing anything else.
     */
    public Disposable timeoutDisposable;

    /**
     * Doorbell expiry timer. It is set by scheduleDoorbellTimeout and disposed by
     * clearDoorbellRingStatus, by each new schedule and by onCleared.
     */
    private Disposable doorbellTimeoutDisposable;

    /**
     * Holds the half-time re-checks from scheduleHubRingTimeout and scheduleDoorbellRingTimeout;
     * the entries stay in it until onCleared disposes them all.
     */
    private final CompositeDisposable ringChecks = new CompositeDisposable();

    /**
     * Uses the device context only for its MD5 id. The repository registered for that id must be a
     * DoorbellRingRepository, or the cast throws ClassCastException.
     */
    public DoorBellRingViewModel(@NonNull Application application, TPCameraDeviceContext context) {
        super(application);
        deviceIdMd5 = context.getDeviceIdMD5();
        repository = (DoorbellRingRepository) RepositoryLookup.forCameraDeviceId(deviceIdMd5, DoorbellRingRepository.class);
    }

    /**
     * Copies the repository's cached values into every LiveData field without a network call, so
     * it shows whatever the last fetch or push left in the repository. A ring status with an empty
     * or null ring type is not posted, which leaves the previous value in place.
     */
    public void refreshAllState() {
        doorbellEnabled.postValue(repository.isDoorbellEnabled());
        hubEnabled.postValue(repository.isHubEnabled());
        doorbellRingTypes.postValue(repository.getDoorbellRingTypes());
        hubRingTypes.postValue(repository.getHubRingTypes());
        doorbellSound.postValue(repository.getDoorbellSoundConfig());
        hubSound.postValue(repository.getHubSoundConfig());

        final RingStatus doorbellRingStatusRaw = repository.getDoorbellRingStatus();
        if(!TextUtils.isEmpty(doorbellRingStatusRaw.getRingType())) {
            doorbellRingStatus.postValue(doorbellRingStatusRaw);
        }
        final RingStatus hubRingStatusRaw = repository.getHubRingStatus();
        if(!TextUtils.isEmpty(hubRingStatusRaw.getRingType())) {
            hubRingStatus.postValue(hubRingStatusRaw);
        }

        // A plan whose enabled value is null counts as off and maps to ALWAYS; a plan with enabled
        // ON maps to CUSTOM.
        final HubRingPlan hubRingPlan = repository.getHubRingPlan();
        if(hubRingPlan.getEnabled() != null && OptionSwitch.isOn(hubRingPlan.getEnabled())) {
            ringSchedule.postValue(CommonSchedule.CUSTOM);
        }else {
            ringSchedule.postValue(CommonSchedule.ALWAYS);
        }
    }

    /**
     * Reuses the plan string last stored in SP for this device, which updateHubRingPlanTime and
     * loadHubStatusAndPlan write.
     */
    public void enableHubRingPlan() {
        saveHubRingPlan(true, SP.getInstance().getRingPlan(deviceIdMd5));
    }

    /**
     * Sends a fixed plan string with both times at 0000 and the enabled flag false; on success
     * ringSchedule becomes ALWAYS.
     */
    public void disableHubRingPlan() {
        saveHubRingPlan(false, "0000-0000,127");
    }

    /**
     * Returns the position of the first entry equal to ringType, or -1 when the list is null,
     * empty or has no match. TextUtils.equals treats two nulls as equal, so a null ringType
     * matches a null entry.
     */
    public int getHubRingTypeIndex(String ringType) {
        final List<String> commonHubRingTypes = repository.getHubRingTypes();
        if(commonHubRingTypes != null && !commonHubRingTypes.isEmpty()) {
            for(int i = 0;i < commonHubRingTypes.size();i++) {
                if (TextUtils.equals(commonHubRingTypes.get(i), ringType)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Same search as getHubRingTypeIndex over the doorbell list; for a list [a, b, a] and ringType
     * a it returns 0.
     */
    public int getDoorbellRingTypeIndex(String ringType) {
        final List<String> commonDoorbellRingTypes = repository.getDoorbellRingTypes();
        if(commonDoorbellRingTypes != null && !commonDoorbellRingTypes.isEmpty()) {
            for(int i = 0;i < commonDoorbellRingTypes.size();i++) {
                if (TextUtils.equals(commonDoorbellRingTypes.get(i), ringType)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Builds the plan string HHMM-HHMM,ringType, stores it in SP before pushing, and always saves
     * it enabled. For example, 480, 1020 and 3 give 0800-1700,3. The SP copy is kept even if the
     * push then fails.
     */
    public void updateHubRingPlanTime(int startMinutesOfDay, int stopMinutesOfDay, int ringType) {
        String startTimeAsString = formatTimeOfDay(startMinutesOfDay);
        String endTimeAsString = formatTimeOfDay(stopMinutesOfDay);
        final String ringPlan = startTimeAsString + "-" + endTimeAsString + "," + ringType;
        SP.getInstance().putRingPlan(deviceIdMd5, ringPlan);
        saveHubRingPlan(true, ringPlan);
    }

    /**
     * Cancels only the expiry timers and the ring re-checks. The other requests started here are
     * not tracked.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if(timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
        if(doorbellTimeoutDisposable != null && !doorbellTimeoutDisposable.isDisposed()) {
            doorbellTimeoutDisposable.dispose();
        }
        // Once disposed, a CompositeDisposable disposes anything added later at once, so a
        // re-check scheduled after this point never runs.
        ringChecks.dispose();
    }

    /**
     * Does nothing when neither ring type nor volume differs from the cached config.
     */
    public void setHubSound(CommonSoundConfig sound) {
        final CommonSoundConfig currentHubSound = repository.getHubSoundConfig();
        if(!isSoundConfigChanged(currentHubSound, sound)) {
            return;
        }
        // Observable.just reads the ring status when this method is called, not at subscription. A
        // ring that is playing is stopped first, since its sound is being replaced.
        Observable.just(repository.getHubRingStatus())
                .doOnSubscribe(this::onApplyHubSoundStart)
                .flatMap((ThrowingFunction<RingStatus, ObservableSource<Boolean>>)status -> {
                    if (TextUtils.equals(status.getStatus(), OptionSwitch.ON.getRaw())) {
                        final RingStatus stopStatus = new RingStatus(OptionSwitch.OFF.getRaw(), status.getRingType());
                        return repository.pushHubRingStatus(stopStatus);
                    }
                    return Observable.just(false);
                })
                .flatMap((ThrowingFunction<Boolean, ObservableSource<Boolean>>)success -> {
                    if(success) {
                        clearHubRingStatus();
                    }
                    return repository.pushHubSoundConfig(sound);
                })
                .doOnNext(this::onApplyHubSoundSuccess)
                .doOnError(this::onApplyHubSoundError)
                .doFinally(this::onApplyHubSoundEnd)
                .subscribe();
    }

    /**
     * Compares only ring type and volume with TextUtils.equals, so two nulls count as unchanged;
     * both configs must be non-null.
     */
    private boolean isSoundConfigChanged(CommonSoundConfig oldConfig, CommonSoundConfig newConfig) {
        return !TextUtils.equals(oldConfig.getRingType(), newConfig.getRingType()) || !TextUtils.equals(oldConfig.getVolume(), newConfig.getVolume());
    }

    /**
     * Works as a preview toggle. Choosing the type that is already playing stops it; choosing
     * another type stops the current one and starts the new one.
     */
    public void setHubRingType(String ringType) {
        Observable.just(repository.getHubRingStatus())
                .doOnSubscribe(this::onSetHubRingTypeStart)
                .flatMap((ThrowingFunction<RingStatus, ObservableSource<Boolean>>)status -> {
                    if(!TextUtils.equals(status.getRingType(), ringType) && TextUtils.equals(status.getStatus(),OptionSwitch.ON.getRaw())) {
                        //Ring type is different and current hub ring status is on, need to turn off current hub ring sound first
                        final RingStatus stopStatus = new RingStatus(OptionSwitch.OFF.getRaw(), status.getRingType());
                        return repository.pushHubRingStatus(stopStatus);
                    }
                    return Observable.just(true);
                })
                .map((ThrowingFunction<Boolean, RingStatus>)success -> {
                    final RingStatus currentRingStatus = repository.getHubRingStatus();
                    return new RingStatus(currentRingStatus.getStatus(), ringType);
                })//Then toggle the selected sound
                .flatMap((ThrowingFunction<RingStatus, ObservableSource<Boolean>>)currentRingStatus -> {
                    // Anything not ON, including OFF or null, is toggled to ON. For example, if a
                    // stop left the cache OFF, the new type is sent as ON; if the cache still
                    // reads ON, OFF is sent.
                    if(TextUtils.equals(currentRingStatus.getStatus(), OptionSwitch.ON.getRaw())) {
                        currentRingStatus.setStatus(OptionSwitch.OFF.getRaw());
                    }else {
                        currentRingStatus.setStatus(OptionSwitch.ON.getRaw());
                    }
                    return repository.pushHubRingStatus(currentRingStatus);
                })
                .flatMap((ThrowingFunction<Boolean, ObservableSource<Boolean>>)success -> {
                    loading.postValue(false);
                    if(success) {
                        final RingStatus finalRingStatus = repository.getHubRingStatus();
                        if(!TextUtils.equals(finalRingStatus.getStatus(), OptionSwitch.OFF.getRaw())) {
                            Integer remainingTime = finalRingStatus.getRemainingTime();
                            if(remainingTime == null) {
                                remainingTime = 0;
                            }
                            scheduleHubRingTimeout(remainingTime/2);
                            return Observable.just(true);
                        }
                        // The push succeeded but the ring reads off, so the local state is cleared
                        // and false is emitted.
                        clearHubRingStatus();
                    }
                    return Observable.just(false);
                })
                .doOnNext(this::onSetHubRingTypeSuccess)
                .doOnError(this::onSetHubRingTypeError)
                .doFinally(this::onSetHubRingTypeEnd)
                .subscribe();
    }

    /**
     * Waits timeoutInSeconds, fetches the live status through the repository, then reads the
     * cache. A missing status, null state or any state not on clears the ring; otherwise the
     * expiry is armed for the newly reported remaining time without reposting the status. The
     * fetched Boolean is not checked.
     */
    private void scheduleHubRingTimeout(int timeoutInSeconds) {
        ringChecks.add(Observable.just(1)
                .delay(timeoutInSeconds, TimeUnit.SECONDS)
                .flatMap(this::fetchHubRingStatusForTimeout)
                .doOnNext(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        final RingStatus currentRingStatus = repository.getHubRingStatus();
                        if(currentRingStatus == null || currentRingStatus.getStatus() == null
                                || !OptionSwitch.isOn(currentRingStatus.getStatus())) {
                            clearHubRingStatus();
                        }else {
                            scheduleHubTimeout(false);
                        }
                    }
                })
                .subscribe());
    }

    /**
     * Adapts the value emitted to flatMap into the repository's live hub fetch; the value itself
     * is ignored.
     */
    private ObservableSource fetchHubRingStatusForTimeout(Integer createTime) {
        return repository.fetchHubRingStatus();
    }

    /**
     * The repository call takes no arguments; after a successful push, hubEnabled is reread from
     * the repository.
     */
    public void pushHubEnabled() {
        repository.pushHubEnabled()
                .doOnSubscribe(this::onPushHubEnabledStart)
                .doOnNext(this::onPushHubEnabledSuccess)
                .doOnError(this::onPushHubEnabledError)
                .doFinally(this::onPushHubEnabledEnd)
                .subscribe();
    }

    /**
     * After the fetch, every field is refreshed and the hub ring is reconciled: a ring reported ON
     * gets its status posted and the expiry armed, and anything else is forced off locally.
     */
    public void loadHubRingConfig() {
        repository
                .fetchHubRingConfig()
                .doOnSubscribe(this::onFetchHubRingConfigStart)
                .doOnNext(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        refreshAllState();
                        if(TextUtils.equals(repository.getHubRingStatus().getStatus(), OptionSwitch.ON.getRaw())) {
                            refreshHubRingStatus();
                        }else {
                            clearHubRingStatus();
                        }
                    }
                })
                .doOnError(this::onFetchHubRingConfigError)
                .doFinally(this::onFetchHubRingConfigEnd)
                .subscribe();
    }

    /**
     * When the fetched plan is enabled, its plan string is saved to SP so that a later
     * enableHubRingPlan restores it; a disabled or missing plan leaves the stored string
     * unchanged.
     */
    public void loadHubStatusAndPlan() {
        repository.fetchHubStatusAndPlan()
                .doOnSubscribe(this::onFetchHubStatusAndPlanStart)
                .doOnNext(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        final HubRingPlan hubRingPlan = repository.getHubRingPlan();
                        if (hubRingPlan != null && hubRingPlan.getEnabled() != null && OptionSwitch.isOn(hubRingPlan.getEnabled())) {
                            SP.getInstance().putRingPlan(deviceIdMd5, repository.getHubRingPlan().getPlan());
                        }
                        refreshAllState();
                    }
                })
                .doOnError(this::onFetchHubStatusAndPlanError)
                .doFinally(this::onFetchHubStatusAndPlanEnd)
                .subscribe();
    }

    /**
     * Doorbell counterpart of loadHubRingConfig, reconciling the doorbell ring and its expiry
     * timer after the fetch.
     */
    public void loadDoorbellRingConfig() {
        repository
                .fetchDoorbellRingConfig()
                .doOnSubscribe(this::onFetchDoorbellRingConfigStart)
                .doOnNext(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        refreshAllState();
                        if(TextUtils.equals(repository.getDoorbellRingStatus().getStatus(), OptionSwitch.ON.getRaw())) {
                            refreshDoorbellRingStatus();
                        }else {
                            clearDoorbellRingStatus();
                        }
                    }
                })
                .doOnError(this::onFetchDoorbellRingConfigError)
                .doFinally(this::onFetchDoorbellRingConfigEnd)
                .subscribe();
    }

    /**
     * Same order as setHubSound: stop a ring that is playing, clear local state only if the stop
     * succeeded, then push the new doorbell sound config.
     */
    public void setDoorbellSound(CommonSoundConfig sound) {
        final CommonSoundConfig currentDoorbellSound = repository.getDoorbellSoundConfig();
        if(!isSoundConfigChanged(currentDoorbellSound, sound)) {
            return;
        }
        Observable.just(repository.getDoorbellRingStatus())
                .doOnSubscribe(this::onSetDoorbellSoundStart)
                .flatMap((ThrowingFunction<RingStatus, ObservableSource<Boolean>>)status -> {
                    if (TextUtils.equals(status.getStatus(), OptionSwitch.ON.getRaw())) {
                        final RingStatus stopStatus = new RingStatus(OptionSwitch.OFF.getRaw(), status.getRingType());
                        return repository.pushDoorbellRingStatus(stopStatus);
                    }
                    return Observable.just(false);
                })
                .flatMap((ThrowingFunction<Boolean, ObservableSource<Boolean>>)success -> {
                    if(success) {
                        clearDoorbellRingStatus();
                    }
                    return repository.pushDoorbellSoundConfig(sound);
                })
                .doOnNext(this::onSetDoorbellSoundSuccess)
                .doOnError(this::onSetDoorbellSoundError)
                .doFinally(this::onSetDoorbellSoundEnd)
                .subscribe();
    }


    /**
     * Doorbell version of setHubRingType. When no stop is needed, the first step emits false
     * rather than true, but the next step ignores that value, so the flow is the same.
     */
    public void setDoorbellRingType(String ringType) {
        Observable.just(repository.getDoorbellRingStatus())
                .doOnSubscribe(this::onSetDoorbellRingTypeStart)
                .flatMap((ThrowingFunction<RingStatus, ObservableSource<Boolean>>)status -> {
                    if(!TextUtils.equals(status.getRingType(), ringType) && TextUtils.equals(status.getStatus(),OptionSwitch.ON.getRaw())) {
                        //Ring type is different and current doorbell ring status is on, need to turn off current doorbell ring sound first
                        final RingStatus stopStatus = new RingStatus(OptionSwitch.OFF.getRaw(), status.getRingType());
                        return repository.pushDoorbellRingStatus(stopStatus);
                    }
                    return Observable.just(false);
                })
                .map((ThrowingFunction<Boolean, RingStatus>)success -> {
                    final RingStatus currentRingStatus = repository.getDoorbellRingStatus();
                    return new RingStatus(currentRingStatus.getStatus(), ringType);
                })//Then toggle the selected sound
                .flatMap((ThrowingFunction<RingStatus, ObservableSource<Boolean>>)currentRingStatus -> {
                    if(TextUtils.equals(currentRingStatus.getStatus(), OptionSwitch.ON.getRaw())) {
                        currentRingStatus.setStatus(OptionSwitch.OFF.getRaw());
                    }else {
                        currentRingStatus.setStatus(OptionSwitch.ON.getRaw());
                    }
                    return repository.pushDoorbellRingStatus(currentRingStatus);
                })
                .flatMap((ThrowingFunction<Boolean, ObservableSource<Boolean>>)success -> {
                    loading.postValue(false);
                    if(success) {
                        final RingStatus finalRingStatus = repository.getDoorbellRingStatus();
                        if(!TextUtils.equals(finalRingStatus.getStatus(), OptionSwitch.OFF.getRaw())) {
                            Integer remainingTime = finalRingStatus.getRemainingTime();
                            if(remainingTime == null) {
                                remainingTime = 0;
                            }
                            scheduleDoorbellRingTimeout(remainingTime/2);
                            return Observable.just(true);
                        }
                        clearDoorbellRingStatus();
                    }
                    return Observable.just(false);
                })
                .doOnNext(this::onSetDoorbellRingTypeSuccess)
                .doOnError(this::onSetDoorbellRingTypeError)
                .doFinally(this::onSetDoorbellRingTypeEnd)
                .subscribe();
    }


    /**
     * On a successful push, doorbellEnabled is reread from the repository rather than taken from
     * the caller.
     */
    public void pushDoorbellEnabled() {
        repository.pushDoorbellEnabled()
                .doOnSubscribe(this::onPushDoorbellEnabledStart)
                .doOnNext(this::onPushDoorbellEnabledSuccess)
                .doOnError(this::onPushDoorbellEnabledError)
                .doFinally(this::onPushDoorbellEnabledEnd)
                .subscribe();
    }

    /**
     * Stops the doorbell ring only when it is ON; otherwise it emits true without a request. The
     * end handler runs through doFinally, so state is refreshed and finishedEvent is posted even
     * when the push fails.
     */
    public void turnOffDoorbellRing() {
        Observable.just(repository.getDoorbellRingStatus())
                .doOnSubscribe(this::onTurnOffDoorbellRingStart)
                .flatMap((ThrowingFunction<RingStatus, ObservableSource<Boolean>>)status -> {
                    if (TextUtils.equals(status.getStatus(), OptionSwitch.ON.getRaw())) {
                        final RingStatus stopStatus = new RingStatus(OptionSwitch.OFF.getRaw(), status.getRingType());
                        return repository.pushDoorbellRingStatus(stopStatus);
                    }
                    return Observable.just(true);
                })
                .doFinally(this::onTurnOffDoorbellRingEnd)
                .subscribe();
    }

    /**
     * Same as turnOffDoorbellRing for the hub, except that the stop request carries the ring type
     * from the hub sound config rather than from the ring status.
     */
    public void turnOffHubRing() {
        Observable.just(repository.getHubRingStatus())
                .doOnSubscribe(this::onDisableHubRingStart)
                .flatMap((ThrowingFunction<RingStatus, ObservableSource<Boolean>>)status -> {
                    if (TextUtils.equals(status.getStatus(), OptionSwitch.ON.getRaw())) {
                        //Stop with the ring type of the current hub sound config
                        final RingStatus stopStatus = new RingStatus(OptionSwitch.OFF.getRaw(), repository.getHubSoundConfig().getRingType());
                        return repository.pushHubRingStatus(stopStatus);
                    }
                    return Observable.just(true);
                })
                .doFinally(this::onDisableHubRingEnd)
                .subscribe();
    }

    private void onPushDoorbellEnabledStart(Disposable disposable) {
        loading.postValue(true);
    }

    /**
     * Posts the reread flag only when the push reports true; a false result leaves the field as it
     * was.
     */
    private void onPushDoorbellEnabledSuccess(Boolean success) {
        if(success) {
            doorbellEnabled.postValue(repository.isDoorbellEnabled());
        }
    }

    private void onPushDoorbellEnabledError(Throwable throwable) {
        errorEvent.postValue(true);
    }

    private void onPushDoorbellEnabledEnd() {
        loading.postValue(false);
    }

    private void onPushHubEnabledStart(Disposable disposable) {
        loading.postValue(true);
    }

    private void onPushHubEnabledSuccess(Boolean success) {
        if(success) {
            hubEnabled.postValue(repository.isHubEnabled());
        }
    }

    private void onPushHubEnabledError(Throwable throwable) {
        errorEvent.postValue(true);
    }

    private void onPushHubEnabledEnd() {
        loading.postValue(false);
    }

    private void onTurnOffDoorbellRingStart(Disposable disposable) {
        loading.postValue(true);
    }

    /**
     * Refreshes all fields first, then clears loading and posts finishedEvent, so observers of
     * that event find the fields already reposted.
     */
    private void onTurnOffDoorbellRingEnd() {
        refreshAllState();
        loading.postValue(false);
        finishedEvent.postValue(true);
    }

    private void onFetchHubRingConfigStart(Disposable disposable) {
        loading.postValue(true);
    }

    private void onFetchHubRingConfigError(Throwable throwable) {
        errorEvent.postValue(true);
    }

    private void onFetchHubRingConfigEnd() {
        loading.postValue(false);
    }

    private void onFetchHubStatusAndPlanStart(Disposable disposable) {
        loading.postValue(true);
    }

    private void onFetchHubStatusAndPlanError(Throwable throwable) {
        errorEvent.postValue(true);
    }

    private void onFetchHubStatusAndPlanEnd() {
        loading.postValue(false);
    }

    private void onFetchDoorbellRingConfigStart(Disposable disposable) {
        loading.postValue(true);
    }
    private void onFetchDoorbellRingConfigError(Throwable throwable) {
        errorEvent.postValue(true);
    }
    private void onFetchDoorbellRingConfigEnd() {
        loading.postValue(false);
    }

    private void onDisableHubRingStart(Disposable disposable) {
        loading.postValue(true);
    }

    /**
     * Mirrors onTurnOffDoorbellRingEnd for turnOffHubRing.
     */
    private void onDisableHubRingEnd() {
        refreshAllState();
        loading.postValue(false);
        finishedEvent.postValue(true);
    }

    private void onSaveHubRingPlanStart(Disposable disposable) {
        loading.postValue(true);
    }

    /**
     * BooleanUtils.isTrue treats null as false. The schedule follows the enabled value that was
     * sent, not a reread of the plan: true gives CUSTOM and false gives ALWAYS.
     */
    private void onSaveHubRingPlanSuccess(boolean enabled, Boolean success) {
        if(BooleanUtils.isTrue(success)) {
            if(enabled) {
                ringSchedule.postValue(CommonSchedule.CUSTOM);
            }else {
                ringSchedule.postValue(CommonSchedule.ALWAYS);
            }
        }
    }

    private void onSaveHubRingPlanError(Throwable throwable) {
        errorEvent.postValue(true);
    }

    private void onSaveHubRingPlanEnd() {
        loading.postValue(false);
    }

    private void onSetHubRingTypeStart(Disposable disposable) {
        loading.postValue(true);
    }
    /**
     * A true result means the ring is still on. Republishing the status arms the hub expiry for
     * its remaining time.
     */
    private void onSetHubRingTypeSuccess(Boolean success) {
        if(success) {
            refreshHubRingStatus();
        }
    }
    private void onSetHubRingTypeError(Throwable throwable) {
        errorEvent.postValue(true);
    }
    private void onSetHubRingTypeEnd() {
        loading.postValue(false);
    }

    private void onApplyHubSoundStart(Disposable disposable) {
        loading.postValue(true);
    }

    /**
     * On success the config is reread from the repository rather than posting the requested
     * config.
     */
    private void onApplyHubSoundSuccess(Boolean success) {
        if(success) {
            hubSound.postValue(repository.getHubSoundConfig());
        }
    }

    private void onApplyHubSoundError(Throwable throwable) {
        errorEvent.postValue(true);
    }

    private void onApplyHubSoundEnd() {
        loading.postValue(false);
    }

    private void onSetDoorbellSoundStart(Disposable disposable) {
        loading.postValue(true);
    }

    private void onSetDoorbellSoundSuccess(Boolean success) {
        if(success) {
            doorbellSound.postValue(repository.getDoorbellSoundConfig());
        }
    }

    private void onSetDoorbellSoundError(Throwable throwable) {
        errorEvent.postValue(true);
    }

    private void onSetDoorbellSoundEnd() {
        loading.postValue(false);
    }

    private void onSetDoorbellRingTypeStart(Disposable disposable) {
        loading.postValue(true);
    }

    /**
     * A true result means the doorbell ring is still on, so its status is posted and the expiry
     * timer armed.
     */
    private void onSetDoorbellRingTypeSuccess(Boolean success) {
        if(success) {
            refreshDoorbellRingStatus();
        }
    }

    private void onSetDoorbellRingTypeError(Throwable throwable) {
        errorEvent.postValue(true);
    }

    private void onSetDoorbellRingTypeEnd() {
        loading.postValue(false);
    }

    /**
     * Posts the cached hub status and arms the hub expiry timer.
     */
    private void refreshHubRingStatus() {
        scheduleHubTimeout(true);
    }

    /**
     * The enabled flag is captured by the success callback, so the schedule is chosen without
     * rereading the plan.
     */
    private void saveHubRingPlan(boolean enabled, String plan) {
        final HubRingPlan hubRingPlan = new HubRingPlan(enabled, plan);
        repository.pushHubRingPlan(hubRingPlan)
                .doOnSubscribe(this::onSaveHubRingPlanStart)
                .doOnNext(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        onSaveHubRingPlanSuccess(enabled, success);
                    }
                })
                .doOnError(this::onSaveHubRingPlanError)
                .doFinally(this::onSaveHubRingPlanEnd)
                .subscribe();
    }

    /**
     * Turns minutes into HHMM with zero padding. Hours wrap at 24, and the minutes come from the
     * remainder by 60. For example, 1505 gives 25 hours, wrapped to 1, and 5 minutes, so 0105.
     */
    private String formatTimeOfDay(int minuteAmount) {
        final int hourOfDay = (minuteAmount/60) % 24;
        final int minuteOfDay = minuteAmount % 60;
        StringBuilder sb = new StringBuilder();
        if(hourOfDay < 10) {
            sb.append("0");
        }
        sb.append(hourOfDay);
        sb.append(minuteOfDay < 10? "0" + minuteOfDay : "" + minuteOfDay);
        return sb.toString();
    }

    /**
     * Posts the cached doorbell status and arms the doorbell expiry timer.
     */
    private void refreshDoorbellRingStatus() {
        scheduleDoorbellTimeout(true);
    }

    /**
     * Same rules as scheduleHubTimeout. The doorbell timer is kept in doorbellTimeoutDisposable,
     * so it and the hub timer do not cancel each other.
     */
    private void scheduleDoorbellTimeout(boolean refresh) {
        if(doorbellTimeoutDisposable != null && !doorbellTimeoutDisposable.isDisposed()) {
            doorbellTimeoutDisposable.dispose();
        }
        final RingStatus status = repository.getDoorbellRingStatus();
        final Integer remainingTime = status.getRemainingTime();
        if(remainingTime != null && status.getStatus() != null) {
            if (refresh) {
                doorbellRingStatus.postValue(status);
            }
            // An OFF status gets a zero delay, so the expiry clears the ring almost at once on the
            // computation thread; an ON status waits its full remaining time, for example 20
            // seconds.
            final Integer timeout = OptionSwitch.isOff(status.getStatus())? 0 : remainingTime;
             doorbellTimeoutDisposable = Observable.just(1)
                     .delay(timeout, TimeUnit.SECONDS)
                     .doOnNext(this::onDoorbellTimeoutExpired)
                     .subscribe();
        }
    }

    /**
     * Doorbell counterpart of scheduleHubRingTimeout: it uses the live doorbell fetch and, while
     * the ring is on, rearms doorbellTimeoutDisposable through scheduleDoorbellTimeout.
     */
    private void scheduleDoorbellRingTimeout(int timeoutInSeconds) {
        ringChecks.add(Observable.just(1)
                .delay(timeoutInSeconds, TimeUnit.SECONDS)
                .flatMap(this::fetchDoorbellRingStatusForTimeout)
                .doOnNext(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        final RingStatus currentRingStatus = repository.getDoorbellRingStatus();
                        if(currentRingStatus == null || currentRingStatus.getStatus() == null
                                || !OptionSwitch.isOn(currentRingStatus.getStatus())) {
                            clearDoorbellRingStatus();
                        }else {
                            scheduleDoorbellTimeout(false);
                        }
                    }
                })
                .subscribe());
    }

    /**
     * Runs when the delay ends unless the timer was disposed first; the emitted value is ignored.
     */
    private void onDoorbellTimeoutExpired(Integer createTime) {
        clearDoorbellRingStatus();
    }

    /**
     * Cancels any pending doorbell expiry, sets the cached status to OFF in place and posts it.
     * The local variable shadows the LiveData field, hence this.
     */
    private void clearDoorbellRingStatus() {
        if(doorbellTimeoutDisposable != null && !doorbellTimeoutDisposable.isDisposed()) {
            doorbellTimeoutDisposable.dispose();
        }
        final RingStatus doorbellRingStatus = repository.getDoorbellRingStatus();
        doorbellRingStatus.setStatus(OptionSwitch.OFF.getRaw());
        this.doorbellRingStatus.postValue(doorbellRingStatus);
    }

    /**
     * Ignores the value from flatMap and returns the repository's live doorbell fetch.
     */
    private ObservableSource fetchDoorbellRingStatusForTimeout(Integer createTime) {
        return repository.fetchDoorbellRingStatus();
    }

    /**
     * Any pending hub timer in timeoutDisposable is cancelled first.
     * Nothing is scheduled when the remaining time or the state is null.
     */
    private void scheduleHubTimeout(boolean refresh) {
        if(timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
        final RingStatus status = repository.getHubRingStatus();
        Integer remainingTime = status.getRemainingTime();
        if(remainingTime != null && status.getStatus() != null) {
            if(refresh) {
                hubRingStatus.postValue(status);
            }
            // An OFF status is still scheduled, with a delay of 0, so the expiry runs
            // clearHubRingStatus right away.
            remainingTime = OptionSwitch.isOff(status.getStatus())? 0 : remainingTime;
            timeoutDisposable = Observable.just(1)
                                            .delay(remainingTime, TimeUnit.SECONDS)
                                            .doOnNext(this::onHubTimeoutExpired)
                                            .subscribe();
        }
    }

    /**
     * Fires after the delay unless disposed, and clears the hub ring locally.
     */
    private void onHubTimeoutExpired(Integer createTime) {
        clearHubRingStatus();
    }

    /**
     * Cancels the hub timer, sets the cached repository status to off in place and republishes
     * it. The mutation is visible to anyone else holding that RingStatus.
     */
    private void clearHubRingStatus() {
        if(timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
        final RingStatus hubRingStatus = repository.getHubRingStatus();
        hubRingStatus.setStatus(OptionSwitch.OFF.getRaw());
        this.hubRingStatus.postValue(hubRingStatus);
    }
}
