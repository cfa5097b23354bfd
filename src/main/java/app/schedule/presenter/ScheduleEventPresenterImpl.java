/*
 * Turns create, update and delete requests for a device's schedule events into IOT requests. It
 * sends them through the SmartDevice resolved from the device's type and cleaned model, and routes
 * each outcome to the attached ScheduleEventView. Every operation builds its IOTContext from a
 * user context derived from the AppConfig given at construction. If the device cannot be resolved,
 * the view gets a FAILED response and nothing is sent. Each operation's onFinished sends an
 * analytics event, and a successful create also switches the device's overall schedule enable on.
 */
package app.schedule.presenter;

import com.jaltatia.hellotp.features.device.schedule.builder.ui.ScheduleUtils;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.CreateScheduledEventRequest;
import com.midetec.iot.devices.common.CreateScheduledEventResponse;
import com.midetec.iot.devices.common.DeleteScheduledEventRequest;
import com.midetec.iot.devices.common.DeleteScheduledEventResponse;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.iot.devices.common.SetScheduleRequest;
import com.midetec.iot.devices.common.UpdateScheduledEventRequest;
import com.midetec.iot.devices.common.UpdateScheduledEventResponse;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.iot.factory.ContextFactory;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

/**
 * Presents logic for create/edit/delete Schedule Events
 */

public class ScheduleEventPresenterImpl extends CoroutinePresenter implements ScheduleEventPresenter {

    private final static String TAG = "c";
    /**
     * Source of the user context for every IOTContext built in this presenter.
     */
    private final AppConfig contextSource;

    public ScheduleEventPresenterImpl(AppConfig contextSource) {
        this.contextSource = contextSource;
    }

    /**
     * Cleans the model with the hardware version before the lookup. It returns null, after
     * logging, when DeviceFactory throws UnknownDeviceException, so every caller checks for null
     * before invoking.
     */
    private SmartDevice resolveSmartDevice(DeviceContext deviceContext) {
        SmartDevice smartDevice = null;
        try {
            smartDevice = DeviceFactory.resolve(deviceContext.getDeviceType(),
                    DiscoveryUtils.cleanUpDeviceModel(deviceContext.getModel(), deviceContext.getHardwareVersion()));

        } catch (UnknownDeviceException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
        }
        return smartDevice;
    }

    /**
     * Sends a SetScheduleRequest that turns the device's schedule as a whole on or off. The
     * outcome is only logged; the view is never told.
     */
    private void setOverallEnable(boolean isOverallOn, DeviceContext deviceContext) {

        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(contextSource), deviceContext);
        SetScheduleRequest request = new SetScheduleRequest();
        // The flag is sent as an int: true becomes 1 and false becomes 0.
        request.setEnable(isOverallOn ? 1 : 0);
        IOTRequest iotRequest = new IOTRequest(iotContext, request);
        SmartDevice smartDevice = resolveSmartDevice(deviceContext);
        // An unresolved device only logs a warning here, unlike the public operations, which
        // report the failure to the view.
        if (smartDevice == null) {
            AppLog.warn(TAG, "Could not resolve smart device");
            return;
        }
        smartDevice.invoke(iotRequest, new AndroidResponseHandler() {

            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                AppLog.debug(TAG, "setOverallEnable onComplete");
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                AppLog.warn(TAG, AppLog.getStackTraceString(iotResponse.getException()));
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(TAG, "setOverallEnable onFailed : " + iotResponse.getMsg());
            }

            @Override
            public void onFinished(IOTResponse iotResponse) {
                super.onFinished(iotResponse);
            }
        });
    }

    /**
     * Builds the device control event from the device, schedule and response, merges in the
     * operation name under "method" and the event value under "value", then sends it.
     */
    private void trackEvent(DeviceContext deviceContext, String method, IOTResponse iotResponse,
                            Schedule event, String eventValue) {
        AnalyticsEvent paramEvent = AnalyticsEvent.builder().putString("method", method).putString("value", eventValue).build();
        AnalyticsEvent event2 = AnalyticsUtil.deviceControlEvent(deviceContext,
                event, iotResponse);
        event2.mergeParams(paramEvent);
        AnalyticsTracker.sendEvent(event2);
    }

    @Override
    public void deleteEvent(final DeviceContext deviceContext,
                            final Schedule schedule, final String eventValue) {
        // The delete request carries only the schedule's id, so the rest of the Schedule object
        // does not affect which event is removed.
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(contextSource), deviceContext);
        DeleteScheduledEventRequest req = new DeleteScheduledEventRequest();
        req.setId(schedule.getId());
        IOTRequest iotRequest = IOTRequest.<DeleteScheduledEventRequest>builder()
                .iotContext(iotContext)
                .request(req).build();

        // The request is built before the device is resolved; on failure the view gets a synthetic
        // FAILED response wrapping an UnknownDeviceException.
        SmartDevice smartDevice = resolveSmartDevice(deviceContext);
        if (smartDevice == null) {
            // Every view call is guarded by isViewAttached, so nothing is shown when no view is
            // attached.
            if (isViewAttached()) {
                ((ScheduleEventView) getView()).showError(new IOTResponse(IOTResponseStatus.FAILED, new UnknownDeviceException("Could not resolve device")));
            }
            return;
        }
        smartDevice.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                // A success callback counts only if its data is a DeleteScheduledEventResponse;
                // any other payload is shown as an error.
                if (AppIotUtils.isDataOfType(response, DeleteScheduledEventResponse.class)) {
                    if (isViewAttached()) {
                        ((ScheduleEventView) getView()).onEventDeleted(schedule);
                    }
                } else if (isViewAttached()) {
                    ((ScheduleEventView) getView()).showError(response);
                }
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.warn(TAG, AppLog.getStackTraceString(response.getException()));
                if (isViewAttached()) {
                    ((ScheduleEventView) getView()).showError(response);
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                // The response is null-checked only for logging; showError below may still receive
                // null.
                if (response != null) {
                    AppLog.warn(TAG, "Failed to delete rule : " + response.getMsg());
                }
                if (isViewAttached()) {
                    ((ScheduleEventView) getView()).showError(response);
                }
            }

            @Override
            public void onFinished(IOTResponse response) {
                // The superclass handling runs first, then the tracking call, which reports the
                // outcome whether it succeeded, failed or errored.
                super.onFinished(response);
                // Tracking runs after every outcome.
                trackEvent(deviceContext, "deleteScheduledEvent", response, schedule, eventValue);
            }
        });
    }

    @Override
    public void updateEvent(DeviceContext deviceContext, Schedule schedule, String eventValue) {
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(contextSource), deviceContext);

        UpdateScheduledEventRequest req = new UpdateScheduledEventRequest();
        req.setSchedule(schedule);
        IOTRequest iotRequest = IOTRequest.<UpdateScheduledEventRequest>builder()
                .withIotContext(iotContext)
                .withRequest(req).build();

        SmartDevice smartDevice = resolveSmartDevice(deviceContext);
        if (smartDevice == null) {
            if (isViewAttached()) {
                ((ScheduleEventView) getView()).showError(new IOTResponse(IOTResponseStatus.FAILED, new UnknownDeviceException("Could not resolve device")));
            }
            return;
        }
        smartDevice.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                // On a matching payload the view receives the schedule that was passed in, not
                // data taken from the response.
                if (AppIotUtils.isDataOfType(response, UpdateScheduledEventResponse.class)) {
                    UpdateScheduledEventResponse resp = (UpdateScheduledEventResponse) response.getData();
                    if (isViewAttached()) {
                        ((ScheduleEventView) getView()).onEventSaved(schedule);
                    }
                } else if (isViewAttached()) {
                    ((ScheduleEventView) getView()).showError(response);
                }
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.warn(TAG, AppLog.getStackTraceString(response.getException()));
                if (isViewAttached()) {
                    ((ScheduleEventView) getView()).showError(response);
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {

                if (response != null) {
                    AppLog.warn(TAG, "Failed to edit rule : " + response.getMsg());

                    // A failure whose error code equals the device's transition error code is
                    // shown as a conflict together with the schedule, and the return skips the
                    // generic error. For example, if getTransitionErrorCode returns 7 and the
                    // response carries 7, only showConflictError runs.
                    if ((response.getErrorCode() != null) &&
                            (response.getErrorCode() == ScheduleUtils.Companion.getTransitionErrorCode(deviceContext))) {
                        if (isViewAttached()) {
                            ((ScheduleEventView) getView()).showConflictError(response, schedule);
                        }
                        return;
                    }
                }

                // Any other failure reaches the generic error, including a null response or a null
                // error code.
                if (isViewAttached()) {
                    ((ScheduleEventView) getView()).showError(response);
                }
            }

            @Override
            public void onFinished(IOTResponse response) {
                super.onFinished(response);
                trackEvent(deviceContext, "updateScheduledEvent", response, schedule, eventValue);
            }
        });
    }

    @Override
    public void createEvent(final DeviceContext deviceContext, final Schedule schedule, final String eventValue) {
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(contextSource), deviceContext);

        final CreateScheduledEventRequest req = new CreateScheduledEventRequest();
        req.setSchedule(schedule);
        IOTRequest iotRequest = IOTRequest.<CreateScheduledEventRequest>builder()
                .withIotContext(iotContext)
                .withRequest(req).build();

        SmartDevice smartDevice = resolveSmartDevice(deviceContext);
        if (smartDevice == null) {
            if (isViewAttached()) {
                ((ScheduleEventView) getView()).showError(new IOTResponse(IOTResponseStatus.FAILED, new UnknownDeviceException("Could not resolve device")));
            }
            return;
        }

        smartDevice.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                if (AppIotUtils.isDataOfType(response, CreateScheduledEventResponse.class)) {
                    CreateScheduledEventResponse resp = (CreateScheduledEventResponse) response.getData();

                    // newEvent is the same object as schedule, so setId changes the caller's
                    // schedule, and the tracking in onFinished also sees the new id.
                    Schedule newEvent = schedule;
                    newEvent.setId(resp.getId());
                    // Sent once the id is stored; the view is notified right after, without
                    // waiting for this second request to finish.
                    setOverallEnable(true, deviceContext);

                    if (isViewAttached()) {
                        ((ScheduleEventView) getView()).onEventSaved(newEvent);
                    }

                } else if (isViewAttached()) {
                    ((ScheduleEventView) getView()).showError(response);
                }
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.warn(TAG, AppLog.getStackTraceString(response.getException()));
                if (isViewAttached()) {
                    ((ScheduleEventView) getView()).showError(response);
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {

                if (response != null) {
                    AppLog.warn(TAG, "Failed to create rule : " + response.getMsg());

                    // The conflict check comes before the schedule-limit check, so if both device
                    // codes were equal, the conflict would win.
                    if ((response.getErrorCode() != null) &&
                            (response.getErrorCode() == ScheduleUtils.Companion.getTransitionErrorCode(deviceContext))) {
                        if (isViewAttached()) {
                            ((ScheduleEventView) getView()).showConflictError(response, schedule);
                        }
                        return;
                    }

                    // A code equal to the device's schedule error code means no more events fit,
                    // and the view shows the limit message instead of the error.
                    if ((response.getErrorCode() != null) &&
                            (response.getErrorCode() == ScheduleUtils.Companion.getScheduleErrorCode(deviceContext))) {
                        if (isViewAttached()) {
                            ((ScheduleEventView) getView()).showScheduleLimitReached();
                        }
                        return;
                    }
                }

                // Reached for a null response, a null error code, or any code other than the two
                // handled above.
                if (isViewAttached()) {
                    ((ScheduleEventView) getView()).showError(response);
                }
            }

            @Override
            public void onFinished(IOTResponse response) {
                super.onFinished(response);
                trackEvent(deviceContext, "createScheduledEvent", response, schedule, eventValue);
            }
        });
    }
}
