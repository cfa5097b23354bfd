/*
 * Finds devices on the local network by sending a UDP discovery probe from a timer thread while
 * the calling thread reads and parses the replies. Each reply becomes a DeviceContextImpl with its
 * category, username, IP and child devices filled in, and is collected into a list deduplicated by
 * device id. An optional listener hears of each device as it is processed and receives null once
 * discovery ends. The isREDiscover flag switches the probe data, port, target address, reply
 * parsing and default username. One UDP client per instance is shared by the timer task and the
 * receive loop.
 */
package com.jaltatia.libkasanetwork.kasaudp;

import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.midetec.common.utils.Utils;
import com.midetec.discovery.DiscoveryAgentFactory;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.Device;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.network.protocol.SSLUtils;
import com.midetec.tpcommon.discovery.TPDeviceUDPBroadcastClient;
import com.midetec.tpcommon.discovery.TPDiscoveryUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.iot.util.DeviceContextUtils;
import app.logging2.AppLog;
import app.support.GsonUtils;

/**
 * Discovers Kasa devices on the local network via UDP broadcast.
 */
public class KasaUdpDiscovery  {

    /**
     * Called on the discovering thread. Children are reported before their parent, and a final
     * null marks the end even when the loop stopped on an exception.
     */
    public interface DiscoveryListener {

        /**
         * @param deviceContext when the discovery is done will return null, need to consider !!!
         */
        void onDeviceFound(@Nullable DeviceContextImpl deviceContext);
    }

    private DiscoveryListener listener;
    /**
     * Shared by the timer task and the receive loop; it is opened at the start of each discovery
     * and closed in that discovery's finally block.
     */
    private TPDeviceUDPBroadcastClient udpClient = new TPDeviceUDPBroadcastClient(DiscoveryUtils.discoveryRequestId());

    public KasaUdpDiscovery(DiscoveryListener discoveryListener) {
        this.listener = discoveryListener;
    }

    /**
     * Compares device ids case-insensitively, so "ABC" and "abc" count as one device and the first
     * one kept wins; a null list or context is ignored. It does not report whether it added
     * anything, so callers notify the listener for repeats as well.
     */
    private void addDeviceIfAbsent(List<DeviceContextImpl> parentDeviceList, DeviceContextImpl newDeviceContext) {
        if (parentDeviceList == null || newDeviceContext == null) return;
        for (DeviceContextImpl deviceContext : parentDeviceList) {
            if (deviceContext.getDeviceId().equalsIgnoreCase(newDeviceContext.getDeviceId())) {
                return;
            }
        }
        parentDeviceList.add(newDeviceContext);
    }

    /**
     * Returns every device gathered, including those found before an early exit from the loop.
     */
    private List<DeviceContextImpl> broadcastDiscovery(final int maxTicks, final int timeout, final boolean isREDiscover) {
        final List<DeviceContextImpl> deviceList = new ArrayList<>();
        AppLog.logKeyed("KasaDiscovery", "broadcastDiscovery threadId = " + Thread.currentThread().getId() + " isREDiscover = " + isREDiscover);
        Timer timer = new Timer();
        try {
            // These probe bytes are built once, while the normal path's second probe for port 9998
            // is rebuilt on each tick.
            final byte[] sendData = isREDiscover ? TPDiscoveryUtils.getRELocalSendData() : TPDiscoveryUtils.getLocalSendData(false);
            udpClient.open();
            long startTime = System.currentTimeMillis();
            final int port  = isREDiscover ? 5353 : 9999;
            // The device.broadcast.address system property overrides the target; otherwise the RE
            // path and the normal path each use their own fixed address.
            final String broadcastAddress = System.getProperty("device.broadcast.address", isREDiscover ? "224.0.0.251" : "255.255.255.255");

            // Fires at once and then every second. With maxTicks 3 it sends at 0, 1 and 2 seconds
            // and cancels itself on its fourth run at 3 seconds. A failed send is only logged, so
            // later ticks still run, and the isOpen check skips sending once the client is closed.
            timer.schedule(new TimerTask() {
                int tick = 0;
                @Override
                public void run() {
                    if (this.tick < maxTicks) {
                        try {
                            AppLog.logDebugTagged("KasaDiscovery", "TimerTask udpClient.broadcast... isREDiscover" + isREDiscover);
                            if (udpClient.isOpen()) {
                                udpClient.broadcast(sendData, port, broadcastAddress);
                                if(!isREDiscover){
                                    udpClient.broadcast(TPDiscoveryUtils.getLocalSendData(true), 9998, broadcastAddress);
                                }
                            }
                        } catch (IOException | IllegalStateException e) {
                            AppLog.logDebugTagged("KasaDiscovery", "TimerTask " + Log.getStackTraceString(e));
                        } catch (Exception e) {
                            AppLog.logAlert("KasaDiscovery", "TimerTask error: " + Log.getStackTraceString(e));
                        }
                    } else {
                        timer.cancel();
                    }
                    this.tick++;
                }
            }, 0, 1000);
            // Runs on the caller's thread; any exception outside reply parsing leaves the loop,
            // skips to cleanup and ends discovery early.
            while (true) {
                // Only a null result from this call can let the loop end below; a non-empty reply
                // always keeps it going.
                byte[] receivedData = udpClient.receive(500);
                if (receivedData != null && receivedData.length > 0) {
                    JsonObject j_device;
                    try {
                        if(!isREDiscover){
                            j_device = TPDiscoveryUtils.parse(receivedData);
                        }else {
                            // RE replies are read as JSON text with tabs and newlines stripped. A
                            // reply that fails to parse on either path is logged and skipped.
                            j_device = Utils.parseJsonObject(new String(receivedData).replaceAll("\t|\n",""));
                        }
                    } catch (Exception e) {
                        AppLog.logVerboseTagged("KasaDiscovery",  e.toString());
                        j_device = null;
                    }
                    if (j_device == null) {
                        continue;
                    }
                    // The sender's IP is stored in the reply JSON before that JSON is passed to
                    // getDeviceContext below.
                    j_device.addProperty("ipAddress", udpClient.getPeerIp());

                    AppLog.logDebugTagged("KasaDiscovery", "j_device" + GsonUtils.toJsonSafe(j_device));

                    String deviceType = TPDiscoveryUtils.parseDeviceType(j_device);
                    String deviceModel = TPDiscoveryUtils.parseModel(j_device);
                    String hwVersion = TPDiscoveryUtils.parseHardwareVersion(j_device);
                    // Type and model are normalized only when present. A reply without a type is
                    // logged but produces no device.
                    deviceType = deviceType != null ? DiscoveryUtils.cleanUpDeviceType(deviceType) : deviceType;
                    deviceModel = deviceModel != null ? DiscoveryUtils.cleanUpDeviceModel(deviceModel, hwVersion) : deviceModel;

                    String boundEmail = TPDiscoveryUtils.parseCloudUserName(j_device);
                    try {
                        if (deviceType != null) {
                            // An unknown type and model pair throws UnknownDeviceException, which
                            // is logged and skips only this reply.
                            SmartDevice smartDevice = DeviceFactory.resolve(deviceType, deviceModel);
                            DeviceContextImpl deviceContext = (DeviceContextImpl) smartDevice.getDeviceContext(j_device.toString());
                            // A non-empty category from the configured device list takes
                            // precedence; the resolved SmartDevice's own category is the fallback.
                            Device device = Configuration.getConfig().getFactory().getDevices().getDevice(deviceContext.getDeviceType(), deviceContext.getModel());
                            if (device != null && !Utils.isEmpty(device.getDeviceCategory())) {
                                deviceContext.setDeviceCategory(DeviceCategory.fromValue(device.getDeviceCategory()));
                            } else {
                                deviceContext.setDeviceCategory(smartDevice.getDeviceCategory());
                            }
                            // On the RE path the username starts as admin, but a cloud user name
                            // in the reply overrides it on either path.
                            if(isREDiscover){
                                deviceContext.setUsername("admin");
                            }
                            if (boundEmail != null) {
                                AppLog.logInfo("DebugCamera: KasaUdpDiscovery cloudUserName = "+boundEmail +"  deviceModel = "+deviceModel);
                                deviceContext.setUsername(boundEmail);
                            }
                            deviceContext.setIsLocal(true);
                            deviceContext.setIPAddress(udpClient.getPeerIp());
                            // The replying IP goes to SSLUtils.addTrustedHostSuffix only when
                            // DiscoveryAgentFactory asks for it.
                            if (DiscoveryAgentFactory.shouldAddDiscoveredIPAddressToHostnameVerifier()) {
                                SSLUtils.addTrustedHostSuffix(udpClient.getPeerIp());
                            }
                            // Children take the parent's IP, device address and username (or its
                            // bound email when there is no username). They take the SmartDevice's
                            // category rather than any configured one, and are listed and reported
                            // before the parent.
                            List<DeviceContext> childDevice = deviceContext.getChildDevices();
                            if (childDevice != null && !childDevice.isEmpty()) {
                                deviceContext.setIsParent(true);
                                for (DeviceContext context : childDevice) {
                                    DeviceContextImpl childDeviceContext = (DeviceContextImpl) context;
                                    childDeviceContext.setDeviceCategory(smartDevice.getDeviceCategory());
                                    childDeviceContext.setIsLocal(true);
                                    childDeviceContext.setIPAddress(udpClient.getPeerIp());
                                    if (deviceContext.getDeviceAddress() != null) {
                                        childDeviceContext.setDeviceAddress(deviceContext.getDeviceAddress());
                                    }
                                    if (deviceContext.getUsername() != null) {
                                        childDeviceContext.setUsername(deviceContext.getUsername());
                                    } else if (deviceContext.getBoundEmail() != null) {
                                        childDeviceContext.setUsername(deviceContext.getBoundEmail());
                                    }
                                    addDeviceIfAbsent(deviceList, childDeviceContext);
                                    if (listener != null) {
                                        listener.onDeviceFound(childDeviceContext);
                                        AppLog.logDebugTagged("KasaDiscovery", "childDeviceContext"+ GsonUtils.toJsonSafe(childDeviceContext));
                                    }
                                }
                            }
                            // The parent is always added to the list, but the listener hears of it
                            // only when it is not a class A context. Its children were reported
                            // either way.
                            addDeviceIfAbsent(deviceList, deviceContext);
                            if (listener != null) {
                                if(!DeviceContextUtils.isClassAContext(deviceContext)) {
                                    listener.onDeviceFound(deviceContext);
                                    AppLog.logDebugTagged("KasaDiscovery", "local onDiscoverNewDevice" + GsonUtils.toJsonSafe(deviceContext));
                                }
                            }
                        }
                    } catch (UnknownDeviceException e) {
                        AppLog.logVerboseTagged("KasaDiscovery",  e.toString());
                    }
                }
                // Elapsed time counts from the start of discovery, not from the last reply. The
                // timer's sends are not waited for, so with maxTicks above 3 the loop can end
                // before the last probe would have gone out.
                long interval = System.currentTimeMillis() - startTime;
                // keep receiving while data arrives; stop once nothing came and 3 seconds have passed
                if (receivedData == null && interval >= 1000 * 3) {
                    break;
                }
            }
        } catch (Exception e) {
            AppLog.logVerboseTagged("KasaDiscovery",  e.toString());
        } finally {
            // Cancelling the timer before closing the client stops further sends; both steps run
            // even when the loop ended on an exception.
            timer.cancel();
            udpClient.close();
        }
        if(listener!=null){
            listener.onDeviceFound(null);
        }
        AppLog.logKeyed("KasaDiscovery", "total deviceList: size = " + deviceList.size() + " isREDiscover = " + isREDiscover+ "   " + GsonUtils.toJsonSafe(deviceList));
        return deviceList;
    }

    /**
     * Runs the normal path, which each tick sends the standard probe to port 9999 and a second
     * probe to port 9998.
     */
    public List<DeviceContextImpl> discoverDevices(final int maxTicks, final int timeout) {
        return broadcastDiscovery(maxTicks, timeout, false);
    }

    /**
     * Passing true selects the RE probe data, port and address, plain-text JSON parsing and the
     * default admin username.
     */
    public List<DeviceContextImpl> discoverDevicesWithFlag(final int maxTicks, final int timeout, final boolean isREDiscover){
        return broadcastDiscovery(maxTicks, timeout, isREDiscover);
    }

}
