/*
 * Turns device-independent capability actions into IOTRequest objects, each tagged with a module
 * name, for lights, smart plugs, dimmable switches, cameras and scenes. buildIotRequest is the
 * entry point. It first normalises the action's request through requestForActionId. It then finds
 * the KasaDevice for the device's type, model and hardware version in KasaDeviceRegistry, walks
 * that device's traits to the first action with a matching id, and hands the request to that
 * action's ActionRequestSupplier. Each static factory returns a new anonymous supplier whose
 * request method checks the incoming ActionRequest subtype where it needs fields, copies those
 * fields into a device-level request and wraps it with IOTRequest.builder(). The only state shared
 * across calls is the static logger, and the IOT context is attached only after a supplier has
 * returned.
 */
package com.midetec.kasadevicecapability;

import com.midetec.common.color.HSB;
import com.midetec.common.color.RGB;
import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.devicecapability.actions.Action;
import com.midetec.devicecapability.actions.ActionRequestSupplier;
import com.midetec.devicecapability.actions.request.ActionRequest;
import com.midetec.devicecapability.actions.request.brightness.BrightnessRequest;
import com.midetec.devicecapability.actions.request.cameraStream.GetCameraStreamRequest;
import com.midetec.devicecapability.actions.request.color.ColorRequest;
import com.midetec.devicecapability.actions.request.colorTemperature.ColorTemperatureRequest;
import com.midetec.devicecapability.actions.request.energy.EraseEnergyStatsRequest;
import com.midetec.devicecapability.actions.request.energy.GetEnergyStatsRequest;
import com.midetec.devicecapability.actions.request.energy.GetRuntimeStatsRequest;
import com.midetec.devicecapability.actions.request.lorletec.ActivateLightingEffectRequest;
import com.midetec.devicecapability.actions.request.off.PowerOffRequest;
import com.midetec.devicecapability.actions.request.on.PowerOnRequest;
import com.midetec.devicecapability.actions.request.rtcSession.InitiateRTCSessionRequest;
import com.midetec.devicecapability.actions.request.rtcSession.RTCSessionStatusRequest;
import com.midetec.devicecapability.actions.request.scene.ActivateSceneRequest;
import com.midetec.devicecapability.actions.request.schedule.CreateScheduleRequest;
import com.midetec.devicecapability.actions.request.schedule.DeleteScheduleRequest;
import com.midetec.devicecapability.actions.request.schedule.SetScheduleRequest;
import com.midetec.devicecapability.actions.request.schedule.UpdateScheduleRequest;
import com.midetec.devicecapability.exceptions.DeviceCapabilityException;
import com.midetec.devicecapability.model.Color;
import com.midetec.devicecapability.traits.Trait;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.SetEnableRequest;
import com.midetec.iot.devices.camera.impl.SetPrepareRTCSessionRequest;
import com.midetec.iot.devices.camera.impl.SetPrepareRelayRequest;
import com.midetec.iot.devices.camera.impl.SetRTCSessionStatusRequest;
import com.midetec.iot.devices.common.CreateScheduledEventRequest;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsRequest;
import com.midetec.iot.devices.common.DeleteScheduledEventRequest;
import com.midetec.iot.devices.common.GetNextScheduledEventRequest;
import com.midetec.iot.devices.common.GetRuntimeDailyStatsRequest;
import com.midetec.iot.devices.common.GetRuntimeMonthlyStatsRequest;
import com.midetec.iot.devices.common.GetScheduleRequest;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.iot.devices.common.SetBrightnessRequest;
import com.midetec.iot.devices.common.SetRelayStateRequest;
import com.midetec.iot.devices.common.UpdateScheduledEventRequest;
import com.midetec.iot.devices.light.impl.ErasePowerConsumptionStatsRequest;
import com.midetec.iot.devices.light.impl.GetPowerConsumptionMonthlyStatsRequest;
import com.midetec.iot.devices.light.impl.GetRealTimePowerConsumptionRequest;
import com.midetec.iot.devices.light.impl.SetColorRequest;
import com.midetec.iot.devices.light.impl.SetColorTemperatureRequest;
import com.midetec.iot.devices.lorletec.impl.ExecuteLightingEffectRequest;
import com.midetec.iot.devices.smartplug.impl.GetPowerConsumptionDailyStatsRequest;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.exceptions.MandatoryParameterMissingException;
import com.midetec.iot.util.IOTUtils;
import com.midetec.kasadevicecapability.model.KasaDevice;
import com.midetec.scenes.impl.PlaySceneRequest;

import java.util.List;

/**
 * Every member is static, so the class is used without instances. buildIotRequest reaches a
 * supplier only through Action.getRequestSupplier on a registry device's traits, so a factory here
 * has effect only once its supplier is set on such an Action.
 */
public class KasaDeviceRequestSupplier {

    /**
     * Only buildIotRequest writes to this logger. It logs at severe level when no registry device
     * or no request supplier is found, just before returning null.
     */
    private static final SDKLogger logger = SDKLogger.getLogger(KasaDeviceRequestSupplier.class);

    /**
     * Builds a monthly energy query for the "light" module. Only the year of the
     * GetEnergyStatsRequest is copied, so any month the caller supplied is not sent.
     */
    public static ActionRequestSupplier lightEnergyMonthlySupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                // The subtype check comes before the cast, so a request of the wrong type fails
                // with InvalidRequestException naming the expected kind rather than with a
                // ClassCastException. The same pattern guards every supplier below that reads
                // request fields.
                if (!(actionRequest instanceof GetEnergyStatsRequest))
                    throw new InvalidRequestException("should be a get energy request");
                GetEnergyStatsRequest request = (GetEnergyStatsRequest) actionRequest;
                // This is the light-package GetPowerConsumptionMonthlyStatsRequest imported at the
                // top. smartplugEnergyMonthlySupplier spells out the smartplug-package class of
                // the same name instead.
                GetPowerConsumptionMonthlyStatsRequest deviceRequest = new GetPowerConsumptionMonthlyStatsRequest();
                deviceRequest.setYear(request.getYear());

                // The module name travels inside the IOTRequest alongside the device request. No
                // IOT context is set here; buildIotRequest adds it after the supplier returns.
                IOTRequest iotRequest = IOTRequest.builder().module("light").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Daily runtime query for a light. Both month and year are copied into the common-package
     * GetRuntimeDailyStatsRequest, the same class the smart plug daily runtime suppliers use with
     * module "smartplug".
     */
    public static ActionRequestSupplier lightRuntimeDailySupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof GetRuntimeStatsRequest))
                    throw new InvalidRequestException("should be a get runtime request");
                GetRuntimeStatsRequest request = (GetRuntimeStatsRequest) actionRequest;
                GetRuntimeDailyStatsRequest deviceRequest = new GetRuntimeDailyStatsRequest();
                // Month and year are copied as given, with no range check in this method; a
                // missing or out-of-range value reaches the device request unchanged.
                deviceRequest.setMonth(request.getMonth());
                deviceRequest.setYear(request.getYear());

                IOTRequest iotRequest = IOTRequest.builder().module("light").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Monthly runtime query for a light. Only the year is copied, so the month field of the
     * GetRuntimeStatsRequest plays no part.
     */
    public static ActionRequestSupplier lightRuntimeMonthlySupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof GetRuntimeStatsRequest))
                    throw new InvalidRequestException("should be a get runtime request");
                GetRuntimeStatsRequest request = (GetRuntimeStatsRequest) actionRequest;
                GetRuntimeMonthlyStatsRequest deviceRequest = new GetRuntimeMonthlyStatsRequest();
                deviceRequest.setYear(request.getYear());

                IOTRequest iotRequest = IOTRequest.builder().module("light").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Schedule listing takes no parameters, so there is no subtype check. Any incoming request,
     * including null, is accepted and not read.
     */
    public static ActionRequestSupplier lightGetScheduleSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                GetScheduleRequest deviceRequest = new GetScheduleRequest();

                IOTRequest iotRequest = IOTRequest.builder().module("light").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Produces the same output as lightGetScheduleSupplier: a parameterless GetScheduleRequest
     * under module "light". Either supplier can back a schedule-listing action.
     */
    public static ActionRequestSupplier lightGetScheduleCopySupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                GetScheduleRequest deviceRequest = new GetScheduleRequest();

                IOTRequest iotRequest = IOTRequest.builder().module("light").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Asks a light for its next scheduled event. The request has no parameters and the incoming
     * action request is not read.
     */
    public static ActionRequestSupplier lightNextEventSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                GetNextScheduledEventRequest deviceRequest = new GetNextScheduledEventRequest();

                IOTRequest iotRequest = IOTRequest.builder().module("light").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Real-time power reading for a light, using the light-package
     * GetRealTimePowerConsumptionRequest. The smart plug variant uses the smartplug-package class
     * of the same name.
     */
    public static ActionRequestSupplier lightRealTimePowerSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                GetRealTimePowerConsumptionRequest deviceRequest = new GetRealTimePowerConsumptionRequest();

                IOTRequest iotRequest = IOTRequest.builder().module("light").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Sets a light's brightness together with a transition period, and fixes the ignore-default
     * flag at 1 on every request.
     */
    public static ActionRequestSupplier lightSetBrightnessSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof BrightnessRequest))
                    throw new InvalidRequestException("should be a brightness request");
                BrightnessRequest request = (BrightnessRequest) actionRequest;
                SetBrightnessRequest deviceRequest = new SetBrightnessRequest();
                // Brightness and transition period are copied as they are, with no range check
                // here. For the BrightnessAbsolute path, requestForActionId has already required a
                // brightness value.
                deviceRequest.setBrightness(request.getBrightness());
                deviceRequest.setTransitionPeriod(request.getTransitionPeriod());
                // Only the light brightness supplier sets this flag. dimmableSetBrightnessSupplier
                // leaves it, and the transition period, as SetBrightnessRequest holds them by
                // default.
                deviceRequest.setIgnoreDefault(1);

                IOTRequest iotRequest = IOTRequest.builder().module("light").request(deviceRequest).build();
                return iotRequest;

            }
        };
    }

    /**
     * Sets a light's colour from whichever single colour form the Color holds, plus a transition
     * period.
     */
    public static ActionRequestSupplier lightSetColorSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof ColorRequest))
                    throw new InvalidRequestException("should be a color request");
                ColorRequest request = (ColorRequest) actionRequest;
                SetColorRequest deviceRequest = new SetColorRequest();
                Color color = request.getColor();
                // When the request carries no Color, no colour field is set and only the
                // transition period is sent. requestForActionId rejects a missing colour for
                // ColorAbsolute, so this case arises only when the supplier is called by other
                // paths.
                if (color != null) {
                    // Only one form is sent, chosen in the order hex, then HSB, then RGB. A Color
                    // holding both a hex string and an RGB value sends only the hex. A Color with
                    // none of the three ends in the DeviceCapabilityException.
                    if (Utils.isNotEmpty(color.getHex()))
                        deviceRequest.setHex(color.getHex());
                    else if (color.getHsb() != null)
                        deviceRequest.setHSB(color.getHsb());
                    else if (color.getRgb() != null)
                        deviceRequest.setRGB(color.getRgb());
                    else
                        throw new DeviceCapabilityException(-99902, "Invalid value for device state");
                }
                // The transition period is copied whichever colour branch ran, including when the
                // Color was null.
                deviceRequest.setTransitionPeriod(request.getTransitionPeriod());

                IOTRequest iotRequest = IOTRequest.builder().module("light").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Sets a light's colour temperature and transition period, both copied as given.
     * requestForActionId requires the temperature value on the ColorTemperatureAbsolute path.
     */
    public static ActionRequestSupplier lightSetColorTemperatureSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof ColorTemperatureRequest))
                    throw new InvalidRequestException("should be a colorTemperature request");
                ColorTemperatureRequest request = (ColorTemperatureRequest) actionRequest;
                SetColorTemperatureRequest deviceRequest = new SetColorTemperatureRequest();
                deviceRequest.setTemperature(request.getColorTemperature());
                deviceRequest.setTransitionPeriod(request.getTransitionPeriod());

                IOTRequest iotRequest = IOTRequest.builder().module("light").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Turns a light's schedule on or off. The imported SetScheduleRequest is the action-level
     * type, so the device-level class of the same name has to be written out in full.
     */
    public static ActionRequestSupplier lightSetScheduleSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof SetScheduleRequest))
                    throw new InvalidRequestException("should be a set schedule request");
                SetScheduleRequest request = (SetScheduleRequest) actionRequest;
                com.midetec.iot.devices.common.SetScheduleRequest deviceRequest = new com.midetec.iot.devices.common.SetScheduleRequest();
                // The action's flag is converted to the integer the device request takes: enabled
                // true sends 1, false sends 0.
                deviceRequest.setEnable(request.getEnabled() ? 1 : 0);

                IOTRequest iotRequest = IOTRequest.builder().module("light").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Switches a light off by setting relay state 0, and carries the caller's transition period.
     */
    public static ActionRequestSupplier lightPowerOffSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof PowerOffRequest))
                    throw new InvalidRequestException("should be a powerOff request");
                // The cast is kept only to read the transition period. The state itself is fixed
                // and not taken from the request.
                PowerOffRequest request = (PowerOffRequest) actionRequest;
                SetRelayStateRequest deviceRequest = new SetRelayStateRequest();
                deviceRequest.setState(0);
                deviceRequest.setTransitionPeriod(request.getTransitionPeriod());

                IOTRequest iotRequest = IOTRequest.builder().module("light").request(deviceRequest).build();
                return iotRequest;

            }
        };
    }

    /**
     * Switches a light on by setting relay state 1. Like power-off, it reads only the transition
     * period from the PowerOnRequest.
     */
    public static ActionRequestSupplier lightPowerOnSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof PowerOnRequest))
                    throw new InvalidRequestException("should be a powerOn request");
                PowerOnRequest request = (PowerOnRequest) actionRequest;
                SetRelayStateRequest deviceRequest = new SetRelayStateRequest();
                deviceRequest.setState(1);
                deviceRequest.setTransitionPeriod(request.getTransitionPeriod());

                IOTRequest iotRequest = IOTRequest.builder().module("light").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Updates a light schedule after filling defaults into its light state. The smart plug and
     * dimmable update suppliers pass the schedule through without this step.
     */
    public static ActionRequestSupplier lightUpdateScheduleSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof UpdateScheduleRequest))
                    throw new InvalidRequestException("should be a update schedule request");
                UpdateScheduleRequest request = (UpdateScheduleRequest) actionRequest;
                UpdateScheduledEventRequest deviceRequest = new UpdateScheduledEventRequest();

                // The schedule is checked as mandatory before anything else, because getLightState
                // is called on it on the next line.
                Schedule schedule = request.getSchedule();
                IOTUtils.checkMandatoryParameter(schedule, "schedule not found");
                LightState lightState = schedule.getLightState();
                // A schedule with no light state gets a fresh LightState, so the per-field checks
                // below always have an object to work on.
                if(Utils.isNull(lightState)) {
                    lightState = new LightState();
                }
                // Each of brightness, colour temperature, hue and saturation that is unset becomes
                // 0, and values already present are kept. For example, brightness 40 with no hue,
                // saturation or temperature is sent as brightness 40, colour temperature 0, hue 0
                // and saturation 0.
                if(Utils.isNull(lightState.getBrightness())) {
                    lightState.setBrightness(0);
                }
                if(Utils.isNull(lightState.getColorTemperature())) {
                    lightState.setColorTemperature(0);
                }
                if(Utils.isNull(lightState.getHue())) {
                    lightState.setHue(0);
                }
                if(Utils.isNull(lightState.getSaturation())) {
                    lightState.setSaturation(0);
                }
                // Writing the light state back matters when a new LightState was created above;
                // otherwise the schedule would still hold no light state and the defaults would
                // not be sent.
                schedule.setLightState(lightState);
                deviceRequest.setSchedule(schedule);

                IOTRequest iotRequest = IOTRequest.builder().module("light").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Creates a smart plug schedule. The Schedule is passed on as received, with no mandatory
     * check and no light-state defaults, unlike lightCreateScheduleSupplier.
     */
    public static ActionRequestSupplier smartplugCreateScheduleSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof CreateScheduleRequest))
                    throw new InvalidRequestException("should be a create schedule request");
                CreateScheduleRequest request = (CreateScheduleRequest) actionRequest;
                CreateScheduledEventRequest deviceRequest = new CreateScheduledEventRequest();
                deviceRequest.setSchedule(request.getSchedule());

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Deletes every scheduled event on a smart plug. The request has no parameters and the
     * incoming action request is not read.
     */
    public static ActionRequestSupplier smartplugDeleteAllEventsSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                DeleteAllScheduledEventsRequest deviceRequest = new DeleteAllScheduledEventsRequest();

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Deletes one smart plug schedule by id. The schedule id is copied as given, with no presence
     * check here.
     */
    public static ActionRequestSupplier smartplugDeleteScheduleSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof DeleteScheduleRequest))
                    throw new InvalidRequestException("should be a delete schedule request");
                DeleteScheduleRequest request = (DeleteScheduleRequest) actionRequest;
                DeleteScheduledEventRequest deviceRequest = new DeleteScheduledEventRequest();
                deviceRequest.setId(request.getScheduleId());

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Erases a smart plug's energy statistics. The subtype is checked, but no field is copied,
     * because the device request carries none.
     */
    public static ActionRequestSupplier smartplugEraseEnergySupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof EraseEnergyStatsRequest))
                    throw new InvalidRequestException("should be a erase energy request");
                ErasePowerConsumptionStatsRequest deviceRequest = new ErasePowerConsumptionStatsRequest();

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Daily energy query for a smart plug, using the imported smartplug-package
     * GetPowerConsumptionDailyStatsRequest. Both month and year are copied.
     */
    public static ActionRequestSupplier smartplugEnergyDailySupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof GetEnergyStatsRequest))
                    throw new InvalidRequestException("should be a get energy request");
                GetEnergyStatsRequest request = (GetEnergyStatsRequest) actionRequest;
                GetPowerConsumptionDailyStatsRequest deviceRequest = new GetPowerConsumptionDailyStatsRequest();
                deviceRequest.setMonth(request.getMonth());
                // Year and month are copied without validation; the light daily energy supplier
                // copies the same two fields into its light-package class.
                deviceRequest.setYear(request.getYear());

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Monthly energy query for a smart plug. Only the year is sent, using the smartplug-package
     * class written out in full, since the simple name is already bound to the light-package
     * import.
     */
    public static ActionRequestSupplier smartplugEnergyMonthlySupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof GetEnergyStatsRequest))
                    throw new InvalidRequestException("should be a get energy request");
                GetEnergyStatsRequest request = (GetEnergyStatsRequest) actionRequest;
                com.midetec.iot.devices.smartplug.impl.GetPowerConsumptionMonthlyStatsRequest deviceRequest = new com.midetec.iot.devices.smartplug.impl.GetPowerConsumptionMonthlyStatsRequest();
                deviceRequest.setYear(request.getYear());

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Daily runtime for a smart plug: month and year are copied into the common
     * GetRuntimeDailyStatsRequest under module "smartplug".
     */
    public static ActionRequestSupplier smartplugDailyRuntimeSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof GetRuntimeStatsRequest))
                    throw new InvalidRequestException("should be a get runtime request");
                GetRuntimeStatsRequest request = (GetRuntimeStatsRequest) actionRequest;
                GetRuntimeDailyStatsRequest deviceRequest = new GetRuntimeDailyStatsRequest();
                deviceRequest.setMonth(request.getMonth());
                deviceRequest.setYear(request.getYear());

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Monthly runtime for a smart plug. Only the year is copied; the month is not sent.
     */
    public static ActionRequestSupplier smartplugRuntimeMonthlySupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof GetRuntimeStatsRequest))
                    throw new InvalidRequestException("should be a get runtime request");
                GetRuntimeStatsRequest request = (GetRuntimeStatsRequest) actionRequest;
                GetRuntimeMonthlyStatsRequest deviceRequest = new GetRuntimeMonthlyStatsRequest();
                deviceRequest.setYear(request.getYear());

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Lists a smart plug's schedules with a parameterless GetScheduleRequest. Any incoming
     * request, including null, is ignored.
     */
    public static ActionRequestSupplier smartplugGetScheduleSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                GetScheduleRequest deviceRequest = new GetScheduleRequest();

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Same output as smartplugGetScheduleSupplier: a parameterless schedule listing for module
     * "smartplug".
     */
    public static ActionRequestSupplier smartplugGetScheduleCopySupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                GetScheduleRequest deviceRequest = new GetScheduleRequest();

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Next scheduled event for a smart plug. There are no parameters and no subtype check.
     */
    public static ActionRequestSupplier smartplugNextEventSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                GetNextScheduledEventRequest deviceRequest = new GetNextScheduledEventRequest();

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Real-time power for a smart plug, using the smartplug-package
     * GetRealTimePowerConsumptionRequest rather than the imported light-package class.
     */
    public static ActionRequestSupplier smartplugRealTimePowerSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                com.midetec.iot.devices.smartplug.impl.GetRealTimePowerConsumptionRequest deviceRequest = new com.midetec.iot.devices.smartplug.impl.GetRealTimePowerConsumptionRequest();

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Creates a schedule on a dimmable switch. The Schedule is passed through unchanged under
     * module "dimmable-switch", with no light-state defaults.
     */
    public static ActionRequestSupplier dimmableCreateScheduleSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof CreateScheduleRequest))
                    throw new InvalidRequestException("should be a create schedule request");
                CreateScheduleRequest request = (CreateScheduleRequest) actionRequest;
                CreateScheduledEventRequest deviceRequest = new CreateScheduledEventRequest();
                deviceRequest.setSchedule(request.getSchedule());

                IOTRequest iotRequest = IOTRequest.builder().module("dimmable-switch").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Enables or disables smart plug schedules. The flag is mapped true to 1 and false to 0, as in
     * the light and dimmable variants.
     */
    public static ActionRequestSupplier smartplugSetScheduleSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof SetScheduleRequest))
                    throw new InvalidRequestException("should be a set schedule request");
                SetScheduleRequest request = (SetScheduleRequest) actionRequest;
                com.midetec.iot.devices.common.SetScheduleRequest deviceRequest = new com.midetec.iot.devices.common.SetScheduleRequest();
                deviceRequest.setEnable(request.getEnabled() ? 1 : 0);

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Deletes all scheduled events on a dimmable switch. The incoming action request is not read.
     */
    public static ActionRequestSupplier dimmableDeleteAllEventsSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                DeleteAllScheduledEventsRequest deviceRequest = new DeleteAllScheduledEventsRequest();

                IOTRequest iotRequest = IOTRequest.builder().module("dimmable-switch").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Switches a smart plug off with relay state 0. Unlike lightPowerOffSupplier, it reads nothing
     * from the action request, so no transition period is sent and any input type, including null,
     * is accepted.
     */
    public static ActionRequestSupplier smartplugRelayOffSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                SetRelayStateRequest deviceRequest = new SetRelayStateRequest();
                deviceRequest.setState(0);

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Deletes one dimmable switch schedule, copying the schedule id as given.
     */
    public static ActionRequestSupplier dimmableDeleteScheduleSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof DeleteScheduleRequest))
                    throw new InvalidRequestException("should be a delete schedule request");
                DeleteScheduleRequest request = (DeleteScheduleRequest) actionRequest;
                DeleteScheduledEventRequest deviceRequest = new DeleteScheduledEventRequest();
                deviceRequest.setId(request.getScheduleId());

                IOTRequest iotRequest = IOTRequest.builder().module("dimmable-switch").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Switches a smart plug on with relay state 1, ignoring the incoming action request entirely.
     */
    public static ActionRequestSupplier smartplugRelayOnSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                SetRelayStateRequest deviceRequest = new SetRelayStateRequest();
                deviceRequest.setState(1);

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Lists schedules on a dimmable switch with a parameterless GetScheduleRequest.
     */
    public static ActionRequestSupplier dimmableGetScheduleSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                GetScheduleRequest deviceRequest = new GetScheduleRequest();

                IOTRequest iotRequest = IOTRequest.builder().module("dimmable-switch").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Updates a smart plug schedule by passing the Schedule through unchanged. No light-state
     * defaults are filled, unlike the light update supplier.
     */
    public static ActionRequestSupplier smartplugUpdateScheduleSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof UpdateScheduleRequest))
                    throw new InvalidRequestException("should be a update schedule request");
                UpdateScheduleRequest request = (UpdateScheduleRequest) actionRequest;
                UpdateScheduledEventRequest deviceRequest = new UpdateScheduledEventRequest();
                deviceRequest.setSchedule(request.getSchedule());

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Same output as dimmableGetScheduleSupplier: a parameterless schedule listing under module
     * "dimmable-switch".
     */
    public static ActionRequestSupplier dimmableGetScheduleCopySupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                GetScheduleRequest deviceRequest = new GetScheduleRequest();

                IOTRequest iotRequest = IOTRequest.builder().module("dimmable-switch").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Builds the same request as smartplugCreateScheduleSupplier: the received Schedule wrapped in
     * a CreateScheduledEventRequest for module "smartplug".
     */
    public static ActionRequestSupplier smartplugAddScheduleSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof CreateScheduleRequest))
                    throw new InvalidRequestException("should be a create schedule request");
                CreateScheduleRequest request = (CreateScheduleRequest) actionRequest;
                CreateScheduledEventRequest deviceRequest = new CreateScheduledEventRequest();
                deviceRequest.setSchedule(request.getSchedule());

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Next scheduled event for a dimmable switch; there are no parameters and no subtype check.
     */
    public static ActionRequestSupplier dimmableNextEventSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                GetNextScheduledEventRequest deviceRequest = new GetNextScheduledEventRequest();

                IOTRequest iotRequest = IOTRequest.builder().module("dimmable-switch").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Same output as smartplugDeleteAllEventsSupplier: a DeleteAllScheduledEventsRequest with no
     * parameters for module "smartplug".
     */
    public static ActionRequestSupplier smartplugClearEventsSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                DeleteAllScheduledEventsRequest deviceRequest = new DeleteAllScheduledEventsRequest();

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Sets a dimmable switch's brightness. Only the brightness value is copied; the transition
     * period and ignore-default flag set by the light variant are left at the device request's own
     * defaults.
     */
    public static ActionRequestSupplier dimmableSetBrightnessSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof BrightnessRequest))
                    throw new InvalidRequestException("should be a brightness request");
                BrightnessRequest request = (BrightnessRequest) actionRequest;
                SetBrightnessRequest deviceRequest = new SetBrightnessRequest();
                deviceRequest.setBrightness(request.getBrightness());

                IOTRequest iotRequest = IOTRequest.builder().module("dimmable-switch").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Same output as smartplugDeleteScheduleSupplier: the schedule id copied into a
     * DeleteScheduledEventRequest for module "smartplug".
     */
    public static ActionRequestSupplier smartplugRemoveScheduleSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof DeleteScheduleRequest))
                    throw new InvalidRequestException("should be a delete schedule request");
                DeleteScheduleRequest request = (DeleteScheduleRequest) actionRequest;
                DeleteScheduledEventRequest deviceRequest = new DeleteScheduledEventRequest();
                deviceRequest.setId(request.getScheduleId());

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Enables or disables schedules on a dimmable switch, mapping the flag true to 1 and false to
     * 0.
     */
    public static ActionRequestSupplier dimmableSetScheduleSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof SetScheduleRequest))
                    throw new InvalidRequestException("should be a set schedule request");
                SetScheduleRequest request = (SetScheduleRequest) actionRequest;
                com.midetec.iot.devices.common.SetScheduleRequest deviceRequest = new com.midetec.iot.devices.common.SetScheduleRequest();
                deviceRequest.setEnable(request.getEnabled() ? 1 : 0);

                IOTRequest iotRequest = IOTRequest.builder().module("dimmable-switch").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Same output as smartplugDailyRuntimeSupplier: month and year in a
     * GetRuntimeDailyStatsRequest under module "smartplug".
     */
    public static ActionRequestSupplier smartplugDailyRuntimeStatsSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof GetRuntimeStatsRequest))
                    throw new InvalidRequestException("should be a get runtime request");
                GetRuntimeStatsRequest request = (GetRuntimeStatsRequest) actionRequest;
                GetRuntimeDailyStatsRequest deviceRequest = new GetRuntimeDailyStatsRequest();
                deviceRequest.setMonth(request.getMonth());
                deviceRequest.setYear(request.getYear());

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Switches a dimmable switch off with relay state 0. The incoming action request is not read.
     */
    public static ActionRequestSupplier dimmableRelayOffSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                SetRelayStateRequest deviceRequest = new SetRelayStateRequest();
                deviceRequest.setState(0);

                IOTRequest iotRequest = IOTRequest.builder().module("dimmable-switch").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Same output as smartplugRuntimeMonthlySupplier: a year-only GetRuntimeMonthlyStatsRequest
     * for module "smartplug".
     */
    public static ActionRequestSupplier smartplugMonthlyRuntimeSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof GetRuntimeStatsRequest))
                    throw new InvalidRequestException("should be a get runtime request");
                GetRuntimeStatsRequest request = (GetRuntimeStatsRequest) actionRequest;
                GetRuntimeMonthlyStatsRequest deviceRequest = new GetRuntimeMonthlyStatsRequest();
                deviceRequest.setYear(request.getYear());

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Switches a dimmable switch on with relay state 1, ignoring the incoming action request.
     */
    public static ActionRequestSupplier dimmableRelayOnSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                SetRelayStateRequest deviceRequest = new SetRelayStateRequest();
                deviceRequest.setState(1);

                IOTRequest iotRequest = IOTRequest.builder().module("dimmable-switch").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Parameterless schedule listing for module "smartplug", identical in output to
     * smartplugGetScheduleSupplier.
     */
    public static ActionRequestSupplier smartplugGetScheduleAltSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                GetScheduleRequest deviceRequest = new GetScheduleRequest();

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Updates a dimmable switch schedule, passing the Schedule through unchanged.
     */
    public static ActionRequestSupplier dimmableUpdateScheduleSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof UpdateScheduleRequest))
                    throw new InvalidRequestException("should be a update schedule request");
                UpdateScheduleRequest request = (UpdateScheduleRequest) actionRequest;
                UpdateScheduledEventRequest deviceRequest = new UpdateScheduledEventRequest();
                deviceRequest.setSchedule(request.getSchedule());

                IOTRequest iotRequest = IOTRequest.builder().module("dimmable-switch").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Parameterless schedule listing for module "smartplug"; the incoming request is not read.
     */
    public static ActionRequestSupplier smartplugListScheduleSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                GetScheduleRequest deviceRequest = new GetScheduleRequest();

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Validates or defaults the action-level request before any supplier sees it. It returns null
     * for an empty id. For On, Off and ActivateLightingEffect it returns the given request or a
     * default instance. For the three absolute-value actions it returns the checked request. Any
     * other id throws IOTRuntimeException.
     */
    public static ActionRequest requestForActionId(String actionId, ActionRequest actionRequest) {
        // An empty id yields null. buildIotRequest then passes that null to its mandatory check on
        // the request.
        if (Utils.isEmpty(actionId)) {
            return null;
        }

        // A string switch matches ids by equals, so matching is case sensitive;
        // "action.devices.on" falls through to the default branch.
        switch (actionId) {
            case "action.devices.On":
                // Power actions need no field, so a missing request is replaced with a default. A
                // non-null request is passed on without a type check, leaving any type check to
                // the supplier that receives it.
                if (actionRequest == null) {
                    actionRequest = new PowerOnRequest();
                }
                break;
            case "action.devices.Off":
                if (actionRequest == null) {
                    actionRequest = new PowerOffRequest();
                }
                break;
            case "action.devices.BrightnessAbsolute":
                // Absolute brightness has no default. The request must be present, must be a
                // BrightnessRequest and must carry a brightness value.
                IOTUtils.checkMandatoryParameter(actionRequest, "actionRequest");
                if (!(actionRequest instanceof BrightnessRequest))
                    throw new InvalidRequestException("should be a brightness request");
                BrightnessRequest brightnessRequest = (BrightnessRequest) actionRequest;
                IOTUtils.checkMandatoryParameter(brightnessRequest.getBrightness(),
                        "actionRequest.brightness is mandatory for action " + actionId);
                // Returning here, rather than breaking, skips the shared return at the end; the
                // returned object is the same request that was passed in.
                return brightnessRequest;

            case "action.devices.ColorAbsolute":
                IOTUtils.checkMandatoryParameter(actionRequest, "actionRequest");
                if (!(actionRequest instanceof ColorRequest))
                    throw new InvalidRequestException("should be a color request");
                ColorRequest colorRequest = (ColorRequest) actionRequest;
                Color color = colorRequest.getColor();
                // A ColorAbsolute request must carry a Color before its fields are read; otherwise
                // the getHex call below would have no object to act on.
                IOTUtils.checkMandatoryParameter(color, "actionRequest.color");
                String hex = color.getHex();
                RGB rgb = color.getRgb();
                HSB hsb = color.getHsb();
                // At least one of hex, RGB or HSB must be set. These are the same three fields
                // lightSetColorSupplier chooses among. A Color with only an HSB value passes here.
                if (Utils.isEmpty(hex) && rgb == null && hsb == null) {
                    throw new MandatoryParameterMissingException("Please provide values for actionRequest");
                }
                return colorRequest;
            case "action.devices.ColorTemperatureAbsolute":
                IOTUtils.checkMandatoryParameter(actionRequest, "actionRequest");
                if (!(actionRequest instanceof ColorTemperatureRequest))
                    throw new InvalidRequestException("should be a colorTemperature request");
                ColorTemperatureRequest colorTemperatureRequest = (ColorTemperatureRequest) actionRequest;
                // The colour temperature value is required for ColorTemperatureAbsolute, and the
                // checked request itself is returned.
                IOTUtils.checkMandatoryParameter(colorTemperatureRequest.getColorTemperature(),
                        "actionRequest.colorTemperature is mandatory for action " + actionId);
                return colorTemperatureRequest;

            case "action.devices.ActivateLightingEffect":
                // A lighting-effect action with no request gets a default
                // ActivateLightingEffectRequest, so lightActivateLightingEffectSupplier still
                // receives the subtype it checks for.
                if (actionRequest == null) {
                    actionRequest = new ActivateLightingEffectRequest();
                }
                break;
            default:
                // Any id not listed above throws here, before the device registry is consulted. A
                // new action id dispatched through buildIotRequest therefore needs its own case in
                // this switch.
                throw new IOTRuntimeException(-99951, "Action " + actionId + " not supported.");
        }
        return actionRequest;
    }

    /**
     * Next scheduled event for a smart plug, with the same output as smartplugNextEventSupplier.
     */
    public static ActionRequestSupplier smartplugUpcomingEventSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                GetNextScheduledEventRequest deviceRequest = new GetNextScheduledEventRequest();

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Resolves an Action for a device into an IOTRequest carrying the user and device context. It
     * returns null when there is no action, no registry device, no supplier or no matching action
     * id. Invalid requests and unsupported ids surface as exceptions from requestForActionId or
     * the suppliers.
     */
    public static IOTRequest buildIotRequest(Action action, DeviceContext deviceContext, UserContext userContext) {
        // A null action gives a null result, and nothing is logged.
        if (action == null) {
            return null;
        }

        String actionId = action.getId();
        // Normalisation runs first, so an unsupported id or an invalid absolute-value request
        // throws before any device lookup is done.
        ActionRequest actionRequest = requestForActionId(actionId, action.getRequest());
        // This check meets the null that requestForActionId returns for an empty action id.
        IOTUtils.checkMandatoryParameter(actionRequest, "actionRequest");

        String deviceModel = deviceContext.getModel();

        // When the context holds no model, DeviceFactory derives one from the same DeviceContext,
        // so the registry lookup still has a model key.
        if (Utils.isEmpty(deviceModel)) {
            deviceModel = DeviceFactory.getModel(deviceContext);
        }

        // The registry is keyed on the device type, the model and the hardware version together.
        KasaDevice kasaDevice = KasaDeviceRegistry.findKasaDevice(deviceContext.getDeviceType(), deviceModel, deviceContext.getHardwareVersion());

        // A device missing from the registry is logged with its device id and reported as null,
        // not as an exception, so callers must handle a null result.
        if (kasaDevice == null) {
            logger.logSevere("Unable to parse action command for deviceId : " +
                    deviceContext.getDeviceId() + " since Kasa Device in Device Registry is null");
            return null;
        }

        List<Trait> traitList = kasaDevice.getTraits();
        // A device with no traits skips the search and falls through to the final null.
        if (!Utils.isEmpty(traitList)) {
            // The context is built once, before the loop, and attached to whichever request a
            // supplier returns.
            IOTContextImpl iotContext = new IOTContextImpl(userContext, deviceContext);
            for (Trait trait : traitList) {
                List<Action> actions = trait.getActions();
                if (Utils.isEmpty(actions)) {
                    continue;
                }
                // Traits and their actions are scanned in list order, and the first action whose
                // id matches wins; later traits with the same id are not consulted.
                for (Action act : actions) {
                    if (!act.getId().equals(actionId)) {
                        continue;
                    }
                    ActionRequestSupplier actionRequestSupplier = act.getRequestSupplier();
                    // A matching action without a supplier ends the search at once with a logged
                    // null, even if a later trait has the same id with a supplier.
                    if (Utils.isNull(actionRequestSupplier)) {
                        logger.logSevere("Request supplier not found for deviceId: " + deviceContext.getDeviceId()
                                + ", actionId: " + actionId + ". Skip");
                        return null;
                    }
                    // The cast holds for every supplier built in this class, since each one
                    // returns an IOTRequest from IOTRequest.builder().
                    IOTRequest iotRequest = (IOTRequest) actionRequestSupplier.request(actionRequest);
                    // The context is set after the supplier runs, because suppliers build their
                    // requests without access to the user or device context.
                    iotRequest.setIotContext(iotContext);
                    return iotRequest;
                }
            }
        }
        // No trait action matched the id, so null is returned without logging.
        return null;
    }

    /**
     * Enables or disables smart plug schedules, with the same output as
     * smartplugSetScheduleSupplier.
     */
    public static ActionRequestSupplier smartplugEnableScheduleSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof SetScheduleRequest))
                    throw new InvalidRequestException("should be a set schedule request");
                SetScheduleRequest request = (SetScheduleRequest) actionRequest;
                com.midetec.iot.devices.common.SetScheduleRequest deviceRequest = new com.midetec.iot.devices.common.SetScheduleRequest();
                deviceRequest.setEnable(request.getEnabled() ? 1 : 0);

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Reports an RTC session's connection status to a camera. The session id and the connected
     * value are both checked as mandatory before either is copied into SetRTCSessionStatusRequest.
     */
    public static ActionRequestSupplier cameraRtcSessionStatusSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof RTCSessionStatusRequest))
                    throw new InvalidRequestException("should be a RTCSession status request");
                RTCSessionStatusRequest request = (RTCSessionStatusRequest) actionRequest;
                IOTUtils.checkMandatoryParameter(request.getSessionId(), "RTCSession id");
                IOTUtils.checkMandatoryParameter(request.getConnected(), "RTCSession status");
                SetRTCSessionStatusRequest deviceRequest = new SetRTCSessionStatusRequest();
                deviceRequest.setConnected(request.getConnected());
                deviceRequest.setSessionId(request.getSessionId());

                IOTRequest iotRequest = IOTRequest.builder().module("camera").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Switches a smart plug off with relay state 0, ignoring the incoming request, like
     * smartplugRelayOffSupplier.
     */
    public static ActionRequestSupplier smartplugTurnOffSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                SetRelayStateRequest deviceRequest = new SetRelayStateRequest();
                deviceRequest.setState(0);

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Same checks and output as cameraRtcSessionStatusSupplier: the session id and connected
     * value, both mandatory, sent under module "camera".
     */
    public static ActionRequestSupplier cameraRtcSessionStatusCopySupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof RTCSessionStatusRequest))
                    throw new InvalidRequestException("should be a RTCSession status request");
                RTCSessionStatusRequest request = (RTCSessionStatusRequest) actionRequest;
                IOTUtils.checkMandatoryParameter(request.getSessionId(), "RTCSession id");
                IOTUtils.checkMandatoryParameter(request.getConnected(), "RTCSession status");
                SetRTCSessionStatusRequest deviceRequest = new SetRTCSessionStatusRequest();
                deviceRequest.setConnected(request.getConnected());
                deviceRequest.setSessionId(request.getSessionId());

                IOTRequest iotRequest = IOTRequest.builder().module("camera").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Switches a smart plug on with relay state 1, ignoring the incoming request, like
     * smartplugRelayOnSupplier.
     */
    public static ActionRequestSupplier smartplugTurnOnSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                SetRelayStateRequest deviceRequest = new SetRelayStateRequest();
                deviceRequest.setState(1);

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Prepares a camera stream relay by copying the stream parameters into SetPrepareRelayRequest.
     * None of them is checked as mandatory here.
     */
    public static ActionRequestSupplier cameraStreamSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof GetCameraStreamRequest))
                    throw new InvalidRequestException("should be a cameraStream request");
                GetCameraStreamRequest request = (GetCameraStreamRequest) actionRequest;
                SetPrepareRelayRequest deviceRequest = new SetPrepareRelayRequest();
                deviceRequest.setAudioType(request.getAudioType());
                deviceRequest.setFrameType(request.getFrameType());
                deviceRequest.setPlayerId(request.getPlayerId());
                // The action's stream type goes into the device request's type field; the other
                // five fields keep matching names.
                deviceRequest.setType(request.getStreamType());
                deviceRequest.setVideoResolution(request.getVideoResolution());
                deviceRequest.setVideoType(request.getVideoType());

                IOTRequest iotRequest = IOTRequest.builder().module("camera").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Updates a smart plug schedule by passing the Schedule through unchanged, like
     * smartplugUpdateScheduleSupplier.
     */
    public static ActionRequestSupplier smartplugModifyScheduleSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof UpdateScheduleRequest))
                    throw new InvalidRequestException("should be a update schedule request");
                UpdateScheduleRequest request = (UpdateScheduleRequest) actionRequest;
                UpdateScheduledEventRequest deviceRequest = new UpdateScheduledEventRequest();
                deviceRequest.setSchedule(request.getSchedule());

                IOTRequest iotRequest = IOTRequest.builder().module("smartplug").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Prepares an RTC session on a camera by copying the session id only. Unlike the status
     * supplier, it does not check that id as mandatory.
     */
    public static ActionRequestSupplier cameraInitiateRtcSessionSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof InitiateRTCSessionRequest))
                    throw new InvalidRequestException("should be a RTCSession initialization request");
                InitiateRTCSessionRequest request = (InitiateRTCSessionRequest) actionRequest;
                SetPrepareRTCSessionRequest deviceRequest = new SetPrepareRTCSessionRequest();
                deviceRequest.setSessionId(request.getSessionId());

                IOTRequest iotRequest = IOTRequest.builder().module("camera").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Disables a camera by sending Boolean.FALSE; the incoming action request is not read.
     */
    public static ActionRequestSupplier cameraDisableSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                SetEnableRequest deviceRequest = new SetEnableRequest();
                deviceRequest.setEnable(Boolean.FALSE);

                IOTRequest iotRequest = IOTRequest.builder().module("camera").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Enables a camera by sending Boolean.TRUE; the incoming action request is not read.
     */
    public static ActionRequestSupplier cameraEnableSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                SetEnableRequest deviceRequest = new SetEnableRequest();
                deviceRequest.setEnable(Boolean.TRUE);

                IOTRequest iotRequest = IOTRequest.builder().module("camera").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Runs a lighting effect on a light. The action's device lighting effect is copied into
     * ExecuteLightingEffectRequest. When requestForActionId supplied the default request, the
     * value copied is whatever that default object holds.
     */
    public static ActionRequestSupplier lightActivateLightingEffectSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof ActivateLightingEffectRequest))
                    throw new InvalidRequestException("should be a execute lighting effect request");
                ActivateLightingEffectRequest request = (ActivateLightingEffectRequest) actionRequest;
                ExecuteLightingEffectRequest deviceRequest = new ExecuteLightingEffectRequest();
                deviceRequest.setLightingEffect(request.getDeviceLightingEffect());

                IOTRequest iotRequest = IOTRequest.builder().module("light").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Plays a scene by its id under module "scenes". The scene id is copied without a presence
     * check.
     */
    public static ActionRequestSupplier sceneActivateSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof ActivateSceneRequest))
                    throw new InvalidRequestException("should be a scene request");
                ActivateSceneRequest request = (ActivateSceneRequest) actionRequest;
                PlaySceneRequest deviceRequest = new PlaySceneRequest();
                deviceRequest.setId(request.getSceneId());

                IOTRequest iotRequest = IOTRequest.builder().module("scenes").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Creates a light schedule after the same light-state defaulting as
     * lightUpdateScheduleSupplier, wrapped in a CreateScheduledEventRequest.
     */
    public static ActionRequestSupplier lightCreateScheduleSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof CreateScheduleRequest))
                    throw new InvalidRequestException("should be a create schedule request");
                CreateScheduleRequest request = (CreateScheduleRequest) actionRequest;
                CreateScheduledEventRequest deviceRequest = new CreateScheduledEventRequest();

                Schedule schedule = request.getSchedule();
                // The schedule is checked before getLightState is called on it.
                IOTUtils.checkMandatoryParameter(schedule, "schedule not found");
                LightState lightState = schedule.getLightState();
                if (Utils.isNull(lightState)) {
                    lightState = new LightState();
                }
                // Each of the four unset light-state values becomes 0 and set values are kept. For
                // example, hue 120 and saturation 50 with nothing else set is sent as hue 120,
                // saturation 50, brightness 0 and colour temperature 0.
                if (Utils.isNull(lightState.getBrightness())) {
                    lightState.setBrightness(0);
                }
                if (Utils.isNull(lightState.getColorTemperature())) {
                    lightState.setColorTemperature(0);
                }
                if (Utils.isNull(lightState.getHue())) {
                    lightState.setHue(0);
                }
                if (Utils.isNull(lightState.getSaturation())) {
                    lightState.setSaturation(0);
                }
                // The light state is reattached so that a newly created LightState reaches the
                // request.
                schedule.setLightState(lightState);
                deviceRequest.setSchedule(schedule);

                IOTRequest iotRequest = IOTRequest.builder().module("light").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Deletes all scheduled events on a light; there are no parameters and no subtype check.
     */
    public static ActionRequestSupplier lightDeleteAllEventsSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                DeleteAllScheduledEventsRequest deviceRequest = new DeleteAllScheduledEventsRequest();

                IOTRequest iotRequest = IOTRequest.builder().module("light").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Deletes one light schedule, copying the schedule id as given.
     */
    public static ActionRequestSupplier lightDeleteScheduleSupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof DeleteScheduleRequest))
                    throw new InvalidRequestException("should be a delete schedule request");
                DeleteScheduleRequest request = (DeleteScheduleRequest) actionRequest;
                DeleteScheduledEventRequest deviceRequest = new DeleteScheduledEventRequest();
                deviceRequest.setId(request.getScheduleId());

                IOTRequest iotRequest = IOTRequest.builder().module("light").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Erases a light's energy statistics. The subtype is checked, but the device request carries
     * no fields.
     */
    public static ActionRequestSupplier lightEraseEnergySupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof EraseEnergyStatsRequest))
                    throw new InvalidRequestException("should be a erase energy request");
                ErasePowerConsumptionStatsRequest deviceRequest = new ErasePowerConsumptionStatsRequest();

                IOTRequest iotRequest = IOTRequest.builder().module("light").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

    /**
     * Daily energy query for a light, copying month and year. The light-package class is written
     * out in full because the simple name GetPowerConsumptionDailyStatsRequest is imported from
     * the smartplug package.
     */
    public static ActionRequestSupplier lightEnergyDailySupplier() {
        return new ActionRequestSupplier() {
            @Override
            public Object request(ActionRequest actionRequest) {
                if (!(actionRequest instanceof GetEnergyStatsRequest))
                    throw new InvalidRequestException("should be a get energy request");
                GetEnergyStatsRequest request = (GetEnergyStatsRequest) actionRequest;
                com.midetec.iot.devices.light.impl.GetPowerConsumptionDailyStatsRequest deviceRequest = new com.midetec.iot.devices.light.impl.GetPowerConsumptionDailyStatsRequest();
                deviceRequest.setMonth(request.getMonth());
                deviceRequest.setYear(request.getYear());

                IOTRequest iotRequest = IOTRequest.builder().module("light").request(deviceRequest).build();
                return iotRequest;
            }
        };
    }

}
