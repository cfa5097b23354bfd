/*
 * Single shared entry point for account actions against the app server: registering, verification
 * emails, sign-out, terminal binding, trusted-terminal requests and submitting the device
 * location. Each account request is given AppConfig's app channel as its server URL and is sent
 * through AppServer. Sign-out and the terminal requests also carry an IoT context built from
 * AppConfig, while registration and verification-email requests do not. Results go to the caller's
 * AndroidResponseHandler, except in sendVerificationEmail, which returns the response.
 * requestLocationUpdate waits for a position fix and then hands the location to saveLocationInfo2,
 * which submits it.
 */
package com.jaltatia.hellotp.model;

import android.util.Log;

import com.jaltatia.common.LocaleHelper;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.smarthome.model.TimeZoneInfo;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.authentication.model.Location;
import com.midetec.tplink.appserver.AppServer;
import com.midetec.tplink.appserver.AppServerFactory;
import com.midetec.tplink.appserver.impl.AppServerRequest;
import com.midetec.tplink.appserver.impl.DisableTerminalBindRequest;
import com.midetec.tplink.appserver.impl.EnableTerminalBindRequest;
import com.midetec.tplink.appserver.impl.GetCandidateTerminalInfoListRequest;
import com.midetec.tplink.appserver.impl.GetEmailVC4TerminalBindRequest;
import com.midetec.tplink.appserver.impl.GetTerminalBindFeatureStatusRequest;
import com.midetec.tplink.appserver.impl.GetTerminalInfoListRequest;
import com.midetec.tplink.appserver.impl.LogoutRequest;
import com.midetec.tplink.appserver.impl.RegisterRequest;
import com.midetec.tplink.appserver.impl.RemoveTerminalLoginActivityRequest;
import com.midetec.tplink.appserver.impl.RemoveTrustedTerminalListRequest;
import com.midetec.tplink.appserver.impl.ResendRegEmailRequest;
import com.midetec.tplink.appserver.impl.TrustCandidateTerminalListRequest;

import app.config.AppConfig;

import app.core.AppController;
import app.device.util.AppIotUtils;

import location.LocationListenerAdapter;
import location.CloudStore;
import location.ConsentFlowController;

import java.util.List;

public class AccountManager {

    private static AccountManager instance;
    /**
     * These fields are resolved once, when the singleton is first built. AppController and its
     * device client must therefore be ready before the first getInstance call.
     */
    private AppServer appServer = AppServerFactory.getInstance();
    private ConsentFlowController locationProvider = AppController.getInstance().getDeviceClient().getLocationManager();
    private CloudStore locationStore = AppController.getInstance().getDeviceClient().getLocationStore();

    private AccountManager() {

    }

    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public void requestLocationUpdate() {
        // Starts from the stored location, or an empty one if none is stored. The time zone is set
        // now, but nothing is submitted until a position fix arrives, so without a fix nothing is
        // saved.
        Location location = locationStore.getStoredLocation();
        if (location == null) {
            location = new Location();
        }
        TimeZoneInfo timeZoneInfo = new TimeZoneInfo(AppController.getApplication());
        location.setTimezoneId(timeZoneInfo.getTimezoneId());

        // Copied to a final local because the variable above is reassigned and the anonymous
        // callback can only capture an effectively final value. The callback's own parameter
        // shadows the outer name.
        final Location finalLocation = location;

        locationProvider.retrieveLocation2().setCallback(new LocationListenerAdapter() {
            @Override
            public void onLocationChanged(android.location.Location location) {
                Logger2.info("AccountManger", "update location. Lat " + location.getLatitude() + " Lon " + location.getLongitude());
                // Got new Location. update
                finalLocation.setLongitude(location.getLongitude());
                finalLocation.setLatitude(location.getLatitude());

                saveLocationInfo2(finalLocation);
            }

        }).execute();
    }

    public void saveLocationInfo2(Location location) {
        // A null location is dropped without any log entry or callback.
        if (location == null) {
            return;
        }
        Logger2.info("AccountManger", "saveLocationInfo() - Write location");
        // The outcome is only logged. The caller gets no signal of success or failure.
        locationStore.submitLocation(location, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                Logger2.debug("AccountManger", String.format("onComplete Update location with new lat %s and lon %s", String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())));
            }

            @Override
            public void onFailure2(IOTResponse response) {
                Logger2.warn("AccountManger", "onFailed create or update location lat long");
            }

            @Override
            public void onError(IOTResponse response) {
                Logger2.warn("AccountManger", Log.getStackTraceString(response.getException()));
            }
        });
    }

    /**
     * Builds the same request as resendVerificationEmail but uses the invoke overload that returns
     * an IOTResponse instead of taking a handler.
     */
    public IOTResponse sendVerificationEmail(String email) {
        Logger2.info("AccountManger", "Send verification email");
        ResendRegEmailRequest resendRegEmailRequest = new ResendRegEmailRequest();
        resendRegEmailRequest.setEmail(email);
        resendRegEmailRequest.setLocale(LocaleHelper.getCurrentLocale());

        resendRegEmailRequest.setAppServerUrl(AppConfig.getInstance().getAppChannel());

        IOTRequest iotRequest = IOTRequest.builder().withRequest(resendRegEmailRequest).build();
        return appServer.invoke(iotRequest);
    }

    public void register(String email, String password, AndroidResponseHandler handler) {
        Logger2.info("AccountManger", "Register account");
        // Sent without the AppConfig-based IoT context that signOut and invokeForAccount attach.
        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.setEmail(email);
        registerRequest.setPassword(password);
        registerRequest.setLocale(LocaleHelper.getCurrentLocale());
        registerRequest.setAppServerUrl(AppConfig.getInstance().getAppChannel());
        appServer.invoke(IOTRequest.builder().withRequest(registerRequest).build(), handler);
    }

    public void resendVerificationEmail(String email, AndroidResponseHandler handler) {
        Logger2.info("AccountManger", "Resend verification email");
        ResendRegEmailRequest resendRegEmailRequest = new ResendRegEmailRequest();
        resendRegEmailRequest.setEmail(email);
        resendRegEmailRequest.setLocale(LocaleHelper.getCurrentLocale());
        resendRegEmailRequest.setAppServerUrl(AppConfig.getInstance().getAppChannel());
        appServer.invoke(IOTRequest.builder().withRequest(resendRegEmailRequest).build(), handler);
    }

    public void signOut(AndroidResponseHandler handler) {
        Logger2.info("AccountManger", "Sign out");
        AppConfig appConfig = AppConfig.getInstance();
        LogoutRequest logoutRequest = new LogoutRequest();
        // The email comes from AppConfig rather than from a parameter, so it names whatever
        // account AppConfig currently holds.
        logoutRequest.setEmail(appConfig.getAccountEmail());
        logoutRequest.setAppServerUrl(appConfig.getAppChannel());
        // Builds the context and request inline in the same way invokeForAccount does.
        appServer.invoke(AppIotUtils.newIotRequest(AppIotUtils.newIotContext(appConfig, null), logoutRequest), handler);
    }

    public void getEmailVC4TerminalBind(String terminalUUID, AndroidResponseHandler handler) {
        GetEmailVC4TerminalBindRequest request = new GetEmailVC4TerminalBindRequest();
        request.setTerminalUUID(terminalUUID);
        invokeForAccount(request, handler);
    }

    public void enableTerminalBind(String terminalUUID, String code, AndroidResponseHandler handler) {
        EnableTerminalBindRequest request = new EnableTerminalBindRequest();
        request.setTerminalUUID(terminalUUID);
        // The terminal UUID and code are copied into the request as given. Nothing here checks
        // them.
        request.setCode(code);
        invokeForAccount(request, handler);
    }

    public void disableTerminalBind(String terminalUUID, AndroidResponseHandler handler) {
        DisableTerminalBindRequest request = new DisableTerminalBindRequest();
        request.setTerminalUUID(terminalUUID);
        invokeForAccount(request, handler);
    }

    public void getCandidateTerminalInfoList(AndroidResponseHandler handler) {
        invokeForAccount(new GetCandidateTerminalInfoListRequest(), handler);
    }

    public void trustCandidateTerminalList(List<String> terminalUUIDs, AndroidResponseHandler handler) {
        TrustCandidateTerminalListRequest request = new TrustCandidateTerminalListRequest();
        // The caller's list is handed to the request as is. An empty list is sent without a check.
        request.setTerminalUUIDList(terminalUUIDs);
        invokeForAccount(request, handler);
    }

    public void getTerminalInfoList(AndroidResponseHandler handler) {
        invokeForAccount(new GetTerminalInfoListRequest(), handler);
    }

    public void getTerminalBindFeatureStatus(AndroidResponseHandler handler) {
        invokeForAccount(new GetTerminalBindFeatureStatusRequest(), handler);
    }

    public void removeTrustedTerminalList(List<String> terminalUUIDs, AndroidResponseHandler handler) {
        RemoveTrustedTerminalListRequest request = new RemoveTrustedTerminalListRequest();
        // The request shape matches trustCandidateTerminalList; only the request type differs.
        request.setTerminalUUIDList(terminalUUIDs);
        invokeForAccount(request, handler);
    }

    public void removeTerminalLoginActivity(String terminalUUID, AndroidResponseHandler handler) {
        RemoveTerminalLoginActivityRequest request = new RemoveTerminalLoginActivityRequest();
        request.setTerminalUUID(terminalUUID);
        invokeForAccount(request, handler);
    }

    /**
     * Sends an account request to the app server of the signed-in account, as signOut does.
     */
    private void invokeForAccount(AppServerRequest request, AndroidResponseHandler handler) {
        AppConfig appConfig = AppConfig.getInstance();
        request.setAppServerUrl(appConfig.getAppChannel());
        appServer.invoke(AppIotUtils.newIotRequest(AppIotUtils.newIotContext(appConfig, null), request), handler);
    }
}
