/*
 * Turns SDK request objects for a smart plug into device command objects, sends them, and maps
 * each device reply back into an SDK response. Most operations run the same chain: checkRequired
 * checks the request, a TPSmartPlugUtils factory builds a TPSmartPlugCommand with one sub-command
 * filled in, getClient(...).send() does the exchange, getTPSmartPlugResponse parses the raw reply,
 * and checkError decides whether an error response goes back instead. When checkError returns
 * null, the method copies fields from the parsed sub-command into a fresh response and returns
 * request.clone with SUCCESS. The class adds no instance fields of its own, so calls share only
 * what the superclass holds.
 */
package com.midetec.smartplug.hsall;

import com.google.gson.JsonObject;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.common.GetSystemInfoRequest;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.devices.common.SetDeviceLocationRequest;
import com.midetec.iot.devices.common.SetDeviceLocationResponse;
import com.midetec.iot.devices.common.Stat;
import com.midetec.iot.devices.common.UpdateFwRequest;
import com.midetec.iot.devices.common.UpdateFwResponse;
import com.midetec.iot.devices.smartplug.impl.AddWeekdayRoutineRequest;
import com.midetec.iot.devices.smartplug.impl.AddWeekdayRoutineResponse;
import com.midetec.iot.devices.smartplug.impl.CloseDeviceBleRequest;
import com.midetec.iot.devices.smartplug.impl.CloseDeviceBleResponse;
import com.midetec.iot.devices.smartplug.impl.DeleteWeekdayRoutineRequest;
import com.midetec.iot.devices.smartplug.impl.DeleteWeekdayRoutineResponse;
import com.midetec.iot.devices.smartplug.impl.EditWeekdayRoutineRequest;
import com.midetec.iot.devices.smartplug.impl.EditWeekdayRoutineResponse;
import com.midetec.iot.devices.smartplug.impl.GetCurrentAmbianceRequest;
import com.midetec.iot.devices.smartplug.impl.GetCurrentAmbianceResponse;
import com.midetec.iot.devices.smartplug.impl.GetDefaultManualActionRequest;
import com.midetec.iot.devices.smartplug.impl.GetDefaultManualActionResponse;
import com.midetec.iot.devices.smartplug.impl.GetLightSensorConfigRequest;
import com.midetec.iot.devices.smartplug.impl.GetLightSensorConfigResponse;
import com.midetec.iot.devices.smartplug.impl.GetModeRequest;
import com.midetec.iot.devices.smartplug.impl.GetModeResponse;
import com.midetec.iot.devices.smartplug.impl.GetMotionSensorAdcValueRequest;
import com.midetec.iot.devices.smartplug.impl.GetMotionSensorAdcValueResponse;
import com.midetec.iot.devices.smartplug.impl.GetMotionSensorConfigRequest;
import com.midetec.iot.devices.smartplug.impl.GetMotionSensorConfigResponse;
import com.midetec.iot.devices.smartplug.impl.GetPowerConsumptionDailyStatsRequest;
import com.midetec.iot.devices.smartplug.impl.GetPowerConsumptionDailyStatsResponse;
import com.midetec.iot.devices.smartplug.impl.GetPowerConsumptionMonthlyStatsRequest;
import com.midetec.iot.devices.smartplug.impl.GetPowerConsumptionMonthlyStatsResponse;
import com.midetec.iot.devices.smartplug.impl.GetRealTimePowerConsumptionRequest;
import com.midetec.iot.devices.smartplug.impl.GetRealTimePowerConsumptionResponse;
import com.midetec.iot.devices.smartplug.impl.GetSetupInfoRequest;
import com.midetec.iot.devices.smartplug.impl.GetSetupInfoResponse;
import com.midetec.iot.devices.smartplug.impl.GetWeekdayRoutineRequest;
import com.midetec.iot.devices.smartplug.impl.GetWeekdayRoutineResponse;
import com.midetec.iot.devices.smartplug.impl.SetBrightnessLevelRequest;
import com.midetec.iot.devices.smartplug.impl.SetBrightnessLevelResponse;
import com.midetec.iot.devices.smartplug.impl.SetDefaultManualActionRequest;
import com.midetec.iot.devices.smartplug.impl.SetDefaultManualActionResponse;
import com.midetec.iot.devices.smartplug.impl.SetLightSensorDarkIndexRequest;
import com.midetec.iot.devices.smartplug.impl.SetLightSensorDarkIndexResponse;
import com.midetec.iot.devices.smartplug.impl.SetLightSensorEnableRequest;
import com.midetec.iot.devices.smartplug.impl.SetLightSensorEnableResponse;
import com.midetec.iot.devices.smartplug.impl.SetModeRequest;
import com.midetec.iot.devices.smartplug.impl.SetModeResponse;
import com.midetec.iot.devices.smartplug.impl.SetMotionSensorCodeTimeRequest;
import com.midetec.iot.devices.smartplug.impl.SetMotionSensorCodeTimeResponse;
import com.midetec.iot.devices.smartplug.impl.SetMotionSensorEnableRequest;
import com.midetec.iot.devices.smartplug.impl.SetMotionSensorEnableResponse;
import com.midetec.iot.devices.smartplug.impl.SetMotionSensorTriggerSensitivityRequest;
import com.midetec.iot.devices.smartplug.impl.SetMotionSensorTriggerSensitivityResponse;
import com.midetec.iot.devices.smartplug.impl.SmartPlugSystemInfoResponse;
import com.midetec.iot.devices.smartplug.impl.model.CurrentSmartMode;
import com.midetec.iot.devices.smartplug.impl.model.ManualAction;
import com.midetec.iot.devices.smartplug.impl.model.Routine;
import com.midetec.iot.devices.smartplug.impl.model.SmartMode;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.smartplug.hsall.api.SmartPlugFirmwareUpgradeAgent;
import com.midetec.smartplug.hsall.api.TPSmartPlugCommand;
import com.midetec.smartplug.hsall.api.TPSmartPlugUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides the TPSmartPlug operations for plugs that carry sensor-trigger routines, a light
 * sensor, a motion sensor, an energy meter and setup info. Each override is self-contained: it
 * builds one command, sends it once and maps one reply. Apart from the base-class state, nothing
 * is carried from one call to the next, so calls can be made in any order. Exceptions inside a
 * method body are turned into responses by IOTUtils.handleException instead of reaching the
 * caller. updateFw is the one exception to that pattern.
 */
public class TPSmartPlugV2 extends TPSmartPlug {
    private static final SDKLogger logger = SDKLogger.getLogger(TPSmartPlugV2.class);

    /**
     * Hands the broker straight to TPSmartPlug and does no setup of its own.
     */
    public TPSmartPlugV2(MessageBroker broker) {
        super(broker);
    }

    /**
     * Creates a weekday routine on the device from the request's SmartMode. It returns the
     * device-assigned id and any conflicting routine id. The SmartMode and each Routine are copied
     * field by field into the command's short wire names (sT, eT, clr and so on). The caller's
     * model objects are only read, never changed.
     */
    @Override
    public IOTResponse<AddWeekdayRoutineResponse> addWeekdayRoutine(IOTRequest<AddWeekdayRoutineRequest> request) {
        try {
            checkRequired(request);
            // The factory returns a command whose sensorTrigger.add_weekday_routine part already
            // exists, which is why the fields below can be assigned without null checks on the
            // intermediate objects.
            TPSmartPlugCommand tpSmartPlugRequest = TPSmartPlugUtils.newSensorTriggerCommand(TPSmartPlugCommand.SensorTrigger.AddWeekdayRoutine.class);
            SmartMode smartMode = request.getData().getSmartMode();
            // If the request carries no SmartMode, none of the routine fields are filled, and the
            // command is sent with whatever the factory put in add_weekday_routine.
            if (smartMode != null) {
                tpSmartPlugRequest.sensorTrigger.add_weekday_routine.en = smartMode.isEnable();
                tpSmartPlugRequest.sensorTrigger.add_weekday_routine.name = smartMode.getName();
                tpSmartPlugRequest.sensorTrigger.add_weekday_routine.wday = smartMode.getWeekdays();
                // The array is attached before it is filled, so the command always carries a list.
                // A SmartMode with a null routine list therefore sends an empty array rather than
                // no array.
                List<TPSmartPlugCommand.SensorTrigger.OriginRoutine> array = new ArrayList<>();
                tpSmartPlugRequest.sensorTrigger.add_weekday_routine.array = array;
                List<Routine> list = smartMode.getRoutineList();
                if (list != null) {
                    // Keeps the list order. The routine at index i in the request becomes entry i
                    // of the array the device receives.
                    for (int i = 0; i < list.size(); i++) {
                        TPSmartPlugCommand.SensorTrigger.OriginRoutine originRoutine = new TPSmartPlugCommand.SensorTrigger.OriginRoutine();
                        // A DefaultManualAction is made for every routine, but it is only linked
                        // through originRoutine.MA when the routine has a ManualAction. Otherwise
                        // MA stays unset and the object is dropped.
                        TPSmartPlugCommand.SensorTrigger.DefaultManualAction defaultManualAction = new TPSmartPlugCommand.SensorTrigger.DefaultManualAction();
                        // The entry is added first and filled afterwards. This works because the
                        // list holds a reference to the same object that the following assignments
                        // mutate.
                        array.add(originRoutine);
                        Routine routine = list.get(i);
                        originRoutine.sT = routine.getStartTime();
                        originRoutine.eT = routine.getEndTime();
                        originRoutine.clr = routine.getColor();
                        originRoutine.onTT = routine.getOnTriggerType();
                        originRoutine.offTT = routine.getOffTriggerType();
                        originRoutine.offWT = routine.getOffWaitTime();
                        originRoutine.onST = routine.getOnStatus();
                        originRoutine.onBrt = routine.getOnBrightness();

                        ManualAction manualAction = routine.getManualAction();
                        // The ManualAction fields map one to one onto the short names.
                        // onToT/onToS/onToM carry the on sleep type, seconds and certain time, and
                        // offToT/offToS/offToM the off side. offFT takes the value of
                        // getOnFadeOutTime.
                        if (manualAction != null) {
                            defaultManualAction.onToT = manualAction.getOnSleepType();
                            defaultManualAction.onToS = manualAction.getOnSleepSeconds();
                            defaultManualAction.onToM = manualAction.getOnSleepCertainTime();
                            defaultManualAction.offToT = manualAction.getOffSleepType();
                            defaultManualAction.offToS = manualAction.getOffSleepSeconds();
                            defaultManualAction.offToM = manualAction.getOffSleepCertainTime();
                            defaultManualAction.onST = manualAction.getOnBrightnessResumeType();
                            defaultManualAction.onBrt = manualAction.getOnBrightnessResumeValue();
                            defaultManualAction.onFT = manualAction.getOnFadeInTime();
                            defaultManualAction.offFT = manualAction.getOnFadeOutTime();
                            originRoutine.MA = defaultManualAction;
                        }
                    }
                }
            }
            // Blocking round trip to the device. The cast assumes send() yields a TPDeviceResponse
            // for this client. If it does not, the ClassCastException ends up in handleException.
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request, tpSmartPlugRequest).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            // When the raw reply could not be parsed, checkError receives null for the sub-command
            // instead of a NullPointerException being thrown here. A non-null result is returned
            // to the caller unchanged as the error outcome.
            IOTResponse<AddWeekdayRoutineResponse> iotResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.sensorTrigger.add_weekday_routine : null);
            // A null from checkError is treated as success, and the code below reads
            // tpSmartPlugResponse.sensorTrigger.add_weekday_routine directly without a null check.
            if (iotResponse == null) {
                AddWeekdayRoutineResponse response = new AddWeekdayRoutineResponse();
                TPSmartPlugCommand.SensorTrigger.AddWeekdayRoutine addWeekdayRoutine = tpSmartPlugResponse.sensorTrigger.add_weekday_routine;
                String id = addWeekdayRoutine.id;
                // id and conflict_id are each copied only when the device sent them. When either
                // is absent, the response keeps the value its constructor gave it.
                if (id != null) {
                    response.setId(id);
                }

                String conflictId = addWeekdayRoutine.conflict_id;
                if (conflictId != null) {
                    response.setConflictId(conflictId);
                }

                return request.clone(IOTResponseStatus.SUCCESS, response);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Sends a system close_device_ble command, which has no parameters. On success it returns an
     * empty CloseDeviceBleResponse, so the caller learns only whether the device accepted it.
     */
    @Override
    public IOTResponse<CloseDeviceBleResponse> closeDeviceBle(IOTRequest<CloseDeviceBleRequest> request) {
        try {
            checkRequired(request);
            TPSmartPlugCommand tpSmartPlugRequest = TPSmartPlugUtils.newSystemCommand(TPSmartPlugCommand.System.CloseDeviceBle.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request, tpSmartPlugRequest).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse<CloseDeviceBleResponse> iotResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.system.close_device_ble : null);
            if (iotResponse == null) {
                CloseDeviceBleResponse response = new CloseDeviceBleResponse();
                return request.clone(IOTResponseStatus.SUCCESS, response);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Removes one weekday routine by id. The id is sent exactly as the request gives it, and the
     * success response carries no data.
     */
    @Override
    public IOTResponse<DeleteWeekdayRoutineResponse> deleteWeekdayRoutine(IOTRequest<DeleteWeekdayRoutineRequest> request) {
        try {
            checkRequired(request);
            TPSmartPlugCommand tpSmartPlugRequest = TPSmartPlugUtils.newSensorTriggerCommand(TPSmartPlugCommand.SensorTrigger.DeleteWeekdayRoutine.class);
            // The id is not checked here. Whether a null or unknown id is rejected depends on
            // checkRequired and the device's reply, which checkError interprets.
            tpSmartPlugRequest.sensorTrigger.delete_weekday_routine.id = request.getData().getId();
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request, tpSmartPlugRequest).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse<DeleteWeekdayRoutineResponse> iotResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.sensorTrigger.delete_weekday_routine : null);
            if (iotResponse == null) {
                DeleteWeekdayRoutineResponse response = new DeleteWeekdayRoutineResponse();
                return request.clone(IOTResponseStatus.SUCCESS, response);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Replaces an existing weekday routine. It builds the same SmartMode-to-command mapping as
     * addWeekdayRoutine, plus the routine id that identifies which entry the device should
     * overwrite. Only a conflict id comes back. The device does not return the routine id, because
     * the caller already has it.
     */
    @Override
    public IOTResponse<EditWeekdayRoutineResponse> editWeekdayRoutine(IOTRequest<EditWeekdayRoutineRequest> request) {
        try {
            checkRequired(request);
            TPSmartPlugCommand tpSmartPlugRequest = TPSmartPlugUtils.newSensorTriggerCommand(TPSmartPlugCommand.SensorTrigger.EditWeekdayRoutine.class);
            SmartMode smartMode = request.getData().getSmartMode();
            if (smartMode != null) {
                // The id comes from the SmartMode itself, not from a separate request field. A
                // request without a SmartMode sends no id at all.
                tpSmartPlugRequest.sensorTrigger.edit_weekday_routine.id = smartMode.getId();
                tpSmartPlugRequest.sensorTrigger.edit_weekday_routine.en = smartMode.isEnable();
                tpSmartPlugRequest.sensorTrigger.edit_weekday_routine.name = smartMode.getName();
                tpSmartPlugRequest.sensorTrigger.edit_weekday_routine.wday = smartMode.getWeekdays();
                List<TPSmartPlugCommand.SensorTrigger.OriginRoutine> array = new ArrayList<>();
                tpSmartPlugRequest.sensorTrigger.edit_weekday_routine.array = array;
                List<Routine> list = smartMode.getRoutineList();
                if (list != null) {
                    // Same mapping as in addWeekdayRoutine. List order is kept, and a null routine
                    // list still sends an empty array because the array was attached above.
                    for (int i = 0; i < list.size(); i++) {
                        TPSmartPlugCommand.SensorTrigger.OriginRoutine originRoutine = new TPSmartPlugCommand.SensorTrigger.OriginRoutine();
                        TPSmartPlugCommand.SensorTrigger.DefaultManualAction manualAction = new TPSmartPlugCommand.SensorTrigger.DefaultManualAction();
                        array.add(originRoutine);
                        Routine routine = list.get(i);
                        originRoutine.sT = routine.getStartTime();
                        originRoutine.eT = routine.getEndTime();
                        originRoutine.clr = routine.getColor();
                        originRoutine.onTT = routine.getOnTriggerType();
                        originRoutine.offTT = routine.getOffTriggerType();
                        originRoutine.offWT = routine.getOffWaitTime();
                        originRoutine.onST = routine.getOnStatus();
                        originRoutine.onBrt = routine.getOnBrightness();

                        ManualAction ma = routine.getManualAction();
                        // As in addWeekdayRoutine, MA is linked only when the routine has a
                        // ManualAction. offFT is filled from getOnFadeOutTime.
                        if (ma != null) {
                            manualAction.onToT = ma.getOnSleepType();
                            manualAction.onToS = ma.getOnSleepSeconds();
                            manualAction.onToM = ma.getOnSleepCertainTime();
                            manualAction.offToT = ma.getOffSleepType();
                            manualAction.offToS = ma.getOffSleepSeconds();
                            manualAction.offToM = ma.getOffSleepCertainTime();
                            manualAction.onST = ma.getOnBrightnessResumeType();
                            manualAction.onBrt = ma.getOnBrightnessResumeValue();
                            manualAction.onFT = ma.getOnFadeInTime();
                            manualAction.offFT = ma.getOnFadeOutTime();
                            originRoutine.MA = manualAction;
                        }
                    }
                }

            }
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request, tpSmartPlugRequest).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse<EditWeekdayRoutineResponse> iotResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.sensorTrigger.edit_weekday_routine : null);
            if (iotResponse == null) {
                EditWeekdayRoutineResponse response = new EditWeekdayRoutineResponse();
                // The edit reply is read without its own null check, because checkError has
                // already returned null for this same sub-command.
                String conflictId = tpSmartPlugResponse.sensorTrigger.edit_weekday_routine.conflict_id;
                if (conflictId != null) {
                    response.setConflictId(conflictId);
                }
                return request.clone(IOTResponseStatus.SUCCESS, response);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Asks the light sensor for its current brightness reading on the hardware id given by the
     * request. The parsed value is put in a GetCurrentAmbianceResponse. If the device omits value,
     * the response keeps its constructor default.
     */
    @Override
    public IOTResponse<GetLightSensorConfigResponse> getCurrentBrightness(IOTRequest<GetCurrentAmbianceRequest> request) {
        try {
            checkRequired(request);
            TPSmartPlugCommand tpSmartPlugRequest = TPSmartPlugUtils.newLASCommand(TPSmartPlugCommand.LightSensor.GetCurrentBrt.class);
            // hw_id selects which sensor the device reads. It is copied from the request without
            // any check.
            tpSmartPlugRequest.lightSensor.get_current_brt.hw_id = request.getData().getHwId();
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request, tpSmartPlugRequest).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse<GetLightSensorConfigResponse> iotResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.lightSensor.get_current_brt : null);
            if (iotResponse == null) {
                GetCurrentAmbianceResponse response = new GetCurrentAmbianceResponse();
                Integer value = tpSmartPlugResponse.lightSensor.get_current_brt.value;
                if (value != null) {
                    response.setValue(value);
                }
                // response is a GetCurrentAmbianceResponse, while the method's declared type is
                // built on GetLightSensorConfigResponse. The raw IOTResponse cast lets it compile,
                // so at run time the caller receives the ambiance object inside the response.
                return (IOTResponse) request.clone(IOTResponseStatus.SUCCESS, response);
            }
            return iotResponse;

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Reads the device-wide default manual action. Unlike the routine readers, it fills every
     * ManualAction field, using 0 for any field the device left out.
     */
    @Override
    public IOTResponse<GetDefaultManualActionResponse> getDefaultManualAction(IOTRequest<GetDefaultManualActionRequest> request) {
        try {
            checkRequired(request);
            TPSmartPlugCommand tpSmartPlugRequest = TPSmartPlugUtils.newSensorTriggerCommand(TPSmartPlugCommand.SensorTrigger.GetDefaultManualAction.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request, tpSmartPlugRequest).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse<GetDefaultManualActionResponse> iotResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.sensorTrigger.get_default_manual_action : null);
            if (iotResponse == null) {
                GetDefaultManualActionResponse response = new GetDefaultManualActionResponse();
                TPSmartPlugCommand.SensorTrigger.GetDefaultManualAction getDefaultManualAction = tpSmartPlugResponse.sensorTrigger.get_default_manual_action;
                ManualAction manualAction = new ManualAction();
                // Each Integer is unboxed with a 0 fallback. Example: a reply with onToT=2 and no
                // onToS gives onSleepType 2 and onSleepSeconds 0, never null.
                Integer onSleepType = getDefaultManualAction.onToT;
                manualAction.setOnSleepType(onSleepType != null ? onSleepType : 0);
                Integer onSleepSeconds = getDefaultManualAction.onToS;
                manualAction.setOnSleepSeconds(onSleepSeconds != null ? onSleepSeconds : 0);
                Integer manualActionOnSleepCertainTime = getDefaultManualAction.onToM;
                manualAction.setOnSleepCertainTime(manualActionOnSleepCertainTime != null ? manualActionOnSleepCertainTime : 0);
                Integer offSleepType = getDefaultManualAction.offToT;
                manualAction.setOffSleepType(offSleepType != null ? offSleepType : 0);
                Integer offSleepSeconds = getDefaultManualAction.offToS;
                manualAction.setOffSleepSeconds(offSleepSeconds != null ? offSleepSeconds : 0);
                Integer manualActionOffSleepCettertainTime = getDefaultManualAction.offToM;
                manualAction.setOffSleepCertainTime(manualActionOffSleepCettertainTime != null ? manualActionOffSleepCettertainTime : 0);
                Integer onBrightnessRsumeType = getDefaultManualAction.onST;
                manualAction.setOnBrightnessResumeType(onBrightnessRsumeType != null ? onBrightnessRsumeType : 0);
                Integer onBrightnessResumeValue = getDefaultManualAction.onBrt;
                manualAction.setOnBrightnessResumeValue(onBrightnessResumeValue != null ? onBrightnessResumeValue : 0);
                Integer onFadeInTime = getDefaultManualAction.onFT;
                manualAction.setOnFadeInTime(onFadeInTime != null ? onFadeInTime : 0);
                // The device's offFT value goes into setOnFadeOutTime, which matches how the
                // setters fill offFT when sending.
                Integer onFadeOutTime = getDefaultManualAction.offFT;
                manualAction.setOnFadeOutTime(onFadeOutTime != null ? onFadeOutTime : 0);
                response.setManualAction(manualAction);

                return request.clone(IOTResponseStatus.SUCCESS, response);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Fetches the light sensor configuration. All field mapping is left to
     * TPSmartPlugUtils.convert instead of being done here.
     */
    @Override
    public IOTResponse<GetLightSensorConfigResponse> getLightSensorConfig(IOTRequest<GetLightSensorConfigRequest> request) {
        try {
            checkRequired(request);
            TPSmartPlugCommand tpSmartPlugRequest = TPSmartPlugUtils.newLASCommand(TPSmartPlugCommand.LightSensor.GetConfig.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request, tpSmartPlugRequest).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse<GetLightSensorConfigResponse> iotResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.lightSensor.get_config : null);
            if (iotResponse == null) {
                GetLightSensorConfigResponse response = new GetLightSensorConfigResponse();
                // The constructed object is immediately replaced by the result of convert, so
                // convert alone decides what the returned response holds.
                response = TPSmartPlugUtils.convert(tpSmartPlugResponse.lightSensor.get_config);
                return request.clone(IOTResponseStatus.SUCCESS, response);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Reads the current sensor-trigger mode and, when one is active, the SmartMode item behind it.
     * The reply is mapped into a CurrentSmartMode that always has a mode string and an in-effect
     * flag. A SmartMode is attached only when the device sent an item.
     */
    @Override
    public IOTResponse<GetModeResponse> getMode(IOTRequest<GetModeRequest> request) {
        try {
            checkRequired(request);
            TPSmartPlugCommand tpSmartPlugRequest = TPSmartPlugUtils.newSensorTriggerCommand(TPSmartPlugCommand.SensorTrigger.GetMode.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request, tpSmartPlugRequest).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse<GetModeResponse> iotResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.sensorTrigger.get_mode : null);
            if (iotResponse == null) {
                GetModeResponse response = new GetModeResponse();
                TPSmartPlugCommand.SensorTrigger.GetMode getMode = tpSmartPlugResponse.sensorTrigger.get_mode;
                CurrentSmartMode currentSmartMode = new CurrentSmartMode();
                String mode = getMode.mode;
                // A reply without a mode string is reported as "manual", and a missing bAuto as 0.
                // The caller therefore never sees null for either.
                currentSmartMode.setMode(mode != null ? mode : "manual");
                Integer inUse = getMode.bAuto;
                currentSmartMode.setIsInEffect(inUse != null ? inUse : 0);
                // With no item in the reply, currentSmartMode keeps no SmartMode. Callers must
                // handle that case even on SUCCESS.
                if (getMode.item != null) {
                    SmartMode smartMode = new SmartMode();
                    Integer enable = getMode.item.en;
                    if (enable != null) {
                        smartMode.setEnable(enable);
                    }

                    String name = getMode.item.name;
                    if (name != null) {
                        smartMode.setName(name);
                    }

                    List<Integer> weekdays = getMode.item.wday;
                    if (weekdays != null) {
                        smartMode.setWeekdays(weekdays);
                    }
                    List<TPSmartPlugCommand.SensorTrigger.OriginRoutine> array = getMode.item.array;
                    List<Routine> routineList = new ArrayList<>();
                    if (array != null) {
                        // A Routine with an empty ManualAction is added for every array slot
                        // before the slot is checked. A null entry therefore still yields a
                        // Routine with only default values, and the routine list stays the same
                        // length as the array.
                        for (int i = 0; i < array.size(); i++) {
                            Routine routine = new Routine();
                            routineList.add(routine);
                            ManualAction manualAction = new ManualAction();
                            routine.setManualAction(manualAction);
                            TPSmartPlugCommand.SensorTrigger.OriginRoutine originRoutine = array.get(i);
                            // Each field is copied only when present, so absent values keep
                            // Routine's defaults. Unlike the writers, this reader also maps onFT
                            // and offFT onto the routine itself.
                            if (originRoutine != null) {
                                Integer startTime = originRoutine.sT;
                                if (startTime != null) {
                                    routine.setStartTime(startTime);
                                }
                                Integer endTime = originRoutine.eT;
                                if (endTime != null) {
                                    routine.setEndTime(endTime);
                                }
                                Integer color = originRoutine.clr;
                                if (color != null) {
                                    routine.setColor(color);
                                }
                                Integer onTriggerType = originRoutine.onTT;
                                if (onTriggerType != null) {
                                    routine.setOnTriggerType(onTriggerType);
                                }
                                Integer offTriggerType = originRoutine.offTT;
                                if (offTriggerType != null) {
                                    routine.setOffTriggerType(offTriggerType);
                                }
                                Integer offWaitTime = originRoutine.offWT;
                                if (offWaitTime != null) {
                                    routine.setOffWaitTime(offWaitTime);
                                }
                                Integer onStatus = originRoutine.onST;
                                if (onStatus != null) {
                                    routine.setOnStatus(onStatus);
                                }
                                Integer onBrightness = originRoutine.onBrt;
                                if (onBrightness != null) {
                                    routine.setOnBrightness(onBrightness);
                                }
                                Integer onFadeTime = originRoutine.onFT;
                                if (onFadeTime != null) {
                                    routine.setOnFadeTime(onFadeTime);
                                }
                                Integer offFadeTime = originRoutine.offFT;
                                if (offFadeTime != null) {
                                    routine.setOffFadeTime(offFadeTime);
                                }
                                // Without an MA object in the reply, the routine keeps the empty
                                // ManualAction it got above rather than a null one.
                                TPSmartPlugCommand.SensorTrigger.DefaultManualAction defaultMa = originRoutine.MA;
                                if (defaultMa != null) {
                                    Integer onSleepType = defaultMa.onToT;
                                    if (onSleepType != null) {
                                        manualAction.setOnSleepType(onSleepType);
                                    }
                                    Integer onSleepTime = defaultMa.onToS;
                                    if (onSleepTime != null) {
                                        manualAction.setOnSleepSeconds(onSleepTime);
                                    }
                                    Integer onSleepCertainTime = defaultMa.onToM;
                                    if (onSleepCertainTime != null) {
                                        manualAction.setOnSleepCertainTime(onSleepCertainTime);
                                    }
                                    Integer offSleepType = defaultMa.offToT;
                                    if (offSleepType != null) {
                                        manualAction.setOffSleepType(offSleepType);
                                    }
                                    Integer offLeepTime = defaultMa.offToS;
                                    if (offLeepTime != null) {
                                        manualAction.setOffSleepSeconds(offLeepTime);
                                    }
                                    Integer offSleepCertainTime = defaultMa.offToM;
                                    if (offSleepCertainTime != null) {
                                        manualAction.setOffSleepCertainTime(offSleepCertainTime);
                                    }
                                    Integer onBrightnessResumeType = defaultMa.onST;
                                    if (onBrightnessResumeType != null) {
                                        manualAction.setOnBrightnessResumeType(onBrightnessResumeType);
                                    }
                                    Integer onBrightnessResumeValue = defaultMa.onBrt;
                                    if (onBrightnessResumeValue != null) {
                                        manualAction.setOnBrightnessResumeValue(onBrightnessResumeValue);
                                    }
                                    Integer onFadeInTime = defaultMa.onFT;
                                    if (onFadeInTime != null) {
                                        manualAction.setOnFadeInTime(onFadeInTime);
                                    }
                                    Integer onFadeOutTime = defaultMa.offFT;
                                    if (onFadeOutTime != null) {
                                        manualAction.setOnFadeOutTime(onFadeOutTime);
                                    }
                                }

                            }
                        }

                    }

                    smartMode.setRoutineList(routineList);
                    currentSmartMode.setSmartMode(smartMode);
                }

                response.setCurrentSmartMode(currentSmartMode);
                return request.clone(IOTResponseStatus.SUCCESS, response);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Reads the motion sensor's ADC report. The response value is taken from the code_time field
     * of the get_adc_value reply and copied only when present.
     */
    @Override
    public IOTResponse<GetMotionSensorAdcValueResponse> getMotionSensorAdcValue(IOTRequest<GetMotionSensorAdcValueRequest> request) {
        try {
            checkRequired(request);
            TPSmartPlugCommand tpSmartPlugRequest = TPSmartPlugUtils.newPIRCommand(TPSmartPlugCommand.MotionSensor.GetAdcValue.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request, tpSmartPlugRequest).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse<GetMotionSensorAdcValueResponse> iotResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.motionSensor.get_adc_value : null);
            if (iotResponse == null) {
                GetMotionSensorAdcValueResponse response = new GetMotionSensorAdcValueResponse();
                Integer value = tpSmartPlugResponse.motionSensor.get_adc_value.code_time;
                if (value != null) {
                    response.setValue(value);
                }
                return request.clone(IOTResponseStatus.SUCCESS, response);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Fetches the motion sensor configuration and copies each field into the response only when
     * the device sent it. Fields not sent keep the response's defaults. The sensitivity list is
     * handed over as the parsed list.
     */
    @Override
    public IOTResponse<GetMotionSensorConfigResponse> getMotionSensorConfigRequest(IOTRequest<GetMotionSensorConfigRequest> request) {
        try {
            checkRequired(request);
            TPSmartPlugCommand tpSmartPlugRequest = TPSmartPlugUtils.newPIRCommand(TPSmartPlugCommand.MotionSensor.GetConfig.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request, tpSmartPlugRequest).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse<GetMotionSensorConfigResponse> iotResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.motionSensor.get_config : null);
            if (iotResponse == null) {
                GetMotionSensorConfigResponse response = new GetMotionSensorConfigResponse();
                TPSmartPlugCommand.MotionSensor.GetConfig ma = tpSmartPlugResponse.motionSensor.get_config;
                Integer enable = ma.enable;
                if (enable != null) {
                    response.setEnable(enable);
                }
                Integer codeTime = ma.code_time;
                if (codeTime != null) {
                    response.setCodeTime(codeTime);
                }
                Integer maxAdc = ma.max_adc;
                if (maxAdc != null) {
                    response.setMaxAdc(maxAdc);
                }
                Integer minAdc = ma.min_adc;
                if (minAdc != null) {
                    response.setMinAdc(minAdc);
                }
                List<Integer> sensitivityArray = ma.array;
                if (sensitivityArray != null) {
                    response.setSensitivityArray(sensitivityArray);
                }

                Integer triggerIndex = ma.trigger_index;
                if (triggerIndex != null) {
                    response.setTriggerIndex(triggerIndex);
                }

                String version = ma.ver;
                if (version != null) {
                    response.setVersion(version);
                }

                return request.clone(IOTResponseStatus.SUCCESS, response);
            }
            return iotResponse;

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Fetches per-day energy totals for one month and year and converts them into Stat entries.
     * Month and year are passed through as given, so their range is whatever the device accepts.
     * The request is routed to a child outlet when the request targets one.
     */
    @Override
    public IOTResponse<GetPowerConsumptionDailyStatsResponse> getPowerConsumptionDailyStats(IOTRequest<GetPowerConsumptionDailyStatsRequest> request) {
        try {
            checkRequired(request);
            TPSmartPlugCommand tpSmartPlugRequest = TPSmartPlugUtils.newEMeterCommand(TPSmartPlugCommand.EMeter.GetDayStat.class);
            tpSmartPlugRequest.emeter.get_daystat.month = request.getData().getMonth();
            tpSmartPlugRequest.emeter.get_daystat.year = request.getData().getYear();
            // Only the energy-meter calls in this class set a child context. Without it, a
            // multi-outlet plug would report the parent device's figures.
            if (IOTUtils.isUsingChildDevice(request)) {
                TPSmartPlugUtils.setContextForChild(request, tpSmartPlugRequest);
            }
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request, tpSmartPlugRequest).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse<GetPowerConsumptionDailyStatsResponse> iotResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.emeter.get_daystat : null);

            if (iotResponse == null) {
                GetPowerConsumptionDailyStatsResponse response = new GetPowerConsumptionDailyStatsResponse();
                // The SUCCESS response is built before the stats list is filled. The list is
                // attached to the response object first, and that same list is then added to.
                iotResponse = request.clone(IOTResponseStatus.SUCCESS, response);

                TPSmartPlugCommand.EMeter.GetDayStat getDayStat = tpSmartPlugResponse.emeter.get_daystat;
                List<Stat> list = new ArrayList<>();
                response.setStats(list);

                // day_list entries are raw JsonObjects. Every entry adds a Stat, even one missing
                // year, month, day or energy_wh, and any missing key leaves that Stat field unset.
                if (getDayStat.day_list != null) {
                    for (int i = 0; i < getDayStat.day_list.size(); i++) {
                        Stat stat = new Stat();
                        list.add(stat);
                        JsonObject entry = getDayStat.day_list.get(i);
                        if (entry.has("year")) {
                            stat.setYear(entry.get("year").getAsInt());
                        }
                        if (entry.has("month")) {
                            stat.setMonth(entry.get("month").getAsInt());
                        }

                        if (entry.has("day")) {
                            stat.setDay(entry.get("day").getAsInt());
                        }

                        if (entry.has("energy_wh")) {
                            // energy_wh is read as an int and divided by 1000. Example: energy_wh
                            // 1234 becomes a stat of 1.234.
                            double value = Integer.valueOf(entry.get("energy_wh").getAsInt()).doubleValue();
                            // Wh to kWh
                            stat.setStat(value / 1000.0);
                        }
                    }
                }

            }

            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Fetches per-month energy totals for one year. It works like the daily stats call, except
     * that entries carry no day, and only the year is sent.
     */
    @Override
    public IOTResponse<GetPowerConsumptionMonthlyStatsResponse> getPowerConsumptionMonthlyStats(IOTRequest<GetPowerConsumptionMonthlyStatsRequest> request) {
        try {
            checkRequired(request);
            TPSmartPlugCommand tpSmartPlugRequest = TPSmartPlugUtils.newEMeterCommand(TPSmartPlugCommand.EMeter.GetMonthStat.class);
            tpSmartPlugRequest.emeter.get_monthstat.year = request.getData().getYear();
            if (IOTUtils.isUsingChildDevice(request)) {
                TPSmartPlugUtils.setContextForChild(request, tpSmartPlugRequest);
            }
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request, tpSmartPlugRequest).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse<GetPowerConsumptionMonthlyStatsResponse> iotResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.emeter.get_monthstat : null);
            if (iotResponse == null) {
                GetPowerConsumptionMonthlyStatsResponse response = new GetPowerConsumptionMonthlyStatsResponse();
                iotResponse = request.clone(IOTResponseStatus.SUCCESS, response);

                TPSmartPlugCommand.EMeter.GetMonthStat getMonthStat = tpSmartPlugResponse.emeter.get_monthstat;
                List<Stat> list = new ArrayList<>();
                response.setStats(list);

                // Each month_list entry adds one Stat. With energy_wh 56000 the stat becomes 56.0,
                // and entries without that key keep an unset stat.
                if (getMonthStat.month_list != null) {
                    for (int i = 0; i < getMonthStat.month_list.size(); i++) {
                        Stat stat = new Stat();
                        list.add(stat);
                        JsonObject entry = getMonthStat.month_list.get(i);
                        if (entry.has("year")) {
                            stat.setYear(entry.get("year").getAsInt());
                        }
                        if (entry.has("month")) {
                            stat.setMonth(entry.get("month").getAsInt());
                        }

                        if (entry.has("energy_wh")) {
                            double value = Integer.valueOf(entry.get("energy_wh").getAsInt()).doubleValue();
                            // Wh to kWh
                            stat.setStat(value / 1000.0);
                        }
                    }
                }

            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Reads live current, power, total energy and voltage. Unlike most operations here, it does
     * not call checkRequired first. It still routes to a child outlet when the request targets
     * one.
     */
    @Override
    public IOTResponse<GetRealTimePowerConsumptionResponse> getRealTimePowerConsumption(IOTRequest<GetRealTimePowerConsumptionRequest> request) {
        try {
            TPSmartPlugCommand tpSmartPlugRequest = TPSmartPlugUtils.newEMeterCommand(TPSmartPlugCommand.EMeter.GetRealTime.class);
            if (IOTUtils.isUsingChildDevice(request)) {
                TPSmartPlugUtils.setContextForChild(request, tpSmartPlugRequest);
            }
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request, tpSmartPlugRequest).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse<GetRealTimePowerConsumptionResponse> iotResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.emeter.get_realtime : null);
            if (iotResponse == null) {
                GetRealTimePowerConsumptionResponse response = new GetRealTimePowerConsumptionResponse();
                iotResponse = request.clone(IOTResponseStatus.SUCCESS, response);

                // The four readings are unboxed without null checks. A reply missing any of them
                // throws, and that exception is turned into the returned response by
                // handleException.
                TPSmartPlugCommand.EMeter.GetRealTime getRealTime = tpSmartPlugResponse.emeter.get_realtime;
                // device reports milli-units
                response.setCurrent(getRealTime.current_ma.doubleValue() / 1000.0);
                // Example: power_mw 5500 gives a power of 5.5, total_wh 12345 gives 12.345, and
                // voltage_mv 230000 gives 230.0.
                response.setPower(getRealTime.power_mw.doubleValue() / 1000.0);
                response.setTotal(getRealTime.total_wh.doubleValue() / 1000.0);
                response.setVoltage(getRealTime.voltage_mv.doubleValue() / 1000.0);

            }
            return iotResponse;

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Reads the setup code and setup payload from the setup_info_get reply. Both are copied even
     * when null, so a field the device omitted shows up as null in the response.
     */
    @Override
    public IOTResponse<GetSetupInfoResponse> getSetupInfo(IOTRequest<GetSetupInfoRequest> request) {
        try {
            checkRequired(request);
            TPSmartPlugCommand tpSmartPlugRequest = TPSmartPlugUtils.newSelreLixCommand(TPSmartPlugCommand.SelreLix.GetSetupInfo.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request, tpSmartPlugRequest).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse<GetSetupInfoResponse> iotResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.selreLix.setup_info_get : null);
            if (iotResponse == null) {
                GetSetupInfoResponse response = new GetSetupInfoResponse();
                TPSmartPlugCommand.SelreLix.GetSetupInfo getSetupInfo = tpSmartPlugResponse.selreLix.setup_info_get;
                response.setSetupCode(getSetupInfo.setup_code);
                response.setSetupPayload(getSetupInfo.setup_payload);
                return request.clone(IOTResponseStatus.SUCCESS, response);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Fetches system info and builds a smart-plug-specific response. Unlike most calls, it skips
     * checkRequired and passes false as the extra getClient argument.
     */
    @Override
    public IOTResponse<GetSystemInfoResponse> getSystemInfo(IOTRequest<GetSystemInfoRequest> request) {
        try {
            TPSmartPlugCommand tpSmartPlugRequest = TPSmartPlugUtils.newSystemCommand(TPSmartPlugCommand.System.GetSysInfo.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request, tpSmartPlugRequest, false).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse<GetSystemInfoResponse> iotResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.system.get_sysinfo : null);
            if (iotResponse == null) {
                // The result is a SmartPlugSystemInfoResponse built by convert from the sysinfo
                // payload and the fixed string option. It is returned where a
                // GetSystemInfoResponse is expected.
                SmartPlugSystemInfoResponse response = TPSmartPlugUtils.convert(tpSmartPlugResponse.system.get_sysinfo, "not_support_floating");
                return request.clone(IOTResponseStatus.SUCCESS, response);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Lists every weekday routine stored on the device. Each item becomes a SmartMode, and each
     * item's entries become Routines with ManualActions. The smart mode list is attached before
     * filling, so a reply without routines still returns an empty list.
     */
    @Override
    public IOTResponse<GetWeekdayRoutineResponse> getWeekdayRoutine(IOTRequest<GetWeekdayRoutineRequest> request) {
        try {
            checkRequired(request);
            TPSmartPlugCommand tpSmartPlugRequest = TPSmartPlugUtils.newSensorTriggerCommand(TPSmartPlugCommand.SensorTrigger.GetWeekdayRoutine.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request, tpSmartPlugRequest).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse<GetWeekdayRoutineResponse> iotResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.sensorTrigger.get_weekday_routine : null);
            if (iotResponse == null) {
                GetWeekdayRoutineResponse response = new GetWeekdayRoutineResponse();
                List<SmartMode> smartModeList = new ArrayList<>();
                response.setSmartModeList(smartModeList);
                TPSmartPlugCommand.SensorTrigger.GetWeekdayRoutine getWeekdayRoutine = tpSmartPlugResponse.sensorTrigger.get_weekday_routine;
                if (getWeekdayRoutine != null) {
                    List<TPSmartPlugCommand.SensorTrigger.WeekdayRoutineItem> array = getWeekdayRoutine.array;
                    if (array != null) {
                        for (int i = 0; i < array.size(); i++) {
                            TPSmartPlugCommand.SensorTrigger.WeekdayRoutineItem item = array.get(i);
                            // Null items are skipped here, and so are null routine entries further
                            // down. The resulting lists can therefore be shorter than the device
                            // arrays, unlike in getMode.
                            if (item != null) {
                                SmartMode mode = new SmartMode();
                                smartModeList.add(mode);
                                String id = item.id;
                                if (id != null) {
                                    mode.setId(id);
                                }
                                String name = item.name;
                                if (name != null) {
                                    mode.setName(name);
                                }
                                Integer enable = item.en;
                                if (enable != null) {
                                    mode.setEnable(enable);
                                }

                                List<Integer> weekdays = item.wday;
                                if (weekdays != null) {
                                    mode.setWeekdays(weekdays);
                                }

                                List<Routine> routineList = new ArrayList<>();
                                mode.setRoutineList(routineList);
                                // Every SmartMode gets a routine list, which stays empty when the
                                // item carries no array.
                                List<TPSmartPlugCommand.SensorTrigger.OriginRoutine> originRoutineList = item.array;
                                if (originRoutineList != null) {
                                    for (int j = 0; j < originRoutineList.size(); j++) {
                                        TPSmartPlugCommand.SensorTrigger.OriginRoutine originRoutine = originRoutineList.get(j);
                                        if (originRoutine != null) {
                                            Routine routine = new Routine();
                                            routineList.add(routine);
                                            Integer sT = originRoutine.sT;
                                            if (sT != null) {
                                                routine.setStartTime(sT);
                                            }

                                            Integer eT = originRoutine.eT;
                                            if (eT != null) {
                                                routine.setEndTime(eT);
                                            }

                                            Integer clr = originRoutine.clr;
                                            if (clr != null) {
                                                routine.setColor(clr);
                                            }

                                            Integer onTT = originRoutine.onTT;
                                            if (onTT != null) {
                                                routine.setOnTriggerType(onTT);
                                            }

                                            Integer offTT = originRoutine.offTT;
                                            if (offTT != null) {
                                                routine.setOffTriggerType(offTT);
                                            }

                                            Integer offWT = originRoutine.offWT;
                                            if (offWT != null) {
                                                routine.setOffWaitTime(offWT);
                                            }

                                            Integer onST = originRoutine.onST;
                                            if (onST != null) {
                                                routine.setOnStatus(onST);
                                            }

                                            Integer onBrt = originRoutine.onBrt;
                                            if (onBrt != null) {
                                                routine.setOnBrightness(onBrt);
                                            }

                                            Integer onFT = originRoutine.onFT;
                                            if (onFT != null) {
                                                routine.setOnFadeTime(onFT);
                                            }

                                            Integer offFT = originRoutine.offFT;
                                            if (offFT != null) {
                                                routine.setOffFadeTime(offFT);
                                            }

                                            // A routine always gets a ManualAction. It stays empty
                                            // when MA is absent, and otherwise each present field
                                            // is copied, with offFT going into setOnFadeOutTime.
                                            ManualAction manualAction = new ManualAction();
                                            routine.setManualAction(manualAction);
                                            TPSmartPlugCommand.SensorTrigger.DefaultManualAction defaultManualAction = originRoutine.MA;
                                            if (defaultManualAction != null) {
                                                Integer onToT = defaultManualAction.onToT;
                                                if (onToT != null) {
                                                    manualAction.setOnSleepType(onToT);
                                                }

                                                Integer onToS = defaultManualAction.onToS;
                                                if (onToS != null) {
                                                    manualAction.setOnSleepSeconds(onToS);
                                                }

                                                Integer onToM = defaultManualAction.onToM;
                                                if (onToM != null) {
                                                    manualAction.setOnSleepCertainTime(onToM);
                                                }

                                                Integer offToT = defaultManualAction.offToT;
                                                if (offToT != null) {
                                                    manualAction.setOffSleepType(offToT);
                                                }

                                                Integer offToS = defaultManualAction.offToS;
                                                if (offToS != null) {
                                                    manualAction.setOffSleepSeconds(offToS);
                                                }

                                                Integer offToM = defaultManualAction.offToM;
                                                if (offToM != null) {
                                                    manualAction.setOffSleepCertainTime(offToM);
                                                }

                                                Integer onST2 = defaultManualAction.onST;
                                                if (onST2 != null) {
                                                    manualAction.setOnBrightnessResumeType(onST2);
                                                }

                                                Integer onBrt2 = defaultManualAction.onBrt;
                                                if (onBrt2 != null) {
                                                    manualAction.setOnBrightnessResumeValue(onBrt2);
                                                }

                                                Integer onFT2 = defaultManualAction.onFT;
                                                if (onFT2 != null) {
                                                    manualAction.setOnFadeInTime(onFT2);
                                                }

                                                Integer offFT2 = defaultManualAction.offFT;
                                                if (offFT2 != null) {
                                                    manualAction.setOnFadeOutTime(offFT2);
                                                }

                                            }

                                        }
                                    }
                                }

                            }
                        }
                    }

                }


                return request.clone(IOTResponseStatus.SUCCESS, response);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }


    /**
     * Sets one brightness level entry on the light sensor, selected by hw_id and index, with a
     * name and a value. The four fields are copied from the request unchanged.
     */
    @Override
    public IOTResponse<SetBrightnessLevelResponse> setBrightnessLevel(IOTRequest<SetBrightnessLevelRequest> request) {
        try {
            checkRequired(request);
            TPSmartPlugCommand tpSmartPlugRequest = TPSmartPlugUtils.newLASCommand(TPSmartPlugCommand.LightSensor.SetBrtLevel.class);
            tpSmartPlugRequest.lightSensor.set_brt_level.hw_id = request.getData().getHwId();
            tpSmartPlugRequest.lightSensor.set_brt_level.index = request.getData().getIndex();
            tpSmartPlugRequest.lightSensor.set_brt_level.name = request.getData().getName();
            tpSmartPlugRequest.lightSensor.set_brt_level.value = request.getData().getValue();

            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request, tpSmartPlugRequest).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse<SetBrightnessLevelResponse> iotResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.lightSensor.set_brt_level : null);
            if (iotResponse == null) {
                SetBrightnessLevelResponse response = new SetBrightnessLevelResponse();
                return request.clone(IOTResponseStatus.SUCCESS, response);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Writes the device-wide default manual action from the request's ManualAction. The fields
     * sent mirror those that getDefaultManualAction reads back.
     */
    @Override
    public IOTResponse<SetDefaultManualActionResponse> setDefaultManualAction(IOTRequest<SetDefaultManualActionRequest> request) {
        try {
            checkRequired(request);
            TPSmartPlugCommand tpSmartPlugRequest = TPSmartPlugUtils.newSensorTriggerCommand(TPSmartPlugCommand.SensorTrigger.SetDefaultManualAction.class);
            // getManualAction() is called once per field. If it is null, the first call throws,
            // and the failure becomes the returned response through handleException, so nothing is
            // sent.
            tpSmartPlugRequest.sensorTrigger.set_default_manual_action.onToT = request.getData().getManualAction().getOnSleepType();
            tpSmartPlugRequest.sensorTrigger.set_default_manual_action.onToS = request.getData().getManualAction().getOnSleepSeconds();
            tpSmartPlugRequest.sensorTrigger.set_default_manual_action.onToM = request.getData().getManualAction().getOnSleepCertainTime();
            tpSmartPlugRequest.sensorTrigger.set_default_manual_action.offToT = request.getData().getManualAction().getOffSleepType();
            tpSmartPlugRequest.sensorTrigger.set_default_manual_action.offToS = request.getData().getManualAction().getOffSleepSeconds();
            tpSmartPlugRequest.sensorTrigger.set_default_manual_action.offToM = request.getData().getManualAction().getOffSleepCertainTime();
            tpSmartPlugRequest.sensorTrigger.set_default_manual_action.onST = request.getData().getManualAction().getOnBrightnessResumeType();
            tpSmartPlugRequest.sensorTrigger.set_default_manual_action.onBrt = request.getData().getManualAction().getOnBrightnessResumeValue();
            tpSmartPlugRequest.sensorTrigger.set_default_manual_action.onFT = request.getData().getManualAction().getOnFadeInTime();
            tpSmartPlugRequest.sensorTrigger.set_default_manual_action.offFT = request.getData().getManualAction().getOnFadeOutTime();
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request, tpSmartPlugRequest).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse<SetDefaultManualActionResponse> iotResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.sensorTrigger.set_default_manual_action : null);
            if (iotResponse == null) {
                SetDefaultManualActionResponse response = new SetDefaultManualActionResponse();
                return request.clone(IOTResponseStatus.SUCCESS, response);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Stores the device's geographic position. Each coordinate is turned into a scaled integer
     * before it is sent. A coordinate left null in the request is sent as the -300 placeholder
     * after scaling.
     */
    @Override
    public IOTResponse<SetDeviceLocationResponse> setDeviceLocation(IOTRequest<SetDeviceLocationRequest> request) {
        try {
            checkRequired(request);
            TPSmartPlugCommand tpSmartPlugRequest = TPSmartPlugUtils.newSystemCommand(TPSmartPlugCommand.System.SetDeviceLocation.class);
            // -300 is used when a coordinate is not set
            double latitude = Utils.get(request.getData().getLatitude(), -300.0);
            double longitude = Utils.get(request.getData().getLongitude(), -300.0);
            // the device takes coordinates as integers scaled by 10^4
            double t1 = latitude * 10000;
            double t2 = longitude * 10000;
            // intValue truncates toward zero. Example: latitude 51.5 becomes 515000, longitude
            // -0.12345 becomes -1234, and an unset coordinate becomes -3000000.
            tpSmartPlugRequest.system.set_dev_location.latitude_i = Double.valueOf(t1).intValue();
            tpSmartPlugRequest.system.set_dev_location.longitude_i = Double.valueOf(t2).intValue();

            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request, tpSmartPlugRequest).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse<SetDeviceLocationResponse> iotResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.system.set_dev_location : null);
            if (iotResponse == null) {
                SetDeviceLocationResponse response = new SetDeviceLocationResponse();
                return request.clone(IOTResponseStatus.SUCCESS, response);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Sets the light sensor's dark index for the sensor given by hw_id. On success it returns an
     * empty response.
     */
    @Override
    public IOTResponse<SetLightSensorDarkIndexResponse> setLightSensorDarkIndex(IOTRequest<SetLightSensorDarkIndexRequest> request) {
        try {
            checkRequired(request);
            TPSmartPlugCommand tpSmartPlugRequest = TPSmartPlugUtils.newLASCommand(TPSmartPlugCommand.LightSensor.SetDarkIndex.class);
            tpSmartPlugRequest.lightSensor.set_dark_index.hw_id = request.getData().getHwId();
            tpSmartPlugRequest.lightSensor.set_dark_index.dark_index = request.getData().getDarkIndex();
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request, tpSmartPlugRequest).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse<SetLightSensorDarkIndexResponse> iotResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.lightSensor.set_dark_index : null);
            if (iotResponse == null) {
                SetLightSensorDarkIndexResponse response = new SetLightSensorDarkIndexResponse();
                return request.clone(IOTResponseStatus.SUCCESS, response);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Turns the light sensor selected by hw_id on or off, using the request's enable value as
     * given. On success it returns an empty response.
     */
    @Override
    public IOTResponse<SetLightSensorEnableResponse> setLightSensorEnable(IOTRequest<SetLightSensorEnableRequest> request) {
        try {
            checkRequired(request);
            TPSmartPlugCommand tpSmartPlugRequest = TPSmartPlugUtils.newLASCommand(TPSmartPlugCommand.LightSensor.SetEnable.class);
            tpSmartPlugRequest.lightSensor.set_enable.hw_id = request.getData().getHwId();
            tpSmartPlugRequest.lightSensor.set_enable.enable = request.getData().getEnable();
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request, tpSmartPlugRequest).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse<SetLightSensorEnableResponse> iotResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.lightSensor.set_enable : null);
            if (iotResponse == null) {
                SetLightSensorEnableResponse response = new SetLightSensorEnableResponse();
                return request.clone(IOTResponseStatus.SUCCESS, response);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Switches the sensor-trigger mode to the string in the request. The mode string is sent
     * unchanged, and reading it back through getMode reports "manual" when the device returns
     * none.
     */
    @Override
    public IOTResponse<SetModeResponse> setMode(IOTRequest<SetModeRequest> request) {
        try {
            checkRequired(request);
            TPSmartPlugCommand tpSmartPlugRequest = TPSmartPlugUtils.newSensorTriggerCommand(TPSmartPlugCommand.SensorTrigger.SetMode.class);
            tpSmartPlugRequest.sensorTrigger.set_mode.mode = request.getData().getMode();
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request, tpSmartPlugRequest).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse<SetModeResponse> iotResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.sensorTrigger.set_mode : null);
            if (iotResponse == null) {
                SetModeResponse response = new SetModeResponse();
                return request.clone(IOTResponseStatus.SUCCESS, response);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Sets the motion sensor's code time. The value is sent as set_code_time.code_time, the same
     * field name that getMotionSensorConfigRequest reads back.
     */
    @Override
    public IOTResponse<SetMotionSensorCodeTimeResponse> setMotionSensorCodeTime(IOTRequest<SetMotionSensorCodeTimeRequest> request) {
        try {
            checkRequired(request);
            TPSmartPlugCommand tpSmartPlugRequest = TPSmartPlugUtils.newPIRCommand(TPSmartPlugCommand.MotionSensor.SetColdTime.class);
            tpSmartPlugRequest.motionSensor.set_code_time.code_time = request.getData().getCodeTime();
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request, tpSmartPlugRequest).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse<SetMotionSensorCodeTimeResponse> iotResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.motionSensor.set_code_time : null);
            if (iotResponse == null) {
                SetMotionSensorCodeTimeResponse response = new SetMotionSensorCodeTimeResponse();
                return request.clone(IOTResponseStatus.SUCCESS, response);
            }
            return iotResponse;

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Enables or disables the motion sensor using the request's enable value. On success the reply
     * carries no data.
     */
    @Override
    public IOTResponse<SetMotionSensorEnableResponse> setMotionSensorEnableRequest(IOTRequest<SetMotionSensorEnableRequest> request) {
        try {
            checkRequired(request);
            TPSmartPlugCommand tpSmartPlugRequest = TPSmartPlugUtils.newPIRCommand(TPSmartPlugCommand.MotionSensor.SetEnable.class);
            tpSmartPlugRequest.motionSensor.set_enable.enable = request.getData().getEnable();
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request, tpSmartPlugRequest).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse<SetMotionSensorEnableResponse> iotResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.motionSensor.set_enable : null);
            if (iotResponse == null) {
                SetMotionSensorEnableResponse response = new SetMotionSensorEnableResponse();
                return request.clone(IOTResponseStatus.SUCCESS, response);
            }
            return iotResponse;

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Selects a trigger sensitivity by index and can also send a value for it.
     */
    @Override
    public IOTResponse<SetMotionSensorTriggerSensitivityResponse> setMotionSensorTriggerSensitivity(IOTRequest<SetMotionSensorTriggerSensitivityRequest> request) {
        try {
            checkRequired(request);
            TPSmartPlugCommand tpSmartPlugRequest = TPSmartPlugUtils.newPIRCommand(TPSmartPlugCommand.MotionSensor.SetTriggerSens.class);
            tpSmartPlugRequest.motionSensor.set_trigger_sens.index = request.getData().getIndex();
            // The value is assigned only when the request has one. Otherwise the field keeps
            // whatever the command factory set, so the device receives only the index.
            if (request.getData().getValue() != null) {
                tpSmartPlugRequest.motionSensor.set_trigger_sens.value = request.getData().getValue();
            }

            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(request, tpSmartPlugRequest).send();
            TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpDeviceResponse.getResponse());
            IOTResponse<SetMotionSensorTriggerSensitivityResponse> iotResponse = TPSmartPlugUtils.checkError(request, tpDeviceResponse, tpSmartPlugResponse != null ? tpSmartPlugResponse.motionSensor.set_trigger_sens : null);
            if (iotResponse == null) {
                SetMotionSensorTriggerSensitivityResponse response = new SetMotionSensorTriggerSensitivityResponse();
                return request.clone(IOTResponseStatus.SUCCESS, response);
            }
            return iotResponse;

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Delegates the whole firmware update to SmartPlugFirmwareUpgradeAgent using its v2 flow.
     * There is no checkRequired and no exception wrapping here, so validation and error mapping
     * rest with the agent.
     */
    @Override
    public IOTResponse<UpdateFwResponse> updateFw(IOTRequest<UpdateFwRequest> tpRequest) {
        return new SmartPlugFirmwareUpgradeAgent(tpRequest, SmartPlugFirmwareUpgradeAgent.FirmwareUpgradeVersion.v2).send();
    }
}
