/*
 * Drives the closing steps of quick setup for a device: setting its admin login credentials, its
 * time zone and its geographic location, and binding it to the user's cloud account when the app
 * is ready. Each step resolves a device handle from the DeviceContext, builds a request with
 * AppIotUtils from setupSession and deviceContext, and handles the answer in an
 * AndroidResponseHandler. Credential results go to QuickSetupFinishView, and a confirmed time zone
 * is reported to setupFlow. Location and cloud-binding outcomes are only logged. When no device
 * handle resolves, the step sends nothing.
 */
package app.quicksetup2;

import app.quicksetup.QuickSetupFinishView;
import app.quicksetup.QuickSetupLocationView;

import com.jaltatia.hellotp.model.AccountManager;
import com.jaltatia.hellotp.model.AppSettingsManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.smarthome.model.TimeZoneInfo;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.authentication.model.Location;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.BindCloudRequest;
import com.midetec.iot.devices.common.SetDeviceLocationRequest;
import com.midetec.iot.devices.common.SetTimeZoneRequest;
import com.midetec.iot.devices.brivalor.impl.SetLoginCredentialsRequest;
import com.midetec.brivalor.linkie.LinkieRE;
import com.midetec.smartplug.linkie.LinkieSmartPlug;

import app.config.AppConfig;
import app.config.RuleManager;
import app.core.AppController;
import app.device.util.AppIotUtils;

import location.ConsentFlowController;
import location.DeviceLocationUpdater;
import location.LocationUtils;

public class SetupPasswordPresenter extends WeakViewPresenter implements QuickSetupLocationView {

    private static final String TAG = "SmartREQuickSetupSetPasswordPresenter";

    /**
     * This is told through onTimeZoneSet() once the device confirms the time zone. No other call
     * reaches it in this class.
     */
    protected ConsentFlowController setupFlow;
    private AccountManager accountManager;
    /**
     * Asked for a fresh location in retry() when there is no valid last-known location.
     */
    private DeviceLocationUpdater navigator;
    private AppSettingsManager settingsManager;
    private RuleManager deviceInfo;
    private AppConfig setupSession;
    private DeviceContext deviceContext;
    private TimeZoneInfo timeZoneInfo;
    /**
     * Time zone id that onSuccess() sends to the device unchanged.
     */
    private String timeZoneId;

    public SetupPasswordPresenter(AppSettingsManager settingsManager,
                                  RuleManager deviceInfo,
                                  AppConfig setupSession,
                                  DeviceContext deviceContext,
                                  TimeZoneInfo timeZoneInfo,
                                  String timeZoneId,
                                  AccountManager accountManager,
                                  DeviceLocationUpdater navigator,
                                  ConsentFlowController setupFlow) {
        this.settingsManager = settingsManager;
        this.deviceInfo = deviceInfo;
        this.setupSession = setupSession;
        this.deviceContext = deviceContext;
        this.timeZoneInfo = timeZoneInfo;
        this.timeZoneId = timeZoneId;
        this.accountManager = accountManager;
        this.navigator = navigator;
        this.setupFlow = setupFlow;
    }

    /**
     * The outcome is only logged, and nothing is sent when the handle does not resolve.
     */
    private void sendDeviceLocation(double latitude, double longitude) {

        SetDeviceLocationRequest setDeviceLocationRequest = new SetDeviceLocationRequest();
        setDeviceLocationRequest.setLongitude(longitude);
        setDeviceLocationRequest.setLatitude(latitude);

        String deviceModelFullName = deviceContext.getDeviceType();
        String deviceModelName = deviceContext.getModel();

        LinkieRE deviceHandle = (LinkieRE) AppIotUtils.resolveDeviceByModel(deviceModelFullName, deviceModelName);

        if (deviceHandle == null) {
            return;
        }

        deviceHandle.invoke(AppIotUtils.newIotRequest(AppIotUtils.newIotContext(setupSession, deviceContext),
                setDeviceLocationRequest), new AndroidResponseHandler() {

            @Override
            public void onSuccess(IOTResponse iotResponse) {
                AppLog.info(TAG, "RE270 set dev location success");
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                AppLog.info(TAG, "RE270 set dev location exception" + iotResponse.getMsg());
            }

            @Override
            public void onFailure(IOTResponse iotResponse) {
                AppLog.info(TAG, "RE270 set dev location failed" + iotResponse.getMsg());
            }
        });
    }

    @Override
    public void retry() {
        // Prefers the last location the device client knows. If LocationUtils rejects it, the
        // method requests a new location update for this device and sends nothing now.
        AppController appController = AppController.getInstance();

        Location location = appController.getDeviceClient().getLocationManager().getLastKnownLocation();
        if (LocationUtils.isValid(location)) {
            sendDeviceLocation(location.getLatitude(), location.getLongitude());
        } else {
            navigator.requestLocationUpdate(deviceContext, AppIotUtils.newUserContext(setupSession));
        }
    }

    @Override
    public void onSuccess() {
        SetTimeZoneRequest setTimeZoneRequest = new SetTimeZoneRequest();
        setTimeZoneRequest.setTimezoneId(timeZoneId);

        // This step resolves its handle from a fixed type string plus the context's model and
        // casts it to LinkieSmartPlug. The location and credential steps instead use the context's
        // own type and LinkieRE.
        String deviceModelFullName = "IOT.SMARTPLUGSWITCH";
        String deviceModelName = deviceContext.getModel();

        LinkieSmartPlug deviceHandle
                = (LinkieSmartPlug) AppIotUtils.resolveDeviceByModel(deviceModelFullName, deviceModelName);

        if (deviceHandle == null) {
            return;
        }

        deviceHandle.invoke(AppIotUtils.newIotRequest(AppIotUtils.newIotContext(setupSession, deviceContext),
                setTimeZoneRequest), new AndroidResponseHandler() {

            @Override
            public void onSuccess(IOTResponse iotResponse) {
                AppLog.info(TAG, "RE270 set time success");
                // Only success advances the setup flow. Error and failure are logged and leave
                // setupFlow untouched.
                setupFlow.onTimeZoneSet();
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                AppLog.info(TAG, "RE270 set time exception" + iotResponse.getMsg());
            }

            @Override
            public void onFailure(IOTResponse iotResponse) {
                AppLog.info(TAG, "RE270 set time failed" + iotResponse.getMsg());
            }
        });
    }

    @Override
    public void showTimezone(final String repeatedPassword) {

        // An UnknownDeviceException while resolving is printed and leaves the handle null. In that
        // case no loading indicator is shown and no request is sent.
        LinkieRE deviceHandle = null;
        try {
            deviceHandle = (LinkieRE) AppIotUtils.resolveDeviceByModel(deviceContext.getDeviceType(),
                    deviceContext.getModel());
        } catch (UnknownDeviceException e) {
            e.printStackTrace();
        }

        if (deviceHandle != null) {
            ((QuickSetupFinishView) getView()).showLoading();
            DeviceContextImpl deviceContext2 = (DeviceContextImpl) deviceContext;
            // The context is marked local before the request context is built from it.
            deviceContext2.setIsLocal(true);
            IOTContext iotContext = AppIotUtils.newIotContext(setupSession, deviceContext);
            SetLoginCredentialsRequest request = new SetLoginCredentialsRequest();
            // The username is always the fixed value admin, and the password is the caller's
            // repeatedPassword.
            request.setUsername("admin");
            request.setPassword(repeatedPassword);
            deviceHandle.invoke(AppIotUtils.newIotRequest(iotContext, request), new AndroidResponseHandler() {

                @Override
                public void onSuccess(IOTResponse iotResponse) {
                    AppLog.info(TAG, "RE270 set login credentials success");
                    // The new credentials are copied into the local context only while the view is
                    // attached. If the view has detached, the device holds the new password but
                    // the context keeps the old one.
                    if (isViewAttached()) {
                        ((DeviceContextImpl) deviceContext).setUsername("admin");
                        ((DeviceContextImpl) deviceContext).setPassword(repeatedPassword);
                        ((QuickSetupFinishView) getView()).onSetupDone();
                    }
                }

                @Override
                public void onError(IOTResponse iotResponse) {
                    AppLog.info(TAG, "RE270 set login credentials exception");
                    // Error and failure still call onSetupDone after showing the error, so setup
                    // finishes whether or not the device accepted the credentials.
                    if (isViewAttached()) {
                        ((QuickSetupFinishView) getView()).showResultError(iotResponse);
                        ((QuickSetupFinishView) getView()).onSetupDone();
                    }
                }

                @Override
                public void onFailure(IOTResponse iotResponse) {
                    AppLog.info(TAG, "RE270 set login credentials failed");
                    if (isViewAttached()) {
                        ((QuickSetupFinishView) getView()).showResultError(iotResponse);
                        ((QuickSetupFinishView) getView()).onSetupDone();
                    }
                }
            });
        }
    }

    @Override
    public void onLocationDenied() {
        // Cloud binding happens only when setupSession reports the app as ready. Otherwise,
        // denying location sends nothing.
        if (setupSession.isAppReady()) {
            String deviceModelFullName = deviceContext.getDeviceType();
            String deviceModelName = deviceContext.getModel();

            LinkieRE deviceHandle = (LinkieRE) AppIotUtils.resolveDeviceByModel(deviceModelFullName, deviceModelName);

            if (deviceHandle == null) {
                return;
            }
            BindCloudRequest request = new BindCloudRequest();
            // Binds with the account email and password held by setupSession. The result is only
            // logged.
            request.setUsername(setupSession.getAccountEmail());
            request.setPassword(setupSession.getAccountPassword());
            deviceHandle.invoke(
                    AppIotUtils.newIotRequest(
                            AppIotUtils.newIotContext(
                                    setupSession,
                                    deviceContext),
                            request),
                    new AndroidResponseHandler() {
                        @Override
                        public void onSuccess(IOTResponse iotResponse) {
                            AppLog.info(TAG, "RE270: bind succeed");
                        }

                        @Override
                        public void onError(IOTResponse iotResponse) {
                            if (iotResponse != null) {
                                if (iotResponse.getException() != null) {
                                    AppLog.info(TAG, "RE270 : bind onException" + iotResponse.getException().getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(IOTResponse iotResponse) {
                            if (iotResponse != null) {
                                AppLog.info(TAG, "RE270 : bind onFail" + iotResponse.getMsg());
                            }
                        }
                    }
            );
        }
    }
}
