/*
 * Reads and changes the time-based schedule rules of one smart device, and counts its camera
 * presets, by sending IOT requests and blocking until the device answers. Each public call builds
 * an IOTContext from the session's user context and a device context, wraps a typed request in an
 * IOTRequest, and invokes it on a device object. That object is either resolved by type and model
 * or built directly as an extender plug or bulb. A private ResponseWaiter turns the asynchronous
 * callback into a blocking return. Create, update and device-side delete then send an analytics
 * event describing the call and its response.
 */
package app.schedule2;

import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.jaltatia.net.ControlResult;
import com.jaltatia.smarthome.model.ScheduleRule;
import com.jaltatia.smarthome.model.SmartDevice;
import com.jaltatia.smarthome.model.TimeControlRule;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.common.ListingResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.GetAllPresetRequest;
import com.midetec.iot.devices.camera.impl.GetAllPresetResponse;
import com.midetec.iot.devices.common.CreateScheduledEventRequest;
import com.midetec.iot.devices.common.CreateScheduledEventResponse;
import com.midetec.iot.devices.common.DeleteScheduledEventRequest;
import com.midetec.iot.devices.common.GetScheduleRequest;
import com.midetec.iot.devices.common.GetScheduleResponse;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.iot.devices.common.SetScheduleRequest;
import com.midetec.iot.devices.common.UpdateScheduledEventRequest;
import com.midetec.iot.devices.common.UpdateScheduledEventResponse;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.iot.messagebroker.MessageBrokerFactory;
import com.midetec.light.lball.SmartBulb;
import com.midetec.brivalor.linkie.LinkieRESmartPlug;

import java.util.concurrent.CountDownLatch;

import app.config.AppConfig;
import app.device.util.DeviceStateAccess.AppIotUtils;

public class DeviceScheduleController {
    private static final String TAG = "uf.b";

    /**
     * The app-level device whose isExtenderSmartPlug flag picks the extender or regular path, and
     * whose own context is the fallback when no context was passed in.
     */
    private final SmartDevice device;
    private final AppConfig session;
    /**
     * May be null. Most methods then fall back to device.getDeviceContext(), but the extender
     * paths and reportAnalytics read this field directly.
     */
    private final DeviceContext deviceContext;

    public DeviceScheduleController(SmartDevice device, DeviceContext deviceContext, AppConfig session) {
        this.device = device;
        this.deviceContext = deviceContext;
        this.session = session;
    }

    /**
     * Returns null when the device cannot be resolved, no response arrives or the response carries
     * no data.
     */
    public TimeControlRule getSchedule() {
        if (this.device.isExtenderSmartPlug()) {
            return this.queryExtenderSchedule();
        }
        // for none extender device
        return querySchedule();
    }

    /**
     * Resolves the device from its type and model, sends a GetScheduleRequest and converts the
     * reply into a TimeControlRule.
     */
    private TimeControlRule querySchedule() {
        TimeControlRule timeControlRule = null;
        // For example, a controller built with a null context sends to the context held by the
        // device itself, and a non-null context overrides it.
        DeviceContext deviceContext = this.deviceContext == null ? this.device.getDeviceContext() : this.deviceContext;
        IOTRequest iotRequest;
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(this.session), deviceContext);
        GetScheduleRequest getScheduleRequest = new GetScheduleRequest();
        iotRequest = new IOTRequest<>(iotContext, getScheduleRequest);

        // resolveDevice returns null for an unknown device type or model. An unknown device gives
        // a null rule.
        com.midetec.iot.devices.SmartDevice smartDevice = this.resolveDevice(deviceContext);
        if (smartDevice == null) {
            return timeControlRule;
        }
        // A fresh waiter per request, because its latch counts down only once and cannot be
        // reused.
        final ResponseWaiter responseWaiter = new ResponseWaiter(iotContext);
        smartDevice.invoke(iotRequest, responseWaiter);
        // Blocks the calling thread until the handler's onFinished callback fires, so this must
        // not run on a thread that may not wait.
        IOTResponse response = responseWaiter.awaitResponse();

        if (response != null && response.getData() != null) {
            // Assumes the data of a schedule query is a GetScheduleResponse; any other type throws
            // ClassCastException here.
            GetScheduleResponse getScheduleResponse = (GetScheduleResponse) response.getData();
            // The conversion gets both the schedule list and the whole response, so it can read
            // fields beyond the list.
            timeControlRule = TimeControlRule.from(getScheduleResponse.getScheduleList(), getScheduleResponse);

        }

        return timeControlRule;
    }

    /**
     * Skips resolveDevice and always sends through a newly built extender plug object on the
     * default message broker, using the context field as given, with no fallback to the device's
     * context.
     */
    private TimeControlRule queryExtenderSchedule() {
        TimeControlRule timeControlRule = null;
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(this.session), this.deviceContext);
        GetScheduleRequest getScheduleRequest = new GetScheduleRequest();
        IOTRequest iotRequest = new IOTRequest<>(iotContext, getScheduleRequest);

        AbstractSmartDevice smartDevice = new LinkieRESmartPlug(MessageBrokerFactory.getDefaultMessageBroker());
        final ResponseWaiter responseWaiter = new ResponseWaiter(iotContext);
        smartDevice.invoke(iotRequest, responseWaiter);
        IOTResponse response = responseWaiter.awaitResponse();

        if (response != null && response.getData() != null) {
            GetScheduleResponse getScheduleResponse = (GetScheduleResponse) response.getData();
            timeControlRule = TimeControlRule.from(getScheduleResponse.getScheduleList(), getScheduleResponse);
        }

        return timeControlRule;
    }

    /**
     * Switches the device's whole schedule on or off without touching single rules; the outcome is
     * only logged, never returned to the caller.
     */
    public void setOverallEnable(boolean status) {
        DeviceContext deviceContext = this.deviceContext == null ? this.device.getDeviceContext() : this.deviceContext;
        IOTRequest iotRequest;
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(this.session), deviceContext);
        SetScheduleRequest setScheduleRequest = new SetScheduleRequest();
        // The request takes an integer flag: true becomes 1 and false becomes 0.
        setScheduleRequest.setEnable(status ? 1 : 0);
        iotRequest = new IOTRequest<>(iotContext, setScheduleRequest);

        com.midetec.iot.devices.SmartDevice smartDevice = this.resolveDevice(deviceContext);
        final ResponseWaiter responseWaiter = new ResponseWaiter(iotContext);
        // This method checks for a device that could not be resolved. It logs the failure and
        // sends nothing.
        if (smartDevice == null) {
            AppLog.warn(TAG, "Could not resolve smart device");
            return;
        }
        smartDevice.invoke(iotRequest, responseWaiter);
        IOTResponse response = responseWaiter.awaitResponse();
        // A null response logs nothing; a non-null one logs whether the status was SUCCESS.
        if (response != null) {
            boolean success = response.getStatus() == IOTResponseStatus.SUCCESS;
            AppLog.debug(TAG, "set overall enable successful: " + success);
        }
    }

    /**
     * Converts the rule to a Schedule, sends a CreateScheduledEventRequest and maps the reply into
     * a ControlResult whose rule id means the new rule on success and a conflicting rule on
     * failure.
     */
    public ControlResult createRule(ScheduleRule timeControlRule, String source) {
        ControlResult controlResult = new ControlResult();

        // Always uses the device's own context here, ignoring the context field even when it is
        // set.
        DeviceContext deviceContext = this.device.getDeviceContext();
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(this.session), deviceContext);
        CreateScheduledEventRequest request = new CreateScheduledEventRequest();
        Schedule schedule = ScheduleRule.toSchedule(timeControlRule);
        request.setSchedule(schedule);
        IOTRequest iotRequest = new IOTRequest<>(iotContext, request);
        // The request is sent through a SmartBulb object on the default message broker, whatever
        // the device type is.
        AbstractSmartDevice smartDevice = new SmartBulb(MessageBrokerFactory.getDefaultMessageBroker());
        final ResponseWaiter responseWaiter = new ResponseWaiter(iotContext);

        smartDevice.invoke(iotRequest, responseWaiter);
        IOTResponse response = responseWaiter.awaitResponse();

        // With a null response the ControlResult is returned as constructed, with only the
        // analytics call below still made.
        if (response != null) {
            boolean success = response.getStatus() == IOTResponseStatus.SUCCESS;
            controlResult.setSuccess(success);

            if (!success) {
                // The error code is copied only when present, while the message is copied even if
                // it is null.
                if (response.getErrorCode() != null) {
                    controlResult.setErrorCode(response.getErrorCode());
                }
                controlResult.setErrorMessage(response.getMsg());
            }

            CreateScheduledEventResponse createScheduledEventResponse =
                    (CreateScheduledEventResponse) response.getData();
            if (createScheduledEventResponse != null) {
                // On success the new id is stored and then a second blocking request turns on the
                // whole schedule; on failure the id is the conflicting rule's id.
                if (success) {
                    controlResult.setRuleId(createScheduledEventResponse.getId());
                    // Set overall enabled to on when we create a schedule!
                    this.setOverallEnable(true);
                } else {
                    controlResult.setRuleId(createScheduledEventResponse.getConflictId());
                }
            }
        }
        // Runs on every path after invoke, including a null response, and records the schedule
        // that was sent.
        this.reportAnalytics("createScheduledEvent", source, response, schedule);
        return controlResult;
    }

    /**
     * Returns 0 when the device cannot be resolved or no listing comes back; otherwise the number
     * of presets in the listing.
     */
    public int countPresets() {
        int presets = 0;

        DeviceContext deviceContext = this.deviceContext == null ? this.device.getDeviceContext() : this.deviceContext;
        IOTRequest iotRequest;
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(this.session), deviceContext);
        GetAllPresetRequest getAllPresetRequest = new GetAllPresetRequest();
        iotRequest = new IOTRequest<>(iotContext, getAllPresetRequest);

        com.midetec.iot.devices.SmartDevice smartDevice = this.resolveDevice(deviceContext);
        if (smartDevice == null) {
            return presets;
        }
        final ResponseWaiter responseWaiter = new ResponseWaiter(iotContext);
        smartDevice.invoke(iotRequest, responseWaiter);
        IOTResponse response = responseWaiter.awaitResponse();

        if (response != null && response.getData() != null) {
            // The reply is cast to GetAllPresetResponse but only its ListingResponse view is used.
            ListingResponse getAllPresetResponse = (GetAllPresetResponse) response.getData();
            if (getAllPresetResponse != null && getAllPresetResponse.getListing() != null) {
                // For example, a listing with three entries yields 3.
                presets = getAllPresetResponse.getListing().size();
            }
        }

        return presets;
    }

    /**
     * Extender plugs take a path that ignores the source and sends no analytics; other devices
     * pass the source on as the analytics value.
     */
    public ControlResult updateRuleFromSource(ScheduleRule timeControlRule, String source) {
        return this.device.isExtenderSmartPlug() ? this.updateRuleOnExtender(timeControlRule) :
                this.updateRuleOnDevice(timeControlRule, source);
    }

    /**
     * Passes an empty source, so the analytics event carries an empty value.
     */
    public ControlResult updateRule(ScheduleRule timeControlRule) {
        return this.updateRuleFromSource(timeControlRule, "");
    }

    /**
     * The second parameter receives the source from updateRuleFromSource and only ends up in the
     * analytics event.
     */
    private ControlResult updateRuleOnDevice(ScheduleRule timeControlRule, String schedulableFeature) {
        ControlResult controlResult = new ControlResult();
        DeviceContext deviceContext = this.deviceContext == null ? this.device.getDeviceContext() : this.deviceContext;
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(this.session), deviceContext);
        UpdateScheduledEventRequest updateScheduledEventRequest = new UpdateScheduledEventRequest();
        Schedule schedule = ScheduleRule.toSchedule(timeControlRule);
        updateScheduledEventRequest.setSchedule(schedule);
        IOTRequest iotRequest = new IOTRequest<>(iotContext, updateScheduledEventRequest);

        com.midetec.iot.devices.SmartDevice smartDevice = this.resolveDevice(deviceContext);
        // An unresolved device yields an explicit failure, and no request or analytics event is
        // sent.
        if (smartDevice == null) {
            controlResult.setSuccess(false);
            return controlResult;
        }
        final ResponseWaiter responseWaiter = new ResponseWaiter(iotContext);
        smartDevice.invoke(iotRequest, responseWaiter);
        IOTResponse response = responseWaiter.awaitResponse();

        if (response != null) {
            boolean success = response.getStatus() == IOTResponseStatus.SUCCESS;
            controlResult.setSuccess(success);

            if (!success) {
                if (response.getErrorCode() != null) {
                    controlResult.setErrorCode(response.getErrorCode());
                }
                controlResult.setErrorMessage(response.getMsg());
            }

            UpdateScheduledEventResponse updateScheduledEventResponse =
                    (UpdateScheduledEventResponse) response.getData();
            // A rule id is set only on failure, as the conflicting rule; a successful update
            // leaves it unset because the caller already holds the rule's id.
            if (updateScheduledEventResponse != null && !success) {
                controlResult.setRuleId(updateScheduledEventResponse.getConflictId());
            }
        }

        // Sent even when the response is null, with the schedule that was submitted.
        this.reportAnalytics("updateScheduledEvent", schedulableFeature, response, schedule);

        return controlResult;
    }

    /**
     * Same request as the device path, but always sent through a new extender plug object with the
     * raw context field and no analytics event.
     */
    public ControlResult updateRuleOnExtender(ScheduleRule timeControlRule) {
        IOTRequest iotRequest;
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(this.session), this.deviceContext);
        UpdateScheduledEventRequest updateScheduledEventRequest = new UpdateScheduledEventRequest();

        updateScheduledEventRequest.setSchedule(ScheduleRule.toSchedule(timeControlRule));
        iotRequest = new IOTRequest<>(iotContext, updateScheduledEventRequest);
        AbstractSmartDevice smartDevice = new LinkieRESmartPlug(
                MessageBrokerFactory.getDefaultMessageBroker());
        final ResponseWaiter responseWaiter = new ResponseWaiter(iotContext);
        smartDevice.invoke(iotRequest, responseWaiter);
        IOTResponse response = responseWaiter.awaitResponse();

        ControlResult controlResult = new ControlResult();

        if (response != null) {
            boolean success = response.getStatus() == IOTResponseStatus.SUCCESS;
            controlResult.setSuccess(success);

            if (!success) {
                // Unlike updateRuleOnDevice, the error code is copied even when it is null.
                controlResult.setErrorCode(response.getErrorCode());
                controlResult.setErrorMessage(response.getMsg());
            }

            UpdateScheduledEventResponse updateScheduledEventResponse =
                    (UpdateScheduledEventResponse) response.getData();
            if (updateScheduledEventResponse != null && !success) {
                controlResult.setRuleId(updateScheduledEventResponse.getConflictId());
            }
        }
        return controlResult;
    }

    /**
     * Picks the extender or regular delete path by the same flag as getSchedule and
     * updateRuleFromSource.
     */
    public ControlResult deleteRule(ScheduleRule timeControlRule) {
        return this.device.isExtenderSmartPlug() ? this.deleteRuleOnExtender(timeControlRule) :
                this.deleteRuleOnDevice(timeControlRule);
    }

    public ControlResult deleteRuleOnDevice(ScheduleRule timeControlRule) {
        DeviceContext deviceContext = this.deviceContext == null ? this.device.getDeviceContext() : this.deviceContext;
        IOTRequest iotRequest;
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(this.session), deviceContext);
        DeleteScheduledEventRequest deleteScheduledEventRequest = new DeleteScheduledEventRequest();
        // Only the rule's id is sent; the rest of the rule is not used for deletion.
        deleteScheduledEventRequest.setId(timeControlRule.getId());
        iotRequest = new IOTRequest<>(iotContext, deleteScheduledEventRequest);

        com.midetec.iot.devices.SmartDevice smartDevice = this.resolveDevice(deviceContext);
        // An unresolved device gives a failed result and skips both the request and the analytics
        // event.
        if (smartDevice == null) {
            ControlResult failedResult = new ControlResult();
            failedResult.setSuccess(false);
            return failedResult;
        }
        final ResponseWaiter responseWaiter = new ResponseWaiter(iotContext);
        smartDevice.invoke(iotRequest, responseWaiter);
        IOTResponse response = responseWaiter.awaitResponse();

        ControlResult controlResult = new ControlResult();

        // A null response leaves the result as constructed, so its success value is whatever
        // ControlResult defaults to.
        if (response != null) {
            controlResult.setSuccess(response.getStatus() == IOTResponseStatus.SUCCESS);
        }
        // No source and no schedule are known for a delete, so an empty value and a null schedule
        // are reported.
        this.reportAnalytics("deleteScheduledEvent", "", response, null);

        return controlResult;
    }

    /**
     * Sends the delete through a new extender plug object with the raw context field and reports
     * no analytics.
     */
    public ControlResult deleteRuleOnExtender(ScheduleRule timeControlRule) {
        IOTRequest iotRequest;
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(this.session), this.deviceContext);
        DeleteScheduledEventRequest deleteScheduledEventRequest = new DeleteScheduledEventRequest();
        deleteScheduledEventRequest.setId(timeControlRule.getId());
        iotRequest = new IOTRequest<>(iotContext, deleteScheduledEventRequest);
        AbstractSmartDevice smartDevice = new LinkieRESmartPlug(
                MessageBrokerFactory.getDefaultMessageBroker());
        final ResponseWaiter responseWaiter = new ResponseWaiter(iotContext);
        smartDevice.invoke(iotRequest, responseWaiter);
        IOTResponse response = responseWaiter.awaitResponse();

        ControlResult controlResult = new ControlResult();

        if (response != null) {
            controlResult.setSuccess(response.getStatus() == IOTResponseStatus.SUCCESS);
        }

        return controlResult;
    }

    /**
     * Normalises the model with the hardware version before asking the factory for a device
     * object. An UnknownDeviceException is logged and turned into null, which every caller checks;
     * any other exception propagates.
     */
    private com.midetec.iot.devices.SmartDevice resolveDevice(DeviceContext deviceContext) {
        com.midetec.iot.devices.SmartDevice result = null;

        try {
            result = DeviceFactory.resolve(deviceContext.getDeviceType(), DiscoveryUtils.cleanUpDeviceModel
                    (deviceContext.getModel(), deviceContext.getHardwareVersion()));
        } catch (UnknownDeviceException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
        }

        return result;
    }

    /**
     * Adapts the callback-style response handler to a blocking call. Callbacks store the latest
     * response, and only onFinished releases the single waiting thread.
     */
    private static class ResponseWaiter extends DeviceResponseHandler {
        /**
         * Count of one, so the first onFinished releases awaitResponse and any later countDown has
         * no effect.
         */
        CountDownLatch latch = new CountDownLatch(1);
        /**
         * Written on the callback thread and read after the latch wait, which orders the write
         * before the read.
         */
        IOTResponse response;

        public ResponseWaiter(IOTContext iotContext) {
            // The request context repeats the device and user contexts of the IOTContext and turns
            // on status checking in the base handler.
            super(new DeviceRequestContext.Builder().setDeviceContext(iotContext.getDeviceContext()).setUserContext(
                    iotContext.getUserContext()).setCheckStatus(Boolean.TRUE).build());
        }

        @Override
        public void onSuccess2(IOTResponse response) {
            // The base handler runs first and the response is stored afterwards, so the value read
            // later is the one passed in here.
            super.onSuccess2(response);
            this.response = response;
        }

        @Override
        public void onError(IOTResponse response) {
            super.onError(response);
            this.response = response;
        }

        @Override
        public void onFailure2(IOTResponse response) {
            // Stores the response without calling the base handler, unlike onSuccess2 and onError.
            this.response = response;
        }

        @Override
        public void onFinished(IOTResponse response) {
            // The response given here replaces any stored by an earlier callback, so the caller
            // sees the onFinished value.
            this.response = response;
            this.latch.countDown();
        }

        public IOTResponse awaitResponse() {
            // On interrupt the stack trace is printed and the current response is returned, which
            // may still be null. The thread's interrupt flag is restored.
            try {
                this.latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }

            return this.response;
        }
    }

    /**
     * Builds a device-control event from the context field, the schedule (null for deletes) and
     * the response, then adds the method name and the source as "method" and "value" before
     * sending it.
     */
    private void reportAnalytics(String method, String source, IOTResponse iotResponse, Schedule schedule) {
        AnalyticsEvent e = AnalyticsUtil.deviceControlEvent(this.deviceContext, schedule, iotResponse);
        e.mergeParams(AnalyticsEvent.builder().putParam("method", method).putParam("value",
                source).build());
        AnalyticsTracker.sendEvent(e);
    }

}
