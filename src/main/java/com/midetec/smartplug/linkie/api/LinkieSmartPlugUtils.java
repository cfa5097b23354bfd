/*
 * Helpers for the smart-plug API that build command objects by reflection, pick the client that
 * carries a command, and turn transport, cloud and device-method errors into IOTResponse results.
 * Each command factory creates an instance of the given method class and passes it to a module
 * class constructor, then wraps the module in a LinkieSmartPlugCommand. getClient copies the
 * request's context source onto the command before choosing a stub, HTTP or cloud client. The
 * checkError overloads are layered: the transport or cloud check runs first, and the method-level
 * err_code is checked only when that returns null, with null meaning no error found.
 */
package com.midetec.smartplug.linkie.api;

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
import com.midetec.iot.exceptions.LocalTransportException;
import com.midetec.network.response.ResponseHandler;
import com.midetec.tpcommon.model.smartlife.iot.Method;
import com.midetec.tpcommon.model.smartlife.iot.common.debug.Debug;
import com.midetec.tpcommon.model.smartlife.iot.common.timesetting.TimeSetting;
import com.midetec.tpcommon.tpclient.TPClientUtils;
import com.midetec.tpcommon.tpclient.TPCloudClient;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;
import com.midetec.tpcommon.tpclient.TPHTTPClient;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;

public class LinkieSmartPlugUtils extends TPClientUtils {

    private static final SDKLogger logger = SDKLogger.getLogger(LinkieSmartPlugUtils.class);

    /**
     * Returns ERROR wrapping the exception when the transport threw, or FAILED with the cloud
     * message, error code and data when a cloud response reports any status other than SUCCESS.
     * Returns null when there is neither, so a response with no cloud part and no exception passes
     * as success.
     */
    public static IOTResponse checkError(TPDeviceResponse response) {
        if (response.getException() != null) {
            return new IOTResponse(IOTResponseStatus.ERROR, response.getException());
        } else if (response.getCloudResponse() != null && response.getCloudResponse().getStatus() != IOTResponseStatus.SUCCESS) {
            IOTResponse errorEvent = new IOTResponse();
            errorEvent.setStatus(IOTResponseStatus.FAILED);
            if (response.getCloudResponse() != null) {
                errorEvent.setMsg(response.getCloudResponse().getMsg());
                errorEvent.setErrorCode(response.getCloudResponse().getErrorCode());
                if (response.getCloudResponse().getData() != null) {
                    errorEvent.setData(response.getCloudResponse().getData());
                }
            }
            return errorEvent;
        } else {
            return null;
        }
    }

    /**
     * Only a LocalTransportException on a device context flagged local is handled here, by sending
     * a PROGRESS clone of the request through the handler. Returns true so the caller can stop,
     * and false in every other case, leaving the error to checkError.
     */
    public static boolean checkLocalTransportException(IOTRequest request, IOTContext iotContext,
                                                       TPDeviceResponse response, ResponseHandler responseHandler) {
        if (response.getException() != null && response.getException() instanceof LocalTransportException) {
            if (iotContext.getDeviceContext().isLocal()) {
                responseHandler.handle(request.clone(IOTResponseStatus.PROGRESS, response.getException()));
                return true;
            }
        }
        return false;
    }

    /**
     * The context source is set on the command before the client is chosen, so every client type
     * sends it. A configured test stub type wins over everything else. Otherwise the device's
     * local flag, passed to Utils.get with false as the fallback, picks the HTTP client when local
     * and the cloud client when not.
     */
    public static DeviceClient<TPDeviceResponse> getClient(IOTRequest request, LinkieSmartPlugCommand cmd) {
        IOTContext iotContext = request.getIotContext();
        setContextSource(request, cmd);

        if (Configuration.getConfig().getTest() == null || Configuration.getConfig().getTest().getStubType() == null) {
            if (!Utils.get( iotContext.getDeviceContext().isLocal(), false)) {
                return new TPCloudClient(request, cmd);
            } else {
                return new TPHTTPClient(request, cmd);
            }

        } else {
            return new LinkieSmartPlugStubClient(request, cmd);
        }
    }

    /**
     * Parses the JSON text into a command; null input gives null instead of a parse attempt.
     */
    public static LinkieSmartPlugCommand getTPSmartPlugResponse(String cmd) {
        if (cmd != null) {
            return Utils.fromJSON(cmd, LinkieSmartPlugCommand.class);
        }
        return null;
    }


    /**
     * Like the other new*Command wrappers below, this catches any reflection failure, logs it at
     * SEVERE and returns null, so callers must null-check the result.
     */
    public static LinkieSmartPlugCommand newCloudCommand(Class moduleMethodClass) {
        try {
            return LinkieSmartPlugUtils.newCommand(moduleMethodClass, LinkieSmartPlugCommand.LinkieCloud.class);
        } catch (Exception ex) {
            logger.log(java.util.logging.Level.SEVERE, ex.getMessage(), ex);
        }
        return null;
    }

    /**
     * moduleMethodClass needs a public no-argument constructor, and moduleClass needs a public
     * constructor whose single parameter type is exactly moduleMethodClass, because getConstructor
     * matches parameter types exactly. For example, newPlugCommand(X) builds new X() and then new
     * Plug(thatX). A class that is not a Method or Module subtype fails at the cast.
     */
    public static LinkieSmartPlugCommand newCommand(Class moduleMethodClass, Class moduleClass)
            throws NoSuchMethodException,IllegalAccessException,InvocationTargetException,InstantiationException {
        Method methods = (Method) moduleMethodClass.getConstructor().newInstance();
        com.midetec.tpcommon.model.smartlife.iot.Module request = (com.midetec.tpcommon.model.smartlife.iot.Module) moduleClass.getConstructor(moduleMethodClass).newInstance(methods);
        return new LinkieSmartPlugCommand(request);
    }

    /**
     * Same pattern as newCloudCommand, with the CountDown module.
     */
    public static LinkieSmartPlugCommand newCountDownCommand(Class moduleMethodClass) {
        try {
            return LinkieSmartPlugUtils.newCommand(moduleMethodClass, LinkieSmartPlugCommand.CountDown.class);
        } catch (Exception ex) {
            logger.log(java.util.logging.Level.SEVERE, ex.getMessage(), ex);
        }
        return null;
    }

    public static LinkieSmartPlugCommand newDateTimeCommand(Class moduleMethodClass) {
        try {
            return LinkieSmartPlugUtils.newCommand(moduleMethodClass, TimeSetting.class);
        } catch (Exception ex) {
            logger.log(java.util.logging.Level.SEVERE, ex.getMessage(), ex);
        }
        return null;
    }

    public static LinkieSmartPlugCommand newDebugCommand(Class moduleMethodClass) {
        try {
            return LinkieSmartPlugUtils.newCommand(moduleMethodClass, Debug.class);
        } catch (Exception ex) {
            logger.log(java.util.logging.Level.SEVERE, ex.getMessage(), ex);
        }
        return null;
    }

    public static LinkieSmartPlugCommand newPlugCommand(Class moduleMethodClass) {
        try {
            return LinkieSmartPlugUtils.newCommand(moduleMethodClass, LinkieSmartPlugCommand.Plug.class);
        } catch (Exception ex) {
            logger.log(java.util.logging.Level.SEVERE, ex.getMessage(), ex);
        }
        return null;
    }

    public static LinkieSmartPlugCommand newScheduleCommand(Class moduleMethodClass) {
        try {
            return LinkieSmartPlugUtils.newCommand(moduleMethodClass, LinkieSmartPlugCommand.Schedule.class);
        } catch (Exception ex) {
            logger.log(java.util.logging.Level.SEVERE, ex.getMessage(), ex);
        }
        return null;
    }

    public static LinkieSmartPlugCommand newSysInfoCommand(Class moduleMethodClass) {
        try {
            return LinkieSmartPlugUtils.newCommand(moduleMethodClass, LinkieSmartPlugCommand.SysInfo.class);
        } catch (Exception ex) {
            logger.log(java.util.logging.Level.SEVERE, ex.getMessage(), ex);
        }
        return null;
    }

    public static LinkieSmartPlugCommand newSystemCommand(Class moduleMethodClass) {
        try {
            return LinkieSmartPlugUtils.newCommand(moduleMethodClass, LinkieSmartPlugCommand.LinkieSystem.class);
        } catch (Exception ex) {
            logger.log(java.util.logging.Level.SEVERE, ex.getMessage(), ex);
        }
        return null;
    }

    /**
     * Maps firmware update status codes 0 through 10 to names, so 6 gives
     * "OTA_UPGRADE_STATUS_SOCK_TMO". Null and any code outside that range give the unknown-state
     * string.
     */
    public static String resolveFwUpdateErrorCode(Integer errorCode) {
        if (errorCode == null) {
            return "OTA_UPGRADE_STATE_UNKNOWN ";
        }
        switch (errorCode) {
            case 0:
                return "OTA_UPGRADE_STATUS_IDLE";
            case 1:
                return "OTA_UPGRADE_STATUS_DOWNLOADING";
            case 2:
                return "OTA_UPGRADE_STATUS_DONE";
            case 3:
                return "OTA_UPGRADE_STATUS_MAGIC_ERR";
            case 4:
                return "OTA_UPGRADE_STATUS_HWID_ERR";
            case 5:
                return "OTA_UPGRADE_STATUS_SIGN_ERR";
            case 6:
                return "OTA_UPGRADE_STATUS_SOCK_TMO";
            case 7:
                return "OTA_UPGRADE_STATUS_SOCK_ERR";
            case 8:
                return "OTA_UPGRADE_STATUS_DNS_ERR";
            case 9:
                return "OTA_UPGRADE_STATUS_NO_MEM";
            case 10:
                return "OTA_UPGRADE_STATUS_BIG_FILE";
            default:
                return "OTA_UPGRADE_STATE_UNKNOWN ";

        }
    }

    /**
     * Leaves the command's context unchanged when TextUtils.isEmpty reports the source as empty.
     */
    private static void setContextSource(IOTRequest request, LinkieSmartPlugCommand cmd) {
        String contextSource = getContextSource(request);
        if (TextUtils.isEmpty(contextSource)) {
            return;
        }
        cmd.setContext(contextSource);
    }

    /**
     * A null method or an err_code of 0 gives null. Any other code gives FAILED carrying the
     * method's code and message.
     */
    public static IOTResponse checkError(Method method) {
        if (method == null) {
            return null;
        }
        if (method.err_code != 0) {
            IOTResponse iotResponse = new IOTResponse();
            iotResponse.setStatus(IOTResponseStatus.FAILED);
            iotResponse.setErrorCode(method.err_code);
            iotResponse.setMsg(method.err_msg);
            return iotResponse;
        }
        return null;
    }

    /**
     * Transport and cloud errors take precedence, and the method is inspected only when they
     * report nothing.
     */
    public static IOTResponse checkError(TPDeviceResponse response, Method method) {
        IOTResponse iotResponse = LinkieSmartPlugUtils.checkError(response);
        if (iotResponse == null) {
            return LinkieSmartPlugUtils.checkError(method);
        }
        return iotResponse;
    }

    /**
     * Unlike checkError(TPDeviceResponse), this triggers on a non-zero cloud error code rather
     * than on the status. It builds the result by cloning the request, so the response keeps the
     * request's context.
     */
    public static IOTResponse checkError(IOTRequest request, TPDeviceResponse response) {
        if (response.getException() != null) {
            return request.clone(response.getException());
        } else if (response.getCloudResponse() != null && response.getCloudResponse().getErrorCode() != 0) {
            IOTResponse iotResponse = request.clone(response.getCloudResponse().getErrorCode().intValue(), response.getCloudResponse().getMsg());
            if (response.getCloudResponse().getData() != null) {
                iotResponse.setData(response.getCloudResponse().getData());
            }
            return iotResponse;
        } else {
            return null;
        }
    }

    /**
     * Unlike checkError(Method), a null method counts as a failure here, reported as FAILED with a
     * fixed message, because the device payload could not be resolved into a command.
     */
    public static IOTResponse checkError(IOTRequest request, Method method) {
        if (method == null) {
            IOTResponse iotResponse = request.clone(IOTResponseStatus.FAILED, (Response) null);
            iotResponse.setMsg("failed to resolve command");
            return iotResponse;
        }

        if (method.err_code != 0) {
            return request.clone(method.err_code.intValue(), method.err_msg);
        }
        return null;
    }

    /**
     * Same precedence as the two-argument form: the response is checked first, then the method.
     */
    public static IOTResponse checkError(IOTRequest request, TPDeviceResponse response, Method method) {
        IOTResponse iotResponse = LinkieSmartPlugUtils.checkError(request, response);
        if (iotResponse == null) {
            return LinkieSmartPlugUtils.checkError(request, method);
        }
        return iotResponse;
    }


}
