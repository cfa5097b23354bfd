/*
 * Keeps the account's home assistant compatibility switch in step across the cloud account config,
 * local preferences and devices, and exposes it to the UI through LiveData. fetchAccountConfig
 * reads the single homeAssistantCompatibility key on an IO thread, and handleConfigResult
 * publishes the value, stores it as 1 or 0 and records the fetch time.
 * setHomeAssistantCompatibility writes to the cloud first. Only after that write completes does
 * applyHomeAssistantSetting store and publish the value, post a success event and push the change
 * to saved plugs and bulbs and to TPAP capable devices. A failed write posts an error event and
 * leaves preferences and devices as they were.
 */
package com.jaltatia.hellotp.features.appsettings.linkieon;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common2.AppPreferences;
import app.core.AppController;
import app.login.presenter.PresenterProvider;
import io.reactivex.Completable;
import com.jaltatia.iot.cloud.bean.account.params.AccountCommonConfigParams;
import com.jaltatia.iot.cloud.bean.account.result.AccountCommonConfigResult;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libiotcloud.repository.ThingCloudRepository;
import com.jaltatia.libkasaapi.repository.SytaNiaRepository;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtapoiotapi.repository.IoTComponentProxyRepository;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;

import event.Event2;

import appcontext.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

public class LinkieOnSettingViewModel extends AndroidViewModel {

    /**
     * Receives an Event2 of true when the device push in sendCompatibilityToDevices succeeds, and
     * false on error or failure.
     */
    private MutableLiveData syncResult = new MutableLiveData(null);

    public LinkieOnSettingViewModel(@NonNull Application application) {
        super(application);
        // The controller is captured once here for sendCompatibilityToDevices, while
        // getSavedSmartDevices looks the singleton up again.
        appSettings = AppController.getInstance();
    }

    private AppController appSettings;

    /**
     * Current switch state. postValue is used because both writers run inside RxJava callbacks
     * that are off the main thread.
     */
    private final MutableLiveData<Boolean> enabledLiveData = new MutableLiveData<>();

    /**
     * One-shot outcome of a setting write: the wrapped Boolean is true when the cloud update
     * failed and false when it succeeded.
     */
    private final MutableLiveData<Event2<Boolean>> eventLiveData = new MutableLiveData<>();

    private void handleConfigResult(AccountCommonConfigResult result) {
        // OptionSwitch.isOn turns the cloud string into a boolean, which the preference stores as
        // 1 or 0.
        boolean compatibilityEnabled = OptionSwitch.isOn(result.getHomeAssistantCompatibility());
        enabledLiveData.postValue(compatibilityEnabled);
        AppPreferences.setLinkieOnStatusEnabled(compatibilityEnabled ? 1 : 0);
        // The timestamp is written only when a result arrives, so a failed fetch keeps the
        // previous time.
        AppPreferences.setLinkieOnRequestLatestTime(System.currentTimeMillis());
    }

    private void applyHomeAssistantSetting(boolean enabled) {
        // Runs only after the cloud accepted the new value, so local state never gets ahead of the
        // account config.
        AppPreferences.setLinkieOnStatusEnabled(enabled ? 1 : 0);
        enabledLiveData.postValue(enabled);
        eventLiveData.postValue(new Event2<>(false));

        // Only saved devices of the smart plug or smart bulb type get the LinkieOn switch.
        List<DeviceContext> tpapDeviceList = getSavedSmartDevices();
        sendCompatibilityToDevices(tpapDeviceList, enabled);
        // The TPAP preference sent is the negation of the compatibility value: enabling
        // compatibility sends false, and disabling it sends true.
        updateDevicesCompatibility(!enabled);

    }

    /**
     * The throwable is not inspected, so every kind of failure produces the same error event.
     */
    private void handleSettingError(Throwable throwable) {
        eventLiveData.postValue(new Event2<>(true));
    }

    // Pushes the TPAP preference to every TPAP capable device
    public void updateDevicesCompatibility(boolean tpapPreferenceOn) {
        TPIoTClientManager tpIoTClientManager = PresenterProvider.providePresenter(AppContextHolder.get(), TPIoTClientManager.class);
        // Takes a snapshot of the LiveData's current value; if the device list has not been loaded
        // yet it is null and nothing is sent.
        List<BaseALIoTDevice> allIoTDevices = tpIoTClientManager.getDeviceListLiveData().getValue();
        if (allIoTDevices == null || allIoTDevices.isEmpty()) {
            return;
        }
        List rxList = new ArrayList<>();
        for (BaseALIoTDevice device : allIoTDevices) {
            // Thing-model devices that support TPAP go through their component proxy repository,
            // and Kasa IoT devices go through their own repository, each looked up by the MD5
            // device id.
            if (device instanceof ALIoTDevice && device.isSupportTpap()) {
                IoTComponentProxyRepository localRepository = RepositoryLookup.forThingDeviceId(device.getDeviceIdMD5(), IoTComponentProxyRepository.class);
                Object rx = localRepository.getTpapComponent().getPlaybackOptions(tpapPreferenceOn);
                rxList.add(rx);
            } else if (device instanceof ALKasaDevice && device.getEnumDeviceType().isKasaIoT()) {
                DeviceContext deviceContext = ((ALKasaDevice) device).getDeviceContext();
                // Kasa devices without a context, child devices and devices that report no TPAP
                // preference at all are skipped.
                if (deviceContext == null || DeviceFactory.isChildDevice(deviceContext) || deviceContext.getTpapPreferred() == null) {
                    continue;
                }
                SytaNiaRepository localRepository = RepositoryLookup.forKasaDeviceId(device.getDeviceIdMD5(), SytaNiaRepository.class);
                Object rx = localRepository.setTpapPreferred(tpapPreferenceOn);
                rxList.add(rx);
            }
        }
        // All requests run at once through merge and the outcome is ignored. An empty list
        // completes immediately. The bare subscribe() sends any error to RxJava's global error
        // handler.
        Completable.merge(rxList).subscribe();

    }

    public void setHomeAssistantCompatibility(String enabled) {
        ThingCloudRepository thingCloudRepository = PresenterProvider.providePresenter(
                AppContextHolder.get(), ThingCloudRepository.class);
        // The raw string goes to the cloud unchanged; it is converted to a boolean only for the
        // local update.
        AccountCommonConfigParams params = new AccountCommonConfigParams(enabled);
        boolean enabledBoolean = OptionSwitch.isOn(enabled);
        // Side effects live in doOnComplete and doOnError. Because subscribe() has no error
        // consumer, a failure still reaches RxJava's global error handler after handleSettingError
        // runs.
        thingCloudRepository.updateAccountCommonConfig(params)
                .subscribeOn(Schedulers.io())
                .doOnComplete(() -> {
                    applyHomeAssistantSetting(enabledBoolean);
                })
                .doOnError(th -> {
                    handleSettingError((Throwable) th);
                })
                .subscribe();
    }

    public List<DeviceContext> getSavedSmartDevices() {
        List<DeviceContext> savedDevices = AppController.getInstance().getAppManager().getSavedDevices();
        List<DeviceContext> filteredList = new ArrayList<>();
        if (savedDevices != null && !savedDevices.isEmpty()) {
            for (DeviceContext deviceContext : savedDevices) {
                String deviceType = deviceContext.getDeviceType();
                // Comparing from the literal tolerates a null device type. For example,
                // "IOT.SMARTBULB" is kept and any other type is dropped.
                if ("IOT.SMARTPLUGSWITCH".equals(deviceType) || "IOT.SMARTBULB".equals(deviceType)) {
                    filteredList.add(deviceContext);
                }
            }
        }
        // Returns an empty list, never null, when nothing is saved or nothing matches.
        return filteredList;
    }

    public void fetchAccountConfig() {
        ThingCloudRepository thingCloudRepository = PresenterProvider.providePresenter(AppContextHolder.get(), ThingCloudRepository.class);
        List<String> configKeys = new ArrayList<>();
        configKeys.add("homeAssistantCompatibility");
        // Only doOnNext is attached, so a failed fetch posts nothing and leaves the preferences
        // unchanged.
        thingCloudRepository.getAccountCommonConfig(configKeys)
                .subscribeOn(Schedulers.io())
                .doOnNext(result -> {
                    handleConfigResult((AccountCommonConfigResult) result);
                })
                .subscribe();
    }

    public LiveData<Event2<Boolean>> getEventLiveData() { return eventLiveData; }

    public LiveData<Boolean> getEnabledLiveData() {
        return enabledLiveData;
    }

    /**
     * Hands all the given contexts to the settings manager in one call, with 1 for on and 0 for
     * off.
     */
    public void sendCompatibilityToDevices(final List<DeviceContext> deviceContexts, final Boolean isOn) {
        if (deviceContexts == null || deviceContexts.isEmpty()) {
            return;
        }
        try {
            Integer switchValue = isOn ? 1 : 0;
            this.appSettings.getAppSettingsManager().setDeviceLinkieOn(deviceContexts, switchValue,
                    new AndroidResponseHandler() {

                        @Override
                        public void onSuccess2(IOTResponse response) {
                            syncResult.postValue(new Event2(true));
                        }

                        @Override
                        public void onError(IOTResponse response) {
                            syncResult.postValue(new Event2(false));
                        }

                        @Override
                        public void onFailure2(IOTResponse response) {
                            syncResult.postValue(new Event2(false));
                        }
                    });
        } catch (UnknownDeviceException unknownDeviceException) {
            // An unknown device stops the whole push and posts no syncResult.
            unknownDeviceException.printStackTrace();
        }
    }
}
