/*
 * Presenter for the router quick-setup flow, where each view callback becomes one router request
 * built the same way. It builds a user context, wraps it with the device context, resolves the
 * router by device type and model, and invokes the request with a handler that logs the outcome.
 * Start pushes the stored location, progress sets the time, success starts a speed test, and
 * failure sets the time zone and then continues the consent flow. Status is handed to
 * OnboardingNotifier, which shares this presenter's handler, current notifier and resend counter
 * through static accessors.
 */
package app.establish;

import android.os.Handler;

import com.jaltatia.hellotp.model.AccountManager;
import com.jaltatia.hellotp.model.AppSettingsManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.smarthome.model.TimeZoneInfo;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.authentication.model.Location;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.SetDeviceLocationRequest;
import com.midetec.iot.devices.common.SetTimeZoneRequest;
import com.midetec.iot.devices.router.impl.OnboardingStatus;
import com.midetec.iot.devices.router.impl.SetTimeRequest;
import com.midetec.iot.devices.router.impl.StartInternetSpeedTestRequest;
import com.midetec.router.iotrouter.IOTRouter;

import app.config.AppConfig;
import app.core.AppController;
import app.device.util.AppIotUtils;
import location.ConsentFlowController;
import location.DeviceLocationUpdater;
import location.LocationUtils;

public class QuickSetupPresenter extends WeakViewPresenter
        implements RouterOnboardingView {

    private AppController setupModel;
    private AppSettingsManager settingsManager;
    private AppConfig session;
    private AccountManager accountManager;
    /**
     * Time zone id sent by showOnboardingFailure.
     */
    private String timezoneId;
    /**
     * Supplies the hour, minute and second sent by showOnboardingProgress.
     */
    private TimeZoneInfo timeZone;
    /**
     * Runs the onboarding notifier and its delayed resends.
     */
    private Handler handler;
    private DeviceLocationUpdater setupFlow;
    private ConsentFlowController onboardingFlow;
    /**
     * Most recently created notifier; OnboardingNotifier reschedules this field and
     * OnboardingNotifyHandler cancels it, rather than their own instance.
     */
    private Runnable onboardingNotifier;
    /**
     * Starts at 0; OnboardingNotifier raises it by one per scheduled FINISHED resend and stops
     * scheduling at 5.
     */
    private int notifyCount = 0;

    /**
     * Instantiates a new presenter
     */
    public QuickSetupPresenter(AppController setupModel,
                               AppSettingsManager settingsManager,
                               AppConfig session,
                               AccountManager accountManager,
                               String timezoneId,
                               TimeZoneInfo timeZone,
                               DeviceLocationUpdater setupFlow,
                               ConsentFlowController onboardingFlow) {
        this.setupModel = setupModel;
        this.settingsManager = settingsManager;
        this.session = session;
        this.accountManager = accountManager;
        this.timezoneId = timezoneId;
        this.timeZone = timeZone;
        this.setupFlow = setupFlow;
        this.onboardingFlow = onboardingFlow;
        // The no-argument Handler binds to the calling thread's Looper, so the presenter must be
        // built on a thread that has one.
        this.handler = new Handler();
    }

    /**
     * These package-level accessors let OnboardingNotifier and OnboardingNotifyHandler reach the
     * private handler, notifier and counter.
     */
    static Handler getHandler(QuickSetupPresenter presenter) {
        return presenter.handler;
    }

    static Runnable getOnboardingNotifier(QuickSetupPresenter presenter) {
        return presenter.onboardingNotifier;
    }

    static int getNotifyCount(QuickSetupPresenter presenter) {
        return presenter.notifyCount;
    }

    static void setNotifyCount(QuickSetupPresenter presenter, int notifyCount) {
        presenter.notifyCount = notifyCount;
    }

    /**
     * Sends latitude and longitude to the device. The reply is only logged, and an unknown device
     * is printed and swallowed, so the caller gets no failure signal.
     */
    private void setDeviceLocation(final DeviceContext deviceContext, Double latitude, Double longitude) {
        try {
            UserContext context = AppIotUtils.newUserContext(AppConfig.getInstance());
            IOTContextImpl iotContext = new IOTContextImpl(context, deviceContext);
            // The model is passed unchanged here, while SpeedTestPresenterImpl strips it with
            // stripFromParen before the same lookup.
            IOTRouter router = (IOTRouter) DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());

            SetDeviceLocationRequest request = new SetDeviceLocationRequest();
            request.setLatitude(latitude);
            request.setLongitude(longitude);

            IOTRequest iotRequest = new IOTRequest(iotContext, request);
            router.invoke(iotRequest, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    AppLog.debug("SRQuickSetupPresenter", "SR20 set location: onComplete");

                }

                @Override
                public void onError(IOTResponse iotResponse) {
                    AppLog.debug("SRQuickSetupPresenter", "SR20 set location: onException");

                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    AppLog.debug("SRQuickSetupPresenter", "SR20 set location: onFailed");

                }
            });

        } catch (UnknownDeviceException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the Wi-Fi password from the config singleton.
     */
    @Override
    public String getWifiPassword() {
        return AppConfig.getInstance().getWifiPassword();
    }

    @Override
    public void showOnboardingStart(final DeviceContext deviceContext) {

        // Send the stored location to the device if it is valid, otherwise request a location update
        Location location = setupModel.getDeviceClient().getSettings().getLocation();
        if (LocationUtils.isValidLocation(location)) {
            setDeviceLocation(deviceContext, location.getLatitude(), location.getLongitude());
        } else {
            // This branch builds the user context from the injected session, while the requests in
            // this class use AppConfig.getInstance().
            setupFlow.requestLocationUpdate(deviceContext,AppIotUtils.newUserContext(session));
        }
    }

    @Override
    public String getSavedWifiSsid() {
        return AppConfig.getInstance().getSavedWifiSsid();
    }

    @Override
    public void showOnboardingProgress(final DeviceContext deviceContext) {
        try {
            UserContext context = AppIotUtils.newUserContext(AppConfig.getInstance());
            IOTContextImpl iotContext = new IOTContextImpl(context, deviceContext);
            IOTRouter router = (IOTRouter) DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());

            SetTimeRequest request = new SetTimeRequest();
            // Hour, minute and second come from the TimeZoneInfo given to the constructor; no date
            // or zone is sent with them.
            request.setHour(timeZone.getHour());
            request.setMinute(timeZone.getMin());
            request.setSecond(timeZone.getSec());

            IOTRequest iotRequest = new IOTRequest(iotContext, request);
            router.invoke(iotRequest, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    AppLog.debug("SRQuickSetupPresenter", "SR20 set time: onComplete");

                }

                @Override
                public void onError(IOTResponse iotResponse) {
                    AppLog.debug("SRQuickSetupPresenter", "SR20 set time: onException");

                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    AppLog.debug("SRQuickSetupPresenter", "SR20 set time: onFailed");

                }
            });

        } catch (UnknownDeviceException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showOnboardingSuccess(final DeviceContext deviceContext) {
        try {
            UserContext context = AppIotUtils.newUserContext(AppConfig.getInstance());
            IOTContextImpl iotContext = new IOTContextImpl(context, deviceContext);
            IOTRouter router = (IOTRouter) DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());

            // The request carries no parameters, and only the start acknowledgment is logged here.
            StartInternetSpeedTestRequest request = new StartInternetSpeedTestRequest();

            IOTRequest iotRequest = new IOTRequest(iotContext, request);
            router.invoke(iotRequest, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    AppLog.debug("SRQuickSetupPresenter", "SR20 start speed test: onComplete");

                }

                @Override
                public void onError(IOTResponse iotResponse) {
                    AppLog.debug("SRQuickSetupPresenter", "SR20 start speed test: onException");

                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    AppLog.debug("SRQuickSetupPresenter", "SR20 start speed test: onFailed");

                }
            });
        } catch (UnknownDeviceException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showOnboardingStatus(final DeviceContext deviceContext, OnboardingStatus status) {
        // Guards against a missing handler before posting; the constructor normally sets it.
        if (handler == null) {
            handler = new Handler();
        }
        // Replacing the field points later resends and cancellations at this new notifier.
        // Handler.removeCallbacks matches by instance, so a resend already queued for an older
        // notifier stays queued.
        onboardingNotifier = new OnboardingNotifier(this, deviceContext, status);

        // Posting instead of calling run directly makes the first send happen on the handler's
        // thread after the current call returns.
        handler.post(onboardingNotifier);

    }


    @Override
    public void showOnboardingFailure(final DeviceContext deviceContext) {

        try {
            UserContext context = AppIotUtils.newUserContext(AppConfig.getInstance());
            IOTContextImpl iotContext = new IOTContextImpl(context, deviceContext);
            IOTRouter router = (IOTRouter) DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());

            // Sends the time zone id from the constructor; only a successful reply moves the
            // consent flow on.
            SetTimeZoneRequest request = new SetTimeZoneRequest();
            request.setTimezoneId(timezoneId);

            IOTRequest iotRequest = new IOTRequest(iotContext, request);
            router.invoke(iotRequest, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    AppLog.debug("SRQuickSetupPresenter", "SR20 set timezone: onComplete");

                    // Errors and failures below only log, so in those cases the consent flow is
                    // not continued.
                    onboardingFlow.continueFlow();
                }

                @Override
                public void onError(IOTResponse iotResponse) {
                    AppLog.debug("SRQuickSetupPresenter", "SR20 set timezone: onException");

                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    AppLog.debug("SRQuickSetupPresenter", "SR20 set timezone: onFailed");

                }
            });
        } catch (UnknownDeviceException e) {
            e.printStackTrace();
        }
    }
}
