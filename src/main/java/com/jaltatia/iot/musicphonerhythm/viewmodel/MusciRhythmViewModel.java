/*
 * Holds the music rhythm screen state for one device as LiveData and sends every request through
 * the device-scoped MusicNetworkRepository. The load methods fetch the global config, the current
 * mode, the supported modes and the crypto result. Each posts the fetched value, or on error a
 * fallback built from MusicRhythmDefaults, so observers get a value either way. startRhythm chains
 * a start request with a crypto result and reports the outcome through enabledLiveData. startTimer
 * repeats syncMusicRhythm every five seconds until isHttpTMPAvailable turns false. The device
 * LiveData mirrors the repository's copy, and stopRhythm also edits it locally.
 */
package com.jaltatia.iot.musicphonerhythm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jaltatia.iot.musicphonerhythm.bean.MusicRhythmCryptoResult;
import com.jaltatia.iot.musicphonerhythm.bean.MusicRhythmGlobalConfigBean;
import com.jaltatia.iot.musicphonerhythm.bean.MusicRhythmModeConfigParams;
import com.jaltatia.iot.musicphonerhythm.bean.MusicRhythmModeResult;
import com.jaltatia.iot.musicphonerhythm.bean.MusicRhythmSupportModeResult;
import com.jaltatia.iot.musicphonerhythm.repository.MusicNetworkRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.velderix.IoTVeldeRixDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import defaults.MusicRhythmDefaults;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import app.logging2.AppLog;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MusciRhythmViewModel extends AndroidViewModel {
    private String deviceIdMd5;
    private MusicNetworkRepository repository;

    private MutableLiveData<MusicRhythmGlobalConfigBean> globalConfigLiveData = new MutableLiveData<>();

    private MutableLiveData<MusicRhythmCryptoResult> cryptoLiveData = new MutableLiveData<>();


    private MutableLiveData<MusicRhythmSupportModeResult> supportModeLiveData = new MutableLiveData<>();
    private MutableLiveData<MusicRhythmModeResult> modeLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> enabledLiveData = new MutableLiveData<>();

    /**
     * Mirrors the repository's device LiveData; stopRhythm edits the held device and reposts it
     * here, so observers see the change without a new fetch.
     */
    private MediatorLiveData<IoTVeldeRixDevice> deviceLiveData = new MediatorLiveData<>();
    /**
     * The running sync interval, or null before the first startTimer; kept so that cancelTimer and
     * the tick itself can stop it.
     */
    private Disposable timerDisposable = null;

    public MusciRhythmViewModel(@NonNull Application application, ThingContext thingContext) {
        super(application);
        deviceIdMd5 = thingContext.getDeviceIdMD5();
        // Every load, save and rhythm call below goes through this repository, resolved for the
        // given device context.
        repository = RepositoryLookup.forThingDevice(thingContext,MusicNetworkRepository.class);

        // Each value from the repository's device LiveData is reposted here, and a
        // MediatorLiveData only listens to its sources while it has active observers.
        deviceLiveData.addSource(repository.getVeldeRixDeviceLiveData(), new Observer<IoTVeldeRixDevice>() {
            @Override
            public void onChanged(IoTVeldeRixDevice ioTVeldeRixDevice) {
                deviceLiveData.postValue(ioTVeldeRixDevice);
            }
        });
    }

    // Reuses the cached crypto result when it already has a key
    private ObservableSource<MusicRhythmCryptoResult> resolveCryptoResult(Boolean requestResult) {
        // A missing cached result or one with a null key sends the request back to the repository,
        // so a fallback result without a key never blocks a later retry.
        if (getCryptoResult() == null || getCryptoResult().getKey() == null) {
            return repository.fetchCryptoResult();
        }
        return Observable.just(getCryptoResult());
    }


    public MutableLiveData<MusicRhythmCryptoResult> getCryptoLiveData() {
        return cryptoLiveData;
    }

    public void loadGlobalConfig() {
        // On error the MusicRhythmDefaults config is posted in place of the fetched one, so
        // observers of globalConfigLiveData always receive a config.
        repository.fetchGlobalConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(globalConfigBean -> globalConfigLiveData.postValue(globalConfigBean))
                .doOnError(throwable -> {
                    MusicRhythmGlobalConfigBean bean = MusicRhythmDefaults.globalConfig();
                    globalConfigLiveData.postValue(bean);
                })
                .subscribe();

    }

    public void loadModeResult() {
        repository.fetchModeResult()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(modeResult -> modeLiveData.postValue(modeResult))
                .doOnError(throwable -> {
                    MusicRhythmModeResult modeResult = new MusicRhythmModeResult(null);
                    // The fallback mode is the first entry of the default supported-mode list, so
                    // that list must not be empty.
                    modeResult.setMode(MusicRhythmDefaults.supportModes().get(0));
                    modeLiveData.postValue(modeResult);
                })
                .subscribe();
    }

    public MutableLiveData<MusicRhythmModeResult> getModeLiveData() {
        return modeLiveData;
    }

    public MutableLiveData<Boolean> getEnabledLiveData() {
        return enabledLiveData;
    }


    public MutableLiveData<MusicRhythmSupportModeResult> getSupportModeLiveData() {
        return supportModeLiveData;
    }

    public MutableLiveData<MusicRhythmGlobalConfigBean> getGlobalConfigLiveData() {
        return globalConfigLiveData;
    }

    public void loadSupportModes() {
        repository.fetchSupportModes()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(trueOrFail -> {
                    supportModeLiveData.postValue(trueOrFail);
                })
                .doOnError(throwable -> {
                    MusicRhythmSupportModeResult result = new MusicRhythmSupportModeResult();
                    // The fallback offers every default mode, the same list loadModeResult takes
                    // its fallback from.
                    result.setMode(MusicRhythmDefaults.supportModes());
                    supportModeLiveData.postValue(result);
                })
                .subscribe();
    }

    public void saveGlobalConfig(MusicRhythmGlobalConfigBean bean) {
        // Fire-and-forget, like saveModeResult and saveModeConfig: no LiveData is updated with the
        // outcome, so callers needing fresh state must reload it.
        repository.setGlobalConfig(bean).subscribe();
    }

    public void saveModeResult(MusicRhythmModeResult result) {
        repository.setModeResult(result).subscribe();
    }

    public void saveModeConfig(MusicRhythmModeConfigParams musicRhythmModeConfigParams) {
        repository.setModeConfig(musicRhythmModeConfigParams).subscribe();
    }


    public void startRhythm() {
        // The start emission is turned into a crypto result, then checked on the main thread.
        // Example: the start succeeds and the cached result has a key, so that result is reposted
        // and enabled becomes true. If instead a freshly fetched result has a null key, enabled
        // becomes false and cryptoLiveData keeps its old value.
        repository.startMusicRhythm()
                .flatMap(this::resolveCryptoResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(trueOrFalse -> {
                    boolean success = trueOrFalse != null && trueOrFalse.getKey() != null;
                    if (success) {
                        cryptoLiveData.postValue(trueOrFalse);
                        enabledLiveData.postValue(true);
                    } else {
                        enabledLiveData.postValue(false);
                    }
                }, throwable -> {
                    // A failure in either the start step or the crypto step ends here: it is
                    // logged and reported as not enabled.
                    AppLog.logError("user start", throwable, throwable.toString());
                    enabledLiveData.postValue(false);
                });

    }

    public void startTimer() {
        //Cancel timer if it already exists
        cancelTimer();

        //Without http tmp, sync once and start no timer
        if (!repository.isHttpTMPAvailable()) {
            repository.syncMusicRhythm();
            return;
        }

        // interval(0, 5, SECONDS) fires at once and then every five seconds, on RxJava's
        // computation scheduler since none is given. Example: availability holds at the 0s and 5s
        // ticks and drops before 10s, so sync runs twice and the 10s tick disposes the timer.
        timerDisposable = Observable.interval(0L, 5L, TimeUnit.SECONDS)
                .subscribe(tick -> {
                    if (repository.isHttpTMPAvailable()) {
                        repository.syncMusicRhythm();
                    } else {
                        // The null check covers a first tick that, with zero delay, can run before
                        // subscribe has returned and assigned timerDisposable.
                        if (timerDisposable != null) {
                            timerDisposable.dispose();
                        }
                    }
                });

    }

    /**
     * The device is flagged as disabled at once, before any request runs. The returned Observable
     * does nothing until the caller subscribes, and each stop emission reposts that same device
     * object so observers refresh.
     */
    public Observable<Boolean> stopRhythm() {
        IoTVeldeRixDevice device = deviceLiveData.getValue();
        if (device != null) {
            device.setMusicRhythmEnable(false);
        }

        return  repository.stopMusicRhythm().doOnNext(stopped -> deviceLiveData.postValue(device));
    }

    public void cancelTimer() {

        // The field is not cleared afterwards, so a repeat call disposes an already disposed
        // timer, which RxJava treats as a no-op.
        if(timerDisposable !=null) {
        timerDisposable.dispose();
        }
    }

    public LiveData<IoTVeldeRixDevice> getDeviceLiveData() {
        return deviceLiveData;
    }

    /**
     * Unlike startRhythm this always fetches. On error it posts a new MusicRhythmCryptoResult
     * instead of keeping the previous value.
     */
    public void fetchCryptoResult(){
        repository.fetchCryptoResult()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(cryptoResult -> cryptoLiveData.postValue(cryptoResult))
                .doOnError(throwable -> {
                    MusicRhythmCryptoResult cryptoResult = new MusicRhythmCryptoResult();
                    cryptoLiveData.postValue(cryptoResult);
                }).subscribe();
    }

    /**
     * Returns the last value delivered to cryptoLiveData: null before anything arrives, and a
     * postValue still queued for the main thread is not yet visible.
     */
    public MusicRhythmCryptoResult getCryptoResult() {
        return cryptoLiveData.getValue();
    }
}
