/*
 * Static helpers for Linkie range-extender commands. Each new...Command factory builds a
 * LinkieRECommand by reflection from a method class and a module class. The getClient overloads
 * pick a transport: a stub client when a test stub type is configured, a local HTTP client when
 * the device context is local, and the cloud client otherwise. The checkError variants turn
 * transport, cloud and device-level failures into an IOTResponse and return null when nothing
 * failed, so callers test for null before reading results. resolveFwUpdateErrorCode turns a
 * firmware-upgrade state number into a name.
 */
package com.midetec.brivalor.linkie.api;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.device.DeviceClient;
import com.midetec.iot.exceptions.LocalTransportException;
import com.midetec.network.response.ResponseHandler;
import com.midetec.smartplug.linkie.api.LinkieSmartPlugCommand;
import com.midetec.smartplug.linkie.api.LinkieSmartPlugStubClient;
import com.midetec.tpcommon.model.smartlife.iot.Method;
import com.midetec.tpcommon.model.smartlife.iot.Module;
import com.midetec.tpcommon.model.smartlife.iot.common.timesetting.TimeSetting;
import com.midetec.tpcommon.tpclient.TPClientUtils;
import com.midetec.tpcommon.tpclient.TPCloudClient;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;
import com.midetec.tpcommon.tpclient.TPHTTPClient;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;

public class LinkieREUtils extends TPClientUtils {

    private static final SDKLogger logger = SDKLogger.getLogger(LinkieREUtils.class);

    /**
     * A transport exception takes precedence and yields ERROR carrying the exception. A cloud
     * reply whose status is not SUCCESS yields FAILED with the cloud message, error code and any
     * data copied over. Returns null when the exception is absent and the cloud status is either
     * absent or SUCCESS.
     */
    public static IOTResponse checkError(TPDeviceResponse response) {
        if (response.getException() != null)
            return new IOTResponse(IOTResponseStatus.ERROR, response.getException());
        if (response.getCloudResponse() != null && response.getCloudResponse().getStatus() != IOTResponseStatus.SUCCESS) {
            IOTResponse iotResponse = new IOTResponse();
            iotResponse.setStatus(IOTResponseStatus.FAILED);
            if (response.getCloudResponse() != null) {
                iotResponse.setMsg(response.getCloudResponse().getMsg());
                iotResponse.setErrorCode(response.getCloudResponse().getErrorCode());
                if (response.getCloudResponse().getData() != null)
                    iotResponse.setData(response.getCloudResponse().getData());
            }
            return iotResponse;
        }
        return null;
    }
    /**
     * Returns true only when the exception is a LocalTransportException and the device is
     * addressed locally. In that case it hands a PROGRESS response carrying the exception to the
     * handler. Otherwise it returns false and the handler is not called.
     */
    public static boolean checkLocalTransportException(IOTContext iotContext, TPDeviceResponse response, ResponseHandler responseHandler) {
        if (response.getException() != null && response.getException() instanceof LocalTransportException) {
            if (iotContext.getDeviceContext().isLocal()) {
                IOTResponse progressResponse = new IOTResponse(IOTResponseStatus.PROGRESS, response.getException());
                responseHandler.handle(progressResponse);
                return true;
            }
        }
        return false;
    }

    /**
     * The test-stub check comes first, so a configured stub type overrides local or cloud routing.
     * A null local flag is read as false, which routes to the cloud client.
     */
    public static DeviceClient<TPDeviceResponse> getClient(IOTRequest iotRequest, LinkieRECommand tpREcommand) {
        IOTContext iotContext = iotRequest.getIotContext();
        if (Configuration.getConfig().getTest() != null && Configuration.getConfig().getTest().getStubType() != null) {
            return new LinkieREStubClient(iotRequest, tpREcommand);
        } else {
            if (Utils.get(iotContext.getDeviceContext().isLocal(), false))
                return new TPHTTPClient(iotRequest, tpREcommand);
            else {
                return new TPCloudClient(iotRequest, tpREcommand);
            }
        }
    }

    /**
     * A null string gives a null command; otherwise the JSON is parsed into a LinkieRECommand.
     */
    public static LinkieRECommand getTPREResponse(String json) {
        LinkieRECommand command = null;
        if (json != null) {
            command = Utils.fromJSON(json, LinkieRECommand.class);
        }
        return command;
    }

    /**
     * Each new...Command wrapper delegates to newCommand. It logs any reflection failure at SEVERE
     * and returns null instead of throwing, so callers must check for null.
     */
    public static LinkieRECommand newAccessControlCommand(Class methodClz) {
        try {
            return newCommand(methodClz, LinkieRECommand.AccessControl.class);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            return null;
        }
    }

    public static LinkieRECommand newCloudCommand(Class methodClz) {
        try {
            return newCommand(methodClz, LinkieRECommand.LinkieCloud.class);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            return null;
        }
    }

    /**
     * methodClz needs a public no-argument constructor. moduleClz needs a public constructor whose
     * single parameter type is exactly methodClz, because getConstructor matches parameter types
     * exactly. For example, method class X with LinkieRECommand.Led yields new LinkieRECommand(new
     * Led(new X())). Reflection exceptions propagate to the caller.
     */
    public static LinkieRECommand newCommand(Class methodClz, Class moduleClz) throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        Method method = (Method) methodClz.getConstructor().newInstance();
        Module module = (Module) moduleClz.getConstructor(methodClz).newInstance(method);
        return new LinkieRECommand(module);
    }

    /**
     * Uses the shared TimeSetting module rather than a module nested in LinkieRECommand.
     */
    public static LinkieRECommand newDateTimeCommand(Class methodClz) {
        try {
            return newCommand(methodClz, TimeSetting.class);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            return null;
        }
    }

    public static LinkieRECommand newLedCommand(Class methodClz) {
        try {
            return newCommand(methodClz, LinkieRECommand.Led.class);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            return null;
        }
    }

    public static LinkieRECommand newSysInfoCommand(Class methodClz) {
        try {
            return newCommand(methodClz, LinkieRECommand.SysInfo.class);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            return null;
        }
    }

    public static LinkieRECommand newSystemCommand(Class methodClz) {
        try {
            return newCommand(methodClz, LinkieRECommand.RESystem.class);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            return null;
        }
    }

    public static LinkieRECommand newWirelessCommand(Class methodClz) {
        try {
            return newCommand(methodClz, LinkieRECommand.Wireless.class);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Values 2 and 3 both give OTA_UPGRADE_STATE_DONE, and 4 gives OTA_UPGRADE_STATE_HWID_ERR.
     * Null and anything outside 0 to 10 give the same unknown string, which ends with a space.
     */
    public static String resolveFwUpdateErrorCode(Integer val) {
        if (val == null)
            return "OTA_UPGRADE_STATE_UNKNOWN ";
        switch (val.intValue()) {
            case 0:
                return "OTA_UPGRADE_STATE_IDLE";
            case 1:
                return "OTA_UPGRADE_STATE_DOWNLOADING";
            case 2:
                return "OTA_UPGRADE_STATE_DONE";
            case 3:
                return "OTA_UPGRADE_STATE_DONE";
            case 4:
                return "OTA_UPGRADE_STATE_HWID_ERR";
            case 5:
                return "OTA_UPGRADE_STATE_SIGN_ERR";
            case 6:
                return "OTA_UPGRADE_STATE_SOCK_TMO";
            case 7:
                return "OTA_UPGRADE_STATE_SOCK_ERR";
            case 8:
                return "OTA_UPGRADE_STATE_DNS_ERR";
            case 9:
                return "OTA_UPGRADE_STATE_NO_MEM";
            case 10:
                return "OTA_UPGRADE_STATE_BIG_FILE";
            default:
                return "OTA_UPGRADE_STATE_UNKNOWN ";
        }
    }

    /**
     * Copies the request's context source onto the command only when it is non-empty, leaving the
     * command's context unchanged otherwise.
     */
    private static void setContextSource(IOTRequest iotRequest, LinkieRECommand tpREcommand) {
        String contextSource = TPClientUtils.getContextSource(iotRequest);
        if (TextUtils.isEmpty(contextSource)) return;
        tpREcommand.setContext(contextSource);
    }

    /**
     * Same routing rule as the range-extender overload, but for a smart-plug command, so the test
     * stub is the smart-plug stub client.
     */
    public static DeviceClient<TPDeviceResponse> getClient(IOTRequest iotRequest, LinkieSmartPlugCommand tpREcommand) {
        IOTContext iotContext = iotRequest.getIotContext();
        if (Configuration.getConfig().getTest() != null && Configuration.getConfig().getTest().getStubType() != null) {
            return new LinkieSmartPlugStubClient(iotRequest, tpREcommand);
        } else {
            if (Utils.get(iotContext.getDeviceContext().isLocal(), false))
                return new TPHTTPClient(iotRequest, tpREcommand);
            else {
                return new TPCloudClient(iotRequest, tpREcommand);
            }
        }
    }

    /**
     * A null method or an err_code of 0 means success and returns null. Any other code gives
     * FAILED with the device's err_code and err_msg. err_code is unboxed, so a non-null method
     * with a null err_code throws NullPointerException.
     */
    public static IOTResponse checkError(Method method) {
        if (method == null || method.err_code.intValue() == 0) return null;
        IOTResponse iotResponse = new IOTResponse();
        iotResponse.setStatus(IOTResponseStatus.FAILED);
        iotResponse.setErrorCode(method.err_code);
        iotResponse.setMsg(method.err_msg);
        return iotResponse;
    }

    /**
     * Transport and cloud errors are checked first; the device-level error in the method payload
     * is consulted only when those pass. Returns null when both checks pass.
     */
    public static IOTResponse checkError(TPDeviceResponse response, Method method) {
        IOTResponse checkResponse = checkError(response);
        if (checkResponse == null)
            checkResponse = checkError(method);
        return checkResponse;
    }
}
