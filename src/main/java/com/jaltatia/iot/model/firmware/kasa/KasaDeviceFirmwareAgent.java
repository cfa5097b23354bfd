/*
 * Fetches the newest firmware entry for a Kasa device from the app server and pushes a firmware
 * update to the device, exposing both as RxJava Observables subscribed on the io scheduler.
 * getFirmwareList builds a firmware-list request from the device context and hands it to
 * FirmwareListObservable, whose handler turns the first listed firmware into a ThingFirmware and
 * records it with the TPIoTClientManager. updateFirmware resolves the device object and hands an
 * update request to FirmwareUpdateObservable, whose handler reports the outcome and download
 * progress as DeviceScanState values. Nothing is sent until a caller subscribes, since each
 * request is issued inside subscribe.
 */
package com.jaltatia.iot.model.firmware.kasa;

import cloud.CloudContext;

import com.jaltatia.hellotp.model.BaseDeviceUpdateInfo;
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.common.ListingResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.Firmware;
import com.midetec.iot.devices.common.FirmwareDownloadProgress;
import com.midetec.iot.devices.common.UpdateFwRequest;
import com.midetec.tplink.appserver.AppServer;
import com.midetec.tplink.appserver.AppServerFactory;
import com.midetec.tplink.appserver.impl.GetIntlFwListRequest;
import com.midetec.tplink.appserver.impl.GetIntlFwListResponse;

import app.config.AppConfig;

import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;

import java.util.List;

import app.support.GsonUtils;

import app.logging2.AppLog;

import app.notify.DeviceScanState;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.login.presenter.LoginPresenter;
import app.login.presenter.PresenterProvider;

import io.reactivex.schedulers.Schedulers;

/**
 * The appContext read by the list handler to look up the TPIoTClientManager presenter is not
 * declared here, so it comes from the LoginPresenter side.
 */
public class KasaDeviceFirmwareAgent extends LoginPresenter {
    /**
     * Application config singleton, captured once at construction, from which each request's user
     * context or IoT context is built.
     */
    private AppConfig userContext;

    public KasaDeviceFirmwareAgent(CloudContext cloudContext) {
        super(cloudContext);
        this.userContext = AppConfig.getInstance();
    }

    /**
     * Copies the release log, type, URL, version and release date from the server firmware into a
     * BaseDeviceUpdateInfo tied to the device context. The type goes through String.valueOf, so a
     * null type becomes the text "null".
     */
    private BaseDeviceUpdateInfo createUpdateInfo(DeviceContext deviceContext, Firmware fwFromServer) {
        BaseDeviceUpdateInfo baseDeviceUpdateInfo = new BaseDeviceUpdateInfo(deviceContext);
        baseDeviceUpdateInfo.setFwReleaseLog(fwFromServer.getFwReleaseLog());
        baseDeviceUpdateInfo.setFwType(String.valueOf(fwFromServer.getFwType()));
        baseDeviceUpdateInfo.setFwUrl(fwFromServer.getFwUrl());
        baseDeviceUpdateInfo.setFwVer(fwFromServer.getFwVersion());
        baseDeviceUpdateInfo.setReleaseDate(fwFromServer.getFwReleaseDate());
        return baseDeviceUpdateInfo;
    }

    /**
     * Maps a server Firmware onto a ThingFirmware. The type is copied only when present, so a null
     * type leaves the ThingFirmware default in place.
     */
    private ThingFirmware createThingFirmware(Firmware fwFromServer) {
        ThingFirmware thingFirmware = new ThingFirmware();
        if (fwFromServer.getFwType() != null) {
            thingFirmware.setType(fwFromServer.getFwType());
        }
        thingFirmware.setFwVer(fwFromServer.getFwVersion());
        thingFirmware.setReleaseDate(fwFromServer.getFwReleaseDate());
        thingFirmware.setReleaseNote(fwFromServer.getFwReleaseLog());
        // needToUpgrade is true exactly when the server gave a version. For example, a version of
        // "1.0.5" gives true and a null version gives false.
        boolean z = true;
        if (fwFromServer.getFwVersion() == null) {
            z = false;
        }
        thingFirmware.setNeedToUpgrade(z);
        thingFirmware.setFwUrl(fwFromServer.getFwUrl());
        return thingFirmware;
    }

    /**
     * True only for a device the factory classes as a parent and that has no parent context of its
     * own. Such a device skips the server lookup in getFirmwareList.
     */
    private boolean isTopLevelParentDevice(DeviceContext deviceContext) {
        if (!DeviceFactory.isClassAParentDevice(deviceContext) || deviceContext.getParentDeviceContext() != null) {
            return false;
        }
        return true;
    }

    /**
     * Looks up the device implementation by device type and model. An unknown pair is logged and
     * yields null, which updateFirmware turns into an error Observable.
     */
    private AbstractSmartDevice resolveDevice(DeviceContext deviceContext) {
        try {
            return (AbstractSmartDevice) DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
        } catch (UnknownDeviceException e) {
            com.jaltatia.hellotp.util.AppLog.error("kasaFirmware", "Failed to resolve device", e);
            return null;
        }
    }

    /**
     * checkOnly becomes the handler's refresh flag. When it is true, a non-empty listing emits an
     * empty ThingFirmware. When it is false, the real entry is built, emitted and stored.
     */
    public Observable getFirmwareList(ALKasaDevice device, boolean checkOnly) {
        DeviceContext localIoTDevice = device.getLocalIoTDevice();
        // A parent device without a parent context gets an empty firmware entry
        if (isTopLevelParentDevice(localIoTDevice)) {
            return Observable.just(new ThingFirmware()).subscribeOn(Schedulers.io());
        }
        AppServer instance = AppServerFactory.getInstance();
        GetIntlFwListRequest getIntlFwListRequest = new GetIntlFwListRequest();
        String deviceId = localIoTDevice.getDeviceId();
        // A class-A device is queried under its parent's device id rather than its own, so its
        // parent context must be set here or the call fails.
        if (DeviceUtils.isClassADevice(localIoTDevice)) {
            deviceId = localIoTDevice.getParentDeviceContext().getDeviceId();
        }
        getIntlFwListRequest.setDeviceId(deviceId);
        getIntlFwListRequest.setOemId(localIoTDevice.getOemId());
        // Only the first token of the software version string is sent as the current firmware
        // version.
        getIntlFwListRequest.setCurrentFirmwareVersion(DeviceUtils.getFirstToken(localIoTDevice.getSoftwareVersion()));
        getIntlFwListRequest.setHardwareId(localIoTDevice.getHardwareId());
        getIntlFwListRequest.setFirmwareId(localIoTDevice.getFirmwareId());
        // The request carries a fresh user context built from the config. The server call itself
        // happens only on subscription, on the io scheduler.
        return Observable.create(new FirmwareListObservable(this, instance,
                IOTRequest.builder().withUserContext((UserContextImpl) AppIotUtils.newUserContext(this.userContext)).withRequest(getIntlFwListRequest).build(), checkOnly, localIoTDevice, device)).subscribeOn(Schedulers.io());
    }

    public Observable updateFirmware(String url, DeviceContext context, List fwList, String version, boolean isGlobalSupported) {
        // A null result means the factory did not recognise the type and model pair. It is
        // reported as an error and no request is built.
        AbstractSmartDevice device = resolveDevice(context);
        if (device == null) {
            return Observable.error(new Exception("device null"));
        }
        UpdateFwRequest upgradeConfig = new UpdateFwRequest();
        upgradeConfig.setFwUrl(url);
        // When global update is supported, requireFwDownload is false. Otherwise it is true, so
        // isGlobalSupported false sends requireFwDownload true.
        upgradeConfig.setRequireFwDownload(!isGlobalSupported);
        // The target version travels with the observable so the handler can write it onto the
        // context after a successful update.
        return Observable.create(new FirmwareUpdateObservable(this, device, new IOTRequest(AppIotUtils.newIotContext(this.userContext, context), upgradeConfig), context, version)).subscribeOn(Schedulers.io());
    }

    /**
     * Sends the firmware-list request to the app server on subscription and routes the reply to
     * FirmwareListHandler. On success the handler emits at most one ThingFirmware and then
     * completes.
     */
    class FirmwareListObservable implements ObservableOnSubscribe {

        final DeviceContext context;
        final ALKasaDevice device;
        final KasaDeviceFirmwareAgent agent;
        /**
         * Holds the checkOnly value passed to getFirmwareList.
         */
        final boolean refresh;
        final IOTRequest request;
        final AppServer server;

        FirmwareListObservable(KasaDeviceFirmwareAgent agent, AppServer server, IOTRequest request,
                               boolean refresh, DeviceContext context, ALKasaDevice device) {
            this.agent = agent;
            this.server = server;
            this.request = request;
            this.refresh = refresh;
            this.context = context;
            this.device = device;
        }

        @Override
        public void subscribe(ObservableEmitter payload) {
            // Each subscription sends the same prebuilt request through the server again.
            this.server.invoke(this.request, new FirmwareListHandler(this, payload));
        }

        /**
         * Turns the server callbacks into emitter events. Success completes the stream, while
         * error and failure end it with an exception.
         */
        class FirmwareListHandler extends AndroidResponseHandler {

            final FirmwareListObservable observable;
            final ObservableEmitter payload;

            FirmwareListHandler(FirmwareListObservable observable, ObservableEmitter payload) {
                this.observable = observable;
                this.payload = payload;
            }

            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.logKeyed("kasaFirmware", "get firmware list succeed ");
                AppLog.logVerboseTagged("kasaFirmware", GsonUtils.toJsonSafe(response));
                // Only a GetIntlFwListResponse payload is read. Any other data type emits an empty
                // ThingFirmware, so subscribers still receive one item before completion.
                if (AppIotUtils.isDataOfType(response, GetIntlFwListResponse.class)) {
                    ListingResponse<Firmware> listing = (GetIntlFwListResponse) response.getData();
                    // A null listing, or an empty one, falls through both branches and emits
                    // nothing before completion.
                    if (listing != null) {
                        // Only the first listed firmware is considered. With refresh true, an
                        // empty ThingFirmware is emitted in its place.
                        if (!listing.getListing().isEmpty() && this.observable.refresh) {
                            AppLog.logKeyed("kasaFirmware", "get firmware list succeed ");
                            Firmware fwFromServer = listing.getListing().get(0);
                            this.payload.onNext(new ThingFirmware());
                        } else if (!listing.getListing().isEmpty() && !this.observable.refresh) {
                            Firmware fwFromServer2 = listing.getListing().get(0);
                            this.observable.agent.createUpdateInfo(this.observable.context, fwFromServer2);
                            ThingFirmware thingFirmware = this.observable.agent.createThingFirmware(fwFromServer2);
                            this.payload.onNext(thingFirmware);
                            ((TPIoTClientManager) PresenterProvider
                                    .providePresenter(this.observable.agent.appContext,
                                            TPIoTClientManager.class))
                                    .updateFirmwareInfo(this.observable.device.getDeviceIdMD5(), thingFirmware);
                        }
                    }
                } else {
                    this.payload.onNext(new ThingFirmware());
                }
                // Runs on every success path, including those that emitted no item.
                this.payload.onComplete();
            }

            /**
             * Both error and failure end the stream with a fixed message, and the response
             * contents are not passed on.
             */
            @Override
            public void onError(IOTResponse response) {
                this.payload.onError(new Exception("firmware onException"));
            }

            @Override
            public void onFailure2(IOTResponse response) {
                this.payload.onError(new Exception("firmware onFailed"));
            }
        }

    }

    /**
     * Sends the update request to the resolved device on subscription and turns its callbacks into
     * DeviceScanState values. Progress callbacks emit without completing, so they can emit several
     * times before a final callback.
     */
    class FirmwareUpdateObservable implements ObservableOnSubscribe {

        final KasaDeviceFirmwareAgent agent;
        final DeviceContext context;
        final AbstractSmartDevice device;
        final IOTRequest request;
        final String version;

        FirmwareUpdateObservable(KasaDeviceFirmwareAgent agent, AbstractSmartDevice device,
                                 IOTRequest request, DeviceContext context, String version) {
            this.agent = agent;
            this.device = device;
            this.request = request;
            this.context = context;
            this.version = version;
        }

        @Override
        public void subscribe(ObservableEmitter payload) {
            // The device object itself carries out the request, using the IoT context built from
            // the config and the target device context.
            this.device.invoke(this.request, new FirmwareUpdateHandler(this, payload));
        }

        class FirmwareUpdateHandler extends AndroidResponseHandler {

            final FirmwareUpdateObservable observable;
            final ObservableEmitter payload;

            FirmwareUpdateHandler(FirmwareUpdateObservable observable, ObservableEmitter payload) {
                this.observable = observable;
                this.payload = payload;
            }

            @Override
            public void onSuccess2(IOTResponse response) {
                // A null response or any status other than SUCCESS emits a state built with
                // (false, true, false) and completes. A successful status instead emits (true,
                // false, false).
                if (response == null || response.getStatus() != IOTResponseStatus.SUCCESS) {
                    this.payload.onNext(new DeviceScanState(false, true, false));
                    this.payload.onComplete();
                    return;
                }
                ((DeviceContextImpl) this.observable.context).setSoftwareVersion(this.observable.version);
                this.payload.onNext(new DeviceScanState(true, false, false));
                this.payload.onComplete();
            }

            @Override
            public void onError(IOTResponse response) {
                // The error state is not connected and is scanning. It is labelled with the device
                // id, with the device alias in its address.
                DeviceScanState deviceScanState = new DeviceScanState();
                deviceScanState.setConnected(false);
                deviceScanState.setScanning(true);
                deviceScanState.setPaused(false);
                deviceScanState.setAddress(this.observable.context.getDeviceAlias());
                deviceScanState.setLabel(this.observable.context.getDeviceId());
                this.payload.onNext(deviceScanState);
                this.payload.onComplete();
                ((DeviceContextImpl) this.observable.context).setIsLocal(false);
                ((DeviceContextImpl) this.observable.context).setIsRemote(false);
            }

            @Override
            public void onFailure2(IOTResponse response) {
                // A message equal to "Request timeout", ignoring case, yields a paused state. Any
                // other failure yields a scanning state, as onError does.
                if (response.getMsg().equalsIgnoreCase("Request timeout")) {
                    DeviceScanState deviceScanState = new DeviceScanState();
                    deviceScanState.setConnected(false);
                    deviceScanState.setScanning(false);
                    deviceScanState.setPaused(true);
                    deviceScanState.setAddress(this.observable.context.getDeviceAlias());
                    deviceScanState.setLabel(this.observable.context.getDeviceId());
                    this.payload.onNext(deviceScanState);
                    this.payload.onComplete();
                } else {
                    DeviceScanState deviceScanState2 = new DeviceScanState();
                    deviceScanState2.setConnected(false);
                    deviceScanState2.setScanning(true);
                    deviceScanState2.setPaused(false);
                    deviceScanState2.setAddress(this.observable.context.getDeviceAlias());
                    deviceScanState2.setLabel(this.observable.context.getDeviceId());
                    this.payload.onNext(deviceScanState2);
                    this.payload.onComplete();
                }
                ((DeviceContextImpl) this.observable.context).setIsLocal(false);
                ((DeviceContextImpl) this.observable.context).setIsRemote(false);
            }

            @Override
            public void onProgress(IOTResponse response) {
                // Logged before the null checks, so empty progress responses are logged too.
                AppLog.logVerboseTagged("kasaFirmware", "progress=" + GsonUtils.toJsonSafe(response));
                FirmwareDownloadProgress firmwareDownloadProgress = null;
                if (!(response == null || response.getData() == null)) {
                    firmwareDownloadProgress = (FirmwareDownloadProgress) response.getData();
                }
                if (firmwareDownloadProgress != null) {
                    // Progress fields travel in DeviceScanState slots: flash time goes in
                    // errorCode, reboot time in total, and download progress in progress. The
                    // state is marked ready, and the stream stays open.
                    DeviceScanState deviceScanState = new DeviceScanState();
                    deviceScanState.setConnected(false);
                    deviceScanState.setScanning(false);
                    deviceScanState.setPaused(false);
                    deviceScanState.setReady(true);
                    deviceScanState.setAddress(this.observable.context.getDeviceAlias());
                    deviceScanState.setLabel(this.observable.context.getDeviceId());
                    deviceScanState.setErrorCode(firmwareDownloadProgress.getFlashTime());
                    deviceScanState.setTotal(firmwareDownloadProgress.getRebootTime());
                    deviceScanState.setProgress(firmwareDownloadProgress.getDownloadProgress());
                    this.payload.onNext(deviceScanState);
                    return;
                }
                // A response without progress data ends the stream with an error, so anything the
                // handler emits afterwards is dropped by the emitter.
                this.payload.onError(new Exception("progress response is null"));
            }

        }
    }
}
