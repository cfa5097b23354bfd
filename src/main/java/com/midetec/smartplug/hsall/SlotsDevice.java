/*
 * Translates the generic slot requests into the plug's manage relationship commands. getSlotsInfo
 * sends a get-relationship command and maps each returned child id and hardware slot into a
 * SlotInfo, while setSlotsInfo builds a set-relationship command from the request's slot list and
 * sends it. Both follow the same path: build the command, get a client from the request and send
 * it, parse the raw reply, let checkError turn a device or parse failure into a response, then
 * return a SUCCESS clone of the request. Exceptions are returned as responses by
 * IOTUtils.handleException rather than thrown.
 */
package com.midetec.smartplug.hsall;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.slot.Slots;
import com.midetec.iot.devices.slot.impl.GetSlotsInfoResponse;
import com.midetec.iot.devices.slot.impl.SetSlotsInfoRequest;
import com.midetec.iot.devices.slot.impl.SetSlotsInfoResponse;
import com.midetec.iot.devices.slot.impl.SlotInfo;
import com.midetec.iot.util.IOTUtils;
import com.midetec.smartplug.hsall.api.TPSmartPlugCommand;
import com.midetec.smartplug.hsall.api.TPSmartPlugUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

import java.util.ArrayList;
import java.util.List;

public class SlotsDevice implements Slots {
    @Override
    public IOTResponse getSlotsInfo(IOTRequest request) {
        try {
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request,
                    TPSmartPlugUtils.newManageCommand(TPSmartPlugCommand.Manage.GetRelationship.class)).send();
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            // A missing parse result is passed to checkError as null rather than dereferenced
            // here.
            TPSmartPlugCommand.Manage.GetRelationship getRelationship = tpSmartPlugCommand == null ? null : tpSmartPlugCommand.manage.get_relationship;
            Object errorResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, getRelationship);
            if (errorResponse != null) {
                return (IOTResponse) errorResponse;
            }
            GetSlotsInfoResponse getSlotsInfoResponse = new GetSlotsInfoResponse();
            // When the device returns no data or an empty list, the reply is still SUCCESS but no
            // slot list is set on it.
            if (getRelationship != null && null != getRelationship.data && !getRelationship.data.isEmpty()) {
                List<SlotInfo> slotInfos = new ArrayList<>();
                for (TPSmartPlugCommand.Manage.SlotInfo slotInfo : getRelationship.data) {
                    String childId = slotInfo.child_id;
                    Integer hwSlot = slotInfo.hw_slot;
                    slotInfos.add(new SlotInfo(childId, hwSlot));
                }
                getSlotsInfoResponse.setSlotInfoList(slotInfos);
            }
            return request.clone(IOTResponseStatus.SUCCESS, getSlotsInfoResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse setSlotsInfo(IOTRequest request) {
        try {
            TPSmartPlugCommand command = TPSmartPlugUtils.newManageCommand(TPSmartPlugCommand.Manage.SetRelationship.class);
            // Request data of any other type throws ClassCastException here, which the catch below
            // returns as a response.
            SetSlotsInfoRequest setSlotsInfoRequest = (SetSlotsInfoRequest) request.getData();
            List<SlotInfo> setSlotInfoList = setSlotsInfoRequest.getSlotInfoList();
            // The data list is replaced on each call, so the command carries exactly the request's
            // entries in request order; a null slot list makes the loop throw and is handled by
            // the catch.
            command.manage.set_relationship.data = new ArrayList<>();
            for (SlotInfo slotInfo : setSlotInfoList) {
                TPSmartPlugCommand.Manage.SlotInfo slotInfo1 = new TPSmartPlugCommand.Manage.SlotInfo();
                slotInfo1.child_id = slotInfo.getDeviceId();
                slotInfo1.hw_slot = slotInfo.getHwSlotIndex();
                command.manage.set_relationship.data.add(slotInfo1);
            }
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request, command).send();
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            TPSmartPlugCommand.Manage.SetRelationship manageSetRelationship = tpSmartPlugCommand == null ? null : tpSmartPlugCommand.manage.set_relationship;
            Object errorResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, manageSetRelationship);
            if (errorResponse != null) {
                return (IOTResponse) errorResponse;
            }
            SetSlotsInfoResponse setSlotsInfoResponse = new SetSlotsInfoResponse();
            // The response carries no data; success is signalled only by the status.
            return request.clone(IOTResponseStatus.SUCCESS, setSlotsInfoResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }
}
