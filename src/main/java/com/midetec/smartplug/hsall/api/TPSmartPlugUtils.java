/*
 * Builds smart plug commands and turns their parsed replies into SDK response objects. Callers
 * create a command through one of the new...Command factories, which reflectively wrap a method
 * object in a module object inside a TPSmartPlugCommand. getClient then writes the request's
 * context onto that command and picks a transport client from the test configuration and the
 * request's device context. Replies are parsed from JSON by getTPSmartPlugResponse, screened by
 * the checkError overloads, and mapped field by field by the convert methods, with
 * convertWithChildren adding one converted entry per child. Every member is static and the class
 * keeps no state besides its logger.
 */
package com.midetec.smartplug.hsall.api;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.common.Response;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.device.DeviceClient;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.NextAction;
import com.midetec.iot.devices.common.Protocol;
import com.midetec.iot.devices.smartplug.impl.GetLightSensorConfigResponse;
import com.midetec.iot.devices.smartplug.impl.SmartPlugSystemInfoResponse;
import com.midetec.iot.util.IOTUtils;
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

/**
 * Uses the inherited checkError, getContextSource and getContextTerminalId from TPClientUtils to
 * handle transport errors and read context ids.
 */
public class TPSmartPlugUtils extends TPClientUtils {

    /**
     * These two values are the only ones convert acts on for deviceSupportFloating: one takes
     * coordinates from the floating fields, the other from the scaled integer fields, and any
     * other value, null included, leaves latitude and longitude unset.
     */
    public static final String SUPPORT_FLOATING = "support_floating";
    public static final String NOT_SUPPORT_FLOATING = "not_support_floating";
    private static final SDKLogger logger = SDKLogger.getLogger(TPSmartPlugUtils.class);

    /**
     * Returns null when the parsed method reports err_code 0, so the caller may go on; otherwise
     * it returns a clone of the request carrying the failure. A null method becomes FAILED with a
     * fixed message, while a nonzero err_code is passed on together with the device's own err_msg.
     */
    public static IOTResponse checkError(IOTRequest iotRequest, TPSmartPlugCommand.Method methodModule) {
        if (methodModule == null) {
            IOTResponse iotResponse = iotRequest.clone(IOTResponseStatus.FAILED, (Response) null);
            iotResponse.setMsg("failed to resolve command");
            return iotResponse;
        }

        if (methodModule.err_code != 0) {
            return iotRequest.clone(methodModule.err_code, methodModule.err_msg);
        }

        return null;
    }

    /**
     * Copies the plain system info fields straight across, then handles the cases that need a
     * choice: coordinate format, type, the updating flag and three optional flags.
     */
    public static SmartPlugSystemInfoResponse convert(TPSmartPlugCommand.System.GetSysInfo getSysInfo, String deviceSupportFloating) {
        SmartPlugSystemInfoResponse systemInfoResponse = new SmartPlugSystemInfoResponse();
        systemInfoResponse.setActiveMode(getSysInfo.active_mode);
        systemInfoResponse.setFeature(getSysInfo.feature);
        systemInfoResponse.setRelayState(getSysInfo.relay_state);
        systemInfoResponse.setAlias(getSysInfo.alias);
        systemInfoResponse.setDeviceId(getSysInfo.deviceId);
        systemInfoResponse.setDeviceName(getSysInfo.dev_name);
        systemInfoResponse.setFirmwareId(getSysInfo.fwId);
        systemInfoResponse.setHardwareId(getSysInfo.hwId);
        systemInfoResponse.setHardwareVersion(getSysInfo.hw_ver);
        systemInfoResponse.setIconHash(getSysInfo.icon_hash);
        systemInfoResponse.setLedOff(getSysInfo.led_off);
        systemInfoResponse.setMac(getSysInfo.mac);
        systemInfoResponse.setModel(getSysInfo.model);
        systemInfoResponse.setOemId(getSysInfo.oemId);
        systemInfoResponse.setOnTime(getSysInfo.on_time);
        systemInfoResponse.setRssi(getSysInfo.rssi);
        systemInfoResponse.setSoftwareVersion(getSysInfo.sw_ver);
        systemInfoResponse.setTerminalId(getSysInfo.tid);
        systemInfoResponse.setOverheatState(getSysInfo.ntc_state);

        // In the integer mode a latitude_i of 377749 gives 37.7749. latitude_i and longitude_i are
        // unboxed here, so they must be non-null when this branch runs.
        if (NOT_SUPPORT_FLOATING.equals(deviceSupportFloating)) {
            // Coordinates are sent as integers scaled by 10000
            systemInfoResponse.setLatitude(getSysInfo.latitude_i.doubleValue() / (double) 10000);
            systemInfoResponse.setLongitude(getSysInfo.longitude_i.doubleValue() / (double) 10000);
        } else if (SUPPORT_FLOATING.equals(deviceSupportFloating)) {
            systemInfoResponse.setLatitude(getSysInfo.latitude);
            systemInfoResponse.setLongitude(getSysInfo.longitude);
        }

        // mic_type, when present, overrides type
        if (getSysInfo.type != null) {
            systemInfoResponse.setType(getSysInfo.type);
        }

        if (getSysInfo.mic_type != null) {
            systemInfoResponse.setType(getSysInfo.mic_type);
        }

        // updating is an Integer flag: only 1 maps to true, so 0, 2 or a missing value all give
        // false.
        if (getSysInfo.updating != null) {
            systemInfoResponse.setUpdating(getSysInfo.updating == 1);
        } else {
            systemInfoResponse.setUpdating(false);
        }
        // lnk_on, hold_on and tpap_preferred are copied only when present, so an absent flag keeps
        // whatever default the response object has.
        if (getSysInfo.lnk_on != null) {
            systemInfoResponse.setLnkOn(getSysInfo.lnk_on);
        }
        if (getSysInfo.hold_on != null) {
            systemInfoResponse.setHoldOn(getSysInfo.hold_on);
        }
        if (getSysInfo.tpap_preferred != null) {
            systemInfoResponse.setTpapPreferred(getSysInfo.tpap_preferred);
        }
        return systemInfoResponse;
    }

    /**
     * Starts from the parent's converted info, always in scaled integer coordinate mode. It then
     * overrides alias, relay state and on time with the child's values, so each child reads as a
     * device of its own that shares the parent's model, firmware and network fields.
     */
    private static SmartPlugSystemInfoResponse convertChild(TPSmartPlugCommand.System.GetSysInfo getSysInfo, TPSmartPlugCommand.Child child) {
        SmartPlugSystemInfoResponse childSystemInfoResponse = convert(getSysInfo, NOT_SUPPORT_FLOATING);
        childSystemInfoResponse.setAlias(child.alias);
        childSystemInfoResponse.setRelayState(child.state);
        childSystemInfoResponse.setOnTime(child.on_time);

        // The NextAction is filled in only when the child reports one. Setting its fields after
        // attaching it still works because the response holds the same object.
        if (child.next_action != null) {
            NextAction nextAction = new NextAction<>();
            childSystemInfoResponse.setNextAction(nextAction);
            nextAction.setId(child.next_action.id);
            nextAction.setType(child.next_action.type);
            nextAction.setAction(child.next_action.action);
            nextAction.setScheduleTime(child.next_action.schd_time);
        }

        /*
         * A short child.id is only a suffix and is appended
         * to the parent deviceId to form the child's deviceId.
         */
        if (child.id != null && child.id.length() > 2) {
            // For example, parent deviceId ABC with child.id 01 gives ABC01, while a child.id of
            // three or more characters is used as it stands; a null child.id also falls to the
            // else branch.
            childSystemInfoResponse.setDeviceId(child.id);
        } else {
            childSystemInfoResponse.setDeviceId(getSysInfo.deviceId + child.id);
        }
        return childSystemInfoResponse;
    }

    /**
     * Converts the parent in integer coordinate mode and records child_num as reported. The child
     * list is built only when children is non-null and follows the reply's order. Its size is not
     * checked against child_num.
     */
    public static SmartPlugSystemInfoResponse convertWithChildren(TPSmartPlugCommand.System.GetSysInfo getSysInfo) {
        SmartPlugSystemInfoResponse systemInfoResponse = convert(getSysInfo, NOT_SUPPORT_FLOATING);
        systemInfoResponse.setNumChildren(getSysInfo.child_num);

        if (getSysInfo.children != null) {
            List<SmartPlugSystemInfoResponse> childSystemInfoResponses = new ArrayList<>();
            for (TPSmartPlugCommand.Child child : getSysInfo.children) {
                childSystemInfoResponses.add(convertChild(getSysInfo, child));
            }
            systemInfoResponse.setChildSystemInfoResponses(childSystemInfoResponses);
        }
        return systemInfoResponse;
    }

    /**
     * Copies each light sensor device entry into its response type, nesting a copy of its level
     * array. A null input gives an empty list, never null, so the response always holds a list.
     */
    private static List<GetLightSensorConfigResponse.Dev> copyDevsFrom(List<TPSmartPlugCommand.LightSensor.GetConfig.Dev> devs){
        List<GetLightSensorConfigResponse.Dev> copyDevs = new ArrayList<>();
        if(devs!=null){
            for(TPSmartPlugCommand.LightSensor.GetConfig.Dev dev : devs){
                GetLightSensorConfigResponse.Dev copyDev = new GetLightSensorConfigResponse.Dev();
                copyDev.setEnable(dev.enable);
                copyDev.setDarkIndex(dev.dark_index);
                copyDev.setHwId(dev.hw_id);
                copyDev.setMaxAdc(dev.max_adc);
                copyDev.setMinAdc(dev.min_adc);
                copyDev.setLevelArray(copyLightsFrom(dev.level_array));
                copyDevs.add(copyDev);
            }
        }
        return copyDevs;
    }

    /**
     * Same copying pattern one level down: each light level's adc, name and value are copied, and
     * a null list gives an empty list.
     */
    private static List<GetLightSensorConfigResponse.Dev.LightLevel> copyLightsFrom(List<TPSmartPlugCommand.LightSensor.GetConfig.Dev.LightLevel> lights){
        List<GetLightSensorConfigResponse.Dev.LightLevel> copyLights = new ArrayList<>();
        if(lights!=null){
            for(TPSmartPlugCommand.LightSensor.GetConfig.Dev.LightLevel light : lights){
                GetLightSensorConfigResponse.Dev.LightLevel copyLightLevel = new GetLightSensorConfigResponse.Dev.LightLevel();
                copyLightLevel.setAdc(light.adc);
                copyLightLevel.setName(light.name);
                copyLightLevel.setValue(light.value);
                copyLights.add(copyLightLevel);
            }
        }
        return copyLights;
    }

    public static DeviceClient<TPDeviceResponse> getClient(IOTRequest iotRequest, TPSmartPlugCommand command) {
        // Passes includeChildId true, so a terminal id is added to the context whenever the
        // device's type and model use one.
        return getClient(iotRequest, command, true);
    }

    /**
     * A null message gives null, and the result of fromJSON is returned without checks, so callers
     * must test for null before reading any module.
     */
    public static TPSmartPlugCommand getTPSmartPlugResponse(String msg) {
        if (msg != null) {
            return Utils.fromJSON(msg, TPSmartPlugCommand.class);
        }
        return null;
    }

    /**
     * Each module factory from here on calls newCommand with its own module class. It turns any
     * reflection failure into a logged severe error and a null result, so callers get null rather
     * than an exception.
     */
    public static TPSmartPlugCommand newAntiTheftCommand(Class methodModuleClass) {
        try {
            return newCommand(methodModuleClass, TPSmartPlugCommand.AntiTheft.class);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return null;
        }
    }

    public static TPSmartPlugCommand newCloseDeviceBLERequest() {
        // Goes through newSystemCommand, so it returns null if the CloseDeviceBle method cannot be
        // built.
        return newSystemCommand(TPSmartPlugCommand.System.CloseDeviceBle.class);
    }

    public static TPSmartPlugCommand newCloudCommand(Class methodModuleClass) {
        try {
            return newCommand(methodModuleClass, TPSmartPlugCommand.CnCloud.class);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Builds the method through its public no-argument constructor, then the module through a
     * public constructor whose single parameter type is exactly the method class, and wraps that
     * module in a new command. A missing constructor, a constructor that throws, or a class that
     * is not a Method or Module ends in an exception, which the named factories catch.
     */
    public static TPSmartPlugCommand newCommand(Class methodModuleClass, Class moduleClass) throws Exception {
        TPSmartPlugCommand.Method method = (TPSmartPlugCommand.Method) methodModuleClass.getConstructor().newInstance();
        TPSmartPlugCommand.Module module = (TPSmartPlugCommand.Module) moduleClass.getConstructor(
                methodModuleClass).newInstance(method);
        return new TPSmartPlugCommand(module);
    }

    public static TPSmartPlugCommand newCountDownCommand(Class methodModuleClass) {
        try {
            return newCommand(methodModuleClass, TPSmartPlugCommand.CountDown.class);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return null;
        }
    }

    public static TPSmartPlugCommand newEMeterCommand(Class methodModuleClass) {
        try {
            return newCommand(methodModuleClass, TPSmartPlugCommand.EMeter.class);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return null;
        }
    }

    /**
     * SelreLix commands follow the same null-on-failure rule as the other factories.
     */
    public static TPSmartPlugCommand newSelreLixCommand(Class methodModuleClass) {
        try {
            return newCommand(methodModuleClass, TPSmartPlugCommand.SelreLix.class);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return null;
        }
    }

    /**
     * The LAS factory builds its commands under the LightSensor module class.
     */
    public static TPSmartPlugCommand newLASCommand(Class methodModuleClass) {
        try {
            return newCommand(methodModuleClass, TPSmartPlugCommand.LightSensor.class);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return null;
        }
    }

    public static TPSmartPlugCommand newManageCommand(Class methodModuleClass) {
        try {
            return newCommand(methodModuleClass, TPSmartPlugCommand.Manage.class);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return null;
        }
    }

    public static TPSmartPlugCommand newNetIfCommand(Class methodModuleClass) {
        try {
            return newCommand(methodModuleClass, TPSmartPlugCommand.NetIf.class);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return null;
        }
    }

    /**
     * PIR commands use the MotionSensor module class.
     */
    public static TPSmartPlugCommand newPIRCommand(Class methodModuleClass) {
        try {
            return newCommand(methodModuleClass, TPSmartPlugCommand.MotionSensor.class);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return null;
        }
    }

    public static TPSmartPlugCommand newPeerOnboardCommand(Class methodModuleClass) {
        try {
            return newCommand(methodModuleClass, TPSmartPlugCommand.PeerOnboard.class);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return null;
        }
    }

    public static TPSmartPlugCommand newScheduleCommand(Class methodModuleClass) {
        try {
            return newCommand(methodModuleClass, TPSmartPlugCommand.Schedule.class);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return null;
        }
    }

    public static TPSmartPlugCommand newSensorTriggerCommand(Class methodModuleClass) {
        try {
            return newCommand(methodModuleClass, TPSmartPlugCommand.SensorTrigger.class);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Upgrade commands use SetUpgradeWarModule as their module class.
     */
    public static TPSmartPlugCommand newSetUpgradeWarCommand(Class methodModuleClass) {
        try {
            return newCommand(methodModuleClass, TPSmartPlugCommand.SetUpgradeWarModule.class);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return null;
        }
    }

    public static TPSmartPlugCommand newSystemCommand(Class methodModuleClass) {
        try {
            return newCommand(methodModuleClass, TPSmartPlugCommand.System.class);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return null;
        }
    }

    public static TPSmartPlugCommand newTimeCommand(Class methodModuleClass) {
        try {
            return newCommand(methodModuleClass, TPSmartPlugCommand.Time.class);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return null;
        }
    }

    public static TPSmartPlugCommand newTpapCommand(Class methodModuleClass) {
        try {
            return newCommand(methodModuleClass, TPSmartPlugCommand.Tpap.class);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return null;
        }
    }

    public static TPSmartPlugCommand newWeaveCommand(Class methodModuleClass) {
        try {
            return newCommand(methodModuleClass, TPSmartPlugCommand.Weave.class);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Maps an OTA state code to its name. Codes 0 through 10 each have a fixed label; for example,
     * 6 gives OTA_UPGRADE_STATE_SOCK_TMO. Any other code, or null, gives the unknown label. The
     * table covers the progress states idle, downloading and done as well as the failure states.
     */
    public static String resolveFwUpdateErrorCode(Integer errCode) {
        String otaUpdateErrorMsg;
        if (errCode != null) {
            switch (errCode) {
                case 0:
                    otaUpdateErrorMsg = "OTA_UPGRADE_STATE_IDLE";
                    break;
                case 1:
                    otaUpdateErrorMsg = "OTA_UPGRADE_STATE_DOWNLOADING";
                    break;
                case 2:
                    otaUpdateErrorMsg = "OTA_UPGRADE_STATE_DONE";
                    break;
                case 3:
                    otaUpdateErrorMsg = "OTA_UPGRADE_STATE_MAGIC_ERR";
                    break;
                case 4:
                    otaUpdateErrorMsg = "OTA_UPGRADE_STATE_HWID_ERR";
                    break;
                case 5:
                    otaUpdateErrorMsg = "OTA_UPGRADE_STATE_SIGN_ERR";
                    break;
                case 6:
                    otaUpdateErrorMsg = "OTA_UPGRADE_STATE_SOCK_TMO";
                    break;
                case 7:
                    otaUpdateErrorMsg = "OTA_UPGRADE_STATE_SOCK_ERR";
                    break;
                case 8:
                    otaUpdateErrorMsg = "OTA_UPGRADE_STATE_DNS_ERR";
                    break;
                case 9:
                    otaUpdateErrorMsg = "OTA_UPGRADE_STATE_NO_MEM";
                    break;
                case 10:
                    otaUpdateErrorMsg = "OTA_UPGRADE_STATE_BIG_FILE";
                    break;
                default:
                    otaUpdateErrorMsg = "OTA_UPGRADE_STATE_UNKNOWN ";
                    break;
            }
        } else {
            otaUpdateErrorMsg = "OTA_UPGRADE_STATE_UNKNOWN ";
        }

        return otaUpdateErrorMsg;
    }

    /**
     * Writes the request's source id, and optionally its terminal id, into the command's context.
     * Both ids are written only when includeChildId is true, DeviceFactory reports that the device
     * type and model use terminal ids, and both ids are non-empty. Otherwise a non-empty source is
     * written alone, and with an empty source the command's context is not touched.
     */
    public static void setContext(IOTRequest iotRequest, TPSmartPlugCommand commandModule, boolean includeChildId) {
        DeviceContext deviceContext = IOTUtils.getDeviceContext(iotRequest);
        // The && short-circuits, so the device's type and model are read only when includeChildId
        // is true.
        boolean usesTerminalId = includeChildId && DeviceFactory.deviceUsesTerminalID(deviceContext.getDeviceType(), deviceContext.getDeviceModel());
        String sourceId = getContextSource(iotRequest);
        String childId = getContextTerminalId(iotRequest);
        if (usesTerminalId && !TextUtils.isEmpty(sourceId) && !TextUtils.isEmpty(childId)) {
            commandModule.setContext(sourceId, childId);
        } else if (!TextUtils.isEmpty(sourceId)) {
            commandModule.setContext(sourceId);
        }
    }

    /**
     * Addresses a child: the source id comes from the request context and the child's own deviceId
     * goes in a one-element list. setContext, by contrast, passes the terminal id as a plain
     * string.
     */
    public static void setContextForChild(IOTRequest iotRequest, TPSmartPlugCommand commandModule) {
        String parentDeviceId = getContextSource(iotRequest);
        List<String> params = new ArrayList<>();
        params.add(iotRequest.getIotContext().getDeviceContext().getDeviceId());
        commandModule.setContext(parentDeviceId, params);
    }

    /**
     * The order of checks matters. A configured test stub type wins over everything else. A local
     * device then uses TPAP when tpap info exists, else KLAP when that flag is true, else TCP when
     * the protocol is unset or TCP, the hybrid client for TCP_UDP_HYBRID, and UDP for any other
     * protocol. A device that is not local uses BLE only when its protocol is BLE and otherwise
     * goes through the cloud client.
     */
    public static DeviceClient<TPDeviceResponse> getClient(IOTRequest iotRequest,
                                                           TPSmartPlugCommand commandModule,
                                                           boolean includeChildId) {
        //Setup context first then create client
        setContext(iotRequest, commandModule, includeChildId);

        IOTContext iotContext = iotRequest.getIotContext();

        // Both the test section and its stub type must be set for the stub client to be chosen.
        if (Configuration.getConfig().getTest() != null && Configuration.getConfig().getTest().getStubType() != null) {
            return new TPSmartPlugStubClient(iotRequest, commandModule);
        } else if (Utils.get(iotContext.getDeviceContext().isLocal(), false)) {
            if(iotContext.getDeviceContext().getTpapInfo() != null) {
                return new TPTpapRequest(iotRequest, commandModule);
            } else if (Utils.get(iotContext.getDeviceContext().getKlap(), false)) {
                return new TPKLAPClient(iotRequest, commandModule);
            } else if (iotContext.getDeviceContext().getProtocol() == null || iotContext.getDeviceContext().getProtocol() == Protocol.TCP) {
                return new TPTCPClient(iotRequest, commandModule);
            } else if (iotContext.getDeviceContext().getProtocol() == Protocol.TCP_UDP_HYBRID) {
                return new TPHybridClient(iotRequest, commandModule);
            } else {
                return new TPUDPClient(iotRequest, commandModule);
            }
        } else if (iotContext.getDeviceContext().getProtocol() == Protocol.BLE) {
            // BLE is the only path that also hands the client the device context's send helper.
            return new TPBLEClient(iotRequest, commandModule, iotContext.getDeviceContext().getIOTRequestSendHelper());
        } else {
            return new TPCloudClient(iotRequest, commandModule);
        }
    }

    /**
     * Checks the transport-level reply first through the parent class, and checks the parsed
     * method's err_code only when that finds no error. A null return therefore means both layers
     * reported success.
     */
    public static IOTResponse checkError(IOTRequest iotRequest, TPDeviceResponse tpDeviceResponse,
                                         TPSmartPlugCommand.Method methodModule) {
        IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, tpDeviceResponse);
        if (iotResponse == null)
            return checkError(iotRequest, methodModule);
        return iotResponse;
    }

    /**
     * Copies the version and a deep copy of the device list, so the response shares no lists with
     * the parsed command, and devs of null becomes an empty list.
     */
    public static GetLightSensorConfigResponse convert(TPSmartPlugCommand.LightSensor.GetConfig getConfig) {
        GetLightSensorConfigResponse getLightSensorConfigResponse = new GetLightSensorConfigResponse();
        getLightSensorConfigResponse.setVer(getConfig.ver);
        getLightSensorConfigResponse.setDevs(copyDevsFrom(getConfig.devs));
        return getLightSensorConfigResponse;
    }
}
