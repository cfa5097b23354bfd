/*
 * Models a smart plug with child outlets on top of TPSmartPlugV2, adding slot operations that are
 * delegated to a SlotsDevice. invoke routes "getSlotsInfo" and "setSlotsInfo" there and passes
 * every other method to the parent class. getDeviceContext(String) parses a discovery JSON string
 * into a parent context whose children are built from each child object, and records each child's
 * device id against its array index in a ClassADeviceState. The request-based getDeviceContext
 * queries system info and returns either the parent's context or, when the request targets a
 * child, that child's context linked back to its parent.
 */
package com.midetec.smartplug.hsall;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.midetec.common.schema.Nullable;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.ClassADeviceState;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.GetDeviceContextRequest;
import com.midetec.iot.devices.common.GetDeviceContextResponse;
import com.midetec.iot.devices.common.GetSystemInfoRequest;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.devices.common.NextAction;
import com.midetec.iot.devices.slot.Slots;
import com.midetec.iot.devices.slot.impl.GetSlotsInfoRequest;
import com.midetec.iot.devices.slot.impl.GetSlotsInfoResponse;
import com.midetec.iot.devices.slot.impl.SetSlotsInfoRequest;
import com.midetec.iot.devices.slot.impl.SetSlotsInfoResponse;
import com.midetec.iot.devices.smartplug.impl.SmartPlugDeviceState;
import com.midetec.iot.devices.smartplug.impl.SmartPlugSystemInfoResponse;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.smartplug.hsall.api.TPSmartPlugCommand;
import com.midetec.smartplug.hsall.api.TPSmartPlugUtils;
import com.midetec.tpcommon.discovery.TPDiscoveryUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TPClassASmartPlug extends TPSmartPlugV2 implements Slots {

    /**
     * SlotsDevice keeps no fields, so this single instance can serve every request for the plug.
     */
    private Slots slotsDevice = new SlotsDevice();

    public TPClassASmartPlug(MessageBroker messageBroker) {
        super(messageBroker);
    }

    /**
     * Builds a child context by copying the parent's, linking it back to the parent, clearing its
     * child list and parent flag, and giving it the child's own relay state; returns null only
     * when childJS is null.
     */
    @Nullable
    private DeviceContextImpl getChildDeviceContext(JsonObject childJS, DeviceContext parentDeviceContext) {
        if (null == childJS) {
            return null;
        }
        // mergeFrom copies the parent's fields, so the child inherits every value not overwritten
        // below, including the parent's device id when childJS has no usable id.
        DeviceContextImpl deviceContext = new DeviceContextImpl().mergeFrom((DeviceContextImpl) parentDeviceContext);
        deviceContext.setParentDeviceContext(parentDeviceContext);
        deviceContext.setChildDevices(null);
        deviceContext.setIsParent(false);
        deviceContext.setDeviceState(getChildDeviceState(childJS));
        if (childJS.has("id")) {
            String id = Utils.getAsString(childJS, "id");
            // An empty id leaves the inherited parent id in place; otherwise, for a parent id of
            // ABC, a child id of 01 (two characters) becomes ABC01, while ABC01 (five characters)
            // is used unchanged.
            if (!TextUtils.isEmpty(id)) {
                // Short ids are suffixes of the parent's device id
                if (id.length() > 2)
                    deviceContext.setDeviceId(id);
                else
                    deviceContext.setDeviceId(parentDeviceContext.getDeviceId() + id);
            }
        }
        if (childJS.has("alias")) {
            deviceContext.setDeviceAlias(Utils.getAsString(childJS, "alias"));
        }
        return deviceContext;
    }

    /**
     * Reads a child object's on_time and state into a SmartPlugDeviceState; the next_action block
     * is optional and its fields are copied only when it is present.
     */
    private DeviceState getChildDeviceState(JsonObject childJS) {
        SmartPlugDeviceState deviceState = new SmartPlugDeviceState();
        deviceState.setOnTime(Utils.getAsInt(childJS, "on_time"));
        deviceState.setRelayState(Utils.getAsInt(childJS, "state"));
        // Gson returns null here when next_action is absent, which skips the scheduled-action
        // block.
        JsonObject nextAction = childJS.getAsJsonObject("next_action");
        if (null != nextAction) {
            NextAction action = new NextAction();
            action.setId(Utils.getAsString(nextAction, "id"));
            action.setScheduleTime(Utils.getAsInt(nextAction, "schd_sec"));
            action.setType(Utils.getAsInt(nextAction, "type"));
            action.setAction(Utils.getAsInt(nextAction, "action"));
            deviceState.setNextAction(action);
        }
        return deviceState;
    }

    @Override
    public DeviceCategory getDeviceCategory() {
        return DeviceCategory.DEVICE_SWITCH;
    }

    @Override
    public DeviceContext getDeviceContext(String s) {
        JsonObject jsonObject = Utils.parseJsonObject(s);
        DeviceContextImpl context = TPDiscoveryUtils.toDeviceContext(jsonObject);
        // Maps each child's device id to its position in the children array, e.g. children [A, B]
        // give {A=0, B=1}; two children with the same id keep only the later index.
        Map<String, Integer> childrenSlots = new HashMap<>();
        JsonArray childrenJson = TPDiscoveryUtils.parseChildren(jsonObject);
        if (null != childrenJson) {
            List<DeviceContext> childrenContexts = new ArrayList<>();
            for (int index = 0; index < childrenJson.size(); index++) {
                JsonObject childJson = childrenJson.get(index).getAsJsonObject();
                DeviceContextImpl childDeviceContext = getChildDeviceContext(childJson, context);
                if (null != childDeviceContext) {
                    childrenContexts.add(childDeviceContext);
                    childrenSlots.put(childDeviceContext.getDeviceId(), index);
                }
            }
            context.setChildDevices(childrenContexts);
        }
        // getDeviceState returns null when system or get_sysinfo is missing; the instanceof check
        // then fails, the slot map is dropped and the context's state is set to null.
        DeviceState state = getDeviceState(jsonObject);
        if (state instanceof ClassADeviceState) {
            ((ClassADeviceState) state).setChildSlotsInfo(childrenSlots);
        }
        context.setDeviceState(state);
        return context;
    }

    /**
     * Returns null when either JSON level is missing; child_num must be present, since get returns
     * null for an absent key and getAsInt on it throws.
     */
    @Override
    protected DeviceState getDeviceState(JsonObject jsonObject) {
        JsonObject system = jsonObject.getAsJsonObject("system");
        if (null == system) {
            return null;
        }
        JsonObject sysInfo = system.getAsJsonObject("get_sysinfo");
        if (null == sysInfo) {
            return null;
        }
        ClassADeviceState classADeviceState = new ClassADeviceState();
        classADeviceState.setNumChildren(sysInfo.get("child_num").getAsInt());
        return classADeviceState;
    }

    @Override
    public String getDeviceType() {
        return "IOT.SMARTPLUGSWITCH";
    }

    @Override
    public IOTResponse<GetSlotsInfoResponse> getSlotsInfo(IOTRequest<GetSlotsInfoRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            return slotsDevice.getSlotsInfo(iotRequest);
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    @Override
    public IOTResponse<GetSystemInfoResponse> getSystemInfo(IOTRequest<GetSystemInfoRequest> iotRequest) {
        try {
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest,
                    TPSmartPlugUtils.newSystemCommand(TPSmartPlugCommand.System.GetSysInfo.class), false).send();
            // Same send, parse and checkError sequence as the slot operations; convertWithChildren
            // then builds a reply that also holds the children's system info.
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            TPSmartPlugCommand.System.GetSysInfo getSysInfo = tpSmartPlugCommand == null ? null : tpSmartPlugCommand.system.get_sysinfo;
            Object errorResponse = TPSmartPlugUtils.checkError(iotRequest, tpDeviceResponse, getSysInfo);
            if (errorResponse != null) {
                return (IOTResponse) errorResponse;
            }
            SmartPlugSystemInfoResponse response = TPSmartPlugUtils.convertWithChildren(getSysInfo);
            return iotRequest.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    @Override
    public IOTResponse invoke(IOTRequest request) {
        // Validity is checked first so that a request without a method gets an
        // InvalidRequestException response; switching on a null string would throw.
        if (!isValidRequest(request)) {
            return request.clone(new InvalidRequestException("Mandatory parameter missing: method"));
        }
        switch (request.getMethod()) {
            case "getSlotsInfo":
                return getSlotsInfo(request);
            case "setSlotsInfo":
                return setSlotsInfo(request);
            default:
                // Every other method is handled by TPSmartPlugV2.
                return super.invoke(request);
        }
    }

    @Override
    public IOTResponse<SetSlotsInfoResponse> setSlotsInfo(IOTRequest<SetSlotsInfoRequest> request) {
        try {
            checkRequired(request);
            return slotsDevice.setSlotsInfo(request);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<GetDeviceContextResponse> getDeviceContext(IOTRequest<GetDeviceContextRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            /*
             * Get the system info.
             */
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest,
                    TPSmartPlugUtils.newSystemCommand(TPSmartPlugCommand.System.GetSysInfo.class)).send();
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            TPSmartPlugCommand.System.GetSysInfo getSysInfo = tpSmartPlugCommand == null ? null : tpSmartPlugCommand.system.get_sysinfo;
            // An error or unparseable reply is returned as is, before any context is read from the
            // response.
            Object errorResponse = TPSmartPlugUtils.checkError(iotRequest, tpDeviceResponse, getSysInfo);
            if (errorResponse != null) {
                return (IOTResponse) errorResponse;
            }
            SmartPlugSystemInfoResponse response = TPSmartPlugUtils.convertWithChildren(getSysInfo);
            /*
             * Use the parent device context, or the child's one when the request targets a child device
             */
            DeviceContextImpl deviceContext = (DeviceContextImpl) response.getDeviceContext();
            // The parent flag is set before deciding whether to swap to a child, so the parent
            // context linked to a child below also carries it.
            deviceContext.setIsParent(true);
            SmartPlugSystemInfoResponse childSystemInfoResponse = null;
            if (IOTUtils.isUsingChildDevice(iotRequest)) {
                String globalDeviceId = iotRequest.getIotContext().getDeviceContext().getDeviceId();
                // The child is looked up by the device id in the request's own context; the child
                // list is then cleared from the response whether or not a match is found.
                childSystemInfoResponse = response.getChildSystemInfoResponsesById(globalDeviceId);
                response.setChildSystemInfoResponses(null);
                // With no matching child, the parent's context is returned even though the request
                // targeted a child.
                if (null != childSystemInfoResponse) {
                    deviceContext = (DeviceContextImpl) childSystemInfoResponse.getDeviceContext();
                    // The child's context is linked to the parent's so callers can reach the
                    // parent from the child.
                    deviceContext.setParentDeviceContext(response.getDeviceContext());
                }
            }
            // Only the chosen device context is returned; the rest of the system info is
            // discarded.
            GetDeviceContextResponse getDeviceContextResponse = new GetDeviceContextResponse();
            getDeviceContextResponse.setDeviceContext(deviceContext);
            return iotRequest.clone(IOTResponseStatus.SUCCESS, getDeviceContextResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }
}
