/*
 * Backs a camera settings screen for two switches, privacy mode while charging and adapter mode,
 * and keeps their state in data-binding fields. The constructor decides once which switches the
 * camera supports: a battery V1 camera gets charging privacy only, and any other camera reads both
 * from the repository's cached capability. Refresh and toggle calls then branch on
 * adapterModeSupported between a single enabled flag and a combined charging-mode object, so the
 * constructor's result fixes which backend calls are made. Every request posts loading true on
 * subscribe, error true on failure and loading false in doFinally, and is held in one
 * CompositeDisposable that is cleared when the view model is cleared.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameraapi.repo.BatterySettingRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.BatteryCapability;
import com.jaltatia.libtapocameranetwork.model.BatteryStatus;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.ChargingMode;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.apache.commons.lang.BooleanUtils;

import app.functional.ThrowingConsumer;

public class ChargingPrivacyModeViewModel extends AndroidViewModel {
    public ChargingPrivacyModeViewModel(@NonNull Application application, TPCameraDeviceContext cameraDeviceContext) {
        super(application);
        // The repository is looked up per camera by its MD5 device ID; the capability branch below
        // checks it for null before use.
        repository = RepositoryLookup.forCameraDeviceId(cameraDeviceContext.getDeviceIdMD5(), BatterySettingRepository.class);

        if (cameraDeviceContext.getCameraDevice() != null) {
            cameraComponent = cameraDeviceContext.getCameraDevice().getCameraComponent();
        }
        // With no camera device, cameraComponent stays null, so both support flags remain false
        // and titleText is never set.
        if (cameraComponent != null) {
            // V1 cameras skip the capability check, and adapterModeSupported stays false, so
            // refreshes and toggles take the enabled-flag path.
            if (cameraComponent.isBatteryV1()) {
                chargingPrivacySupported.set(true);
                titleText.set(application.getString(R.string.privacy_mode_when_charging_title_short));
            } else if (repository != null) {
                BatteryCapability capability = repository.getCapability();
                // Both capability strings must be present, or both flags stay false; each must
                // equal "1" exactly, so "1" for privacy and "0" for adapter gives privacy support
                // only and keeps the default title.
                if (capability != null && capability.getSupportAdapterMode() != null && capability.getSupportChargingPrivacyMode() != null) {
                    chargingPrivacySupported.set(TextUtils.equals(capability.getSupportChargingPrivacyMode(), "1"));
                    adapterModeSupported.set(TextUtils.equals(capability.getSupportAdapterMode(), "1"));
                    if (adapterModeSupported.get() && chargingPrivacySupported.get()) {
                        titleText.set(application.getString(R.string.battery_charging_use_setting));
                    }
                }
            }
        }
    }

    /**
     * Support flags are set only in the constructor; the On flags follow the values loaded from or
     * saved to the device.
     */
    public ObservableBoolean chargingPrivacySupported = new ObservableBoolean(false);
    public ObservableBoolean adapterModeSupported = new ObservableBoolean(false);
    public ObservableBoolean chargingPrivacyOn = new ObservableBoolean(false);
    public ObservableBoolean adapterModeOn = new ObservableBoolean(false);
    public ObservableField titleText = new ObservableField();
    /**
     * These LiveData are shared by every request and use postValue, so the RxJava callbacks may
     * run off the main thread.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> error = new MutableLiveData<>(false);
    /**
     * No initial value, so observers see nothing until the first battery status arrives.
     */
    public MutableLiveData<Boolean> notCharging = new MutableLiveData<>();

    private BatterySettingRepository repository;
    private CameraComponent cameraComponent;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The subscribe consumers are empty because the do-callbacks do the work; the error consumer
     * keeps failures from reaching RxJava's global error handler.
     */
    public void loadBatteryStatus() {
        disposables.add(repository.fetchStatus()
                .doOnSubscribe(this::showBatteryLoading)
                .doOnNext(this::onBatteryStatus)
                .doOnError(this::showBatteryError)
                .doFinally(this::hideBatteryLoading)
                .subscribe(result -> { }, e -> { }));
    }

    /**
     * Adapter-capable cameras read both switches at once; others read only the single enabled
     * flag.
     */
    public void refreshChargingPrivacy() {
        if (!adapterModeSupported.get()) {
            loadChargingPrivacyV1();
        } else {
            loadChargingModes();
        }
    }

    public void switchAdapterMode() {
        // The requested value is the opposite of the current state: with adapterModeOn false, ON
        // is sent.
        String switchBack = OptionSwitch.OFF.getRaw();
        if (!adapterModeOn.get()) {
            switchBack = OptionSwitch.ON.getRaw();
        }
        // The first constructor argument is the charging-privacy value, as in
        // switchChargingPrivacyMode, so this object carries only the adapter value.
        ChargingMode mode = new ChargingMode(null, switchBack);
        disposables.add(repository.saveChargingMode(mode)
                .doOnSubscribe(this::showAdapterModeLoading)
                .doOnNext(this::onAdapterModeResult)
                .doOnError(this::showAdapterModeError)
                .doFinally(this::hideAdapterModeLoading)
                .subscribe(result -> { }, e -> { }));
    }

    /**
     * Uses the same branch as refreshChargingPrivacy, so a toggle writes through the same API the
     * screen was loaded from.
     */
    public void switchChargingPrivacyAuto() {
        if (!adapterModeSupported.get()) {
            switchChargingPrivacy();
        } else {
            switchChargingPrivacyMode();
        }
    }

    /**
     * On a true emission, the repository's cached ChargingMode is read back; if it is null or
     * either field is null, both On flags keep their previous values.
     */
    private void loadChargingModes() {
        disposables.add(repository.fetchChargingMode()
                .doOnSubscribe(this::showModesLoading)
                .doOnError(this::showModesError)
                .doOnNext(new ThrowingConsumer() {
                    public void handleResult(Boolean success) {
                        if (BooleanUtils.isTrue(success)) {
                            // The static accessor reaches the private repository field from inside
                            // the anonymous consumer.
                            ChargingMode mode = ChargingPrivacyModeViewModel.getRepository(ChargingPrivacyModeViewModel.this).getChargingMode();
                            if (mode != null && mode.getChargingPrivacyMode() != null && mode.getAdapterMode() != null) {
                                chargingPrivacyOn.set(OptionSwitch.isOn(mode.getChargingPrivacyMode()));
                                adapterModeOn.set(OptionSwitch.isOn(mode.getAdapterMode()));
                            }
                        }
                    }

                    @Override
                    public void accept(Object result) {
                        // The stream's emissions are cast to Boolean and handed to handleResult.
                        handleResult((Boolean) result);
                    }
                })
                .doFinally(this::hideModesLoading)
                .subscribe(result -> { }, e -> { }));
    }

    /**
     * Any emission refreshes chargingPrivacyOn from the repository's cached enabled value, where
     * null or false reads as off.
     */
    private void loadChargingPrivacyV1() {
        disposables.add(repository.fetchEnabledStatus()
                .doOnSubscribe(this::showChargingPrivacyV1Loading)
                .doOnError(this::showChargingPrivacyV1Error)
                .doOnNext(this::updateChargingPrivacyV1State)
                .doFinally(this::hideChargingPrivacyV1Loading)
                .subscribe(result -> { }, e -> { }));
    }

    private void showAdapterModeLoading(Disposable disposable) {
        loading.postValue(true);
    }

    /**
     * Only the local flag is flipped: because the request sent the opposite of the old state,
     * success means the device now matches the flipped value.
     */
    private void onAdapterModeResult(Boolean isOK) {
        if (isOK) {
            adapterModeOn.set(!adapterModeOn.get());
        }
    }

    private void showAdapterModeError(Throwable e) {
        error.postValue(true);
    }

    private void hideAdapterModeLoading() {
        loading.postValue(false);
    }

    /**
     * Sends the negation of the current state; the new state is read back from the repository in
     * updateChargingPrivacyState.
     */
    private void switchChargingPrivacy() {
        disposables.add(repository.saveEnabled(!chargingPrivacyOn.get())
                .doOnSubscribe(this::showChargingPrivacyLoading)
                .doOnError(this::showChargingPrivacyError)
                .doOnNext(this::updateChargingPrivacyState)
                .doFinally(this::hideChargingPrivacyLoading)
                .subscribe(result -> { }, e -> { }));
    }

    private void showChargingPrivacyLoading(Disposable disposable) {
        loading.postValue(true);
    }

    private void showChargingPrivacyError(Throwable e) {
        error.postValue(true);
    }

    private void updateChargingPrivacyState(Boolean success) {
        if (BooleanUtils.isTrue(success)) {
            // Reads the repository's cached value instead of flipping locally; a null cache value
            // gives off.
            chargingPrivacyOn.set(BooleanUtils.isTrue(repository.getEnabled()));
        }
    }

    private void hideChargingPrivacyLoading() {
        loading.postValue(false);
    }

    private void switchChargingPrivacyMode() {
        String switchBack = OptionSwitch.OFF.getRaw();
        if (!chargingPrivacyOn.get()) {
            switchBack = OptionSwitch.ON.getRaw();
        }
        // The adapter value is left null, so this object carries only the charging-privacy value.
        ChargingMode mode = new ChargingMode(switchBack, null);
        disposables.add(repository.saveChargingMode(mode)
                .doOnSubscribe(this::showChargingModeLoading)
                .doOnNext(this::onChargingModeResult)
                .doOnError(this::showChargingModeError)
                .doFinally(this::hideChargingModeLoading)
                .subscribe(result -> { }, e -> { }));
    }

    private void showChargingModeLoading(Disposable disposable) {
        loading.postValue(true);
    }

    private void onChargingModeResult(Boolean isOK) {
        // Same flip-on-success rule as onAdapterModeResult, applied to chargingPrivacyOn.
        if (isOK) {
            chargingPrivacyOn.set(!chargingPrivacyOn.get());
        }
    }

    private void showChargingModeError(Throwable e) {
        error.postValue(true);
    }

    private void hideChargingModeLoading() {
        loading.postValue(false);
    }

    private void showBatteryLoading(Disposable disposable) {
        loading.postValue(true);
    }

    private void onBatteryStatus(BatteryStatus status) {
        // Only the exact string "NO" counts as not charging; null or any other value posts false.
        if (TextUtils.equals(status.getBatteryCharging(), "NO")) {
            notCharging.postValue(true);
        } else {
            notCharging.postValue(false);
        }
    }

    private void showBatteryError(Throwable e) {
        error.postValue(true);
    }

    private void hideBatteryLoading() {
        loading.postValue(false);
    }

    private void hideModesLoading() {
        loading.postValue(false);
    }

    private void showModesLoading(Disposable disposable) {
        loading.postValue(true);
    }

    private void showModesError(Throwable e) {
        error.postValue(true);
    }

    private void showChargingPrivacyV1Loading(Disposable disposable) {
        loading.postValue(true);
    }

    private void showChargingPrivacyV1Error(Throwable e) {
        error.postValue(true);
    }

    private void updateChargingPrivacyV1State(Boolean success) {
        chargingPrivacyOn.set(BooleanUtils.isTrue(repository.getEnabled()));
    }

    private void hideChargingPrivacyV1Loading() {
        loading.postValue(false);
    }

    @Override
    protected void onCleared() {
        // Disposing pending requests stops their callbacks from updating fields after the view
        // model is gone.
        disposables.clear();
        super.onCleared();
    }

    /**
     * A package-private static accessor, used by the anonymous consumer in loadChargingModes.
     */
    static BatterySettingRepository getRepository(ChargingPrivacyModeViewModel model) {
        return model.repository;
    }
}
