/*
 * Builds hub commands by reflection, picks the transport client for a request, and turns device or
 * cloud replies into error responses. Each newXxxCommand helper creates a method object, wraps it
 * in the named module class, and wraps that in a KasaHubCommand; if reflection fails it logs the
 * error and returns null. getClient first copies the request's context source into the command,
 * then returns a stub, TCP, local HTTP or cloud client. After a call, checkError(response, method)
 * reports a transport or cloud failure first and only then the method's own err_code; a null
 * result from any checkError means no error.
 */
package com.midetec.hub.kasa.api;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.device.DeviceClient;
import com.midetec.iot.devices.common.Protocol;
import com.midetec.tpcommon.model.smartlife.iot.Method;
import com.midetec.tpcommon.tpclient.TPClientUtils;
import com.midetec.tpcommon.tpclient.TPCloudClient;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;
import com.midetec.tpcommon.tpclient.TPHTTPClient;
import com.midetec.tpcommon.tpclient.TPTCPClient;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;

public class KasaHubUtils extends TPClientUtils {

    private static final SDKLogger logger = SDKLogger.getLogger(TPClientUtils.class);

    /**
     * Expects a non-null response. A transport exception or a non-success cloud status wins. The
     * method's err_code is consulted only when the response itself shows no error, so a zero
     * err_code can never mask a failed cloud call.
     */
    public static IOTResponse checkError(TPDeviceResponse deviceResponse, Method method) {
        IOTResponse iotResponse = checkError(deviceResponse);
        return (iotResponse == null) ? checkError(method) : iotResponse;
    }

    public static DeviceClient<TPDeviceResponse> getClient(IOTRequest iotRequest, KasaHubCommand request) {

        IOTContext iotContext = iotRequest.getIotContext();
        // Runs before the client is chosen, so whichever client is returned sends the command with
        // the source already set.
        setContextSource(iotRequest, request);

        // The checks run in order and the first match wins. Any configured test stub type beats
        // the device protocol, and TCP beats the local flag. isLocal is read with false as the
        // fallback, and a device that is neither TCP nor local goes to the cloud. For example, a
        // local device whose protocol is TCP gets a TPTCPClient.
        if (Configuration.getConfig().getTest() != null && Configuration.getConfig().getTest().getStubType() != null) {
            /**
             * This is for testing
             */
            return new KasaHubStubClient(iotRequest, request);
        } else if (iotContext.getDeviceContext().getProtocol() != null && iotContext.getDeviceContext().getProtocol() == Protocol.TCP) {
            return new TPTCPClient(iotRequest, request);
        } else if (Utils.get(iotContext.getDeviceContext().isLocal(), false)) {
            return new TPHTTPClient(iotRequest, request);
        } else {
            return new TPCloudClient(iotRequest, request);
        }

    }

    /**
     * Returns null for null input without calling the parser; otherwise the JSON is deserialized
     * into a KasaHubCommand.
     */
    public static KasaHubCommand getResponse(String json) {
        if (json != null) {
            return Utils.fromJSON(json, KasaHubCommand.class);
        }
        return null;
    }

    /**
     * True only when the whole chain of device, control_device and its context is present, so
     * setContextSource can write into context directly.
     */
    private static boolean isControlDeviceCommand(KasaHubCommand command) {
        if (command == null) {
            return false;
        }
        KasaHubCommand.HubDevice hubDevice = command.device;
        if (hubDevice == null) {
            return false;
        }
        KasaHubCommand.HubDevice.ControlDevice controlDevice = hubDevice.control_device;
        if (controlDevice == null) {
            return false;
        }
        return controlDevice.context != null;
    }

    /**
     * Same pattern as every newXxxCommand helper below: a reflection failure is logged at SEVERE
     * and null is returned, so callers must handle null.
     */
    public static KasaHubCommand newAudioCommand(Class methodClass) {

        try {

            return newCommand(methodClass, KasaHubCommand.Audio.class);

        } catch (Exception e) {

            logger.log(Level.SEVERE, e.getMessage(), e);

        }

        return null;

    }

    public static KasaHubCommand newCloudCommand(Class methodClass) {

        try {

            return newCommand(methodClass, KasaHubCommand.Cloud.class);

        } catch (Exception e) {

            logger.log(Level.SEVERE, e.getMessage(), e);

        }

        return null;

    }

    /**
     * methodClass needs a public no-argument constructor. moduleClass needs a public constructor
     * whose single parameter type is exactly methodClass, because getConstructor matches types
     * exactly. For example, newLedCommand(X.class) builds new LED(new X()) and wraps it in a
     * KasaHubCommand.
     */
    public static KasaHubCommand newCommand(Class methodClass, Class moduleClass) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        Method method = (Method) methodClass.getConstructor().newInstance();
        com.midetec.tpcommon.model.smartlife.iot.Module module = (com.midetec.tpcommon.model.smartlife.iot.Module) moduleClass.getConstructor(methodClass).newInstance(method);
        return new KasaHubCommand(module);

    }

    public static KasaHubCommand newDateTimeCommand(Class methodClass) {

        try {

            return newCommand(methodClass, KasaHubCommand.HubDateTime.class);

        } catch (Exception e) {

            logger.log(Level.SEVERE, e.getMessage(), e);

        }

        return null;

    }

    public static KasaHubCommand newDeviceCommand(Class methodClass) {

        try {

            return newCommand(methodClass, KasaHubCommand.HubDevice.class);

        } catch (Exception e) {

            logger.log(Level.SEVERE, e.getMessage(), e);

        }

        return null;

    }

    public static KasaHubCommand newLedCommand(Class methodClass) {

        try {

            return newCommand(methodClass, KasaHubCommand.LED.class);

        } catch (Exception e) {

            logger.log(Level.SEVERE, e.getMessage(), e);

        }

        return null;

    }

    public static KasaHubCommand newSirenCommand(Class methodClass) {

        try {

            return newCommand(methodClass, KasaHubCommand.HubSiren.class);

        } catch (Exception e) {

            logger.log(Level.SEVERE, e.getMessage(), e);

        }

        return null;

    }

    public static KasaHubCommand newSysInfoCommand(Class methodClass) {

        try {

            return newCommand(methodClass, KasaHubCommand.SysInfo.class);

        } catch (Exception e) {

            logger.log(Level.SEVERE, e.getMessage(), e);

        }

        return null;

    }

    public static KasaHubCommand newSystemCommand(Class methodClass) {

        try {

            return newCommand(methodClass, KasaHubCommand.HubSystem.class);

        } catch (Exception e) {

            logger.log(Level.SEVERE, e.getMessage(), e);

        }

        return null;

    }

    public static KasaHubCommand newUpgradeCommand(Class methodClass) {

        try {

            return newCommand(methodClass, KasaHubCommand.Upgrade.class);

        } catch (Exception e) {

            logger.log(Level.SEVERE, e.getMessage(), e);

        }

        return null;

    }

    /**
     * Copies the request's context source into the command
     */
    private static void setContextSource(IOTRequest iotRequest, KasaHubCommand request) {

        String contextSource = TPClientUtils.getContextSource(iotRequest);

        // With no source to copy, the command is left as it is.
        if (TextUtils.isEmpty(contextSource)) {
            return;
        }

        // Control-device commands carry the source in their nested context; all other commands
        // take it through setContext.
        if (isControlDeviceCommand(request)) {

            request.device.control_device.context.source = contextSource;

        } else {

            request.setContext(contextSource);

        }

    }

    public static IOTResponse checkError(TPDeviceResponse response) {

        // An exception on the response becomes ERROR and takes priority. A missing cloud response,
        // or a SUCCESS status, means no error and yields null.
        if (response.getException() != null) {

            return new IOTResponse(IOTResponseStatus.ERROR, response.getException());

        } else if (response.getCloudResponse() == null || response.getCloudResponse().getStatus() == IOTResponseStatus.SUCCESS) {

            return null;

        }

        // Any other cloud status becomes FAILED with the cloud message and error code; data is
        // copied only when present.
        IOTResponse iotResponse = new IOTResponse();
        iotResponse.setStatus(IOTResponseStatus.FAILED);
        iotResponse.setMsg(response.getCloudResponse().getMsg());
        iotResponse.setErrorCode(response.getCloudResponse().getErrorCode());

        if (response.getCloudResponse().getData() != null) {

            iotResponse.setData(response.getCloudResponse().getData());

        }

        return iotResponse;

    }

    public static IOTResponse checkError(Method method) {

        // An err_code of 0 means success, as does a null method; any other code becomes FAILED
        // with the method's code and message.
        if (method == null || method.err_code == 0) {

            return null;

        }

        IOTResponse iotResponse = new IOTResponse<>();
        iotResponse.setStatus(IOTResponseStatus.FAILED);
        iotResponse.setErrorCode(method.err_code);
        iotResponse.setMsg(method.err_msg);

        return iotResponse;

    }

}
