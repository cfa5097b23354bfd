/*
 * Sets a device's alias, time zone and location during onboarding by sending requests to a
 * SmartDevice looked up from the held DeviceContext's type and model. Each request method first
 * resolves the device and returns quietly if no device matches, so no callback or view update
 * follows. A successful alias change, while a view is attached, notifies the view and stores the
 * new alias in the device context. For any type except EXTENDER_SMART_PLUG it then sends a
 * cloud-bind request with the account credentials from AppConfig and records the result as an
 * analytics event. A successful time zone change asks the consent controller to update the server,
 * and location is sent directly only for coordinates LocationUtils accepts.
 */
package app.quicksetup;

import android.text.TextUtils;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import com.jaltatia.hellotp.model.AppSettingsManager;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.authentication.model.Location;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.BindCloudRequest;
import com.midetec.iot.devices.common.SetDeviceAliasRequest;
import com.midetec.iot.devices.common.SetDeviceLocationRequest;
import com.midetec.iot.devices.common.SetTimeZoneRequest;
import location.ConsentFlowController;
import location.DeviceLocationUpdater;
import location.LocationUtils;

/**
 * Presenter to encapsulate the logic of setting the device alias, time zone and location.
 */
public class QuickSetupChangeAliasPresenter extends WeakViewPresenter<QuickSetupAliasResultView> implements QuickSetupChangeAliasView {

    /**
     * Key and value added to the bind analytics event so it can be told apart as coming from
     * onboarding.
     */
    private static final String ANALYTICS_FIELD_CONTEXT = "context";
    private static final String ANALYTICS_FIELD_CONTEXT_ONBOARDING = "onboarding";
    private static final String TAG = "QuickSetupChangeAliasPresenter";

    /**
     * All dependencies below are set by the constructor. Note that the field named view holds the
     * ConsentFlowController; the MVP result view is reached through getView() from
     * WeakViewPresenter.
     */
    AppSettingsManager settings;
    DeviceContext deviceContext;
    AppConfig credentials;
    UserContext userContext;
    ConsentFlowController view;
    Location location;
    /**
     * Time zone id sent unchanged by setTimeZone; it is fixed at construction.
     */
    String timeZoneId;
    DeviceLocationUpdater flow;

    public QuickSetupChangeAliasPresenter(AppSettingsManager settings,
                                          ConsentFlowController consentController,
                                          String timeZoneId,
                                          DeviceLocationUpdater flow,
                                          Location location,
                                          AppConfig appConfig,
                                          UserContext userContext,
                                          DeviceContext deviceContext) {
        this.settings = settings;
        this.view = consentController;
        this.timeZoneId = timeZoneId;
        this.flow = flow;
        this.location = location;
        this.credentials = appConfig;
        this.userContext = userContext;
        this.deviceContext = deviceContext;
    }

    /**
     * Reached from the alias-success path. Nothing is sent and no analytics event is recorded when
     * credentials.isAppReady() is false or the device cannot be resolved.
     */
    private void bindCloud() {
        if (credentials.isAppReady()) {
            SmartDevice smartDevice = getDeviceFor(deviceContext);
            if (smartDevice == null) {
                return;
            }

            BindCloudRequest request = new BindCloudRequest();
            // The bind request uses the account email and password held by AppConfig, not the
            // device context's own username and password.
            request.setUsername(credentials.getAccountEmail());
            request.setPassword(credentials.getAccountPassword());

            smartDevice.invoke(AppIotUtils.newIotRequest(AppIotUtils.newIotContext(credentials, deviceContext), request), new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse response) {
                    AppLog.info(TAG, "bind succeed");
                }

                @Override
                public void onError(IOTResponse response) {
                    if (response != null && response.getException() != null) {
                        AppLog.info(TAG, "bind onException" + response.getException().getMessage());
                    }
                }

                @Override
                public void onFailure2(IOTResponse response) {
                    if (response != null) {
                        AppLog.info(TAG, "bind onFail" + response.getMsg());
                    }
                }

                // onFinished runs in addition to the outcome callbacks, so every bind result is tracked
                // once, success or not.
                @Override
                public void onFinished(IOTResponse response) {
                    super.onFinished(response);
                    trackBindCloud(deviceContext, response);
                }
            });
        }
    }

    /**
     * Shared lookup for every request here: the model passes through AppIotUtils.stripFromParen
     * before the type-and-model match. It can return null, and every caller checks for that.
     */
    private SmartDevice getDeviceFor(DeviceContext deviceContext) {
        return AppIotUtils.resolveDeviceByModel(
                deviceContext.getDeviceType(),
                AppIotUtils.stripFromParen(deviceContext.getModel()));
    }

    /**
     * Builds one "device_control" event with method "bindCloud". The error_code comes from
     * AnalyticsUtil.errorCodeOf on the response, and the device's parameters are merged in.
     */
    private void trackBindCloud(DeviceContext deviceContext, IOTResponse response) {
        AnalyticsEvent event = AnalyticsEvent.builder()
                .setName("device_control")
                .putString("method", "bindCloud")
                .putInt("error_code", AnalyticsUtil.errorCodeOf(response))
                .putString(ANALYTICS_FIELD_CONTEXT, ANALYTICS_FIELD_CONTEXT_ONBOARDING)
                .putAll(AnalyticsUtil.deviceParams(deviceContext))
                .build();

        AnalyticsTracker.sendEvent(event);
    }

    /**
     * A location that LocationUtils.isValidCoordinates rejects, null included when that check allows it, is
     * never sent directly; the updater takes over with the device and user context.
     */
    @Override
    public void applyLocation() {
        // Stored coordinates are used only when this check accepts them; otherwise no
        // SetDeviceLocationRequest is built here.
        if (LocationUtils.isValidCoordinates(location)) {
            setDeviceLocation(location.getLatitude(), location.getLongitude());
        } else {
            // The updater receives both contexts and takes over getting a location for the device.
            flow.requestLocationUpdate(deviceContext, userContext);
        }
    }

    /**
     * Sends the given coordinates to the device. Every outcome is only logged, so the view is not
     * told whether the location was stored.
     */
    private void setDeviceLocation(double latitude, double longitude) {
        SmartDevice dev = getDeviceFor(deviceContext);
        if (dev == null) {
            return;
        }
        SetDeviceLocationRequest param = new SetDeviceLocationRequest();
        param.setLongitude(longitude);
        param.setLatitude(latitude);
        dev.invoke(AppIotUtils.newIotRequest(AppIotUtils.newIotContext(credentials, deviceContext), param),
                new AndroidResponseHandler() {
                    @Override
                    public void onSuccess2(IOTResponse response) {
                        AppLog.info(TAG, "set dev location success");
                    }

                    @Override
                    public void onError(IOTResponse response) {
                        AppLog.info(TAG, "set dev location exception" + response.getMsg());
                    }

                    @Override
                    public void onFailure2(IOTResponse response) {
                        AppLog.info(TAG, "set dev location failed" + response.getMsg());
                    }
                });
    }

    /**
     * The server-side update waits for the device to accept the time zone. Error and failure are
     * logged as warnings only, with no view callback and no server update.
     */
    @Override
    public void setTimeZone() {
        SmartDevice dev = getDeviceFor(deviceContext);
        if (dev == null) {
            return;
        }

        SetTimeZoneRequest param = new SetTimeZoneRequest();
        param.setTimezoneId(timeZoneId);
        dev.invoke(AppIotUtils.newIotRequest(AppIotUtils.newIotContext(credentials, deviceContext), param),
                new AndroidResponseHandler() {
                    @Override
                    public void onSuccess2(IOTResponse response) {
                        AppLog.info(TAG, "setTimeZone: onComplete");
                        // Only the success path reaches the consent controller.
                        view.updateTimezoneOnServer();
                    }

                    @Override
                    public void onError(IOTResponse response) {
                        AppLog.warn(TAG, "setTimeZone: onException" + response.getException().getMessage());
                    }

                    @Override
                    public void onFailure2(IOTResponse response) {
                        AppLog.warn(TAG, "setTimeZone: onFailed" + response.getMsg());
                    }
                });
    }

    /**
     * Only this method reports back to the MVP view. Success leads to onAliasChanged; error or
     * failure lead to showAliasError when a view is attached.
     */
    @Override
    public void changeAlias(final String newAlias) {

        AppLog.info(TAG, "change alias");

        // With no resolved device neither view callback runs, so the view receives no result at
        // all.
        final SmartDevice dev = getDeviceFor(deviceContext);
        if (dev == null) {
            return;
        }
        SetDeviceAliasRequest param = new SetDeviceAliasRequest();
        param.setAlias(newAlias);
        dev.invoke(AppIotUtils.newIotRequest(AppIotUtils.newIotContext(credentials, deviceContext), param),
                new AndroidResponseHandler() {
                    @Override
                    public void onSuccess2(IOTResponse response) {
                        AppLog.info(TAG, "succeed");
                        // A success that arrives after the view detached, or with a null response,
                        // is dropped whole. The context keeps its old alias and no cloud bind is
                        // attempted.
                        if (isViewAttached() && response != null) {
                            // The view is notified before the context receives the new alias
                            // through the DeviceContextImpl cast. Code run inside onAliasChanged
                            // still sees the previous alias in deviceContext.
                            getView().onAliasChanged();
                            ((DeviceContextImpl) deviceContext).setDeviceAlias(newAlias);
                            // The type is read from the context after the alias update.
                            // EXTENDER_SMART_PLUG is the one type that skips the cloud bind.
                            DeviceType type = DeviceType.getDeviceTypeFrom(deviceContext);
                            if (DeviceType.EXTENDER_SMART_PLUG != type) {
                                bindCloud();
                            }
                        }
                    }

                    @Override
                    public void onError(IOTResponse response) {
                        // The error is shown only while a view is attached; otherwise it is just
                        // logged.
                        AppLog.info(TAG, "exception" + response.getException().getMessage());
                        if (isViewAttached()) {
                            getView().showAliasError();
                        }
                    }

                    @Override
                    public void onFailure2(IOTResponse response) {
                        AppLog.warn(TAG, " failed " + response.getMsg());
                        // The extra context log line appears only when the context is present and
                        // both its username and password are non-empty.
                        if (deviceContext != null &&
                                !TextUtils.isEmpty(deviceContext.getUsername()) && !TextUtils.isEmpty(deviceContext.getPassword())) {
                            // The password itself is never written to the log
                            AppLog.warn(TAG, "After Set Alias DeviceContext is: username/password: " + deviceContext.getUsername() + " " + "****");
                        }

                        if (isViewAttached()) {
                            getView().showAliasError();
                        }
                    }
                });
    }
}
