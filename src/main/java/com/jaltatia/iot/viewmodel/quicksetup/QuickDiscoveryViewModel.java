/*
 * Saves discovered and selected Kasa devices and starts their pre-setup background work. Both
 * onDeviceDiscovered and onDeviceSelected call saveDevice, which registers the device with the IoT
 * client manager and marks its MD5-hashed id as added in the discovery repository. They then call
 * executePreSetupTask, which builds a fresh DeviceSetupBackgroundTasks each time. Only the
 * discovery path also calls runPreSetupTasks. Both repositories are fetched once in the
 * constructor from PresenterProvider with the shared app context. The refresh calls here discard
 * both their results and their errors.
 */
package com.jaltatia.iot.viewmodel.quicksetup;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import cloud.CloudContext;
import app.util2.Codec;
import app.config.AppConfig;
import app.core.AppController;
import app.login.presenter.PresenterProvider;
import appcontext.AppContextHolder;
import location.CloudStore;
import location.DeviceLocationUpdater;
import app.device.util.DeviceUtils;
import scheduling.IoScheduler;

import com.jaltatia.hellotp.domain.device.psecertification.PseCertificationService;
import com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks.DeviceSetupBackgroundTasks;
import com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks.DeviceSetupDependencies;
import com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks.PreSetupBackgroundTaskExecutor;
import com.jaltatia.libbasenetwork.bean.TPDiscoverDevice;
import com.jaltatia.libkasaapi.repository.SytaNiaRepository;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.QuickDiscoveryRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.jaltatia.smarthome.model.TimeZoneInfo;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import java.util.List;

public class QuickDiscoveryViewModel extends AndroidViewModel {

    private final QuickDiscoveryRepository quickDiscoveryRepository;
    private final TPIoTClientManager iotClientManager;

    public QuickDiscoveryViewModel(Application application) {
        super(application);
        CloudContext actionCallback = AppContextHolder.get();
        // Both collaborators come from the same CloudContext, so they are bound to that one shared
        // context object for the life of the view model.
        quickDiscoveryRepository = (QuickDiscoveryRepository) PresenterProvider.providePresenter(actionCallback, QuickDiscoveryRepository.class);
        iotClientManager = (TPIoTClientManager) PresenterProvider.providePresenter(actionCallback, TPIoTClientManager.class);
    }

    /**
     * Only two type strings start the executor: "IOT.SMARTPLUGSWITCH" and "IOT.SMARTBULB". Any
     * other device type falls through and nothing runs. A new executor is created on every call.
     */
    private void runPreSetupTasks(DeviceContext deviceContext) {
        if ("IOT.SMARTPLUGSWITCH".equals(deviceContext.getDeviceType())
                || "IOT.SMARTBULB".equals(deviceContext.getDeviceType())) {
            new PreSetupBackgroundTaskExecutor(AppConfig.getOrCreateInstance(AppController.getApplication())).execute(deviceContext);
        }
    }

    /**
     * Collects the setup dependencies from app singletons on each call. The TimeZoneInfo and
     * location updater are new per call. The location requester and the location tracker are both
     * fed the same location manager from the device client.
     */
    private DeviceSetupBackgroundTasks createPreSetupTask() {
        AppConfig appConfig = AppConfig.getInstance();
        TimeZoneInfo timeZoneSettings = new TimeZoneInfo(getApplication().getApplicationContext());
        AppController appController = AppController.getInstance();
        CloudStore locationSettings = appController.getDeviceClient().getLocationStore();
        DeviceLocationUpdater locationRequester = new DeviceLocationUpdater(appController.getDeviceClient().getLocationManager());

        DeviceSetupDependencies deviceSetupDependencies = new DeviceSetupDependencies.Builder()
                .setAccount(appConfig)
                .setTimeZoneInfo(timeZoneSettings)
                .setLocationSettings(locationSettings)
                .setLocationRequester(locationRequester)
                .setDeviceManager(appController.getFeatureRegistry())
                .setLocationTracker(appController.getDeviceClient().getLocationManager())
                .setPseCertificationInteractor((PseCertificationService) appController.getDependencyContainer().get(PseCertificationService.class))
                .build();

        return new DeviceSetupBackgroundTasks(deviceSetupDependencies);
    }

    /**
     * Null is ignored. Otherwise the device is added to the client manager first and then recorded
     * under the MD5 hex of its id, the same key onDeviceSelected uses to look up its Kasa
     * repository.
     */
    private void saveDevice(DeviceContextImpl deviceContext) {
        if (deviceContext != null) {
            iotClientManager.addKasaDevice(new ALKasaDevice(deviceContext));
            quickDiscoveryRepository.markDeviceAdded(Codec.md5Hex(deviceContext.getDeviceId()));
        }
    }

    /**
     * Null input returns early, so no dependency bundle is built for it.
     */
    private void executePreSetupTask(DeviceContext deviceContext) {
        if (deviceContext == null)
            return;

        DeviceSetupBackgroundTasks task = createPreSetupTask();
        task.dispatchByDeviceType(deviceContext);
    }

    public boolean hasDiscoveredDevices() {
        return quickDiscoveryRepository.hasDevices();
    }

    public LiveData getDiscoveredDevicesLiveData() {
        return quickDiscoveryRepository.getDevicesLiveData();
    }

    public List getDiscoveredDevices() {
        return quickDiscoveryRepository.getDevices();
    }

    /**
     * It subscribes to the refresh but ignores its result; failures are dropped and never reach the caller.
     */
    public void refreshDevices() {
        iotClientManager
                .refreshDeviceList()
                .subscribe(result -> { }, throwable -> { });
    }

    /**
     * Input is ignored when it is null or carries no Kasa UDP device. The cast below assumes that
     * device is a DeviceContextImpl and throws ClassCastException otherwise.
     */
    public void onDeviceDiscovered(TPDiscoverDevice discoverDevice) {

        if (discoverDevice == null || discoverDevice.getKasaUdpDevice() == null) {
            return;
        }

        DeviceContextImpl kasaUdpDevice = (DeviceContextImpl) discoverDevice.getKasaUdpDevice();

        // Class A devices are handled through their parent. For a parent with two children,
        // saveDevice runs three times, children first and parent last. After that the pre-setup
        // task runs once, on the parent.
        if (DeviceUtils.isClassADevice(kasaUdpDevice)) {

            DeviceContextImpl parentDeviceContext = kasaUdpDevice.getParentDeviceContext();

            // With no parent, nothing is saved or started. With a null child list, saving and the
            // pre-setup task are skipped, but runPreSetupTasks below still runs for the parent.
            if (parentDeviceContext != null) {
                List<DeviceContext> childDevices = parentDeviceContext.getChildDevices();

                if (childDevices != null) {
                    for (DeviceContext childDevice : childDevices) {
                        // Each child must be a DeviceContextImpl or the cast throws.
                        saveDevice((DeviceContextImpl) childDevice);
                    }
                    saveDevice(parentDeviceContext);

                    executePreSetupTask(parentDeviceContext);
                }

                runPreSetupTasks(parentDeviceContext);
            }
        } else {
            // Devices outside class A are handled by themselves: save, then the pre-setup task,
            // then the type-gated executor.
            saveDevice(kasaUdpDevice);

            executePreSetupTask(kasaUdpDevice);

            runPreSetupTasks(kasaUdpDevice);
        }

    }

    public void onDeviceSelected(DeviceContextImpl deviceContext) {

        // The id check comes first because both saveDevice and the repository lookup below hash
        // the id with md5Hex.
        if (deviceContext == null || deviceContext.getDeviceId() == null) {
            return;
        }

        saveDevice(deviceContext);

        // The pre-setup task runs only if all three hold: onboarded by a third party, not yet
        // configured, and online. Saving has already happened either way.
        if (DeviceUtils.isOnboardedByThirdParty(deviceContext)  && !DeviceUtils.isConfigured(deviceContext) && deviceContext.isDeviceOnline()) {
            executePreSetupTask(deviceContext);
        }

        // Refresh the device through its Kasa repository on a background scheduler
        SytaNiaRepository preConfigure = (SytaNiaRepository) RepositoryLookup.forKasaDeviceId(Codec.md5Hex(deviceContext.getDeviceId()), SytaNiaRepository.class);
        // Errors from this refresh are swallowed, so a failed refresh leaves the selection result
        // unchanged.
        preConfigure.refreshComponentInfoAndDeviceInfo()
                .subscribeOn(IoScheduler.get())
                .subscribe(result -> { }, throwable -> { });
    }
}
