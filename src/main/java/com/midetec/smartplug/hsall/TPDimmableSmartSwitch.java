/*
 * Drives a dimmer switch by turning generic IOTRequest objects into TPDimmableSmartSwitchCommand
 * messages, and the device's replies back into IOTResponse objects. Most operations follow one
 * path. checkRequired validates the request, a TPDimmableSmartSwitchUtils factory builds the
 * command, and getClient(...).send() transmits it. checkError then inspects the matching
 * sub-object of the parsed reply, success is reported by cloning the request with
 * IOTResponseStatus.SUCCESS, and any exception goes to IOTUtils.handleException. getDeviceContext
 * calls getSystemInfo, and both the delta branch of setBrightness and the RSSI fallback of
 * getWiFiInfo call getDeviceContext, so they cost extra round trips. Schedule rules are read page
 * by page and written through populateBaseRule.
 */
package com.midetec.smartplug.hsall;

import android.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.AccessPointKeyType;
import com.midetec.iot.devices.common.Action;
import com.midetec.iot.devices.common.CreateScheduledEventRequest;
import com.midetec.iot.devices.common.CreateScheduledEventResponse;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsRequest;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsResponse;
import com.midetec.iot.devices.common.DeleteScheduledEventRequest;
import com.midetec.iot.devices.common.DeleteScheduledEventResponse;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.GetDeviceContextRequest;
import com.midetec.iot.devices.common.GetDeviceContextResponse;
import com.midetec.iot.devices.common.GetNextScheduledEventRequest;
import com.midetec.iot.devices.common.GetNextScheduledEventResponse;
import com.midetec.iot.devices.common.GetScheduleRequest;
import com.midetec.iot.devices.common.GetScheduleResponse;
import com.midetec.iot.devices.common.GetSystemInfoRequest;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.devices.common.GetWiFiInfoRequest;
import com.midetec.iot.devices.common.GetWiFiInfoResponse;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.NextAction;
import com.midetec.iot.devices.common.ResetRequest;
import com.midetec.iot.devices.common.ResetResponse;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.iot.devices.common.SetBrightnessRequest;
import com.midetec.iot.devices.common.SetBrightnessResponse;
import com.midetec.iot.devices.common.SetPreferredStateRequest;
import com.midetec.iot.devices.common.SetPreferredStateResponse;
import com.midetec.iot.devices.common.SetRelayStateRequest;
import com.midetec.iot.devices.common.SetRelayStateResponse;
import com.midetec.iot.devices.common.SetScheduleRequest;
import com.midetec.iot.devices.common.SetScheduleResponse;
import com.midetec.iot.devices.common.UpdateScheduledEventRequest;
import com.midetec.iot.devices.common.UpdateScheduledEventResponse;
import com.midetec.iot.devices.dimmablesmartswitch.AbstractDimmableSmartSwitch;
import com.midetec.iot.devices.dimmablesmartswitch.impl.CalibrateBrightnessRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.CalibrateBrightnessResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.DeviceCheckTestRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.DeviceCheckTestResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetDefaultBehaviorRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetDefaultBehaviorResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetDimmerParameterRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetDimmerParameterResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.ResetDimmerSettingsRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.ResetDimmerSettingsResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetDoubleClickActionRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetDoubleClickActionResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetFadeTimeSettingsRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetFadeTimeSettingsResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetGentleOffTimeRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetGentleOffTimeResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetGentleOnTimeRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetGentleOnTimeResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetLongPressActionRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetLongPressActionResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SmartDimmerDeviceState;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SmartDimmerGetSystemInfoResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.TestDimmerCalibrationRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.TestDimmerCalibrationResponse;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.smartplug.hsall.api.TPDimmableSmartSwitchCommand;
import com.midetec.smartplug.hsall.api.TPDimmableSmartSwitchUtils;
import com.midetec.tpcommon.discovery.TPDiscoveryUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * <p style = "color:green">
 * <b>Inheritance Hierarchy</b>
 * {@link AbstractDimmableSmartSwitch} <br><br>
 */
public class TPDimmableSmartSwitch extends AbstractDimmableSmartSwitch<TPSmartPlugV2> {

    /**
     * Transition period used by the delta branch of setBrightness when the request gives none. For
     * example, a delta request with no transition period sends duration 1 with the recomputed
     * brightness.
     */
    private static final Integer DEFAULT_TRANSITION_TIME = 1;
    /**
     * Lower bound for the transition period written into schedule rules by populateBaseRule. A
     * missing value or any value below this is replaced by 1000, so a rule asking for 500 is
     * stored with 1000, while 1500 is kept as given.
     */
    private static final Integer DEFAULT_TRANSITION_TIME_FOR_RULES = 1000;

    /**
     * Passes the broker to the superclass. Besides its two static constants, this class keeps no
     * fields of its own; any state it reads, such as smartDevice in getDeviceState, lives in the
     * superclass.
     */
    public TPDimmableSmartSwitch(MessageBroker broker) {
        super(broker);
    }

    /**
     * Turns a JSON array of preset objects into LightState entries holding only index and
     * brightness. A null array yields an empty list rather than null, so callers can store the
     * result directly. Each element must be an object carrying both "index" and "brightness"; a
     * missing key makes get(...) return null and the getAsInt call fail.
     */
    private List<LightState> getPreferredStates(JsonArray statesJson) {

        List<LightState> preferredStateList = new ArrayList<>();

        // The null check covers the case where the key exists but is not an array: getAsJsonArray
        // returns null then, and the method still returns an empty list.
        if (statesJson != null) {
            for (int index = 0; index < statesJson.size(); index++) {
                LightState preferredState = new LightState();
                JsonObject preferredGson = statesJson.get(index).getAsJsonObject();

                preferredState.setIndex(preferredGson.get("index").getAsInt());
                preferredState.setBrightness(preferredGson.get("brightness").getAsInt());
                preferredStateList.add(preferredState);
            }
            // Sorts by preset index so list position follows the index no matter what order the
            // device reported. For example, entries with index 2, 0 and 1 come out as 0, 1, 2.
            Collections.sort(preferredStateList, new Comparator<LightState>() {
                @Override
                public int compare(LightState preferredState1, LightState preferredState2) {
                    return preferredState1.getIndex() - preferredState2.getIndex();
                }
            });
        }

        return preferredStateList;
    }

    /**
     * Fetches the rules of the device page by page and merges them into one response.
     *
     * @param getScheduleRequestIOTRequest the request used to reach the device.
     * @return the merged device response, or the error response.
     */
    private Pair<TPDimmableSmartSwitchCommand, IOTResponse> getScheduleRulesPage(IOTRequest<GetScheduleRequest> getScheduleRequestIOTRequest) {
        // Reads all rules by asking for four at a time and accumulating them in ruleList. With a
        // device total (sum) of 10, requests go out with start_index 0, 4 and 8. After the third
        // page ruleList holds 10 entries, which reaches sum, so the loop ends.
        Integer pageSize = 4;
        List<TPDimmableSmartSwitchCommand.Rule> ruleList = new ArrayList<>();
        TPDimmableSmartSwitchCommand tpdimmableSmartSwitchResponseTPCommand = null;
        while (true) {
            // A fresh command object is built for every page, so paging fields from the previous
            // round never leak into the next request.
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchRequest = TPDimmableSmartSwitchUtils.newScheduleCommand(TPDimmableSmartSwitchCommand.Schedule.GetRules.class);
            tpDimmableSmartSwitchRequest.schedule.get_rules.page_size = pageSize;
            // The next start index is the count of rules already gathered, which keeps pages
            // contiguous as long as the device returns the number of rules it reports.
            tpDimmableSmartSwitchRequest.schedule.get_rules.start_index = ruleList.size();
            TPDeviceResponse response = TPDimmableSmartSwitchUtils.getClient(getScheduleRequestIOTRequest, tpDimmableSmartSwitchRequest).send();
            tpdimmableSmartSwitchResponseTPCommand = TPDimmableSmartSwitchUtils.getTPDimmableSmartSwitchResponse(response.getResponse());
            //Check the error in response
            IOTResponse errorResponse = TPDimmableSmartSwitchUtils.checkError(getScheduleRequestIOTRequest, response, tpdimmableSmartSwitchResponseTPCommand != null ? tpdimmableSmartSwitchResponseTPCommand.schedule.get_rules : null);
            // An error on any page abandons the rules gathered so far and hands back only the
            // error, with no partial list.
            if (errorResponse != null) {
                return new Pair<>(null, errorResponse);
            }
            Integer sum = tpdimmableSmartSwitchResponseTPCommand.schedule.get_rules.sum;
            //Check if sum is zero or we have already exhausted the rules
            if ((sum == null) || (sum == 0)) {
                break;
            }
            ruleList.addAll(tpdimmableSmartSwitchResponseTPCommand.schedule.get_rules.rule_list);
            if (ruleList.size() >= sum) {
                // The merged list replaces the last page's rule_list, so the single response
                // handed back holds every rule, not just the final page.
                tpdimmableSmartSwitchResponseTPCommand.schedule.get_rules.rule_list = ruleList;
                break;
            }
        }
        // On success the pair carries the last parsed response (with the merged list) in first and
        // null in second. On error the pair is the reverse, which is what getSchedule tests.
        return new Pair<>(tpdimmableSmartSwitchResponseTPCommand, null);
    }


    @Override
    public IOTResponse<CalibrateBrightnessResponse> calibrateBrightness(IOTRequest<CalibrateBrightnessRequest> request) {

        try {
            checkRequired(request);

            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchRequest = TPDimmableSmartSwitchUtils.newDimmerCommand(TPDimmableSmartSwitchCommand.Dimmer.CalibrateBrightness.class);
            // The minimum threshold is always copied, even when null, while the maximum is set
            // only when the request supplies one. An omitted maximum leaves the command field as
            // the factory created it.
            tpDimmableSmartSwitchRequest.dimmer.calibrate_brightness.minThreshold = request.getData().getMinThreshold();
            if (request.getData().getMaxThreshold() != null) {
                tpDimmableSmartSwitchRequest.dimmer.calibrate_brightness.maxThreshold = request.getData().getMaxThreshold();
            }

            TPDeviceResponse response = TPDimmableSmartSwitchUtils.getClient(request, tpDimmableSmartSwitchRequest).send();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchResponse = TPDimmableSmartSwitchUtils.getTPDimmableSmartSwitchResponse(response.getResponse());

            //Check the error in response
            IOTResponse errorResponse = TPDimmableSmartSwitchUtils.checkError(request, response, tpDimmableSmartSwitchResponse != null ? tpDimmableSmartSwitchResponse.dimmer.calibrate_brightness : null);
            if (errorResponse != null) {
                return errorResponse;
            }

            CalibrateBrightnessResponse calibrateBrightnessResponse = new CalibrateBrightnessResponse();
            return request.clone(IOTResponseStatus.SUCCESS, calibrateBrightnessResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Method adds schedule rule of the device behavior.
     *
     * @param createScheduledEventRequestIOTRequest the request to add schedule rule.
     * @return {@link IOTResponse} containing {@link CreateScheduledEventResponse}
     */
    @Override
    public IOTResponse<CreateScheduledEventResponse> createScheduledEvent(IOTRequest<CreateScheduledEventRequest> createScheduledEventRequestIOTRequest) {
        try {
            // Validate request.
            checkRequired(createScheduledEventRequestIOTRequest);

            CreateScheduledEventRequest createScheduledEventRequest = createScheduledEventRequestIOTRequest.getData();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchRequest = TPDimmableSmartSwitchUtils.newScheduleCommand(TPDimmableSmartSwitchCommand.Schedule.AddRule.class);
            Schedule schedule = createScheduledEventRequest.getSchedule();
            // A missing schedule is answered with a cloned InvalidRequestException response
            // instead of an exception. No command is sent in that case.
            if (schedule == null) {
                InvalidRequestException invalidRequestException = new InvalidRequestException("Mandatory parameter missing: schedule");
                return createScheduledEventRequestIOTRequest.clone(invalidRequestException);
            } else {
                populateBaseRule(tpDimmableSmartSwitchRequest.schedule.add_rule, schedule);
            }
            TPDeviceResponse response = TPDimmableSmartSwitchUtils.getClient(createScheduledEventRequestIOTRequest, tpDimmableSmartSwitchRequest).send();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchResponse = TPDimmableSmartSwitchUtils.getTPDimmableSmartSwitchResponse(response.getResponse());
            //Check the error in response.
            IOTResponse errorResponse = TPDimmableSmartSwitchUtils.checkError(createScheduledEventRequestIOTRequest, response, tpDimmableSmartSwitchResponse != null ? tpDimmableSmartSwitchResponse.schedule.add_rule : null);
            // The empty response object is created before the error check so that error responses
            // also carry a CreateScheduledEventResponse as data, rather than none.
            CreateScheduledEventResponse createScheduledEventResponse = new CreateScheduledEventResponse();

            if (errorResponse != null) {
                errorResponse.setData(createScheduledEventResponse);
                return errorResponse;
            }

            IOTResponse createScheduledEventIOTResponse = createScheduledEventRequestIOTRequest.clone(IOTResponseStatus.SUCCESS, createScheduledEventResponse);
            // id and conflict_id are copied only when the device returned them; otherwise those
            // fields of the response keep their defaults.
            String id = tpDimmableSmartSwitchResponse.schedule.add_rule.id;
            if (id != null) {
                createScheduledEventResponse.setId(id);
            }
            String conflict_id = tpDimmableSmartSwitchResponse.schedule.add_rule.conflict_id;
            if (conflict_id != null) {
                createScheduledEventResponse.setConflictId(conflict_id);
            }
            return createScheduledEventIOTResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(createScheduledEventRequestIOTRequest, e);
        }
    }

    /**
     * Method to delete all schedule rule of the device behavior
     *
     * @param deleteAllScheduledEventsRequestIOTRequest the request to delete all schedule rules
     * @return {@link IOTResponse} containing {@link DeleteAllScheduledEventsResponse}
     */
    @Override
    public IOTResponse<DeleteAllScheduledEventsResponse> deleteAllScheduledEvents(IOTRequest<DeleteAllScheduledEventsRequest> deleteAllScheduledEventsRequestIOTRequest) {
        try {
            // Validate request.
            checkRequired(deleteAllScheduledEventsRequestIOTRequest);

            DeleteAllScheduledEventsRequest deleteAllScheduledEventsRequest = deleteAllScheduledEventsRequestIOTRequest.getData();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchRequest = TPDimmableSmartSwitchUtils.newScheduleCommand(TPDimmableSmartSwitchCommand.Schedule.DeleteAllRules.class);
            TPDeviceResponse response = TPDimmableSmartSwitchUtils.getClient(deleteAllScheduledEventsRequestIOTRequest, tpDimmableSmartSwitchRequest).send();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchResponse = TPDimmableSmartSwitchUtils.getTPDimmableSmartSwitchResponse(response.getResponse());

            //Check error in response.
            IOTResponse errorResponse = TPDimmableSmartSwitchUtils.checkError(deleteAllScheduledEventsRequestIOTRequest, response, tpDimmableSmartSwitchResponse != null ? tpDimmableSmartSwitchResponse.schedule.delete_all_rules : null);

            if (errorResponse != null) {
                return errorResponse;
            }

            DeleteAllScheduledEventsResponse deleteAllScheduledEventsResponse = new DeleteAllScheduledEventsResponse();
            return deleteAllScheduledEventsRequestIOTRequest.clone(IOTResponseStatus.SUCCESS, deleteAllScheduledEventsResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(deleteAllScheduledEventsRequestIOTRequest, e);
        }
    }

    /**
     * Method to delete schedule rule of the device behavior.
     *
     * @param deleteScheduledEventRequestIOTRequest the request to delete a schedule rule
     * @return {@link IOTResponse} containing {@link DeleteScheduledEventResponse}
     */
    @Override
    public IOTResponse<DeleteScheduledEventResponse> deleteScheduledEvent(IOTRequest<DeleteScheduledEventRequest> deleteScheduledEventRequestIOTRequest) {
        try {
            // Validate request.
            checkRequired(deleteScheduledEventRequestIOTRequest);

            DeleteScheduledEventRequest deleteScheduledEventRequest = deleteScheduledEventRequestIOTRequest.getData();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchRequest = TPDimmableSmartSwitchUtils.newScheduleCommand(TPDimmableSmartSwitchCommand.Schedule.DeleteRule.class);
            // The id is forwarded unchanged, so a null id from the request is sent as null and it
            // is left to the device to reject it.
            tpDimmableSmartSwitchRequest.schedule.delete_rule.id = deleteScheduledEventRequest.getId();

            TPDeviceResponse response = TPDimmableSmartSwitchUtils.getClient(deleteScheduledEventRequestIOTRequest, tpDimmableSmartSwitchRequest).send();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchResponse = TPDimmableSmartSwitchUtils.getTPDimmableSmartSwitchResponse(response.getResponse());

            //Check error in response
            IOTResponse errorResponse = TPDimmableSmartSwitchUtils.checkError(deleteScheduledEventRequestIOTRequest, response, tpDimmableSmartSwitchResponse != null ? tpDimmableSmartSwitchResponse.schedule.delete_rule : null);

            if (errorResponse != null) {
                return errorResponse;
            }

            DeleteScheduledEventResponse deleteScheduledEventResponse = new DeleteScheduledEventResponse();
            return deleteScheduledEventRequestIOTRequest.clone(IOTResponseStatus.SUCCESS, deleteScheduledEventResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(deleteScheduledEventRequestIOTRequest, e);
        }
    }

    @Override
    public IOTResponse<DeviceCheckTestResponse> deviceCheckTest(IOTRequest<DeviceCheckTestRequest> request) {

        try {
            checkRequired(request);

            DeviceCheckTestRequest deviceCheckTestRequest = request.getData();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchRequest = TPDimmableSmartSwitchUtils.newDimmerCommand(TPDimmableSmartSwitchCommand.Dimmer.DeviceCheckTest.class);
            tpDimmableSmartSwitchRequest.dimmer.device_check_test.type = deviceCheckTestRequest.getType();

            TPDeviceResponse response = TPDimmableSmartSwitchUtils.getClient(request, tpDimmableSmartSwitchRequest).send();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchResponse = TPDimmableSmartSwitchUtils.getTPDimmableSmartSwitchResponse(response.getResponse());
            //Check the error in response
            IOTResponse errorResponse = TPDimmableSmartSwitchUtils.checkError(request, response, tpDimmableSmartSwitchResponse != null ? tpDimmableSmartSwitchResponse.dimmer.device_check_test : null);

            if (errorResponse != null) {
                return errorResponse;
            }

            DeviceCheckTestResponse deviceCheckTestResponse = new DeviceCheckTestResponse();
            return request.clone(IOTResponseStatus.SUCCESS, deviceCheckTestResponse);

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<GetDefaultBehaviorResponse> getDefaultBehavior(IOTRequest<GetDefaultBehaviorRequest> getDefaultBehaviorRequestIOTRequest) {
        try {
            // Validate request.
            checkRequired(getDefaultBehaviorRequestIOTRequest);

            getDefaultBehaviorRequestIOTRequest.getIotContext();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchRequest = TPDimmableSmartSwitchUtils.newDimmerCommand(TPDimmableSmartSwitchCommand.Dimmer.GetDefaultBehavior.class);
            TPDeviceResponse response = TPDimmableSmartSwitchUtils.getClient(getDefaultBehaviorRequestIOTRequest, tpDimmableSmartSwitchRequest).send();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchResponse = TPDimmableSmartSwitchUtils.getTPDimmableSmartSwitchResponse(response.getResponse());
            //Check error in response.
            IOTResponse errorResponse = TPDimmableSmartSwitchUtils.checkError(getDefaultBehaviorRequestIOTRequest, response, tpDimmableSmartSwitchResponse != null ? tpDimmableSmartSwitchResponse.dimmer.get_default_behavior : null);
            if (errorResponse != null) {
                return errorResponse;
            }

            GetDefaultBehaviorResponse getDefaultBehaviorResponse = new GetDefaultBehaviorResponse();

            // The four blocks below follow one rule. A LightState is created only when the device
            // sent that behaviour, and the mode is converted with LightMode.fromValue only when it
            // is non-null. Index and brightness are copied as they are, nulls included. A
            // behaviour the device omits is left unset on the response.
            TPDimmableSmartSwitchCommand.Dimmer.GetDefaultBehavior response1 = tpDimmableSmartSwitchResponse.dimmer.get_default_behavior;

            if (response1.hard_on != null) {
                LightState lightStateHardOn = new LightState();
                getDefaultBehaviorResponse.setHardOn(lightStateHardOn);
                String mode = response1.hard_on.mode;
                if (mode != null) {
                    lightStateHardOn.setMode(LightMode.fromValue(mode));
                }
                lightStateHardOn.setIndex(response1.hard_on.index);
                lightStateHardOn.setBrightness(response1.hard_on.brightness);
            }

            if (response1.soft_on != null) {
                LightState lightStateSoftOn = new LightState();
                getDefaultBehaviorResponse.setSoftOn(lightStateSoftOn);
                String mode = response1.soft_on.mode;
                if (mode != null) {
                    lightStateSoftOn.setMode(LightMode.fromValue(mode));
                }
                lightStateSoftOn.setIndex(response1.soft_on.index);
                lightStateSoftOn.setBrightness(response1.soft_on.brightness);
            }

            if (response1.double_click != null) {
                LightState lightStateDoubleClick = new LightState();
                getDefaultBehaviorResponse.setDoubleClick(lightStateDoubleClick);
                String mode = response1.double_click.mode;
                if (mode != null) {
                    lightStateDoubleClick.setMode(LightMode.fromValue(mode));
                }
                lightStateDoubleClick.setIndex(response1.double_click.index);
                lightStateDoubleClick.setBrightness(response1.double_click.brightness);
            }

            if (response1.long_press != null) {
                LightState lightStateLongPress = new LightState();
                getDefaultBehaviorResponse.setLongPress(lightStateLongPress);
                String mode = response1.long_press.mode;
                if (mode != null) {
                    lightStateLongPress.setMode(LightMode.fromValue(mode));
                }
                lightStateLongPress.setIndex(response1.long_press.index);
                lightStateLongPress.setBrightness(response1.long_press.brightness);
            }

            return getDefaultBehaviorRequestIOTRequest.clone(IOTResponseStatus.SUCCESS, getDefaultBehaviorResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(getDefaultBehaviorRequestIOTRequest, e);
        }
    }

    @Override
    public DeviceCategory getDeviceCategory() {
        return DeviceCategory.DEVICE_DIMMER_SWITCH;
    }

    @Override
    public DeviceContext getDeviceContext(String s) {
        JsonObject j = Utils.parseJsonObject(s);
        DeviceContextImpl iotDeviceContext = TPDiscoveryUtils.toDeviceContext(j);
        if (iotDeviceContext != null) {
            iotDeviceContext.setDeviceState(getDeviceState(j));
        }
        return iotDeviceContext;
    }

    /**
     * Starts from the base state produced by the superclass's smartDevice, copies it into a
     * SmartDimmerDeviceState, and then overlays fields from system.get_sysinfo. Each field is set
     * only when its key is present, so missing keys leave the values from merge or the defaults.
     */
    protected DeviceState getDeviceState(JsonObject gson) {
        DeviceState deviceState = super.smartDevice.getDeviceState(gson);
        SmartDimmerDeviceState smartDimmerDeviceState = new SmartDimmerDeviceState();
        smartDimmerDeviceState.merge(deviceState);

        JsonObject systemObject = gson.getAsJsonObject("system");
        if (systemObject != null) {
            JsonObject sysinfo = systemObject.getAsJsonObject("get_sysinfo");
            if (sysinfo != null) {
                if (sysinfo.has("brightness")) {
                    smartDimmerDeviceState.setBrightness(sysinfo.get("brightness").getAsInt());
                }
                if (sysinfo.has("led_off")) {
                    // The device reports LED off as a flag, and this turns it into an on status.
                    // led_off 0 becomes ledStatus 1, and any other value, for example 1, becomes
                    // ledStatus 0.
                    smartDimmerDeviceState.setLedStatus(sysinfo.get("led_off").getAsInt() == 0 ? 1 : 0);
                }
                if (sysinfo.has("preferred_state")) {
                    // Preferred presets are converted and sorted by getPreferredStates, so callers
                    // see them in index order.
                    smartDimmerDeviceState.setPreferredStates(getPreferredStates(sysinfo.getAsJsonArray("preferred_state")));
                }
                JsonObject nextAction = sysinfo.getAsJsonObject("next_action");
                if (nextAction != null) {
                    // The next action from sysinfo is read through Utils getters, while the same
                    // data fetched on demand comes through getNextScheduledEvent. Both build the
                    // same NextAction shape with an optional LightState.
                    NextAction action = new NextAction();
                    action.setId(Utils.getAsString(nextAction, "id"));
                    action.setScheduleTime(Utils.getAsInt(nextAction, "schd_time"));
                    action.setType(Utils.getAsInt(nextAction, "type"));
                    action.setAction(Utils.getAsInt(nextAction, "action"));

                    if (nextAction.has("dimmer")) {
                        JsonObject dimmer = nextAction.getAsJsonObject("dimmer");
                        if (dimmer != null) {
                            LightState lightState = new LightState();
                            // Each dimmer field is copied only when its key exists, so a partial
                            // dimmer object yields a LightState with only those fields set.
                            if (dimmer.has("on_off")) {
                                lightState.setRelayState(dimmer.get("on_off").getAsInt());
                            }
                            if (dimmer.has("brightness")) {
                                lightState.setBrightness(dimmer.get("brightness").getAsInt());
                            }
                            if (dimmer.has("transition_period")) {
                                lightState.setTransitionPeriod(dimmer.get("transition_period").getAsInt());
                            }

                            action.setData(lightState);
                        }
                    }

                    smartDimmerDeviceState.setNextAction(action);
                }
            }
        }
        return smartDimmerDeviceState;
    }

    @Override
    public String getDeviceType() {
        // Device type string returned for this driver.
        return "IOT.SMARTPLUGSWITCH";
    }

    @Override
    public IOTResponse<GetDimmerParameterResponse> getDimmerParameter(IOTRequest<GetDimmerParameterRequest> getDimmerParamRequest) {
        try {
            checkRequired(getDimmerParamRequest);
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchRequest = TPDimmableSmartSwitchUtils.newDimmerCommand(TPDimmableSmartSwitchCommand.Dimmer.GetDimmerParameters.class);
            TPDeviceResponse response = TPDimmableSmartSwitchUtils.getClient(getDimmerParamRequest, tpDimmableSmartSwitchRequest).send();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchResponse = TPDimmableSmartSwitchUtils.getTPDimmableSmartSwitchResponse(response.getResponse());
            //Check the error in response
            IOTResponse errorResponse = TPDimmableSmartSwitchUtils.checkError(getDimmerParamRequest, response, tpDimmableSmartSwitchResponse != null ? tpDimmableSmartSwitchResponse.dimmer.get_dimmer_parameters : null);

            if (errorResponse != null) {
                return errorResponse;
            }

            TPDimmableSmartSwitchCommand.Dimmer.GetDimmerParameters getDimmerParam = tpDimmableSmartSwitchResponse.dimmer.get_dimmer_parameters;
            GetDimmerParameterResponse getDimmerParamResponse = new GetDimmerParameterResponse();
            getDimmerParamResponse.setBulbType(getDimmerParam.bulb_type);
            getDimmerParamResponse.setFadeOffTime((getDimmerParam.fadeOffTime));
            getDimmerParamResponse.setFadeOnTime(getDimmerParam.fadeOnTime);
            getDimmerParamResponse.setGentleOffTime(getDimmerParam.gentleOffTime);
            getDimmerParamResponse.setGentleOnTime(getDimmerParam.gentleOnTime);
            getDimmerParamResponse.setMinimumThreshold(getDimmerParam.minThreshold);
            getDimmerParamResponse.setMaximumThreshold(getDimmerParam.maxThreshold);
            getDimmerParamResponse.setRampRate(getDimmerParam.rampRate);
            return getDimmerParamRequest.clone(IOTResponseStatus.SUCCESS, getDimmerParamResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(getDimmerParamRequest, e);
        }
    }

    @Override
    public Class<TPSmartPlugV2> getGenericClass() {
        return TPSmartPlugV2.class;
    }

    /**
     * Retrieves next scheduled action.
     *
     * @param getNextScheduledEventRequestIOTRequest the request object.
     * @return {@link IOTResponse} containing {@link GetNextScheduledEventResponse}
     */
    @Override
    public IOTResponse<GetNextScheduledEventResponse> getNextScheduledEvent(IOTRequest<GetNextScheduledEventRequest> getNextScheduledEventRequestIOTRequest) {
        try {
            // Validate request.
            checkRequired(getNextScheduledEventRequestIOTRequest);

            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchRequest = TPDimmableSmartSwitchUtils.newScheduleCommand(TPDimmableSmartSwitchCommand.Schedule.GetNextAction.class);
            TPDeviceResponse response = TPDimmableSmartSwitchUtils.getClient(getNextScheduledEventRequestIOTRequest, tpDimmableSmartSwitchRequest).send();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchResponse = TPDimmableSmartSwitchUtils.getTPDimmableSmartSwitchResponse(response.getResponse());

            // Check error in the response.
            IOTResponse errorResponse = TPDimmableSmartSwitchUtils.checkError(getNextScheduledEventRequestIOTRequest, response, tpDimmableSmartSwitchResponse != null ? tpDimmableSmartSwitchResponse.schedule.get_next_action : null);
            if (errorResponse != null) {
                return errorResponse;
            }

            GetNextScheduledEventResponse getNextScheduledEventResponse = new GetNextScheduledEventResponse();
            // When the reply or its get_next_action part is missing, the method still reports
            // SUCCESS, with a response that has no next scheduled event set.
            if (tpDimmableSmartSwitchResponse != null) {
                if (tpDimmableSmartSwitchResponse.schedule.get_next_action != null) {
                    int errorCode = tpDimmableSmartSwitchResponse.schedule.get_next_action.err_code;
                    // Beyond checkError, the sub-object's own err_code is checked: any non-zero
                    // code is returned as an error response built from that code and its err_msg.
                    if (errorCode != 0) {
                        return getNextScheduledEventRequestIOTRequest.clone(errorCode, tpDimmableSmartSwitchResponse.schedule.get_next_action.err_msg);
                    } else {
                        TPDimmableSmartSwitchCommand.Schedule.GetNextAction getNextAction = tpDimmableSmartSwitchResponse.schedule.get_next_action;
                        NextAction nextAction = new NextAction();
                        nextAction.setId(getNextAction.id);
                        nextAction.setScheduleTime(getNextAction.schd_time);
                        nextAction.setType(getNextAction.type);
                        nextAction.setAction(getNextAction.action);

                        if (getNextAction.dimmer != null) {
                            LightState lightState = new LightState();
                            lightState.setRelayState(getNextAction.dimmer.on_off);
                            lightState.setBrightness(getNextAction.dimmer.brightness);
                            lightState.setTransitionPeriod(getNextAction.dimmer.transition_period);
                            nextAction.setData(lightState);
                        }

                        getNextScheduledEventResponse.setNextScheduledEvent(nextAction);
                    }
                }
            }
            return getNextScheduledEventRequestIOTRequest.clone(IOTResponseStatus.SUCCESS, getNextScheduledEventResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(getNextScheduledEventRequestIOTRequest, e);
        }
    }


    /**
     * Retrieves the schedule rule of the device behavior.
     *
     * @param getScheduleRequestIOTRequest the request object.
     * @return IOTResponse containing {@code GetScheduleResponse} as data.
     */
    @Override
    public IOTResponse<GetScheduleResponse> getSchedule(IOTRequest<GetScheduleRequest> getScheduleRequestIOTRequest) {
        try {
            checkRequired(getScheduleRequestIOTRequest);
            Pair<TPDimmableSmartSwitchCommand, IOTResponse> rulesResponse = getScheduleRulesPage(getScheduleRequestIOTRequest);
            TPDimmableSmartSwitchCommand tpdimmableSmartSwitchResponse = rulesResponse.first;
            //Handle the error if available
            IOTResponse errorResponse = rulesResponse.second;
            if (errorResponse != null) {
                return errorResponse;
            }

            GetScheduleResponse getScheduleResponse = new GetScheduleResponse();

            TPDimmableSmartSwitchCommand.Schedule schedule = tpdimmableSmartSwitchResponse.schedule;
            if (schedule != null) {
                TPDimmableSmartSwitchCommand.Schedule.GetRules getRules = schedule.get_rules;
                List<Schedule> scheduleList = new ArrayList<>();
                // Each rule is mapped field by field. enable and repeat count as true only when
                // exactly 1, so 0 or any other value reads as false. Time option and action are
                // converted only when present, wday is set only when non-null, and a LightState is
                // attached only when the rule carries s_dimmer.
                for (TPDimmableSmartSwitchCommand.Rule rule : getRules.rule_list) {
                    Schedule resultSchedule = new Schedule();
                    scheduleList.add(resultSchedule);

                    resultSchedule.setId(rule.id);
                    resultSchedule.setName(rule.name);
                    resultSchedule.setEnabled(rule.enable == 1);
                    resultSchedule.setRepeating(rule.repeat == 1);
                    resultSchedule.setMin(rule.smin);
                    resultSchedule.setSoffset(rule.soffset);

                    Integer sTimeOpt = rule.stime_opt;
                    if (sTimeOpt != null) {
                        resultSchedule.setTimeOption(Schedule.TimeOption.fromValue(sTimeOpt));
                    }

                    Integer sact = rule.sact;
                    if (sact != null) {
                        resultSchedule.setAction(Action.fromValue(sact));
                    }

                    resultSchedule.setYear(rule.year);
                    resultSchedule.setMonth(rule.month);
                    resultSchedule.setDay(rule.day);

                    List<Integer> wday = rule.wday;
                    if (wday != null) {
                        resultSchedule.setWday(wday);
                    }

                    TPDimmableSmartSwitchCommand.DimmerState s_dimmer = rule.s_dimmer;
                    if (s_dimmer != null) {
                        LightState lightState = new LightState();
                        resultSchedule.setLightState(lightState);
                        lightState.setRelayState(s_dimmer.on_off);
                        lightState.setBrightness(s_dimmer.brightness);
                        lightState.setTransitionPeriod(s_dimmer.transition_period);
                    }
                }
                getScheduleResponse.setScheduleList(scheduleList);
                // The overall flag is true only for a value above 0; Utils.get is given 0 as the
                // fallback for a missing value.
                getScheduleResponse.setEnable(Utils.get(tpdimmableSmartSwitchResponse.schedule.get_rules.enable, 0) > 0);
                getScheduleResponse.setVersion(tpdimmableSmartSwitchResponse.schedule.get_rules.version);
            }
            return getScheduleRequestIOTRequest.clone(IOTResponseStatus.SUCCESS, getScheduleResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(getScheduleRequestIOTRequest, e);
        }
    }


    @Override
    public IOTResponse<GetSystemInfoResponse> getSystemInfo(IOTRequest<GetSystemInfoRequest> request) {
        try {
            //This is the getSysinfo implementation
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchRequest = TPDimmableSmartSwitchUtils.newSystemCommand(TPDimmableSmartSwitchCommand.System.GetSysInfo.class);
            TPDeviceResponse response = TPDimmableSmartSwitchUtils.getClient(request, tpDimmableSmartSwitchRequest).send();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchResponse = TPDimmableSmartSwitchUtils.getTPDimmableSmartSwitchResponse(response.getResponse());
            //Check the error in response
            IOTResponse errorResponse = TPDimmableSmartSwitchUtils.checkError(request, response, tpDimmableSmartSwitchResponse != null ? tpDimmableSmartSwitchResponse.system.get_sysinfo : null);

            if (errorResponse != null) {
                return errorResponse;
            }
            SmartDimmerGetSystemInfoResponse smartDimmerGetSystemInfoResponse = TPDimmableSmartSwitchUtils.convert(tpDimmableSmartSwitchResponse.system.get_sysinfo);
            return request.clone(IOTResponseStatus.SUCCESS, smartDimmerGetSystemInfoResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<GetWiFiInfoResponse> getWiFiInfo(IOTRequest<GetWiFiInfoRequest> request) {
        try {
            checkRequired(request);

            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchRequest = TPDimmableSmartSwitchUtils.newNetifCommand(TPDimmableSmartSwitchCommand.Netif.GetStaInfo.class);
            TPDeviceResponse response = TPDimmableSmartSwitchUtils.getClient(request, tpDimmableSmartSwitchRequest).send();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchResponse = TPDimmableSmartSwitchUtils.getTPDimmableSmartSwitchResponse(response.getResponse());

            //Check the error in response
            IOTResponse errorResponse = TPDimmableSmartSwitchUtils.checkError(request, response, tpDimmableSmartSwitchResponse != null ? tpDimmableSmartSwitchResponse.netif.get_stainfo : null);
            if (errorResponse != null) {
                return errorResponse;
            }
            GetWiFiInfoResponse getWiFiInfoResponse = new GetWiFiInfoResponse();
            List<AccessPoint> accessPointList = new ArrayList();
            getWiFiInfoResponse.setWifiInfoList(accessPointList);

            TPDimmableSmartSwitchCommand.Netif.GetStaInfo getStaInfo = tpDimmableSmartSwitchResponse.netif.get_stainfo;
            if (getStaInfo != null) {
                AccessPoint accessPoint = new AccessPoint();
                accessPointList.add(accessPoint);
                accessPoint.setSsid(getStaInfo.ssid);
                Integer keyType = getStaInfo.key_type;
                if (keyType != null) {
                    // The key type is converted with AccessPointKeyType.fromId only when present.
                    accessPoint.setKeyType(AccessPointKeyType.fromId(keyType));
                }
                Integer rssi = getStaInfo.rssi;
                // When the station info includes RSSI it is used directly. Otherwise a second
                // round trip through getDeviceContext supplies both the RSSI and the device
                // address stored as the MAC. If that lookup throws, the outer catch turns it into
                // an error response for the whole call.
                if (rssi != null) {
                    accessPoint.setRssi(rssi);
                } else {
                    IOTRequest<GetDeviceContextRequest> getDeviceContextRequestIOTRequest = request.clone(new GetDeviceContextRequest());
                    IOTResponse<GetDeviceContextResponse> getDeviceContextResponseIOTResponse = getDeviceContext(getDeviceContextRequestIOTRequest);
                    IOTUtils.checkError(getDeviceContextResponseIOTResponse);
                    DeviceContext deviceContext = getDeviceContextResponseIOTResponse.getData().getDeviceContext();
                    accessPoint.setMacAddress(deviceContext.getDeviceAddress());
                    accessPoint.setRssi(deviceContext.getRSSI());
                }
            }
            return request.clone(IOTResponseStatus.SUCCESS, getWiFiInfoResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Copies a Schedule into a device rule command, shared by createScheduledEvent and
     * updateScheduledEvent. Booleans become 1 or 0, and schedule.getTimeOption() must be non-null
     * because its value is read directly. End fields are fixed to TimeOption.NONE, 0 and
     * Action.NONE, so every rule written here has only a start action. The method works on the
     * command in place and returns nothing.
     */
    public void populateBaseRule(TPDimmableSmartSwitchCommand.Schedule.BaseRuleMethod method, Schedule schedule) {

        method.id = schedule.getId();
        method.name = schedule.getName();
        method.enable = schedule.getEnabled() ? 1 : 0;
        method.stime_opt = schedule.getTimeOption().getValue();
        method.smin = schedule.getMin();
        // A missing action leaves sact null, so the CUSTOM_DIMMER default below can fill it in.
        method.sact = schedule.getAction() != null ? schedule.getAction().getValue() : null;
        method.etime_opt = Schedule.TimeOption.NONE.getValue();
        method.emin = 0;
        method.eact = Action.NONE.getValue();
        method.repeat = schedule.getRepeating() ? 1 : 0;

        method.year = schedule.getYear();
        method.month = schedule.getMonth();
        method.day = schedule.getDay();
        method.eoffset = schedule.getEoffset();
        method.soffset = schedule.getSoffset();
        // Without a light state, s_dimmer stays unset and sact keeps whatever the schedule gave,
        // possibly null.
        if (schedule.getLightState() != null) {
            method.s_dimmer = new TPDimmableSmartSwitchCommand.DimmerState();
            method.s_dimmer.on_off = schedule.getLightState().getRelayState();
            method.s_dimmer.brightness = schedule.getLightState().getBrightness();
            method.s_dimmer.transition_period = schedule.getLightState().getTransitionPeriod();
            // Raises short or missing transition periods to DEFAULT_TRANSITION_TIME_FOR_RULES. For
            // example, a requested 200 is sent as 1000.
            if ((method.s_dimmer.transition_period == null) || (method.s_dimmer.transition_period < DEFAULT_TRANSITION_TIME_FOR_RULES)) {
                method.s_dimmer.transition_period = DEFAULT_TRANSITION_TIME_FOR_RULES;
            }
            // A rule with a light state but no explicit action gets CUSTOM_DIMMER, so the device
            // applies the s_dimmer settings. An explicit action is kept as given.
            if (method.sact == null) {
                method.sact = Action.CUSTOM_DIMMER.getValue();
            }
        }
        // The weekday list is passed straight through from the schedule.
        method.wday = schedule.getWday();
    }

    @Override
    public IOTResponse<ResetResponse> reset(IOTRequest<ResetRequest> resetRequestIOTRequest) {
        try {
            // Build the device request.
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchCommand = TPDimmableSmartSwitchUtils.newSystemCommand(TPDimmableSmartSwitchCommand.System.Reset.class);
            tpDimmableSmartSwitchCommand.system.reset.delay = resetRequestIOTRequest.getData().getDelay();
            tpDimmableSmartSwitchCommand.system.reset.no_reboot = resetRequestIOTRequest.getData().getNoReboot();
            tpDimmableSmartSwitchCommand.system.reset.skip_action = resetRequestIOTRequest.getData().getSkipActions();
            TPDeviceResponse response = TPDimmableSmartSwitchUtils.getClient(resetRequestIOTRequest, tpDimmableSmartSwitchCommand).send();
            TPDimmableSmartSwitchCommand systemCommand = TPDimmableSmartSwitchUtils.getTPDimmableSmartSwitchResponse(response.getResponse());
            //Check error in response.
            IOTResponse errorResponse = TPDimmableSmartSwitchUtils.checkError(resetRequestIOTRequest, response, systemCommand != null ? systemCommand.system.reset : null);
            if (errorResponse != null) {
                return errorResponse;
            }
            ResetResponse resetResponse = new ResetResponse();
            return resetRequestIOTRequest.clone(IOTResponseStatus.SUCCESS, resetResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(resetRequestIOTRequest, e);
        }
    }

    @Override
    public IOTResponse<ResetDimmerSettingsResponse> resetDimmerSettings(IOTRequest<ResetDimmerSettingsRequest> request) {

        try {
            checkRequired(request);

            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchRequest = TPDimmableSmartSwitchUtils.newDimmerCommand(TPDimmableSmartSwitchCommand.Dimmer.ResetDimmerSettings.class);
            TPDeviceResponse response = TPDimmableSmartSwitchUtils.getClient(request, tpDimmableSmartSwitchRequest).send();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchResponse = TPDimmableSmartSwitchUtils.getTPDimmableSmartSwitchResponse(response.getResponse());
            //Check the error in response
            IOTResponse errorResponse = TPDimmableSmartSwitchUtils.checkError(request, response, tpDimmableSmartSwitchResponse != null ? tpDimmableSmartSwitchResponse.dimmer.reset_dimmer_settings : null);

            if (errorResponse != null) {
                return errorResponse;
            }

            ResetDimmerSettingsResponse resetDimmerSettingsResponse = new ResetDimmerSettingsResponse();
            return request.clone(IOTResponseStatus.SUCCESS, resetDimmerSettingsResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Sets brightness of the device, either to an absolute value or by a delta from the current brightness.
     *
     * @param iotRequest the request object.
     * @return {@link IOTResponse} containing {@link SetBrightnessResponse}
     */
    @Override
    public IOTResponse<SetBrightnessResponse> setBrightness(IOTRequest<SetBrightnessRequest> iotRequest) {
        // relayState starts at 1 and is lowered to 0 only in the delta branch, when the device is
        // off and the delta does not raise brightness. It is reported only in the response
        // synthesized at the end.
        Integer relayState = 1;
        try {
            checkRequired(iotRequest);

            SetBrightnessRequest setBrightnessRequest = iotRequest.getData();
            IOTUtils.checkMandatoryParameter(setBrightnessRequest, "data");

            // iotResponse holds the checkError result of whichever command was sent. It stays null
            // both on success and when no command was sent, and either way the method then builds
            // its own success response.
            IOTResponse<SetBrightnessResponse> iotResponse = null;
            Integer brightness = null;
            if (setBrightnessRequest.getBrightness() != null) {
                // Clamps the requested brightness to 0..100. For example, 150 becomes 100, -5
                // becomes 0, and 40 stays 40.
                brightness = (setBrightnessRequest.getBrightness() > 0) ? Math.min(100, setBrightnessRequest.getBrightness()) : 0;

                // Without a transition period, one command sets brightness and switches the relay
                // on together, so this path turns the switch on even for brightness 0.
                if (setBrightnessRequest.getTransitionPeriod() == null) {
                    TPDimmableSmartSwitchCommand tpDimmableSmartSwitchRequest = TPDimmableSmartSwitchUtils.newDimmerCommand(TPDimmableSmartSwitchCommand.Dimmer.SetBrightness.class);
                    tpDimmableSmartSwitchRequest.dimmer.set_brightness.brightness = brightness;
                    tpDimmableSmartSwitchRequest.dimmer.set_switch_state = new TPDimmableSmartSwitchCommand.Dimmer.SetSwitchState();
                    tpDimmableSmartSwitchRequest.dimmer.set_switch_state.state = relayState;
                    TPDeviceResponse response = TPDimmableSmartSwitchUtils.getClient(iotRequest, tpDimmableSmartSwitchRequest).send();
                    TPDimmableSmartSwitchCommand tpDimmableSmartSwitchResponse = TPDimmableSmartSwitchUtils.getTPDimmableSmartSwitchResponse(response.getResponse());
                    iotResponse = TPDimmableSmartSwitchUtils.checkError(iotRequest, response,
                            tpDimmableSmartSwitchResponse != null ? tpDimmableSmartSwitchResponse.dimmer.set_brightness : null);
                } else {
                    // With a transition period and a non-empty mode, brightness is recomputed from
                    // the raw request as min(100, value), replacing the clamped value. For
                    // example, 150 still becomes 100.
                    if (!TextUtils.isEmpty(setBrightnessRequest.getMode())) {
                        brightness = Utils.get(Math.min(100, setBrightnessRequest.getBrightness()), 1);
                    }
                    // The timed change goes through the private helper, which sends
                    // SetDimmerTransition and forwards the mode only when it is non-empty.
                    iotResponse = setBrightness(brightness, setBrightnessRequest.getTransitionPeriod(), setBrightnessRequest.getMode(), iotRequest);
                }
            } else if (setBrightnessRequest.getDelta() != null) {

                //Get the current state and then calculate the delta brightness, merge it again and make call
                IOTRequest<GetDeviceContextRequest> getDeviceContextRequestIOTRequest = iotRequest.clone(new GetDeviceContextRequest());
                IOTResponse<GetDeviceContextResponse> getDeviceContextResponseIOTResponse = getDeviceContext(getDeviceContextRequestIOTRequest);
                IOTUtils.checkError(getDeviceContextResponseIOTResponse);

                SmartDimmerDeviceState smartDimmerDeviceState = (SmartDimmerDeviceState) getDeviceContextResponseIOTResponse.getData().getDeviceContext().getDeviceState();
                brightness = smartDimmerDeviceState.getBrightness();
                Integer delta = setBrightnessRequest.getDelta();
                // The delta is applied when the switch is on, or when it would raise brightness.
                // The result is capped at 100 and raised to at least 1. For example, 30 with delta
                // -50 gives -20 and is sent as 1, while 90 with delta 20 gives 110 and is sent as
                // 100.
                if ((smartDimmerDeviceState.getRelayState() != 0) || (delta > 0)) {
                    brightness = Math.min(100, (brightness + delta));
                    brightness = (brightness > 0) ? brightness : 1;
                    iotResponse = setBrightness(brightness, Utils.get(setBrightnessRequest.getTransitionPeriod(), DEFAULT_TRANSITION_TIME), iotRequest);
                } else {
                    // Device is off and the delta does not raise brightness: report it as off.
                    relayState = 0;
                }
            }
            // Reached with a null iotResponse after a successful command, when the device is off
            // and the delta is not positive (no command, relay 0), or when neither brightness nor
            // delta was given (brightness null, relay 1).
            if (iotResponse == null) {
                SetBrightnessResponse setBrightnessResponse = new SetBrightnessResponse();
                LightState lightState = new LightState();
                lightState.setBrightness(brightness);
                lightState.setRelayState(relayState);

                setBrightnessResponse.setLightState(lightState);

                return iotRequest.clone(IOTResponseStatus.SUCCESS, setBrightnessResponse);
            } else {
                return iotResponse;
            }
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    @Override
    public IOTResponse<SetDoubleClickActionResponse> setDoubleClickAction(IOTRequest<SetDoubleClickActionRequest> request) {

        try {
            checkRequired(request);
            SetDoubleClickActionRequest setDoubleClickActionRequest = request.getData();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchRequest = TPDimmableSmartSwitchUtils.newDimmerCommand(TPDimmableSmartSwitchCommand.Dimmer.SetDoubleClickAction.class);
            tpDimmableSmartSwitchRequest.dimmer.set_double_click_action.mode = setDoubleClickActionRequest.getMode();
            if (setDoubleClickActionRequest.getPresetIndex() != null) {
                tpDimmableSmartSwitchRequest.dimmer.set_double_click_action.index = setDoubleClickActionRequest.getPresetIndex();
            }

            TPDeviceResponse response = TPDimmableSmartSwitchUtils.getClient(request, tpDimmableSmartSwitchRequest).send();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchResponse = TPDimmableSmartSwitchUtils.getTPDimmableSmartSwitchResponse(response.getResponse());
            //Check the error in response
            IOTResponse errorResponse = TPDimmableSmartSwitchUtils.checkError(request, response, tpDimmableSmartSwitchResponse != null ? tpDimmableSmartSwitchResponse.dimmer.set_double_click_action : null);

            if (errorResponse != null) {
                return errorResponse;
            }

            SetDoubleClickActionResponse setDoubleClickActionResponse = new SetDoubleClickActionResponse();
            return request.clone(IOTResponseStatus.SUCCESS, setDoubleClickActionResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetFadeTimeSettingsResponse> setFadeTimeSettings(IOTRequest<SetFadeTimeSettingsRequest> request) {
        try {
            checkRequired(request);

            SetFadeTimeSettingsRequest setFadeTimeSettingsRequest = request.getData();

            SetFadeTimeSettingsRequest.Mode mode = setFadeTimeSettingsRequest.getMode();
            // A missing mode is thrown as InvalidRequestException and reaches the caller as an
            // error response through the catch below. No command is sent in that case.
            if (mode == null) {
                throw new InvalidRequestException("Invalid request");
            }

            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchRequest = TPDimmableSmartSwitchUtils.newDimmerCommand(mode == SetFadeTimeSettingsRequest.Mode.FADE_ON ? TPDimmableSmartSwitchCommand.Dimmer.SetFadeOnTimeSettings.class : TPDimmableSmartSwitchCommand.Dimmer.SetFadeOffTimeSettings.class);
            if (mode == SetFadeTimeSettingsRequest.Mode.FADE_ON) {
                tpDimmableSmartSwitchRequest.dimmer.set_fade_on_time.fadeTime = setFadeTimeSettingsRequest.getFadeTime();
            } else {
                tpDimmableSmartSwitchRequest.dimmer.set_fade_off_time.fadeTime = setFadeTimeSettingsRequest.getFadeTime();
            }

            TPDeviceResponse response = TPDimmableSmartSwitchUtils.getClient(request, tpDimmableSmartSwitchRequest).send();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchResponse = TPDimmableSmartSwitchUtils.getTPDimmableSmartSwitchResponse(response.getResponse());
            //Check the error in response
            IOTResponse errorResponse = TPDimmableSmartSwitchUtils.checkError(
                    request, response,
                    mode == SetFadeTimeSettingsRequest.Mode.FADE_ON ?
                            tpDimmableSmartSwitchResponse != null ? tpDimmableSmartSwitchResponse.dimmer.set_fade_on_time : null
                            :
                            tpDimmableSmartSwitchResponse != null ? tpDimmableSmartSwitchResponse.dimmer.set_fade_off_time : null);

            if (errorResponse != null) {
                return errorResponse;
            }

            SetFadeTimeSettingsResponse setFadeTimeSettingsResponse = new SetFadeTimeSettingsResponse();
            return request.clone(IOTResponseStatus.SUCCESS, setFadeTimeSettingsResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetGentleOffTimeResponse> setGentleOffTime(IOTRequest<SetGentleOffTimeRequest> request) {

        try {
            checkRequired(request);

            SetGentleOffTimeRequest setGentleOffTimeRequest = request.getData();

            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchRequest = TPDimmableSmartSwitchUtils.newDimmerCommand(TPDimmableSmartSwitchCommand.Dimmer.SetGentleOffTime.class);
            tpDimmableSmartSwitchRequest.dimmer.set_gentle_off_time.duration = setGentleOffTimeRequest.getGentleOffTime();

            TPDeviceResponse response = TPDimmableSmartSwitchUtils.getClient(request, tpDimmableSmartSwitchRequest).send();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchResponse = TPDimmableSmartSwitchUtils.getTPDimmableSmartSwitchResponse(response.getResponse());
            //Check the error in response
            IOTResponse errorResponse = TPDimmableSmartSwitchUtils.checkError(request, response, tpDimmableSmartSwitchResponse != null ? tpDimmableSmartSwitchResponse.dimmer.set_gentle_off_time : null);

            if (errorResponse != null) {
                return errorResponse;
            }

            SetGentleOffTimeResponse setGentleOffTimeResponse = new SetGentleOffTimeResponse();
            return request.clone(IOTResponseStatus.SUCCESS, setGentleOffTimeResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }

    }

    @Override
    public IOTResponse<SetGentleOnTimeResponse> setGentleOnTime(IOTRequest<SetGentleOnTimeRequest> request) {

        try {
            checkRequired(request);

            SetGentleOnTimeRequest setGentleOnTimeRequest = request.getData();

            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchRequest = TPDimmableSmartSwitchUtils.newDimmerCommand(TPDimmableSmartSwitchCommand.Dimmer.SetGentleOnTime.class);
            tpDimmableSmartSwitchRequest.dimmer.set_gentle_on_time.duration = setGentleOnTimeRequest.getGentleOnTime();

            TPDeviceResponse response = TPDimmableSmartSwitchUtils.getClient(request, tpDimmableSmartSwitchRequest).send();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchResponse = TPDimmableSmartSwitchUtils.getTPDimmableSmartSwitchResponse(response.getResponse());
            //Check the error in response
            IOTResponse errorResponse = TPDimmableSmartSwitchUtils.checkError(request, response, tpDimmableSmartSwitchResponse != null ? tpDimmableSmartSwitchResponse.dimmer.set_gentle_on_time : null);

            if (errorResponse != null) {
                return errorResponse;
            }

            SetGentleOnTimeResponse setGentleOnTimeResponse = new SetGentleOnTimeResponse();
            return request.clone(IOTResponseStatus.SUCCESS, setGentleOnTimeResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetLongPressActionResponse> setLongPressAction(IOTRequest<SetLongPressActionRequest> request) {
        try {
            checkRequired(request);
            SetLongPressActionRequest setLongPressActionRequest = request.getData();

            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchRequest = TPDimmableSmartSwitchUtils.newDimmerCommand(TPDimmableSmartSwitchCommand.Dimmer.SetLongPressAction.class);
            tpDimmableSmartSwitchRequest.dimmer.set_long_press_action.mode = setLongPressActionRequest.getMode();
            if (setLongPressActionRequest.getPresetIndex() != null) {
                tpDimmableSmartSwitchRequest.dimmer.set_long_press_action.index = setLongPressActionRequest.getPresetIndex();
            }

            TPDeviceResponse response = TPDimmableSmartSwitchUtils.getClient(request, tpDimmableSmartSwitchRequest).send();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchResponse = TPDimmableSmartSwitchUtils.getTPDimmableSmartSwitchResponse(response.getResponse());
            //Check the error in response
            IOTResponse errorResponse = TPDimmableSmartSwitchUtils.checkError(request, response, tpDimmableSmartSwitchResponse != null ? tpDimmableSmartSwitchResponse.dimmer.set_long_press_action : null);

            if (errorResponse != null) {
                return errorResponse;
            }

            SetLongPressActionResponse setLongPressActionResponse = new SetLongPressActionResponse();
            return request.clone(IOTResponseStatus.SUCCESS, setLongPressActionResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetPreferredStateResponse> setPreferredState(IOTRequest<SetPreferredStateRequest> request) {
        try {
            // Validate request.
            checkRequired(request);

            request.getIotContext();
            SetPreferredStateRequest setPreferredStateRequest = request.getData();

            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchRequest = TPDimmableSmartSwitchUtils.newDimmerCommand(TPDimmableSmartSwitchCommand.Dimmer.SetPreferredState.class);
            LightState lightState = setPreferredStateRequest.getLightState();
            // A missing light state is answered with a cloned InvalidRequestException response,
            // and no command is sent.
            if (lightState == null) {
                InvalidRequestException invalidRequestException = new InvalidRequestException("Mandatory parameter missing: lightstate");
                return request.clone(invalidRequestException);
            }
            tpDimmableSmartSwitchRequest.dimmer.set_preferred_state.index = lightState.getIndex();
            // A null brightness is sent as 1 through the Utils.get fallback, while the index is
            // forwarded as given.
            Integer brightness = Utils.get(lightState.getBrightness(), 1);
            tpDimmableSmartSwitchRequest.dimmer.set_preferred_state.brightness = brightness;

            TPDeviceResponse response = TPDimmableSmartSwitchUtils.getClient(request, tpDimmableSmartSwitchRequest).send();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchResponse = TPDimmableSmartSwitchUtils.getTPDimmableSmartSwitchResponse(response.getResponse());
            //Check error in response.
            IOTResponse errorResponse = TPDimmableSmartSwitchUtils.checkError(request, response, tpDimmableSmartSwitchResponse != null ? tpDimmableSmartSwitchResponse.dimmer.set_preferred_state : null);
            if (errorResponse != null) {
                return errorResponse;
            }
            SetPreferredStateResponse setPreferredStateResponse = new SetPreferredStateResponse();

            return request.clone(IOTResponseStatus.SUCCESS, setPreferredStateResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetRelayStateResponse> setRelayState(IOTRequest<SetRelayStateRequest> setRelayStateRequestIOTRequest) {
        try {
            // Validate request.
            checkRequired(setRelayStateRequestIOTRequest);

            SetRelayStateRequest setRelayStateRequest = setRelayStateRequestIOTRequest.getData();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchRequest = TPDimmableSmartSwitchUtils.newDimmerCommand(TPDimmableSmartSwitchCommand.Dimmer.SetSwitchState.class);
            Integer relayState = Utils.get(setRelayStateRequest.getState(), 0);
            tpDimmableSmartSwitchRequest.dimmer.set_switch_state.state = relayState;
            TPDeviceResponse response = TPDimmableSmartSwitchUtils.getClient(setRelayStateRequestIOTRequest, tpDimmableSmartSwitchRequest).send();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchResponse = TPDimmableSmartSwitchUtils.getTPDimmableSmartSwitchResponse(response.getResponse());
            //Check the error in response
            IOTResponse errorResponse = TPDimmableSmartSwitchUtils.checkError(setRelayStateRequestIOTRequest, response, tpDimmableSmartSwitchResponse != null ? tpDimmableSmartSwitchResponse.dimmer.set_switch_state : null);

            if (errorResponse != null) {
                return errorResponse;
            }

            SetRelayStateResponse setRelayStateResponse = new SetRelayStateResponse();

            return setRelayStateRequestIOTRequest.clone(IOTResponseStatus.SUCCESS, setRelayStateResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(setRelayStateRequestIOTRequest, e);
        }
    }

    @Override
    public IOTResponse<SetScheduleResponse> setSchedule(IOTRequest<SetScheduleRequest> request) {
        try {
            checkRequired(request);

            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchRequest = TPDimmableSmartSwitchUtils.newScheduleCommand(TPDimmableSmartSwitchCommand.Schedule.SetOverallEnable.class);
            tpDimmableSmartSwitchRequest.schedule.set_overall_enable.enable = request.getData().getEnable();
            TPDeviceResponse response = TPDimmableSmartSwitchUtils.getClient(request, tpDimmableSmartSwitchRequest).send();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchResponse = TPDimmableSmartSwitchUtils.getTPDimmableSmartSwitchResponse(response.getResponse());

            //Check the error in response
            IOTResponse errorResponse = TPDimmableSmartSwitchUtils.checkError(request, response, tpDimmableSmartSwitchResponse != null ? tpDimmableSmartSwitchResponse.schedule.set_overall_enable : null);

            if (errorResponse != null) {
                return errorResponse;
            }

            SetScheduleResponse setScheduleResponse = new SetScheduleResponse();
            return request.clone(IOTResponseStatus.SUCCESS, setScheduleResponse);

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<TestDimmerCalibrationResponse> testDimmerCalibration(IOTRequest<TestDimmerCalibrationRequest> request) {
        try {
            checkRequired(request);


            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchRequest = TPDimmableSmartSwitchUtils.newDimmerCommand(TPDimmableSmartSwitchCommand.Dimmer.TestDimmerCalibration.class);

            TestDimmerCalibrationRequest testDimmerCalibrationRequest = request.getData();
            if (testDimmerCalibrationRequest != null) {
                tpDimmableSmartSwitchRequest.dimmer.test_dimmer_calibration.delay = Utils.get(testDimmerCalibrationRequest.getDelay(), 0);
                tpDimmableSmartSwitchRequest.dimmer.test_dimmer_calibration.duration = Utils.get(testDimmerCalibrationRequest.getDuration(), 0);
            }

            TPDeviceResponse response = TPDimmableSmartSwitchUtils.getClient(request, tpDimmableSmartSwitchRequest).send();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchResponse = TPDimmableSmartSwitchUtils.getTPDimmableSmartSwitchResponse(response.getResponse());

            //Check the error in response
            IOTResponse errorResponse = TPDimmableSmartSwitchUtils.checkError(request, response, tpDimmableSmartSwitchResponse != null ? tpDimmableSmartSwitchResponse.dimmer.test_dimmer_calibration : null);

            if (errorResponse != null) {
                return errorResponse;
            }

            // The success payload for this call is a TestDimmerCalibrationResponse object.
            TestDimmerCalibrationResponse testDimmerCalibrationResponse = new TestDimmerCalibrationResponse();
            return request.clone(IOTResponseStatus.SUCCESS, testDimmerCalibrationResponse);

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Method to update a schedule rule of the device behavior.
     *
     * @param updateScheduledEventRequestIOTRequest the request object to update the schedule.
     * @return {@link IOTResponse} containing {@link UpdateScheduledEventResponse}
     */
    @Override
    public IOTResponse<UpdateScheduledEventResponse> updateScheduledEvent(IOTRequest<UpdateScheduledEventRequest> updateScheduledEventRequestIOTRequest) {
        try {
            // Validate request.
            checkRequired(updateScheduledEventRequestIOTRequest);

            UpdateScheduledEventRequest updateScheduledEventRequest = updateScheduledEventRequestIOTRequest.getData();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchRequest = TPDimmableSmartSwitchUtils.newScheduleCommand(TPDimmableSmartSwitchCommand.Schedule.EditRule.class);
            Schedule schedule = updateScheduledEventRequest.getSchedule();
            IOTUtils.checkMandatoryParameter(schedule, "schedule");
            populateBaseRule(tpDimmableSmartSwitchRequest.schedule.edit_rule, schedule);

            TPDeviceResponse response = TPDimmableSmartSwitchUtils.getClient(updateScheduledEventRequestIOTRequest, tpDimmableSmartSwitchRequest).send();
            TPDimmableSmartSwitchCommand tpDimmableSmartSwitchResponse = TPDimmableSmartSwitchUtils.getTPDimmableSmartSwitchResponse(response.getResponse());
            //Check the error in response
            IOTResponse errorResponse = TPDimmableSmartSwitchUtils.checkError(updateScheduledEventRequestIOTRequest, response, tpDimmableSmartSwitchResponse != null ? tpDimmableSmartSwitchResponse.schedule.edit_rule : null);

            // As in createScheduledEvent, error responses also carry an empty data object. Only
            // conflict_id is copied back, because an edit does not produce a new rule id.
            UpdateScheduledEventResponse updateScheduledEventResponse = new UpdateScheduledEventResponse();
            if (errorResponse != null) {
                errorResponse.setData(updateScheduledEventResponse);
                return errorResponse;
            } else {
                IOTResponse updateScheduledEventIOTResponse = updateScheduledEventRequestIOTRequest.clone(IOTResponseStatus.SUCCESS, updateScheduledEventResponse);

                String conflict_id = tpDimmableSmartSwitchResponse.schedule.edit_rule.conflict_id;
                if (conflict_id != null) {
                    updateScheduledEventResponse.setConflictId(conflict_id);
                }
                return updateScheduledEventIOTResponse;
            }
        } catch (Exception e) {
            return IOTUtils.handleException(updateScheduledEventRequestIOTRequest, e);
        }
    }

    @Override
    public IOTResponse<GetDeviceContextResponse> getDeviceContext(IOTRequest<GetDeviceContextRequest> iotRequest) {
        try {
            IOTRequest<GetSystemInfoRequest> systemInfoRequest = iotRequest.clone(new GetSystemInfoRequest());
            IOTResponse<GetSystemInfoResponse> systemInfoResponse = getSystemInfo(systemInfoRequest);
            if (systemInfoResponse.getStatus() != IOTResponseStatus.SUCCESS) {
                throw new IOTRuntimeException(systemInfoResponse.getErrorCode(), systemInfoResponse.getMsg());
            }
            SmartDimmerGetSystemInfoResponse smartDimmerGetSystemInfoResponse = (SmartDimmerGetSystemInfoResponse) systemInfoResponse.getData();
            DeviceContext iotDeviceContext = smartDimmerGetSystemInfoResponse.getDeviceContext();
            GetDeviceContextResponse getDeviceContextResponse = new GetDeviceContextResponse();
            getDeviceContextResponse.setDeviceContext(iotDeviceContext);

            return iotRequest.clone(IOTResponseStatus.SUCCESS, getDeviceContextResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    /**
     * Sends a timed brightness change with SetDimmerTransition. Returns the checkError result,
     * which is null on success; the public setBrightness relies on that null to build its own
     * success response.
     */
    private IOTResponse setBrightness(int brightness, int transitionPeriod, String mode, IOTRequest<SetBrightnessRequest> iotRequest) {
        TPDimmableSmartSwitchCommand tpDimmableSmartSwitchRequest = TPDimmableSmartSwitchUtils.newDimmerCommand(TPDimmableSmartSwitchCommand.Dimmer.SetDimmerTransition.class);
        tpDimmableSmartSwitchRequest.dimmer.set_dimmer_transition.brightness = brightness;
        tpDimmableSmartSwitchRequest.dimmer.set_dimmer_transition.duration = transitionPeriod;

        if (!TextUtils.isEmpty(mode)) {
            tpDimmableSmartSwitchRequest.dimmer.set_dimmer_transition.mode = mode;
        }

        TPDeviceResponse response = TPDimmableSmartSwitchUtils.getClient(iotRequest, tpDimmableSmartSwitchRequest).send();
        TPDimmableSmartSwitchCommand tpDimmableSmartSwitchResponse = TPDimmableSmartSwitchUtils.getTPDimmableSmartSwitchResponse(response.getResponse());
        return TPDimmableSmartSwitchUtils.checkError(iotRequest, response,
                tpDimmableSmartSwitchResponse != null ? tpDimmableSmartSwitchResponse.dimmer.set_dimmer_transition : null);
    }

    /**
     * Same as the four-argument helper with no mode, so the command carries only brightness and
     * duration.
     */
    private IOTResponse setBrightness(int brightness, int transitionPeriod, IOTRequest<SetBrightnessRequest> iotRequest) {
        return setBrightness(brightness, transitionPeriod, null, iotRequest);
    }

}
