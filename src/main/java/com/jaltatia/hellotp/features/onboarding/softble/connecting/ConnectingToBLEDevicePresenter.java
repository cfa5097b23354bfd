/*
 * Drives the BLE onboarding connection for ConnectingToBLEDeviceFragment. It finds the device,
 * opens a transport, reads the system info, checks that it is the expected device, then fetches
 * the onboarding info. connect starts the chain, scanning first when no BLE address is known. The
 * steps hand off through Rx callbacks from scanForDevice to connectDevice, handleConnectResult,
 * fetchSystemInfo, handleDiscovering and performPostConnectionTasks, and end in
 * handleSetupCompleted or a failure callback on the view. At each stage the protocol version in
 * the context picks the transport: 4 uses BleTpapManager, and any other value uses BleConnector.
 * The context is rebuilt and pushed into the state holder after each stage.
 */
package com.jaltatia.hellotp.features.onboarding.softble.connecting;

import android.app.Application;
import android.text.TextUtils;

import bleconnecting.BleConnectingPresenter;
import bleconnecting.BleConnectingView;
import app.core.BleConnector;
import app.core.BleTpapManager;
import app.core.ConnectionCallback;
import app.device.util.DeviceUtils;
import app.functional.ThrowingConsumer;
import app.onboarding5.OnboardingInfoFetcher;
import app.response.ErrorResponse;
import io.reactivex.Observable;
import app.support.GsonUtils;
import transport.config.BleTransportConfig;
import ble.BleDevice;
import blescan.BleScanFilter;
import blescan.BleScanner;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.device.setdevicename.DeviceNameUtils;
import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextImpl;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.midetec.common.json.JsonUtils;
import com.midetec.iot.IOTRequestSendHelper;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.devices.common.Protocol;
import com.midetec.smartplug.hsall.api.TPDimmableSmartSwitchUtils;
import com.midetec.smartplug.hsall.api.TPSmartPlugUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.tmp.common.BusinessError;

public class ConnectingToBLEDevicePresenter extends WeakViewPresenter
        implements BleConnectingPresenter, ConnectionCallback {

    private static final String TAG = ConnectingToBLEDevicePresenter.class.getSimpleName();
    private final Application application;
    private final AppManager appManager;
    /**
     * Replaced with a rebuilt context after the scan, after discovery and after the onboarding
     * info fetch; handleSetupCompleted passes the latest one to the view.
     */
    private OnboardingContext onboardingContext;
    private final OnboardingInfoFetcher connectHelper;
    /**
     * Receives every new context through update and is cleared by abortConnection; connect reads
     * it to pick the first step.
     */
    private OnboardingConnectionState stateHolder;

    /**
     * Registers this presenter as the ConnectionCallback on both singleton transports at
     * construction.
     */
    ConnectingToBLEDevicePresenter(Application application, AppManager appManager,
                                   OnboardingInfoFetcher connectHelper) {
        this.application = application;
        this.appManager = appManager;
        this.connectHelper = connectHelper;
        this.stateHolder = new OnboardingConnectionState();

        BleConnector.getInstance().setListener(this);
        BleTpapManager.getInstance().setListener(this);
    }

    /**
     * Reports the current onboardingContext to an attached view, not the device context it was
     * given.
     */
    private void handleSetupCompleted(DeviceContext dc) {
        AppLog.debug(TAG, "completedSetup() - " + dc.getDeviceAddress());
        if (isViewAttached()) {
            ((BleConnectingView) getView()).onSetupCompleted(onboardingContext);
        }
    }

    private void connectDevice(String deviceAddress, int version) {
        // Builds the config for the BleConnector path from the address, three UUID strings, the
        // value 200, and fixed major, minor and flag bytes. The version 4 branch does not use it.
        BleTransportConfig config = new BleTransportConfig(deviceAddress, "00008926-0000-1000-8000-00805f9b34fb",
                "00008882-0000-1000-8000-00805f9b34fb", "00008883-0000-1000-8000-00805f9b34fb", 200);
        config.setMajorVersion((byte) 1);
        config.setMinorVersion((byte) 1);
        config.setProtocolFlags((byte) 3);
        Observable<ErrorResponse> connectObservable;
        // Version 4 first shows the secure-connection step on the view, then BleTpapManager
        // connects by address alone; every other version uses BleConnector with the config.
        if (version == 4) {
            if (isViewAttached()) {
                ((BleConnectingView) getView()).showSecureConnectionStep();
            }
            connectObservable = BleTpapManager.getInstance().
                    connect(deviceAddress);
        } else {
            connectObservable = BleConnector.getInstance().connect(application, config);
        }
        connectObservable
                .doOnNext(new ThrowingConsumer<ErrorResponse>() {
                    @Override
                    public void accept(ErrorResponse errorResponse) {
                        AppLog.debug(TAG, JsonUtils.toJSON(errorResponse));
                        // Success means a non-null response with error code 0. For example, code 0
                        // goes on to fetchSystemInfo, while a null response or code 5 reports
                        // onConnectionFailed. A stream error also counts as failure.
                        if (errorResponse != null && errorResponse.getErrCode() == 0) {
                            handleConnectResult(true);
                        } else {
                            handleConnectResult(false);
                        }
                    }
                }).doOnError(new ThrowingConsumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                AppLog.debug(TAG, "failed");
                throwable.printStackTrace();
                handleConnectResult(false);
            }
        }).subscribe();
    }

    /**
     * onStart and onStop have empty bodies; handleDiscovering still calls onStop.
     */
    @Override
    public void onStart() {}

    @Override
    public void onStop() {}

    /**
     * Stores the context and updates the state holder first. Without a BLE address it scans, which
     * fills in the address and version before connecting; with an address and no device data yet,
     * it connects directly.
     */
    @Override
    public void connect(OnboardingContext onboardingContext) {
        this.onboardingContext = onboardingContext;
        stateHolder.update(onboardingContext);
        if (stateHolder.isBleAddressMissing()) {
            scanForDevice();
        } else if (!stateHolder.hasData()) {
            connectDevice(onboardingContext.getBLEDeviceAddress(), onboardingContext.getBLEProtocolVer());
        } else if (!stateHolder.hasData()) {
            fetchSystemInfo();
        }
    }

    /**
     * Compares the device type derived from the reported system info with the type the onboarding
     * context expects.
     */
    private boolean isCorrectDeviceType(DeviceContext device) {
        return DeviceType.getDeviceTypeFrom(device).equals(onboardingContext.getAddDeviceViewType().getDeviceType());
    }

    @Override
    public void onConnected() {
        if (isViewAttached()) {
            ((BleConnectingView) getView()).onConnectionFailed();
        }
    }

    /**
     * Clears the connection state, closes both transports and reports onConnectionFailed; it is
     * used when the onboarding info fetch fails.
     */
    private void abortConnection() {
        stateHolder.reset();
        BleConnector.getInstance().closeActive();
        BleTpapManager.getInstance().disconnect();
        if (isViewAttached()) {
            ((BleConnectingView) getView()).onConnectionFailed();
        }
    }

    /**
     * On failure the view gets onConnectionFailed; on success the system info is read over the
     * open transport.
     */
    private void handleConnectResult(boolean success) {
        if (!success) {
            if (isViewAttached()) {
                ((BleConnectingView) getView()).onConnectionFailed();
            }
        } else {
            fetchSystemInfo();
        }
    }

    private void handleDiscovering(DeviceContext dc) {
        String discoveredDeviceAddress = dc.getDeviceAddress();
        boolean isMatchingMacAddress = onboardingContext.getBLEDeviceAddress().equals(discoveredDeviceAddress);
        boolean isCorrectDeviceType = isCorrectDeviceType(dc);
        AppLog.debug(
                TAG,
                "handleDiscovering() -  device = " + dc.getDeviceId() + " deviceAddress = " + dc.getDeviceAddress()
                        + " isMatchingMacAddress = " + isMatchingMacAddress + " isCorrectDeviceType = " + isCorrectDeviceType);
        // Accepts the device only if its type matches and, in addition, either its address equals
        // the context's BLE address, or it reports a non-empty address while the app manager
        // reports Wi-Fi scanning as restricted. Example: expected address A, reported B,
        // restricted true and a matching type gives acceptance; the same with restricted false
        // gives rejection.
        if ((isMatchingMacAddress || !TextUtils.isEmpty(discoveredDeviceAddress) && appManager.isWifiScanRestricted()) && isCorrectDeviceType) {
            AppLog.debug(TAG, "Device Discovered = " + dc.getDeviceAddress());
            onStop();
            // Prepares the device context for BLE use: default credentials, the BLE protocol and a
            // request sender.
            DeviceUtils.setDefaultCredentials(dc);
            ((DeviceContextImpl) dc).setProtocol(Protocol.BLE);
            ((DeviceContextImpl)dc).setIOTRequestSendHelper(new IOTRequestSendHelper() {
                @Override
                public Object send(Object o) {
                    if (onboardingContext.getBLEProtocolVer() == 4) {
                        return BleTpapManager.getInstance().sendRequest(o).blockingFirst();
                    } else {
                        return BleConnector.getInstance().sendJson(o).blockingFirst();
                    }
                }
            });
            // The alias is applied before the context is stored, so later steps see it.
            applyDeviceAlias(dc);
            // The accepted device becomes the context's device data, and then the post-connection
            // fetch starts.
            onboardingContext = new OnboardingContextImpl.Builder(onboardingContext).setData2(dc).build();
            stateHolder.update(onboardingContext);
            performPostConnectionTasks(dc);
        } else {
            // A rejected device reports onDiscoveryFailed and closes both transports.
            notifyViewFailure();
            BleConnector.getInstance().closeActive();
            BleTpapManager.getInstance().disconnect();
            AppLog.trace(TAG, "mac address not match: found device = " + dc.getDeviceAddress());
        }
    }

    private void notifyViewFailure() {
        if (isViewAttached()) {
            ((BleConnectingView) getView()).onDiscoveryFailed();
        }
    }

    /**
     * On success it connects with the address and version the scan just stored; on failure it
     * stops the scan and reports onScanFailed.
     */
    private void handleScanResult(boolean success) {
        if (success) {
            connectDevice(onboardingContext.getBLEDeviceAddress(), onboardingContext.getBLEProtocolVer());
        } else {
            BleScanner.getInstance().stopScan();
            if (isViewAttached()) {
                ((BleConnectingView) getView()).onScanFailed();
            }
        }
    }

    private void performPostConnectionTasks(final DeviceContext dc) {
        // Status checking is turned off for the onboarding info request.
        DeviceRequestContext callback = new DeviceRequestContext.Builder()
                .setCheckStatus(false)
                .setDeviceContext(dc)
                .build();

        connectHelper.fetchOnboardingInfo(onboardingContext, dc, new DeviceResponseHandler(callback) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                AppLog.debug(TAG, "Completed performing post connection tasks");
                // The response data is an OnboardingContext; it is rebuilt and stored before the
                // view is told that setup is complete.
                OnboardingContext updatedContext = (OnboardingContext) response.getData();
                onboardingContext = new OnboardingContextImpl.Builder(updatedContext).build();
                stateHolder.update(onboardingContext);
                handleSetupCompleted(dc);
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                AppLog.warn(TAG, "Failed to perform post connection tasks");
                AppLog.warn(TAG, AppLog.getStackTraceString(response.getException()));
                // Both onError and onFailure2 abort, which resets the state, closes both
                // transports and reports a connection failure.
                abortConnection();
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "Failed to perform post connection tasks");
                abortConnection();
            }
        });
    }

    private void applyDeviceAlias(DeviceContext dc) {

        // Only devices that are both class A and user-configured get the default name as their
        // alias; others keep theirs.
        if (!DeviceUtils.isClassADevice(dc) || !DeviceUtils.isUserConfigured(dc)) {
            return;
        }

        String defaultName = DeviceNameUtils.defaultDeviceName(dc);
        ((DeviceContextImpl) dc).setDeviceAlias(defaultName);
    }

    private void scanForDevice() {
        // Filters the scan on the same UUID string that connectDevice passes first to the
        // BleConnector config.
        BleScanFilter config = new BleScanFilter("00008926-0000-1000-8000-00805f9b34fb");

        BleScanner.getInstance().startScan(application, config)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new ThrowingConsumer<BleDevice>() {

                    @Override
                    public void accept(BleDevice bleDevice) {
                        // Only the first emitted device is used, and the scan is stopped before
                        // that device is checked. observeOn delivers these callbacks on the main
                        // thread.
                        BleScanner.getInstance().stopScan();
                        // A missing device or an empty address counts as a scan failure.
                        if (bleDevice == null || bleDevice.getDevice() == null || TextUtils.isEmpty(bleDevice.getDevice().getAddress())) {
                            handleScanResult(false);
                            return;
                        }
                        String address = bleDevice.getDevice().getAddress();
                        byte[] data = bleDevice.getCharacteristic("00008926-0000-1000-8000-00805f9b34fb");
                        // The version is the first byte of the matching characteristic, read as
                        // unsigned, or 0 when the data is absent or empty. Example: byte 0x04
                        // gives 4 and the BleTpapManager path, and byte 0x84 gives 132 rather than
                        // -124.
                        int protocolVer = 0;
                        if (data != null && data.length > 0) {
                            protocolVer = data[0] & 0xFF;
                        }
                        String name = bleDevice.getName() == null ? "" : bleDevice.getName();
                        AppLog.debug(TAG, "ConnectingToBLEDevicePresenter#scanForDevice: " + name + ", protocolVer = " + protocolVer);

                        // Stores the found address and version in a rebuilt context;
                        // handleScanResult connects with them.
                        onboardingContext = new OnboardingContextImpl.Builder(onboardingContext)
                                .setData2(onboardingContext)
                                .setBleDeviceAddress(address)
                                .setBleProtocolVer(protocolVer).build();

                        handleScanResult(true);
                    }
                })
                .doOnError(new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppLog.debug(TAG, "scan ble failed");
                        handleScanResult(false);
                    }
                })
                .subscribe();
    }

    private void fetchSystemInfo() {
        Observable<String> sysinfoStringObs;
        // The same get_sysinfo JSON command is sent on both transport paths.
        String sysinfoCommand = "{\"context\":{\"source\":\"68a99672-30ba-4c06-b457-4aa1935bf113\"},\"system\":{\"get_sysinfo\":{}}}";
        // Version 4 sends the command as a parsed JSON element and takes the response string from
        // the reply. Other versions send the string and turn the reply data into a string only
        // when its error code is 0, otherwise an empty string.
        if (onboardingContext.getBLEProtocolVer() == 4) {
            sysinfoStringObs = BleTpapManager.getInstance().
                    sendRequest(GsonUtils.fromJson(sysinfoCommand, com.google.gson.JsonElement.class))
                    .flatMap(given -> {
                        TPDeviceResponse response = (TPDeviceResponse) given;
                        return Observable.just(response.getResponse());
                    });
        } else {
            sysinfoStringObs = BleConnector.getInstance().sendString(sysinfoCommand, GetSystemInfoResponse.class)
                    .flatMap(given -> {
                        BusinessError error = (BusinessError) given;
                        if (error.getErrCode() == 0) {
                            return Observable.just(new String(error.getData()));
                        } else {
                            return Observable.just("");
                        }
                    });
        }

        sysinfoStringObs.subscribe(new ThrowingConsumer<String>() {
                    @Override
                    public void accept(String sysinfoString) {
                        // An empty result is handled as a discovery failure, with both transports
                        // closed.
                        if (!TextUtils.isEmpty(sysinfoString)) {
                            DeviceContext deviceContext = new DeviceContextImpl();
                            // The parser depends on the device type: KS200, KS220 and EP40A each
                            // have one. Any other type keeps the empty DeviceContextImpl created
                            // above, which handleDiscovering then checks.
                            if (onboardingContext.getAddDeviceViewType() == AddDeviceViewType.DEViCE_SMART_SWITCH_KS200) {
                                deviceContext = TPSmartPlugUtils.
                                        convert(TPSmartPlugUtils.getTPSmartPlugResponse(sysinfoString).
                                                system.get_sysinfo, "not_support_floating").getDeviceContext();
                            } else if (onboardingContext.getAddDeviceViewType() == AddDeviceViewType.DEViCE_SMART_DIMMER_KS220) {
                                deviceContext = TPDimmableSmartSwitchUtils.convert(TPDimmableSmartSwitchUtils.
                                        getTPDimmableSmartSwitchResponse(sysinfoString).system.get_sysinfo).getDeviceContext();
                            } else if (onboardingContext.getAddDeviceViewType() == AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A) {
                                deviceContext = TPSmartPlugUtils
                                        .convertWithChildren(TPSmartPlugUtils.getTPSmartPlugResponse(sysinfoString).
                                                system.get_sysinfo).getDeviceContext();
                                // An EP40A that reports child devices is marked as a parent.
                                if (deviceContext.getChildDevices() != null && !deviceContext.getChildDevices().isEmpty()) {
                                    ((DeviceContextImpl) deviceContext).setIsParent(Boolean.TRUE);
                                }
                            }
                            handleDiscovering(deviceContext);
                            AppLog.debug(TAG, sysinfoString);
                        } else {
                            notifyViewFailure();
                            BleConnector.getInstance().closeActive();
                            BleTpapManager.getInstance().disconnect();
                        }
                    }
                },
                new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A stream error is handled the same way as an empty result.
                        AppLog.debug(TAG, "failed");
                        throwable.printStackTrace();
                        notifyViewFailure();
                        BleConnector.getInstance().closeActive();
                        BleTpapManager.getInstance().disconnect();
                    }
                });

    }

}
