/*
 * Caches media devices and per-device contexts in concurrent maps keyed by device ID, on the
 * instance that the static accessors get from CloudProviders. refreshDeviceList brings the device
 * cache in line with a new list, keying each device by the MD5 hex of its ID. It drops every
 * cached device missing from that list, together with its context and stream state.
 * getOrCreateContext builds one context per key on first use and keeps an existing context's
 * device in step with the cache. Contexts are keyed by the ID the caller passes, so a context
 * finds a refreshed device only under the same MD5 key.
 */
package com.jaltatia.libtpstreamclientmanager;

import com.jaltatia.libtpappcommonmedia.bean.TPMediaDevice;
import com.jaltatia.libtpappcommonmedia.bean.TPMediaDeviceContext;
import com.jaltatia.libtpappcommonmedia.cloud.AccountContext;
import com.jaltatia.libtpappcommonmedia.cloud.CloudProviders;
import com.jaltatia.libtpappcommonmedia.cloud.CloudViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;

import app.util8.HashUtils;

import action.ActionCallback;

import event.CreateEditEventListener;

public class TPStreamConnectionManager extends CloudViewModel {

    private final Map<String, TPMediaDevice> devices = new ConcurrentHashMap<>();
    private final Map<String, TPMediaDeviceContext> contexts = new ConcurrentHashMap<>();

    /**
     * In this class entries are only removed, by refreshDeviceList, for devices dropped from the
     * list.
     */
    private final Map<String, Object> streamStates = new ConcurrentHashMap<>();

    public TPStreamConnectionManager(AccountContext context) {
        super(context);
    }

    /**
     * Returns null for a key that refreshDeviceList has not stored.
     */
    public static TPMediaDevice getDevice(String deviceID) {
        return ((TPStreamConnectionManager) CloudProviders.get(ActionCallback.getDefault(), TPStreamConnectionManager.class)).findDevice(deviceID);
    }

    public static TPMediaDeviceContext getDeviceContext(String deviceID) {
        return ((TPStreamConnectionManager) CloudProviders.get(ActionCallback.getDefault(), TPStreamConnectionManager.class)).getOrCreateContext(deviceID);
    }

    /**
     * An existing context gets the cached device set again on each call, so a device replaced by
     * refreshDeviceList reaches it.
     */
    private TPMediaDeviceContext getOrCreateContext(String deviceID) {
        TPMediaDeviceContext ctx = contexts.get(deviceID);
        TPMediaDevice device0 = devices.get(deviceID);
        if (ctx != null) {
            if (device0 != null) ctx.setDevice(device0);
            return ctx;
        }
        TPMediaDeviceContext ctx0;
        if (device0 != null) {
            ctx0 = new TPMediaDeviceContext(device0, mAccountContext);
        } else {
            // With no cached device, the context is built from the ID alone, and a later call
            // attaches the device once the device is cached.
            ctx0 = new TPMediaDeviceContext(deviceID, mAccountContext);
        }
        contexts.put(deviceID, ctx0);
        return ctx0;
    }

    public TPMediaDevice findDevice(String deviceID) {
        return devices.get(deviceID);
    }

    public Observable<TPMediaDeviceContext> refreshDeviceList(List<TPMediaDevice> devices0) {
        // The listener gets the list as passed, before the cache changes.
        CreateEditEventListener.getInstance().updateDeviceList(devices0);

        // A snapshot of the keys before the update; any key still in it after the loop was missing
        // from the new list.
        Set<String> cacheDevices = new HashSet<>(devices.keySet());

        // A null or empty list leaves every cached key in the snapshot, so every device is
        // removed.
        if (devices0 != null && !devices0.isEmpty()) {
            for (TPMediaDevice device : devices0) {
                // Example: a list of A and B against a cache holding md5(A) and md5(C) replaces A,
                // adds B and removes md5(C).
                String md5 = HashUtils.md5Hex(device.getDeviceId());
                devices.put(md5, device);
                cacheDevices.remove(md5);
            }
        }

        List<TPMediaDeviceContext> toBeRemoved = new ArrayList<>();
        for (String deviceID : cacheDevices) {
            devices.remove(deviceID);

            // A removed device that never had a context is not emitted.
            TPMediaDeviceContext ctx = contexts.remove(deviceID);
            streamStates.remove(deviceID);
            if (ctx != null) toBeRemoved.add(ctx);

        }
        // Emits each removed context once, and completes without items when no removed device had
        // a context.
        return Observable.fromIterable(toBeRemoved);
    }
}
