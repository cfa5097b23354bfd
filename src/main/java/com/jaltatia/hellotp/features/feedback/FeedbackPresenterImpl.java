/*
 * Checks connectivity, then builds a feedback record from the user's text, the app name and
 * version, the stored timezone and lightweight contexts of the stored devices, and sends it
 * through the user-feedback client. The view gets a progress dialog before the send, and the
 * nested FeedbackResponseHandler hides it and shows either a success alert or a connection error
 * when the client answers. With no active network the request is never built and only the
 * connection error is shown. Every view call is guarded by isViewAttached.
 */
package com.jaltatia.hellotp.features.feedback;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.db.android.model.Device;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.authentication.model.Location;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.iot.userfeedback.impl.SendUserFeedbackRequest;
import com.midetec.iot.userfeedback.model.UserFeedback;
import com.midetec.iotclient.ClientFactory;

import java.util.ArrayList;
import java.util.List;

import location.CloudStore;

import app.device.sync.DeviceRepository;

/**
 * Presents the Feedback feature.
 */
public class FeedbackPresenterImpl extends WeakViewPresenter<FeedbackView> implements FeedbackPresenter {
    private static final String logTag = "c";

    private DeviceRepository deviceRepository;
    private UserContext userContext;
    private final PackageManager packageManager;
    private final PackageInfo packageInfo;
    private final CloudStore locationService;
    private final ConnectivityManager connectivityManager;

    /**
     * The callback is used to receive the feedback submit result.
     */
    private final class FeedbackResponseHandler extends AndroidResponseHandler {

        /**
         * Hides the progress dialog before showing the alert, so the two dialogs are never
         * stacked.
         */
        @Override
        public void onSuccess2(IOTResponse iotResponse) {

            // The view is only touched while attached, so a response after the fragment is gone
            // changes nothing on screen.
            if(isViewAttached()) {
                getView().showProgress(false);
                getView().showFeedbackSentAlert();
            }
        }

        /**
         * Logs the stack trace of the response's exception, then treats the error the same way as
         * onFailure2.
         */
        @Override
        public void onError(IOTResponse response) {
            String stackTraceAsString = Log.getStackTraceString(response.getException());
            AppLog.warn(logTag, stackTraceAsString);

            if(isViewAttached()) {
                getView().showProgress(false);
                getView().showConnectionError();
            }
        }

        /**
         * Only a fixed message is logged here because no exception is read from the response; the
         * user sees the same connection error as in onError.
         */
        @Override
        public void onFailure2(IOTResponse response) {
            String msg = "Could not send feedback";
            AppLog.warn(logTag, msg);

            if(isViewAttached()) {
                getView().showProgress(false);
                getView().showConnectionError();
            }
        }

    }


    /**
     * @param userContext for sending the user feedback
     * @param packageManager for getting the app packager information
     * @param packageInfo  The app packager information
     * @param deviceRepository Local device persistence layer
     * @param connectivityManager Android device connectivity manager
     * @param locationService source of the user's location
     */
    public FeedbackPresenterImpl(UserContext userContext, PackageManager packageManager,
                                 PackageInfo packageInfo, DeviceRepository deviceRepository,
                                 ConnectivityManager connectivityManager, CloudStore locationService) {
        super();
        this.userContext = userContext;
        this.packageManager = packageManager;
        this.packageInfo = packageInfo;
        this.deviceRepository = deviceRepository;
        this.locationService = locationService;
        this.connectivityManager = connectivityManager;
    }

    /**
     * this should be called if the network is connected
     * @param mainFeedbackText The feedback body
     */
    private void sendFeedback(String mainFeedbackText) {
        // Empty or missing values passed in here are dropped by UserFeedbackBuilder rather than
        // sent as empty fields.
        UserFeedbackBuilder userFeedbackBuilder = new UserFeedbackBuilder();
        UserFeedback feedback =
                userFeedbackBuilder
                        .setComments(mainFeedbackText)
                        .setAppInfo(getAppName(), getAppVersion())
                        .setTimezoneId(getTimezoneId())
                        .setDevices(getDeviceContexts())
                        .build();

        // The user context is passed only when both the email and the account token are non-empty;
        // otherwise null is passed in its place.
        IOTContext iotContext = ContextFactory.newIOTContext((hasCredentials(userContext)) ? userContext : null, null);

        SendUserFeedbackRequest request = new SendUserFeedbackRequest();
        request.setFeedback(feedback);

        IOTRequest iotRequest = new IOTRequest(iotContext, request);
        // A new handler is created for each request and reaches the view through the outer
        // presenter.
        ClientFactory.getUserFeedbackClient().invoke(iotRequest, new FeedbackResponseHandler());
    }

    /**
     * An empty label becomes "", which makes the builder leave out the app info entirely.
     */
    private String getAppName() {
        CharSequence appName = packageManager.getApplicationLabel(packageInfo.applicationInfo);
        if(TextUtils.isEmpty(appName)) return "";
        return appName.toString();
    }

    /**
     * A null versionName also makes the builder skip the app info, because TextUtils.isEmpty
     * treats null as empty.
     */
    private String getAppVersion() {
        return packageInfo.versionName;
    }

    /**
     * Returns null when the repository yields no context. If an exception is thrown, the method
     * returns whatever was assigned before it, which is null when the conversion or the cast
     * failed.
     */
    private DeviceContextImpl getDeviceContext(Device device) {
        DeviceContextImpl deviceContext = null;
        try {

            DeviceContext dc =  deviceRepository.toDeviceContext(device);
            if(dc == null) return null;

            deviceContext = (DeviceContextImpl) dc;
            // The password is blanked on the context before it goes into the feedback.
            deviceContext.setPassword("");
        } catch (Exception e) {
            // A device that cannot be loaded does not stop the feedback
            // from being sent, so the exception is not rethrown.
            AppLog.warn(logTag, Log.getStackTraceString(e));
        }
        return deviceContext;
    }


    /**
     * Devices whose context comes back null are skipped. With no stored devices the list is empty,
     * and the builder then omits devices from the feedback.
     */
    private List getDeviceContexts() {
        List<Device> allDevices = deviceRepository.getAllDevices2();
        List lightWeightTracedDevices = new ArrayList<>();

        // strip the device data and keep only lightweight contexts
        for (Device device : allDevices) {
            DeviceContextImpl tdc = getDeviceContext(device);
            if(tdc != null) {
                // The device data is blanked before the lightweight copy is taken, so it is not
                // carried into the feedback.
                tdc.setDeviceData("");
                lightWeightTracedDevices.add(tdc.getLightweightDeviceContext());
            }
        }

        return lightWeightTracedDevices;
    }

    /**
     * With no stored location this returns "", and the builder then omits the timezone.
     */
    private String getTimezoneId() {
        Location location = locationService.getStoredLocation();

        if (location != null) {
            return location.getTimezoneId();
        } else {
            return "";
        }
    }

    private boolean isNetworkConnected() {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A missing active network and a present but unconnected one both count as offline.
        return (activeNetwork != null && activeNetwork.isConnected());
    }

    private boolean hasCredentials(UserContext c) {
        return !(TextUtils.isEmpty(c.getEmail()) || TextUtils.isEmpty(c.getAccountToken()));
    }

    /**
     * The progress dialog is shown before the send starts so that it is already up when a response
     * handler hides it.
     */
    @Override
    public void submitFeedback(final String feedbackText) {
        if(isNetworkConnected()) {
            if(isViewAttached()) getView().showProgress(true);
            sendFeedback(feedbackText);
        } else {
            if(isViewAttached()) getView().showConnectionError();
        }
    }
}
