/*
 * Notifications service that forwards create, retrieve, update and delete requests for
 * notification settings to the cloud client and mirrors the results in an in-memory cache keyed by
 * setting id. Each operation validates the request context, then calls the cloud and updates the
 * cache while holding one shared lock, so cloud calls and cache changes from the four operations
 * never interleave. A failed cloud response is logged, given an exception if it lacks one, and
 * returned as an error response. Any exception thrown along the way is logged and returned the
 * same way. The asynchronous invoke runs requests one after another on a single background thread.
 */
package notifications;

import android.text.TextUtils;

import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.exceptions.IOTException;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.iotclient.ClientFactory;
import com.midetec.iotclient.CloudClient;
import com.midetec.network.response.ResponseHandler;
import com.midetec.notifications.AbstractNotifications;
import com.midetec.notifications.impl.CreateNotificationSettingsRequest;
import com.midetec.notifications.impl.CreateNotificationSettingsResponse;
import com.midetec.notifications.impl.DeleteNotificationSettingsRequest;
import com.midetec.notifications.impl.DeleteNotificationSettingsResponse;
import com.midetec.notifications.impl.RetrieveNotificationSettingsRequest;
import com.midetec.notifications.impl.RetrieveNotificationSettingsResponse;
import com.midetec.notifications.impl.UpdateNotificationSettingsRequest;
import com.midetec.notifications.impl.UpdateNotificationSettingsResponse;
import com.midetec.notifications.model.DeviceSetting;
import com.midetec.notifications.model.NotificationSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class NotificationsImpl extends AbstractNotifications {

    private static final SDKLogger LOG = SDKLogger.getLogger(NotificationsImpl.class);

    /**
     * Held around every cloud call and its cache update; the cache getters below read without it.
     */
    private Lock lock = new ReentrantLock();

    /**
     * A single worker thread, so asynchronous requests run one at a time in submission order.
     */
    private ExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    private CloudClient cloudClient = ClientFactory.getNotificationsClient();

    /**
     * Cache of notification settings keyed by setting id
     */
    private Map settingsCache = new ConcurrentHashMap<>();

    public NotificationsImpl(MessageBroker broker) {
        super(broker);
    }

    /**
     * Throws through checkMandatoryParameter when the request has no IOT context or the context
     * has no user context; callers catch this and return it as an error response.
     */
    private void checkRequest(IOTRequest req) {
        IOTContext context = req.getIotContext();
        IOTUtils.checkMandatoryParameter(context, "iotContext");

        IOTUtils.checkMandatoryParameter(context.getUserContext(), "iotContext.userContext");

    }

    /**
     * Checks if the notifications call in the cloud wasn't successful
     */
    private boolean isCloudRequestFailed(IOTResponse response) {
        // A null response counts as not failed, so callers go on to read its data.
        return response == null ? false : response.getStatus() != IOTResponseStatus.SUCCESS;
    }

    /**
     * Checks if the given notification setting is relating to particular deviceId
     */
    private boolean matchesDeviceId(NotificationSetting notificationSetting, String deviceId) {

        if (notificationSetting == null) {
            return false;
        }

        DeviceSetting deviceSetting = notificationSetting.getDevice();
        if (deviceSetting == null) {
            return false;
        }

        List<String> deviceIds = deviceSetting.getDeviceIds();
        if (deviceIds == null || deviceIds.isEmpty()) {
            return false;
        }

        // Matches only settings whose device list names this exact id; a missing setting, device
        // or id list never matches.
        return deviceIds.contains(deviceId);
    }

    /**
     * Searches the settings cache to find notifications for a given device
     */
    private List findSettingsByDeviceId(String deviceId) {

        List defned = new ArrayList<>();
        // Scans the whole cache and collects matches into a new list, so callers can remove them
        // from the cache while looping over it.
        Set<Map.Entry<String, NotificationSetting>> es = getSettingsMap().entrySet();
        for (Map.Entry<String, NotificationSetting> s : es) {
            if (matchesDeviceId(s.getValue(), deviceId)) {
                defned.add(s.getValue());
            }
        }

        return defned;
    }

    /**
     * Returns the map of cached notification settings
     */
    private Map getSettingsMap() {
        return settingsCache;
    }

    private IOTResponse sanitizeAndLogCloudErrorResponse(IOTResponse response) {

        // Fills in a default message and error code when the cloud left them out, so msg is never
        // null below.
        String msg = response.getMsg() != null ? response.getMsg() : "Cloud request failed";
        Throwable throwable = response.getException();
        Integer errorCode = response.getErrorCode() != null ? response.getErrorCode() : -99000;

        // Logs the throwable when the message is empty, otherwise the message; an empty message
        // with no throwable logs nothing.
        if (TextUtils.isEmpty(msg) && throwable != null) {
            LOG.logSevereWithCause(throwable.getMessage(), throwable);
        } else if (!TextUtils.isEmpty(msg)) {
            LOG.logSevere(msg);
        }

        // Callers wrap response.getException() into their result, so a response without one gets
        // an IOTException built from the code and message.
        if (throwable == null) {
            response.setException(new IOTException(errorCode, msg));
        }

        return response;

    }

    @Override
    public IOTResponse createNotificationSettings(IOTRequest request) {

        try {

            checkRequest(request);

            CreateNotificationSettingsRequest requestData = (CreateNotificationSettingsRequest) request.getData();
            // A request with no settings is rejected before the cloud is called.
            IOTUtils.checkMandatoryParameter(requestData.getSettings(), "notificationSetting in create");

            try {
                lock.lock();

                IOTResponse response = cloudClient.invoke(request);

                if (isCloudRequestFailed(response)) {
                    response = sanitizeAndLogCloudErrorResponse(response);
                    // The clone carries the wrapped exception, so callers see the cloud failure
                    // rather than a success status.
                    return request.clone(IOTUtils.wrap(response.getException()));
                }

                CreateNotificationSettingsResponse res = (CreateNotificationSettingsResponse) response.getData();
                List<NotificationSetting> settings = res.getSettings();
                // Every setting the cloud returns is cached under its id, replacing any entry with
                // the same id.
                if (settings != null) {
                    // Add to the local cache
                    for (NotificationSetting node : settings) {
                        settingsCache.put(node.getId(), node);
                    }
                }

                return request.clone(IOTResponseStatus.SUCCESS, (CreateNotificationSettingsResponse) response.getData());
            } finally {
                lock.unlock();
            }
        } catch (Exception e) {
            // Catches both validation failures and anything thrown inside the locked block, such
            // as a failed cast of the request or response data.
            LOG.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    @Override
    public IOTResponse deleteNotificationSettings(IOTRequest request) {

        try {

            checkRequest(request);

            DeleteNotificationSettingsRequest deleteRequest = (DeleteNotificationSettingsRequest) request.getData();
            DeviceSetting deleteDS = deleteRequest.getDevice();
            boolean deleteById = deleteRequest.getIds() != null && !deleteRequest.getIds().isEmpty();
            // Deleting by id wins when both ids and device ids are given, and ids are mandatory
            // only when no device ids are.
            boolean deleteByDevice = deleteDS != null && deleteDS.getDeviceIds() != null && !deleteDS.getDeviceIds().isEmpty();

            if (!deleteByDevice) {
                IOTUtils.checkMandatoryParameter(deleteRequest.getIds(), "notificationSetting id in delete");
            }

            try {
                lock.lock();

                IOTResponse response = cloudClient.invoke(request);

                if (isCloudRequestFailed(response)) {
                    response = sanitizeAndLogCloudErrorResponse(response);
                    return request.clone(IOTUtils.wrap(response.getException()));
                }

                // The cache changes only after the cloud call succeeds, so a failed delete leaves
                // cached settings in place.
                if (deleteById) {
                    for (String key : deleteRequest.getIds()) {
                        settingsCache.remove(key);
                    }
                } else if (deleteByDevice) {
                    // Delete from cache all settings relating to the given deviceId
                    for (String deviceId : deleteDS.getDeviceIds()) {
                        // A setting that lists several device ids is removed as soon as any one of
                        // them is named.
                        List<NotificationSetting> possibleMatches = findSettingsByDeviceId(deviceId);
                        for (NotificationSetting possibleMatch : possibleMatches) {
                            settingsCache.remove(possibleMatch.getId());
                        }
                    }
                }

                return request.clone(IOTResponseStatus.SUCCESS, (DeleteNotificationSettingsResponse) response.getData());

            } finally {
                lock.unlock();
            }
        } catch (Exception e) {
            LOG.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    @Override
    public IOTResponse retrieveNotificationSettings(IOTRequest request) {
        try {
            checkRequest(request);

            try {
                lock.lock();

                IOTResponse response = cloudClient.invoke(request);

                if (isCloudRequestFailed(response)) {
                    response = sanitizeAndLogCloudErrorResponse(response);
                    return request.clone(IOTUtils.wrap(response.getException()));
                }

                // Now cache it
                RetrieveNotificationSettingsResponse res = (RetrieveNotificationSettingsResponse) response.getData();
                List<NotificationSetting> settings = res.getSettings();
                // When the response has no settings list, the cache is left untouched rather than
                // cleared.
                if (settings != null) {

                    // A request naming device ids or categories fetches only part of the settings,
                    // so the cache is merged instead of cleared. Otherwise the response is the
                    // full set and replaces the cache.
                    boolean forDevice = false;
                    List<String> deviceIds = null;
                    List<?> deviceCategories = null;

                    RetrieveNotificationSettingsRequest getRequest = (RetrieveNotificationSettingsRequest) request.getData();
                    DeviceSetting getDS = getRequest.getDevice();
                    if (getDS != null) {
                        deviceIds = getDS.getDeviceIds();
                        deviceCategories = getDS.getDeviceCategories();
                        forDevice = (deviceIds != null && !deviceIds.isEmpty()) || (deviceCategories != null && !deviceCategories.isEmpty());
                    }

                    // Reset the cache
                    if (!forDevice) {
                        settingsCache.clear();
                    }
                    // There actually was a device context passed in through the request data, otherwise this call is for all devices
                    else {
                        LOG.logDebug(request.getRequestId(), "Retrieving notification setting for a single device");
                    }

                    for (NotificationSetting node : settings) {
                        settingsCache.put(node.getId(), node);
                    }
                }

                return request.clone(IOTResponseStatus.SUCCESS, (RetrieveNotificationSettingsResponse) response.getData());
            } finally {
                lock.unlock();
            }
        } catch (Exception e) {
            LOG.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    @Override
    public IOTResponse updateNotificationSettings(IOTRequest request) {
        try {
            checkRequest(request);

            UpdateNotificationSettingsRequest updateRequest = (UpdateNotificationSettingsRequest) request.getData();
            IOTUtils.checkMandatoryParameter(updateRequest.getSettings(), "notificationSetting id in update");

            try {
                lock.lock();

                IOTResponse response = cloudClient.invoke(request);

                if (isCloudRequestFailed(response)) {
                    response = sanitizeAndLogCloudErrorResponse(response);
                    return request.clone(IOTUtils.wrap(response.getException()));
                }

                UpdateNotificationSettingsResponse res = (UpdateNotificationSettingsResponse) response.getData();
                // Only the first returned setting is used, and an empty list throws into the error
                // path. A setting not already cached stays uncached, so the cache holds only what
                // create or retrieve added.
                NotificationSetting node = res.getSettings().get(0);

                // Update cache only if the setting is already cached
                if (settingsCache.containsKey(node.getId())) {
                    settingsCache.put(node.getId(), node);
                }

                return request.clone(IOTResponseStatus.SUCCESS, (UpdateNotificationSettingsResponse) response.getData());

            } finally {
                lock.unlock();
            }
        } catch (Exception e) {
            LOG.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    @Override
    public void invoke(final IOTRequest request, final ResponseHandler handler) {
        // The handler is called on the executor thread. An exception from the synchronous invoke
        // is passed to it as an error response instead of escaping the task.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    handler.handle(invoke(request));
                } catch (Exception e) {
                    handler.handle(request.clone(e));
                }
            }
        });
    }

    /**
     * Returns the notification setting from cache for the given cloud id
     */
    public NotificationSetting getNotificationSetting(String cloudId) {
        // A null or empty id returns null without touching the cache.
        if (TextUtils.isEmpty(cloudId)) {
            return null;
        }
        NotificationSetting notificationSetting = (NotificationSetting) settingsCache.get(cloudId);
        return notificationSetting;
    }

    /**
     * Returns the list of all cached notification settings
     */
    public List getNotificationSettings() {
        // Returns a new list of the cached values, so changes to the list do not change the cache,
        // though the setting objects themselves are shared.
        List<NotificationSetting> settings = new ArrayList(getSettingsMap().values());
        return settings;
    }
}
