/*
 * Helper routines for requests to a dimmable smart switch. getClient picks the transport client
 * that will carry a command. The newXxxCommand factories build a command by reflection from a
 * method class and a module class. getTPDimmableSmartSwitchResponse parses a JSON reply back into
 * a command. The two checkError overloads turn transport and method error codes into an
 * IOTResponse, and convert maps the system-info method onto the SDK's
 * SmartDimmerGetSystemInfoResponse. A factory returns null when construction fails, and the
 * one-argument checkError reports a null method as FAILED, so a caller can pass a failed build
 * straight to it.
 */
package com.midetec.smartplug.hsall.api;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.common.Response;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.device.DeviceClient;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.NextAction;
import com.midetec.iot.devices.common.Protocol;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SmartDimmerGetSystemInfoResponse;
import com.midetec.tpcommon.tpclient.TPBLEClient;
import com.midetec.tpcommon.tpclient.TPClientUtils;
import com.midetec.tpcommon.tpclient.TPCloudClient;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;
import com.midetec.tpcommon.tpclient.TPHybridClient;
import com.midetec.tpcommon.tpclient.TPTCPClient;
import com.midetec.tpcommon.tpclient.TPUDPClient;
import com.midetec.tpcommon.tpclient.klap.TPKLAPClient;
import com.midetec.tpcommon.tpclient.tpap.TPTpapRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public class TPDimmableSmartSwitchUtils extends TPClientUtils
{
    private static final SDKLogger logger = SDKLogger.getLogger(TPDimmableSmartSwitchUtils.class);

    /**
     * Returns null when the method carries no error. A null method yields a FAILED clone with a
     * fixed message. A non-zero err_code is copied into the response with the device's own
     * message.
     */
    public static IOTResponse checkError(IOTRequest iotRequest, TPDimmableSmartSwitchCommand.Method method)
    {
        if (method == null)
        {
            IOTResponse iotResponse = iotRequest.clone(IOTResponseStatus.FAILED, (Response) null);
            iotResponse.setMsg("failed to resolve command");
            return iotResponse;
        }

        if (method.err_code != 0)
        {
            return iotRequest.clone(method.err_code, method.err_msg);
        }
        return null;
    }

    /**
     * Copies each system-info field one to one, except for the derived and optional fields handled
     * below. Optional wrapper fields are only set when present, so the response keeps its own
     * defaults for the rest.
     */
    public static SmartDimmerGetSystemInfoResponse convert(TPDimmableSmartSwitchCommand.System.GetSysInfo sysinfo)
    {
        SmartDimmerGetSystemInfoResponse info = new SmartDimmerGetSystemInfoResponse();
        info.setActiveMode(sysinfo.active_mode);
        info.setFeature(sysinfo.feature);
        info.setRelayState(sysinfo.relay_state);
        info.setAlias(sysinfo.alias);
        info.setDeviceId(sysinfo.deviceId);
        info.setDeviceName(sysinfo.dev_name);
        info.setFirmwareId(sysinfo.fwId);
        info.setHardwareId(sysinfo.hwId);
        info.setHardwareVersion(sysinfo.hw_ver);
        info.setIconHash(sysinfo.icon_hash);
        info.setLedOff(sysinfo.led_off);
        info.setMac(sysinfo.mac);
        info.setModel(sysinfo.model);
        info.setOemId(sysinfo.oemId);
        info.setOnTime(sysinfo.on_time);
        info.setRssi(sysinfo.rssi);
        info.setSoftwareVersion(sysinfo.sw_ver);
        // Coordinates arrive as integers scaled by 10000, so a latitude_i of 377749 becomes
        // 37.7749 degrees.
        info.setLatitude(sysinfo.latitude_i.doubleValue() / 10000.0);
        info.setLongitude(sysinfo.longitude_i.doubleValue() / 10000.0);
        info.setBrightness(sysinfo.brightness);
        info.setLedOff(sysinfo.led_off);
        info.setPreferredStates(copyFrom(sysinfo.preferred_state));
        info.setDeviceCheckState(sysinfo.dc_state);
        if (sysinfo.type != null)
        {
            info.setType(sysinfo.type);
        }
        // This check runs after the type check, so when both fields are present, mic_type is the
        // value that stays.
        if (sysinfo.mic_type != null)
        {
            info.setType(sysinfo.mic_type);
        }

        // Only the exact value 1 means updating. A missing field or any other number reports
        // false.
        boolean isUpdating = false;
        if (sysinfo.updating != null)
        {
            isUpdating = sysinfo.updating == 1;
        }
        info.setUpdating(isUpdating);
        if (sysinfo.next_action != null)
        {
            NextAction<LightState> nextAction = new NextAction();
            info.setNextAction(nextAction);
            nextAction.setId(sysinfo.next_action.id);
            nextAction.setType(sysinfo.next_action.type);
            nextAction.setAction(sysinfo.next_action.action);
            nextAction.setScheduleTime(sysinfo.next_action.schd_time);
            // The light state is attached only when the scheduled action carries dimmer data.
            // Otherwise the next action has no data.
            if (sysinfo.next_action.dimmer != null)
            {
                LightState dimmerState = new LightState();
                dimmerState.setRelayState(sysinfo.next_action.dimmer.on_off);
                dimmerState.setBrightness(sysinfo.next_action.dimmer.brightness);
                dimmerState.setTransitionPeriod(sysinfo.next_action.dimmer.transition_period);
                nextAction.setData(dimmerState);
            }
        }

        if (sysinfo.max_thr != null)
        {
            info.setMaxThresholdEnable(sysinfo.max_thr);
        }
        if (sysinfo.lnk_on != null)
        {
            info.setLnkOn(sysinfo.lnk_on);
        }
        if (sysinfo.hold_on != null)
        {
            info.setHoldOn(sysinfo.hold_on);
        }
        if (sysinfo.tpap_preferred != null)
        {
            info.setTpapPreferred(sysinfo.tpap_preferred);
        }
        return info;
    }

    /**
     * Never returns null. A null input gives an empty list and null entries are dropped. Only
     * index and brightness are carried over, so relay state and transition period stay unset.
     */
    private static List<LightState> copyFrom(List<TPDimmableSmartSwitchCommand.PreferredState> states)
    {
        List<LightState> list = new ArrayList<>();
        if (states != null)
        {
            for (TPDimmableSmartSwitchCommand.PreferredState state : states)
            {
                if (state != null)
                {
                    LightState lightState = new LightState();
                    lightState.setIndex(state.index);
                    lightState.setBrightness(state.brightness);
                    list.add(lightState);
                }
            }
        }
        return list;
    }

    /**
     * Branches are tried in a fixed order. A configured stub type wins over everything. A local
     * device is tried first with TPAP, then KLAP, then its protocol. A remote device uses BLE when
     * that is its protocol, and the cloud otherwise.
     */
    public static DeviceClient<TPDeviceResponse> getClient(IOTRequest iotRequest, TPDimmableSmartSwitchCommand tpDimmableSmartSwitchCommand)
    {
        IOTContext iotContext = iotRequest.getIotContext();
        // This runs before any branch, so every client, the stub included, receives the command
        // with the context source already set.
        setContextSource(iotRequest, tpDimmableSmartSwitchCommand);
        // A test configuration with any stub type set bypasses the real transports entirely,
        // whatever the device context says.
        if (Configuration.getConfig().getTest() != null && Configuration.getConfig().getTest().getStubType() != null)
        {
            TPSmartPlugStubClient tpSmartPlugStubClient = new TPSmartPlugStubClient(iotRequest, tpDimmableSmartSwitchCommand);
            return tpSmartPlugStubClient;
        }
        else if (Utils.get(iotContext.getDeviceContext().isLocal(), false))
        {
            if (iotContext.getDeviceContext().getTpapInfo() != null)
            {
                return new TPTpapRequest(iotRequest, tpDimmableSmartSwitchCommand);
            }
            else if (Utils.get(iotContext.getDeviceContext().getKlap(), false))
            {
                return new TPKLAPClient(iotRequest, tpDimmableSmartSwitchCommand);
            }
            else if (iotContext.getDeviceContext().getProtocol() != null && iotContext.getDeviceContext().getProtocol() != Protocol.TCP)
            {
                if (iotContext.getDeviceContext().getProtocol() == Protocol.TCP_UDP_HYBRID)
                {
                    return new TPHybridClient(iotRequest, tpDimmableSmartSwitchCommand);
                }
                return new TPUDPClient(iotRequest, tpDimmableSmartSwitchCommand);
            }
            else
            {
                // Default to TCP when no protocol or TCP is set
                return new TPTCPClient(iotRequest, tpDimmableSmartSwitchCommand);
            }
        }
        else
        {
            if (iotContext.getDeviceContext().getProtocol() == Protocol.BLE)
            {
                return new TPBLEClient(iotRequest, tpDimmableSmartSwitchCommand, iotContext.getDeviceContext().getIOTRequestSendHelper());
            }
            return new TPCloudClient(iotRequest, tpDimmableSmartSwitchCommand);
        }
    }

    /**
     * A null reply string short-circuits to null, so the JSON parser never sees it.
     */
    public static TPDimmableSmartSwitchCommand getTPDimmableSmartSwitchResponse(String stringResponse)
    {
        if (stringResponse != null)
        {
            return Utils.fromJSON(stringResponse, TPDimmableSmartSwitchCommand.class);
        }
        else
        {
            return null;
        }
    }

    /**
     * Requires a public no-argument constructor on methodClass and a public constructor on
     * moduleClass whose single parameter is exactly methodClass, because getConstructor matches
     * parameter types exactly. For example, a get-sysinfo method class with System.class yields a
     * command wrapping a System module that holds a new method instance. Any reflection failure
     * propagates to the caller.
     */
    public static TPDimmableSmartSwitchCommand newCommand(Class<? extends TPDimmableSmartSwitchCommand.Method> methodClass,
                                                          Class<? extends TPDimmableSmartSwitchCommand.Module> moduleClass) throws Exception
    {
        TPDimmableSmartSwitchCommand.Method method = methodClass.getConstructor().newInstance();
        TPDimmableSmartSwitchCommand.Module module = moduleClass.getConstructor(methodClass).newInstance(method);
        return new TPDimmableSmartSwitchCommand(module);
    }

    /**
     * Each of these module-specific factories fixes the module class, logs any reflection failure,
     * and returns null instead of throwing.
     */
    public static TPDimmableSmartSwitchCommand newDimmerCommand(Class<? extends TPDimmableSmartSwitchCommand.Method> methodClass)
    {
        try
        {
            return TPDimmableSmartSwitchUtils.newCommand(methodClass, TPDimmableSmartSwitchCommand.Dimmer.class);
        }
        catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            return null;
        }
    }

    public static TPDimmableSmartSwitchCommand newNetifCommand(Class<? extends TPDimmableSmartSwitchCommand.Method> methodClass)
    {
        try
        {
            return TPDimmableSmartSwitchUtils.newCommand(methodClass, TPDimmableSmartSwitchCommand.Netif.class);
        }
        catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            return null;
        }
    }

    public static TPDimmableSmartSwitchCommand newScheduleCommand(Class<? extends TPDimmableSmartSwitchCommand.Method> methodClass)
    {
        try
        {
            return newCommand(methodClass, TPDimmableSmartSwitchCommand.Schedule.class);
        }
        catch (Exception e)
        {
            logger.log(Level.SEVERE, e.getMessage(), e);
            return null;
        }
    }

    public static TPDimmableSmartSwitchCommand newSystemCommand(Class<? extends TPDimmableSmartSwitchCommand.Method> methodClass)
    {
        try
        {
            return TPDimmableSmartSwitchUtils.newCommand(methodClass, TPDimmableSmartSwitchCommand.System.class);
        }
        catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            return null;
        }
    }

    /**
     * A null or empty source from the request leaves the command's context untouched.
     */
    private static void setContextSource(IOTRequest iotRequest, TPDimmableSmartSwitchCommand tpDimmableSmartSwitchCommand)
    {
        String contextSource = TPClientUtils.getContextSource(iotRequest);
        if (TextUtils.isEmpty(contextSource))
        {
            return;
        }
        tpDimmableSmartSwitchCommand.setContext(contextSource);
    }

    /**
     * The transport-level check runs first, and only when it finds nothing is the method's own
     * error code examined. Null from both means success.
     */
    public static IOTResponse checkError(IOTRequest iotRequest, TPDeviceResponse tpHS100GetSysInfoResponse, TPDimmableSmartSwitchCommand.Method method)
    {
        IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, tpHS100GetSysInfoResponse);
        if (iotResponse == null)
        {
            iotResponse = checkError(iotRequest, method);
        }
        return iotResponse;
    }
}
