/*
 * Shared helpers that pick the transport client for a device command, stamp the command with
 * caller context, turn failures into an IOTResponse and apply a chained XOR to payloads. getClient
 * calls setContext before building any client, so every transport sends the command with its
 * context already set. The checkError overloads return null when no error is found, so a non-null
 * result is the failure response.
 */
package com.midetec.tpcommon.tpclient;

import com.midetec.common.schema.Nullable;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.App;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.UserContext;
import com.midetec.iot.common.Response;
import com.midetec.iot.device.DeviceClient;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.Protocol;
import com.midetec.iot.util.IOTUtils;
import com.midetec.tpcommon.model.smartlife.iot.Method;
import com.midetec.tpcommon.model.smartlife.iot.TPDeviceCommand;
import com.midetec.tpcommon.tpclient.klap.TPKLAPClient;
import com.midetec.tpcommon.tpclient.tpap.TPTpapRequest;

public class TPClientUtils {

    /**
     * Returns the first failure found, in this order: a send exception, then an exception inside
     * the cloud response, then a cloud status other than SUCCESS with its code and message. A null
     * cloudResponse skips the last two checks, and deviceResponse itself must not be null.
     */
    public static IOTResponse checkError(IOTRequest iotRequest, TPDeviceResponse deviceResponse) {
        IOTResponse cloudResponse = deviceResponse.getCloudResponse();

        if (deviceResponse.getException() != null) {
            return iotRequest.clone(deviceResponse.getException());
        } else if (cloudResponse != null && cloudResponse.getException() != null) {
            return iotRequest.clone(cloudResponse.getException());
        } else if (cloudResponse != null && cloudResponse.getStatus() != IOTResponseStatus.SUCCESS) {
            return iotRequest.clone(cloudResponse.getErrorCode(), cloudResponse.getMsg());
        }
        return null;
    }

    /**
     * A null Method becomes a FAILED response; otherwise any err_code other than 0 is passed
     * through with err_msg, and 0 yields null.
     */
    public static IOTResponse checkError(IOTRequest iotRequest, Method method) {
        if (method == null) {
            // Casting null selects the clone overload that takes a status and a Response.
            IOTResponse iotResponse = iotRequest.clone(IOTResponseStatus.FAILED, (Response) null);
            iotResponse.setMsg("failed to resolve command");
            return iotResponse;
        }
        else if (method.err_code != 0) {
            return iotRequest.clone(method.err_code, method.err_msg);
        }
        return null;
    }

    /**
     * Transport and cloud errors take precedence, so the Method's err_code is only checked when
     * the call itself succeeded.
     */
    public static IOTResponse checkError(IOTRequest iotRequest, TPDeviceResponse deviceResponse, Method method) {
        IOTResponse iotResponse = checkError(iotRequest, deviceResponse);
        if (iotResponse != null) {
            return iotResponse;
        } else {
            return checkError(iotRequest, method);
        }
    }

    /**
     * Source and terminal ID are both attached only when attachTerminalID is true, the factory
     * says this device type and model uses one, and both values are non-empty. Otherwise the
     * source alone is attached, and with no source the command is untouched. The device context is
     * read only when attachTerminalID is true.
     */
    public static void setContext(IOTRequest iotRequest, TPDeviceCommand deviceCommand, boolean attachTerminalID) {
        DeviceContext deviceContext = IOTUtils.getDeviceContext(iotRequest);
        boolean hasTerminalId = attachTerminalID && DeviceFactory.deviceUsesTerminalID(deviceContext.getDeviceType(), deviceContext.getDeviceModel());
        String source = getContextSource(iotRequest);
        String terminalId = getContextTerminalId(iotRequest);
        if (hasTerminalId && !TextUtils.isEmpty(source) && !TextUtils.isEmpty(terminalId)) {
            deviceCommand.setContext(source, terminalId);
        } else if (!TextUtils.isEmpty(source)) {
            deviceCommand.setContext(source);
        }
    }

    @Nullable
    protected static String getContextTerminalId(IOTRequest iotRequest) {
        UserContext userContext = IOTUtils.getUserContext(iotRequest);
        if (userContext == null) {
            return null;
        } else {
            return userContext.getTerminalId();
        }
    }

    /**
     * Prefers the app client ID from the user context, falling back to the request's own source;
     * an empty string at either step counts as missing, so the result is null or non-empty.
     */
    @Nullable
    protected static String getContextSource(IOTRequest iotRequest) {
        UserContext userContext = IOTUtils.getUserContext(iotRequest);
        App app = (userContext != null) ? userContext.getApp() : null;
        String source = (app != null) ? app.getAppClientId() : null;
        if (TextUtils.isEmpty(source)) {
            if (iotRequest == null) {
                return null;
            } else {
                return TextUtils.isEmpty(iotRequest.getSource()) ? null : iotRequest.getSource();
            }
        } else {
            return source;
        }
    }

    /**
     * Local devices are routed by priority: non-null TPAP info, then the KLAP flag, then the
     * protocol, where null or TCP gives TCP, TCP_UDP_HYBRID gives hybrid and anything else gives
     * UDP. isLocal and getKlap fall back to false through Utils.get, so a null isLocal goes to the
     * cloud client.
     */
    public static DeviceClient<TPDeviceResponse> getClient(IOTRequest iotRequest, TPDeviceCommand deviceCommand, boolean attachTerminalID) {
        setContext(iotRequest, deviceCommand, attachTerminalID);
        IOTContext iotContext = iotRequest.getIotContext();
        boolean useDeviceLocalInterface = Utils.get(iotContext.getDeviceContext().isLocal(), false);
        if (useDeviceLocalInterface) {

            if(iotContext.getDeviceContext().getTpapInfo() != null) return new TPTpapRequest(iotRequest, deviceCommand);

            if (Utils.get(iotContext.getDeviceContext().getKlap(), false)) {
                return new TPKLAPClient(iotRequest, deviceCommand);
            }

            if (iotContext.getDeviceContext().getProtocol() == null || iotContext.getDeviceContext().getProtocol() == Protocol.TCP) {
                return new TPTCPClient(iotRequest, deviceCommand);
            } else if (iotContext.getDeviceContext().getProtocol() == Protocol.TCP_UDP_HYBRID) {
                return new TPHybridClient(iotRequest, deviceCommand);
            } else {
                return new TPUDPClient(iotRequest, deviceCommand);
            }
        }

        return new TPCloudClient(iotRequest, deviceCommand);
    }


    /**
     * Chained XOR applied in place on a non-null array: each byte is XORed with the previous
     * output byte, and the first byte with the starting key. For example, {1, 2} becomes {-86,
     * -88}, since -85 ^ 1 = -86 and -86 ^ 2 = -88.
     */
    public static byte[] encode(byte[] payload) {
        byte key = -85;

        for (int i = 0; i < payload.length; ++i) {
            byte a = payload[i];
            payload[i] = (byte) (key ^ a);
            // The key becomes the byte just written, which is why decode chains on the incoming
            // bytes instead.
            key = payload[i];
        }

        return payload;
    }

    /**
     * Reverses encode in place, so {-86, -88} returns to {1, 2}; null or empty input is returned
     * unchanged.
     */
    public static byte[] decode(byte[] payload) {
        if (payload != null && payload.length > 0) {
            byte key = -85;
            for (int i = 0; i < payload.length; ++i) {
                byte a = payload[i];
                payload[i] = (byte) (key ^ a);
                // Keeping a, the byte before it was overwritten, keeps the chain aligned with
                // encode.
                key = a;
            }
            return payload;
        }
        return payload;
    }
}
