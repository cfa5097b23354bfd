/*
 * Carries out follow-up work for a device that has just been set up: it pushes a timezone and a
 * location to the device, then starts work that depends on the device type. That work is
 * refreshing camera caches and cloud plan data, recording PSE certification for plugs and bulbs,
 * or registering a hub. dispatchByDeviceType is the main entry point. setScope must be given a
 * non-null scope before startSmartMode or the PSE step can do anything. Device commands go to a
 * SmartDevice resolved from the device type and the stripped model name, and their results only
 * reach the log.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks;

import android.location.Location;

import app.config.AppConfig;
import app.devicealias.DeviceRequestProvider;
import app.device.util.AppIotUtils;
import camera.snapshot.SnapshotCacheHolder;
import com.jaltatia.hellotp.data.lanmetro.FreeCloudStorageRepository;
import com.jaltatia.hellotp.data.lanmetro.LanmeTroRepository;
import com.jaltatia.hellotp.domain.device.psecertification.PseCertificationService;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.cache.CachePolicy;
import com.jaltatia.hellotp.util.coroutines.CoroutinesExtKt;
import com.jaltatia.libutility.enumerate.EnumDeviceType;
import com.jaltatia.smarthome.model.TimeZoneInfo;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.SetScheduleRequest;
import com.midetec.iot.devices.common.SetTimeZoneRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import location.CloudStore;
import location.ConsentFlowController;
import location.DeviceLocationUpdater;
import location.LocationListenerAdapter;
import location.LocationUtils;
import onboarding4.DeviceTypeChecker;
import devices.app.AppDeviceUtils;

/**
 * Runs post-setup tasks on a device such as setting the timezone and location.
 * Dependencies come from {@link DeviceSetupDependencies}.
 */
public class DeviceSetupBackgroundTasks {
    private static final String logTag = "";

    private AppConfig account;
    private TimeZoneInfo timeZoneInfo;
    /**
     * Built from the account in the constructor rather than taken from the dependencies object; it
     * is shared by the location updates and the device cache refresh.
     */
    private UserContext userContext;
    private CloudStore locationSettings;
    private DeviceLocationUpdater locationRequester;
    private SnapshotCacheHolder deviceManager;
    private ConsentFlowController locationTracker;
    private LanmeTroRepository lanmeTroInteractor;
    private DeviceRequestProvider hubManager;
    private AppManager appManager;
    private PseCertificationService pseCertificationInteractor;
    private FreeCloudStorageRepository lanmeTroCache;
    private SmartModeBackgroundInteractor smartModeInteractor;
    /**
     * Null until setScope is called; while it is null, startSmartMode and recordPseCertification
     * only log.
     */
    private CoroutineScope scope;

    /**
     * Copies every reference without null checks. locationSettings, locationRequester and
     * locationTracker are later used without checks, and so is timeZoneInfo when no stored
     * timezone id exists, so these must be set. The other collaborators are null-checked where
     * they are used.
     */
    public DeviceSetupBackgroundTasks(DeviceSetupDependencies params) {
        account = params.getAccount();
        userContext = AppIotUtils.newUserContext(params.getAccount());
        timeZoneInfo = params.getTimeZoneInfo();
        locationSettings = params.getLocationSettings();
        locationRequester = params.getLocationRequester();
        deviceManager = params.getDeviceManager();
        locationTracker = params.getLocationTracker();
        lanmeTroInteractor = params.getLanmeTroInteractor();
        appManager = params.getAppManager();
        hubManager = params.getHubManager();
        lanmeTroCache = params.getLanmeTroCache();
        pseCertificationInteractor = params.getPseCertificationInteractor();
        smartModeInteractor = params.getSmartModeInteractor();
    }

    /**
     * The scope is handed to the smart mode interactor only when both are non-null; passing null
     * clears the field without calling attachScope.
     */
    public void setScope(CoroutineScope scope) {
        this.scope = scope;

        if (smartModeInteractor != null && scope != null) {
            smartModeInteractor.attachScope(scope);
        }
    }

    /**
     * Uses the stored location when LocationUtils accepts its coordinates, and otherwise asks the
     * tracker for live fixes. The isLocal change is made on the object returned by clone(), not on
     * the context passed in, and the cast requires that object to be a DeviceContextImpl.
     */
    public void applyDeviceLocation(DeviceContext deviceContext) {

        com.midetec.iot.authentication.model.Location locationSettingsLocation = locationSettings.getStoredLocation();
        final DeviceContextImpl contextLocalCloned
                = (DeviceContextImpl) deviceContext.clone();

        // When the device type reports isKasaIoT and DeviceTypeChecker finds the default IP
        // address, the clone is marked as not local before the location is sent.
        boolean useLocal = shouldUseLocal(deviceContext);
        if (useLocal) {
            contextLocalCloned.setIsLocal(false);
        }

        if (LocationUtils.isValidCoordinates(locationSettingsLocation)) {
            locationRequester.setDeviceLocation(contextLocalCloned,
                    userContext,
                    locationSettingsLocation);
        } else {
            requestLocationUpdate(contextLocalCloned);
        }

    }

    /**
     * Needs both an interactor from the dependencies and a scope from setScope, and logs a warning
     * if either is missing; dispatchByDeviceType does not call it.
     */
    public void startSmartMode(DeviceContext deviceContext) {
        if (smartModeInteractor != null && scope != null) {
            smartModeInteractor.runSmartMode(deviceContext);
        } else {
            AppLog.warn(logTag, "smartModeBackgroundInteractor or scope is null");
        }
    }

    /**
     * Sends a SetTimeZoneRequest. Only on success does it follow up with setOverallEnable and a
     * server-side timezone update through the location tracker. Errors and failures are only
     * logged.
     */
    public void setDeviceTimezone(final DeviceContext context) {
        app.logging2.AppLog.logVerboseTagged(logTag, "set_timezone: deviceModel = " + context.getDeviceModel()
                + "deviceIP = " + context.getIPAddress());

        String model = context.getModel();
        model = AppIotUtils.stripFromParen(model);
        // The model is passed through stripFromParen before lookup; if no SmartDevice matches the
        // type and model, nothing is sent.
        SmartDevice smartDevice = AppIotUtils.resolveDeviceByModel(context.getDeviceType(), model);
        if (smartDevice == null) {
            return;
        }

        // Prefer the stored timezone, otherwise fall back to timeZoneInfo
        String timezoneId = locationSettings.getTimezoneId2();
        // Only a null stored id triggers the fallback, so a stored id wins whenever one is
        // present.
        if(timezoneId == null) {
            timezoneId = timeZoneInfo.getTimezoneId();
        }

        SetTimeZoneRequest setTimeZoneRequest = new SetTimeZoneRequest();
        setTimeZoneRequest.setTimezoneId(timezoneId);

        // Same clone-and-flag handling as applyDeviceLocation; the IOT context is built from the
        // adjusted clone.
        final DeviceContextImpl contextLocalCloned
                = (DeviceContextImpl) context.clone();
        boolean useLocal = shouldUseLocal(context);
        if (useLocal) {
            contextLocalCloned.setIsLocal(false);
        }
        final IOTContext iotContext = AppIotUtils.newIotContext(account, contextLocalCloned);

        smartDevice.invoke(AppIotUtils.newIotRequest(iotContext, setTimeZoneRequest), new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                AppLog.info(logTag, "setTimeZone: onComplete " + " isBoundToCloud: " + context.isBoundToCloud() + " isLocal: " + context.isLocal());
                // setOverallEnable receives the original context, not the clone whose isLocal flag
                // may have been changed.
                setOverallEnable(context);
                locationTracker.updateTimezoneOnServer();
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                AppLog.warn(logTag, "setTimeZone: onException : " + iotResponse.getException().getMessage() + " isBoundToCloud: " + context.isBoundToCloud());
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(logTag, "setTimeZone: onFailed : " + iotResponse.getMsg() + " isBoundToCloud: " + context.isBoundToCloud());
            }
        });
    }

    /**
     * Resolves the device again from type and model and sends a SetScheduleRequest with
     * setEnable(1); the outcome is only logged.
     */
    private void setOverallEnable(final DeviceContext context) {

        String model = context.getModel();
        model = AppIotUtils.stripFromParen(model);
        SmartDevice smartDevice = AppIotUtils.resolveDeviceByModel(context.getDeviceType(), model);
        if (smartDevice == null) {
            return;
        }

        SetScheduleRequest setScheduleRequest = new SetScheduleRequest();
        setScheduleRequest.setEnable(1);
        final IOTContext iotContext = AppIotUtils.newIotContext(account, context);
        smartDevice.invoke(new IOTRequest(iotContext, setScheduleRequest), new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                AppLog.debug(logTag, "setOverallEnable onComplete: ");
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                AppLog.warn(logTag, "setOverallEnable onException: " + iotResponse.getException().getMessage());
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(logTag, "setOverallEnable onFailed: " + iotResponse.getMsg());
            }
        });
    }

    private boolean shouldUseLocal(DeviceContext context) {
        return EnumDeviceType.fromType(context.getDeviceType()).isKasaIoT() &&
                DeviceTypeChecker.hasDefaultIpAddress(context);
    }

    /**
     * Adds the {@link DeviceContext} to the {@link SnapshotCacheHolder} cache when a camera is onboarded.
     *
     * @param deviceContext Context of device.
     */
    private void updateDeviceManager(final DeviceContext deviceContext) {
        if (deviceManager == null) {
            return;
        }

        // refreshAll takes a list, so the single context is wrapped in a new ArrayList.
        deviceManager.getCache().refreshAll(new ArrayList<>(Arrays.asList(deviceContext)), userContext);
    }

    /**
     * Refreshes LanmeTro plan data for the device.
     *
     * @param deviceContext Context of device.
     */
    private void refreshLanmeTroData(final DeviceContext deviceContext) {
        // lanmeTroCache is used below without its own check, so it must be set whenever
        // lanmeTroInteractor is.
        if (lanmeTroInteractor == null)
            return;

        // Each call creates a new scope with its own job and shares it between both repositories,
        // instead of using the scope from setScope.
        CoroutineScope scope =
                CoroutinesExtKt.newScope(CoroutinesExtKt.newJob());
        lanmeTroInteractor.attachScope(scope);
        // The plan is requested with NETWORK_ONLY and then through the default observable; free
        // cloud storage info for this device id is also fetched with NETWORK_ONLY.
        lanmeTroInteractor.getLanmeTroPlanObservableWithPolicy(CachePolicy.Type.NETWORK_ONLY);
        lanmeTroInteractor.getLanmeTroPlanObservable();

        lanmeTroCache.attachScope(scope);
        lanmeTroCache.getDeviceFreeCloudStorageInfoObservable(deviceContext.getDeviceId(), CachePolicy.Type.NETWORK_ONLY);
    }

    private void recordPseCertification(DeviceContext deviceContext) {
        if (pseCertificationInteractor == null || scope == null) {
            AppLog.trace(logTag, "recordPSECertificationResponse() interactor or scope is null");
            return;
        }

        pseCertificationInteractor.attachScope(scope);
        pseCertificationInteractor.observePseCertification(deviceContext);
    }

    /**
     * Asks the hub manager to create a request for the hub.
     *
     * @param hubContext the hub {@link DeviceContext}
     * @param nickName the hub nickname
     */
    private void notifyHubManager(DeviceContext hubContext, String nickName) {
        if (hubManager == null) {
            return;
        }
        hubManager.createRequest(hubContext, nickName);
    }

    /**
     * Process {@link DeviceContext} if it is a hub like devices.
     *
     * @param deviceContext the device context.
     */
    private void handleHub(DeviceContext deviceContext) {
        if (appManager == null) {
            return;
        }
        // Continues only when the lookup returns a non-null list of at most one device; a null
        // result or more than one match skips the hub request.
        List<DeviceContext> airPuri = AppDeviceUtils.getDevicesByType("");
        if (airPuri == null || airPuri.size() > 1) {
            return;
        }

        String nickName = "";
        notifyHubManager(deviceContext, nickName);
    }

    /**
     * Fluent chain: retrieve the location, enable repeated updates, set the callback, then
     * execute.
     */
    private void requestLocationUpdate(DeviceContext contextLocalCloned) {
        final DeviceContext context = contextLocalCloned;
        locationTracker
                .retrieveLocation2()
                .enableRequestUpdates()
                .setCallback(new LocationListenerAdapter() {

                    @Override
                    public void onLocationChanged(Location location) {

                        // Every onLocationChanged call copies only latitude and longitude into the
                        // IOT Location model and pushes it to the device through the cloned
                        // context.
                        com.midetec.iot.authentication.model.Location locLoc = new com.midetec.iot.authentication.model.Location();
                        locLoc.setLatitude(location.getLatitude());
                        locLoc.setLongitude(location.getLongitude());

                        locationRequester.setDeviceLocation(context, userContext, locLoc);
                    }

                })
                .execute();
    }

    /**
     * Timezone and location are started for every device type; then the DeviceType derived from
     * the context picks the extra work. For example, an IP_CAMERA gets a device cache refresh and
     * a cloud plan refresh, and any type not listed gets nothing more.
     */
    public void dispatchByDeviceType(DeviceContext deviceContext) {
        setDeviceTimezone(deviceContext);
        applyDeviceLocation(deviceContext);

        DeviceType type = DeviceType.getDeviceTypeFrom(deviceContext);
        switch (type) {
            case IP_CAMERA:
                updateDeviceManager(deviceContext);
                refreshLanmeTroData(deviceContext);
                break;

            case SMART_PLUG:
            case SMART_BULB:
                recordPseCertification(deviceContext);
                break;
            case HUB:
                handleHub(deviceContext);
                break;
            default:
                break;
        }

    }


}
