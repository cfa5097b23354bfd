/*
 * Serves device-level requests for a device attached to a router by turning them into router
 * requests. Each request is cloned with a router-specific payload, the router's own DeviceContext
 * is taken from the IOT context and resolved to a Router, and the router's answer is mapped back
 * onto the original request as SUCCESS or FAILED. Any exception is passed to
 * IOTUtils.handleException instead of being thrown. Three checks read a DeviceState's control
 * status flag map, whose values are StatusFlag codes, looking for PROGRESS or TIMEOUT.
 */
package com.midetec.router.iotrouter;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.GetDeviceContextRequest;
import com.midetec.iot.devices.common.GetDeviceContextResponse;
import com.midetec.iot.devices.common.SetDeviceAliasRequest;
import com.midetec.iot.devices.common.SetDeviceAliasResponse;
import com.midetec.iot.devices.common.StatusFlag;
import com.midetec.iot.devices.router.Router;
import com.midetec.iot.devices.router.impl.ControlCategory;
import com.midetec.iot.devices.router.impl.GetIOTDeviceInfoRequest;
import com.midetec.iot.devices.router.impl.GetIOTDeviceInfoResponse;
import com.midetec.iot.devices.router.impl.SetIOTDeviceNameRequest;
import com.midetec.iot.devices.router.impl.SetIOTDeviceNameResponse;
import com.midetec.iot.util.IOTUtils;
import com.midetec.router.iotrouter.api.IOTRouterUtils;

public class IOTRouterDeviceHelper {

    private static final SDKLogger logger = SDKLogger.getLogger(IOTRouterDeviceHelper.class);

    public IOTResponse<GetDeviceContextResponse> getDeviceContext(IOTRequest<GetDeviceContextRequest> request) {
        try {
            GetIOTDeviceInfoRequest routerGetDeviceInfoRequest = new GetIOTDeviceInfoRequest();
            // The target device id is read before the cloned request's context is pointed at the
            // router, so after that the attached device is named only by this id in the payload.
            routerGetDeviceInfoRequest.setDeviceId(request.getIotContext().getDeviceContext().getDeviceId());
            IOTRequest iotRequest = request.clone(routerGetDeviceInfoRequest);
            DeviceContext routerContext = IOTRouterUtils.getRouterContext(request.getIotContext());
            Router router = (Router) DeviceFactory.resolve(routerContext);
            // The router call must address the router rather than the attached device, so the
            // cloned request carries the router's context.
            iotRequest.getIotContext().setDeviceContext(routerContext);
            IOTResponse<GetIOTDeviceInfoResponse> response = router.getIOTDeviceInfo(iotRequest);
            GetDeviceContextResponse getDeviceContextResponse = new GetDeviceContextResponse();

            // A null response or any status other than SUCCESS gives FAILED with an empty
            // GetDeviceContextResponse that has no device context set.
            if (response != null && IOTResponseStatus.SUCCESS.equals(response.getStatus())) {
                DeviceContext deviceContext = response.getData().getDevice();
                getDeviceContextResponse.setDeviceContext(deviceContext);
                return request.clone(IOTResponseStatus.SUCCESS, getDeviceContextResponse);
            } else {
                return request.clone(IOTResponseStatus.FAILED, getDeviceContextResponse);
            }
        } catch (Exception e) {
            // This also covers a ClassCastException when the resolved device is not a Router.
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Returns true on the first flag that maps to PROGRESS; a null state, a null flag map or an
     * empty map all give false.
     */
    public boolean isAnyDeviceControlInProgress(DeviceState deviceState) {
        if (deviceState != null && deviceState.getControlStatusFlags() != null) {
            for (final Integer statusFlag : deviceState.getControlStatusFlags().values()) {
                StatusFlag statusFlagReport = com.midetec.iot.devices.common.StatusFlag.fromValue(statusFlag);
                if (StatusFlag.PROGRESS.equals(statusFlagReport))
                    return true;
            }
        }
        return false;
    }

    /**
     * Same scan as the progress check, but matching TIMEOUT across every control category.
     */
    public boolean isAnyDeviceControlTimeout(DeviceState deviceState) {
        if (deviceState != null && deviceState.getControlStatusFlags() != null) {
            for (final Integer statusFlag : deviceState.getControlStatusFlags().values()) {
                StatusFlag statusFlagReport = com.midetec.iot.devices.common.StatusFlag.fromValue(statusFlag);
                if (StatusFlag.TIMEOUT.equals(statusFlagReport))
                    return true;
            }
        }
        return false;
    }

    /**
     * Checks only the flag stored under this category's value() string, the same key format the
     * state builders write; controlCategory must be non-null because value() is called on it.
     */
    public boolean isDeviceControlTimeout(DeviceState deviceState, ControlCategory controlCategory) {
        if (deviceState != null && deviceState.getControlStatusFlags() != null) {
            final Integer status = deviceState.getControlStatusFlags().get(controlCategory.value());
            StatusFlag statusFlagReport = StatusFlag.fromValue(status);
            if (StatusFlag.TIMEOUT.equals(statusFlagReport))
                return true;
        }
        return false;
    }

    public IOTResponse<SetDeviceAliasResponse> setDeviceAlias(IOTRequest<SetDeviceAliasRequest> request) {
        try {
            SetIOTDeviceNameRequest setDeviceNameRequest = new SetIOTDeviceNameRequest();
            String alias = request.getData().getAlias();
            // When Utils.isEmpty reports the alias empty, the name field stays unset, but the
            // request is still sent to the router.
            if (!Utils.isEmpty(alias)){
                setDeviceNameRequest.setIotDeviceName(alias);
            }
            IOTRequest iotRequest = request.clone(setDeviceNameRequest);

            DeviceContext deviceContext = IOTRouterUtils.getRouterContext(request.getIotContext());
            Router router = (Router) DeviceFactory.resolve(deviceContext);
            IOTResponse<SetIOTDeviceNameResponse> resp = router.setIOTDeviceName(iotRequest);
            SetDeviceAliasResponse response = new SetDeviceAliasResponse();
            // Only the router's status is carried back; the SetDeviceAliasResponse is always
            // returned empty.
            if(IOTResponseStatus.SUCCESS.equals(resp.getStatus())){
                return request.clone(IOTResponseStatus.SUCCESS, response);
            } else {
                return request.clone(IOTResponseStatus.FAILED, response);
            }
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }
}
