/*
 * Manages one cached smart device for this repository's thing context. It decides whether the
 * device is reachable locally, through the cloud or not at all, and merges the device context it
 * reports into the client manager's cache. It also sends relay, light, lighting-effect, onboarding
 * and preference requests, and adds or removes devices and their children from that cache.
 * syncComponentInfoAndDeviceInfo is the central path: it reads the device's discovery record,
 * cloud thing record and TDP record, chooses local, cloud keep-alive, hub camera or offline
 * handling, and may start a background context fetch that merges into the cache and notifies
 * listeners. Cloud presence is tracked by a cloud TTL counter that successful fetches reset to 2
 * and failed fetches lower. Control methods change cached state on subscribe and roll it back from
 * saved fields on error.
 */
package com.jaltatia.libkasaapi.repository;

import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.bean.TPDiscoverDevice;
import com.jaltatia.libbasenetwork.enumerate.EnumIoTDeviceState;
import com.jaltatia.libiotcloud.bean.ThingDevice;
import com.jaltatia.libiotcloud.exception.IoTException;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libkasanetwork.bean.KasaDeviceContext;
import com.jaltatia.libtdp.bean.TDPIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libutility.enumerate.EnumDeviceType;
import com.jaltatia.libkasaapi.widgetapi.camera.CameraEventQuery;
import com.midetec.activitycenter.impl.ListActivitiesRequest;
import com.midetec.activitycenter.impl.ListActivitiesResponse;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.App;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseHandler;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.common.ListingResponse;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.SDKConfig;
import com.midetec.iot.config.Device;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.camera.impl.GetDetectEventStateRequest;
import com.midetec.iot.devices.camera.impl.GetDetectEventStateResponse;
import com.midetec.iot.devices.common.AccountSyncRequest;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.GetDeviceAliasRequest;
import com.midetec.iot.devices.common.GetDeviceAliasResponse;
import com.midetec.iot.devices.common.GetDeviceContextRequest;
import com.midetec.iot.devices.common.GetDeviceContextResponse;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.Protocol;
import com.midetec.iot.devices.common.SetBrightnessRequest;
import com.midetec.iot.devices.common.SetLinkieOnRequest;
import com.midetec.iot.devices.common.SetOnboardingStatusRequest;
import com.midetec.iot.devices.common.SetOnboardingStatusResponse;
import com.midetec.iot.devices.common.SetRelayStateRequest;
import com.midetec.iot.devices.common.ThirdPartyCompatibilityRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SmartDimmerDeviceState;
import com.midetec.iot.devices.light.impl.LightDeviceState;
import com.midetec.iot.devices.light.impl.TransitionLightStateRequest;
import com.midetec.iot.devices.light.impl.TransitionLightStateResponse;
import com.midetec.iot.devices.lorletec.impl.ExecuteLightingEffectRequest;
import com.midetec.iot.devices.lorletec.impl.ExecuteLightingEffectResponse;
import com.midetec.iot.devices.lorletec.model.DeviceLightingEffect;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.iotclient.ClientFactory;
import com.midetec.tpcommon.tpclient.klap.HandShakerClient;
import com.midetec.tpcommon.tpclient.klap.KLAPSessionManager;
import com.midetec.tpcommon.tpclient.tpap.TPTpapClient;

import io.reactivex.disposables.Disposable;

import io.reactivex.Completable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;

import app.common2.AppPreferences;
import app.providers.Providers;
import app.util2.Codec;
import app.logging2.AppLog;
import devicetype.DeviceTypeChecker;
import appcontext.AppContextHolder;
import sh0.CloudAccountUtil;
import cloud.CloudContext;
import io.reactivex.schedulers.Schedulers;
import kasa.device.util.DeviceStateHelper;
import kasa.device.util.ResponseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import org.apache.commons.lang.BooleanUtils;

/**
 * The methods cast mThingContext to KasaDeviceContext throughout, so an instance must be backed by
 * one. mClientManager, mThingContext, fetchObservable, fetchByDeviceId, fetchWithClient and
 * sendRequest come from the superclass and are used here as the device cache and request channel.
 */
public class SytaNiaRepository extends KasaDeviceRepository{
    private static final String TAG = "SytaNiaRepository";
    /**
     * Light state read by saveAndApplyLightState from the device before a lighting-effect update,
     * and reapplied by restoreLightState whenever a light request fails. It stays null until that
     * path has run. In that case a restore finds a null state, applyLightStateToDeviceState
     * returns early, and only listeners are notified.
     */
    private LightState lightState;
    /**
     * On/off value the cached device had just before the latest optimistic relay change;
     * restoreDeviceOn writes it back when the request errors. A single value is shared by every
     * relay method, so it always holds what setDeviceOnState saw on its most recent call.
     */
    private boolean savedDeviceOn;

    public SytaNiaRepository(KasaDeviceContext deviceContext){
        super(deviceContext);
    }

    /**
     * Removes a device from the local cache and then asks the common provider to delete it,
     * returning the provider's Observable. A null device or context yields just(false) and touches
     * nothing.
     */
    public Observable removeDeviceAndChildren(ALKasaDevice tpDeviceDiscovery){

        if (tpDeviceDiscovery == null || tpDeviceDiscovery.getDeviceContext() == null) {
            return Observable.just(false);
        }
        DeviceContext deviceContext = tpDeviceDiscovery.getDeviceContext();

        // The local cache is only edited when the device is already in the cached list. The
        // provider delete at the end runs either way.
        List<ALKasaDevice> localList = mClientManager.getKasaDevices();
        if (localList.contains(tpDeviceDiscovery)) {
            // For a class-A family device, the whole group under its parent is removed, not just
            // this device. Example: a child of parent P causes every cached device whose parent id
            // equals P's id to be removed, P included. If the parent context is null, no cache
            // entry is removed at all.
            boolean isKasaClassaParent = DeviceStateHelper.isClassAFamily(deviceContext);
            if (isKasaClassaParent) {
                DeviceContext parentContext = deviceContext.getParentDeviceContext();
                if (parentContext != null) {
                    List<DeviceContext> childContextList = new ArrayList<>();
                    List<ALKasaDevice> removeDeviceKasaList = mClientManager.getKasaDevices();
                    for (ALKasaDevice it : removeDeviceKasaList) {
                        DeviceContextImpl childImpl = it.getDeviceContext();
                        if (childImpl != null && childImpl.getParentDeviceContext() != null) {
                            String childDeviceId = childImpl.getParentDeviceContext().getDeviceId();
                            if (childDeviceId != null && childDeviceId.equals(parentContext.getDeviceId())) {
                                childContextList.add(childImpl);
                            }
                        }
                    }
                    // Children are removed before the parent, each keyed by the MD5 hex of its
                    // device id, as removeDeviceByMd5 expects.
                    for (DeviceContext itChild : childContextList) {
                        mClientManager.removeDeviceByMd5(Codec.md5Hex(itChild.getDeviceId()));
                    }
                    mClientManager.removeDeviceByMd5(Codec.md5Hex(parentContext.getDeviceId()));
                }

            } else {
                // Non-class-A devices remove only their own entry, keyed the same way by the MD5
                // hex of the device id.
                mClientManager.removeDeviceByMd5(Codec.md5Hex(deviceContext.getDeviceId()));
            }
        }

        return Providers.kasaCommonProvider.deleteDevice(tpDeviceDiscovery.getDeviceContext());
    }
    // Removes the device and, for a class-A parent, its child devices from the cache
    public void removeDeviceFromCacheList(DeviceContext deviceContext) {
        // A null context or id is ignored, and listeners are not notified in that case.
        if (deviceContext == null || deviceContext.getDeviceId() == null) {
            return;
        }
        // Children are found by findChildDeviceContexts, which matches on this device's own id,
        // and are removed before the device itself. Listeners are notified and changes committed
        // once, after all removals.
        if (DeviceStateHelper.isClassAFamily(deviceContext)) {
            AppLog.logDebugTagged(TAG, "wwww: removeDeviceFromCacheList isKasaClassAParent deviceId = " + deviceContext.getDeviceId());
            List<DeviceContext> childDeviceList = findChildDeviceContexts(deviceContext);
            if (childDeviceList != null) {
                for (DeviceContext childContext : childDeviceList) {
                    AppLog.logDebugTagged(TAG, "wwww: removeDeviceFromCacheList childDeviceList deviceId = " + childContext.getDeviceId());
                    removeDeviceFromCache(childContext);
                }
            }
            removeDeviceFromCache(deviceContext);
        } else {
            removeDeviceFromCache(deviceContext);
        }
        // notifyDeviceListChanged comes before commitDeviceChanges, so listeners run before the
        // cache changes are committed.
        mClientManager.notifyDeviceListChanged();
        mClientManager.commitDeviceChanges();
    }

    /**
     * Clears the device from three stores in the client manager. The local and MD5 maps are keyed
     * by the MD5 hex of the id; the thing device map is keyed by the raw id. Null context or id
     * does nothing.
     */
    private void removeDeviceFromCache(DeviceContext deviceContext) {
        if (deviceContext != null && deviceContext.getDeviceId() != null) {
            String deviceIdMD5 = Codec.md5Hex(deviceContext.getDeviceId());
            mClientManager.removeLocalDevice(deviceIdMD5);
            mClientManager.removeThingDevice(deviceContext.getDeviceId());
            mClientManager.removeDeviceByMd5(deviceIdMD5);
        }
    }

    // Collects the local contexts of cached devices whose parent is the given device
    private List<DeviceContext> findChildDeviceContexts(DeviceContext deviceContext) {
        // Empty results are returned for a missing id or cache, so callers can iterate without a
        // null check on those paths.
        if (deviceContext == null || TextUtils.isEmpty(deviceContext.getDeviceId())) {
            return Collections.EMPTY_LIST;
        }
        List cachedDevices = mClientManager.getKasaDevices();
        if (cachedDevices == null) {
            return Collections.EMPTY_LIST;
        }
        List<DeviceContext> childContextList = new ArrayList<>();
        // Each device's parent id is read from its local context and compared case-insensitively
        // with the given id. Devices without a parent id are skipped.
        for (ALKasaDevice cachedDevice : (List<ALKasaDevice>) cachedDevices) {
            DeviceContextImpl wifiDeviceContext = cachedDevice.getLocalIoTDevice();
            String parentDeviceId = DeviceStateHelper.getParentDeviceId(wifiDeviceContext);
            if (!TextUtils.isEmpty(parentDeviceId) && deviceContext.getDeviceId().equalsIgnoreCase(parentDeviceId)) {
                childContextList.add(wifiDeviceContext);
            }
        }
        return childContextList;
    }

    /**
     * Wraps a context in an ALKasaDevice, marks it online when it is local or remote, and stores
     * it. The local flag picks the one-argument constructor; otherwise the two-argument
     * constructor is given false. Null context or id is ignored.
     */
    public void addDeviceToCache(DeviceContext deviceContext) {
        if (deviceContext == null || deviceContext.getDeviceId() == null) {
            return;
        }
        ALKasaDevice deviceMap;
        if (BooleanUtils.isTrue(deviceContext.isLocal())) {
            deviceMap = new ALKasaDevice((DeviceContextImpl) deviceContext);
        } else {
            deviceMap = new ALKasaDevice((DeviceContextImpl) deviceContext, false);
        }

        // BooleanUtils.isTrue treats a null flag as false, so a context with neither flag set
        // keeps the state the wrapper was built with.
        if (BooleanUtils.isTrue(deviceContext.isLocal()) || BooleanUtils.isTrue(deviceContext.isRemote())) {
            deviceMap.setDeviceState(EnumIoTDeviceState.ONLINE);
        } else {
            if (deviceMap.getDeviceState() != null) {
                deviceMap.setDeviceState(deviceMap.getDeviceState());
            }
        }
        // updateDevice runs before putDevice, which stores the wrapper under the MD5 hex of the
        // device id; listeners are notified last, once both are done.
        mClientManager.updateDevice(deviceMap);
        mClientManager.putDevice(Codec.md5Hex(deviceContext.getDeviceId()), deviceMap);
        mClientManager.notifyDeviceListChanged();
    }
    /**
     * Turns the relay on or off with a light transition request instead of a relay request. The
     * transition period is 0 and the mode is NORMAL; relay state is 1 for on and 0 for off. The
     * Completable ignores the response body and finishes when the request completes.
     */
    public Completable setRelayStateOverTcp(DeviceContext deviceContext, boolean desiredState) {
        DeviceContextImpl tcpDeviceContext = (DeviceContextImpl) deviceContext.clone();
        tcpDeviceContext.setProtocol(Protocol.TCP);
        TransitionLightStateRequest request = new TransitionLightStateRequest();
        request.setTransitionPeriod(0);
        if (desiredState) {
            request.setRelayState(1);
        } else {
            request.setRelayState(0);
        }
        request.setMode(LightMode.NORMAL);
        request.setIgnoreDefault(0);
        // The on state is applied on subscribe, before the request is sent. Any error restores the
        // previous value through handleDeviceOnError and is still passed downstream.
        return fetchObservable(request).ignoreElements()
                .doOnSubscribe(ret -> handleRelayOnSuccess(desiredState, ret)) // Apply optimistic UI state
                .doOnError(e -> handleDeviceOnError(e));
    }

    /**
     * Subscribe hook for setRelayStateOverTcp; the Disposable is not read.
     */
    private void handleRelayOnSuccess(boolean desiredState, Disposable ret) {
        setDeviceOnState(desiredState);
    }
    /**
     * Sends a plain relay request (1 on, 0 off). It uses the same optimistic pattern: the on state
     * is set on subscribe and restored from savedDeviceOn on error. Errors still reach the
     * subscriber.
     */
    public Completable setRelayState(boolean desiredState) {
        SetRelayStateRequest relayStateRequest = new SetRelayStateRequest();
        relayStateRequest.setState(desiredState ? 1 : 0);
        return fetchObservable(relayStateRequest).ignoreElements()
                .doOnSubscribe(ret -> handleRelayStateSuccess(desiredState, ret))// Apply optimistic UI state
                .doOnError(e -> handleRelayStateError(e));
    }
    /**
     * Routes a light change by model name. Switch models go to setBrightnessState. Models matched
     * by isVeldeRixModel go to the common provider when a lighting-effect state is present.
     * Everything else goes to transitionLightState. A null context, light state or model yields
     * just(false).
     */
    public Observable setLightStateForModel(DeviceContext deviceContext, LightState lightState) {
        if (deviceContext == null || lightState == null) {
            return Observable.just(false);
        }
        String modelName = deviceContext.getModel();
        if (modelName == null) {
            return Observable.just(false);
        }
        if (DeviceStateHelper.isSwitchModel(modelName)) {
            return setBrightnessState(deviceContext, lightState);
        } else if (DeviceStateHelper.isVeldeRixModel(modelName)) {
            // When an effect is present, the index is cleared before the provider update. On
            // subscribe the current light state is saved and the new one applied; on error the
            // saved one is restored.
            if (lightState.getLightingEffectState() != null) {
                lightState.setIndex(null);
                return Providers.kasaCommonProvider.updateLightState(deviceContext, lightState)
                        .doOnSubscribe(it -> handleLightStateSuccess(deviceContext, lightState, it))
                        .doOnError(e -> handleLightStateError(deviceContext, e));
            } else {
                return transitionLightState(deviceContext, lightState);
            }
        } else {
            return transitionLightState(deviceContext, lightState);
        }
    }

    /**
     * Subscribe hook for the lighting-effect path; delegates to saveAndApplyLightState, which
     * fills the lightState field used for rollback.
     */
    private void handleLightStateSuccess(DeviceContext deviceContext, LightState lightState, Disposable it) {
        saveAndApplyLightState(deviceContext, lightState);
    }

    /**
     * Error hook for the lighting-effect path; reapplies the state saved in the lightState field.
     */
    private void handleLightStateError(DeviceContext deviceContext, Throwable e) {
        restoreLightState(deviceContext);
    }
    /**
     * Sends a brightness request with the light state's brightness, transition period and, if set,
     * mode value. The requested state is applied to the cached device state on subscribe and again
     * on a response. An error restores the saved light state and is replaced by false, so
     * subscribers never see an exception.
     */
    private Observable<Boolean> setBrightnessState(DeviceContext deviceContext, LightState lightState) {
        ((DeviceContextImpl) deviceContext.clone()).setProtocol(Protocol.UDP);
        SetBrightnessRequest setBrightnessRequest = new SetBrightnessRequest();
        setBrightnessRequest.setBrightness(Utils.get(lightState.getBrightness(), 1));
        setBrightnessRequest.setTransitionPeriod(lightState.getTransitionPeriod());
        if (lightState.getMode() != null) {
            setBrightnessRequest.setMode(lightState.getMode().getValue());
        }
        return fetchObservable(setBrightnessRequest)
                .doOnSubscribe(it -> handleLightStateUpdate(deviceContext, lightState, (Disposable) it))
                .map(response -> {
                    applyLightStateToDeviceState(deviceContext, lightState);
                    return true;
                })
                .doOnError(e -> restoreLightState(deviceContext))
                .onErrorReturnItem(false);
    }
    /**
     * Subscribe hook for transitionLightState; applies the requested state to the cached device
     * state before the device answers.
     */
    private void handleLightStateRetry(DeviceContext deviceContext, LightState lightState, Disposable it) {
        applyLightStateToDeviceState(deviceContext, lightState);
    }

    /**
     * Subscribe hook for setBrightnessState; behaves the same as handleLightStateRetry.
     */
    private void handleLightStateUpdate(DeviceContext deviceContext, LightState lightState, Disposable it) {
        applyLightStateToDeviceState(deviceContext, lightState);
    }

    /**
     * Builds a transition request that always turns the relay on. The defaults are NORMAL mode, a
     * transition period of 150 and ignoreDefault 1; mode and brightness are overridden when the
     * light state sets them.
     */
    private Observable<Boolean> transitionLightState(DeviceContext deviceContext, LightState lightState) {
        ((DeviceContextImpl) deviceContext.clone()).setProtocol(Protocol.UDP);
        TransitionLightStateRequest request = new TransitionLightStateRequest();
        request.setMode(LightMode.NORMAL);
        request.setTransitionPeriod(150);
        request.setIgnoreDefault(1);
        request.setRelayState(1);
        if (lightState.getMode() != null) {
            request.setMode(lightState.getMode());
        }
        if (lightState.getBrightness() != null) {
            request.setBrightness(lightState.getBrightness());
        }
        // Colour temperature and hue/saturation are mutually exclusive in the request. Example:
        // temperature 2700 gives temperature 2700, hue 0, saturation 0. A null or 0 temperature
        // with hue 120 and saturation 50 gives temperature 0, hue 120, saturation 50. If neither
        // is set, no colour field is sent.
        if (lightState.getColorTemperature() != null && lightState.getColorTemperature() > 0) {
            request.setColorTemperature(lightState.getColorTemperature());
            request.setHue(0);
            request.setSaturation(0);
        } else {
            if (lightState.getHue() != null && lightState.getSaturation() != null) {
                request.setColorTemperature(0);
                request.setHue(lightState.getHue());
                request.setSaturation(lightState.getSaturation());
            }
        }
        // The requested state is applied optimistically on subscribe. On a successful response,
        // the light state the device reports replaces it in the cached device state.
        return fetchObservable(request)
                .doOnSubscribe(it -> handleLightStateRetry(deviceContext, lightState, (Disposable) it))
                .map(response -> {
                    if (response != null && response.getStatus() == IOTResponseStatus.SUCCESS) {
                        TransitionLightStateResponse tpapResponse = (TransitionLightStateResponse) response.getData();
                        if (tpapResponse != null) {
                            LightState tpapLightState = tpapResponse.getLightState();
                            applyLightStateToDeviceState(deviceContext, tpapLightState);
                        }
                    }
                    // True is returned for any response that arrives, even a non-success status;
                    // only errors become false. Before that, restoreLightState reapplies the saved
                    // state.
                    return true;
                })
                .doOnError(e -> {
                    restoreLightState(deviceContext);
                })
                .onErrorReturnItem(false);
    }
    /**
     * Sends the onboarding status string "done". The result is true only when the response carries
     * SetOnboardingStatusResponse data; any other response or error gives false.
     */
    public Observable markOnboardingDone() {
        SetOnboardingStatusRequest setOnboardingStatusRequest = new SetOnboardingStatusRequest();
        setOnboardingStatusRequest.setStatus("done");
        return fetchObservable(setOnboardingStatusRequest)
                .flatMap(response -> {
                    if (ResponseUtils.hasDataOfType((IOTResponse) response, SetOnboardingStatusResponse.class)) {
                        return Observable.just(true);
                    }
                    return Observable.just(false);
                })
                .onErrorReturnItem(false);
    }
    /**
     * Runs syncComponentInfoAndDeviceInfo and passes its boolean through unchanged.
     */
    public Observable refreshComponentInfoAndDeviceInfo() {
        return syncComponentInfoAndDeviceInfo()
                .doOnNext(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) {

                    }
                });
    }
    /**
     * Decides the reachability of the device held by mThingContext and updates its cached context.
     * It returns true only on the local discovery path and the cloud keep-alive path. The
     * TDP-only, hub camera and offline paths return false. A missing device also returns false.
     * Background fetches started here finish later and notify listeners by themselves.
     */
    public Observable syncComponentInfoAndDeviceInfo() {
        AppLog.logKeyed(TAG, "refreshAllIoTDeviceList22 " + mThingContext.getThingName() + " threadId = " + Thread.currentThread().getId());
        ALKasaDevice device = ((KasaDeviceContext) mThingContext).getIoTDevice();
        if (device == null) {
            return Observable.just(false);
        }
        TPDiscoverDevice tpDeviceDiscovery = device.getTDPDevice();
        ThingDevice thingDevice = device.getThingDevice();

        // The device context must exist before linking and before the flag updates below, which
        // call it without a null check.
        if (device.getDeviceContext() == null) {
            device.createUpdateDeviceContext();
        }


        linkParentDeviceContext(device);

        DeviceContextImpl deviceContext = device.getDeviceContext();


        // 是kasa设备，且能找到tp局域网设备
        TDPIoTDevice tdpIoTDeviceOfTDPKasaDevice = getTdpIoTDeviceOf(device);
        // The TDP path needs both a device type the enum reports as a Kasa IoT type and a TDP
        // record found under the device's original id.
        boolean isTDPKasaDevice = device.getEnumDeviceType().isKasaIoT() && tdpIoTDeviceOfTDPKasaDevice != null;

        if (tpDeviceDiscovery != null) {
            AppLog.logDebugTagged(TAG, "ONLINE_LOG_TAG tpDeviceDiscovery = " + tpDeviceDiscovery.getDeviceModel());
        }
        if (thingDevice != null && thingDevice.getThingInfo() != null) {
            AppLog.logDebugTagged(TAG, "ONLINE_LOG_TAG thingDevice = " + thingDevice.getThingInfo().getModel());
        }
        // With no discovery record, no cloud thing record and no TDP record, there is nothing to
        // reach the device through, so it is marked offline.
        if (tpDeviceDiscovery == null && thingDevice == null && !isTDPKasaDevice) {
            markOffline();
            AppLog.logKeyed(TAG, "ONLINE_LOG_TAG offline -- tpDeviceDiscovery && thingDevice == null");
            return Observable.just(false);
        }
        // Local discovery path. The device is local, and also remote when its thing record has
        // status 1. In that case the cloud TTL is reset to 2, so two failed cloud fetches are
        // tolerated before reduceCloudTtl takes it offline.
        if (tpDeviceDiscovery != null) {
            if (thingDevice != null) {
                ThingInfo thingInfo = thingDevice.getThingInfo();
                if (thingInfo != null && thingInfo.getStatus() == 1) {
                    // keep alive ttl
                    deviceContext.setIsRemote(true);
                    deviceContext.setCloudTTL(2);
                } else {
                    deviceContext.setIsRemote(false);
                }
            } else {
                deviceContext.setIsRemote(false);
            }
            deviceContext.setIsLocal(true);

            markOnline(deviceContext);
            AppLog.logKeyed(TAG, "ONLINE_LOG_TAG deviceModel = " + deviceContext.getDeviceModel() + "  deviceId = " + deviceContext.getDeviceId() +  "deviceType = " + deviceContext.getDeviceType());



            // A device found over TDP without a UDP record gets its full context fetched in the
            // background. The result is not awaited, and listeners are only notified when that
            // fetch reports true. A UDP-found device only has its tpap preference checked.
            if (tpDeviceDiscovery.getKasaUdpDevice() == null &&
                    tpDeviceDiscovery.getTdpIoTDevice() != null && EnumDeviceType.fromType(tpDeviceDiscovery.getTdpIoTDevice().getDeviceType()).isKasa()) {
                AppLog.logVerboseTagged(TAG, "start getDeviceContextForTDPKasaDevice!");
                getDeviceContextForTdpDevice(tpDeviceDiscovery, deviceContext.isRemote())
                        .doOnNext(new ThrowingConsumer<Boolean>() {
                            @Override
                            public void accept(Boolean result) {
                                if (result) {
                                    mClientManager.notifyDeviceListChanged();
                                }
                            }
                        })
                        .subscribe();
            } else if(tpDeviceDiscovery.getKasaUdpDevice() != null){
                checkTpapPreference(device);
            }
            AppLog.logKeyed(TAG, "ONLINE_LOG_TAG online for local discovery... deviceModel = " + deviceContext.getDeviceModel() + "  deviceId = " + deviceContext.getDeviceId() +  " isRemote = " + deviceContext.isRemote());
            return Observable.just(true);
        }

        // The remaining paths have no local discovery record. The local flag is cleared first, and
        // a class-A child's parent loses its local flag when that parent has no discovery record
        // either.
        deviceContext.setIsLocal(false);

        markClassAParentNotLocal(deviceContext);
        ThingInfo thingInfo = thingDevice == null ? null : thingDevice.getThingInfo();

        // The TDP-only path copies transport details (tpap info, KLAP version, ANS, IP) from the
        // TDP record and marks the device local and online. It still falls through to return
        // false.
        if (isTDPKasaDevice) {
            deviceContext.setIsLocal(true);
            deviceContext.setIsRemote(thingInfo !=null && thingInfo.getStatus() == 1);
            deviceContext.setKlap(true);
            TDPIoTDevice tpIoTDevice = tdpIoTDeviceOfTDPKasaDevice;
            deviceContext.setTpapInfo(tpIoTDevice.getTpap());
            deviceContext.setKlapVer(tpIoTDevice.getKlapVersion());
            deviceContext.setANS(tpIoTDevice.getANS());
            deviceContext.setIPAddress(tpIoTDevice.getIp());
            markOnline(deviceContext);
            AppLog.logKeyed(TAG, "IoT device parent find locally, setLocalOnline deviceId = " + deviceContext.getDeviceId());
        } else if (thingInfo != null && thingInfo.getStatus() == 1) {
            // is TTL keep Alive
            if (BooleanUtils.isTrue(deviceContext.getHasOnlined())
                    && hasCloudTtl(deviceContext)) {
                markRemoteOnline(deviceContext, false);
                AppLog.logVerboseTagged(TAG, "ONLINE_LOG_TAG" + "hasOnlined ... " + "deviceModel = " + deviceContext.getDeviceModel() + "  deviceId = " + deviceContext.getDeviceId());
            }

            fetchDeviceContextFromCloud(deviceContext)
                    .doOnNext(new ThrowingConsumer<Boolean>() {
                        @Override
                        public void accept(Boolean result) {
                            if (result) {
                                mClientManager.notifyDeviceListChanged();
                            }
                        }
                    })
                    .subscribe();

            return Observable.just(true);
        } else if (thingInfo != null && isHubCameraModel(deviceContext)) {
            deviceContext.setBoundEmail(AppContextHolder.getUsername());
            if (BooleanUtils.isTrue(deviceContext.getHasOnlined()) && hasCloudTtl(deviceContext)) {
                AppLog.logKeyed(TAG, "ONLINE_LOG_TAG hub camera online for keepAlive ... deviceModel = " + deviceContext.getDeviceModel() + "  deviceId = " + deviceContext.getDeviceId());
                markRemoteOnline(deviceContext, false);
            }
            fetchDeviceContextFromCloud(deviceContext)
                    .doOnNext(new ThrowingConsumer<Boolean>() {
                        @Override
                        public void accept(Boolean result) {
                            AppLog.logKeyed(TAG, "ONLINE_LOG_TAG hub camera status for passthrough " + " success =" + result + " isKeepAlive =" + hasCloudTtl(deviceContext) + " CloudTTL =" + deviceContext.getCloudTTL());
                            mClientManager.notifyDeviceListChanged();
                        }
                    })
                    .subscribe();
        } else {
            // Any other case, including a missing thing record, marks the device offline.
            markOffline();
            if (thingInfo == null) {
                AppLog.logKeyed(TAG, "ONLINE_LOG_TAG offline for thingInfo == null");
            } else {
                AppLog.logKeyed(TAG, "ONLINE_LOG_TAG offline for deviceModel = " + thingInfo.getModel() + "  deviceId = " + thingInfo.getThingName() + " thingInfo.getStatus() = " + thingInfo.getStatus());
            }
        }
        return Observable.just(false);

    }

    /**
     * A null TTL counts as none, so it returns false for both null and 0.
     */
    private boolean hasCloudTtl(DeviceContextImpl deviceContext) {
        return deviceContext.getCloudTTL() != null && deviceContext.getCloudTTL() > 0;
    }


    // Sets tpapPreferred to the opposite of the account's LinkieOn setting when both are equal
    private void checkTpapPreference(ALKasaDevice discoveryDevice) {
        // Only acts on Kasa IoT devices that report a tpap preference and are not child devices. A
        // null preference means the device is handled by the LinkieOn sync instead.
        if (discoveryDevice == null || (!discoveryDevice.getEnumDeviceType().isKasaIoT())) {
            return;
        }
        DeviceContext deviceContext = discoveryDevice.getDeviceContext();
        if (deviceContext == null || deviceContext.getTpapPreferred() == null || DeviceFactory.isChildDevice(deviceContext)) {
            return;
        }
        boolean accountLinkieOn = AppPreferences.getLinkieOnStatusEnabled() == 1;
        boolean tpapPreferred = BooleanUtils.isTrue(deviceContext.getTpapPreferred());
        // The preference is kept opposite to the account's LinkieOn setting. Example: the account
        // setting is 1 (on) and the device reports tpapPreferred true, so the values are equal and
        // setTpapPreferred(false) is sent. If they already differ, no request is made. The request
        // is fired and forgotten.
        if (accountLinkieOn == tpapPreferred) {
            AppLog.logDebugTagged(TAG, "Device: " + "[Model = " + deviceContext.getDeviceModel() + ", id = " + deviceContext.getDeviceId() + "\n accountLnkOn = " + accountLinkieOn + ", tpapPreferred = " + tpapPreferred);
            setTpapPreferred(!accountLinkieOn).subscribe();
        }
    }
    /**
     * For class-A child devices, clears the parent context's local flag when the parent's cached
     * device exists but has no TDP discovery record. A missing parent id or cached parent leaves
     * the parent unchanged.
     */
    private void markClassAParentNotLocal(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return;
        }
        if (DeviceFactory.isClassAChildDevice(deviceContext)) {
            DeviceContext parentContext = deviceContext.getParentDeviceContext();
            if (parentContext != null && !TextUtils.isEmpty(parentContext.getDeviceId())) {
                BaseALIoTDevice iotDevice = getIoTDeviceById(parentContext.getDeviceId());
                if (iotDevice != null && iotDevice.getTDPDevice() == null) {
                    AppLog.logInfo("ClassA child deviceId = " + deviceContext.getDeviceId() + ", parentLocal false.");
                    ((DeviceContextImpl) parentContext).setIsLocal(false);
                }
            }
        }
    }

    /**
     * Marks the device reachable through the cloud and binds it to the cloud account's email. A
     * hub camera whose context does not report online is marked offline instead and keeps no
     * remote flag.
     */
    private void markRemoteOnline(DeviceContextImpl deviceContext, boolean isFromGetDeviceContext) {
        deviceContext.setBoundEmail(CloudAccountUtil.getAccount().getEmail());
        if (isHubCameraModel(deviceContext) && !BooleanUtils.isTrue(deviceContext.isOnline())) {
            AppLog.logKeyed(TAG, "ONLINE_LOG_TAG hubCamera offline for remote discovery... deviceModel = " + deviceContext.getDeviceModel() + "  deviceId = " + deviceContext.getDeviceId() + " isFromGetDeviceContext = " + isFromGetDeviceContext);
            markOffline();
            return;
        }
        // Router, IP camera and hub device types also get the app's username and password copied
        // into their context.
        if ("IOT.ROUTER".equals(deviceContext.getDeviceType()) || "IOT.IPCAMERA".equals(deviceContext.getDeviceType())
                || "IOT.HUB".equals(deviceContext.getDeviceType())) {
            deviceContext.setUsername(AppContextHolder.getUsername());
            deviceContext.setPassword(AppContextHolder.getPassword());
        }
        AppLog.logKeyed(TAG, "ONLINE_LOG_TAG online for remote discovery... deviceModel = " + deviceContext.getDeviceModel() + "  deviceId = " + deviceContext.getDeviceId() + " isFromGetDeviceContext = " + isFromGetDeviceContext);
        deviceContext.setIsRemote(true);
        markOnline(deviceContext);
    }

    /**
     * Gives a hub camera's local context its parent context when it has a parent id but no parent
     * linked yet. The parent is looked up by its MD5 id and is linked only when it is an
     * ALKasaDevice.
     */
    private void linkParentDeviceContext(ALKasaDevice deviceMap) {
        if (deviceMap == null) {
            return;
        }
        if (isHubCameraModel(deviceMap.getDeviceContext())
                && !TextUtils.isEmpty(deviceMap.getParentDeviceId())
                && deviceMap.getLocalIoTDevice() != null
                && deviceMap.getLocalIoTDevice().getParentDeviceContext() == null) {
            BaseALIoTDevice parentDevice = mClientManager.getDeviceByMd5(deviceMap.getParentDeviceIDMD5());
            if (parentDevice instanceof ALKasaDevice) {
                DeviceContextImpl parentDeviceContext = ((ALKasaDevice) parentDevice).getDeviceContext();
                DeviceContextImpl wifiContext = deviceMap.getLocalIoTDevice();
                if (wifiContext != null) {
                    wifiContext.setParentDeviceContext(parentDeviceContext);
                }
            }
        }
    }
    /**
     * Sets hasOnlined, which the keep-alive branches require before going remote-online again. It
     * then marks the cached wrapper online and makes this context its local context. A missing
     * wrapper only gets the flag.
     */
    private void markOnline(DeviceContextImpl deviceContext) {
        deviceContext.setHasOnlined(true);
        ALKasaDevice deviceMap = ((KasaDeviceContext) mThingContext).getIoTDevice();
        if (deviceMap != null) {
            deviceMap.setDeviceState(EnumIoTDeviceState.ONLINE);
            deviceMap.setLocalIoTDevice(deviceContext);
        }
    }

    /**
     * Marks the cached wrapper offline and clears both reachability flags on its local context.
     * The cloud TTL value is left as it is.
     */
    private void markOffline() {
        ALKasaDevice deviceMap = ((KasaDeviceContext) mThingContext).getIoTDevice();
        if (deviceMap != null) {
            deviceMap.setDeviceState(EnumIoTDeviceState.OFFLINE);
            DeviceContextImpl wifiDeviceContext = deviceMap.getLocalIoTDevice();
            if (wifiDeviceContext != null) {
                wifiDeviceContext.setIsRemote(false);
                wifiDeviceContext.setIsLocal(false);
            }
        }
    }



    /**
     * Fetches the device context from the cloud and merges it into the cached local context of the
     * device with the same id. It then resets the TTL to 2 and aligns the LinkieOn and tpap
     * settings. The result is true for any success response carrying a DeviceContextImpl, even
     * when no cached context is found. Every other outcome lowers the TTL once and gives false.
     */
    private Observable<Boolean> fetchDeviceContextFromCloud(DeviceContextImpl deviceContext) {
        System.currentTimeMillis();
        return fetchObservable(new GetDeviceContextRequest())
                .map(response -> {
                    if (response != null && response.getStatus() == IOTResponseStatus.SUCCESS) {
                        GetDeviceContextResponse getDeviceContextResponse = (GetDeviceContextResponse) response.getData();
                        if (getDeviceContextResponse != null) {
                            DeviceContext keepAliveDeviceContext = getDeviceContextResponse.getDeviceContext();
                            if (keepAliveDeviceContext instanceof DeviceContextImpl) {
                                DeviceContextImpl cloudDeviceContext = (DeviceContextImpl) keepAliveDeviceContext;
                                KasaDeviceContext localKasaDeviceContext = getKasaDeviceContextById(keepAliveDeviceContext.getDeviceId());
                                if (localKasaDeviceContext != null) {
                                    ALKasaDevice fromMapWrapper = localKasaDeviceContext.getIoTDevice();
                                    if (fromMapWrapper != null) {
                                        DeviceContextImpl wifiDeviceContext = fromMapWrapper.getLocalIoTDevice();
                                        if (wifiDeviceContext != null) {
                                            wifiDeviceContext.mergeFrom(cloudDeviceContext);
                                            wifiDeviceContext.setHasOnlined(true);
                                            wifiDeviceContext.setIsRemote(true);
                                            wifiDeviceContext.setCloudTTL(2);
                                            syncLinkieOnIfMismatch(wifiDeviceContext);
                                            checkTpapPreference(fromMapWrapper);
                                            AppLog.logDebugTagged(TAG, "ONLINE_LOG_TAG updateDeviceContext : merge deviceModel = " + cloudDeviceContext.getDeviceModel() + "  deviceId = " + cloudDeviceContext.getDeviceId()+ "  setCloudTTL(2)");
                                        }
                                    }
                                }
                                return true;
                            }
                        }
                    }
                    reduceCloudTtl(deviceContext);
                    return false;
                })
                .doOnError(e -> {
                    AppLog.logKeyed(TAG, "ONLINE_LOG_TAG GetDeviceContextRequest doOnError... deviceModel = " + deviceContext.getDeviceModel() + "  deviceId = " + deviceContext.getDeviceId());
                    AppLog.logWarning(Log.getStackTraceString((Throwable) e));
                    reduceCloudTtl(deviceContext);
                })
                .onErrorReturnItem(false);
    }
    /**
     * Counts down cloud presence after a failed fetch. Example starting from TTL 2: the first
     * failure leaves it at 1 and still remote, the second at 0 and still remote, and the third
     * clears remote and marks the device offline. A null TTL marks it offline at once. A device
     * with no cached context or local context is left alone.
     */
    private void reduceCloudTtl(DeviceContextImpl deviceContext) {
        KasaDeviceContext localKasaDeviceContext = getKasaDeviceContextById(deviceContext.getDeviceId());
        if (localKasaDeviceContext != null) {
            ALKasaDevice tpPreviousDevice = localKasaDeviceContext.getIoTDevice();
            if (tpPreviousDevice != null) {
                DeviceContextImpl wifiDeviceContext = tpPreviousDevice.getLocalIoTDevice();
                if (wifiDeviceContext != null && wifiDeviceContext.getCloudTTL() != null) {
                    if (wifiDeviceContext.getCloudTTL() > 0) {
                        wifiDeviceContext.setIsRemote(true);
                        wifiDeviceContext.setCloudTTL(wifiDeviceContext.getCloudTTL() - 1);
                    }else {
                        wifiDeviceContext.setIsRemote(false);
                        markOffline();
                    }
                    AppLog.logKeyed(TAG, "ONLINE_LOG_TAG GetDeviceContextRequest not success... deviceModel = " + deviceContext.getDeviceModel() + "  deviceId = " + deviceContext.getDeviceId() + " reduce cloudTTL = " + wifiDeviceContext.getCloudTTL());
                } else if (wifiDeviceContext != null && wifiDeviceContext.getCloudTTL() == null) {
                    AppLog.logKeyed(TAG, "reduceCloudTTL, No TTL, set device offline.");
                    markOffline();
                }
            }
        }
    }
    /**
     * Null contexts are not hub cameras; otherwise the model string decides.
     */
    private boolean isHubCameraModel(DeviceContextImpl deviceContext) {
        if (deviceContext == null) {
            return false;
        }
        String model = deviceContext.getModel();
        return DeviceTypeChecker.isHubCamera(model);
    }
    /**
     * Maps the account setting to 1 when enabled and 0 otherwise, and sends it to the device if
     * the device reports a different lnk_on. A device that reports no lnk_on is left alone.
     */
    private void syncLinkieOnIfMismatch(DeviceContextImpl deviceContext) {
        Integer accountLikieOn = AppPreferences.getLinkieOnStatusEnabled() == 1 ? 1 : 0;
        AppLog.logDebugTagged(TAG, "Account LikieOn = " + accountLikieOn);
        if (deviceContext.getLnkOn() != null && !accountLikieOn.equals(deviceContext.getLnkOn())) {
            AppLog.logDebugTagged(TAG, "deviceModel = " + deviceContext.getDeviceModel() + "  " + deviceContext.getDeviceId() + "\n" + "Device lnk_on = " + deviceContext.getLnkOn() + " is not equal to Account LikieOn = " + accountLikieOn);
            sendLinkieOnRequest(deviceContext, accountLikieOn);
        }
    }
    /**
     * Looks up a cached device by the MD5 hex of its id, the key the client manager uses.
     */
    private BaseALIoTDevice getIoTDeviceById(String deviceId) {
        return TPIoTClientManager.findDeviceByMd5(Codec.md5Hex(deviceId));
    }
    /**
     * Returns the TDP record of the cached device found under the wrapper's original id. It
     * returns null when that id is empty, no device is cached, or the device has no discovery
     * record.
     */
    private TDPIoTDevice getTdpIoTDeviceOf(ALKasaDevice deviceMap) {
        if (deviceMap == null || TextUtils.isEmpty(deviceMap.getOriginalDeviceId())) {
            return null;
        }
        BaseALIoTDevice device = getIoTDeviceById(deviceMap.getOriginalDeviceId());
        if (device != null && device.getTDPDevice() != null) {
            return device.getTDPDevice().getTdpIoTDevice();
        }
        return null;
    }
    private KasaDeviceContext getKasaDeviceContextById(String deviceId) {
        return TPIoTClientManager.findKasaDeviceContext(Codec.md5Hex(deviceId));
    }
    /**
     * Wraps postDiscoveredDeviceRequest in an Observable so the request starts on subscribe. On
     * success, the returned context and its children are marked local over KLAP with the TDP
     * record's tpap, KLAP version, ANS and IP, and merged into or added to the cache. Errors are
     * logged and replaced by false. If the request is never sent, nothing is emitted.
     */
    private Observable<Boolean> getDeviceContextForTdpDevice(TPDiscoverDevice tdpDiscoverDevice, boolean isRemote) {
        return Observable.create(new ObservableOnSubscribe<IOTResponse>() {

            @Override
            public void subscribe(ObservableEmitter<IOTResponse> emitter) {
                postDiscoveredDeviceRequest(emitter, tdpDiscoverDevice, isRemote);
            }

        }).map(new ThrowingFunction<IOTResponse, Boolean>() {

            @Override
            public Boolean apply(IOTResponse response) {
                if (response != null && response.getStatus() == IOTResponseStatus.SUCCESS) {
                    GetDeviceContextResponse getDeviceContextResponse = (GetDeviceContextResponse) response.getData();
                    if (getDeviceContextResponse != null) {
                        DeviceContextImpl deviceContext = (DeviceContextImpl) getDeviceContextResponse.getDeviceContext();
                        SDKConfig configuration = Configuration.getConfig();
                        // The device config found for the parent's type and model supplies the
                        // category given to each child.
                        Device deviceConfig = configuration.getFactory().getDevices().getDevice(deviceContext.getDeviceType(), deviceContext.getModel());

                        deviceContext.setIsLocal(true);
                        deviceContext.setKlap(true);
                        deviceContext.setTpapInfo(tdpDiscoverDevice.getTdpIoTDevice().getTpap());
                        Integer klapVer = tdpDiscoverDevice.getTdpIoTDevice().getKlapVersion();
                        Boolean ans = tdpDiscoverDevice.getTdpIoTDevice().getANS();
                        deviceContext.setKlapVer(klapVer);
                        deviceContext.setANS(ans);
                        deviceContext.setIPAddress(tdpDiscoverDevice.getTdpIoTDevice().getIp());

                        // A non-empty child list marks the context as a parent. Each child gets
                        // the same transport fields as the parent, since it is reached through the
                        // parent's address.
                        List<DeviceContext> childrens = deviceContext.getChildDevices();
                        if (childrens != null && !childrens.isEmpty()) {
                            deviceContext.setIsParent(true);
                            for (DeviceContext child : childrens) {
                                DeviceContextImpl childContext = (DeviceContextImpl) child;

                                if (deviceConfig != null && !Utils.isEmpty(deviceConfig.getDeviceCategory())) {
                                    childContext.setDeviceCategory(DeviceCategory.fromValue(deviceConfig.getDeviceCategory()));
                                }

                                childContext.setIsLocal(true);
                                childContext.setKlap(true);

                                childContext.setTpapInfo(tdpDiscoverDevice.getTdpIoTDevice().getTpap());
                                childContext.setKlapVer(klapVer);
                                childContext.setANS(ans);
                                childContext.setIPAddress(tdpDiscoverDevice.getTdpIoTDevice().getIp());

                                // A child without a context in the manager is treated as not
                                // yet recorded.
                                KasaDeviceContext recordedChildContext = getKasaDeviceContextById(childContext.getDeviceId());
                                // A recorded child with a local context has the new data merged
                                // into it and its cache backup flag cleared. If its device is
                                // missing from the manager it is added, otherwise it is marked
                                // online. A recorded child without a local context is left
                                // unchanged, and an unknown child is added as new.
                                ALKasaDevice recordedChildMap = recordedChildContext == null ? null : recordedChildContext.getIoTDevice();
                                if (recordedChildMap != null) {
                                    DeviceContextImpl wifiChildDeviceContext = recordedChildMap.getLocalIoTDevice();
                                    if (wifiChildDeviceContext != null) {
                                        String isFromTDPMergeText = "updateChildDeviceContext : merge deviceModel = " + childContext.getDeviceModel() + "  deviceId = " + childContext.getDeviceId();
                                        recordedChildMap.setBackupFromCache(false);
                                        wifiChildDeviceContext.mergeFrom(childContext);
                                        if (getIoTDeviceById(childContext.getDeviceId()) == null) {
                                            AppLog.logDebugTagged(TAG, isFromTDPMergeText + ", save to deviceMap.");
                                            addDeviceToCache(wifiChildDeviceContext);
                                        } else {
                                            recordedChildMap.setDeviceState(EnumIoTDeviceState.ONLINE);
                                        }

                                        AppLog.logDebugTagged(TAG, isFromTDPMergeText + ", is TDP found.");
                                    }
                                } else {
                                    AppLog.logDebugTagged(TAG, " save childDeviceContext : " + childContext.getDeviceId() + "---" + childContext.getDeviceId());
                                    addDeviceToCache(childContext);
                                }
                            }
                        }

                        // The parent's cached local context receives the merged data. Then the
                        // LinkieOn sync and tpap preference check run for the parent.
                        ALKasaDevice recordedMap = getKasaDeviceContextById(deviceContext.getDeviceId()).getIoTDevice();
                        if (recordedMap != null) {
                            DeviceContextImpl wifiParentDeviceContext = recordedMap.getLocalIoTDevice();
                            if (wifiParentDeviceContext != null) {
                                wifiParentDeviceContext.mergeFrom(deviceContext);
                                AppLog.logDebugTagged(TAG, "KASA_TDP_CONTEXT_TAG updateDeviceContext : merge deviceModel = " + deviceContext.getDeviceModel() + "  deviceId = " + deviceContext.getDeviceId() + "  isKlap = true");
                            }
                        }
                        syncLinkieOnIfMismatch(deviceContext);
                        checkTpapPreference(recordedMap);
                    }

                    // True means the device answered with success, even when the response data was
                    // null and nothing was merged.
                    return true;
                }

                return false;
            }

        }).doOnError(new ThrowingConsumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) {
                AppLog.logKeyed(TAG, "KASA_TDP_CONTEXT_TAG GetDeviceContextRequest doOnError... deviceModel = " + tdpDiscoverDevice.getDeviceModel() + "  deviceIdMD5 = " + tdpDiscoverDevice.getTdpIoTDevice().getDeviceIdMd5());
                AppLog.logWarning(Log.getStackTraceString(throwable));
            }

        }).onErrorReturnItem(false);
    }
    /**
     * Sends a GetDeviceContextRequest straight to a TDP-discovered device and forwards the outcome
     * to the emitter. Type and model are cleaned before use. Cloud email and token are taken from
     * the cloud context when a cloud user name is present.
     */
    private void postDiscoveredDeviceRequest(ObservableEmitter<IOTResponse> emitter, TPDiscoverDevice discoveredTpDeviceList, boolean isRemote) {
        TDPIoTDevice discoverDevice = discoveredTpDeviceList.getTdpIoTDevice();
        String deviceType = discoverDevice.getDeviceType();
        String deviceModel = discoverDevice.getDeviceModel();
        if (deviceType != null) {
            deviceType = DiscoveryUtils.cleanUpDeviceType(deviceType);
        }
        if (deviceModel != null) {
            deviceModel = DiscoveryUtils.cleanUpDeviceModel(deviceModel, null);
        }
        String email = null;
        String password = AppContextHolder.getPassword();
        String boundEmail = discoveredTpDeviceList.getOwner();

        String cloudToken = null;
        CloudContext cloudContext = AppContextHolder.getCloudContext();
        if (cloudContext != null && cloudContext.getAccountInfo() != null && cloudContext.getAccountInfo().getCloudUserName() != null) {
            email = cloudContext.getAccountInfo().getCloudUserName();
            cloudToken = cloudContext.getAccountInfo().getToken();
        }

        // The request is only sent when there is no signed-in email, the device has no owner, or
        // the owner equals the MD5 of the email, compared case-insensitively. Otherwise the method
        // returns and the emitter receives no event.
        boolean isOwnedMd5 = com.midetec.common.utils.TextUtils.isEmpty(boundEmail);
        if (com.midetec.common.utils.TextUtils.isEmpty(email) || isOwnedMd5 || boundEmail.equalsIgnoreCase(Utils.getMD5(email))) {
            App app = new App();
            app.setAppClientId(Configuration.getConfig().getIot().getIotCloud().getClientId());
            UserContextImpl userContext = UserContextImpl.builder().email(email).password(password).accountToken(cloudToken).app(app).build();

            // The device is addressed by the MD5 device id from discovery, with IP, MAC, tpap
            // info, KLAP version and ANS taken from the TDP record.
            DeviceContextImpl deviceContext = DeviceContextImpl.builder().deviceId(discoveredTpDeviceList.getDeviceIdMd5()).build().setIPAddress(discoverDevice.getIp()).setIsLocal(true).setIsRemote(isRemote).setKlap(true).setDeviceAddress(discoverDevice.getMac()).setTpapInfo(discoverDevice.getTpap()).setKlapVer(discoverDevice.getKlapVersion()).setANS(discoverDevice.getANS()).setDeviceType(deviceType).setModel(deviceModel).setDeviceModel(deviceModel);
            SmartDevice smartDevice = DeviceFactory.resolve(deviceType, deviceModel);

            IOTContext iotContext = ContextFactory.newIOTContext(userContext, deviceContext);

            // Without tpap info, the KLAP route is used. When ANS is set, the account is synced to
            // the device first. A failed handshake returns without sending the request, so again
            // no event reaches the emitter.
            if (deviceContext.getTpapInfo() == null) {
                if (deviceContext.getANS()) {
                    syncAccountToDevice(iotContext, smartDevice);
                }
                IOTRequest iotRequest = new IOTRequest(iotContext);
                HandShakerClient klapBaseClient = new HandShakerClient(iotRequest, deviceContext.getDeviceId(), discoverDevice.getKlapVersion(), deviceContext.getANS());
                if (!klapBaseClient.handshake()) {
                    return;
                }
            } else {
                // With tpap info, the client config is updated. The cached device's context is
                // then cloned, the discovered fields are merged in, and the result becomes the
                // request context under the cached device id.
                TPTpapClient.updateConfig(deviceContext);
                ALKasaDevice deviceMap = ((KasaDeviceContext) mThingContext).getIoTDevice();
                if (deviceMap != null && deviceMap.getDeviceContext() != null) {
                    if (!TextUtils.isEmpty(deviceMap.getDeviceId())) {
                        deviceContext.setDeviceId(deviceMap.getDeviceId());
                    }
                    DeviceContextImpl mergeUpdateContext = ((DeviceContextImpl) deviceMap.getDeviceContext().clone()).mergeFrom(deviceContext);
                    ((IOTContextImpl) iotContext).setDeviceContext(mergeUpdateContext);
                }
            }

            GetDeviceContextRequest request = new GetDeviceContextRequest();
            // The callbacks are bridged to the emitter. Complete emits the response and completes.
            // Exception and failure emit an IoTException with the response code, or a fixed
            // fallback code when the code or the response is null; each of the four cases uses its
            // own code.
            smartDevice.invoke(IOTRequest.builder().iotContext(iotContext).request(request).build(), new IOTResponseHandler() {

                @Override
                public void onComplete(IOTResponse response) {
                    AppLog.logWarning("postRequest " + "onComplete" + deviceContext.getDeviceModel() + "__deviceId=" + deviceContext.getDeviceId());
                    emitter.onNext(response);
                    emitter.onComplete();
                }

                @Override
                public void onException(IOTResponse response) {
                    if (response != null) {
                        AppLog.logWarning("postRequest " + "onException" + " code=" + response.getErrorCode() + " msg=" + response.getMsg());
                        emitter.onError(new IoTException(response.getErrorCode() != null ? response.getErrorCode() : -10003, response.getMsg()));
                    } else {
                        AppLog.logWarning("postRequest " + "onException response is null");
                        emitter.onError(new IoTException(-10004, "postRequest onException response is null"));
                    }
                }

                @Override
                public void onFailed(IOTResponse response) {
                    if (response != null) {
                        AppLog.logWarning("postRequest " + "onFailed" + " code=" + response.getErrorCode() + " msg=" + response.getMsg() + "model=" + deviceContext.getDeviceModel() + "__deviceId=" + deviceContext.getDeviceId());
                        emitter.onError(new IoTException(response.getErrorCode() != null ? response.getErrorCode() : -10001, response.getMsg()));
                    } else {
                        AppLog.logWarning("postRequest " + "onFailed response is null");
                        emitter.onError(new IoTException(-10002, "postRequest onFailed response is null"));
                    }
                }

            });

        }
    }
    /**
     * Sends the SHA-1 hex of the user's email and password to the device with the new-KLAP flag
     * set. Any cached KLAP session for the device is dropped before the request and again after it
     * completes, so later requests start a new session. Exceptions are logged and not rethrown;
     * the call does not wait for the answer.
     */
    private void syncAccountToDevice(IOTContext iotContext, SmartDevice smartDevice) {
        try {
            AccountSyncRequest request = new AccountSyncRequest();
            String emailSha10 = Codec.sha1HexString(iotContext.getUserContext().getEmail());
            String passwordSha10 = Codec.sha1HexString(iotContext.getUserContext().getPassword());
            request.setNewKlap(true);
            request.setUsernameSha1(emailSha10);
            request.setPasswordSha1(passwordSha10);

            DeviceContextImpl deviceContext = (DeviceContextImpl) iotContext.getDeviceContext();
            // A device that is also remote is marked not local for this request.
            if (deviceContext.isRemote()) {
                deviceContext.setIsLocal(false);
            }
            AppLog.logVerboseTagged(TAG, "Sync Account for ANS :" + "\n" + " email = " + iotContext.getUserContext().getEmail() + '\n' + "context = " + iotContext.getUserContext().getApp().getAppClientId());
            IOTRequest iOTRequest = IOTRequest.builder().deviceContext(deviceContext).userContext(iotContext.getUserContext()).request(request).build();
            KLAPSessionManager.INSTANCE.removeSessionInfoByDeviceId(deviceContext.getDeviceId());
            if (smartDevice != null) {
                smartDevice.invoke(iOTRequest, new IOTResponseHandler() {

                    @Override
                    public void onComplete(IOTResponse iotResponse) {
                        AppLog.logVerboseTagged(TAG, "sync account onComplete");
                        KLAPSessionManager.INSTANCE.removeSessionInfoByDeviceId(deviceContext.getDeviceId());
                    }

                    @Override
                    public void onException(IOTResponse ioiResponse) {
                        AppLog.logVerboseTagged(TAG, "sync account onFailed");
                    }

                    @Override
                    public void onFailed(IOTResponse ioiResponse) {
                        AppLog.logVerboseTagged(TAG, "sync account onFailed");
                    }

                });
            }
        } catch (Exception e) {
            AppLog.logVerboseTagged(TAG, e.getMessage());
        }
    }


    /**
     * Sends the lnk_on value to the device only when it reports no tpap preference and is not a
     * child device. This is the reverse of checkTpapPreference, so each device is aligned by only
     * one of the two mechanisms. Results are only logged.
     */
    private void sendLinkieOnRequest(DeviceContextImpl deviceContext, Integer lnkOn) {
        if (deviceContext == null ||
                deviceContext.getTpapPreferred() != null ||
                DeviceFactory.isChildDevice(deviceContext)) {
            return;
        }
        try {
            SetLinkieOnRequest request = new SetLinkieOnRequest();
            request.setLnkOn(lnkOn);
            sendRequest(request, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse response) {
                    AppLog.logVerboseTagged(TAG, "sync LinkieOn onComplete");
                }
                @Override
                public void onError(IOTResponse response) {
                    AppLog.logVerboseTagged(TAG, "sync LinkieOn onFailed");
                }
                @Override
                public void onFailure2(IOTResponse response) {
                    AppLog.logVerboseTagged(TAG, "sync LinkieOn onFailed");
                }
            });
        } catch (Exception e) {
            AppLog.logVerboseTagged(TAG, e.getMessage());
        }
    }

    /**
     * Sends the tpap preference and always completes: both the response and any error are turned
     * into completion, so callers cannot see a failure.
     */
    public Completable setTpapPreferred(boolean targetState) {
        ThirdPartyCompatibilityRequest request = new ThirdPartyCompatibilityRequest();
        request.setTpapPreferred(targetState);
        return fetchObservable(request)
                .flatMapCompletable(value -> Completable.complete())
                .onErrorResumeNext(value -> Completable.complete());
    }



    /**
     * Writes a light state into whichever cached state type the context holds. A light device
     * takes the whole state; a dimmer switch takes only the brightness. Nulls and other state
     * types are ignored.
     */
    private void applyLightStateToDeviceState(DeviceContext deviceContext, LightState lightState) {
        if (deviceContext == null || lightState == null || deviceContext.getDeviceState() == null) {
            return;
        }
        if (deviceContext.getDeviceState() instanceof LightDeviceState) {
            LightDeviceState lightDeviceState = (LightDeviceState) DeviceStateHelper.getStateIfInstance(deviceContext, LightDeviceState.class);
            if (lightDeviceState != null) {
                lightDeviceState.setLightState(lightState);
            }
        } else if (deviceContext.getDeviceState() instanceof SmartDimmerDeviceState) {
            SmartDimmerDeviceState smartDimmerDeviceState = (SmartDimmerDeviceState) DeviceStateHelper.getStateIfInstance(deviceContext, SmartDimmerDeviceState.class);
            if (smartDimmerDeviceState != null) {
                smartDimmerDeviceState.setBrightness(lightState.getBrightness());
            }
        }
    }

    /**
     * Saves the device's current light state in the lightState field for rollback before applying
     * the new one, then notifies listeners. The order matters, because applying first would save
     * the new state.
     */
    private void saveAndApplyLightState(DeviceContext deviceContext, LightState lightState) {
        this.lightState = ((LightDeviceState) DeviceStateHelper.getStateIfInstance(deviceContext, LightDeviceState.class)).getLightState();
        applyLightStateToDeviceState(deviceContext, lightState);
        mClientManager.notifyDeviceListChanged();
    }


    /**
     * Relay change for smart plug/switch type devices sent by device id, with the same optimistic
     * set on subscribe and rollback on error as setRelayState.
     */
    public Completable setSmartPlugRelayState(boolean onOff) {
        SetRelayStateRequest relayStateRequest = new SetRelayStateRequest();
        relayStateRequest.setState(onOff ? 1 : 0);
        return fetchByDeviceId("IOT.SMARTPLUGSWITCH", relayStateRequest).ignoreElements()
                .doOnSubscribe(ret -> handleDeviceOnApplied(onOff, ret)) // Apply optimistic UI state
                .doOnError(e -> handleRelayFallbackError(e));
    }

    /**
     * Subscribe hook for setRelayState; records the prior on state and applies the requested one.
     */
    private void handleRelayStateSuccess(boolean isRelayOn, Disposable ret) {
        setDeviceOnState(isRelayOn);
    }

    /**
     * Error hook for setRelayState; restores the recorded on state.
     */
    private void handleRelayStateError(Throwable e) {
        restoreDeviceOn();
    }

    /**
     * Subscribe hook for setSmartPlugRelayState; same effect as handleRelayStateSuccess.
     */
    private void handleDeviceOnApplied(boolean isRelayOn, Disposable ret) {
        setDeviceOnState(isRelayOn);
    }

    /**
     * Error hook for setRelayStateOverTcp; restores the recorded on state.
     */
    private void handleDeviceOnError(Throwable e) {
        restoreDeviceOn();
    }

    /**
     * Error hook for setSmartPlugRelayState; restores the recorded on state.
     */
    private void handleRelayFallbackError(Throwable e) {
        restoreDeviceOn();
    }

    /**
     * Runs a lighting effect and completes only when the response carries
     * ExecuteLightingEffectResponse data. Any other response fails with the response's exception.
     * Unlike the light methods, errors are passed on to the subscriber.
     */
    public Completable executeLightingEffect(DeviceLightingEffect effect) {
        ExecuteLightingEffectRequest request = new ExecuteLightingEffectRequest();
        request.setLightingEffect(effect);
        return fetchObservable(request)
                .flatMapCompletable(response -> {
                    if (ResponseUtils.hasDataOfType((IOTResponse) response, ExecuteLightingEffectResponse.class)) {
                        return Completable.complete();
                    }
                    return Completable.error(response.getException());
                });
    }

    /**
     * Saves the wrapper's current on value into savedDeviceOn, then sets the new one and notifies
     * listeners. Without a cached wrapper, nothing is saved or changed.
     */
    private void setDeviceOnState(boolean isOn) {
        ALKasaDevice deviceMap = ((KasaDeviceContext) mThingContext).getIoTDevice();
        if (deviceMap == null) {
            return;
        }
        savedDeviceOn = deviceMap.isDeviceOn();
        deviceMap.setDeviceOn(isOn);
        mClientManager.notifyDeviceListChanged();
    }

    /**
     * Writes savedDeviceOn back to the wrapper and notifies listeners. It uses whatever the last
     * setDeviceOnState stored.
     */
    private void restoreDeviceOn() {
        ALKasaDevice deviceMap = ((KasaDeviceContext) mThingContext).getIoTDevice();
        if (deviceMap == null) {
            return;
        }
        deviceMap.setDeviceOn(savedDeviceOn);
        mClientManager.notifyDeviceListChanged();
    }

    /**
     * Reapplies the saved lightState, which may be from an earlier call or null, and notifies
     * listeners either way.
     */
    private void restoreLightState(DeviceContext deviceContext) {
        applyLightStateToDeviceState(deviceContext, lightState);
        mClientManager.notifyDeviceListChanged();
    }


    /**
     * Supplies the constant true passed as the last argument of both camera event query builders.
     */
    private boolean alwaysEnabled() {
        return true;
    }
    /**
     * Lists camera activity events for a device. A null or negative start time asks for recent
     * events; otherwise events from startTs are requested with the given flag. A missing context
     * or id returns an empty list at once, and errors also end as an empty list.
     */
    public Observable listActivities(DeviceContext deviceContext, Long startTs, boolean flag) {
        if (deviceContext == null || deviceContext.getDeviceId() == null) {
            return Observable.just(new ArrayList<>());
        }
        ListActivitiesRequest request;
        if (startTs == null || startTs < 0) {
            request = CameraEventQuery.createRecentRequest(deviceContext.getDeviceId(), alwaysEnabled());
        } else {
            request = CameraEventQuery.createRequest(deviceContext.getDeviceId(), startTs, flag, alwaysEnabled());
        }
        return fetchWithClient(ClientFactory.getActivityCenterClient(), request).map(new ThrowingFunction<IOTResponse, List>() {

            @Override
            public List apply(IOTResponse response) {
                // When the listing is missing or empty, null is returned. RxJava 2 map does not
                // accept null, so this becomes an error that onErrorReturnItem turns into an empty
                // list.
                if (ResponseUtils.hasDataOfType(response, ListActivitiesResponse.class)) {
                    ListingResponse listingResponse = ((ListActivitiesResponse) response.getData());
                    if (listingResponse.getListing() != null && !listingResponse.getListing().isEmpty()) {
                        return listingResponse.getListing();
                    }
                }
                return null;
            }

        }).doOnError(new ThrowingConsumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) {

            }

        }).onErrorReturnItem(new ArrayList<>());

    }
    /**
     * Asks whether the event at the given timestamp has its video ready. The result is true only
     * for a typed response whose videoReady is true; anything else, including errors, gives false.
     */
    public Observable getDetectEventState(long timestamp) {
        GetDetectEventStateRequest request = new GetDetectEventStateRequest();
        request.setTimestamp(timestamp);
        return fetchObservable(request)
                .map(response -> {
                    if (ResponseUtils.hasDataOfType((IOTResponse) response, GetDetectEventStateResponse.class)) {
                        GetDetectEventStateResponse eventStateResponse = (GetDetectEventStateResponse) ((IOTResponse) response).getData();
                        return eventStateResponse != null && eventStateResponse.getVideoReady();
                    }
                    return false;
                })
                .onErrorReturnItem(false);
    }
    /**
     * A null context completes without emitting. Otherwise the provider fetch is subscribed on the
     * IO scheduler, so callers need not move it off their thread.
     */
    public Observable<DeviceContextImpl> fetchDeviceContextWithFlag(DeviceContext deviceContext, boolean flag) {
        if (deviceContext == null) {
            return Observable.empty();
        }
        return Providers.kasaCommonProvider.fetchDeviceContext(deviceContext, flag)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Runs the provider's device request with the given coroutine scope, subscribed on the IO
     * scheduler.
     */
    public Observable fetchDeviceWithHandler(DeviceContext deviceContext, CoroutineScope deviceContextHandler) {
        return Providers.kasaCommonProvider.runDeviceRequest(deviceContext, deviceContextHandler)
                .subscribeOn(Schedulers.io());
    }


    /**
     * Checks the context's capabilities for the ColorSpectrum trait by its string id.
     */
    public boolean supportsColorSpectrum(DeviceContext deviceContext) {
        return DeviceStateHelper.isSupportedCapability(deviceContext, "traits.devices.ColorSpectrum");
    }



    /**
     * Fetches the device alias. Any response without alias data, and any error, gives an empty
     * string, so an empty result cannot be told apart from a failure.
     */
    public Observable<String> getDeviceAlias2() {
        return fetchObservable(new GetDeviceAliasRequest())
                .flatMap(response -> {
                    if (ResponseUtils.hasDataOfType((IOTResponse) response, GetDeviceAliasResponse.class)) {
                        GetDeviceAliasResponse deviceAliasResponse = (GetDeviceAliasResponse) response.getData();
                        return Observable.just(deviceAliasResponse.getDeviceAlias());
                    }
                    return Observable.just("");
                })
                .onErrorReturnItem("");
    }


}
