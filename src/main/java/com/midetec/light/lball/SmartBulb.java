/*
 * Drives a smart bulb through its JSON command protocol and maps each generic light, dimmer,
 * schedule, timer, cloud, Wi-Fi and statistics request onto one device command. Most public
 * operations follow the same path: a TPSmartBulbUtils factory builds a TPSmartBulbCommand, request
 * fields are copied in, a client from getClient sends it, getTPSmartBulbResponse parses the reply,
 * and TPClientUtils.checkError returns null to signal success or a ready error response.
 * Brightness, color, color temperature and percentage changes all funnel into
 * transitionLightState, while increment and decrement first read the current state through
 * getSystemInfo. Schedule rules and countdown timers are translated both ways by the populate
 * helpers, and getScheduleRulesPage gathers rule lists page by page. Exceptions inside the try
 * blocks become responses through IOTUtils.handleException instead of reaching the caller.
 */
package com.midetec.light.lball;

import android.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.midetec.common.color.ColorUtils;
import com.midetec.common.color.HSB;
import com.midetec.common.color.RGB;
import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.AccessPointCipherType;
import com.midetec.iot.devices.common.AccessPointKeyType;
import com.midetec.iot.devices.common.AccountSyncRequest;
import com.midetec.iot.devices.common.AccountSyncResponse;
import com.midetec.iot.devices.common.Action;
import com.midetec.iot.devices.common.BindCloudRequest;
import com.midetec.iot.devices.common.BindCloudResponse;
import com.midetec.iot.devices.common.CreateScheduledEventRequest;
import com.midetec.iot.devices.common.CreateScheduledEventResponse;
import com.midetec.iot.devices.common.CreateTimerResponse;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsRequest;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsResponse;
import com.midetec.iot.devices.common.DeleteAllTimersRequest;
import com.midetec.iot.devices.common.DeleteAllTimersResponse;
import com.midetec.iot.devices.common.DeleteScheduledEventRequest;
import com.midetec.iot.devices.common.DeleteScheduledEventResponse;
import com.midetec.iot.devices.common.DeleteTimerRequest;
import com.midetec.iot.devices.common.DeleteTimerResponse;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.DisableThirdPartyIntegrationRequest;
import com.midetec.iot.devices.common.DisableThirdPartyIntegrationResponse;
import com.midetec.iot.devices.common.DiscoveryRequest;
import com.midetec.iot.devices.common.EnableThirdPartyIntegrationRequest;
import com.midetec.iot.devices.common.EnableThirdPartyIntegrationResponse;
import com.midetec.iot.devices.common.EraseRuntimeStatsRequest;
import com.midetec.iot.devices.common.EraseRuntimeStatsResponse;
import com.midetec.iot.devices.common.FadeOnOffState;
import com.midetec.iot.devices.common.Firmware;
import com.midetec.iot.devices.common.GetCloudInfoRequest;
import com.midetec.iot.devices.common.GetCloudInfoResponse;
import com.midetec.iot.devices.common.GetDeviceContextRequest;
import com.midetec.iot.devices.common.GetDeviceContextResponse;
import com.midetec.iot.devices.common.GetFirmwareListRequest;
import com.midetec.iot.devices.common.GetFirmwareListResponse;
import com.midetec.iot.devices.common.GetLinkieOnRequest;
import com.midetec.iot.devices.common.GetLinkieOnResponse;
import com.midetec.iot.devices.common.GetNextScheduledEventRequest;
import com.midetec.iot.devices.common.GetNextScheduledEventResponse;
import com.midetec.iot.devices.common.GetPreferredStateRequest;
import com.midetec.iot.devices.common.GetPreferredStateResponse;
import com.midetec.iot.devices.common.GetRuntimeDailyStatsRequest;
import com.midetec.iot.devices.common.GetRuntimeDailyStatsResponse;
import com.midetec.iot.devices.common.GetRuntimeMonthlyStatsRequest;
import com.midetec.iot.devices.common.GetRuntimeMonthlyStatsResponse;
import com.midetec.iot.devices.common.GetScheduleRequest;
import com.midetec.iot.devices.common.GetScheduleResponse;
import com.midetec.iot.devices.common.GetSystemInfoRequest;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.devices.common.GetThirdPartyIntegrationInfoRequest;
import com.midetec.iot.devices.common.GetThirdPartyIntegrationInfoResponse;
import com.midetec.iot.devices.common.GetTimeRequest;
import com.midetec.iot.devices.common.GetTimeResponse;
import com.midetec.iot.devices.common.GetTimeZoneRequest;
import com.midetec.iot.devices.common.GetTimeZoneResponse;
import com.midetec.iot.devices.common.GetWiFiInfoRequest;
import com.midetec.iot.devices.common.GetWiFiInfoResponse;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.NextAction;
import com.midetec.iot.devices.common.RePowerState;
import com.midetec.iot.devices.common.RebootRequest;
import com.midetec.iot.devices.common.RebootResponse;
import com.midetec.iot.devices.common.ResetRequest;
import com.midetec.iot.devices.common.ResetResponse;
import com.midetec.iot.devices.common.ScanWiFiRequest;
import com.midetec.iot.devices.common.ScanWiFiResponse;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.iot.devices.common.SetBrightnessRequest;
import com.midetec.iot.devices.common.SetBrightnessResponse;
import com.midetec.iot.devices.common.SetDeviceAliasRequest;
import com.midetec.iot.devices.common.SetDeviceAliasResponse;
import com.midetec.iot.devices.common.SetDeviceLocationRequest;
import com.midetec.iot.devices.common.SetDeviceLocationResponse;
import com.midetec.iot.devices.common.SetDeviceServerRequest;
import com.midetec.iot.devices.common.SetDeviceServerResponse;
import com.midetec.iot.devices.common.SetLinkieOnRequest;
import com.midetec.iot.devices.common.SetLinkieOnResponse;
import com.midetec.iot.devices.common.SetPreferredStateRequest;
import com.midetec.iot.devices.common.SetPreferredStateResponse;
import com.midetec.iot.devices.common.SetRelayStateRequest;
import com.midetec.iot.devices.common.SetRelayStateResponse;
import com.midetec.iot.devices.common.SetScheduleRequest;
import com.midetec.iot.devices.common.SetScheduleResponse;
import com.midetec.iot.devices.common.SetTimeZoneRequest;
import com.midetec.iot.devices.common.SetTimeZoneResponse;
import com.midetec.iot.devices.common.SetWiFiInfoRequest;
import com.midetec.iot.devices.common.SetWiFiInfoResponse;
import com.midetec.iot.devices.common.Stat;
import com.midetec.iot.devices.common.ThirdPartyCompatibilityRequest;
import com.midetec.iot.devices.common.ThirdPartyCompatibilityResponse;
import com.midetec.iot.devices.common.TimeZone;
import com.midetec.iot.devices.common.UnbindCloudRequest;
import com.midetec.iot.devices.common.UnbindCloudResponse;
import com.midetec.iot.devices.common.UpdateFwRequest;
import com.midetec.iot.devices.common.UpdateFwResponse;
import com.midetec.iot.devices.common.UpdateScheduledEventRequest;
import com.midetec.iot.devices.common.UpdateScheduledEventResponse;
import com.midetec.iot.devices.common.UpdateTimerResponse;
import com.midetec.iot.devices.dimmable.Dimmable;
import com.midetec.iot.devices.dimmable.VariationType;
import com.midetec.iot.devices.dimmable.impl.DecrementPercentageRequest;
import com.midetec.iot.devices.dimmable.impl.DecrementPercentageResponse;
import com.midetec.iot.devices.dimmable.impl.IncrementPercentageRequest;
import com.midetec.iot.devices.dimmable.impl.IncrementPercentageResponse;
import com.midetec.iot.devices.dimmable.impl.SetPercentageRequest;
import com.midetec.iot.devices.dimmable.impl.SetPercentageResponse;
import com.midetec.iot.devices.light.AbstractLight;
import com.midetec.iot.devices.light.impl.CreateLightTimerRequest;
import com.midetec.iot.devices.light.impl.CreateLightTimerResponse;
import com.midetec.iot.devices.light.impl.ErasePowerConsumptionStatsRequest;
import com.midetec.iot.devices.light.impl.ErasePowerConsumptionStatsResponse;
import com.midetec.iot.devices.light.impl.GetDefaultBehaviorRequest;
import com.midetec.iot.devices.light.impl.GetDefaultBehaviorResponse;
import com.midetec.iot.devices.light.impl.GetFadeOnOffRequest;
import com.midetec.iot.devices.light.impl.GetFadeOnOffResponse;
import com.midetec.iot.devices.light.impl.GetLightDetailsRequest;
import com.midetec.iot.devices.light.impl.GetLightDetailsResponse;
import com.midetec.iot.devices.light.impl.GetLightStateRequest;
import com.midetec.iot.devices.light.impl.GetLightStateResponse;
import com.midetec.iot.devices.light.impl.GetLightTimersRequest;
import com.midetec.iot.devices.light.impl.GetLightTimersResponse;
import com.midetec.iot.devices.light.impl.GetPowerConsumptionDailyStatsRequest;
import com.midetec.iot.devices.light.impl.GetPowerConsumptionDailyStatsResponse;
import com.midetec.iot.devices.light.impl.GetPowerConsumptionMonthlyStatsRequest;
import com.midetec.iot.devices.light.impl.GetPowerConsumptionMonthlyStatsResponse;
import com.midetec.iot.devices.light.impl.GetRealTimePowerConsumptionRequest;
import com.midetec.iot.devices.light.impl.GetRealTimePowerConsumptionResponse;
import com.midetec.iot.devices.light.impl.LightDeviceState;
import com.midetec.iot.devices.light.impl.LightSystemInfoResponse;
import com.midetec.iot.devices.light.impl.SetColorRequest;
import com.midetec.iot.devices.light.impl.SetColorResponse;
import com.midetec.iot.devices.light.impl.SetColorTemperatureRequest;
import com.midetec.iot.devices.light.impl.SetColorTemperatureResponse;
import com.midetec.iot.devices.light.impl.SetDefaultBehaviorRequest;
import com.midetec.iot.devices.light.impl.SetDefaultBehaviorResponse;
import com.midetec.iot.devices.light.impl.SetFadeOnOffRequest;
import com.midetec.iot.devices.light.impl.SetFadeOnOffResponse;
import com.midetec.iot.devices.light.impl.SetLightRelayStateResponse;
import com.midetec.iot.devices.light.impl.TransitionLightStateRequest;
import com.midetec.iot.devices.light.impl.TransitionLightStateResponse;
import com.midetec.iot.devices.light.impl.UpdateLightTimerRequest;
import com.midetec.iot.devices.light.impl.UpdateLightTimerResponse;
import com.midetec.iot.devices.light.model.LightTimer;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.light.lball.api.TPSmartBulbCommand;
import com.midetec.light.lball.api.TPSmartBulbUtils;
import com.midetec.network.response.ResponseHandler;
import com.midetec.smartplug.hsall.api.TPSmartPlugCommand;
import com.midetec.smartplug.hsall.api.TPSmartPlugUtils;
import com.midetec.tpcommon.discovery.TPDiscoveryUtils;
import com.midetec.tpcommon.model.smartlife.iot.Method;
import com.midetec.tpcommon.model.smartlife.iot.TPDeviceCommand;
import com.midetec.tpcommon.model.smartlife.iot.common.system.methods.Reboot;
import com.midetec.tpcommon.model.smartlife.iot.common.system.methods.Reset;
import com.midetec.tpcommon.model.smartlife.iot.common.system.methods.SetDevAlias;
import com.midetec.tpcommon.model.smartlife.iot.common.system.methods.SetDevLocation;
import com.midetec.tpcommon.model.smartlife.iot.thirdpartyintegration.weave.Weave;
import com.midetec.tpcommon.model.smartlife.iot.thirdpartyintegration.weave.methods.Disable;
import com.midetec.tpcommon.model.smartlife.iot.thirdpartyintegration.weave.methods.GetInfo;
import com.midetec.tpcommon.model.smartlife.iot.thirdpartyintegration.weave.methods.SetTicket;
import com.midetec.tpcommon.tpclient.TPClientUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Declares no instance fields of its own; every operation reads its target device and its payload
 * from the IOTRequest it receives and answers with a response cloned from that same request, so
 * calls do not depend on one another's order.
 */
public class SmartBulb extends AbstractLight implements Dimmable
{
    /**
     * Static logger shared by all instances; within this class it is written to only by
     * writeLegacyDeviceURL, which logs and swallows failures of the legacy server command.
     */
    private static SDKLogger logger = SDKLogger.getLogger(SmartBulb.class);

    /**
     * Hands the broker to AbstractLight; this class adds no setup of its own.
     */
    public SmartBulb(MessageBroker messageBroker)
    {
        super(messageBroker);
    }

    /**
     * Lowers brightness by the requested delta and applies it through setPercentage. For
     * brightness 60 and delta 25 the target is 35; for brightness 20 and delta 25 the target is
     * -5, which setPercentage turns into a switch-off rather than a negative level. When the relay
     * is not on, nothing is sent and success is reported, so dimming an off bulb does not turn it
     * on.
     */
    private IOTResponse<DecrementPercentageResponse> decrementBrightness(LightState lightState, IOTRequest<DecrementPercentageRequest> iotRequest)
    {
        DecrementPercentageRequest request = iotRequest.getData();

        // Utils.get is used here as a null fallback: a missing brightness counts as 0 and a
        // missing delta as 25; the Double delta is truncated by intValue, so 12.9 becomes 12.
        Integer percentage = Utils.get(lightState.getBrightness(), 0);
        Integer delta = Utils.get(request.getDeltaPercentage(), 25D).intValue();
        Integer newPercentage = percentage - delta;

        // A relay state of 1 means the bulb is lit; only then is a new level computed and sent.
        if (lightState.getRelayState() == 1)
        {
            SetPercentageRequest setPercentageRequest = new SetPercentageRequest();
            setPercentageRequest.setPercentage(newPercentage.doubleValue());
            // The original request is cloned with the new payload so the nested call targets the
            // same device and context as the caller.
            IOTRequest<SetPercentageRequest> pRequest = iotRequest.clone(setPercentageRequest);
            IOTResponse<SetPercentageResponse> response = setPercentage(pRequest);
            if (response.getStatus() == IOTResponseStatus.SUCCESS)
            {
                ((IOTResponse) response).setData(new DecrementPercentageResponse());
                return (IOTResponse) response;
            }
            else
            {
                // On failure only the exception is carried over into a response built from the
                // original decrement request.
                return iotRequest.clone(response.getException());
            }
        }
        else
        {
            // Relay off: success is reported with an empty payload and the device is not
            // contacted.
            return iotRequest.clone(IOTResponseStatus.SUCCESS, new DecrementPercentageResponse());
        }
    }

    /**
     * Steps the color temperature down using TPSmartBulbUtils.decrementColorTemperature, which
     * receives the device context from the request, and applies the result with
     * setColorTemperature. The value reported back is the temperature in the device's reply when a
     * command was sent, or the unchanged current temperature when none was.
     */
    private IOTResponse<DecrementPercentageResponse> decrementColorTemperature(LightState lightState, IOTRequest<DecrementPercentageRequest> iotRequest)
    {
        // A missing color temperature counts as 0 before it is handed to the step helper.
        Integer temperature = Utils.get(lightState.getColorTemperature(), 0);
        Integer newTemperature = TPSmartBulbUtils.decrementColorTemperature(IOTUtils.getDeviceContext(iotRequest), temperature);
        // A command is sent when the bulb is off, since setColorTemperature also switches the
        // relay on, or when the step produced a different value; a lit bulb whose computed value
        // equals the current one is left untouched.
        if (lightState.getRelayState() == 0 || !temperature.equals(newTemperature))
        {
            SetColorTemperatureRequest setColorTemperatureRequest = new SetColorTemperatureRequest();
            setColorTemperatureRequest.setTemperature(newTemperature);
            IOTRequest<SetColorTemperatureRequest> request = iotRequest.clone(setColorTemperatureRequest);
            IOTResponse<SetColorTemperatureResponse> response = setColorTemperature(request);
            if (response.getStatus() == IOTResponseStatus.SUCCESS)
            {
                SetColorTemperatureResponse data = response.getData();
                DecrementPercentageResponse decrementPercentageResponse = new DecrementPercentageResponse();
                // The reported value comes from the device reply, which can differ from
                // newTemperature because setColorTemperature clamps to the device range before
                // sending.
                decrementPercentageResponse.setValue(data.getLightState().getColorTemperature());

                return iotRequest.clone(IOTResponseStatus.SUCCESS, decrementPercentageResponse);
            }
            else
            {
                // A failed setColorTemperature contributes only its exception to the decrement
                // response.
                return iotRequest.clone(response.getException());
            }
        }
        else
        {
            // No command was needed, so the current temperature is echoed back as the value with a
            // success status.
            DecrementPercentageResponse response = new DecrementPercentageResponse();
            response.setValue(temperature);
            return iotRequest.clone(IOTResponseStatus.SUCCESS, response);
        }
    }
    /**
     * Builds a LightDeviceState from a discovery reply shaped as system.get_sysinfo and returns
     * null when either of those two objects is missing, in which case getDeviceContext stores no
     * device state. dev_state, active_mode, is_dimmable, is_color and is_variable_color_temp are
     * read without a has check, so a reply lacking one of them ends in an exception from the null
     * element; length, LEF, fade_on_off and re_power are optional.
     */
    private DeviceState getDeviceState(JsonObject jsonObject)
    {
        JsonObject system = jsonObject.getAsJsonObject("system");
        if (system == null)
        {
            return null;
        }
        // getAsJsonObject returns null for an absent key, which is what makes these two early
        // returns reachable.
        JsonObject get_sysinfo = system.getAsJsonObject("get_sysinfo");
        if (get_sysinfo == null)
        {
            return null;
        }
        LightDeviceState deviceState = new LightDeviceState();
        deviceState.setDeviceState(get_sysinfo.get("dev_state").getAsString());
        String activeMode = get_sysinfo.get("active_mode").getAsString();
        deviceState.setActiveMode(activeMode);
        // The updating flag is derived from the mode text with a case-insensitive comparison, so
        // "UPGRADING" and "upgrading" both mark the device as updating and any other mode clears
        // it.
        deviceState.setUpdating(activeMode.equalsIgnoreCase("upgrading") ? true : false);
        deviceState.setIsDimmable(get_sysinfo.get("is_dimmable").getAsInt());
        deviceState.setIsColor(get_sysinfo.get("is_color").getAsInt());
        deviceState.setIsVariableColorTemp(get_sysinfo.get("is_variable_color_temp").getAsInt());
        // The optional capability flags below are set only when their keys are present; otherwise
        // LightDeviceState keeps whatever defaults it has.
        if(get_sysinfo.has("length"))
            deviceState.setLength(get_sysinfo.get("length").getAsInt());
        if(get_sysinfo.has("LEF"))
            deviceState.setIsSupportLightEffect(get_sysinfo.get("LEF").getAsInt());
        if(get_sysinfo.has("fade_on_off"))
            deviceState.setIsSupportFadeOnOff(get_sysinfo.get("fade_on_off").getAsInt());
        if(get_sysinfo.has("re_power"))
            deviceState.setIsSupportRePower(get_sysinfo.get("re_power").getAsInt());
        // Light and preferred states are parsed from the same get_sysinfo object by the protected
        // helpers, which subclasses may override to read a different layout.
        LightState lightState = getLightState(get_sysinfo);
        deviceState.setLightState(lightState);
        deviceState.setPreferredState(getPreferredStates(get_sysinfo));
        return deviceState;
    }

    /**
     * Collects every schedule rule by requesting pages of four, each starting at the number of
     * rules already gathered. With a device total (sum) of 7, the first request starts at 0 and
     * returns 4 rules, the second starts at 4 and returns 3, and the merged list of 7 then
     * replaces rule_list in the last reply. The returned pair holds either that reply with a null
     * error, or a null reply with a ready error response. When sum is null or 0 the loop stops at
     * once and the reply keeps the rule_list the device sent.
     */
    private Pair<TPSmartBulbCommand, IOTResponse> getScheduleRulesPage(IOTRequest<GetScheduleRequest> iotRequest)
    {
        TPSmartBulbCommand tpSmartBulbCommand;
        List<TPSmartBulbCommand.Rule> rules = new ArrayList<>();
        // The page size stays fixed, while start_index advances by the count actually received
        // rather than by pageSize, so a short page does not skip rules.
        int pageSize = 4;
        // Fetch the rules page by page until all of them are collected
        do
        {
            // A fresh command is built for each page so that no fields from the previous request
            // carry over.
            TPSmartBulbCommand getRules = TPSmartBulbUtils.newScheduleCommand(TPSmartBulbCommand.Schedule.GetRules.class);
            getRules.schedule.get_rules.page_size = pageSize;
            getRules.schedule.get_rules.start_index = rules.size();
            // Each page is a separate round trip to the device through the request's client.
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, getRules).send();
            tpSmartBulbCommand = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            // When the reply cannot be parsed, null is passed as the section so checkError can
            // produce the error response.
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbCommand != null ? tpSmartBulbCommand.schedule.get_rules : null);
            if (iotResponse != null)
            {
                // An error on any page abandons the rules gathered so far and returns only the
                // error response.
                return new Pair<>(null, iotResponse);
            }
            // sum is the device's total rule count across all pages, not the number in this page.
            Integer sum = tpSmartBulbCommand.schedule.get_rules.sum;
            if (sum == null || sum == 0)
            {
                break;
            }
            // Rules from this page are appended in the order the device returned them.
            rules.addAll(tpSmartBulbCommand.schedule.get_rules.rule_list);
            if (rules.size() >= sum)
            {
                // Writing the merged list back lets the caller read all pages from one reply
                // object, exactly as if a single request had returned everything.
                tpSmartBulbCommand.schedule.get_rules.rule_list = rules;
                break;
            }
        } while (true);

        return new Pair<>(tpSmartBulbCommand, null);
    }

    /**
     * Raises brightness by the request's delta and applies it through setPercentage. When the bulb
     * is off the delta itself becomes the target, so an off bulb with stored brightness 80 and
     * delta 10 turns on at 10, not 90; when it is on, brightness 60 plus delta 10 asks for 70, and
     * a sum above 100 is capped by setPercentage. Unlike decrementBrightness, the delta here is
     * read without a default and must be present.
     */
    private IOTResponse<IncrementPercentageResponse> incrementBrightness(LightState lightState, IOTRequest<IncrementPercentageRequest> iotRequest)
    {
        IncrementPercentageRequest request = iotRequest.getData();

        // A missing current brightness counts as 0, so a lit bulb with no reported level is raised
        // to exactly the delta.
        Integer percentage = Utils.get(lightState.getBrightness(), 0);
        Integer delta = request.getDeltaPercentage().intValue();
        Integer newPercentage = percentage + delta;

        IOTResponse<SetPercentageResponse> response;

        SetPercentageRequest setPercentageRequest = new SetPercentageRequest();
        // A relay state of 0 means off; the request then both switches the bulb on and sets its
        // level to the delta.
        if (lightState.getRelayState() == 0)
        {
            setPercentageRequest.setPercentage(delta.doubleValue());
        }
        else
        {
            setPercentageRequest.setPercentage(newPercentage.doubleValue());
        }
        IOTRequest<SetPercentageRequest> pRequest = iotRequest.clone(setPercentageRequest);
        // setPercentage forwards to transitionLightState, which performs the actual device call.
        response = setPercentage(pRequest);
        if (response.getStatus() == IOTResponseStatus.SUCCESS)
        {
            // On success the payload is a fresh empty IncrementPercentageResponse; the light state
            // from the transition is not passed on.
            return iotRequest.clone(IOTResponseStatus.SUCCESS, new IncrementPercentageResponse());
        }
        else
        {
            // Only the exception from the failed percentage change is carried over.
            return iotRequest.clone(response.getException());
        }
    }

    /**
     * Steps the color temperature up using TPSmartBulbUtils.incrementColorTemperature with the
     * device context and applies it through setColorTemperature, mirroring
     * decrementColorTemperature. The value in the result is the temperature from the device reply
     * when a command was sent, otherwise the current temperature.
     */
    private IOTResponse<IncrementPercentageResponse> incrementColorTemperature(LightState lightState, IOTRequest<IncrementPercentageRequest> iotRequest)
    {
        // A missing color temperature counts as 0 before stepping.
        Integer temperature = Utils.get(lightState.getColorTemperature(), 0);
        Integer newTemperature = TPSmartBulbUtils.incrementColorTemperature(IOTUtils.getDeviceContext(iotRequest), temperature);
        // A command goes out when the bulb is off, because setColorTemperature also turns the
        // relay on, or when the stepped value differs from the current one; otherwise the device
        // is not contacted.
        if (lightState.getRelayState() == 0 || !temperature.equals(newTemperature))
        {
            SetColorTemperatureRequest setColorTemperatureRequest = new SetColorTemperatureRequest();
            setColorTemperatureRequest.setTemperature(newTemperature);
            IOTRequest<SetColorTemperatureRequest> request = iotRequest.clone(setColorTemperatureRequest);
            IOTResponse<SetColorTemperatureResponse> response = setColorTemperature(request);
            if (response.getStatus() == IOTResponseStatus.SUCCESS)
            {
                SetColorTemperatureResponse data = response.getData();
                IncrementPercentageResponse incrementPercentageResponse = new IncrementPercentageResponse();
                // The device's reply value is reported rather than newTemperature, since
                // setColorTemperature clamps to the device range before sending.
                incrementPercentageResponse.setValue(data.getLightState().getColorTemperature());
                return iotRequest.clone(IOTResponseStatus.SUCCESS, incrementPercentageResponse);
            }
            else
            {
                // A failed setColorTemperature contributes only its exception.
                return iotRequest.clone(response.getException());
            }
        }
        else
        {
            // Nothing was sent, so the unchanged current temperature is returned as the value with
            // a success status.
            IncrementPercentageResponse response = new IncrementPercentageResponse();
            response.setValue(temperature);
            return iotRequest.clone(IOTResponseStatus.SUCCESS, response);
        }
    }

    /**
     * Copies a LightTimer into the fields shared by the countdown add and edit commands, turning
     * the boolean enable into 1 or 0 and the action and mode enums into their protocol values.
     * getEnable and getAction are dereferenced directly, so both must be set on the timer. The
     * light block is created only when the timer carries a light state, so a timer without one
     * sends no light fields.
     */
    private void populateCountDownBaseRule(TPSmartBulbCommand.CountDown.BaseRuleMethod method, LightTimer timer)
    {
        method.id = timer.getId();
        method.name = timer.getName();
        method.enable = timer.getEnable() ? 1 : 0;
        method.act = timer.getAction().getValue();
        method.delay = timer.getDelay();
        // The nested light object is built fresh here so no earlier values can leak into the
        // command.
        if (timer.getLightState() != null)
        {
            method.light = new TPSmartBulbCommand.LightState();
            // Mode is optional; when absent, the wire mode field is left unset.
            if (timer.getLightState().getMode() != null)
            {
                method.light.mode = timer.getLightState().getMode().getValue();
            }
            method.light.on_off = timer.getLightState().getRelayState();
            method.light.hue = timer.getLightState().getHue();
            method.light.saturation = timer.getLightState().getSaturation();
            method.light.color_temp = timer.getLightState().getColorTemperature();
            method.light.brightness = timer.getLightState().getBrightness();
            method.light.transition_period = timer.getLightState().getTransitionPeriod();
        }
    }

    /**
     * Converts one countdown rule from a device reply into a LightTimer, the reverse of
     * populateCountDownBaseRule. enable counts as true only when it is exactly 1, so 0, 2 or any
     * other value reads as disabled. Action and light mode are converted only when present,
     * leaving them null otherwise, and remain, which the add and edit commands do not send, is
     * copied back as reported.
     */
    private LightTimer populateRule(TPSmartBulbCommand.CountDown.Rule rule)
    {
        LightTimer timer = new LightTimer();
        timer.setId(rule.id);
        timer.setName(rule.name);
        timer.setDelay(rule.delay);
        timer.setEnable(rule.enable == 1);
        timer.setRemain(rule.remain);
        if (rule.act != null)
        {
            timer.setAction(Action.fromValue(rule.act));
        }
        // The light state is created only when the rule carries one, so timers without light
        // settings come back with a null light state.
        if (rule.light != null)
        {
            LightState lightState = new LightState();
            timer.setLightState(lightState);
            if (rule.light.mode != null)
            {
                lightState.setMode(LightMode.fromValue(rule.light.mode));
            }
            lightState.setRelayState(rule.light.on_off);
            lightState.setHue(rule.light.hue);
            lightState.setSaturation(rule.light.saturation);
            lightState.setColorTemperature(rule.light.color_temp);
            lightState.setBrightness(rule.light.brightness);
            lightState.setTransitionPeriod(rule.light.transition_period);
        }
        return timer;
    }


    /**
     * Sends the older set_server_url command so the device also learns the server through its
     * legacy field, using the address produced by IOTUtils.getLegacyDeviceURL. It runs after the
     * main command in setDeviceServer and its reply is not checked. Any exception, including a
     * missing payload caught by checkRequired, is logged and swallowed, so this step cannot change
     * the outcome setDeviceServer reports.
     */
    private void writeLegacyDeviceURL(IOTRequest<SetDeviceServerRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            TPSmartBulbCommand command = TPSmartBulbUtils.newCloudCommand(TPSmartBulbCommand.Cloud.LegacySetServerURL.class);
            String server = iotRequest.getData().getDeviceServer();
            command.cloud.set_server_url.server = IOTUtils.getLegacyDeviceURL(server);
            // A server name containing "devs-beta" also sets the secondary server field to a fixed
            // beta entry host.
            if (server.contains("devs-beta"))
            {
                command.cloud.set_sefserver_url = new TPSmartBulbCommand.Cloud.LegacySetServerURL();
                command.cloud.set_sefserver_url.server = "deventry-beta.devicecloud.example";
            }
            // The send result is ignored; only exceptions are observed, through the catch below.
            TPSmartBulbUtils.getClient(iotRequest, command).send();
        }
        catch (Exception ex)
        {
            logger.logSevereWithCause(ex.getMessage(), ex);
        }
    }

    /**
     * Sends account credentials to the device, choosing which digests to include from two flags.
     * Tpap true sends both the SHA-1 and MD5 pairs; otherwise NewKlap true sends only SHA-1; with
     * neither set only MD5 is sent. Null flags count as false, and Tpap is tested first, so with
     * both flags true the Tpap branch wins.
     */
    @Override
    public IOTResponse<AccountSyncResponse> accountSync(IOTRequest<AccountSyncRequest> iotRequest)
    {
        try
        {
            // checkRequired runs before the payload is read, so a request that fails it never
            // reaches the getData calls below.
            checkRequired(iotRequest);
            TPSmartBulbCommand command = TPSmartBulbUtils.newCloudCommand(TPSmartBulbCommand.Cloud.AccountSync.class);
            if (iotRequest.getData().getTpap() != null && iotRequest.getData().getTpap())
            {
                command.cloud.account_sync.username_sha1 = iotRequest.getData().getUsernameSha1();
                command.cloud.account_sync.pwd_sha1 = iotRequest.getData().getPasswordSha1();
                command.cloud.account_sync.username_md5 = iotRequest.getData().getUsernameMd5();
                command.cloud.account_sync.pwd_md5 = iotRequest.getData().getPasswordMd5();
            }
            else if(iotRequest.getData().getNewKlap() != null && iotRequest.getData().getNewKlap())
            {
                command.cloud.account_sync.username_sha1 = iotRequest.getData().getUsernameSha1();
                command.cloud.account_sync.pwd_sha1 = iotRequest.getData().getPasswordSha1();
            }
            else
            {
                command.cloud.account_sync.username_md5 = iotRequest.getData().getUsernameMd5();
                command.cloud.account_sync.pwd_md5 = iotRequest.getData().getPasswordMd5();
            }
            // The send, parse and checkError sequence seen here recurs in most operations of this
            // class; the reply is parsed from the raw response text before checking.
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            // A null parsed reply passes a null section, letting checkError build the error
            // response from the raw device response.
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.cloud.account_sync : null);
            if (iotResponse == null)
            {
                // Success carries an empty AccountSyncResponse; nothing from the reply is copied.
                AccountSyncResponse data = new AccountSyncResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Sends the username and password that bind the device to a cloud account and reports success
     * with an empty payload when checkError finds no error.
     */
    @Override
    public IOTResponse<BindCloudResponse> bindCloud(IOTRequest<BindCloudRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            iotRequest.getIotContext();
            TPSmartBulbCommand command = TPSmartBulbUtils.newCloudCommand(TPSmartBulbCommand.Cloud.Bind.class);
            command.cloud.bind.username = iotRequest.getData().getUsername();
            command.cloud.bind.password = iotRequest.getData().getPassword();
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            // The bind section of the reply is what checkError inspects for the device's own error
            // code.
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.cloud.bind : null);
            if (iotResponse == null)
            {
                BindCloudResponse data = new BindCloudResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Adds a schedule rule built by populateBaseRule from the request's schedule. A missing
     * schedule returns an InvalidRequestException response without contacting the device. On
     * success the rule id and any conflict id from the reply are copied into the payload; on
     * failure the error response still receives an empty CreateScheduledEventResponse as its data.
     */
    @Override
    public IOTResponse<CreateScheduledEventResponse> createScheduledEvent(IOTRequest<CreateScheduledEventRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            iotRequest.getIotContext();
            CreateScheduledEventRequest createScheduledEventRequest = iotRequest.getData();
            TPSmartBulbCommand command = TPSmartBulbUtils.newScheduleCommand(TPSmartBulbCommand.Schedule.AddRule.class);
            Schedule schedule = createScheduledEventRequest.getSchedule();
            if (schedule == null)
            {
                return iotRequest.clone(new InvalidRequestException("Mandatory parameter missing: schedule"));
            }
            // populateBaseRule fills the add_rule section in place, including the fixed
            // end-of-rule fields.
            populateBaseRule(command.schedule.add_rule, schedule);
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.schedule.add_rule : null);
            CreateScheduledEventResponse data = new CreateScheduledEventResponse();
            if (iotResponse == null)
            {
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, data);
                // id and conflict_id are read only on the success path, where checkError passing
                // implies the parsed reply exists.
                String id = tpSmartBulbResponse.schedule.add_rule.id;
                if (id != null)
                {
                    data.setId(id);
                }
                String conflict_id = tpSmartBulbResponse.schedule.add_rule.conflict_id;
                if (conflict_id != null)
                {
                    data.setConflictId(conflict_id);
                }
            }
            else
            {
                // The error response is given an empty payload of the expected type so callers can
                // read data without a type mismatch.
                iotResponse.setData(data);
            }
            return iotResponse;
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Adds a countdown timer from the request's LightTimer. A missing timer throws
     * InvalidRequestException, which the catch block turns into a response. Unlike
     * createScheduledEvent, id and conflict id are read from any parsed reply, so an error
     * response can still carry them.
     */
    @Override
    public IOTResponse<CreateLightTimerResponse> createTimer(IOTRequest<CreateLightTimerRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            CreateLightTimerRequest createLightTimerRequest = iotRequest.getData();
            TPSmartBulbCommand command = TPSmartBulbUtils.newCountDownCommand(TPSmartBulbCommand.CountDown.AddRule.class);

            LightTimer timer = createLightTimerRequest.getTimer();
            if (timer == null)
            {
                throw new InvalidRequestException("data.timers is required");
            }
            if (command != null)
            {
                // populateCountDownBaseRule fills the add_rule section, converting enable, action
                // and the optional light state to wire values.
                populateCountDownBaseRule(command.count_down.add_rule, timer);
            }
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.count_down.add_rule : null);
            // The same data object is attached to either the success or the error response before
            // the ids are filled in, so both paths see the ids set below.
            CreateTimerResponse data = new CreateTimerResponse();
            if (iotResponse == null)
            {
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                iotResponse.setData(data);
            }
            // Reading the ids depends only on a parsed reply, not on checkError's verdict.
            if (tpSmartBulbResponse != null)
            {
                String id = tpSmartBulbResponse.count_down.add_rule.id;
                if (id != null)
                {
                    data.setId(id);
                }
                String conflict_id = tpSmartBulbResponse.count_down.add_rule.conflict_id;
                if (conflict_id != null)
                {
                    data.setConflictId(conflict_id);
                }
            }
            return iotResponse;
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Reads current state with getSystemInfo and dispatches by facet to decrementBrightness or
     * decrementColorTemperature. A failed status lookup is returned as is through a raw cast.
     * Facets other than brightness and colorTemperature fall through to an InvalidRequestException
     * response. There is no try block, so an exception raised here or in the helpers propagates to
     * the caller.
     */
    @Override
    public IOTResponse<DecrementPercentageResponse> decrementPercentage(IOTRequest<DecrementPercentageRequest> iotRequest)
    {
        DecrementPercentageRequest request = iotRequest.getData();
        VariationType facet = request.getFacet();
        // The system info request is cloned from the caller's request so it reaches the same
        // device.
        IOTResponse<GetSystemInfoResponse> systemInfo = getSystemInfo(iotRequest.clone(new GetSystemInfoRequest()));

        if(systemInfo.getStatus() != IOTResponseStatus.SUCCESS)
            return (IOTResponse)systemInfo;

        // getSystemInfo places a LightSystemInfoResponse in its success payload, which makes this
        // cast hold; the light state may be null when the device reported none.
        LightState lightState = ((LightSystemInfoResponse)systemInfo.getData()).getLightState();
        switch (facet)
        {
            case brightness:
                return decrementBrightness(lightState, iotRequest);
            case colorTemperature:
                return decrementColorTemperature(lightState, iotRequest);
        }

        return iotRequest.clone(new InvalidRequestException("Facet not supported"));
    }

    /**
     * Removes every schedule rule on the device in one command and reports success with an empty
     * payload.
     */
    @Override
    public IOTResponse<DeleteAllScheduledEventsResponse> deleteAllScheduledEvents(IOTRequest<DeleteAllScheduledEventsRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            TPSmartBulbCommand command = TPSmartBulbUtils.newScheduleCommand(TPSmartBulbCommand.Schedule.DeleteAllRules.class);
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            // The delete_all_rules section is what checkError inspects for a device-side error.
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.schedule.delete_all_rules : null);
            if (iotResponse == null)
            {
                DeleteAllScheduledEventsResponse data = new DeleteAllScheduledEventsResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Removes every countdown timer on the device. On failure the error response also receives an
     * empty DeleteAllTimersResponse so callers find a payload of the expected type.
     */
    @Override
    public IOTResponse<DeleteAllTimersResponse> deleteAllTimers(IOTRequest<DeleteAllTimersRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            TPSmartBulbCommand command = TPSmartBulbUtils.newCountDownCommand(TPSmartBulbCommand.CountDown.DeleteAllRules.class);
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.count_down.delete_all_rules : null);
            DeleteAllTimersResponse data = new DeleteAllTimersResponse();
            if (iotResponse == null)
            {
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                iotResponse.setData(data);
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Deletes one schedule rule by the id in the request; the id is sent as given, with no local
     * check that it exists.
     */
    @Override
    public IOTResponse<DeleteScheduledEventResponse> deleteScheduledEvent(IOTRequest<DeleteScheduledEventRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            iotRequest.getIotContext();
            DeleteScheduledEventRequest deleteScheduledEventRequest = iotRequest.getData();
            TPSmartBulbCommand command = TPSmartBulbUtils.newScheduleCommand(TPSmartBulbCommand.Schedule.DeleteRule.class);
            command.schedule.delete_rule.id = deleteScheduledEventRequest.getId();
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.schedule.delete_rule : null);
            if (iotResponse == null)
            {
                DeleteScheduledEventResponse data = new DeleteScheduledEventResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Deletes one countdown timer by id and reports success with an empty payload.
     */
    @Override
    public IOTResponse<DeleteTimerResponse> deleteTimer(IOTRequest<DeleteTimerRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            DeleteTimerRequest deleteTimerRequest = iotRequest.getData();
            TPSmartBulbCommand command = TPSmartBulbUtils.newCountDownCommand(TPSmartBulbCommand.CountDown.DeleteRule.class);
            // The id is set only when the factory produced a command.
            if (command != null)
            {
                command.count_down.delete_rule.id = deleteTimerRequest.getId();
            }
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.count_down.delete_rule : null);
            DeleteTimerResponse data = new DeleteTimerResponse();
            if (iotResponse == null)
            {
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Sends the Weave disable command and reports success with an empty payload.
     */
    @Override
    public IOTResponse<DisableThirdPartyIntegrationResponse> disableThirdPartyIntegration(IOTRequest<DisableThirdPartyIntegrationRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            TPSmartBulbCommand command = TPSmartBulbUtils.newWeaveCommand(Disable.class);
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            // Both the parsed reply and its weave section are checked for null, since a reply may
            // lack the section entirely.
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null && tpSmartBulbResponse.weave != null ? tpSmartBulbResponse.weave.disable : null);
            if (iotResponse == null)
            {
                DisableThirdPartyIntegrationResponse data = new DisableThirdPartyIntegrationResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    public void discover(IOTRequest<DiscoveryRequest> iotRequest, ResponseHandler responseHandler)
    {
    }

    /**
     * Sends the request's ticket through the Weave set_ticket command. On success status and
     * error_code are copied from set_ticket when the reply has a weave section, so the payload can
     * carry a device-side status even though checkError passed.
     */
    @Override
    public IOTResponse<EnableThirdPartyIntegrationResponse> enableThirdPartyIntegration(IOTRequest<EnableThirdPartyIntegrationRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            TPSmartBulbCommand command = TPSmartBulbUtils.newWeaveCommand(SetTicket.class);
            String ticket = iotRequest.getData().getTicket();
            command.weave.set_ticket.ticket = ticket;
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null && tpSmartBulbResponse.weave != null ? tpSmartBulbResponse.weave.set_ticket : null);
            if (iotResponse == null)
            {
                EnableThirdPartyIntegrationResponse data = new EnableThirdPartyIntegrationResponse();
                // When the reply or its weave section is missing, the payload stays empty but the
                // response still reports success.
                if (tpSmartBulbResponse != null)
                {
                    Weave weave = tpSmartBulbResponse.weave;
                    if (weave != null)
                    {
                        data.setStatus(tpSmartBulbResponse.weave.set_ticket.status);
                        data.setErrorCode(tpSmartBulbResponse.weave.set_ticket.error_code);
                    }
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Erases the stored energy meter statistics through the emeter section and reports success
     * with an empty payload.
     */
    @Override
    public IOTResponse<ErasePowerConsumptionStatsResponse> erasePowerConsumptionStats(IOTRequest<ErasePowerConsumptionStatsRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            iotRequest.getIotContext();
            TPSmartBulbCommand command = TPSmartBulbUtils.newEmeterCommand(TPSmartBulbCommand.Emeter.EraseEmeterStat.class);
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.emeter.erase_emeter_stat : null);
            if (iotResponse == null)
            {
                ErasePowerConsumptionStatsResponse data = new ErasePowerConsumptionStatsResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Erases the runtime statistics; in this protocol they sit under the schedule section, so the
     * schedule command factory is used.
     */
    @Override
    public IOTResponse<EraseRuntimeStatsResponse> eraseRuntimeStats(IOTRequest<EraseRuntimeStatsRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            iotRequest.getIotContext();
            TPSmartBulbCommand command = TPSmartBulbUtils.newScheduleCommand(TPSmartBulbCommand.Schedule.EraseRuntimeStat.class);
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.schedule.erase_runtime_stat : null);
            if (iotResponse == null)
            {
                EraseRuntimeStatsResponse data = new EraseRuntimeStatsResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Reads the device's cloud connection details. binded and cld_connection become booleans that
     * are true only when the value is exactly 1; the other fields, including the certification
     * status taken from illegalType, are passed through unchanged.
     */
    @Override
    public IOTResponse<GetCloudInfoResponse> getCloudInfo(IOTRequest<GetCloudInfoRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            iotRequest.getIotContext();
            TPSmartBulbCommand command = TPSmartBulbUtils.newCloudCommand(TPSmartBulbCommand.Cloud.GetInfo.class);
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.cloud.get_info : null);

            if (iotResponse == null)
            {
                GetCloudInfoResponse data = new GetCloudInfoResponse();
                // A missing cloud section yields a success response with an empty payload.
                TPSmartBulbCommand.Cloud cloud = tpSmartBulbResponse.cloud;
                if (cloud != null)
                {
                    TPSmartBulbCommand.Cloud.GetInfo get_info = cloud.get_info;
                    data.setCertificationStatus(get_info.illegalType);
                    data.setFwDownloadInfoPage(get_info.fwDIPage);
                    data.setFwNotifyType(get_info.fwNotifyType);
                    data.setIsBinded(get_info.binded == 1);
                    data.setIsCloudConnectionActive(get_info.cld_connection == 1);
                    data.setServer(get_info.server);
                    data.setStopConnect(get_info.stopConnect);
                    data.setTcspInfo(get_info.tcspInfo);
                    data.setTcspStatus(get_info.tcspStatus);
                    data.setUsername(get_info.username);
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Reads what the bulb does when switched on. hard_on and soft_on each become a LightState
     * holding mode, preset index and color fields but no relay state, and re_power_type becomes a
     * RePowerState; any of the three absent from the reply is left null in the payload.
     */
    @Override
    public IOTResponse<GetDefaultBehaviorResponse> getDefaultBehavior(IOTRequest<GetDefaultBehaviorRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            iotRequest.getIotContext();
            TPSmartBulbCommand command = TPSmartBulbUtils.newLightingServiceCommand(TPSmartBulbCommand.LightingService.GetDefaultBehavior.class);
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.lightingservice.get_default_behavior : null);
            if (iotResponse == null)
            {
                GetDefaultBehaviorResponse data = new GetDefaultBehaviorResponse();
                TPSmartBulbCommand.LightingService.GetDefaultBehavior get_default_behavior = tpSmartBulbResponse.lightingservice.get_default_behavior;
                // Each block is optional in the reply and is mapped only when present.
                if (get_default_behavior.hard_on != null)
                {
                    LightState hardOn = new LightState();
                    data.setHardOn(hardOn);
                    if (get_default_behavior.hard_on.mode != null)
                    {
                        hardOn.setMode(LightMode.fromValue(get_default_behavior.hard_on.mode));
                    }
                    hardOn.setIndex(get_default_behavior.hard_on.index);
                    hardOn.setHue(get_default_behavior.hard_on.hue);
                    hardOn.setSaturation(get_default_behavior.hard_on.saturation);
                    hardOn.setColorTemperature(get_default_behavior.hard_on.color_temp);
                    hardOn.setBrightness(get_default_behavior.hard_on.brightness);
                }
                if (get_default_behavior.soft_on != null)
                {
                    LightState softOn = new LightState();
                    data.setSoftOn(softOn);
                    if (get_default_behavior.soft_on.mode != null)
                    {
                        softOn.setMode(LightMode.fromValue(get_default_behavior.soft_on.mode));
                    }
                    softOn.setIndex(get_default_behavior.soft_on.index);
                    softOn.setHue(get_default_behavior.soft_on.hue);
                    softOn.setSaturation(get_default_behavior.soft_on.saturation);
                    softOn.setColorTemperature(get_default_behavior.soft_on.color_temp);
                    softOn.setBrightness(get_default_behavior.soft_on.brightness);
                }
                if (get_default_behavior.re_power_type != null)
                {
                    data.setRePowerState(RePowerState.fromValue(get_default_behavior.re_power_type));
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Fixed category reported for every bulb handled by this class.
     */
    @Override
    public DeviceCategory getDeviceCategory()
    {
        return DeviceCategory.DEVICE_LIGHT_BULB;
    }

    /**
     * Parses a raw discovery JSON string into a device context through TPDiscoveryUtils and
     * attaches the light-specific state from getDeviceState, which is null when the JSON lacks
     * system.get_sysinfo.
     */
    @Override
    public DeviceContext getDeviceContext(String data)
    {
        JsonObject jsonObject = Utils.parseJsonObject(data);
        DeviceContextImpl deviceContext = TPDiscoveryUtils.toDeviceContext(jsonObject);
        deviceContext.setDeviceState(getDeviceState(jsonObject));
        return deviceContext;
    }

    /**
     * Fixed device type string identifying devices handled by this class.
     */
    @Override
    public String getDeviceType()
    {
        return "IOT.SMARTBULB";
    }

    /**
     * Reads the fade-on and fade-off settings. Each present block becomes a FadeOnOffState with
     * enable, duration and max duration; an absent block leaves the matching payload field null.
     */
    @Override
    public IOTResponse<GetFadeOnOffResponse> getFadeOnOff(IOTRequest<GetFadeOnOffRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            iotRequest.getIotContext();
            TPSmartBulbCommand command = TPSmartBulbUtils.newLightingServiceCommand(TPSmartBulbCommand.LightingService.GetFadeOnOff.class);
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.lightingservice.get_fade_on_off_info : null);
            if (iotResponse == null)
            {
                GetFadeOnOffResponse data = new GetFadeOnOffResponse();
                TPSmartBulbCommand.LightingService.GetFadeOnOff get_fade_on_off_info = tpSmartBulbResponse.lightingservice.get_fade_on_off_info;
                if (get_fade_on_off_info.on_state != null)
                {
                    FadeOnOffState fadeOn = new FadeOnOffState();
                    data.setFadeOn(fadeOn);
                    fadeOn.setEnable(get_fade_on_off_info.on_state.enable);
                    fadeOn.setDuration(get_fade_on_off_info.on_state.duration);
                    fadeOn.setMaxDuration(get_fade_on_off_info.on_state.max_duration);
                }
                if (get_fade_on_off_info.off_state != null)
                {
                    FadeOnOffState fadeOff = new FadeOnOffState();
                    data.setFadeOff(fadeOff);
                    fadeOff.setEnable(get_fade_on_off_info.off_state.enable);
                    fadeOff.setDuration(get_fade_on_off_info.off_state.duration);
                    fadeOff.setMaxDuration(get_fade_on_off_info.off_state.max_duration);
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Reads the firmware list offered for the device. Every JSON entry yields one Firmware, even
     * one with none of the known keys, and each field is set only when its key is present. The
     * list is attached before it is filled, so a missing get_intl_fw_list or fw_list yields an
     * empty list rather than null.
     */
    @Override
    public IOTResponse<GetFirmwareListResponse> getFirmwareList(IOTRequest<GetFirmwareListRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            TPSmartBulbCommand command = TPSmartBulbUtils.newCloudCommand(TPSmartBulbCommand.Cloud.GetIntlFwList.class);
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.cloud.get_intl_fw_list : null);
            if (iotResponse == null)
            {
                GetFirmwareListResponse data = new GetFirmwareListResponse();
                List<Firmware> fwList = new ArrayList<>();
                data.setFwList(fwList);
                TPSmartBulbCommand.Cloud.GetIntlFwList get_intl_fw_list = tpSmartBulbResponse.cloud.get_intl_fw_list;
                if (get_intl_fw_list != null)
                {
                    List<JsonObject> listItems = get_intl_fw_list.fw_list;
                    if (listItems != null)
                    {
                        // Entries keep the order the device returned; no sorting or deduplication
                        // takes place.
                        for (JsonObject item : listItems)
                        {
                            Firmware firmware = new Firmware();
                            fwList.add(firmware);
                            if (item.has("fwType"))
                            {
                                firmware.setFwType(item.get("fwType").getAsInt());
                            }
                            if (item.has("fwVer"))
                            {
                                firmware.setFwVersion(item.get("fwVer").getAsString());
                            }
                            if (item.has("fwReleaseDate"))
                            {
                                firmware.setFwReleaseDate(item.get("fwReleaseDate").getAsString());
                            }
                            if (item.has("fwUrl"))
                            {
                                firmware.setFwUrl(item.get("fwUrl").getAsString());
                            }
                            if (item.has("fwReleaseLog"))
                            {
                                firmware.setFwReleaseLog(item.get("fwReleaseLog").getAsString());
                            }
                            if (item.has("fwReleaseLogUrl"))
                            {
                                firmware.setFwReleaseLogUrl(item.get("fwReleaseLogUrl").getAsString());
                            }
                            if (item.has("fwLocation"))
                            {
                                firmware.setFwLocation(item.get("fwLocation").getAsInt());
                            }
                        }
                    }
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Reads the bulb's fixed hardware details, such as lumens, wattage, voltage range, beam angle
     * and incandescent equivalent, and copies them into the payload unchanged.
     */
    @Override
    public IOTResponse<GetLightDetailsResponse> getLightDetails(IOTRequest<GetLightDetailsRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            TPSmartBulbCommand command = TPSmartBulbUtils.newLightingServiceCommand(TPSmartBulbCommand.LightingService.GetLightDetails.class);
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.lightingservice.get_light_details : null);
            if (iotResponse == null)
            {
                GetLightDetailsResponse data = new GetLightDetailsResponse();
                // A reply without a lightingservice section yields success with an empty payload.
                if (tpSmartBulbResponse != null)
                {
                    TPSmartBulbCommand.LightingService lightingservice = tpSmartBulbResponse.lightingservice;
                    if (lightingservice != null)
                    {
                        TPSmartBulbCommand.LightingService.GetLightDetails get_light_details = lightingservice.get_light_details;
                        data.setColorRendringIndex(get_light_details.color_rendering_index);
                        data.setIncandescentEquivalent(get_light_details.incandescent_equivalent);
                        data.setLampBeamAngel(get_light_details.lamp_beam_angle);
                        data.setMaxLumens(get_light_details.max_lumens);
                        data.setMaxVoltage(get_light_details.max_voltage);
                        data.setMinVoltage(get_light_details.min_voltage);
                        data.setWattage(get_light_details.wattage);
                    }
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Parses light_state from a raw sysinfo JSON object, as used by getDeviceState. on_off is
     * always read from the outer light_state; mode, hue, saturation, color_temp and brightness are
     * required in whichever object supplies them, so a missing key fails in Gson. Returns null
     * when light_state is absent.
     */
    protected LightState getLightState(JsonObject get_sysinfo)
    {
        JsonObject light_state = get_sysinfo.getAsJsonObject("light_state");

        if(light_state != null)
        {
            LightState lightState = new LightState();
            lightState.setRelayState(light_state.get("on_off").getAsInt());

            // When the light is off, the values come from the default on state
            if(lightState.getRelayState() != 1)
                light_state = light_state.get("dft_on_state").getAsJsonObject();

            // LightMode.fromValue maps the mode text to the enum; the other fields are read as
            // integers.
            lightState.setMode(LightMode.fromValue(light_state.get("mode").getAsString()));
            lightState.setHue(light_state.get("hue").getAsInt());
            lightState.setSaturation(light_state.get("saturation").getAsInt());
            lightState.setColorTemperature(light_state.get("color_temp").getAsInt());
            lightState.setBrightness(light_state.get("brightness").getAsInt());

            return lightState;
        }
        return null;
    }

    /**
     * Reads the lnk_on setting through the smart plug command set and its own checkError, since
     * this value sits in the system section shared with plugs, and returns it in the payload on
     * success.
     */
    @Override
    public IOTResponse<GetLinkieOnResponse> getLinkieOn(IOTRequest<GetLinkieOnRequest> iotRequest)
    {
        try
        {
            TPSmartPlugCommand command = TPSmartPlugUtils.newSystemCommand(TPSmartPlugCommand.System.GetLinkieOn.class);

            TPDeviceResponse response = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(response.getResponse());
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, response, tpSmartPlugResponse != null ? tpSmartPlugResponse.system.get_lnk_on : null);
            if (iotResponse == null)
            {
                TPSmartPlugCommand.System.GetLinkieOn lnk_on = tpSmartPlugResponse.system.get_lnk_on;
                GetLinkieOnResponse responseBody = new GetLinkieOnResponse();
                responseBody.setLnkOn(lnk_on.lnk_on);
                return iotRequest.clone(IOTResponseStatus.SUCCESS, responseBody);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }
    /**
     * Reads the next scheduled action. Besides checkError, the err_code inside get_next_action is
     * tested, and a nonzero value becomes an error response carrying the device's code and
     * message. A reply without get_next_action yields success with no next event set.
     */
    @Override
    public IOTResponse<GetNextScheduledEventResponse> getNextScheduledEvent(IOTRequest<GetNextScheduledEventRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            iotRequest.getIotContext();
            TPSmartBulbCommand command = TPSmartBulbUtils.newScheduleCommand(TPSmartBulbCommand.Schedule.GetNextAction.class);
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.schedule.get_next_action : null);
            if (iotResponse == null)
            {
                GetNextScheduledEventResponse data = new GetNextScheduledEventResponse();
                if (tpSmartBulbResponse != null)
                {
                    Method get_next_action = tpSmartBulbResponse.schedule.get_next_action;
                    if (get_next_action != null)
                    {
                        if (tpSmartBulbResponse.schedule.get_next_action.err_code != 0)
                        {
                            // This inner check catches an error the device reports inside the
                            // section, with the code and message passed on as they came.
                            return iotRequest.clone(tpSmartBulbResponse.schedule.get_next_action.err_code, tpSmartBulbResponse.schedule.get_next_action.err_msg);
                        }
                        TPSmartBulbCommand.Schedule.GetNextAction get_next_action_ = tpSmartBulbResponse.schedule.get_next_action;
                        NextAction<LightState> nextAction = new NextAction<>();
                        nextAction.setId(get_next_action_.id);
                        nextAction.setScheduleTime(get_next_action_.schd_time);
                        nextAction.setType(get_next_action_.type);
                        nextAction.setAction(get_next_action_.action);
                        // The light state is attached only when the action carries one; mode stays
                        // null when the reply omits it.
                        if (get_next_action_.light != null)
                        {
                            LightState lightState = new LightState();
                            if (get_next_action_.light.mode != null)
                            {
                                lightState.setMode(LightMode.fromValue(get_next_action_.light.mode));
                            }
                            lightState.setRelayState(get_next_action_.light.on_off);
                            lightState.setHue(get_next_action_.light.hue);
                            lightState.setSaturation(get_next_action_.light.saturation);
                            lightState.setColorTemperature(get_next_action_.light.color_temp);
                            lightState.setBrightness(get_next_action_.light.brightness);
                            lightState.setTransitionPeriod(get_next_action_.light.transition_period);
                            nextAction.setData(lightState);
                        }
                        data.setNextScheduledEvent(nextAction);
                    }
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Reads daily energy use for the requested year and month. Each entry in day_list yields one
     * Stat whose value is energy_wh; keys missing from an entry leave the matching Stat field
     * unset.
     */
    @Override
    public IOTResponse<GetPowerConsumptionDailyStatsResponse> getPowerConsumptionDailyStats(IOTRequest<GetPowerConsumptionDailyStatsRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            iotRequest.getIotContext();
            TPSmartBulbCommand command = TPSmartBulbUtils.newEmeterCommand(TPSmartBulbCommand.Emeter.GetDayStat.class);
            // Year and month are passed through without range checks.
            command.emeter.get_daystat.year = iotRequest.getData().getYear();
            command.emeter.get_daystat.month = iotRequest.getData().getMonth();
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.emeter.get_daystat : null);
            if (iotResponse == null)
            {
                GetPowerConsumptionDailyStatsResponse data = new GetPowerConsumptionDailyStatsResponse();
                TPSmartBulbCommand.Emeter emeter = tpSmartBulbResponse.emeter;
                if (emeter != null)
                {
                    TPSmartBulbCommand.Emeter.GetDayStat get_daystat = emeter.get_daystat;
                    // The stats list is attached before filling, so a missing day_list yields an
                    // empty list.
                    List<Stat> stats = new ArrayList<>();
                    data.setStats(stats);
                    List<JsonObject> day_list = get_daystat.day_list;
                    if (day_list != null)
                    {
                        for (JsonObject dayItem : day_list)
                        {
                            Stat stat = new Stat();
                            stats.add(stat);
                            if (dayItem.has("year"))
                            {
                                stat.setYear(dayItem.get("year").getAsInt());
                            }
                            if (dayItem.has("month"))
                            {
                                stat.setMonth(dayItem.get("month").getAsInt());
                            }
                            if (dayItem.has("day"))
                            {
                                stat.setDay(dayItem.get("day").getAsInt());
                            }
                            if (dayItem.has("energy_wh"))
                            {
                                stat.setStat(dayItem.get("energy_wh").getAsDouble());
                            }
                        }
                    }
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Reads monthly energy use for the requested year, one Stat per entry in month_list with
     * energy_wh as the value. Unlike the daily variant, it reads fields through Utils.getAsInt and
     * Utils.getAsDouble instead of has checks.
     */
    @Override
    public IOTResponse<GetPowerConsumptionMonthlyStatsResponse> getPowerConsumptionMonthlyStats(IOTRequest<GetPowerConsumptionMonthlyStatsRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            TPSmartBulbCommand command = TPSmartBulbUtils.newEmeterCommand(TPSmartBulbCommand.Emeter.GetMonthStat.class);
            command.emeter.get_monthstat.year = iotRequest.getData().getYear();
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.emeter.get_monthstat : null);
            if (iotResponse == null)
            {
                GetPowerConsumptionMonthlyStatsResponse data = new GetPowerConsumptionMonthlyStatsResponse();
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, data);
                TPSmartBulbCommand.Emeter emeter = tpSmartBulbResponse.emeter;
                TPSmartBulbCommand.Emeter.GetMonthStat get_monthstat = emeter.get_monthstat;
                List<Stat> stats = new ArrayList<>();
                data.setStats(stats);
                if (get_monthstat.month_list != null)
                {
                    for (int i = 0; i < get_monthstat.month_list.size(); i++)
                    {
                        Stat stat = new Stat();
                        stats.add(stat);
                        JsonObject dayItem = get_monthstat.month_list.get(i);
                        stat.setYear(Utils.getAsInt(dayItem, "year"));
                        stat.setMonth(Utils.getAsInt(dayItem, "month"));
                        stat.setStat(Utils.getAsDouble(dayItem, "energy_wh"));
                    }
                }
                return iotResponse;
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Reads the preset light states stored on the device and converts each into a LightState
     * holding index, hue, saturation, color temperature and brightness, kept in the order the
     * device returned.
     */
    @Override
    public IOTResponse<GetPreferredStateResponse> getPreferredState(IOTRequest<GetPreferredStateRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            iotRequest.getIotContext();
            TPSmartBulbCommand command = TPSmartBulbUtils.newLightingServiceCommand(TPSmartBulbCommand.LightingService.GetPreferredState.class);
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.lightingservice.get_preferred_state : null);
            if (iotResponse == null)
            {
                GetPreferredStateResponse data = new GetPreferredStateResponse();
                TPSmartBulbCommand.LightingService.GetPreferredState get_preferred_state = tpSmartBulbResponse.lightingservice.get_preferred_state;
                List<LightState> preferredStates = new ArrayList<>();
                data.setPreferredStates(preferredStates);
                for (TPSmartBulbCommand.PreferredState preferredState : get_preferred_state.states)
                {
                    LightState lightState = new LightState();
                    preferredStates.add(lightState);
                    lightState.setIndex(preferredState.index);
                    lightState.setHue(preferredState.hue);
                    lightState.setSaturation(preferredState.saturation);
                    lightState.setColorTemperature(preferredState.color_temp);
                    lightState.setBrightness(preferredState.brightness);
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Parses preferred_state from raw sysinfo JSON into LightState objects sorted by ascending
     * index, so entries arriving with indices 2, 0, 1 come back as 0, 1, 2. Returns null when the
     * array is absent and an empty list when it is empty. index, hue, saturation, color_temp and
     * brightness are read without checks on every entry.
     */
    protected List<LightState> getPreferredStates(JsonObject get_sysinfo)
    {
        JsonArray preferred_state = get_sysinfo.getAsJsonArray("preferred_state");

        if(preferred_state != null)
        {
            List<LightState> lightStateList = new ArrayList<>();
            for(int i = 0; i < preferred_state.size(); i++)
            {
                LightState baseLightState = new LightState();
                JsonObject value = preferred_state.get(i).getAsJsonObject();

                baseLightState.setIndex(value.get("index").getAsInt());
                baseLightState.setHue(value.get("hue").getAsInt());
                baseLightState.setSaturation(value.get("saturation").getAsInt());
                baseLightState.setColorTemperature(value.get("color_temp").getAsInt());
                baseLightState.setBrightness(value.get("brightness").getAsInt());

                lightStateList.add(baseLightState);

            }
            // The sort orders by index difference, which makes the list independent of the
            // device's array order.
            Collections.sort(lightStateList, new Comparator<LightState>()
            {
                @Override
                public int compare(LightState leftBaseLightState, LightState rightBaseLightState)
                {
                    return leftBaseLightState.getIndex() - rightBaseLightState.getIndex();
                }
            });
            return lightStateList;
        }

        return null;
    }

    /**
     * Reads instantaneous power from the energy meter and reports it in watts; a device reading of
     * 5400 milliwatts becomes 5.4.
     */
    @Override
    public IOTResponse<GetRealTimePowerConsumptionResponse> getRealTimePowerConsumption(IOTRequest<GetRealTimePowerConsumptionRequest> iotRequest)
    {
        try
        {
            TPSmartBulbCommand command = TPSmartBulbUtils.newEmeterCommand(TPSmartBulbCommand.Emeter.GetRealTime.class);
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.emeter.get_realtime : null);
            if (iotResponse == null)
            {
                // power_mw is read without a null check, so it must be in a successful reply.
                GetRealTimePowerConsumptionResponse data = new GetRealTimePowerConsumptionResponse();
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, data);
                // Device reports milliwatts; convert to watts
                data.setPower(tpSmartBulbResponse.emeter.get_realtime.power_mw.doubleValue() / 1000);
                return iotResponse;
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Reads daily runtime for the requested year and month; each entry's time value becomes the
     * Stat, and keys missing from an entry leave the matching field unset.
     */
    @Override
    public IOTResponse<GetRuntimeDailyStatsResponse> getRuntimeDailyStats(IOTRequest<GetRuntimeDailyStatsRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            iotRequest.getIotContext();
            TPSmartBulbCommand command = TPSmartBulbUtils.newScheduleCommand(TPSmartBulbCommand.Schedule.GetDayStat.class);
            command.schedule.get_daystat.year = iotRequest.getData().getYear();
            command.schedule.get_daystat.month = iotRequest.getData().getMonth();
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.schedule.get_daystat : null);
            if (iotResponse == null)
            {
                GetRuntimeDailyStatsResponse data = new GetRuntimeDailyStatsResponse();
                // A reply without a schedule section yields success with a null stats list.
                TPSmartBulbCommand.Schedule schedule = tpSmartBulbResponse.schedule;
                if (schedule != null)
                {
                    TPSmartBulbCommand.Schedule.GetDayStat get_daystat = schedule.get_daystat;
                    List<Stat> stats = new ArrayList<>();
                    data.setStats(stats);
                    List<JsonObject> day_list = get_daystat.day_list;
                    if (day_list != null)
                    {
                        for (JsonObject dayItem : day_list)
                        {
                            Stat stat = new Stat();
                            stats.add(stat);
                            if (dayItem.has("year"))
                            {
                                stat.setYear(dayItem.get("year").getAsInt());
                            }
                            if (dayItem.has("month"))
                            {
                                stat.setMonth(dayItem.get("month").getAsInt());
                            }
                            if (dayItem.has("day"))
                            {
                                stat.setDay(dayItem.get("day").getAsInt());
                            }
                            if (dayItem.has("time"))
                            {
                                stat.setStat(dayItem.get("time").getAsDouble());
                            }
                        }
                    }
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Reads monthly runtime for the requested year, one Stat per entry in month_list with time as
     * the value.
     */
    @Override
    public IOTResponse<GetRuntimeMonthlyStatsResponse> getRuntimeMonthlyStats(IOTRequest<GetRuntimeMonthlyStatsRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            TPSmartBulbCommand command = TPSmartBulbUtils.newScheduleCommand(TPSmartBulbCommand.Schedule.GetMonthStat.class);
            command.schedule.get_monthstat.year = iotRequest.getData().getYear();
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.schedule.get_monthstat : null);
            if (iotResponse == null)
            {
                GetRuntimeMonthlyStatsResponse data = new GetRuntimeMonthlyStatsResponse();
                TPSmartBulbCommand.Schedule schedule = tpSmartBulbResponse.schedule;
                if (schedule != null)
                {
                    TPSmartBulbCommand.Schedule.GetMonthStat get_monthstat = schedule.get_monthstat;
                    List<Stat> stats = new ArrayList<>();
                    data.setStats(stats);
                    List<JsonObject> month_list = get_monthstat.month_list;
                    if (month_list != null)
                    {
                        for (JsonObject dayItem : month_list)
                        {
                            Stat stat = new Stat();
                            stats.add(stat);
                            if (dayItem.has("year"))
                            {
                                stat.setYear(dayItem.get("year").getAsInt());
                            }
                            if (dayItem.has("month"))
                            {
                                stat.setMonth(dayItem.get("month").getAsInt());
                            }
                            if (dayItem.has("time"))
                            {
                                stat.setStat(dayItem.get("time").getAsDouble());
                            }
                        }
                    }
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Returns every schedule rule along with the overall enable flag and version. Paging is
     * delegated to getScheduleRulesPage, whose pair holds either the merged reply or an error
     * response. Each rule is converted by populateSchedule, and enable counts as on only when
     * greater than 0, with a missing value treated as 0.
     */
    @Override
    public IOTResponse<GetScheduleResponse> getSchedule(IOTRequest<GetScheduleRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            iotRequest.getIotContext();

            Pair<TPSmartBulbCommand, IOTResponse> scheduleRulesPage = getScheduleRulesPage(iotRequest);
            TPSmartBulbCommand tpSmartBulbCommand = scheduleRulesPage.first;

            // A non-null second element means a page failed, and that error response is returned
            // unchanged.
            IOTResponse iotResponse = scheduleRulesPage.second;
            if (iotResponse == null)
            {
                GetScheduleResponse data = new GetScheduleResponse();

                TPSmartBulbCommand.Schedule schedule = tpSmartBulbCommand.schedule;
                if (schedule != null)
                {
                    TPSmartBulbCommand.Schedule.GetRules get_rules = schedule.get_rules;
                    List<Schedule> scheduleRules = new ArrayList<>();
                    // rule_list here is the merged list written back by getScheduleRulesPage when
                    // paging ran to completion.
                    for (TPSmartBulbCommand.Rule rule : get_rules.rule_list)
                    {
                        scheduleRules.add(populateSchedule(rule));
                    }
                    data.setScheduleList(scheduleRules);
                    data.setEnable(Utils.get(tpSmartBulbCommand.schedule.get_rules.enable, 0) > 0);
                    data.setVersion(tpSmartBulbCommand.schedule.get_rules.version);
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            return iotResponse;
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Reads the full system information and maps it into a LightSystemInfoResponse, the payload
     * that getDeviceContext, incrementPercentage and decrementPercentage rely on. Relay state is
     * first taken from relay_state, then replaced by light_state.on_off when light_state exists.
     * When dft_on_state values are present they overwrite the matching fields of the same
     * LightState object, and that object is also stored as the default-on state. Preferred states
     * are copied in device order, unlike the sorted raw-JSON helper.
     */
    @Override
    public IOTResponse<GetSystemInfoResponse> getSystemInfo(IOTRequest<GetSystemInfoRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            TPSmartBulbCommand command = TPSmartBulbUtils.newSysInfoCommand(TPSmartBulbCommand.SysInfo.GetSysInfo.class);
            // This is the only getClient call in the class that passes false as a third argument.
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command, false).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.sysInfo.get_sysinfo : null);
            if (iotResponse == null)
            {
                LightSystemInfoResponse data = new LightSystemInfoResponse();
                // The success response is created before filling, and the data object is then
                // populated in place.
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, data);
                TPSmartBulbCommand.SysInfo.GetSysInfo get_sysinfo = tpSmartBulbResponse.sysInfo.get_sysinfo;
                data.setSoftwareVersion(get_sysinfo.sw_ver);
                data.setHardwareVersion(get_sysinfo.hw_ver);
                data.setModel(get_sysinfo.model);
                data.setDeviceName(get_sysinfo.description);
                data.setAlias(get_sysinfo.alias);
                // mic_mac is taken as the MAC address and mic_type as the device type, exactly as
                // the reply names them.
                data.setMac(get_sysinfo.mic_mac);
                data.setDeviceId(get_sysinfo.deviceId);
                data.setOemId(get_sysinfo.oemId);
                data.setHardwareId(get_sysinfo.hwId);
                data.setRelayState(get_sysinfo.relay_state);
                data.setIsDimmable(get_sysinfo.is_dimmable);
                data.setIsColor(get_sysinfo.is_color);
                data.setIsVariableColorTemp(get_sysinfo.is_variable_color_temp);
                data.setRssi(get_sysinfo.rssi);
                data.setActiveMode(get_sysinfo.active_mode);
                data.setType(get_sysinfo.mic_type);
                data.setDeviceState(get_sysinfo.dev_state);
                data.setTerminalId(get_sysinfo.tid);
                data.setIsSupportLightEffect(get_sysinfo.LEF);

                // These four fields are set only when present, so older replies without them keep
                // the payload defaults.
                if(get_sysinfo.lnk_on != null)
                    data.setLnkOn(get_sysinfo.lnk_on);
                if(get_sysinfo.tpap_preferred != null)
                    data.setTpapPreferred(get_sysinfo.tpap_preferred);
                if(get_sysinfo.fade_on_off != null)
                    data.setIsSupportFadeOnOff(get_sysinfo.fade_on_off);
                if(get_sysinfo.re_power != null)
                    data.setIsSupportRePower(get_sysinfo.re_power);

                // Each light field below is copied only when non-null, leaving the LightState
                // default otherwise.
                if (get_sysinfo.light_state != null)
                {
                    LightState lightState = new LightState();
                    data.setLightState(lightState);
                    if (get_sysinfo.light_state.mode != null)
                    {
                        lightState.setMode(LightMode.fromValue(get_sysinfo.light_state.mode));
                    }
                    lightState.setRelayState(get_sysinfo.light_state.on_off);
                    // Overwrites the relay state set from relay_state above, so light_state.on_off
                    // decides whenever light_state exists.
                    data.setRelayState(get_sysinfo.light_state.on_off);
                    if (get_sysinfo.light_state.hue != null)
                    {
                        lightState.setHue(get_sysinfo.light_state.hue);
                    }
                    if (get_sysinfo.light_state.saturation != null)
                    {
                        lightState.setSaturation(get_sysinfo.light_state.saturation);
                    }
                    if (get_sysinfo.light_state.color_temp != null)
                    {
                        lightState.setColorTemperature(get_sysinfo.light_state.color_temp);
                    }
                    if (get_sysinfo.light_state.brightness != null)
                    {
                        lightState.setBrightness(get_sysinfo.light_state.brightness);
                    }
                    // Values from dft_on_state replace those just copied into the same LightState;
                    // a bulb that is off reports its default-on settings here, and setDftOnState
                    // receives that same object.
                    if (get_sysinfo.light_state.dft_on_state != null)
                    {
                        if (get_sysinfo.light_state.dft_on_state.mode != null)
                        {
                            lightState.setMode(LightMode.fromValue(get_sysinfo.light_state.dft_on_state.mode));
                            data.setDftOnState(lightState);
                        }
                    }
                    if (get_sysinfo.light_state.dft_on_state != null)
                    {
                        if (get_sysinfo.light_state.dft_on_state.hue != null)
                        {
                            lightState.setHue(get_sysinfo.light_state.dft_on_state.hue);
                            data.setDftOnState(lightState);
                        }
                    }
                    if (get_sysinfo.light_state.dft_on_state != null)
                    {
                        if (get_sysinfo.light_state.dft_on_state.saturation != null)
                        {
                            lightState.setSaturation(get_sysinfo.light_state.dft_on_state.saturation);
                            data.setDftOnState(lightState);
                        }
                    }
                    if (get_sysinfo.light_state.dft_on_state != null)
                    {
                        if (get_sysinfo.light_state.dft_on_state.color_temp != null)
                        {
                            lightState.setColorTemperature(get_sysinfo.light_state.dft_on_state.color_temp);
                            data.setDftOnState(lightState);
                        }
                    }
                    if (get_sysinfo.light_state.dft_on_state != null)
                    {
                        if (get_sysinfo.light_state.dft_on_state.brightness != null)
                        {
                            lightState.setBrightness(get_sysinfo.light_state.dft_on_state.brightness);
                            data.setDftOnState(lightState);
                        }
                    }
                }

                // The list is attached first; preferred_state is iterated directly and must be
                // present in the reply.
                List<LightState> preferredStates = new ArrayList<>();
                data.setPreferredStates(preferredStates);
                for (TPSmartBulbCommand.PreferredState ps : get_sysinfo.preferred_state)
                {
                    LightState lightState = new LightState();
                    preferredStates.add(lightState);
                    lightState.setIndex(ps.index);
                    lightState.setHue(ps.hue);
                    lightState.setSaturation(ps.saturation);
                    lightState.setColorTemperature(ps.color_temp);
                    lightState.setBrightness(ps.brightness);
                }
            }

            return iotResponse;
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Reads Weave integration details: whether the daemon is running, the registration value and
     * the registration status, each copied into the payload unchanged.
     */
    @Override
    public IOTResponse<GetThirdPartyIntegrationInfoResponse> getThirdPartyIntegrationInfo(IOTRequest<GetThirdPartyIntegrationInfoRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            TPSmartBulbCommand command = TPSmartBulbUtils.newWeaveCommand(GetInfo.class);
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            // A reply without a weave section passes null to checkError rather than failing on the
            // field access.
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null && tpSmartBulbResponse.weave != null ? tpSmartBulbResponse.weave.get_info : null);
            if (iotResponse == null)
            {
                GetThirdPartyIntegrationInfoResponse data = new GetThirdPartyIntegrationInfoResponse();
                if (tpSmartBulbResponse != null)
                {
                    Weave weave = tpSmartBulbResponse.weave;
                    if (weave != null)
                    {
                        data.setDeamonRunning(tpSmartBulbResponse.weave.get_info.daemon_running);
                        data.setRegistration(tpSmartBulbResponse.weave.get_info.registration);
                        data.setRegistrationStatus(tpSmartBulbResponse.weave.get_info.reg_status);
                    }
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Reads the device clock. mday becomes the day, and min and sec become minutes and seconds; no
     * time zone conversion is applied.
     */
    @Override
    public IOTResponse<GetTimeResponse> getTime(IOTRequest<GetTimeRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            TPSmartBulbCommand command = TPSmartBulbUtils.newTimeSettingCommand(TPSmartBulbCommand.TimeSetting.GetTime.class);
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.timeSetting.get_time : null);
            if (iotResponse == null)
            {
                GetTimeResponse data = new GetTimeResponse();
                TPSmartBulbCommand.TimeSetting timeSetting = tpSmartBulbResponse.timeSetting;
                if (timeSetting != null)
                {
                    TPSmartBulbCommand.TimeSetting.GetTime get_time = timeSetting.get_time;
                    data.setYear(get_time.year);
                    data.setMonth(get_time.month);
                    data.setDay(get_time.mday);
                    data.setHour(get_time.hour);
                    data.setMinutes(get_time.min);
                    data.setSeconds(get_time.sec);
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Reads the device time zone as an index and resolves it to a standard zone id and UTC offset.
     * TimeZone.fromId maps the index; resolveStandardIdFromTimeZone then gives the id, and the
     * offset is looked up only for a non-empty id. An unmatched index or a missing section leaves
     * both fields null while still reporting success.
     */
    @Override
    public IOTResponse<GetTimeZoneResponse> getTimeZone(IOTRequest<GetTimeZoneRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            iotRequest.getIotContext();
            TPSmartBulbCommand command = TPSmartBulbUtils.newTimeSettingCommand(TPSmartBulbCommand.TimeSetting.GetTimeZone.class);
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.timeSetting.get_timezone : null);
            if (iotResponse == null)
            {
                GetTimeZoneResponse data = new GetTimeZoneResponse();
                TimeZone timeZone = null;
                TPSmartBulbCommand.TimeSetting timeSetting = tpSmartBulbResponse.timeSetting;
                if (timeSetting != null)
                {
                    Integer index = timeSetting.get_timezone.index;
                    if (index != null)
                    {
                        timeZone = TimeZone.fromId(index);
                    }
                    if (timeZone != null)
                    {
                        String timezoneId = TimeZone.resolveStandardIdFromTimeZone(timeZone);
                        data.setTimezoneId(timezoneId);
                        if (Utils.isNotEmpty(timezoneId))
                        {
                            data.setUtcOffset(TimeZone.getOffsetFromStandardId(timezoneId));
                        }
                    }
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Reads every countdown timer and converts each rule through populateRule. A missing rule_list
     * yields an empty list, while a missing count_down section leaves the timer list unset.
     */
    @Override
    public IOTResponse<GetLightTimersResponse> getTimers(IOTRequest<GetLightTimersRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            TPSmartBulbCommand command = TPSmartBulbUtils.newCountDownCommand(TPSmartBulbCommand.CountDown.GetRules.class);
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.count_down.get_rules : null);
            if (iotResponse == null)
            {
                GetLightTimersResponse data = new GetLightTimersResponse();
                if (tpSmartBulbResponse != null)
                {
                    TPSmartBulbCommand.CountDown count_down = tpSmartBulbResponse.count_down;
                    if (count_down != null)
                    {
                        TPSmartBulbCommand.CountDown.GetRules get_rules = count_down.get_rules;
                        List<LightTimer> lightTimers = new ArrayList<>();
                        List<TPSmartBulbCommand.CountDown.Rule> rule_list = get_rules.rule_list;
                        if (rule_list != null)
                        {
                            for (TPSmartBulbCommand.CountDown.Rule rule : rule_list)
                            {
                                lightTimers.add(populateRule(rule));
                            }
                        }
                        data.setTimers(lightTimers);
                    }
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Reads the Wi-Fi network the device is joined to as a one-element access point list. When the
     * reply has no rssi, the method falls back to getDeviceContext, which issues a getSystemInfo
     * call, and takes both the MAC address and the RSSI from that context. A missing get_stainfo
     * yields an empty list.
     */
    @Override
    public IOTResponse<GetWiFiInfoResponse> getWiFiInfo(IOTRequest<GetWiFiInfoRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            TPSmartBulbCommand command = TPSmartBulbUtils.newSoftAPOnboardingCommand(TPSmartBulbCommand.SoftAPOnboarding.GetStaInfo.class);
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.softAPOnboarding.get_stainfo : null);
            if (iotResponse == null)
            {
                GetWiFiInfoResponse data = new GetWiFiInfoResponse();
                List<AccessPoint> accessPoints = new ArrayList<>();
                data.setWifiInfoList(accessPoints);
                TPSmartBulbCommand.SoftAPOnboarding.GetStaInfo get_stainfo = tpSmartBulbResponse.softAPOnboarding.get_stainfo;
                if (get_stainfo != null)
                {
                    AccessPoint accessPoint = new AccessPoint();
                    accessPoint.setSsid(get_stainfo.ssid);
                    if (get_stainfo.key_type != null)
                    {
                        // key_type is converted through AccessPointKeyType.fromId only when
                        // present.
                        accessPoint.setKeyType(AccessPointKeyType.fromId(get_stainfo.key_type));
                    }
                    if (get_stainfo.rssi != null)
                    {
                        accessPoint.setRssi(get_stainfo.rssi);
                    }
                    else
                    {
                        // Fall back to the device context for the MAC address and RSSI
                        IOTResponse<GetDeviceContextResponse> dcResponse = getDeviceContext(iotRequest.clone(new GetDeviceContextRequest()));
                        // IOTUtils.checkError is applied to the context response before its data
                        // is read; an exception from it is turned into a response by the catch
                        // below.
                        IOTUtils.checkError(dcResponse);
                        DeviceContext deviceContext = dcResponse.getData().getDeviceContext();
                        accessPoint.setMacAddress(deviceContext.getDeviceAddress());
                        accessPoint.setRssi(deviceContext.getRSSI());
                    }
                    accessPoints.add(accessPoint);
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Reads current state with getSystemInfo and dispatches by facet to incrementBrightness or
     * incrementColorTemperature, mirroring decrementPercentage. A failed lookup is returned
     * through a raw cast, and any other facet gets an InvalidRequestException response. There is
     * no try block, so exceptions propagate to the caller.
     */
    @Override
    public IOTResponse<IncrementPercentageResponse> incrementPercentage(IOTRequest<IncrementPercentageRequest> iotRequest)
    {
        IOTResponse<GetSystemInfoResponse> systemInfo = getSystemInfo(iotRequest.clone(new GetSystemInfoRequest()));

        if(systemInfo.getStatus() != IOTResponseStatus.SUCCESS)
            return (IOTResponse)systemInfo;

        // The cast relies on the LightSystemInfoResponse that getSystemInfo places in its success
        // payload.
        LightState lightState = ((LightSystemInfoResponse)systemInfo.getData()).getLightState();
        VariationType facet = iotRequest.getData().getFacet();
        switch (facet)
        {
            case brightness:
                return incrementBrightness(lightState, iotRequest);
            case colorTemperature:
                return incrementColorTemperature(lightState, iotRequest);
        }

        return iotRequest.clone(new InvalidRequestException("Facet not supported"));
    }

    /**
     * Copies a Schedule into the rule fields shared by add and edit commands, converting enabled
     * and repeating to 1 or 0 and time option and action to protocol values. getEnabled,
     * getTimeOption, getAction and getRepeating are dereferenced directly, so each must be set.
     * The start light block is created only when the schedule carries a light state.
     */
    public void populateBaseRule(TPSmartBulbCommand.Schedule.BaseRule baseRule, Schedule schedule)
    {
        baseRule.id = schedule.getId();
        baseRule.name = schedule.getName();
        baseRule.enable = schedule.getEnabled() ? 1 : 0;
        baseRule.stime_opt = schedule.getTimeOption().getValue();

        // eoffset is copied from the schedule even though the end time option is set to none
        // below.
        baseRule.eoffset = schedule.getEoffset();
        baseRule.soffset = schedule.getSoffset();
        baseRule.smin = schedule.getMin();
        baseRule.sact = schedule.getAction().getValue();
        // Only the start action is used; the end time and action are disabled
        baseRule.etime_opt = Schedule.TimeOption.NONE.getValue();
        baseRule.emin = 0;
        baseRule.eact = Action.NONE.getValue();
        // Date fields, weekday list and remain are passed through as given, nulls included.
        baseRule.repeat = schedule.getRepeating() ? 1 : 0;
        baseRule.year = schedule.getYear();
        baseRule.month = schedule.getMonth();
        baseRule.day = schedule.getDay();
        baseRule.wday = schedule.getWday();
        baseRule.remain = schedule.getRemain();
        if (schedule.getLightState() != null)
        {
            baseRule.s_light = new TPSmartBulbCommand.LightState();
            if (schedule.getLightState().getMode() != null)
            {
                baseRule.s_light.mode = schedule.getLightState().getMode().getValue();
            }
            baseRule.s_light.on_off = schedule.getLightState().getRelayState();
            baseRule.s_light.hue = schedule.getLightState().getHue();
            baseRule.s_light.saturation = schedule.getLightState().getSaturation();
            baseRule.s_light.color_temp = schedule.getLightState().getColorTemperature();
            baseRule.s_light.brightness = schedule.getLightState().getBrightness();
            baseRule.s_light.transition_period = schedule.getLightState().getTransitionPeriod();
        }
    }

    /**
     * Converts one schedule rule from the device into a Schedule, the reverse of populateBaseRule
     * for the start side only; end fields such as etime_opt, eact and eoffset are not read back.
     * enable and repeat count as true only when exactly 1. Time option, action and weekday list
     * are set only when present.
     */
    protected Schedule populateSchedule(TPSmartBulbCommand.Rule rule)
    {
        Schedule schedule = new Schedule();
        schedule.setId(rule.id);
        schedule.setName(rule.name);
        schedule.setEnabled(rule.enable == 1);
        schedule.setRepeating(rule.repeat == 1);
        schedule.setMin(rule.smin);
        schedule.setSoffset(rule.soffset);
        if (rule.stime_opt != null)
        {
            schedule.setTimeOption(Schedule.TimeOption.fromValue(rule.stime_opt));
        }
        if (rule.sact != null)
        {
            schedule.setAction(Action.fromValue(rule.sact));
        }
        schedule.setYear(rule.year);
        schedule.setMonth(rule.month);
        schedule.setDay(rule.day);

        List<Integer> wday = rule.wday;
        if (wday != null)
        {
            schedule.setWday(wday);
        }
        // The start light state is attached only when the rule carries s_light, and its mode only
        // when provided.
        if (rule.s_light != null)
        {
            LightState lightState = new LightState();
            schedule.setLightState(lightState);
            if (rule.s_light.mode != null)
            {
                lightState.setMode(LightMode.fromValue(rule.s_light.mode));
            }
            lightState.setRelayState(rule.s_light.on_off);
            lightState.setHue(rule.s_light.hue);
            lightState.setSaturation(rule.s_light.saturation);
            lightState.setColorTemperature(rule.s_light.color_temp);
            lightState.setBrightness(rule.s_light.brightness);
            lightState.setTransitionPeriod(rule.s_light.transition_period);
        }
        return schedule;
    }

    /**
     * Asks the device to reboot after the request's delay, passed through unchanged, and reports
     * success with an empty payload once the command is accepted.
     */
    @Override
    public IOTResponse<RebootResponse> reboot(IOTRequest<RebootRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            iotRequest.getIotContext();
            TPSmartBulbCommand command = TPSmartBulbUtils.newSystemCommand(Reboot.class);
            command.system.reboot.delay = iotRequest.getData().getDelay();
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPDeviceCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.system.reboot : null);
            if (iotResponse == null)
            {
                RebootResponse data = new RebootResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Asks the device to reset, forwarding the no-reboot and skip-actions options as given, and
     * reports success with an empty payload.
     */
    @Override
    public IOTResponse<ResetResponse> reset(IOTRequest<ResetRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);

            TPSmartBulbCommand command = TPSmartBulbUtils.newSystemCommand(Reset.class);
            command.system.reset.no_reboot = iotRequest.getData().getNoReboot();
            command.system.reset.skip_action = iotRequest.getData().getSkipActions();
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPDeviceCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.system.reset : null);
            if (iotResponse == null)
            {
                ResetResponse data = new ResetResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Asks the device to scan for networks and returns the access points it reports. wpa3_support
     * is kept three-valued: null when absent, true only for 1, false otherwise. Each entry becomes
     * an AccessPoint, with fields set only for keys present, and key and cipher types mapped
     * through their fromId lookups.
     */
    @Override
    public IOTResponse<ScanWiFiResponse> scanWiFi(IOTRequest<ScanWiFiRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            iotRequest.getIotContext();
            TPSmartBulbCommand command = TPSmartBulbUtils.newSoftAPOnboardingCommand(TPSmartBulbCommand.SoftAPOnboarding.GetScanInfo.class);
            // refresh is passed to the device as given by the request.
            command.softAPOnboarding.get_scaninfo.refresh = iotRequest.getData().getRefresh();
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.softAPOnboarding.get_scaninfo : null);
            if (iotResponse == null)
            {
                ScanWiFiResponse data = new ScanWiFiResponse();
                TPSmartBulbCommand.SoftAPOnboarding softAPOnboarding = tpSmartBulbResponse.softAPOnboarding;
                if (softAPOnboarding != null)
                {
                    TPSmartBulbCommand.SoftAPOnboarding.GetScanInfo get_scaninfo = softAPOnboarding.get_scaninfo;
                    // The list is attached before filling, so a missing get_scaninfo or ap_list
                    // yields an empty list.
                    List<AccessPoint> accessPoints = new ArrayList<>();
                    data.setAccessPoints(accessPoints);
                    if (get_scaninfo != null)
                    {
                        if (get_scaninfo.wpa3_support == null)
                        {
                            data.setWpa3Support(null);
                        }
                        else
                        {
                            data.setWpa3Support(get_scaninfo.wpa3_support == 1);
                        }
                        List<JsonObject> ap_list = get_scaninfo.ap_list;
                        if (ap_list != null)
                        {
                            for (JsonObject item : ap_list)
                            {
                                AccessPoint accessPoint = new AccessPoint();
                                if (item.has("ssid"))
                                {
                                    accessPoint.setSsid(item.get("ssid").getAsString());
                                }
                                if (item.has("bssid"))
                                {
                                    accessPoint.setBssid(item.get("bssid").getAsString());
                                }
                                if (item.has("key_type"))
                                {
                                    accessPoint.setKeyType(AccessPointKeyType.fromId(item.get("key_type").getAsInt()));
                                }
                                if (item.has("cipher_type"))
                                {
                                    accessPoint.setCipherType(AccessPointCipherType.fromId(item.get("cipher_type").getAsInt()));
                                }
                                if (item.has("channel"))
                                {
                                    accessPoint.setChannel(item.get("channel").getAsInt());
                                }
                                if (item.has("rssi"))
                                {
                                    accessPoint.setRssi(item.get("rssi").getAsInt());
                                }
                                accessPoints.add(accessPoint);
                            }
                        }
                    }
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Sets brightness either absolutely or by a delta and applies it through transitionLightState.
     * An absolute value above 100 is capped, and a value at or below 0 switches the relay off with
     * brightness 0: 150 becomes 100 with relay on, and -5 becomes 0 with relay off. For a delta,
     * the current state is read first; an off bulb with a delta of 0 or less is left alone and its
     * state returned. Otherwise the delta is added to the reported brightness, so current 40 plus
     * -50 gives -10, which becomes 0 with relay off.
     */
    @Override
    public IOTResponse<SetBrightnessResponse> setBrightness(IOTRequest<SetBrightnessRequest> iotRequest)
    {
        try
        {
            SetBrightnessRequest request = iotRequest.getData();
            if (request.getBrightness() != null)
            {
                // Capping happens before the relay decision, so brightness 0 or below never turns
                // the relay on.
                Integer brightness = Math.min(100, request.getBrightness());
                Integer relayState = brightness > 0 ? 1 : 0;
                if (brightness <= 0)
                {
                    brightness = 0;
                }

                TransitionLightStateRequest transitionLightStateRequest = new TransitionLightStateRequest();
                transitionLightStateRequest.setRelayState(relayState);
                transitionLightStateRequest.setBrightness(brightness);
                transitionLightStateRequest.setTransitionPeriod(request.getTransitionPeriod());
                // ignore_default is forwarded as the caller set it, unlike setColor and
                // setColorTemperature, which fix it to 1.
                transitionLightStateRequest.setIgnoreDefault(request.getIgnoreDefault());

                IOTRequest<TransitionLightStateRequest> req = iotRequest.clone(transitionLightStateRequest);
                IOTResponse<TransitionLightStateResponse> response = transitionLightState(req);
                if (response.getStatus() == IOTResponseStatus.SUCCESS)
                {
                    TransitionLightStateResponse tlsr = response.getData();
                    SetBrightnessResponse setBrightnessResponse = new SetBrightnessResponse();
                    setBrightnessResponse.setLightState(tlsr.getLightState());
                    return iotRequest.clone(IOTResponseStatus.SUCCESS, setBrightnessResponse);
                }
                else
                {
                    return (IOTResponse) response;
                }
            }
            else if (request.getDelta() != null)
            {
                // getLightState returns the default-on values when the bulb is off, so an off bulb
                // at stored brightness 70 given delta 10 turns on at 80.
                IOTResponse<GetLightStateResponse> response = getLightState(iotRequest.clone(new GetLightStateRequest()));
                if (response.getStatus() == IOTResponseStatus.SUCCESS)
                {
                    LightState lightState = response.getData().getState();
                    Integer brightness = lightState.getBrightness();
                    Integer delta = request.getDelta();
                    // Relay 0 with a non-positive delta needs no command: dimming an off bulb
                    // further changes nothing.
                    if (lightState.getRelayState() == 0 && delta <= 0)
                    {
                        SetBrightnessResponse setBrightnessResponse = new SetBrightnessResponse();
                        setBrightnessResponse.setLightState(lightState);
                        return iotRequest.clone(IOTResponseStatus.SUCCESS, setBrightnessResponse);
                    }
                    else
                    {
                        brightness = Math.min(100, brightness + delta);
                        Integer relayState = brightness > 0 ? 1 : 0;
                        if (brightness <= 0)
                        {
                            brightness = 0;
                        }
                        TransitionLightStateRequest transitionLightStateRequest = new TransitionLightStateRequest();
                        transitionLightStateRequest.setRelayState(relayState);
                        transitionLightStateRequest.setBrightness(brightness);
                        transitionLightStateRequest.setTransitionPeriod(request.getTransitionPeriod());
                        transitionLightStateRequest.setIgnoreDefault(request.getIgnoreDefault());
                        IOTRequest<TransitionLightStateRequest> req = iotRequest.clone(transitionLightStateRequest);
                        IOTResponse<TransitionLightStateResponse> transitionLightStateResponse = transitionLightState(req);
                        if (transitionLightStateResponse.getStatus() == IOTResponseStatus.SUCCESS)
                        {
                            TransitionLightStateResponse tlsr = transitionLightStateResponse.getData();
                            SetBrightnessResponse setBrightnessResponse = new SetBrightnessResponse();
                            setBrightnessResponse.setLightState(tlsr.getLightState());
                            return iotRequest.clone(IOTResponseStatus.SUCCESS, setBrightnessResponse);
                        }
                        else
                        {
                            return (IOTResponse) transitionLightStateResponse;
                        }
                    }
                }
                else
                {
                    return (IOTResponse) response;
                }
            }
            else
            {
                // Neither an absolute brightness nor a delta was supplied, so the request is
                // rejected without contacting the device.
                return iotRequest.clone(new InvalidRequestException("Invalid request: either brightness or delta percentage is required"));
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Sets a color from HSB, RGB or a hex string, taken in that order of precedence, and applies
     * it through transitionLightState with the relay on, ignore_default 1 and color temperature 0.
     * RGB and hex are converted through ColorUtils.rgbToHsb, whose fractions are scaled to degrees
     * and percent, so a hue of 0.5 becomes 180 and a saturation of 0.25 becomes 25. A brightness
     * of -1 marks that no brightness was given, and the field is then left unset so the current
     * level is kept.
     */
    @Override
    public IOTResponse<SetColorResponse> setColor(IOTRequest<SetColorRequest> iotRequest)
    {
        try
        {
            SetColorRequest request = iotRequest.getData();
            TransitionLightStateRequest transitionLightStateRequest = new TransitionLightStateRequest();

            int hue = 0, saturation = 0, brightness_int = -1;
            HSB hsb = request.getHSB();

            // Without HSB, RGB is used, and when that is absent too the hex string is parsed; with
            // none of the three, the request fails.
            if (hsb == null)
            {
                RGB rgb = request.getRGB();
                if (rgb == null)
                {
                    if (Utils.isEmpty(request.getHex()))
                    { /* invalid request */
                        throw new InvalidRequestException("Mandatory Parameters missing : hsb,rgb,hex one of them is required");
                    }
                    rgb = ColorUtils.hexToRgb(request.getHex());
                }
                float[] hsvVals = ColorUtils.rgbToHsb(rgb);
                hue = new Float(hsvVals[0] * 360).intValue();
                saturation = new Float(hsvVals[1] * 100).intValue();
                brightness_int = new Float(hsvVals[2] * 100).intValue();
            }
            else
            {
                // Hue and saturation are taken only as a pair; when either is missing both stay 0.
                if (hsb.getHue() != null && hsb.getSaturation() != null)
                {
                    hue = hsb.getHue().intValue();
                    saturation = hsb.getSaturation().intValue();
                }
                if (hsb.getBrightness() != null)
                {
                    brightness_int = hsb.getBrightness().intValue();
                }
            }

            if (brightness_int != -1)
            {
                // Use specific brightness from request
                transitionLightStateRequest.setBrightness(brightness_int);
            }

            transitionLightStateRequest.setRelayState(1);
            transitionLightStateRequest.setIgnoreDefault(1);
            transitionLightStateRequest.setHue(hue);
            transitionLightStateRequest.setSaturation(saturation);
            // Color temperature 0 is sent together with the hue and saturation, and the relay is
            // switched on.
            transitionLightStateRequest.setColorTemperature(0);
            transitionLightStateRequest.setTransitionPeriod(request.getTransitionPeriod());

            IOTRequest<TransitionLightStateRequest> req = iotRequest.clone(transitionLightStateRequest);
            IOTResponse<TransitionLightStateResponse> response = transitionLightState(req);
            if (response.getStatus() == IOTResponseStatus.SUCCESS)
            {
                TransitionLightStateResponse tlsr = response.getData();
                SetColorResponse setColorResponse = new SetColorResponse();
                setColorResponse.setLightState(tlsr.getLightState());
                return iotRequest.clone(IOTResponseStatus.SUCCESS, setColorResponse);
            }
            else
            {
                return (IOTResponse) response;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Sets the white color temperature, clamped to the range from
     * TPSmartBulbUtils.getTemperatureRange for the request's device context: with range[0] 2700
     * and range[1] 6500, a request of 2000 is sent as 2700 and 7000 as 6500. Hue and saturation
     * are sent as 0 along with the temperature, and the relay is switched on. There is no try
     * block, so exceptions propagate to the caller.
     */
    @Override
    public IOTResponse<SetColorTemperatureResponse> setColorTemperature(IOTRequest<SetColorTemperatureRequest> iotRequest)
    {
        SetColorTemperatureRequest request = iotRequest.getData();

        Integer range[] = TPSmartBulbUtils.getTemperatureRange(IOTUtils.getDeviceContext(iotRequest));
        Integer temperature = request.getTemperature();
        // range[0] is the lower bound and range[1] the upper; a value inside the range is sent
        // unchanged.
        if (temperature < range[0])
            temperature = range[0];

        if (temperature > range[1])
            temperature = range[1];

        // Turn the relay on when setting color temperature
        TransitionLightStateRequest transitionLightStateRequest = new TransitionLightStateRequest();
        transitionLightStateRequest.setColorTemperature(temperature);
        transitionLightStateRequest.setTransitionPeriod(request.getTransitionPeriod());
        transitionLightStateRequest.setRelayState(1);
        transitionLightStateRequest.setIgnoreDefault(1);
        transitionLightStateRequest.setHue(0);
        transitionLightStateRequest.setSaturation(0);
        IOTRequest<TransitionLightStateRequest> req = iotRequest.clone(transitionLightStateRequest);
        IOTResponse<TransitionLightStateResponse> response = transitionLightState(req);
        if (response.getStatus() == IOTResponseStatus.SUCCESS)
        {
            TransitionLightStateResponse tlsr = response.getData();
            SetColorTemperatureResponse setColorTemperatureResponse = new SetColorTemperatureResponse();
            setColorTemperatureResponse.setLightState(tlsr.getLightState());
            return iotRequest.clone(IOTResponseStatus.SUCCESS, setColorTemperatureResponse);
        }
        else
        {
            return (IOTResponse) response;
        }
    }

    /**
     * Sets what the bulb does when switched on. soft_on and hard_on each send only their mode and
     * preset index, each field added only when given, and re_power_type is sent only when a
     * RePowerState is present; absent parts are left out of the command.
     */
    @Override
    public IOTResponse<SetDefaultBehaviorResponse> setDefaultBehavior(IOTRequest<SetDefaultBehaviorRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            iotRequest.getIotContext();
            TPSmartBulbCommand command = TPSmartBulbUtils.newLightingServiceCommand(TPSmartBulbCommand.LightingService.SetDefaultBehavior.class);
            TPSmartBulbCommand.LightingService.SetDefaultBehavior set_default_behavior = command.lightingservice.set_default_behavior;
            if (iotRequest.getData().getSoftOn() != null)
            {
                set_default_behavior.soft_on = new TPSmartBulbCommand.PreferredState();
                if (iotRequest.getData().getSoftOn().getMode() != null)
                {
                    set_default_behavior.soft_on.mode = iotRequest.getData().getSoftOn().getMode().getValue();
                }
                if (iotRequest.getData().getSoftOn().getIndex() != null)
                {
                    set_default_behavior.soft_on.index = iotRequest.getData().getSoftOn().getIndex();
                }
            }
            if (iotRequest.getData().getHardOn() != null)
            {
                set_default_behavior.hard_on = new TPSmartBulbCommand.PreferredState();
                if (iotRequest.getData().getHardOn().getMode() != null)
                {
                    set_default_behavior.hard_on.mode = iotRequest.getData().getHardOn().getMode().getValue();
                }
                if (iotRequest.getData().getHardOn().getIndex() != null)
                {
                    set_default_behavior.hard_on.index = iotRequest.getData().getHardOn().getIndex();
                }
            }
            if (iotRequest.getData().getRePowerState() != null)
            {
                set_default_behavior.re_power_type = iotRequest.getData().getRePowerState().getValue();
            }
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.lightingservice.set_default_behavior : null);
            if (iotResponse == null)
            {
                SetDefaultBehaviorResponse data = new SetDefaultBehaviorResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Renames the device to the request's alias and reports success with an empty payload.
     */
    @Override
    public IOTResponse<SetDeviceAliasResponse> setDeviceAlias(IOTRequest<SetDeviceAliasRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            iotRequest.getIotContext();
            TPSmartBulbCommand command = TPSmartBulbUtils.newSystemCommand(SetDevAlias.class);
            command.system.set_dev_alias.alias = iotRequest.getData().getAlias();
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPDeviceCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.system.set_dev_alias : null);
            if (iotResponse == null)
            {
                SetDeviceAliasResponse data = new SetDeviceAliasResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Sends the device location as integers scaled by 10000, truncated toward zero by intValue: a
     * latitude of 37.77493 becomes 377749 and a longitude of -122.41942 becomes -1224194. Both
     * coordinates must be present, since they are unboxed for the multiplication.
     */
    @Override
    public IOTResponse<SetDeviceLocationResponse> setDeviceLocation(IOTRequest<SetDeviceLocationRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            iotRequest.getIotContext();
            TPSmartBulbCommand command = TPSmartBulbUtils.newSystemCommand(SetDevLocation.class);
            Double latitude = iotRequest.getData().getLatitude();
            Double longitude = iotRequest.getData().getLongitude();
            latitude = latitude * 10000;
            longitude = longitude * 10000;
            command.system.set_dev_location.latitude_i = latitude.intValue();
            command.system.set_dev_location.longitude_i = longitude.intValue();
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPDeviceCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.system.set_dev_location : null);
            if (iotResponse == null)
            {
                SetDeviceLocationResponse data = new SetDeviceLocationResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Points the device at a new cloud server, then sends the legacy form through
     * writeLegacyDeviceURL. The new-style command goes first; the legacy command follows before
     * the first reply is checked, so it is sent even when the first one failed. The outcome
     * reported is that of the new-style command alone.
     */
    @Override
    public IOTResponse<SetDeviceServerResponse> setDeviceServer(IOTRequest<SetDeviceServerRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            iotRequest.getIotContext();
            TPSmartBulbCommand command = TPSmartBulbUtils.newCloudCommand(TPSmartBulbCommand.Cloud.SetServerURL.class);
            String server = iotRequest.getData().getDeviceServer();

            command.cloud.set_n_server_url = new TPSmartBulbCommand.Cloud.SetServerURL();
            command.cloud.set_n_server_url.server = server;
            // A server name containing "devs-beta" also sets the new-style secondary server to a
            // fixed beta entry host.
            if (server.contains("devs-beta"))
            {
                command.cloud.set_n_sefserver_url = new TPSmartBulbCommand.Cloud.SetServerURL();
                command.cloud.set_n_sefserver_url.server = "n-deventry-beta.devicecloud.example";
            }

            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            // Runs before checkError on the first reply, and its own failures are only logged.
            writeLegacyDeviceURL(iotRequest);
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.cloud.set_n_server_url : null);
            if (iotResponse == null)
            {
                SetDeviceServerResponse data = new SetDeviceServerResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Sets the fade-on and fade-off behavior. Each block is created only when the request supplies
     * it, and inside a block enable and duration are copied only when given, so omitted settings
     * are not sent.
     */
    @Override
    public IOTResponse<SetFadeOnOffResponse> setFadeOnOff(IOTRequest<SetFadeOnOffRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            iotRequest.getIotContext();
            TPSmartBulbCommand command = TPSmartBulbUtils.newLightingServiceCommand(TPSmartBulbCommand.LightingService.SetFadeOnOff.class);
            TPSmartBulbCommand.LightingService.SetFadeOnOff set_fade_on_off_info = command.lightingservice.set_fade_on_off_info;
            if (iotRequest.getData().getFadeOn() != null)
            {
                set_fade_on_off_info.on_state = new FadeOnOffState();
                if (iotRequest.getData().getFadeOn().getEnable() != null)
                {
                    set_fade_on_off_info.on_state.enable = iotRequest.getData().getFadeOn().getEnable();
                }
                if (iotRequest.getData().getFadeOn().getDuration() != null)
                {
                    set_fade_on_off_info.on_state.duration = iotRequest.getData().getFadeOn().getDuration();
                }
            }
            if (iotRequest.getData().getFadeOff() != null)
            {
                set_fade_on_off_info.off_state = new FadeOnOffState();
                if (iotRequest.getData().getFadeOff().getEnable() != null)
                {
                    set_fade_on_off_info.off_state.enable = iotRequest.getData().getFadeOff().getEnable();
                }
                if (iotRequest.getData().getFadeOff().getDuration() != null)
                {
                    set_fade_on_off_info.off_state.duration = iotRequest.getData().getFadeOff().getDuration();
                }
            }
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.lightingservice.set_fade_on_off_info : null);
            if (iotResponse == null)
            {
                SetFadeOnOffResponse data = new SetFadeOnOffResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Sets lnk_on through the smart plug command set and its checkError, the counterpart of
     * getLinkieOn, and reports success with an empty payload.
     */
    @Override
    public IOTResponse<SetLinkieOnResponse> setLinkieOn(IOTRequest<SetLinkieOnRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);

            TPSmartPlugCommand command = TPSmartPlugUtils.newSystemCommand(TPSmartPlugCommand.System.SetLinkieOn.class);
            command.system.set_lnk_on.lnk_on = iotRequest.getData().getLnkOn();
            TPDeviceResponse response = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(response.getResponse());
            IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, response, tpSmartPlugResponse != null ? tpSmartPlugResponse.system.set_lnk_on : null);
            if (iotResponse == null)
            {
                SetLinkieOnResponse data = new SetLinkieOnResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Maps a percentage onto transitionLightState: 0 or below switches the relay off and sends no
     * brightness, so the stored level is kept; above 100 sends 100; anything else is truncated, so
     * 42.7 becomes 42, and is sent with the relay on and ignore_default 1. The transition response
     * is returned through a raw cast without repackaging, and there is no try block.
     */
    @Override
    public IOTResponse<SetPercentageResponse> setPercentage(IOTRequest<SetPercentageRequest> iotRequest)
    {
        SetPercentageRequest request = iotRequest.getData();

        TransitionLightStateRequest transitionLightStateRequest = new TransitionLightStateRequest();
        if (request.getPercentage() <= 0.0)
        {
            transitionLightStateRequest.setRelayState(0);

        }
        else
        {
            transitionLightStateRequest.setBrightness(request.getPercentage() > 100 ? 100 : request.getPercentage().intValue());
            // relay_state must sync with brightness

            transitionLightStateRequest.setRelayState(1);
            transitionLightStateRequest.setIgnoreDefault(1);
        }

        IOTRequest<TransitionLightStateRequest> req = iotRequest.clone(transitionLightStateRequest);
        IOTResponse<TransitionLightStateResponse> response = transitionLightState(req);

        return (IOTResponse) response;
    }

    /**
     * Stores one preset: the request's light state supplies index, hue, saturation, color
     * temperature and brightness, and must be present. The device keeps presets by index, so the
     * index chosen decides which preset is written.
     */
    @Override
    public IOTResponse<SetPreferredStateResponse> setPreferredState(IOTRequest<SetPreferredStateRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            iotRequest.getIotContext();
            SetPreferredStateRequest setPreferredStateRequest = iotRequest.getData();
            TPSmartBulbCommand command = TPSmartBulbUtils.newLightingServiceCommand(TPSmartBulbCommand.LightingService.SetPreferredState.class);
            command.lightingservice.set_preferred_state.index = setPreferredStateRequest.getLightState().getIndex();
            command.lightingservice.set_preferred_state.hue = setPreferredStateRequest.getLightState().getHue();
            command.lightingservice.set_preferred_state.saturation = setPreferredStateRequest.getLightState().getSaturation();
            command.lightingservice.set_preferred_state.color_temp = setPreferredStateRequest.getLightState().getColorTemperature();
            command.lightingservice.set_preferred_state.brightness = setPreferredStateRequest.getLightState().getBrightness();
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.lightingservice.set_preferred_state : null);
            if (iotResponse == null)
            {
                SetPreferredStateResponse data = new SetPreferredStateResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Switches the relay on or off with an optional transition period, sending no color fields.
     * The reply is mapped like transitionLightState's: when the reply carries dft_on_state its
     * color values are used, otherwise the top-level ones, and on_off is taken from the top level
     * in both cases.
     */
    @Override
    public IOTResponse<SetRelayStateResponse> setRelayState(IOTRequest<SetRelayStateRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            TPSmartBulbCommand command = TPSmartBulbUtils.newLightingServiceCommand(TPSmartBulbCommand.LightingService.TransitionLightState.class);
            command.lightingservice.transition_light_state.on_off = iotRequest.getData().getState();
            command.lightingservice.transition_light_state.transition_period = iotRequest.getData().getTransitionPeriod();
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.lightingservice.transition_light_state : null);
            if (iotResponse == null)
            {
                SetLightRelayStateResponse data = new SetLightRelayStateResponse();
                TPSmartBulbCommand.LightingService lightingservice = tpSmartBulbResponse.lightingservice;
                if (lightingservice != null)
                {
                    TPSmartBulbCommand.LightingService.TransitionLightState transition_light_state = lightingservice.transition_light_state;
                    LightState lightState = new LightState();
                    data.setLightState(lightState);
                    // dft_on_state in the reply holds the settings the bulb will return to, which
                    // are reported in place of the top-level values.
                    if (transition_light_state.dft_on_state != null)
                    {
                        lightState.setColorTemperature(transition_light_state.dft_on_state.color_temp);
                        lightState.setHue(transition_light_state.dft_on_state.hue);
                        lightState.setSaturation(transition_light_state.dft_on_state.saturation);
                        lightState.setBrightness(transition_light_state.dft_on_state.brightness);
                        if (transition_light_state.dft_on_state.mode != null)
                        {
                            lightState.setMode(LightMode.fromValue(transition_light_state.dft_on_state.mode));
                        }
                    }
                    else
                    {
                        lightState.setColorTemperature(transition_light_state.color_temp);
                        lightState.setHue(transition_light_state.hue);
                        lightState.setSaturation(transition_light_state.saturation);
                        lightState.setBrightness(transition_light_state.brightness);
                        if (transition_light_state.mode != null)
                        {
                            lightState.setMode(LightMode.fromValue(transition_light_state.mode));
                        }
                    }
                    lightState.setRelayState(transition_light_state.on_off);
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Turns the whole schedule on or off through set_overall_enable without touching individual
     * rules.
     */
    @Override
    public IOTResponse<SetScheduleResponse> setSchedule(IOTRequest<SetScheduleRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            iotRequest.getIotContext();
            TPSmartBulbCommand command = TPSmartBulbUtils.newScheduleCommand(TPSmartBulbCommand.Schedule.SetOverallEnable.class);
            command.schedule.set_overall_enable.enable = iotRequest.getData().getEnable();
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.schedule.set_overall_enable : null);
            if (iotResponse == null)
            {
                SetScheduleResponse data = new SetScheduleResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Sends the tpap_preferred setting as given and reports success with an empty payload.
     */
    @Override
    public IOTResponse<ThirdPartyCompatibilityResponse> setThirdPartyCompatibility(IOTRequest<ThirdPartyCompatibilityRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            TPSmartBulbCommand command = TPSmartBulbUtils.newTpapCommand(TPSmartBulbCommand.Tpap.ThirdPartyCompatibility.class);
            command.tpap.set_third_party_compatibility.tpap_preferred = iotRequest.getData().getTpapPreferred();
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.tpap.set_third_party_compatibility : null);
            if (iotResponse == null)
            {
                ThirdPartyCompatibilityResponse data = new ThirdPartyCompatibilityResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Sets the device time zone and, in the same command, the current date and time from the local
     * Calendar. Calendar months start at 0, so March, returned as 2, is sent as 3. The standard
     * zone id is required; when it cannot be resolved, the index stays unset while the time is
     * still sent.
     */
    @Override
    public IOTResponse<SetTimeZoneResponse> setTimeZone(IOTRequest<SetTimeZoneRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            IOTUtils.checkMandatoryParameter(iotRequest.getData().getTimezoneId(), "SetTimeZoneRequest.timezoneId");
            TPSmartBulbCommand command = TPSmartBulbUtils.newTimeSettingCommand(TPSmartBulbCommand.TimeSetting.SetTimeZone.class);
            // Calendar.getInstance uses the local default zone, so the device receives local wall
            // time rather than UTC.
            Calendar calendar = Calendar.getInstance();
            command.timeSetting.set_timezone.year = calendar.get(Calendar.YEAR);
            command.timeSetting.set_timezone.month = calendar.get(Calendar.MONTH) + 1;
            command.timeSetting.set_timezone.mday = calendar.get(Calendar.DAY_OF_MONTH);
            command.timeSetting.set_timezone.hour = calendar.get(Calendar.HOUR_OF_DAY);
            command.timeSetting.set_timezone.min = calendar.get(Calendar.MINUTE);
            command.timeSetting.set_timezone.sec = calendar.get(Calendar.SECOND);
            TimeZone timeZone = TimeZone.resolveFromStandardId(iotRequest.getData().getTimezoneId());
            if (timeZone != null)
            {
                command.timeSetting.set_timezone.index = timeZone.getId();
            }
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.timeSetting.set_timezone : null);
            if (iotResponse == null)
            {
                SetTimeZoneResponse data = new SetTimeZoneResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Sends the Wi-Fi network for the device to join. ssid, password, key index and WEP mode are
     * passed through as given, while key type and cipher type are converted to their ids only when
     * present.
     */
    @Override
    public IOTResponse<SetWiFiInfoResponse> setWiFiInfo(IOTRequest<SetWiFiInfoRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            iotRequest.getIotContext();
            TPSmartBulbCommand command = TPSmartBulbUtils.newSoftAPOnboardingCommand(TPSmartBulbCommand.SoftAPOnboarding.SetStaInfo.class);
            command.softAPOnboarding.set_stainfo.ssid = iotRequest.getData().getSsid();
            if (iotRequest.getData().getKeyType() != null)
            {
                command.softAPOnboarding.set_stainfo.key_type = iotRequest.getData().getKeyType().getId();
            }
            if (iotRequest.getData().getCipherType() != null)
            {
                command.softAPOnboarding.set_stainfo.cipher_type = iotRequest.getData().getCipherType().getId();
            }
            command.softAPOnboarding.set_stainfo.password = iotRequest.getData().getPassword();
            command.softAPOnboarding.set_stainfo.key_index = iotRequest.getData().getKeyIndex();
            command.softAPOnboarding.set_stainfo.wep_mode = iotRequest.getData().getWepMode();
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.softAPOnboarding.set_stainfo : null);
            if (iotResponse == null)
            {
                SetWiFiInfoResponse data = new SetWiFiInfoResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Core light call behind setBrightness, setColor, setColorTemperature and setPercentage. Every
     * request field is copied into transition_light_state, a delta brightness adds an
     * adjust_light_brightness block to the same command, and a hex color overrides hue, saturation
     * and brightness. The reply is turned into a LightState that prefers dft_on_state values when
     * present, and on_off is taken from the top level.
     */
    @Override
    public IOTResponse<TransitionLightStateResponse> transitionLightState(IOTRequest<TransitionLightStateRequest> iotRequest)
    {
        try
        {
            TPSmartBulbCommand command = TPSmartBulbUtils.newLightingServiceCommand(TPSmartBulbCommand.LightingService.TransitionLightState.class);
            TransitionLightStateRequest request = iotRequest.getData();
            command.lightingservice.transition_light_state.mode = request.getMode();
            command.lightingservice.transition_light_state.saturation = request.getSaturation();
            command.lightingservice.transition_light_state.color_temp = request.getColorTemperature();
            command.lightingservice.transition_light_state.brightness = request.getBrightness();
            command.lightingservice.transition_light_state.on_off = request.getRelayState();
            command.lightingservice.transition_light_state.hue = request.getHue();
            command.lightingservice.transition_light_state.transition_period = request.getTransitionPeriod();
            // ignore_default is forwarded unchanged; callers in this class set it to 1 when they
            // want their values applied rather than defaults.
            command.lightingservice.transition_light_state.ignore_default = request.getIgnoreDefault();
            // The adjustment travels as a separate section of the same command, so both reach the
            // device in one request.
            if (request.getDeltaBrightness() != null)
            {
                command.lightingservice.adjust_light_brightness = new TPSmartBulbCommand.LightingService.AdjustLightBrightness();
                command.lightingservice.adjust_light_brightness.delta = request.getDeltaBrightness();
            }
            if (!Utils.isEmpty(request.getHex()))
            {
                // A hex color overrides hue, saturation and brightness
                float[] hsv = ColorUtils.hexToHsb(request.getHex());
                // Fractions from hexToHsb are scaled to whole degrees and percent, so a hue of
                // 0.25 is sent as 90 and a brightness of 0.5 as 50.
                command.lightingservice.transition_light_state.hue = Float.valueOf(hsv[0] * 360).intValue();
                command.lightingservice.transition_light_state.saturation = Float.valueOf(hsv[1] * 100).intValue();
                command.lightingservice.transition_light_state.brightness = Float.valueOf(hsv[2] * 100).intValue();
            }

            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.lightingservice.transition_light_state : null);
            if (iotResponse == null)
            {
                TransitionLightStateResponse data = new TransitionLightStateResponse();
                TPSmartBulbCommand.LightingService lightingservice = tpSmartBulbResponse.lightingservice;
                if (lightingservice != null)
                {
                    TPSmartBulbCommand.LightingService.TransitionLightState transition_light_state = lightingservice.transition_light_state;
                    LightState lightState = new LightState();
                    data.setLightState(lightState);
                    // When the reply carries dft_on_state, its values are reported in place of the
                    // top-level ones.
                    if (transition_light_state.dft_on_state != null)
                    {
                        lightState.setColorTemperature(transition_light_state.dft_on_state.color_temp);
                        lightState.setHue(transition_light_state.dft_on_state.hue);
                        lightState.setSaturation(transition_light_state.dft_on_state.saturation);
                        lightState.setBrightness(transition_light_state.dft_on_state.brightness);
                        if (transition_light_state.dft_on_state.mode != null)
                        {
                            lightState.setMode(LightMode.fromValue(transition_light_state.dft_on_state.mode));
                        }
                    }
                    else
                    {
                        lightState.setColorTemperature(transition_light_state.color_temp);
                        lightState.setHue(transition_light_state.hue);
                        lightState.setSaturation(transition_light_state.saturation);
                        lightState.setBrightness(transition_light_state.brightness);
                        if (transition_light_state.mode != null)
                        {
                            lightState.setMode(LightMode.fromValue(transition_light_state.mode));
                        }
                    }
                    // The relay state always comes from the top-level on_off, whichever block
                    // supplied the colors.
                    lightState.setRelayState(transition_light_state.on_off);
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Removes the device's cloud binding and reports success with an empty payload.
     */
    @Override
    public IOTResponse<UnbindCloudResponse> unbindCloud(IOTRequest<UnbindCloudRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            TPSmartBulbCommand command = TPSmartBulbUtils.newCloudCommand(TPSmartBulbCommand.Cloud.Unbind.class);
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.cloud.unbind : null);
            if (iotResponse == null)
            {
                UnbindCloudResponse data = new UnbindCloudResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Hands the firmware update to a SmartBulbFirmwareUpgradeAgent built from the request and
     * returns whatever its send produces; only exceptions are handled here.
     */
    @Override
    public IOTResponse<UpdateFwResponse> updateFw(IOTRequest<UpdateFwRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            return new SmartBulbFirmwareUpgradeAgent(iotRequest).send();
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Edits an existing schedule rule with fields built by populateBaseRule. The schedule is
     * checked with checkMandatoryParameter before use. On success any conflict id from the reply
     * is copied into the payload; an error response receives an empty
     * UpdateScheduledEventResponse.
     */
    @Override
    public IOTResponse<UpdateScheduledEventResponse> updateScheduledEvent(IOTRequest<UpdateScheduledEventRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            iotRequest.getIotContext();
            UpdateScheduledEventRequest request = iotRequest.getData();
            TPSmartBulbCommand command = TPSmartBulbUtils.newScheduleCommand(TPSmartBulbCommand.Schedule.EditRule.class);
            Schedule schedule = request.getSchedule();
            IOTUtils.checkMandatoryParameter(schedule, "schedule");
            // The rule id inside the schedule selects which rule the device edits.
            populateBaseRule(command.schedule.edit_rule, schedule);
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.schedule.edit_rule : null);
            UpdateScheduledEventResponse data = new UpdateScheduledEventResponse();
            if (iotResponse == null)
            {
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, data);
                String conflict_id = tpSmartBulbResponse.schedule.edit_rule.conflict_id;
                if (conflict_id != null)
                {
                    data.setConflictId(conflict_id);
                }
            }
            else
            {
                iotResponse.setData(data);
            }
            return iotResponse;
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Edits an existing countdown timer with fields built by populateCountDownBaseRule. The timer
     * is checked with checkMandatoryParameter first. A conflict id is read from any parsed reply,
     * so an error response can carry one too.
     */
    @Override
    public IOTResponse<UpdateLightTimerResponse> updateTimer(IOTRequest<UpdateLightTimerRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            UpdateLightTimerRequest updateLightTimerRequest = iotRequest.getData();
            TPSmartBulbCommand command = TPSmartBulbUtils.newCountDownCommand(TPSmartBulbCommand.CountDown.EditRule.class);

            LightTimer timer = updateLightTimerRequest.getTimer();
            IOTUtils.checkMandatoryParameter(timer, "data.timer");
            if (command != null)
            {
                populateCountDownBaseRule(command.count_down.edit_rule, timer);
            }
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.count_down.edit_rule : null);
            // The same data object is attached on both paths before the conflict id is filled in
            // below.
            UpdateTimerResponse data = new UpdateTimerResponse();
            if (iotResponse == null)
            {
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                iotResponse.setData(data);
            }
            if (tpSmartBulbResponse != null)
            {
                String conflict_id = tpSmartBulbResponse.count_down.edit_rule.conflict_id;
                if (conflict_id != null)
                {
                    data.setConflictId(conflict_id);
                }
            }
            return iotResponse;
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Builds the device context by calling getSystemInfo and taking the context from its
     * LightSystemInfoResponse. A failed lookup is rethrown as an IOTRuntimeException carrying the
     * original error code and message, which the catch turns into a response for this request.
     */
    @Override
    public IOTResponse<GetDeviceContextResponse> getDeviceContext(IOTRequest<GetDeviceContextRequest> iotRequest)
    {
        try
        {
            IOTResponse<GetSystemInfoResponse> gsr = getSystemInfo(iotRequest.clone(new GetSystemInfoRequest()));
            if (gsr.getStatus() == IOTResponseStatus.SUCCESS)
            {
                LightSystemInfoResponse systemInfoResponse = (LightSystemInfoResponse) gsr.getData();
                GetDeviceContextResponse getDeviceContextResponse = new GetDeviceContextResponse();
                getDeviceContextResponse.setDeviceContext(systemInfoResponse.getDeviceContext());
                return iotRequest.clone(IOTResponseStatus.SUCCESS, getDeviceContextResponse);
            }
            else
            {
                // Rethrowing lets IOTUtils.handleException build the response, keeping the error
                // code of the failed lookup.
                throw new IOTRuntimeException(gsr.getErrorCode(), gsr.getMsg());
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }

    /**
     * Reads the current light state through get_light_state. When the reply carries dft_on_state,
     * its color values are reported, otherwise the top-level ones; on_off comes from the top level
     * in both cases. setBrightness uses this to compute delta changes.
     */
    @Override
    public IOTResponse<GetLightStateResponse> getLightState(IOTRequest<GetLightStateRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            iotRequest.getIotContext();
            TPSmartBulbCommand command = TPSmartBulbUtils.newLightingServiceCommand(TPSmartBulbCommand.LightingService.GetLightState.class);
            TPDeviceResponse response = (TPDeviceResponse) TPSmartBulbUtils.getClient(iotRequest, command).send();
            TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.lightingservice.get_light_state : null);
            if (iotResponse == null)
            {
                GetLightStateResponse data = new GetLightStateResponse();
                LightState lightState = new LightState();
                // The state object is attached before filling, so a reply without lightingservice
                // yields an empty LightState rather than null.
                data.setState(lightState);
                TPSmartBulbCommand.LightingService lightingservice = tpSmartBulbResponse.lightingservice;
                if (lightingservice != null)
                {
                    TPSmartBulbCommand.LightingService.GetLightState get_light_state = lightingservice.get_light_state;

                    if (get_light_state.dft_on_state != null)
                    {
                        lightState.setColorTemperature(get_light_state.dft_on_state.color_temp);
                        lightState.setHue(get_light_state.dft_on_state.hue);
                        lightState.setSaturation(get_light_state.dft_on_state.saturation);
                        lightState.setBrightness(get_light_state.dft_on_state.brightness);
                        if (get_light_state.dft_on_state.mode != null)
                        {
                            lightState.setMode(LightMode.fromValue(get_light_state.dft_on_state.mode));
                        }
                    }
                    else
                    {
                        lightState.setColorTemperature(get_light_state.color_temp);
                        lightState.setHue(get_light_state.hue);
                        lightState.setSaturation(get_light_state.saturation);
                        lightState.setBrightness(get_light_state.brightness);
                        if (get_light_state.mode != null)
                        {
                            lightState.setMode(LightMode.fromValue(get_light_state.mode));
                        }
                    }

                    // The relay state is set after the colors so it reflects the top-level on_off
                    // regardless of which block supplied them.
                    lightState.setRelayState(get_light_state.on_off);
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, data);
            }
            else
            {
                return iotResponse;
            }
        }
        catch (Exception ex)
        {
            return IOTUtils.handleException(iotRequest, ex);
        }
    }
}
