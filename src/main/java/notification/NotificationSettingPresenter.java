/*
 * Loads and saves a device's notification settings through the settings API and pushes the results
 * to a weakly held view. Loading fetches all settings, shows the main one and deletes the rest.
 * When no main setting exists, it instead fetches the device's main setting as a template. Saving
 * looks the setting up in the API's store and chooses update or create. Read and delete requests
 * are built with status checking off and writes with it on. Each callback checks that the view is
 * still attached before touching it, since the view may be gone by the time a response is handled.
 */
package notification;

import android.util.Log;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.iot.callbacks.NoOpResponseHandler;
import com.jaltatia.hellotp.features.device.notification.DeviceNotificationSettingType;
import com.jaltatia.hellotp.features.notification.NotificationSettingsApi;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.notifications.impl.CreateNotificationSettingsResponse;
import com.midetec.notifications.impl.RetrieveNotificationSettingsResponse;
import com.midetec.notifications.impl.UpdateNotificationSettingsResponse;
import com.midetec.notifications.model.NotificationSetting;
import notificationsettings.NotificationSettingHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of {@link NotificationPresenter}
 */

public class NotificationSettingPresenter extends WeakViewPresenter<NotificationView> implements NotificationPresenter {

    private static final String TAG = NotificationSettingPresenter.class.getSimpleName();

    /**
     * This API is the source of every call below: retrieve, delete, add, update, and a lookup by
     * id.
     */
    private NotificationSettingsApi notificationRepository;

    /**
     * A new user context is built from this config for every request rather than cached.
     */
    private AppConfig userContextSource;

    public NotificationSettingPresenter(AppConfig userContextSource,
                                        NotificationSettingsApi apiInteractor) {
        this.userContextSource = userContextSource;
        notificationRepository = apiInteractor;
    }

    @Override
    public void loadDeviceSettings(final DeviceContext deviceContext) {
        // The delegating handler already shows errors and clears loading on failure or error, so
        // this callback only handles success.
        requestAllSettings(deviceContext, new NoOpResponseHandler() {

            @Override
            public void onSuccess2(IOTResponse response) {
                // A success callback carrying an unexpected payload still ends loading, but shows
                // no error.
                if (!AppIotUtils.checkResponse(response, RetrieveNotificationSettingsResponse.class)) {
                    AppLog.debug(TAG, "onComplete() response not successful");
                    if (isViewAttached()) {
                        getView().setLoading(false);
                    }
                    return;
                }


                RetrieveNotificationSettingsResponse retrieveResponse = (RetrieveNotificationSettingsResponse) response.getData();
                List<NotificationSetting> settingList = retrieveResponse.getSettings();

                // Today this holds at most one entry, keyed by the main type's value; an empty map
                // means the device has no main setting yet.
                Map<String, NotificationSetting> settingMap = findMainSetting(settingList, deviceContext);

                List<NotificationSetting> mainSettings = new ArrayList<>(settingMap.values());
                // These are the ids of every fetched setting minus those being shown; for example,
                // fetched ids a, b and c with main setting b leave a and c to delete.
                List<String> settingIds = NotificationSettingHelper.getSettingIds(settingList);
                for (NotificationSetting setting : mainSettings) {
                    settingIds.remove(setting.getId());
                }

                if (isViewAttached()) {
                    for (NotificationSetting setting : mainSettings) {
                        getView().showSetting(setting);
                    }
                }

                // Without a main setting, nothing is shown yet and nothing is deleted, and ending
                // the loading state is left to the template request.
                if (!settingMap.containsKey(DeviceNotificationSettingType.MAIN.getValue())) {
                    loadMainSetting(deviceContext);
                } else {
                    // Deletion runs only once a main setting is confirmed, so in this flow extra
                    // settings are not removed while the device would be left with none.
                    deleteSettings(settingIds);
                    if (isViewAttached()) {
                        getView().setLoading(false);
                    }
                }

            }
        });
    }

    /*
     * Find the main notification setting for the device
     */
    protected Map<String, NotificationSetting> findMainSetting(List<NotificationSetting> settingList, DeviceContext deviceContext) {
        // This method is protected, so a subclass can return more types; loadDeviceSettings shows
        // every value in the map and keeps it from deletion.
        DeviceNotificationSettingType mainSetting = DeviceNotificationSettingType.MAIN;
        NotificationSetting setting = NotificationSettingHelper.findSettingForType(deviceContext, mainSetting, settingList);
        Map<String, NotificationSetting> settingMap = new HashMap<>();
        if (setting != null) {
            settingMap.put(mainSetting.getValue(), setting);
        }
        return settingMap;
    }

    /**
     * Cleanup is fire-and-forget: outcomes are only logged and the view is not touched.
     */
    private void deleteSettings(List<String> settingIds) {

        // The request is skipped entirely when there is nothing to delete.
        if (settingIds == null || settingIds.isEmpty()) {
            return;
        }

        UserContext userContext = AppIotUtils.newUserContext(userContextSource);

        DeviceRequestContext deviceRequestContext = DeviceRequestContext.newBuilder()
                .checkStatus(false)
                .userContext(userContext).build();

        notificationRepository.deleteNotificationSettings(settingIds,
                new DeviceResponseHandler(deviceRequestContext) {

                    @Override
                    public void onSuccess2(IOTResponse response) {
                        super.onSuccess2(response);
                        AppLog.debug(TAG, "onComplete() delete settings");
                    }

                    @Override
                    public void onFailure2(IOTResponse response) {
                        AppLog.warn(TAG, "onFailed() delete settings");
                    }

                    @Override
                    public void onError(IOTResponse response) {
                        super.onError(response);
                        AppLog.warn(TAG, AppLog.getStackTraceString(response.getException()));
                    }
                });
    }

    private void loadMainSetting(DeviceContext deviceContext) {
        // Fetches the device's main setting to use as a template for a device that has none saved.
        requestMainSetting(deviceContext, new NoOpResponseHandler() {

            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                if (!AppIotUtils.checkResponse(response, RetrieveNotificationSettingsResponse.class)) {
                    AppLog.debug(TAG, "onComplete() response not successful");
                    if (isViewAttached()) {
                        getView().setLoading(false);
                    }
                    return;
                }

                RetrieveNotificationSettingsResponse retrieveResponse = (RetrieveNotificationSettingsResponse) response.getData();
                List<NotificationSetting> notificationSettings = retrieveResponse.getSettings();

                // Identity and timestamps are cleared so the template shown is not tied to the
                // record it came from; a null first setting is still handed to the view.
                NotificationSetting settings = NotificationSettingHelper.getFirstSetting(notificationSettings);
                if (settings != null) {
                    settings.setId(null);
                    settings.setCreatedOn(null);
                    settings.setUpdatedOn(null);
                }

                if (isViewAttached()) {
                    getView().setLoading(false);
                    getView().showSetting(settings);
                }
            }
        });
    }

    /**
     * Request the main notification setting for the device
     *
     * @param deviceContext to request for the settings , @see {@link DeviceContext}
     */
    private void requestMainSetting(DeviceContext deviceContext, AndroidResponseHandler responseHandler) {
        UserContext userContext = AppIotUtils.newUserContext(userContextSource);

        DeviceRequestContext deviceRequestContext = DeviceRequestContext.newBuilder()
                .checkStatus(false)
                .userContext(userContext).build();

        // This uses the per-device retrieval call, unlike requestAllSettings; both wrap the
        // caller's handler, so failures reach the view the same way.
        notificationRepository.retrieveSettingsForDevice(deviceContext, new DelegatingResponseHandler(deviceRequestContext, responseHandler));
    }

    private void requestAllSettings(DeviceContext deviceContext, AndroidResponseHandler responseHandler) {
        UserContext userContext = AppIotUtils.newUserContext(userContextSource);

        DeviceRequestContext deviceRequestContext = DeviceRequestContext.newBuilder()
                .checkStatus(false)
                .userContext(userContext).build();

        notificationRepository.retrieveDeviceSettings(deviceContext, new DelegatingResponseHandler(deviceRequestContext, responseHandler));
    }

    /**
     * Calls the cloud updating existing setting.
     * If success it  triggers {@link NotificationView#onSettingCreated(NotificationSetting)}
     *
     * @param setting to be updated, {@link NotificationSetting}
     */
    private void updateSetting(NotificationSetting setting) {
        UserContext userContext = AppIotUtils.newUserContext(userContextSource);

        // Status checking is turned on for writes, while reads and deletes build their context
        // with it off.
        DeviceRequestContext deviceRequestContext = DeviceRequestContext.newBuilder()
                .userContext(userContext)
                .checkStatus(true)
                .build();
        notificationRepository.updateNotificationSetting(setting, new DeviceResponseHandler(deviceRequestContext) {

            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                AppLog.debug(TAG, "Notification setting update: onComplete");
                // An unexpected payload is treated like a failure: loading ends and an error
                // dialog is shown.
                if (!AppIotUtils.checkResponse(response, UpdateNotificationSettingsResponse.class)) {
                    if (isViewAttached()) {
                        getView().setLoading(false);
                        getView().showError(response, true);
                    }
                    return;
                }

                UpdateNotificationSettingsResponse data = (UpdateNotificationSettingsResponse) response.getData();

                // Loading is not cleared on this path; the view gets the first saved setting
                // through onSettingCreated.
                if (isViewAttached()) {
                    NotificationSetting savedSetting = NotificationSettingHelper.getFirstSetting(data.getSettings());
                    getView().onSettingCreated(savedSetting);
                }

            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "Notification setting update: onFailed");

                // Write failures request a dialog, whereas load failures handled by the delegating
                // handler request no dialog.
                if (isViewAttached()) {
                    getView().setLoading(false);
                    getView().showError(response, true);
                }
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                AppLog.warn(TAG, AppLog.getStackTraceString(response.getException()));

                if (isViewAttached()) {
                    getView().setLoading(false);
                    getView().showError(response, true);
                }
            }
        });
    }

    /**
     * Calls the cloud to store new setting.
     * If success it  trigger {@link NotificationView#onSettingCreated(NotificationSetting)}
     *
     * @param setting to be created, @see {@link NotificationSetting}
     */
    private void createSetting(NotificationSetting setting) {

        UserContext userContext = AppIotUtils.newUserContext(userContextSource);

        DeviceRequestContext deviceRequestContext = DeviceRequestContext.newBuilder()
                .userContext(userContext)
                .checkStatus(true)
                .build();

        // Mirrors updateSetting except for the API call made and the response type checked.
        notificationRepository.addNotificationSetting(setting, new DeviceResponseHandler(deviceRequestContext) {

            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                AppLog.debug(TAG, "Notification setting create: onComplete");
                if (!AppIotUtils.checkResponse(response, CreateNotificationSettingsResponse.class)) {
                    if (isViewAttached()) {
                        getView().setLoading(false);
                        getView().showError(response, true);
                    }

                    return;
                }

                CreateNotificationSettingsResponse data = (CreateNotificationSettingsResponse) response.getData();

                if (isViewAttached()) {
                    NotificationSetting savedSetting = NotificationSettingHelper.getFirstSetting(data.getSettings());
                    getView().onSettingCreated(savedSetting);
                }

            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "Notification setting create: onFailed");

                if (isViewAttached()) {
                    getView().setLoading(false);
                    getView().showError(response, true);
                }
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                AppLog.warn(TAG, AppLog.getStackTraceString(response.getException()));

                if (isViewAttached()) {
                    getView().setLoading(false);
                    getView().showError(response, true);
                }
            }
        });
    }

    @Override
    public void saveSetting(NotificationSetting setting) {
        // The choice rests on whether the API holds a stored copy for this id; a setting the store
        // does not return goes to createSetting.
        NotificationSetting storedSetting = notificationRepository.getNotificationSetting(setting.getId());
        if (storedSetting != null) {
            updateSetting(setting);
        } else {
            createSetting(setting);
        }
    }

    /**
     * Wraps an optional inner handler, which may be null, and forwards each event to it after its
     * own handling. As an inner class it reaches the presenter's view, so load errors update the
     * UI in one place.
     */
    private class DelegatingResponseHandler extends DeviceResponseHandler {

        private final AndroidResponseHandler responseHandler;

        private DelegatingResponseHandler(DeviceRequestContext deviceRequestContext,
                                          AndroidResponseHandler responseHandler) {
            super(deviceRequestContext);
            this.responseHandler = responseHandler;
        }

        @Override
        public void onSuccess2(IOTResponse response) {
            super.onSuccess2(response);
            if (responseHandler != null) {
                responseHandler.onSuccess2(response);
            }
        }

        @Override
        public void onError(IOTResponse response) {
            super.onError(response);
            // Refreshing and loading are cleared and an inline error is shown before the inner
            // handler runs, so inner handlers need not repeat this.
            if (isViewAttached()) {
                AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
                getView().setRefreshing(false);
                getView().setLoading(false);
                getView().showError(response, false);
            }

            if (responseHandler != null) {
                responseHandler.onError(response);
            }
        }

        @Override
        public void onFailure2(IOTResponse response) {
            // Unlike the other three callbacks, this one does not call the superclass before its
            // own work.
            if (isViewAttached()) {
                AppLog.warn(TAG, "Notification setting list: onFailed");
                getView().setRefreshing(false);
                getView().setLoading(false);
                getView().showError(response, false);
            }

            if (responseHandler != null) {
                responseHandler.onFailure2(response);
            }
        }

        @Override
        public void onFinished(IOTResponse response) {
            // Completion is forwarded after the base class handling, just as success is.
            super.onFinished(response);
            if (responseHandler != null) {
                responseHandler.onFinished(response);
            }
        }

    }


}
