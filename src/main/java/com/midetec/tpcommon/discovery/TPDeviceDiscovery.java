/*
 * Finds smart home devices on the local network and through a cloud account, and reports each one
 * to the discovery context's device collector. A UDP broadcast scan parses each reply into a
 * device context. A TDP scan first runs a KLAP handshake or a TPAP config update, then asks each
 * device for its system info. A cloud path fetches the account's device list and queries each
 * entry on a shared thread pool. All three paths set the device category from configuration when
 * it names one, otherwise from the resolved device, and mark parents and their children.
 */
package com.midetec.tpcommon.discovery;

import app.support.GsonUtils;

import com.google.gson.JsonObject;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.threadpools.ExecutorFactory;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.discovery.DiscoveryAgentFactory;
import com.midetec.discovery.DiscoveryContext;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseHandler;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.UserContext;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.Device;
import com.midetec.iot.config.DiscoveryAgentConfig;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.GetSystemInfoRequest;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.devices.smartplug.impl.SmartPlugSystemInfoResponse;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.kasadevicecapability.KasaDeviceRegistry;
import com.midetec.network.protocol.SSLUtils;
import com.midetec.tpcommon.discovery.tdp.TDPIoTDevice;
import com.midetec.tpcommon.discovery.tdp.TDPParams;
import com.midetec.tpcommon.tpclient.klap.HandShakerClient;
import com.midetec.tpcommon.tpclient.klap.KLAPSessionManager;
import com.midetec.tpcommon.tpclient.tpap.TPTlsClient;
import com.midetec.tpcommon.tpclient.tpap.TPTpapClient;
import com.midetec.tplink.appserver.AppServer;
import com.midetec.tplink.appserver.AppServerFactory;
import com.midetec.tplink.appserver.impl.AppServerRequest;
import com.midetec.tplink.appserver.impl.GetDeviceListRequest;
import com.midetec.tplink.appserver.impl.GetDeviceListResponse;

import app.logging2.AppLog;
import app.util2.Codec;
import appcontext.AppContextHolder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;
import app.functional.ThrowingPredicate;
import app.functional.ThrowingRunnable;

/**
 * Each instance owns one UDP client and one TDP client, so its scans run against that instance's
 * sockets and request ids, while the cloud thread pool is static and shared by every instance.
 */
public class TPDeviceDiscovery {
    private static SDKLogger logger = SDKLogger.getLogger(TPDeviceDiscovery.class);
    /**
     * Size of the static pool that discoverCloud uses to run per-device system-info calls; at most
     * five run at once, however many devices an account lists.
     */
    private static int POOL_SIZE = 5;
    private static ExecutorService executorService = ExecutorFactory.newFixedThreadPool("discovery.cloud", POOL_SIZE);
    /**
     * Milliseconds that discoverCloud waits for the next finished system-info task before it stops
     * waiting for the rest; the constructor sets it to 20000.
     */
    private int executionTimeout;
    /**
     * Set when a TDP subscription starts and cleared in doFinally, so a second
     * tdpBroadcastDiscovery call made while a scan is running returns without starting another.
     */
    private boolean isTdpScanning = false;
    private TPDeviceUDPBroadcastClient udpClient;
    private TDPClient tdpClient;

    /**
     * Each client gets its own id from DiscoveryUtils.discoveryRequestId, fixed for the life of
     * this instance.
     */
    public TPDeviceDiscovery() {
        this.executionTimeout = 20000;
        this.udpClient = new TPDeviceUDPBroadcastClient(DiscoveryUtils.discoveryRequestId());
        this.tdpClient = new TDPClient(DiscoveryUtils.discoveryRequestId());
    }

    /**
     * Builds a bare local context from the TDP reply alone, before any system info is fetched;
     * getTdpDeviceSysInfo sends it to onDeviceOnline on the TPAP path. A null device gives null.
     */
    private DeviceContext deviceContextFromTdp(TDPIoTDevice tdpDevice) {
        if (null == tdpDevice) {
            return null;
        }
        DeviceContextImpl deviceContext = new DeviceContextImpl();
        deviceContext.setModel(tdpDevice.getDeviceModel());
        deviceContext.setHardwareVersion(tdpDevice.getHardwareVersion());
        deviceContext.setDeviceType(tdpDevice.getDeviceType());
        deviceContext.setTpapInfo(tdpDevice.getTpap());
        deviceContext.setDeviceAddress(tdpDevice.getMac());
        deviceContext.setIsLocal(Boolean.TRUE);
        deviceContext.setIPAddress(tdpDevice.getIp());
        // The TDP model is written both as model and as deviceModel, so readers of either field
        // see the same value.
        deviceContext.setDeviceModel(tdpDevice.getDeviceModel());

        return deviceContext;
    }

    /**
     * Returns true only when the discovery context asks to disable local discovery for requested
     * devices and the device type is in the factory's disabled list; the flag counts as false when
     * it is null.
     */
    private boolean deviceLocalDiscoveryDisabled(DiscoveryContext discoveryContext, DeviceContext deviceContext) {
        boolean disabled = false;

        // Missing contexts or an empty device type are never treated as disabled, so such devices
        // pass through to the collector.
        if (discoveryContext == null) return disabled;
        if (deviceContext == null) return disabled;
        if (TextUtils.isEmpty(deviceContext.getDeviceType())) return disabled;

        if (Utils.get(discoveryContext.getDisableRequestedDeviceLocalDiscovery(), false)) {
            for (String disabledDeviceType : DiscoveryAgentFactory.getDisabledLocalDiscoveryDeviceTypes()) {
                if (deviceContext.getDeviceType().equals(disabledDeviceType)) {
                    disabled = true;
                    break;
                }
            }
        }
        return disabled;
    }

    /**
     * Takes one TDP-discovered device, authenticates to it locally, and asks it for system info;
     * the result arrives asynchronously in the handler and goes to the device collector. It
     * returns early, and silently, on null input, a null device type, an owner mismatch or a
     * failed handshake.
     */
    private void getTdpDeviceSysInfo(final String requestId, TDPIoTDevice tdpIoTDevice, final DiscoveryContext discoveryContext, final DiscoveryAgentConfig discoveryAgentConfig) {
        if (null == tdpIoTDevice) {
            return;
        }
        if (discoveryContext == null || discoveryAgentConfig == null) {
            return;
        }

        String deviceType = tdpIoTDevice.getDeviceType();
        String model = tdpIoTDevice.getDeviceModel();

        // Type and model are normalized the same way broadcastDiscovery does it, so both paths
        // resolve the same SmartDevice for the same hardware.
        if (deviceType != null) {
            deviceType = DiscoveryUtils.cleanUpDeviceType(deviceType);
        }
        if (model != null) {
            model = DiscoveryUtils.cleanUpDeviceModel(model, tdpIoTDevice.getHardwareVersion());
        }

        if (deviceType != null) {
            try {
                String tdpOwner = tdpIoTDevice.getOwner();
                // Credentials come from the app context; the email falls back to the username when
                // the email is empty.
                String credEmail = AppContextHolder.getEmail();
                if (TextUtils.isEmpty(credEmail)) {
                    credEmail = AppContextHolder.getUsername();
                }
                String credPwd = AppContextHolder.getPassword();
                boolean isEmptyTdpOwner = TextUtils.isEmpty(tdpOwner);
                boolean isEmptyCredentialEmail = TextUtils.isEmpty(credEmail);
                // The device is queried only if it has no owner, if no credential email is known,
                // or if its owner field matches the MD5 of the email case-insensitively; a device
                // owned by another account is skipped with nothing reported.
                if (isEmptyTdpOwner
                        || isEmptyCredentialEmail
                        || tdpOwner.equalsIgnoreCase(Utils.getMD5(credEmail))) {

                      // An unowned device gets fixed setup credentials in place of the account's,
                      // so the handshake uses those values.
                      if (isEmptyTdpOwner) {
                        credEmail = "setup@device.example";
                        credPwd = "SETUP_PASSWORD";
                      }

                      final UserContextImpl userContext = UserContextImpl.builder()
                        .email(credEmail)
                        .password(credPwd)
                        .build();

                      // Marks the context as local and KLAP, and copies the TDP MAC, TPAP info,
                      // KLAP version and ANS so the transport layer knows how to reach the device.
                      final DeviceContext deviceContext = DeviceContextImpl.builder()
                        .deviceId(tdpIoTDevice.getDeviceId())
                        .build()
                        .setIPAddress(tdpIoTDevice.getIp())
                        .setIsLocal(Boolean.TRUE)
                        .setKlap(Boolean.TRUE)
                        .setDeviceAddress(tdpIoTDevice.getMac())
                        .setTpapInfo(tdpIoTDevice.getTpap())
                        .setKlapVer(tdpIoTDevice.getKlapVersion())
                        .setANS(tdpIoTDevice.getANS())
                        .setDeviceType(deviceType)
                        .setModel(model);

                      // With no TPAP info the device is treated as KLAP: a handshake must succeed
                      // before the system-info request, and a false result ends the method without
                      // reporting the device.
                      if (null == deviceContext.getTpapInfo()) {
                        AppLog.logInfo("Start Kasa Klap handshake.");
                        IOTContextImpl iotContext = new IOTContextImpl(userContext, deviceContext);
                        @SuppressWarnings("rawtypes")
                        IOTRequest klapIotRequest = new IOTRequest(iotContext);
                        HandShakerClient hsClient = new HandShakerClient(klapIotRequest, deviceContext.getDeviceId(), tdpIoTDevice.getKlapVersion(), deviceContext.getANS());
                        if (!hsClient.handshake()) {
                            return;
                        }
                      } else {
                        AppLog.logInfo("TPTpapClient.updateClient deviceMac = " + deviceContext.getDeviceAddress());
                        // On the TPAP path the device is reported online at once from the TDP
                        // data, before system info arrives, and the TPAP client config is then
                        // updated for it.
                        DeviceContext tdpDeviceContext = deviceContextFromTdp(tdpIoTDevice);
                        if (null != discoveryContext.getDeviceCollector() && null != tdpDeviceContext) {
                            discoveryContext.getDeviceCollector().onDeviceOnline(tdpDeviceContext);
                        }
                        TPTpapClient.updateConfig(deviceContext);
                      }

                      GetSystemInfoRequest request = new GetSystemInfoRequest();
                      final IOTRequest iotRequest = IOTRequest.builder()
                        .deviceContext(deviceContext)
                        .userContext(userContext)
                        .request(request).build();

                      // resolve picks the device implementation from the cleaned type and model; a
                      // null result means no request is sent.
                      final SmartDevice smartDevice = DeviceFactory.resolve(deviceType, model);

                      if (null != smartDevice) {
                        smartDevice.invoke(iotRequest, new IOTResponseHandler() {
                          @Override
                          public void onComplete(IOTResponse iotResponse) {
                            logger.info("getSystemInfo tab: onComplete");
                            DeviceContextImpl deviceContextImpl = new DeviceContextImpl();
                            // Smart plug and switch replies come as SmartPlugSystemInfoResponse,
                            // which can carry child devices; every other type is cast to
                            // GetSystemInfoResponse, so a reply of a different class would throw
                            // here.
                            if ("IOT.SMARTPLUGSWITCH".equals(smartDevice.getDeviceType())) {
                                SmartPlugSystemInfoResponse deviceSysInfo = (SmartPlugSystemInfoResponse) iotResponse.getData();
                                deviceContextImpl = (DeviceContextImpl) deviceSysInfo.getDeviceContext();
                                AppLog.logDebugTagged("klap_accept", "isSmartPlugSystemInfoResponse, deviceContext: " + deviceContextImpl.getChildDevices());
                            } else {
                                deviceContextImpl = (DeviceContextImpl) ((GetSystemInfoResponse) iotResponse.getData()).getDeviceContext();
                            }

                        //  Ensure device-category is updated as per configuration
                            final Device configDevice = Configuration.getConfig().getFactory().getDevices().getDevice(deviceContextImpl.getDeviceType(), deviceContextImpl.getModel());
                            // A non-empty category in the factory configuration for this type and
                            // model wins over the category that the SmartDevice reports.
                            if (null != configDevice && !Utils.isEmpty(configDevice.getDeviceCategory())) {
                                deviceContextImpl.setDeviceCategory(DeviceCategory.fromValue(configDevice.getDeviceCategory()));
                            } else {
                                deviceContextImpl.setDeviceCategory(smartDevice.getDeviceCategory());
                            }

                            // Fields from the system-info reply are overwritten with the TDP
                            // values (IP, TPAP, KLAP version, ANS), so later requests reach the
                            // device the way it was discovered.
                            deviceContextImpl.setIsLocal(Boolean.TRUE);
                            deviceContextImpl.setLocalTTL(discoveryAgentConfig.getLocalTTL());
                            deviceContextImpl.setIPAddress(tdpIoTDevice.getIp());
                            deviceContextImpl.setTpapInfo(tdpIoTDevice.getTpap());
                            deviceContextImpl.setKlap(Boolean.TRUE);
                            deviceContextImpl.setKlapVer(tdpIoTDevice.getKlapVersion());
                            deviceContextImpl.setANS(tdpIoTDevice.getANS());

                            if (discoveryContext.getDeviceCollector() != null) {
                                // When the factory flag is set, the device IP is added as a
                                // trusted host suffix before the device is handed on, so later TLS
                                // connections to that IP pass hostname checks.
                                if (DiscoveryAgentFactory.shouldAddDiscoveredIPAddressToHostnameVerifier()) {
                                    SSLUtils.addTrustedHostSuffix(tdpIoTDevice.getIp());
                                }
                                // A device of a disabled type is dropped here after its system
                                // info has been fetched and its IP possibly trusted.
                                if (deviceLocalDiscoveryDisabled(discoveryContext, deviceContextImpl)) {
                                    return;
                                }

                                // Children take the parent's connection fields and the SmartDevice
                                // category; unlike broadcastDiscovery, they are not passed to the
                                // collector one by one, only inside the parent.
                                List<DeviceContext> childDeviceContexts = deviceContextImpl.getChildDevices();
                                if (null != childDeviceContexts && !childDeviceContexts.isEmpty()) {
                                    deviceContextImpl.setIsParent(Boolean.TRUE);
                                    for (DeviceContext childDevice : childDeviceContexts) {
                                        DeviceContextImpl childDeviceImpl = (DeviceContextImpl) childDevice;
                                        childDeviceImpl.setDeviceCategory(smartDevice.getDeviceCategory());
                                        childDeviceImpl.setIsLocal(Boolean.TRUE);
                                        childDeviceImpl.setLocalTTL(discoveryAgentConfig.getLocalTTL());
                                        childDeviceImpl.setIPAddress(tdpIoTDevice.getIp());
                                        childDeviceImpl.setTpapInfo(tdpIoTDevice.getTpap());
                                        childDeviceImpl.setKlap(Boolean.TRUE);
                                        childDeviceImpl.setKlapVer(tdpIoTDevice.getKlapVersion());
                                        childDeviceImpl.setANS(tdpIoTDevice.getANS());
                                    }
                                }

                                // The finished context is handed to the collector's
                                // onDeviceRemoved, the same callback the other paths use for each
                                // discovered device.
                                discoveryContext.getDeviceCollector().onDeviceRemoved(deviceContextImpl);
                            }
                          }

                          @Override
                          public void onException(IOTResponse iotResponse) {
                            logger.logSevere("getSystemInfo tab: onException");
                          }
                          @Override
                          public void onFailed(IOTResponse iotResponse) {
                            logger.logSevere("getSystemInfo tab: onFailed");
                            // A 403 drops the cached KLAP session for this device id, so the next
                            // request has to handshake again instead of reusing that session.
                            if (iotResponse.getErrorCode() == 403) {
                                KLAPSessionManager.INSTANCE.removeSessionInfoByDeviceId(iotRequest.getIotContext().getDeviceContext().getDeviceId());
                            }
                          }
                        });
                      }
                }
            } catch (Exception ex) {
                // Any exception thrown while building or sending the request is logged with the
                // request id and the device is skipped.
                logger.logErrorWithException(requestId, ex);
            }
        }
    }

    /**
     * Decides whether a TDP reply is the one device that the discovery context targets; a TDP
     * device with no id never matches.
     */
    private boolean isFindSpecificDevice(DeviceContext deviceContext, TDPIoTDevice device) {
        if (null == device || null == device.getDeviceId()) {
            return false;
        }

        // The target id is always hashed. For example, with target "abc" the TDP id matches if it
        // equals md5Hex("abc"), or if md5Hex of the TDP id equals it, which means the TDP id is
        // "abc" itself.
        String discoveryDeviceId = Codec.md5Hex(deviceContext.getDeviceId());
        String tdpDeviceId = device.getDeviceId();

        return discoveryDeviceId.equalsIgnoreCase(tdpDeviceId) || discoveryDeviceId.equalsIgnoreCase(Codec.md5Hex(tdpDeviceId));
    }

    /**
     * Sends one UDP broadcast and parses replies until the wait time has passed, reporting each
     * recognized device to the collector. The call always blocks for at least waitTimeMillis,
     * because any time left after the receive loop is slept away. tplink chooses between the
     * protocol-encoded reply format and plain JSON.
     */
    public void broadcastDiscovery(final String requestId, final DiscoveryContext discoveryContext, final DiscoveryAgentConfig discoveryAgentConfig, final byte[] request, final int port, final String target, int waitTimeMillis, boolean tplink) {
        long msStarted = System.currentTimeMillis();

        try {
            // The client is opened here and closed in finally, so the socket is released even when
            // parsing or broadcasting throws.
            udpClient.open();
            udpClient.broadcast(request, port, target);
            logger.logInfo(requestId, "broadcast discovery: " + discoveryAgentConfig.getKey());

            byte[] raw;

            do {
                // Each receive waits up to 500 ms; a null result means nothing arrived and is the
                // only case in which the loop may end.
                raw = udpClient.receive(500);
                //Only parse if raw length is > 0.
                if (null != raw && raw.length > 0) {
                    JsonObject deviceJson = null;
                    try {
                        // Protocol-encoded response
                        if (tplink) {
                            deviceJson = TPDiscoveryUtils.parse(raw);
                        } else { // Plain JSON response
                            // Tabs and newlines are stripped before JSON parsing; the bytes are
                            // decoded with the platform default charset.
                            String data = new String(raw).replaceAll("\t|\n", "");
                            deviceJson = Utils.parseJsonObject(data);
                        }
                    } catch (Exception e) {
                        logger.logErrorWithException(requestId, e);
                    }
                    // An unparseable reply is skipped; continue in a do-while goes straight to the
                    // always-true condition, so the loop keeps receiving.
                    if (deviceJson == null) {
                        continue;
                    }

                    // The sender's IP is added to the JSON before getDeviceContext parses it, so
                    // the resulting context can carry the address.
                    deviceJson.addProperty("ipAddress", udpClient.getPeerIp());
                    String deviceType = TPDiscoveryUtils.parseDeviceType(deviceJson);
                    String model = TPDiscoveryUtils.parseModel(deviceJson);
                    String hardwareVersion = TPDiscoveryUtils.parseHardwareVersion(deviceJson);

                    if (deviceType != null) {
                        deviceType = DiscoveryUtils.cleanUpDeviceType(deviceType);
                    }
                    if (model != null) {
                        model = DiscoveryUtils.cleanUpDeviceModel(model, hardwareVersion);
                    }

                    if (deviceType != null) {
                        try {
                            SmartDevice smartDevice = DeviceFactory.resolve(deviceType, model);
                            // getDeviceContext builds the context from the full reply JSON,
                            // including the injected ipAddress; an unknown type or model throws
                            // UnknownDeviceException, which is caught below and logged.
                            DeviceContextImpl deviceContext = (DeviceContextImpl) smartDevice.getDeviceContext(deviceJson.toString());
                            final Device configDevice = Configuration.getConfig().getFactory().getDevices().getDevice(deviceContext.getDeviceType(), deviceContext.getModel());
                            if (null != configDevice && !Utils.isEmpty(configDevice.getDeviceCategory())) {
                                deviceContext.setDeviceCategory(DeviceCategory.fromValue(configDevice.getDeviceCategory()));
                            } else {
                                deviceContext.setDeviceCategory(smartDevice.getDeviceCategory());
                            }
                            deviceContext.setIsLocal(Boolean.TRUE);
                            deviceContext.setLocalTTL(discoveryAgentConfig.getLocalTTL());
                            deviceContext.setIPAddress(udpClient.getPeerIp());
                            if (discoveryContext.getDeviceCollector() != null) {
                                if (DiscoveryAgentFactory.shouldAddDiscoveredIPAddressToHostnameVerifier()) {
                                    SSLUtils.addTrustedHostSuffix(udpClient.getPeerIp());
                                }
                                if (!deviceLocalDiscoveryDisabled(discoveryContext, deviceContext)) {
                                    // A device whose LnkOn is 1 is skipped, and its children are
                                    // skipped with it.
                                    if (deviceContext.getLnkOn() != null && deviceContext.getLnkOn() == 1) {
                                        continue;
                                    }
                                    // Here each child is marked local with the parent's IP and
                                    // passed to the collector by itself, before the parent.
                                    List<DeviceContext> childDeviceContexts = deviceContext.getChildDevices();
                                    if (null != childDeviceContexts && !childDeviceContexts.isEmpty()) {
                                        deviceContext.setIsParent(Boolean.TRUE);
                                        for (DeviceContext childDevice : childDeviceContexts) {
                                            DeviceContextImpl childDeviceImpl = (DeviceContextImpl) childDevice;
                                            childDeviceImpl.setDeviceCategory(smartDevice.getDeviceCategory());
                                            childDeviceImpl.setIsLocal(Boolean.TRUE);
                                            childDeviceImpl.setLocalTTL(discoveryAgentConfig.getLocalTTL());
                                            childDeviceImpl.setIPAddress(udpClient.getPeerIp());
                                            discoveryContext.getDeviceCollector().onDeviceRemoved(childDeviceImpl);
                                        }
                                    }
                                    // The TLS session state is updated from the context before the
                                    // parent is handed to the collector.
                                    TPTlsClient.updateSession(deviceContext);
                                    discoveryContext.getDeviceCollector().onDeviceRemoved(deviceContext);
                                }
                            }
                        } catch (UnknownDeviceException e) {
                            logger.logErrorWithException(requestId, e);
                        }
                    }
                }

                long now = System.currentTimeMillis();
                // The loop ends only on a timed-out receive once the deadline has passed (the
                // minus one allows a millisecond early). For example, with waitTimeMillis 3000 a
                // steady stream of replies keeps it running past 3000 ms until one 500 ms receive
                // comes back empty.
                if (raw == null && now >= waitTimeMillis + msStarted - 1) break;
            } while (true);
        } catch (Exception ex) {
            logger.logErrorWithException(requestId, ex);
        } finally {
            udpClient.close();
        }

        // If the loop ended early, for example on an exception, the rest of the window is slept,
        // so callers see a fixed minimum duration; an interrupt is logged and the sleep cut short.
        long remainingWait = msStarted + waitTimeMillis - System.currentTimeMillis();
        if (remainingWait > 0L) {
            try {
                logger.info("sleeping for: " + remainingWait);
                Thread.sleep(remainingWait);
            } catch (InterruptedException e) {
                logger.logErrorWithException(requestId, e);
            }
        }
    }

    /**
     * For each user context, fetches the cloud device list and queries every listed device for
     * system info in parallel. Devices whose query fails or is not waited for are still reported
     * from the listing data if they sanitize or unknown devices are allowed. A failed list call
     * reports a timeout and moves on to the next user.
     */
    public void discoverCloud(final String requestId, final DiscoveryContext discoveryContext, final DiscoveryAgentConfig discoveryAgentConfig) {
        logger.logInfo(requestId, "cloud discovery: " + discoveryAgentConfig.getKey());

        AppServer appServer = AppServerFactory.getInstance();

        // A user-context provider takes precedence; without one, the list holds only the single
        // context from the discovery context, which may be null.
        List<UserContext> userContexts;
        if (discoveryContext.getUserContextProvider() != null) {
            userContexts = discoveryContext.getUserContextProvider().getUserContexts();
        } else {
            userContexts = new ArrayList<>();
            userContexts.add(discoveryContext.getUserContext());
        }

        for (UserContext userContext : userContexts) {
            AppServerRequest request = new GetDeviceListRequest();
            request.setAppServerUrl(userContext.getAppServerUrl());
            IOTRequest iotRequest = IOTRequest.builder().withRequest(request).withAccountToken(userContext.getAccountToken()).withRequestId(requestId).build();

            IOTResponse iotResponse = appServer.getDeviceList(iotRequest);
            // Any status other than SUCCESS calls onDevicesTimedOut with this discovery's key and
            // type and skips to the next user context.
            if (iotResponse.getStatus() != IOTResponseStatus.SUCCESS) {
                discoveryContext.getDeviceCollector().onDevicesTimedOut(discoveryContext.getDiscoveryKey(), discoveryContext.getDiscoveryType());
                continue;
            }

            GetDeviceListResponse response = (GetDeviceListResponse) iotResponse.getData();
            if (null == response || null == response.getListing()) {
                continue;
            }
            List<DeviceContextImpl> deviceContextList = response.getListing();

            // A fresh completion service per user, backed by the shared pool, lets results be
            // taken in the order they finish, not the order they were submitted.
            CompletionService<DeviceContext> completionService = new ExecutorCompletionService<>(executorService);
            int pendingResults = deviceContextList.size();
            List<DeviceContext> newDeviceContextList = new ArrayList<>();
            for (DeviceContextImpl deviceContext : deviceContextList) {
                InvokeGetSysInfo getSysInfo = InvokeGetSysInfo.builder()
                        .userContext(userContext)
                        .deviceContext(deviceContext)
                        .discoveryContext(discoveryContext)
                        .discoveryAgentConfig(discoveryAgentConfig)
                        .build();
                completionService.submit(getSysInfo);
            }

            // Counts down once per finished task; a null poll after executionTimeout ends the wait
            // even if tasks are still pending, and those results are never collected.
            while (pendingResults > 0) {
                try {
                    Future<DeviceContext> future = completionService.poll(executionTimeout, TimeUnit.MILLISECONDS);
                    if (future != null) {
                        // The count drops before get, so a task that threw still counts as done;
                        // the exception from get is caught below and logged.
                        pendingResults--;
                        DeviceContext result = future.get();
                        if (result != null) {
                            newDeviceContextList.add(result);
                            // Handle the 'parent' & 'child' relationship here
                            List<DeviceContext> childDeviceContexts = result.getChildDevices();
                            // Children of a queried device get the user's email and environment,
                            // are added to the result list, and are passed to the collector one by
                            // one.
                            if (null != childDeviceContexts && !childDeviceContexts.isEmpty()) {
                                ((DeviceContextImpl) result).setIsParent(Boolean.TRUE);
                                for (DeviceContext childDevice : childDeviceContexts) {
                                    ((DeviceContextImpl) childDevice).setBoundEmail(userContext.getEmail());
                                    ((DeviceContextImpl) childDevice).setEnvironment(userContext.getEnvironment());

                                    newDeviceContextList.add(childDevice);
                                    discoveryContext.getDeviceCollector().onDeviceRemoved(childDevice);
                                }
                            }
                        }
                    } else {
                        // Nothing finished within executionTimeout; the rest are not waited for.
                        break;
                    }
                } catch (Exception ex) {
                    logger.logErrorWithException(requestId, ex);
                }
            }

            // Any listed device missing from the results (contains uses equals), whether its task
            // failed, returned null or timed out, falls back to its cloud listing data.
            for (DeviceContextImpl deviceContext : deviceContextList) {
                if (newDeviceContextList.contains(deviceContext)) {
                    continue;
                }
                boolean sanitized = TPDiscoveryUtils.sanitizeDeviceContext(requestId, deviceContext, discoveryAgentConfig, false);
                // An unsanitized device is kept only if discovering unknown devices is allowed; a
                // null setting counts as allowed.
                if (!sanitized && !Utils.get(DeviceFactory.discoverUnknownDevices(), true)) {
                    continue;
                }

                DeviceContextImpl deviceContextImpl = deviceContext;
                deviceContextImpl.setBoundEmail(userContext.getEmail());
                deviceContextImpl.setEnvironment(userContext.getEnvironment());

                discoveryContext.getDeviceCollector().onDeviceRemoved(deviceContext);
                newDeviceContextList.add(deviceContext);
            }

            // onDevicesDiscovered gets one batch per user context, and only when that user has at
            // least one device.
            if (newDeviceContextList.size() > 0) {
                discoveryContext.getDeviceCollector().onDevicesDiscovered(newDeviceContextList, discoveryContext.getDiscoveryKey(), discoveryContext.getDiscoveryType());
            }
        }
    }

    /**
     * Runs one TDP broadcast scan and queries each accepted device through getTdpDeviceSysInfo.
     * Results go to the collector asynchronously, not through the return value. A call made while
     * a scan is in progress does nothing.
     */
    public void tdpBroadcastDiscovery(final String requestId, final DiscoveryContext discoveryContext, final DiscoveryAgentConfig discoveryAgentConfig) {
        if (isTdpScanning) {
            return;
        }

        // Only the first emitted list is used; an empty stream or an error both become an empty
        // list, so the chain always completes without an error.
        tdpClient.startTDPBroadcast(new TDPParams<>((byte) 2, TDPIoTDevice.class, TPCommonDiscoveryAgent.UDP_ADDRESS, 2, 300, 1800))
                .defaultIfEmpty(new ArrayList<TDPIoTDevice>())
                .onErrorReturnItem(new ArrayList<>())
                .take(1)
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    // The flag is set at subscription, not at the call, so there is a window
                    // between the guard check and this point.
                    @Override public void accept(Disposable disposable) {
                        isTdpScanning = true;
                    }
                })
                .flatMap(new ThrowingFunction<List<TDPIoTDevice>, ObservableSource<TDPIoTDevice>>() {
                    @Override
                    public ObservableSource<TDPIoTDevice> apply(List<TDPIoTDevice> devices) {
                        // Flattens the device list so that each device is filtered and handled on
                        // its own.
                        return Observable.fromIterable(devices);
                    }
                })
                .filter(new ThrowingPredicate<TDPIoTDevice>() {
                    @Override
                    public boolean test(TDPIoTDevice tdpIoTDevice) {
                        // Builds a temporary context only so the registry can decide; a device is
                        // kept only when isFilteredKasaDevice returns true.
                        AppLog.logVerboseTagged("klap_test", "TDPIoTDevice:\n" + GsonUtils.toJsonCustom(tdpIoTDevice));
                        DeviceContextImpl deviceContext = new DeviceContextImpl();
                        deviceContext.setModel(tdpIoTDevice.getDeviceModel());
                        deviceContext.setHardwareVersion(tdpIoTDevice.getHardwareVersion());
                        deviceContext.setDeviceType(tdpIoTDevice.getDeviceType());
                        deviceContext.setTpapInfo(tdpIoTDevice.getTpap());
                        deviceContext.setDeviceAddress(tdpIoTDevice.getMac());
                        deviceContext.setIsLocal(Boolean.TRUE);
                        deviceContext.setIPAddress(tdpIoTDevice.getIp());
                        return KasaDeviceRegistry.isFilteredKasaDevice(deviceContext);
                    }
                })
                .doOnNext(new ThrowingConsumer<TDPIoTDevice>() {
                    @Override
                    public void accept(TDPIoTDevice tdpIoTDevice) {
                        // With no target device id, every kept device is queried; otherwise only
                        // the one that isFindSpecificDevice matches is queried.
                        DeviceContext deviceContext = discoveryContext.getDiscoveryDeviceContext();
                        if (null == deviceContext || TextUtils.isEmpty(deviceContext.getDeviceId())) {
                            AppLog.logVerboseTagged("klap_discover", "TDPIoTDevice:\n" + GsonUtils.toJsonCustom(tdpIoTDevice));
                            getTdpDeviceSysInfo(requestId, tdpIoTDevice, discoveryContext, discoveryAgentConfig);
                        } else if (isFindSpecificDevice(deviceContext, tdpIoTDevice)) {
                            AppLog.logInfo("tdpBroadcastDiscovery: discovery deviceId: " + deviceContext.getDeviceId() + ", find deviceId: " + tdpIoTDevice.getDeviceId());
                            getTdpDeviceSysInfo(requestId, tdpIoTDevice, discoveryContext, discoveryAgentConfig);
                        }
                  }})
                  .doFinally(new ThrowingRunnable() {
                      // doFinally clears the flag on completion, error or disposal, so the next
                      // call can start a new scan.
                      @Override public void run() {
                          isTdpScanning = false;
                      }})
                  .subscribe();
    }
}
