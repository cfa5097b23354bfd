/*
 * Translates SDK light requests into VeldeRix device commands and turns the device replies back
 * into SDK responses. Most public operations follow one path: checkRequired validates the request,
 * TPVeldeRixUtils builds a command with one section filled in, getClient(...).send() delivers it,
 * the reply is parsed back into a TPVeldeRixCommand, and TPClientUtils.checkError receives the
 * matching reply section. Only a null from checkError leads to a SUCCESS clone of the request that
 * carries a freshly built response. Every IOTResponse-returning method catches Exception and
 * returns IOTUtils.handleException's result. Group lists and lighting effects are converted
 * through the inherited helper, and presets are split by their mode number into normal colour
 * states or lighting effects.
 */
package com.midetec.light.lball;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.midetec.common.color.ColorUtils;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.common.DeletePresetRequest;
import com.midetec.iot.devices.common.DeletePresetResponse;
import com.midetec.iot.devices.common.GetPreferredStateRequest;
import com.midetec.iot.devices.common.GetPreferredStateResponse;
import com.midetec.iot.devices.common.GetSystemInfoRequest;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.LightStateGroup;
import com.midetec.iot.devices.common.LightingEffectStateMeta;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.iot.devices.common.SetPreferredStateRequest;
import com.midetec.iot.devices.common.SetPreferredStateResponse;
import com.midetec.iot.devices.common.SetRelayStateRequest;
import com.midetec.iot.devices.common.SetRelayStateResponse;
import com.midetec.iot.devices.light.impl.ApplyPresetRequest;
import com.midetec.iot.devices.light.impl.ApplyPresetResponse;
import com.midetec.iot.devices.light.impl.GetDefaultBehaviorRequest;
import com.midetec.iot.devices.light.impl.GetDefaultBehaviorResponse;
import com.midetec.iot.devices.light.impl.GetLightDetailsRequest;
import com.midetec.iot.devices.light.impl.GetLightDetailsResponse;
import com.midetec.iot.devices.light.impl.GetLightStateRequest;
import com.midetec.iot.devices.light.impl.GetLightStateResponse;
import com.midetec.iot.devices.light.impl.LightSystemInfoResponse;
import com.midetec.iot.devices.light.impl.SetDefaultBehaviorRequest;
import com.midetec.iot.devices.light.impl.SetDefaultBehaviorResponse;
import com.midetec.iot.devices.light.impl.SetLightRelayStateResponse;
import com.midetec.iot.devices.light.impl.TransitionLightStateRequest;
import com.midetec.iot.devices.light.impl.TransitionLightStateResponse;
import com.midetec.iot.devices.lorletec.impl.GetLightingEffectStateResponse;
import com.midetec.iot.devices.lorletec.model.DeviceLightingEffect;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.light.lball.api.TPVeldeRixCommand;
import com.midetec.light.lball.api.TPVeldeRixUtils;
import com.midetec.light.lball.api.TPSmartBulbCommand;
import com.midetec.tpcommon.model.smartlife.iot.smartbulb.lightingservice.methods.LightingEffectData;
import com.midetec.tpcommon.tpclient.TPClientUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Extends LightingEffectBulb, which supplies the helper used for group and effect conversion as
 * well as the base schedule and preferred-state logic. The methods here override that logic with
 * the VeldeRix command sections.
 */
public class VeldeRix extends LightingEffectBulb
{

    /**
     * Used only when a preset fails to convert, so one bad entry is logged and dropped instead of
     * failing the whole preset list.
     */
    private SDKLogger logger = SDKLogger.getLogger(VeldeRix.class);

    public VeldeRix(MessageBroker messageBroker)
    {
        // The broker is passed straight to the superclass; apart from the logger, this class keeps
        // no state of its own between calls.
        super(messageBroker);
    }

    @Override
    public IOTResponse<ApplyPresetResponse> applyPreset(IOTRequest<ApplyPresetRequest> request)
    {
        try
        {
            // Validation runs before any command is built, so a rejected request goes to the catch
            // below and nothing is sent to the device.
            checkRequired(request);
            ApplyPresetRequest applyPresetRequest = request.getData();
            TPVeldeRixCommand applyPreset = TPVeldeRixUtils.newVeldeRix(TPVeldeRixCommand.VeldeRix.ApplyPreset
                    .class);
            // The preset index is the only field of ApplyPresetRequest copied into the
            // apply_preset section.
            applyPreset.veldeRix.apply_preset.index = applyPresetRequest.getIndex();
            TPDeviceResponse tpDeviceResponse = TPVeldeRixUtils.getClient(request, applyPreset).send();
            // The parsed reply may be null; the ternary then gives checkError null for the section
            // instead of dereferencing a missing reply.
            TPVeldeRixCommand tpVeldeRixResponse = TPVeldeRixUtils.getTPVeldeRixResponse(tpDeviceResponse.getResponse());
            IOTResponse response = TPClientUtils.checkError(request, tpDeviceResponse, tpVeldeRixResponse != null ? tpVeldeRixResponse.veldeRix.apply_preset
                    : null);
            // A null from checkError is the only route to success; any other value is already an
            // error response and is returned unchanged.
            if (response == null)
            {
                response = request.clone(IOTResponseStatus.SUCCESS, new ApplyPresetResponse());
            }
            return response;
        }
        catch (Exception e)
        {
            // Failures from validation, sending or parsing all end here, so callers get a response
            // object instead of an exception.
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<DeletePresetResponse> deletePreset(IOTRequest<DeletePresetRequest> request)
    {
        try
        {
            checkRequired(request);
            DeletePresetRequest deletePresetRequest = request.getData();
            TPVeldeRixCommand delPreset = TPVeldeRixUtils.newVeldeRix(TPVeldeRixCommand.VeldeRix
                    .DeletePreset.class);
            // Same shape as applyPreset: the index is the only request field written into the
            // delete_preset section.
            delPreset.veldeRix.delete_preset.index = deletePresetRequest.getIndex();
            TPDeviceResponse tpDeviceResponse = TPVeldeRixUtils.getClient(request, delPreset).send();
            TPVeldeRixCommand tpVeldeRixResponse = TPVeldeRixUtils.getTPVeldeRixResponse(tpDeviceResponse.getResponse());
            IOTResponse response = TPClientUtils.checkError(request, tpDeviceResponse, tpVeldeRixResponse != null ? tpVeldeRixResponse.veldeRix.delete_preset
                    : null);
            if (response == null)
            {
                // The success payload is an empty DeletePresetResponse, and nothing from the
                // device reply is copied into it.
                response = request.clone(IOTResponseStatus.SUCCESS, new DeletePresetResponse());
            }
            return response;
        }
        catch (Exception e)
        {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<GetDefaultBehaviorResponse> getDefaultBehavior(IOTRequest<GetDefaultBehaviorRequest> request)
    {
        try
        {
            checkRequired(request);
            // The get_default_behavior section is sent with no parameters; the same section of the
            // reply carries both hard_on and soft_on.
            TPVeldeRixCommand getDefaultBehavior = TPVeldeRixUtils.newVeldeRix(TPVeldeRixCommand.VeldeRix
                    .GetDefaultBehavior.class);
            TPDeviceResponse tpDeviceResponse = TPVeldeRixUtils.getClient(request, getDefaultBehavior).send();
            TPVeldeRixCommand tpVeldeRixResponse = TPVeldeRixUtils.getTPVeldeRixResponse(tpDeviceResponse.getResponse());
            IOTResponse response = TPClientUtils.checkError(request, tpDeviceResponse, tpVeldeRixResponse != null ? tpVeldeRixResponse.veldeRix.get_default_behavior
                    : null);
            if (response == null)
            {
                GetDefaultBehaviorResponse getDefaultBehaviorResponse = new GetDefaultBehaviorResponse();
                TPVeldeRixCommand.VeldeRix.GetDefaultBehavior getDefaultBehaviorResponse1 = tpVeldeRixResponse.veldeRix.get_default_behavior;
                // hard_on and soft_on are copied independently, so a missing one leaves that field
                // of the response unset rather than holding an empty LightState.
                if (getDefaultBehaviorResponse1.hard_on != null)
                {
                    LightState hardOn = new LightState();
                    getDefaultBehaviorResponse.setHardOn(hardOn);
                    String mode = getDefaultBehaviorResponse1.hard_on.mode;
                    // The mode text goes through LightMode.fromValue only when it is present.
                    // Index, hue, saturation, colour temperature and brightness are copied as they
                    // arrive, nulls included.
                    if (mode != null)
                    {
                        hardOn.setMode(LightMode.fromValue(mode));
                    }
                    hardOn.setIndex(getDefaultBehaviorResponse1.hard_on.index);
                    hardOn.setHue(getDefaultBehaviorResponse1.hard_on.hue);
                    hardOn.setSaturation(getDefaultBehaviorResponse1.hard_on.saturation);
                    hardOn.setColorTemperature(getDefaultBehaviorResponse1.hard_on.color_temp);
                    hardOn.setBrightness(getDefaultBehaviorResponse1.hard_on.brightness);
                }
                if (getDefaultBehaviorResponse1.soft_on != null)
                {
                    // This is a separate LightState built with the same field-by-field copy as
                    // hard_on, so the two behaviours never share one object.
                    LightState softOn = new LightState();
                    getDefaultBehaviorResponse.setSoftOn(softOn);
                    String mode = getDefaultBehaviorResponse1.soft_on.mode;
                    if (mode != null)
                    {
                        softOn.setMode(LightMode.fromValue(mode));
                    }
                    softOn.setIndex(getDefaultBehaviorResponse1.soft_on.index);
                    softOn.setHue(getDefaultBehaviorResponse1.soft_on.hue);
                    softOn.setSaturation(getDefaultBehaviorResponse1.soft_on.saturation);
                    softOn.setColorTemperature(getDefaultBehaviorResponse1.soft_on.color_temp);
                    softOn.setBrightness(getDefaultBehaviorResponse1.soft_on.brightness);
                }
                response = request.clone(IOTResponseStatus.SUCCESS, getDefaultBehaviorResponse);
            }
            return response;
        }
        catch (Exception e)
        {
            return IOTUtils.handleException(request, e);
        }
    }


    @Override
    public IOTResponse<GetLightDetailsResponse> getLightDetails(IOTRequest<GetLightDetailsRequest> request)
    {
        try
        {
            checkRequired(request);
            TPVeldeRixCommand getLightDetails = TPVeldeRixUtils.newVeldeRix(TPVeldeRixCommand.VeldeRix
                    .GetLightDetails.class);
            TPDeviceResponse tpDeviceResponse = TPVeldeRixUtils.getClient(request, getLightDetails).send();
            TPVeldeRixCommand tpVeldeRixResponse = TPVeldeRixUtils.getTPVeldeRixResponse(tpDeviceResponse.getResponse());
            IOTResponse response = TPClientUtils.checkError(request, tpDeviceResponse, tpVeldeRixResponse != null ? tpVeldeRixResponse.veldeRix.get_light_details
                    : null);
            if (response == null)
            {
                GetLightDetailsResponse getLightDetailsResponse = new GetLightDetailsResponse();
                // Every level of the reply is null-checked here, so a successful reply without a
                // details section still produces an empty GetLightDetailsResponse.
                if (tpVeldeRixResponse != null && tpVeldeRixResponse.veldeRix != null && tpVeldeRixResponse.veldeRix.get_light_details != null)
                {
                    TPVeldeRixCommand.VeldeRix.GetLightDetails lightDetails = tpVeldeRixResponse.veldeRix.get_light_details;
                    // Each detail is copied unchanged; no unit conversion or range check happens
                    // in this method.
                    getLightDetailsResponse.setColorRendringIndex(lightDetails.color_rendering_index);
                    getLightDetailsResponse.setIncandescentEquivalent(lightDetails.incandescent_equivalent);
                    getLightDetailsResponse.setLampBeamAngel(lightDetails.lamp_beam_angle);
                    getLightDetailsResponse.setMaxLumens(lightDetails.max_lumens);
                    getLightDetailsResponse.setMaxVoltage(lightDetails.max_voltage);
                    getLightDetailsResponse.setMinVoltage(lightDetails.min_voltage);
                    getLightDetailsResponse.setWattage(lightDetails.wattage);
                }
                response = request.clone(IOTResponseStatus.SUCCESS, getLightDetailsResponse);
            }
            return response;
        }
        catch (Exception e)
        {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<GetLightStateResponse> getLightState(IOTRequest<GetLightStateRequest> request)
    {
        try
        {
            checkRequired(request);
            TPVeldeRixCommand getLightState = TPVeldeRixUtils.newVeldeRix(TPVeldeRixCommand.VeldeRix
                    .GetLightState.class);
            TPDeviceResponse tpDeviceResponse = TPVeldeRixUtils.getClient(request, getLightState).send();
            TPVeldeRixCommand tpVeldeRixResponse = TPVeldeRixUtils.getTPVeldeRixResponse(tpDeviceResponse.getResponse());
            IOTResponse response = TPClientUtils.checkError(request, tpDeviceResponse, tpVeldeRixResponse != null ? tpVeldeRixResponse.veldeRix.get_light_state
                    : null);
            if (response == null)
            {
                GetLightStateResponse getLightStateResponse = new GetLightStateResponse();
                // Two views of the same reply are built: a single summary LightState and a
                // LightStateGroup that holds the per-group list.
                LightState lightState = new LightState();
                getLightStateResponse.setState(lightState);

                LightStateGroup lightStateGroup = new LightStateGroup();
                getLightStateResponse.setLightStateGroup(lightStateGroup);
                if (tpVeldeRixResponse != null && tpVeldeRixResponse.veldeRix != null)
                {
                    TPVeldeRixCommand.LightState getLightStateResponse1 = tpVeldeRixResponse.veldeRix.get_light_state;
                    // on_off goes through Utils.get with 0 as the fallback. The result is stored
                    // as the group relay state and also passed to convert along with the mode.
                    Integer onOff = Utils.get(getLightStateResponse1.on_off, 0);
                    lightStateGroup.setRelayState(onOff);
                    // A mode that TextUtils.isEmpty reports as empty is replaced by
                    // LightMode.NORMAL's value before it is stored and passed to convert.
                    String mode = !TextUtils.isEmpty(getLightStateResponse1.mode) ? getLightStateResponse1.mode : LightMode.NORMAL.getValue();
                    lightStateGroup.setMode(mode);
                    lightStateGroup.setLength(getLightStateResponse1.length);
                    lightStateGroup.setTransition(getLightStateResponse1.transition);

                    List<LightState> lightStates;
                    // When dft_on_state is present, its groups are converted instead of the
                    // top-level groups. For a reply carrying both, the default-on groups are
                    // reported; the top-level groups are used only when dft_on_state is absent.
                    if (getLightStateResponse1.dft_on_state != null)
                    {
                        lightStates = convert(getLightStateResponse1.dft_on_state.groups, onOff, mode);
                    }
                    else
                    {
                        lightStates = convert(getLightStateResponse1.groups, onOff, mode);
                    }
                    lightStateGroup.setLightStates(lightStates);
                    // The first converted state becomes the summary: it is merged into lightState,
                    // and its start and end indexes are copied explicitly. With an empty list, the
                    // summary stays a bare LightState.
                    if (!lightStates.isEmpty())
                    {
                        LightState firstLightState = lightStates.get(0);
                        lightState.merge(firstLightState);
                        lightState.setStartIndex(firstLightState.getStartIndex());
                        lightState.setEndIndex(firstLightState.getEndIndex());
                    }
                }
                // The SUCCESS response is built before the lighting-effect query, so a failed
                // effect query leaves the plain light-state result in place rather than turning
                // the call into an error.
                response = request.clone(IOTResponseStatus.SUCCESS, getLightStateResponse);

                // This is a second device round trip, made through getLightingEffectState with the
                // same IOT context as the original request.
                IOTResponse<GetLightingEffectStateResponse> lightingEffectState = getLightingEffectState(request.getIotContext());
                if (IOTUtils.isSuccess(lightingEffectState))
                {
                    DeviceLightingEffect lightingEffect1 = lightingEffectState.getData().getLightingEffect();
                    LightingEffectStateMeta lightingEffectStateMeta = helper.convertLightingEffectStateMeta(lightingEffect1);
                    lightingEffectStateMeta.setOnOff(lightingEffect1.getOnOff());
                    // Only an effect that is switched on changes the summary. Its brightness is
                    // replaced by the helper's overall effect brightness when that is non-null,
                    // and its mode becomes LIGHTING_EFFECT. An effect that is off is still
                    // attached below as metadata.
                    if (lightingEffectStateMeta.isOn())
                    {
                        Integer overallBrightness = helper.convertOverallBrightness(lightingEffect1);
                        if (overallBrightness != null)
                        {
                            lightState.setBrightness(overallBrightness);
                        }
                        lightState.setMode(LightMode.LIGHTING_EFFECT);
                    }
                    lightState.setLightingEffectState(lightingEffectStateMeta);


                }
            }
            return response;
        }
        catch (Exception e)
        {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Thin wrapper over the helper's group conversion. getLightState, setRelayState and
     * transitionLightState all go through it, each passing the reply's relay state and resolved
     * mode.
     */
    private List<LightState> convert(List<List<Integer>> groups, Integer relayState, String mode)
    {
        return helper.convertGroups(groups, relayState, mode);

    }

    @Override
    public IOTResponse<GetPreferredStateResponse> getPreferredState(IOTRequest<GetPreferredStateRequest> request)
    {
        try
        {
            checkRequired(request);
            // Preferred states are read from the get_all_presets section of the VeldeRix command
            // set.
            TPVeldeRixCommand getSysinfo = TPVeldeRixUtils.newVeldeRix(TPVeldeRixCommand.VeldeRix
                    .GetAllPresets.class);
            TPDeviceResponse tpDeviceResponse = TPVeldeRixUtils.getClient(request, getSysinfo).send();
            TPVeldeRixCommand tpVeldeRixResponse = TPVeldeRixUtils.getTPVeldeRixResponse(tpDeviceResponse.getResponse());
            IOTResponse response = TPClientUtils.checkError(request, tpDeviceResponse, tpVeldeRixResponse != null ? tpVeldeRixResponse.veldeRix.get_all_presets
                    : null);
            if (response == null)
            {
                // Both lists are attached to the response before they are filled, so a success
                // with no presets returns two empty lists rather than nulls.
                List<LightState> lightStates = new ArrayList<>();
                List<DeviceLightingEffect> lightingEffectPresets = new ArrayList<>();
                GetPreferredStateResponse getPreferredStateResponse = new GetPreferredStateResponse();
                getPreferredStateResponse.setPreferredStates(lightStates);
                getPreferredStateResponse.setLightingEffectPresets(lightingEffectPresets);

                if (tpVeldeRixResponse != null && tpVeldeRixResponse.veldeRix != null && tpVeldeRixResponse.veldeRix.get_all_presets != null)
                {
                    TPVeldeRixCommand.VeldeRix.GetAllPresets allPresets = tpVeldeRixResponse.veldeRix.get_all_presets;
                    // Each preset is converted inside its own try. A failure, such as a null mode
                    // throwing on intValue, is logged, and only that preset is left out while the
                    // others are still returned.
                    for (TPVeldeRixCommand.Preset preferred_state : allPresets.preferred_state)
                    {
                        try
                        {
                            LightState lightState = new LightState();
                            lightState.setIndex(preferred_state.index);
                            // Effect presets go into both lists: the full DeviceLightingEffect,
                            // tagged with the preset index, goes to lightingEffectPresets, and a
                            // LightState with effect metadata and overall brightness goes to the
                            // preferred states.
                            if (preferred_state.mode.intValue() == TPVeldeRixCommand.PresetMode.LIGHTING_EFFECT)
                            {
                                DeviceLightingEffect deviceLightingEffect = TPVeldeRixUtils.convert(preferred_state);
                                deviceLightingEffect.setIndex(preferred_state.index);
                                lightingEffectPresets.add(deviceLightingEffect);

                                lightState.setMode(LightMode.LIGHTING_EFFECT);
                                lightState.setLightingEffectState(helper.convertLightingEffectStateMeta(deviceLightingEffect));
                                lightState.setBrightness(helper.convertOverallBrightness(deviceLightingEffect));
                            }
                            else
                            {
                                // Any mode number other than LIGHTING_EFFECT is treated as a
                                // normal colour preset, and its colour fields are copied directly.
                                lightState.setMode(LightMode.NORMAL);
                                lightState.setColorTemperature(preferred_state.color_temp);
                                lightState.setHue(preferred_state.hue);
                                lightState.setSaturation(preferred_state.saturation);
                                lightState.setBrightness(preferred_state.brightness);
                            }
                            // The state is added last, so a preset whose conversion threw never
                            // appears half-filled in the list.
                            lightStates.add(lightState);
                        }
                        catch (Exception e)
                        {
                            logger.logSevereWithCause(e.getMessage(), e);
                        }
                    }
                }
                response = request.clone(IOTResponseStatus.SUCCESS, getPreferredStateResponse);
            }
            return response;
        }
        catch (Exception e)
        {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    protected List<LightState> getPreferredStates(JsonObject get_sysinfo)
    {
        // Returns null, not an empty list, when the sysinfo object has no preferred_state array,
        // so a missing array and an empty array give different results.
        JsonArray preferred_state = get_sysinfo.getAsJsonArray("preferred_state");
        if (preferred_state != null)
        {
            List<LightState> preferredStates = new ArrayList<>();
            for (int i = 0; i < preferred_state.size(); i++)
            {
                JsonObject json = preferred_state.get(i).getAsJsonObject();
                LightState lightState = new LightState();
                // index and mode are read without guards, so an entry that lacks either one throws
                // out of the whole method.
                lightState.setIndex(json.get("index").getAsInt());
                if (json.get("mode").getAsInt() == TPVeldeRixCommand.PresetMode.LIGHTING_EFFECT)
                {
                    // Only the effect branch is guarded. The entry is serialised back to text and
                    // parsed as a preset before conversion. If that fails, the error is logged and
                    // the LightState is still added, holding only its index.
                    try
                    {
                        DeviceLightingEffect deviceLightingEffect = TPVeldeRixUtils.convert(TPVeldeRixUtils
                                .getPresetResponse(json.toString()));
                        lightState.setLightingEffectState(helper.convertLightingEffectStateMeta(deviceLightingEffect));
                        lightState.setMode(LightMode.LIGHTING_EFFECT);
                        lightState.setBrightness(helper.convertOverallBrightness(deviceLightingEffect));
                    }
                    catch (Exception e)
                    {
                        logger.logSevereWithCause(e.getMessage(), e);
                    }
                }
                else
                {
                    // Normal entries read their four colour fields with getAsInt and no guard; a
                    // missing field throws out of the method.
                    lightState.setHue(json.get("hue").getAsInt());
                    lightState.setSaturation(json.get("saturation").getAsInt());
                    lightState.setColorTemperature(json.get("color_temp").getAsInt());
                    lightState.setBrightness(json.get("brightness").getAsInt());
                    lightState.setMode(LightMode.NORMAL);
                }
                preferredStates.add(lightState);
            }
            // Sorting by index makes the order independent of the device's array order; for
            // example, indexes 2, 0, 1 come back as 0, 1, 2.
            Collections.sort(preferredStates, new Comparator<LightState>()
            {
                @Override
                public int compare(LightState o1, LightState o2)
                {
                    return o1.getIndex() - o2.getIndex();
                }
            });
            return preferredStates;
        }
        return null;
    }

    @Override
    public IOTResponse<GetSystemInfoResponse> getSystemInfo(IOTRequest<GetSystemInfoRequest> request)
    {
        try
        {
            checkRequired(request);
            // The command is built with newSysInfoCommand, so the reply is read from the sysInfo
            // section rather than the veldeRix section used elsewhere.
            TPVeldeRixCommand getSysinfo = TPVeldeRixUtils.newSysInfoCommand(TPVeldeRixCommand.SysInfo.GetSysInfo
                    .class);
            TPDeviceResponse tpDeviceResponse = TPVeldeRixUtils.getClient(request, getSysinfo, false).send();
            TPVeldeRixCommand tpVeldeRixResponse = TPVeldeRixUtils.getTPVeldeRixResponse(tpDeviceResponse.getResponse());
            IOTResponse response = TPClientUtils.checkError(request, tpDeviceResponse, tpVeldeRixResponse != null ? tpVeldeRixResponse.sysInfo.get_sysinfo
                    : null);
            if (response == null)
            {
                LightSystemInfoResponse systemInfoResponse = new LightSystemInfoResponse();
                // The response is cloned first, and every later setter writes into the same
                // systemInfoResponse object that was handed to clone.
                response = request.clone(IOTResponseStatus.SUCCESS, systemInfoResponse);
                TPVeldeRixCommand.SysInfo.GetSysInfo get_sysinfo = tpVeldeRixResponse.sysInfo.get_sysinfo;
                systemInfoResponse.setSoftwareVersion(get_sysinfo.sw_ver);
                systemInfoResponse.setHardwareVersion(get_sysinfo.hw_ver);
                systemInfoResponse.setModel(get_sysinfo.model);
                systemInfoResponse.setDeviceName(get_sysinfo.description);
                systemInfoResponse.setAlias(get_sysinfo.alias);
                systemInfoResponse.setMac(get_sysinfo.mic_mac);
                systemInfoResponse.setDeviceId(get_sysinfo.deviceId);
                systemInfoResponse.setOemId(get_sysinfo.oemId);
                systemInfoResponse.setHardwareId(get_sysinfo.hwId);
                // relay_state is only an initial value: when light_state is present, its on_off
                // overwrites it below.
                systemInfoResponse.setRelayState(get_sysinfo.relay_state);
                systemInfoResponse.setIsDimmable(get_sysinfo.is_dimmable);
                systemInfoResponse.setIsColor(get_sysinfo.is_color);
                systemInfoResponse.setIsVariableColorTemp(get_sysinfo.is_variable_color_temp);
                systemInfoResponse.setRssi(get_sysinfo.rssi);
                systemInfoResponse.setActiveMode(get_sysinfo.active_mode);
                systemInfoResponse.setType(get_sysinfo.mic_type);
                systemInfoResponse.setDeviceState(get_sysinfo.dev_state);
                systemInfoResponse.setTerminalId(get_sysinfo.tid);

                systemInfoResponse.setLength(get_sysinfo.length);

                Integer lnk_on = get_sysinfo.lnk_on;
                // lnk_on and tpap_preferred are set only when the device reports them, so
                // otherwise the response keeps its own defaults for these fields.
                if (lnk_on != null)
                {
                    systemInfoResponse.setLnkOn(lnk_on);
                }

                Boolean tpap_preferred = get_sysinfo.tpap_preferred;
                if (tpap_preferred != null)
                {
                    systemInfoResponse.setTpapPreferred(tpap_preferred);
                }


                // The current light, the default-on state and the lighting effect are all read
                // only inside this block. Without light_state, the response gets none of the
                // three.
                if (get_sysinfo.light_state != null)
                {
                    LightState lightState = new LightState();
                    systemInfoResponse.setLightState(lightState);
                    String mode = get_sysinfo.light_state.mode;
                    if (mode != null)
                    {
                        lightState.setMode(LightMode.fromValue(mode));
                    }
                    lightState.setRelayState(get_sysinfo.light_state.on_off);
                    systemInfoResponse.setRelayState(get_sysinfo.light_state.on_off);
                    Integer hue = get_sysinfo.light_state.hue;
                    if (hue != null)
                    {
                        lightState.setHue(hue);
                    }
                    Integer saturation = get_sysinfo.light_state.saturation;
                    if (saturation != null)
                    {
                        lightState.setSaturation(saturation);
                    }
                    Integer color_temp = get_sysinfo.light_state.color_temp;
                    if (color_temp != null)
                    {
                        lightState.setColorTemperature(color_temp);
                    }
                    Integer brightness = get_sysinfo.light_state.brightness;
                    if (brightness != null)
                    {
                        lightState.setBrightness(brightness);
                    }
                    // Default-on values are written into the same LightState that holds the
                    // current values, so each non-null default replaces the current one. For
                    // example, a current hue of 120 with a default hue of 30 ends as 30, and that
                    // same object is then registered as the dft-on state.
                    TPVeldeRixCommand.LightState dftOnState = get_sysinfo.light_state.dft_on_state;
                    if (dftOnState != null)
                    {
                        String mode2 = dftOnState.mode;
                        if (mode2 != null)
                        {
                            lightState.setMode(LightMode.fromValue(mode2));
                            systemInfoResponse.setDftOnState(lightState);
                        }
                    }
                    // Each default field gets its own null check. setDftOnState runs once for
                    // every non-null field of mode, hue, saturation, colour temperature and
                    // brightness, always with the same object.
                    dftOnState = get_sysinfo.light_state.dft_on_state;
                    if (dftOnState != null)
                    {
                        Integer hue2 = dftOnState.hue;
                        if (hue2 != null)
                        {
                            lightState.setHue(hue2);
                            systemInfoResponse.setDftOnState(lightState);
                        }
                    }
                    dftOnState = get_sysinfo.light_state.dft_on_state;
                    if (dftOnState != null)
                    {
                        Integer saturation2 = dftOnState.saturation;
                        if (saturation2 != null)
                        {
                            lightState.setSaturation(saturation2);
                            systemInfoResponse.setDftOnState(lightState);
                        }
                    }
                    dftOnState = get_sysinfo.light_state.dft_on_state;
                    if (dftOnState != null)
                    {
                        Integer color_temp2 = dftOnState.color_temp;
                        if (color_temp2 != null)
                        {
                            lightState.setColorTemperature(color_temp2);
                            systemInfoResponse.setDftOnState(lightState);
                        }
                    }
                    dftOnState = get_sysinfo.light_state.dft_on_state;
                    if (dftOnState != null)
                    {
                        Integer brightness2 = dftOnState.brightness;
                        if (brightness2 != null)
                        {
                            lightState.setBrightness(brightness2);
                            systemInfoResponse.setDftOnState(lightState);
                        }
                    }
                    // The effect block runs after the default-on fields, so an enabled effect has
                    // the last word on mode and, when it carries a brightness, on brightness too.
                    if (get_sysinfo.lighting_effect_state != null)
                    {
                        LightingEffectStateMeta lightingEffectStateMeta = new LightingEffectStateMeta();
                        lightingEffectStateMeta.setId(get_sysinfo.lighting_effect_state.id);
                        // The helper turns custom into the effect type. enable becomes the on/off
                        // flag that isOn checks next.
                        lightingEffectStateMeta.setType(helper.convertCustom(get_sysinfo.lighting_effect_state.custom));
                        lightingEffectStateMeta.setName(get_sysinfo.lighting_effect_state.name);
                        lightingEffectStateMeta.setOnOff(get_sysinfo.lighting_effect_state.enable);
                        if (lightingEffectStateMeta.isOn())
                        {
                            lightState.setMode(LightMode.LIGHTING_EFFECT);
                            Integer brightness1 = get_sysinfo.lighting_effect_state.brightness;
                            if (brightness1 != null)
                            {
                                lightState.setBrightness(brightness1);
                            }
                        }
                        // The metadata is attached to the light state whether the effect is on or
                        // off.
                        lightState.setLightingEffectState(lightingEffectStateMeta);
                    }
                }
                List<LightState> preferredStates = new ArrayList<>();
                systemInfoResponse.setPreferredStates(preferredStates);
                // Unlike getPreferredState, this loop has no per-item catch, so one failing
                // conversion fails the whole call through the outer catch. A null mode here falls
                // to the normal branch instead of throwing.
                for (TPVeldeRixCommand.Preset preferred_state : get_sysinfo.preferred_state)
                {
                    LightState state = new LightState();
                    preferredStates.add(state);
                    state.setIndex(preferred_state.index);
                    Integer mode2 = preferred_state.mode;
                    if (mode2 != null && mode2.intValue() == TPVeldeRixCommand.PresetMode.LIGHTING_EFFECT)
                    {
                        // Only the metadata and overall brightness of the effect are kept; the
                        // DeviceLightingEffect itself is not stored in this response.
                        DeviceLightingEffect deviceLightingEffect = TPVeldeRixUtils.convert(preferred_state);
                        state.setMode(LightMode.LIGHTING_EFFECT);
                        state.setLightingEffectState(helper.convertLightingEffectStateMeta(deviceLightingEffect));
                        state.setBrightness(helper.convertOverallBrightness(deviceLightingEffect));
                    }
                    else
                    {
                        state.setHue(preferred_state.hue);
                        state.setSaturation(preferred_state.saturation);
                        state.setColorTemperature(preferred_state.color_temp);
                        state.setBrightness(preferred_state.brightness);
                        state.setMode(LightMode.NORMAL);
                    }
                }
            }
            return response;
        }
        catch (Exception e)
        {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public void populateBaseRule(TPSmartBulbCommand.Schedule.BaseRule rule, Schedule schedule)
    {
        // The superclass fills the common rule fields first. The effect is set afterwards, so this
        // value is the one the rule ends up holding.
        super.populateBaseRule(rule, schedule);
        DeviceLightingEffect lightingEffect = schedule.getLightingEffect();
        if (lightingEffect != null)
        {
            // s_light must exist after the superclass call because it is dereferenced here. A new
            // LightingEffectData is passed to convert, and the field then takes whatever convert
            // returns.
            rule.s_light.effect = new LightingEffectData();
            rule.s_light.effect = TPVeldeRixUtils.convert(rule.s_light.effect, lightingEffect);
        }
    }

    @Override
    protected Schedule populateSchedule(TPSmartBulbCommand.Rule rule)
    {
        // Inverse of populateBaseRule: the superclass builds the schedule, then any effect in
        // s_light is converted back into a DeviceLightingEffect. A rule without s_light, or
        // without an effect, keeps the superclass result unchanged.
        Schedule schedule = super.populateSchedule(rule);
        TPSmartBulbCommand.LightState sLight = rule.s_light;
        if (sLight != null)
        {
            LightingEffectData sLightEffect = sLight.effect;
            if (sLightEffect != null)
            {
                schedule.setLightingEffect(TPVeldeRixUtils.convert(sLightEffect));
            }
        }
        return schedule;
    }

    @Override
    public IOTResponse<SetDefaultBehaviorResponse> setDefaultBehavior(IOTRequest<SetDefaultBehaviorRequest> request)
    {
        try
        {
            checkRequired(request);
            TPVeldeRixCommand setDefaultBehavior = TPVeldeRixUtils.newVeldeRix(TPVeldeRixCommand.VeldeRix
                    .SetDefaultBehavior.class);
            TPVeldeRixCommand.VeldeRix.SetDefaultBehavior setDefaultBehavior1 = setDefaultBehavior.veldeRix.set_default_behavior;
            // soft_on and hard_on are created only when the caller supplied them; otherwise they
            // stay as newVeldeRix left them.
            if (request.getData().getSoftOn() != null)
            {
                setDefaultBehavior1.soft_on = new TPVeldeRixCommand.PreferredState();
                // Only mode and index are forwarded for each behaviour. The colour and brightness
                // fields of the supplied LightState are not sent, and a null mode or index is
                // simply omitted.
                if (request.getData().getSoftOn().getMode() != null)
                {
                    setDefaultBehavior1.soft_on.mode = request.getData().getSoftOn().getMode().getValue();
                }
                if (request.getData().getSoftOn().getIndex() != null)
                {
                    setDefaultBehavior1.soft_on.index = request.getData().getSoftOn().getIndex();
                }
            }

            if (request.getData().getHardOn() != null)
            {
                setDefaultBehavior1.hard_on = new TPVeldeRixCommand.PreferredState();
                if (request.getData().getHardOn().getMode() != null)
                {
                    setDefaultBehavior1.hard_on.mode = request.getData().getHardOn().getMode().getValue();
                }
                if (request.getData().getHardOn().getIndex() != null)
                {
                    setDefaultBehavior1.hard_on.index = request.getData().getHardOn().getIndex();
                }
            }

            TPDeviceResponse tpDeviceResponse = TPVeldeRixUtils.getClient(request, setDefaultBehavior).send();
            TPVeldeRixCommand tpVeldeRixResponse = TPVeldeRixUtils.getTPVeldeRixResponse(tpDeviceResponse.getResponse());
            IOTResponse response = TPClientUtils.checkError(request, tpDeviceResponse, tpVeldeRixResponse != null ? tpVeldeRixResponse.veldeRix.set_default_behavior
                    : null);
            if (response == null)
            {
                SetDefaultBehaviorResponse setDefaultBehaviorResponse = new SetDefaultBehaviorResponse();
                // The success payload is an empty SetDefaultBehaviorResponse; nothing from the
                // reply is copied.
                response = request.clone(IOTResponseStatus.SUCCESS, setDefaultBehaviorResponse);

            }
            return response;
        }
        catch (Exception e)
        {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetPreferredStateResponse> setPreferredState(IOTRequest<SetPreferredStateRequest> request)
    {
        try
        {
            checkRequired(request);
            TPVeldeRixCommand addPreset = TPVeldeRixUtils.newVeldeRix(TPVeldeRixCommand.VeldeRix.AddPreset
                    .class);
            SetPreferredStateRequest setPreferredStateRequest = request.getData();
            // A light state takes precedence: if the request carries both a light state and an
            // effect, the effect is ignored. If it carries neither, the add_preset section is sent
            // as newVeldeRix created it.
            if (setPreferredStateRequest.getLightState() != null)
            {
                // Normal presets are tagged with PresetMode.LIGHT_STATE and copy the index plus
                // four colour fields, nulls included.
                addPreset.veldeRix.add_preset.mode = TPVeldeRixCommand.PresetMode.LIGHT_STATE;
                addPreset.veldeRix.add_preset.index = setPreferredStateRequest.getLightState().getIndex();
                addPreset.veldeRix.add_preset.hue = setPreferredStateRequest.getLightState().getHue();
                addPreset.veldeRix.add_preset.saturation = setPreferredStateRequest.getLightState()
                        .getSaturation();
                addPreset.veldeRix.add_preset.color_temp = setPreferredStateRequest.getLightState()
                        .getColorTemperature();
                addPreset.veldeRix.add_preset.brightness = setPreferredStateRequest.getLightState()
                        .getBrightness();
            }
            else if (setPreferredStateRequest.getLightingEffect() != null)
            {
                // For effect presets, the mode and index are set first, then the section is passed
                // to convert with the effect. convert's return value is not used, so the section
                // itself is what gets sent.
                addPreset.veldeRix.add_preset.mode = TPVeldeRixCommand.PresetMode.LIGHTING_EFFECT;
                addPreset.veldeRix.add_preset.index = setPreferredStateRequest.getLightingEffect().getIndex();
                DeviceLightingEffect lightingEffect = setPreferredStateRequest.getLightingEffect();
                TPVeldeRixUtils.convert(addPreset.veldeRix.add_preset, lightingEffect);
            }
            TPDeviceResponse tpDeviceResponse = TPVeldeRixUtils.getClient(request, addPreset).send();
            TPVeldeRixCommand tpVeldeRixResponse = TPVeldeRixUtils.getTPVeldeRixResponse(tpDeviceResponse.getResponse());
            IOTResponse response = TPClientUtils.checkError(request, tpDeviceResponse, tpVeldeRixResponse != null ? tpVeldeRixResponse.veldeRix.add_preset
                    : null);
            if (response == null)
            {
                response = request.clone(IOTResponseStatus.SUCCESS, new SetPreferredStateResponse());
            }
            return response;
        }
        catch (Exception e)
        {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetRelayStateResponse> setRelayState(IOTRequest<SetRelayStateRequest> request)
    {
        try
        {
            checkRequired(request);
            TPVeldeRixCommand setRelayState = TPVeldeRixUtils.newVeldeRix(TPVeldeRixCommand.VeldeRix
                    .SetLightState.class);
            SetRelayStateRequest setRelayStateRequest = request.getData();
            // Only on_off is sent. The set_light_state section is shared with
            // transitionLightState, which fills many more of its fields.
            setRelayState.veldeRix.set_light_state.on_off = setRelayStateRequest.getState();
            TPDeviceResponse tpDeviceResponse = TPVeldeRixUtils.getClient(request, setRelayState).send();
            TPVeldeRixCommand tpVeldeRixResponse = TPVeldeRixUtils.getTPVeldeRixResponse(tpDeviceResponse.getResponse());
            IOTResponse response = TPClientUtils.checkError(request, tpDeviceResponse, tpVeldeRixResponse != null ? tpVeldeRixResponse.veldeRix.set_light_state
                    : null);
            if (response == null)
            {
                SetLightRelayStateResponse setRelayStateResponse = new SetLightRelayStateResponse();
                // The reply's light state is converted the same way as in getLightState, but only
                // the summary LightState is returned, with no group object and no lighting-effect
                // query.
                if (tpVeldeRixResponse.veldeRix != null)
                {
                    TPVeldeRixCommand.LightState set_light_state = tpVeldeRixResponse.veldeRix.set_light_state;
                    // A missing on_off falls back to 0 through Utils.get, and an empty mode falls
                    // back to NORMAL's value, before both are passed to convert.
                    Integer onOff = Utils.get(set_light_state.on_off, 0);
                    String mode = !TextUtils.isEmpty(set_light_state.mode) ? set_light_state.mode : LightMode.NORMAL
                            .getValue();
                    LightState lightState = new LightState();
                    setRelayStateResponse.setLightState(lightState);
                    List<LightState> lightStates;
                    // Default-on groups are preferred over top-level groups, exactly as in
                    // getLightState.
                    if (set_light_state.dft_on_state != null)
                    {
                        lightStates = convert(set_light_state.dft_on_state.groups, onOff, mode);
                    }
                    else
                    {
                        lightStates = convert(set_light_state.groups, onOff, mode);
                    }
                    if (!lightStates.isEmpty())
                    {
                        LightState firstLightState = lightStates.get(0);
                        lightState.merge(firstLightState);
                        lightState.setStartIndex(firstLightState.getStartIndex());
                        lightState.setEndIndex(firstLightState.getEndIndex());
                    }
                }
                response = request.clone(IOTResponseStatus.SUCCESS, setRelayStateResponse);
            }
            return response;
        }
        catch (Exception e)
        {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<TransitionLightStateResponse> transitionLightState(IOTRequest<TransitionLightStateRequest> request)
    {
        try
        {
            // This uses the same set_light_state section as setRelayState. Request fields are
            // copied even when null, and some may be overwritten further down.
            TPVeldeRixCommand transitionLightState = TPVeldeRixUtils.newVeldeRix(TPVeldeRixCommand.VeldeRix
                    .SetLightState.class);
            TransitionLightStateRequest transitionLightStateRequest = request.getData();
            transitionLightState.veldeRix.set_light_state.saturation = transitionLightStateRequest.getSaturation();
            transitionLightState.veldeRix.set_light_state.color_temp = transitionLightStateRequest
                    .getColorTemperature();
            transitionLightState.veldeRix.set_light_state.brightness = transitionLightStateRequest.getBrightness();
            transitionLightState.veldeRix.set_light_state.on_off = transitionLightStateRequest.getRelayState();
            transitionLightState.veldeRix.set_light_state.hue = transitionLightStateRequest.getHue();
            transitionLightState.veldeRix.set_light_state.transition = transitionLightStateRequest
                    .getTransitionPeriod();
            // Start and end indexes are passed to sIdx and eIdx unchanged.
            transitionLightState.veldeRix.set_light_state.sIdx = transitionLightStateRequest.getStartIndex();
            transitionLightState.veldeRix.set_light_state.eIdx = transitionLightStateRequest.getEndIndex();
            transitionLightState.veldeRix.set_light_state.ignore_default = transitionLightStateRequest
                    .getIgnoreDefault();
            // A non-empty hex colour overrides the hue, saturation and brightness set above. Each
            // HSV component is scaled by 360 or 100 and truncated toward zero by intValue; for
            // example, a hue component of 0.5 becomes 180, and a saturation of 0.999 becomes 99,
            // not 100.
            if (!Utils.isEmpty(transitionLightStateRequest.getHex()))
            {
                float[] hsv = ColorUtils.hexToHsv(transitionLightStateRequest.getHex());
                transitionLightState.veldeRix.set_light_state.hue = Float.valueOf(hsv[0] * 360).intValue();
                transitionLightState.veldeRix.set_light_state.saturation = Float.valueOf(hsv[1] * 100).intValue();
                transitionLightState.veldeRix.set_light_state.brightness = Float.valueOf(hsv[2] * 100).intValue();
            }
            // A light-state group is applied last, so its relay state and transition replace the
            // scalar values set earlier, and the helper converts its states into the section's
            // group lists.
            LightStateGroup lightStateGroup = transitionLightStateRequest.getLightStateGroup();
            if (lightStateGroup != null)
            {
                transitionLightState.veldeRix.set_light_state.on_off = lightStateGroup.getRelayState();
                transitionLightState.veldeRix.set_light_state.transition = lightStateGroup.getTransition();
                transitionLightState.veldeRix.set_light_state.groups = helper.convertGroups(lightStateGroup);
            }

            TPDeviceResponse tpDeviceResponse = TPVeldeRixUtils.getClient(request, transitionLightState).send();
            TPVeldeRixCommand tpVeldeRixResponse = TPVeldeRixUtils.getTPVeldeRixResponse(tpDeviceResponse.getResponse());
            IOTResponse response = TPClientUtils.checkError(request, tpDeviceResponse, tpVeldeRixResponse != null ? tpVeldeRixResponse.veldeRix.set_light_state
                    : null);
            if (response == null)
            {
                TransitionLightStateResponse transitionLightStateResponse = new TransitionLightStateResponse();
                // Reply handling matches getLightState: it fills both a LightStateGroup and the
                // summary LightState from the first converted state, but makes no lighting-effect
                // query.
                if (tpVeldeRixResponse.veldeRix != null)
                {
                    TPVeldeRixCommand.LightState set_light_state = tpVeldeRixResponse.veldeRix.set_light_state;
                    LightStateGroup lightStateGroup2 = new LightStateGroup();
                    transitionLightStateResponse.setLightStateGroup(lightStateGroup2);

                    // A missing on_off falls back to 0, and an empty mode falls back to NORMAL's
                    // value; both are stored on the group and passed to convert.
                    Integer onOff = Utils.get(set_light_state.on_off, 0);
                    String mode = !TextUtils.isEmpty(set_light_state.mode) ? set_light_state.mode : LightMode.NORMAL
                            .getValue();
                    lightStateGroup2.setRelayState(onOff);
                    lightStateGroup2.setMode(mode);

                    LightState lightState = new LightState();
                    transitionLightStateResponse.setLightState(lightState);
                    List<LightState> lightStates;
                    // Default-on groups win over top-level groups when present, the same choice
                    // getLightState and setRelayState make.
                    if (set_light_state.dft_on_state != null)
                    {
                        lightStates = convert(set_light_state.dft_on_state.groups, onOff, mode);
                    }
                    else
                    {
                        lightStates = convert(set_light_state.groups, onOff, mode);
                    }

                    lightStateGroup2.setLightStates(lightStates);

                    // With no converted states, the summary LightState stays empty while the group
                    // still carries the relay state and mode.
                    if (!lightStates.isEmpty())
                    {
                        LightState firstLightState = lightStates.get(0);
                        lightState.merge(firstLightState);
                        lightState.setStartIndex(firstLightState.getStartIndex());
                        lightState.setEndIndex(firstLightState.getEndIndex());
                    }
                }
                response = request.clone(IOTResponseStatus.SUCCESS, transitionLightStateResponse);
            }
            return response;
        }
        catch (Exception e)
        {
            return IOTUtils.handleException(request, e);
        }
    }
}
