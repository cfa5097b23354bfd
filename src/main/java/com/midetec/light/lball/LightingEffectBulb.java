/*
 * Extends SmartBulb with lighting-effect commands: executing, stopping and syncing an effect, and
 * reading its state and usage. Each command method runs the same sequence: check the request,
 * build a TPLightingEffectCommand, send it through the effect client, parse the reply, run
 * TPClientUtils.checkError against the matching reply sub-object, then return either a SUCCESS
 * clone of the request or the error. Any exception is turned into a response by
 * IOTUtils.handleException. The three light-state reads (the JSON override, getSystemInfo and the
 * request-based getLightState) each merge an active effect into the light state, switching its
 * mode to LIGHTING_EFFECT and taking the effect's brightness.
 */
package com.midetec.light.lball;

import com.google.gson.JsonObject;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.common.GetSystemInfoRequest;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.LightingEffectStateMeta;
import com.midetec.iot.devices.light.impl.GetLightStateRequest;
import com.midetec.iot.devices.light.impl.GetLightStateResponse;
import com.midetec.iot.devices.light.impl.LightSystemInfoResponse;
import com.midetec.iot.devices.lorletec.DeviceLorleTecHelper;
import com.midetec.iot.devices.lorletec.impl.ExecuteLightingEffectRequest;
import com.midetec.iot.devices.lorletec.impl.ExecuteLightingEffectResponse;
import com.midetec.iot.devices.lorletec.impl.GetLightingEffectStateRequest;
import com.midetec.iot.devices.lorletec.impl.GetLightingEffectStateResponse;
import com.midetec.iot.devices.lorletec.impl.GetLightingEffectUsageRequest;
import com.midetec.iot.devices.lorletec.impl.GetLightingEffectUsageResponse;
import com.midetec.iot.devices.lorletec.impl.StopLightingEffectExecutionRequest;
import com.midetec.iot.devices.lorletec.impl.StopLightingEffectExecutionResponse;
import com.midetec.iot.devices.lorletec.impl.SyncLightingEffectRequest;
import com.midetec.iot.devices.lorletec.impl.SyncLightingEffectResponse;
import com.midetec.iot.devices.lorletec.model.DeviceLightingEffect;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.light.lball.api.TPLightingEffectCommand;
import com.midetec.light.lball.api.TPLightingEffectUtils;
import com.midetec.light.lball.api.TPSmartBulbCommand;
import com.midetec.light.lball.api.TPSmartBulbUtils;
import com.midetec.tpcommon.model.smartlife.iot.smartbulb.lightingservice.methods.LightingEffect;
import com.midetec.tpcommon.model.smartlife.iot.smartbulb.lightingservice.methods.LightingEffectData;
import com.midetec.tpcommon.tpclient.TPClientUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

import java.util.ArrayList;
import java.util.List;

public class LightingEffectBulb extends SmartBulb
{
	private SDKLogger logger = SDKLogger.getLogger(LightingEffectBulb.class);
	/**
	 * Shared converter used by the effect-meta parser, getSystemInfo and getLightState to turn the
	 * device's custom flag and effect data into LightingEffectStateMeta values; protected so
	 * subclasses can use the same conversions.
	 */
	protected DeviceLorleTecHelper helper = new DeviceLorleTecHelper();

	public LightingEffectBulb(MessageBroker broker) {
		super(broker);
	}

	/**
	 * Builds effect metadata from a raw lighting_effect_state JSON object, copying only the keys
	 * that are present, so absent keys leave the meta object's defaults in place. A null object
	 * yields null, which getLightState(JsonObject) treats as having no effect to merge. For
	 * example, {"enable":1} sets only on/off to 1 and leaves id, name and type unset.
	 */
	private LightingEffectStateMeta getLightingEffectStateMeta(JsonObject output){
		if (output != null) {
			LightingEffectStateMeta lightingEffectState = new LightingEffectStateMeta();
			if(output.has("id")){
				lightingEffectState.setId(output.get("id").getAsString());
			}
			if(output.has("enable")){
				// enable must hold a numeric value such as 0 or 1, because isOn() later decides
				// the mode from what is stored here.
				lightingEffectState.setOnOff(output.get("enable").getAsInt());
			}
			if(output.has("name")){
				lightingEffectState.setName(output.get("name").getAsString());
			}
			if(output.has("custom")){
				// custom is read as an int and boxed before the helper maps it to the effect type.
				lightingEffectState.setType(helper.convertCustom(Integer.valueOf(output.get("custom").getAsInt())));
			}
			return lightingEffectState;
		}
		return null;
	}
	
	@Override
	public IOTResponse<ExecuteLightingEffectResponse> executeLightingEffect(IOTRequest<ExecuteLightingEffectRequest> request) {
		try {
			// Validation runs inside the try, so anything it throws becomes an error response
			// through handleException rather than escaping to the caller.
			checkRequired(request);
			ExecuteLightingEffectRequest call = request.getData();
			TPLightingEffectCommand command = TPLightingEffectUtils.newLightingEffect(LightingEffect.SetLightingEffect.class);
			DeviceLightingEffect lighting_effect = call.getLightingEffect();
			LightingEffectData set_lighting_effect = command.lightingEffect.set_lighting_effect;
			// Copies the SDK effect's fields into the outgoing command data.
			TPLightingEffectUtils.convert(set_lighting_effect, lighting_effect);
			// bAdjusted is written only when the caller supplied a value, so otherwise it keeps
			// whatever convert produced; true becomes 1 and false becomes 0.
			if (lighting_effect.getModifySubsetBrightnessValues() != null) {
				set_lighting_effect.bAdjusted = Utils.get(lighting_effect.getModifySubsetBrightnessValues(), false) ? 1 : 0;
			}
			TPDeviceResponse response = (TPDeviceResponse) TPLightingEffectUtils.getClient(request, command).send();;
			TPLightingEffectCommand lightingEffectResponse = TPLightingEffectUtils.getTPLightingEffectResponse(response.getResponse());
			// The conditional avoids dereferencing a reply that failed to parse; in that case
			// checkError receives null for the sub-object.
			IOTResponse error = TPClientUtils.checkError(request, response, lightingEffectResponse != null ? lightingEffectResponse.lightingEffect.set_lighting_effect : null);
			// A null result from checkError is the success path; any other value is returned to
			// the caller unchanged.
			if (error == null) {
				IOTResponse<ExecuteLightingEffectResponse> data = request.clone(IOTResponseStatus.SUCCESS, new ExecuteLightingEffectResponse());
				return data;
			}
			return error;
		} catch (Exception e) {
			return IOTUtils.handleException(request, e);
		}
	}

	@Override
	protected LightState getLightState(JsonObject sysInfoResponse) {
		LightState lightState = super.getLightState(sysInfoResponse);
		// Without a base state there is nothing to merge the effect into, so null is passed
		// straight through.
		if (lightState == null) {
			return null;
		}
		// Gson returns null for a missing key, which getLightingEffectStateMeta maps to null, so
		// the merge below is skipped.
		JsonObject lightingEffectResponse = sysInfoResponse.getAsJsonObject("lighting_effect_state");
		LightingEffectStateMeta lightingEffectState = getLightingEffectStateMeta(lightingEffectResponse);
		if(lightingEffectState != null){
			lightState.setLightingEffectState(lightingEffectState);
			if(lightingEffectState.isOn()){
				lightState.setMode(LightMode.LIGHTING_EFFECT);
				// Brightness is overwritten only while the effect is on; for example, an effect
				// brightness of 40 replaces a base brightness of 80.
				if (lightingEffectResponse.has("brightness")) {
					lightState.setBrightness(lightingEffectResponse.get("brightness").getAsInt());
				}
			}
		} 
		return lightState;
	}
	
	@Override
	public IOTResponse<GetLightingEffectStateResponse> getLightingEffectState(IOTRequest<GetLightingEffectStateRequest> request) {
		try {
			checkRequired(request);
			TPLightingEffectCommand command = TPLightingEffectUtils.newLightingEffect(LightingEffect.GetLightingEffect.class);
			TPDeviceResponse response = (TPDeviceResponse) TPLightingEffectUtils.getClient(request, command).send();;
			TPLightingEffectCommand lightingEffectResponse = TPLightingEffectUtils.getTPLightingEffectResponse(response.getResponse());
			IOTResponse error = TPClientUtils.checkError(request, response, lightingEffectResponse != null ? lightingEffectResponse.lightingEffect.get_lighting_effect : null);
			if (error == null) {
				// Runs only after checkError has found no error, and converts the parsed
				// get_lighting_effect reply.
				DeviceLightingEffect deviceLightingEffect = TPLightingEffectUtils.convert(lightingEffectResponse.lightingEffect.get_lighting_effect);
				GetLightingEffectStateResponse data = new GetLightingEffectStateResponse();
				data.setLightingEffect(deviceLightingEffect);
				return request.clone(IOTResponseStatus.SUCCESS, data);
			}
			return error;
		} catch (Exception e) {
			return IOTUtils.handleException(request, e);
		}
	}
	
	@Override
	public IOTResponse<GetLightingEffectUsageResponse> getLightingEffectUsage(IOTRequest<GetLightingEffectUsageRequest> request) {
		try {
			checkRequired(request);
			GetLightingEffectUsageRequest call = request.getData();
			TPLightingEffectCommand command = TPLightingEffectUtils.newLightingEffect(LightingEffect.GetLightingEffectUsage.class);
			// The effect id is the only input this usage query carries.
			command.lightingEffect.get_lighting_effect_usage.id = call.getId();
			TPDeviceResponse response = (TPDeviceResponse) TPLightingEffectUtils.getClient(request, command).send();;
			TPLightingEffectCommand lightingEffectResponse = TPLightingEffectUtils.getTPLightingEffectResponse(response.getResponse());
			IOTResponse error = TPClientUtils.checkError(request, response,
					lightingEffectResponse != null ? lightingEffectResponse.lightingEffect.get_lighting_effect_usage : null);
			if (error == null) {
				GetLightingEffectUsageResponse usageResponse = new GetLightingEffectUsageResponse();
				LightingEffect.GetLightingEffectUsage get_lighting_effect_usage = lightingEffectResponse.lightingEffect.get_lighting_effect_usage;
				usageResponse.setUsed(get_lighting_effect_usage.used);
				usageResponse.setUsageFlag(get_lighting_effect_usage.usage_flag);
				return request.clone(IOTResponseStatus.SUCCESS, usageResponse);
			}
			return error;
		} catch (Exception e) {
			return IOTUtils.handleException(request, e);
		}
	}
	
	@Override
	public IOTResponse<GetSystemInfoResponse> getSystemInfo(IOTRequest<GetSystemInfoRequest> request) {
		try {
			checkRequired(request);
			TPDeviceResponse tpResponse = (TPDeviceResponse) TPSmartBulbUtils.getClient(request,
					TPSmartBulbUtils.newSysInfoCommand(TPSmartBulbCommand.SysInfo.GetSysInfo.class), false).send();
			TPSmartBulbCommand tpSmartBulbCommand = TPSmartBulbUtils.getTPSmartBulbResponse(tpResponse.getResponse());
			IOTResponse error = TPClientUtils.checkError(request, tpResponse,
					tpSmartBulbCommand != null ? tpSmartBulbCommand.sysInfo.get_sysinfo : null);
			if (error == null) {
				LightSystemInfoResponse data = new LightSystemInfoResponse();
				IOTResponse<GetSystemInfoResponse> deviceResponse = request.clone(IOTResponseStatus.SUCCESS,
						data);
				TPSmartBulbCommand.SysInfo.GetSysInfo get_sysinfo = tpSmartBulbCommand.sysInfo.get_sysinfo;
				data.setSoftwareVersion(get_sysinfo.sw_ver);
				data.setHardwareVersion(get_sysinfo.hw_ver);
				data.setModel(get_sysinfo.model);
				data.setDeviceName(get_sysinfo.description); // devicename
				data.setAlias(get_sysinfo.alias); // alias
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
				// These optional sysinfo fields are copied only when present, so an absent field
				// leaves the matching response field at its default.
				Integer lnkOn=get_sysinfo.lnk_on;
				if(lnkOn!=null)
				{
					data.setLnkOn(lnkOn);
				}
				Boolean tpapPreferred=get_sysinfo.tpap_preferred;
				if(tpapPreferred!=null)
				{
					data.setTpapPreferred(tpapPreferred);
				}
				Integer fadeOnOff=get_sysinfo.fade_on_off;
				if(fadeOnOff!=null)
				{
					data.setIsSupportFadeOnOff(fadeOnOff);
				}
				Integer rePower=get_sysinfo.re_power;
				if(rePower!=null)
				{
					data.setIsSupportRePower(rePower);
				}
				// The light state, default-on state and effect state are all built only inside
				// this block, so a sysinfo without light_state also leaves lighting_effect_state
				// unread.
				if (get_sysinfo.light_state != null) {
					LightState lightState = new LightState();
					data.setLightState(lightState);
					String mode = get_sysinfo.light_state.mode;
					if (mode != null) {
						lightState.setMode(LightMode.fromValue(mode));
					}
					lightState.setRelayState(get_sysinfo.light_state.on_off);
					// The relay state taken from light_state overrides the top-level relay_state
					// that was set earlier.
					data.setRelayState(get_sysinfo.light_state.on_off);
					Integer hue = get_sysinfo.light_state.hue;
					if (hue != null) {
						lightState.setHue(hue);
					}
					Integer saturation = get_sysinfo.light_state.saturation;
					if (saturation != null) {
						lightState.setSaturation(saturation);
					}
					Integer color_temp = get_sysinfo.light_state.color_temp;
					if (color_temp != null) {
						lightState.setColorTemperature(color_temp);
					}
					Integer brightness = get_sysinfo.light_state.brightness;
					if (brightness != null) {
						lightState.setBrightness(brightness);
					}
					
					// Default-on values are written into the light state itself, replacing the
					// current values read just above, and that light state is then passed as the
					// default-on state. For example, a current hue of 120 with a default hue of 0
					// leaves the light state's hue at 0.
					TPSmartBulbCommand.LightState dft_on_state=get_sysinfo.light_state.dft_on_state;
					if(dft_on_state!=null)
					{
						String dft_on_state_mode=dft_on_state.mode;
						if(dft_on_state_mode!=null)
						{
							lightState.setMode(LightMode.fromValue(dft_on_state_mode));
							data.setDftOnState(lightState);
						}
					}
					// Each default field is applied on its own, so a dft_on_state that carries
					// only brightness changes only brightness.
					if(dft_on_state!=null)
					{
						Integer dft_hue=dft_on_state.hue;
						if(dft_hue!=null)
						{
						    lightState.setHue(dft_hue);
						    data.setDftOnState(lightState);
						}
					}
					if(dft_on_state!=null)
					{
						Integer dft_saturation=dft_on_state.saturation;
						if(dft_saturation!=null)
						{
						    lightState.setSaturation(dft_saturation);
						    data.setDftOnState(lightState);
						}
					}
					if(dft_on_state!=null)
					{
						Integer dft_color_temp=dft_on_state.color_temp;
						if(dft_color_temp!=null)
						{
						    lightState.setColorTemperature(dft_color_temp);
						    data.setDftOnState(lightState);
						}
					}
					if(dft_on_state!=null)
					{
						Integer dft_brightness=dft_on_state.brightness;
						if(dft_brightness!=null)
						{
						    lightState.setBrightness(dft_brightness);
						    data.setDftOnState(lightState);
						}
					}
					
					// The effect state is read from the typed sysinfo model. Because this step
					// runs after the default-on values, an enabled effect's mode and brightness
					// win over them.
					if(get_sysinfo.lighting_effect_state != null){
						LightingEffectStateMeta lightingEffectState = new LightingEffectStateMeta();
						lightingEffectState.setId(get_sysinfo.lighting_effect_state.id);
						lightingEffectState.setType(helper.convertCustom(get_sysinfo.lighting_effect_state.custom));
						lightingEffectState.setName(get_sysinfo.lighting_effect_state.name);
						lightingEffectState.setOnOff(get_sysinfo.lighting_effect_state.enable);
						if(lightingEffectState.isOn()){
							lightState.setMode(LightMode.LIGHTING_EFFECT);
							Integer brightnessPct = get_sysinfo.lighting_effect_state.brightness;
							if (brightnessPct != null) {
								lightState.setBrightness(brightnessPct);
							}
						}
						// The effect meta is attached whether or not the effect is on, so callers
						// can still read a disabled effect's id and name.
						lightState.setLightingEffectState(lightingEffectState);
					}
				}
				List<LightState> preferredStateList = new ArrayList<>();
				data.setPreferredStates(preferredStateList);
				// Each preferred_state entry becomes its own LightState in device order, with
				// index, hue, saturation, colour temperature and brightness copied over.
				for (TPSmartBulbCommand.PreferredState preferredStateCommand : get_sysinfo.preferred_state) {
					LightState preferredState = new LightState();
					preferredStateList.add(preferredState);
					preferredState.setIndex(preferredStateCommand.index);
					preferredState.setHue(preferredStateCommand.hue);
					preferredState.setSaturation(preferredStateCommand.saturation);
					preferredState.setColorTemperature(preferredStateCommand.color_temp);
					preferredState.setBrightness(preferredStateCommand.brightness);
				}
				return deviceResponse;
			}
			return error;
		} catch (Exception e) {
			return IOTUtils.handleException(request, e);
		}
	}
	
	@Override
	public IOTResponse<StopLightingEffectExecutionResponse> stopLightingEffectExecution(IOTRequest<StopLightingEffectExecutionRequest> request) {
		try {
			checkRequired(request);
			TPLightingEffectCommand command = TPLightingEffectUtils.newLightingEffect(LightingEffect.SetLightingEffect.class);
			command.lightingEffect.set_lighting_effect.enable = 0;
			TPDeviceResponse response = (TPDeviceResponse) TPLightingEffectUtils.getClient(request, command).send();;
			TPLightingEffectCommand lightingEffectResponse = TPLightingEffectUtils.getTPLightingEffectResponse(response.getResponse());
			// The reply is checked under set_lighting_effect because stopping reuses that command.
			IOTResponse error = TPClientUtils.checkError(request, response, lightingEffectResponse != null ? lightingEffectResponse.lightingEffect.set_lighting_effect : null);
			if (error == null) {
				StopLightingEffectExecutionResponse data = new StopLightingEffectExecutionResponse();
				return request.clone(IOTResponseStatus.SUCCESS, data);
			}
			return error;
		} catch (Exception e) {
			return IOTUtils.handleException(request, e);
		}
	}
	
	@Override
	public IOTResponse<SyncLightingEffectResponse> syncLightingEffect(IOTRequest<SyncLightingEffectRequest> request) {
		try {
			checkRequired(request); 
			SyncLightingEffectRequest call = request.getData();
			TPLightingEffectCommand command = TPLightingEffectUtils.newLightingEffect(LightingEffect.SyncLightingEffect.class);
			DeviceLightingEffect lighting_effect = call.getLightingEffect();
			LightingEffect.SyncLightingEffect sync_lighting_effect = command.lightingEffect.sync_lighting_effect;
			// old_id takes the request's target effect id; the other fields are filled by convert
			// below.
			sync_lighting_effect.old_id = call.getTargetEffectId();
			TPLightingEffectUtils.convert(sync_lighting_effect, lighting_effect);
			
			TPDeviceResponse response = (TPDeviceResponse) TPLightingEffectUtils.getClient(request, command).send();;
			TPLightingEffectCommand lightingEffectResponse = TPLightingEffectUtils.getTPLightingEffectResponse(response.getResponse());
			IOTResponse error = TPClientUtils.checkError(request, response, lightingEffectResponse != null ? lightingEffectResponse.lightingEffect.sync_lighting_effect : null);
			if (error == null) {
				SyncLightingEffectResponse data = new SyncLightingEffectResponse();
				return request.clone(IOTResponseStatus.SUCCESS, data);
			}
			return error;
		} catch (Exception e) {
			return IOTUtils.handleException(request, e);
		}
	}

	@Override
	public IOTResponse<GetLightStateResponse> getLightState(IOTRequest<GetLightStateRequest> request) {
		try {
			IOTResponse<GetLightStateResponse> lightStateResponse  = super.getLightState(request);
			if(IOTUtils.isSuccess(lightStateResponse)){
				LightState lightState = lightStateResponse.getData().getState();
				// merge the current lighting effect state into the light state
				IOTResponse<GetLightingEffectStateResponse> lightingEffectStateResponse = getLightingEffectState(request.getIotContext());
				if(IOTUtils.isSuccess(lightingEffectStateResponse)){
					DeviceLightingEffect lightingEffect = lightingEffectStateResponse.getData().getLightingEffect();
					LightingEffectStateMeta lightingEffectState = helper.convertLightingEffectStateMeta(lightingEffect);
					// On/off is set from the effect after conversion, so it is the value that
					// isOn() tests on the next line.
					lightingEffectState.setOnOff(lightingEffect.getOnOff());
					if(lightingEffectState.isOn()){
						// While the effect is on, the helper derives an overall brightness from
						// the effect; a null result keeps the base brightness.
						Integer brightnessPct = helper.convertOverallBrightness(lightingEffect);
						if(brightnessPct != null){
							lightState.setBrightness(brightnessPct);
						}
						lightState.setMode(LightMode.LIGHTING_EFFECT);
					}
					lightState.setLightingEffectState(lightingEffectState);
				}
			}
			return lightStateResponse;
		} catch (Exception e) {
			return IOTUtils.handleException(request, e);
		}
	}
	
	/**
	 * Wraps an empty GetLightingEffectStateRequest in a new request that uses the caller's
	 * context, then delegates to the public overload. The effect query therefore targets the same
	 * context as the light-state query, and its failures come back as responses instead of
	 * exceptions.
	 */
	protected IOTResponse<GetLightingEffectStateResponse> getLightingEffectState(IOTContext iotContext){
		GetLightingEffectStateRequest getLightingEffectInput = new GetLightingEffectStateRequest();
		IOTRequest<GetLightingEffectStateRequest> getLightingEffectRequest = IOTRequest.<GetLightingEffectStateRequest>builder().request(getLightingEffectInput).iotContext(iotContext).build();
		return getLightingEffectState(getLightingEffectRequest);
	}
	
}
