/*
 * Removes the data the app keeps about a device being deleted: repository cache entries, discovery
 * state, scene and group links, secure client sessions, notification settings, camera preferences
 * and, for Japan bulbs and plugs, an alarmManager entry. deleteDeviceLocally runs the flow in a
 * fixed order. It calls onStart on the callback, sends a reset request to the device when an
 * unbind reset is required, and then runs removeDeviceData, which ends with onSuccess. The reset
 * is fire-and-forget, so local cleanup never waits for the device to answer. FactoryResetDeleter
 * also calls deleteDeviceLocally after its own reset succeeds.
 */
package com.jaltatia.hellotp.features.device.devicedeleter;

import android.util.Log;

import app.config.AppConfig;
import app.prefs.CameraPrefs;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.devicegroup.DeviceGroupManager;
import app.iot.callbacks.NoOpResponseHandler;
import app.pse.PseCertificationStore;
import app.obvotec.TokenRepository;
import app.util2.Codec;

import cloud.zalvito.CloudBindUtils;

import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.ActivityZoneSetupPreferences;
import com.jaltatia.hellotp.features.notification.NotificationSettingsApi;
import com.jaltatia.hellotp.features.scene.SceneRepository;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libkasaapi.repository.SytaNiaRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.ResetRequest;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.tpcommon.tpclient.tpap.TPTlsClient;
import com.midetec.tpcommon.tpclient.tpap.TPTpapClient;

import device.addview.AddDeviceViewSets;

import java.util.List;
import java.util.Map;

/**
 * Class responsible for deleting device related data kept in the local environment.
 */
public class LocalDeviceDeleter implements DeviceDeleter {

    private final AppConfig settings;
    /**
     * The simple class name, used as the tag for every log line here.
     */
    private String logTag = LocalDeviceDeleter.class.getSimpleName();
    private final AppManager appManager;
    private final SceneRepository sceneManager;
    private final DeviceGroupManager deviceRegistry;
    private final NotificationSettingsApi notificationManager;
    private final TokenRepository deviceCacheManager;
    private final ActivityZoneSetupPreferences activityZoneManager;
    private final PseCertificationStore alarmManager;
    private final CameraPrefs cloudManager;

    public LocalDeviceDeleter(AppManager appManager,
                              AppConfig settings,
                              SceneRepository sceneManager,
                              DeviceGroupManager deviceRegistry,
                              NotificationSettingsApi notificationManager,
                              TokenRepository deviceCacheManager,
                              ActivityZoneSetupPreferences activityZoneManager,
                              PseCertificationStore alarmManager,
                              CameraPrefs cloudManager) {
        this.settings = settings;
        this.appManager = appManager;
        this.sceneManager = sceneManager;
        this.deviceRegistry = deviceRegistry;
        this.notificationManager = notificationManager;
        this.deviceCacheManager = deviceCacheManager;
        this.activityZoneManager = activityZoneManager;
        this.alarmManager = alarmManager;
        this.cloudManager = cloudManager;
    }

    /**
     * Only IP cameras carry these preferences. All three are keyed by device id, and the two SD
     * card flags are set back to false rather than removed.
     */
    private void removeCameraSettings(DeviceContext deviceContext) {
        if (DeviceType.getDeviceTypeFrom(deviceContext) == DeviceType.IP_CAMERA) {
            // Remove the activity zone setup of the removed camera
            activityZoneManager.clearDeviceSetup(deviceContext.getDeviceId());

            // Clear the SD card dialog flags for the device
            cloudManager.setSdCardDilatantSuspectDialogShown(deviceContext.getDeviceId(), false);
            cloudManager.setSdCardIllegalDialogShown(deviceContext.getDeviceId(), false);
        }
    }

    /**
     * Runs the cleanup steps in order and then reports success. None of the steps reports failure
     * to the callback, so onSuccess follows whenever no step throws.
     */
    private void removeDeviceData(DeviceContext deviceContext,
                                  final DeviceDeleterFactory.DeleteCallback callback) {

        // For a class B parent, each child endpoint's scene, group and session links are removed
        // before the parent's own. A null or empty child list skips this step.
        if (DeviceUtils.isClassBDevice(deviceContext)) {
            if (DeviceFactory.isClassBParentDevice(deviceContext)) {
                List<DeviceContext> children = appManager.getEndpointsOf(deviceContext);
                if (children != null && !children.isEmpty()) {
                    for (DeviceContext child : children) {
                        removeDeviceAssociations(child);
                    }
                }
            }
        }

        // The repository is looked up by the MD5 hex of the device id, not by the raw id.
        SytaNiaRepository kasaDeviceRepository =
                RepositoryLookup.forKasaDeviceId(Codec.md5Hex(deviceContext.getDeviceId()),
                        SytaNiaRepository.class);

        kasaDeviceRepository.removeDeviceFromCacheList(deviceContext);

        appManager.getDiscoveryManager().forgetDevice(deviceContext);

        removeDeviceAssociations(deviceContext);

        clearNotifications(deviceContext);

        removeCameraSettings(deviceContext);

        if (AddDeviceViewSets.Companion.isJapanBulbOrPlug(deviceContext)) {
            alarmManager.remove(deviceContext.getDeviceId());
        }

        // If callback exists then send success
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Returns false for a null context or null model, because the literal's equals accepts a null
     * argument.
     */
    private boolean isKc300Model(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return false;
        }
        return "KC300".equals(deviceContext.getModel()) ||
                "KC310".equals(deviceContext.getModel());
    }

    /**
     * Sends a reset request to the device; KC300 and KC310 get a full reset.
     */
    private void factoryResetDevice(final DeviceContext deviceContext,
                                    final DeviceDeleterFactory.DeleteCallback callback) {
        // setDelay(0) requests no delay before the reset.
        ResetRequest resetRequest = new ResetRequest();
        resetRequest.setDelay(0);
        if (isKc300Model(deviceContext)) {
            resetRequest.setFullReset(true);
        }

        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(settings), deviceContext);
        final IOTRequest request = new IOTRequest(iotContext, resetRequest);
        try {
            // The model is normalised with the hardware version before resolving. invoke gets a
            // null handler, so the reply is never observed. An unknown device is only logged, and
            // local cleanup still goes ahead.
            DeviceFactory.resolve(deviceContext.getDeviceType(),
                    DiscoveryUtils.cleanUpDeviceModel(deviceContext.getModel(), deviceContext.getHardwareVersion()))
                    .invoke(request, null);
        } catch (UnknownDeviceException e) {
            AppLog.warn(logTag, Log.getStackTraceString(e));
        }
    }

    /**
     * The target must be a DeviceContext; any other type throws ClassCastException.
     */
    @Override
    public void deleteWithCallback(Object target, DeviceDeleterFactory.DeleteCallback callback) {
        deleteDeviceLocally((DeviceContext) target, callback);
    }

    /**
     * Deletes the device's locally kept data without a callback.
     *
     * @param deviceContext
     *         deviceContext that is being deleted
     */
    public void deleteDeviceLocally(DeviceContext deviceContext) {
        deleteDeviceLocally(deviceContext, null);
    }

    /**
     * Only router children and IP cameras have their notification settings removed.
     * NoOpResponseHandler means the result is ignored.
     */
    private void clearNotifications(final DeviceContext deviceContext) {
        DeviceType type = DeviceType.getDeviceTypeFrom(deviceContext);
        if (DeviceUtils.isChildOfRouter(deviceContext) || type == DeviceType.IP_CAMERA) {
            notificationManager.deleteDeviceSettings(deviceContext, new NoOpResponseHandler());
        }
    }


    /**
     * Does nothing unless the app is ready. With a non-empty virtual device map, each entry whose
     * key and value are both non-null reports that virtual child removed from scenes, using the
     * child's own id and the map key. Group removal and fetchByKey use the parent id once per
     * entry, so two entries mean two group removals for the same id. A null or empty map reports
     * the device itself with its device key. The TLS session and TPAP client for the device are
     * dropped in either case.
     */
    private void removeDeviceAssociations(DeviceContext deviceContext) {
        if (settings.isAppReady()) {
            if (deviceContext.getVirtualDevices() != null
                    && (deviceContext.getVirtualDevices() == null || !deviceContext.getVirtualDevices()
                    .isEmpty())) {
                for (Map.Entry<String, ? extends DeviceContext> virtualDeviceEntry : deviceContext.getVirtualDevices()
                        .entrySet()) {

                    if (virtualDeviceEntry.getKey() != null && virtualDeviceEntry.getValue() != null) {
                        String virtualChildId = virtualDeviceEntry.getKey();
                        final DeviceContext virtualChildContext = virtualDeviceEntry.getValue();
                        sceneManager.reportDeviceRemoved(virtualChildContext.getDeviceId(), virtualChildId);
                        deviceRegistry.removeDeviceFromGroups(deviceContext.getDeviceId());
                        deviceCacheManager.fetchByKey(deviceContext.getDeviceId());
                    }
                }
            } else {
                sceneManager.reportDeviceRemoved(deviceContext.getDeviceId(), deviceContext.getDeviceKey());
                deviceRegistry.removeDeviceFromGroups(deviceContext.getDeviceId());
                deviceCacheManager.fetchByKey(deviceContext.getDeviceId());
            }

            TPTlsClient.removeSession(deviceContext);
            TPTpapClient.removeClient(deviceContext);
        }
    }

    /**
     * Deletes the device's locally kept data, resetting the device first when an unbind reset is
     * required.
     *
     * @param deviceContext
     *         deviceContext that is being deleted
     * @param callback
     *         DeleteCallback to use for indicating start or success
     */
    public void deleteDeviceLocally(final DeviceContext deviceContext,
                                    final DeviceDeleterFactory.DeleteCallback callback) {

        // deviceContext must be non-null, because this log line dereferences it before anything
        // else.
        AppLog.debug(logTag, "deleteDeviceLocally deviceId - " + deviceContext.getDeviceId());

        // onStart fires before the reset and the cleanup, so the caller sees the start even when
        // the reset request cannot resolve a device.
        if (callback != null) {
            callback.onStart();
        }

        if(CloudBindUtils.isUnbindResetRequired(deviceContext)){
            factoryResetDevice(deviceContext, callback);
        }

        removeDeviceData(deviceContext, callback);
    }

    /**
     * Same cast rule as deleteWithCallback, with no callback.
     */
    @Override
    public void delete(Object target) {
        deleteDeviceLocally((DeviceContext) target);
    }
}
