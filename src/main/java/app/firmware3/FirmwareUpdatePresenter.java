/*
 * Drives a firmware update screen: it discovers devices, checks one device at a time for available
 * firmware, and either installs the first listed image or gathers update info into caller-supplied
 * lists. The firmware list comes either from the device itself or from an app server, chosen by
 * session.isAppReady(), and both paths lead to updateFirmware or collectFirmwareInfos. Install
 * progress and outcomes are published as DeviceScanState events on the default EventBus, not
 * through the view. A shared atomic counter tracks installs in flight and triggers a final
 * finished state when it returns to zero. View calls are guarded by isViewAttached, so results
 * that arrive after the view detaches are dropped.
 */
package app.firmware3;

import android.content.res.Resources;

import app.notify.DeviceScanState;

import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.model.BaseDeviceUpdateInfo;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.Invokable;
import com.midetec.iot.common.ListingResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.Firmware;
import com.midetec.iot.devices.common.FirmwareDownloadProgress;
import com.midetec.iot.devices.common.GetFirmwareListRequest;
import com.midetec.iot.devices.common.GetFirmwareListResponse;
import com.midetec.iot.devices.common.UpdateFwRequest;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.tplink.appserver.AppServerFactory;
import com.midetec.tplink.appserver.impl.GetIntlFwListRequest;
import com.midetec.tplink.appserver.impl.GetIntlFwListResponse;

import app.config.AppConfig;

import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.discovery.DiscoveryOptions;

import concurrent.AsyncRunner;
import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Presenter which request the firmware list, has to display it and has to send the command to the
 * device to perform the firmware update.
 */
public class FirmwareUpdatePresenter extends WeakViewPresenter<FirmwareUpdateListView> implements FirmwareUpdateView {

    private static final String TAG = "FirmwareUpdateFragmentPresenter";
    private Set<DeviceContext> updatingDevices = new HashSet<>();
    private AppManager appManager;
    /**
     * Raised once per issued install and lowered once per success, error or failure callback;
     * progress callbacks leave it unchanged.
     */
    AtomicInteger pendingCount = new AtomicInteger(0);
    /**
     * Besides building request contexts, its isAppReady flag picks whether the firmware list is
     * asked of the device or of the app server.
     */
    private AppConfig session;
    private Resources resources;

    public FirmwareUpdatePresenter(AppConfig session, Resources resources, AppManager manager) {
        this.session = session;
        this.resources = resources;
        this.appManager = manager;
    }

    private int incrementCounter() {
        AppLog.info(TAG, "counter increment num "+(getCounter() + 1));
        return pendingCount.incrementAndGet();
    }

    private int decrementCounter() {
        AppLog.info(TAG, "counter decrement num "+(getCounter() - 1));
        return pendingCount.decrementAndGet();
    }

    private int getCounter() {
        return pendingCount.get();
    }

    /**
     * Discover devices
     *
     * @throws InterruptedException
     */
    private Void discoverDevices() throws InterruptedException {
        // Starts discovery and then blocks the worker thread for a fixed 8000 ms, so the list
        // shown afterwards can include devices found in that time. The null return only satisfies
        // the Void task type.
        appManager.getDiscoveryManager().startDiscovery(new DiscoveryOptions());
        Thread.sleep(8000);
        return null;
    }

    /**
     * Show list on devices
     *
     * @param result of async call
     */
    private void showDevices(Void result) {
        if (isViewAttached()) {
            // Shows the manager's saved device list, not a discovery result; the Void argument is
            // ignored.
            getView().showDevices(appManager.getSavedDevices());
        }
    }

    /**
     * Dismiss progress
     */
    private void dismissProgress() {
        if (isViewAttached()) {
            getView().hideProgress();
        }
    }

    /**
     * Discover devices in the background, then show the saved devices
     */
    @Override
    public void loadDevices() {
        // Runs discovery off the calling thread. Only a success listener is attached, so nothing
        // here reacts if the task fails.
        AsyncRunner
                .submitDefault(this::discoverDevices)
                .addSuccessListener(result -> showDevices((Void) result));
    }

    /**
     * Check for a firmware update and install the first one found
     *
     * @param deviceContext The deviceContext of the device to check
     */
    @Override
    public void checkFirmware(DeviceContext deviceContext) {
        // When isAppReady() is false the list is asked of the device itself, otherwise of the app
        // server. autoUpdate is true and no lists are passed, so a found image is installed at
        // once.
        if (!session.isAppReady()) {
            requestFirmwareList(deviceContext, true, null, null);
        } else {
            requestIntlFirmwareList(deviceContext, true, null, null);
        }
    }


    @Override
    public void checkFirmwareAndCollect(DeviceContext deviceContext, List devicePool, List infos) {
        if (!session.isAppReady()) {
            // With autoUpdate false, a found image is not installed: its info is appended to infos
            // and its device to devicePool. If infos is null, nothing is collected.
            requestFirmwareList(deviceContext, false, devicePool, infos);
        } else {
            requestIntlFirmwareList(deviceContext, false, devicePool, infos);
        }

    }

    /**
     * Appends one info and one device per target, keeping both lists index-aligned. Example: a
     * class-A parent with three endpoints adds three infos and three endpoints, and the parent
     * itself is added to neither list.
     */
    private void collectFirmwareInfos(Firmware firmware, DeviceContext deviceContext, List devicePool, List infos){
        // Request Endpoint List
        // A parent device adds each of its endpoints with the parent's firmware
        if (DeviceUtils.isClassADevice(deviceContext) && DeviceUtils.isParentDevice(deviceContext)) {
            List<DeviceContext> endpoints = appManager.getEndpointsOf(deviceContext);
            for (DeviceContext childDevice : endpoints) {
                infos.add(buildUpdateInfo(childDevice, firmware));
                devicePool.add(childDevice);
            }
        }else{
            infos.add(buildUpdateInfo(deviceContext, firmware));
            devicePool.add(deviceContext);
        }

    }

    /**
     * Decrement the pending update counter and post a finish event once no update is pending
     */
    private void maybePostFinishEvent() {
        // Called from each terminal callback of updateFirmware. Example: two installs raise the
        // count to 2. The first result lowers it to 1 with no event, and the second lowers it to
        // 0, posting a connected, not scanning, not paused state.
        int counter = decrementCounter();
        if (counter == 0) {
            AppLog.info(TAG, "post finish event");
            DeviceScanState deviceScanState = new DeviceScanState();
            deviceScanState.setConnected(true);
            deviceScanState.setScanning(false);
            deviceScanState.setPaused(false);
            EventBus.getDefault().post(deviceScanState);
        }
    }

    /**
     * Update the firmware to the new available version
     *
     * @param fwUrl            the url of the firmware which needs to be downloaded
     * @param deviceContext    the device to update
     * @param firmwareVersion  version number of the firmware
     */
    private void updateFirmware(String fwUrl, DeviceContext deviceContext, String firmwareVersion) {

        AbstractSmartDevice smartDevice = resolveDevice(deviceContext);

        // Returning here, before the counter is raised, means an unresolvable device never leaves
        // a pending count that no callback would lower.
        if (smartDevice == null) {
            showErrorMessage("Can not find the implementation of device " + deviceContext.getDeviceAlias());
            return;
        }

        // Increment update counter
        incrementCounter();

        UpdateFwRequest updateFw = new UpdateFwRequest();
        updateFw.setFwUrl(fwUrl);

        // The handler answers asynchronously. Each outcome posts its own DeviceScanState and,
        // except for progress, lowers the pending counter.
        smartDevice.invoke(new IOTRequest(AppIotUtils.newIotContext(session, deviceContext), updateFw), new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                // A success callback whose response is null or not SUCCESS is reported like an
                // error, without alias or device id, and the context keeps its old version.
                if (response != null && response.getStatus() == IOTResponseStatus.SUCCESS) {
                    // The cast requires a DeviceContextImpl. The new version is recorded on the
                    // context, which requestIntlFirmwareList later reads as the current version.
                    DeviceContextImpl contextImpl = (DeviceContextImpl) deviceContext;
                    contextImpl.setSoftwareVersion(firmwareVersion);
                } else {
                    // show state with error
                    DeviceScanState deviceScanState = new DeviceScanState();
                    deviceScanState.setConnected(false);
                    deviceScanState.setScanning(true);
                    deviceScanState.setPaused(false);
                    EventBus.getDefault().post(deviceScanState);
                }
                // Runs after either branch, so every success callback, good or bad, counts toward
                // finishing.
                maybePostFinishEvent();
            }

            @Override
            public void onError(IOTResponse response) {
                // show state with error and request scanning
                DeviceScanState deviceScanState = new DeviceScanState();
                deviceScanState.setConnected(false);
                deviceScanState.setScanning(true);
                deviceScanState.setPaused(false);
                deviceScanState.setAddress(deviceContext.getDeviceAlias());
                deviceScanState.setLabel(deviceContext.getDeviceId());
                EventBus.getDefault().post(deviceScanState);
                // The local and remote flags on the context are both cleared after an install
                // error.
                DeviceContextImpl contextImpl = (DeviceContextImpl) deviceContext;
                contextImpl.setIsLocal(false);
                contextImpl.setIsRemote(false);
                maybePostFinishEvent();
            }

            @Override
            public void onFailure2(IOTResponse response) {
                // A message equal to "Request timeout", ignoring case, posts a paused, not
                // scanning state; any other failure posts the scanning state instead.
                if ("Request timeout".equalsIgnoreCase(response.getMsg())) {
                    DeviceScanState deviceScanState = new DeviceScanState();
                    deviceScanState.setConnected(false);
                    deviceScanState.setScanning(false);
                    deviceScanState.setPaused(true);
                    deviceScanState.setAddress(deviceContext.getDeviceAlias());
                    deviceScanState.setLabel(deviceContext.getDeviceId());
                    EventBus.getDefault().post(deviceScanState);
                } else {
                    // show update fails and request scanning
                    DeviceScanState deviceScanState = new DeviceScanState();
                    deviceScanState.setConnected(false);
                    deviceScanState.setScanning(true);
                    deviceScanState.setPaused(false);
                    deviceScanState.setAddress(deviceContext.getDeviceAlias());
                    deviceScanState.setLabel(deviceContext.getDeviceId());
                    EventBus.getDefault().post(deviceScanState);
                }
                // Runs for both branches, so every failure clears the connection flags and lowers
                // the counter.
                DeviceContextImpl contextImpl = (DeviceContextImpl) deviceContext;
                contextImpl.setIsLocal(false);
                contextImpl.setIsRemote(false);
                maybePostFinishEvent();
            }

            @Override
            public void onProgress(IOTResponse response) {
                if (response != null) {
                    // Progress carries no final result, so it touches neither the counter nor the
                    // context; a null response or payload is ignored.
                    FirmwareDownloadProgress progress = (FirmwareDownloadProgress) response.getData();
                    if (progress != null) {
                        // post progress of download and set state to Updating
                        DeviceScanState deviceScanState = new DeviceScanState();
                        deviceScanState.setConnected(false);
                        deviceScanState.setScanning(false);
                        deviceScanState.setPaused(false);
                        deviceScanState.setReady(true);
                        deviceScanState.setAddress(deviceContext.getDeviceAlias());
                        deviceScanState.setLabel(deviceContext.getDeviceId());
                        // The flash time travels in the errorCode field and the reboot time in
                        // total, so listeners must read these fields with that meaning for ready
                        // states.
                        deviceScanState.setErrorCode(progress.getFlashTime());
                        deviceScanState.setTotal(progress.getRebootTime());
                        deviceScanState.setProgress(progress.getDownloadProgress());
                        EventBus.getDefault().post(deviceScanState);
                    }
                }
            }
        });
    }

    /**
     * Resolve the smart device implementation from the device type and the model
     *
     * @param smartDevice The device context of the device
     * @return The resolved device, or null if the type is unknown
     */
    private AbstractSmartDevice resolveDevice(DeviceContext smartDevice) {
        try {
            // The concrete device is chosen from the context's device type and model. An unknown
            // pair is logged and returned as null.
            AbstractSmartDevice resolvedDevice = (AbstractSmartDevice) DeviceFactory.resolve(smartDevice.getDeviceType(), smartDevice.getModel());
            return resolvedDevice;
        } catch (UnknownDeviceException ex) {
            AppLog.error(TAG, "Failed to resolve device", ex);
            return null;
        }
    }

    /**
     * Show an error message with the specific message
     *
     * @param msg the error message to be displayed
     */
    private void showErrorMessage(String msg) {
        if (isViewAttached()) {
            getView().showError(msg);
        }
    }

    /**
     * Request the firmware list locally from the device
     *
     * @param smartDevice The deviceContext of the device
     */
    private void requestFirmwareList(DeviceContext smartDevice, final boolean autoUpdate, final List deviceList, final List infoList) {
        AppLog.info(TAG, "Get all the firmwareLists of all the Device");
        GetFirmwareListRequest getFirmwareList = new GetFirmwareListRequest();


        // Unlike updateFirmware, a failed resolution here also hides progress, since no callback
        // will run to do it.
        AbstractSmartDevice smartDevices = resolveDevice(smartDevice);

        if (smartDevices == null) {
            showErrorMessage("Can not find the implementation of device " + smartDevice.getDeviceAlias());
            dismissProgress();
            return;
        }

        // Mark the device as not bound to the cloud before requesting locally
        Boolean nonbindedFlag = false;
        // The cast means only DeviceContextImpl contexts are accepted. The flag is set on the same
        // object the IOT context is built from on the next line.
        DeviceContextImpl deviceContextImpl = (DeviceContextImpl) smartDevice;
        deviceContextImpl.setIsBoundToCloud(nonbindedFlag);

        IOTContext deviceContextIot = ContextFactory.newIOTContext(AppIotUtils.newUserContext(session), deviceContextImpl);
        smartDevices.invoke(new IOTRequest(deviceContextIot, getFirmwareList), new AndroidResponseHandler(smartDevice) {

            @Override
            public void onSuccess2(IOTResponse response) {
                if (response != null) {
                    AppLog.info(TAG, "get firmware list succeed ");
                    // The payload is cast without a type check, unlike the app server path.
                    GetFirmwareListResponse firmwareListResponse = (GetFirmwareListResponse) response.getData();
                    // Only the first list entry is used. An empty list, or autoUpdate false with
                    // infoList null, does nothing except hide progress.
                    if (!firmwareListResponse.getFwList().isEmpty() && autoUpdate) {
                        Firmware firmware = firmwareListResponse.getFwList().get(0);
                        updateFirmware(firmware.getFwUrl(), smartDevice, firmware.getFwVersion());
                    } else if (!firmwareListResponse.getFwList().isEmpty() && !autoUpdate && infoList != null){
                        Firmware firmware = firmwareListResponse.getFwList().get(0);
                        collectFirmwareInfos(firmware, smartDevice, deviceList,infoList);
                        if (isViewAttached()) {
                            getView().notifyFirmwareAvailable();
                        }
                    }
                }
                // request is not anymore in progress
                dismissProgress();
            }

            @Override
            public void onError(IOTResponse errorResponse) {
                // Error and failure both hide progress first, but only failure also posts the
                // scanning state. Neither touches the pending counter, because no install has
                // started yet.
                dismissProgress();
                if (errorResponse != null) {
                    AppLog.info(TAG, "get firmware list exception ");
                    showErrorMessage(resources.getString(app.resources4.StringIds.firmware_update_one_device_failed));
                }
            }

            @Override
            public void onFailure2(IOTResponse failureResponse) {
                // request is not anymore in progress
                dismissProgress();
                if (failureResponse != null) {
                    AppLog.info(TAG, "get firmware list failed ");
                    showErrorMessage(resources.getString(app.resources4.StringIds.firmware_update_one_device_failed));

                    // show failure state
                    DeviceScanState deviceScanState = new DeviceScanState();
                    deviceScanState.setConnected(false);
                    deviceScanState.setScanning(true);
                    deviceScanState.setPaused(false);
                    EventBus.getDefault().post(deviceScanState);
                }
            }
        });
    }

    /**
     * Copies the firmware's release log, type, URL, version and release date onto an info for the
     * given device; the type is turned into text with String.valueOf.
     */
    private BaseDeviceUpdateInfo buildUpdateInfo(DeviceContext deviceContext, Firmware firmware){
        BaseDeviceUpdateInfo baseDeviceUpdateInfo = new BaseDeviceUpdateInfo(deviceContext);
        baseDeviceUpdateInfo.setFwReleaseLog(firmware.getFwReleaseLog());
        baseDeviceUpdateInfo.setFwType(String.valueOf(firmware.getFwType()));
        baseDeviceUpdateInfo.setFwUrl(firmware.getFwUrl());
        baseDeviceUpdateInfo.setFwVer(firmware.getFwVersion());
        baseDeviceUpdateInfo.setReleaseDate(firmware.getFwReleaseDate());
        return baseDeviceUpdateInfo;
    }

    /**
     * Request the firmware list from the international app server
     *
     * @param smartDevice The deviceContext of the device
     */
    private void requestIntlFirmwareList(DeviceContext smartDevice, final boolean autoUpdate, final List deviceList, final List infoList) {
        // The client is the factory's shared instance. The request carries the device's own ids
        // and only a user context, with no device context.
        Invokable client = AppServerFactory.getInstance();

        GetIntlFwListRequest firmwareRequest = new GetIntlFwListRequest();
        firmwareRequest.setDeviceId(smartDevice.getDeviceId());
        firmwareRequest.setOemId(smartDevice.getOemId());
        // Sends only the value DeviceUtils.getFirstToken returns for the software version string.
        firmwareRequest.setCurrentFirmwareVersion(DeviceUtils.getFirstToken(smartDevice.getSoftwareVersion()));
        firmwareRequest.setHardwareId(smartDevice.getHardwareId());
        firmwareRequest.setFirmwareId(smartDevice.getFirmwareId());
        IOTRequest iotRequest = IOTRequest.builder()
                .withUserContext((UserContextImpl) AppIotUtils.newUserContext(session))
                .withRequest(firmwareRequest)
                .build();

        client.invoke(iotRequest, new AndroidResponseHandler() {

            @Override
            public void onSuccess2(IOTResponse response) {

                // AppIotUtils.isDataOfType gates the cast; when it returns false, nothing is done
                // except hiding progress.
                if (AppIotUtils.isDataOfType(response, GetIntlFwListResponse.class)) {
                    ListingResponse<Firmware> fmwList = (GetIntlFwListResponse) response.getData();
                    if (fmwList != null) {
                        if (!fmwList.getListing().isEmpty() && autoUpdate) {
                            AppLog.info(TAG, "get firmware list succeed ");
                            Firmware firmware = fmwList.getListing().get(0);
                            updateFirmware(firmware.getFwUrl(), smartDevice, firmware.getFwVersion());
                        } else if (!fmwList.getListing().isEmpty() && !autoUpdate && infoList != null) {
                            Firmware firmware = fmwList.getListing().get(0);
                            collectFirmwareInfos(firmware, smartDevice, deviceList,infoList);
                            if (isViewAttached()) {
                                getView().notifyFirmwareAvailable();
                            }
                        }
                    }
                }
                // request is not anymore in progress
                dismissProgress();
            }

            @Override
            public void onError(IOTResponse iot) {
                // Error shows the message before hiding progress, while failure hides progress
                // first and then also posts the scanning state.
                showErrorMessage(resources.getString(app.resources4.StringIds.firmware_update_one_device_failed));
                dismissProgress();
            }

            @Override
            public void onFailure2(IOTResponse respns) {
                dismissProgress();
                showErrorMessage(resources.getString(app.resources4.StringIds.firmware_update_one_device_failed));
                DeviceScanState deviceScanState = new DeviceScanState();
                deviceScanState.setConnected(false);
                deviceScanState.setScanning(true);
                deviceScanState.setPaused(false);
                EventBus.getDefault().post(deviceScanState);
            }

        });

    }
}
