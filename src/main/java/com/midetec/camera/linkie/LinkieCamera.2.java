package com.midetec.camera.linkie;

import com.midetec.camera.linkie.api.LinkieCameraCommand;
import com.midetec.camera.linkie.api.LinkieCameraUtils;
import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.camera.AbstractCamera;
import com.midetec.iot.devices.camera.DayNightMode;
import com.midetec.iot.devices.camera.WIFIConnectStatus;
import com.midetec.iot.devices.camera.impl.CameraChargeMode;
import com.midetec.iot.devices.camera.impl.CameraPowerMode;
import com.midetec.iot.devices.camera.impl.GetClipAudioEnableRequest;
import com.midetec.iot.devices.camera.impl.GetClipAudioEnableResponse;
import com.midetec.iot.devices.camera.impl.GetConnectStatusRequest;
import com.midetec.iot.devices.camera.impl.GetConnectStatusResponse;
import com.midetec.iot.devices.camera.impl.GetDayNightModeRequest;
import com.midetec.iot.devices.camera.impl.GetDayNightModeResponse;
import com.midetec.iot.devices.common.AddDndRuleRequest;
import com.midetec.iot.devices.common.BindCloudRequest;
import com.midetec.iot.devices.common.BindCloudResponse;
import com.midetec.iot.devices.common.CreateScheduledEventRequest;
import com.midetec.iot.devices.common.CreateScheduledEventResponse;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsRequest;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsResponse;
import com.midetec.iot.devices.common.DeleteDndRuleRequest;
import com.midetec.iot.devices.common.DeleteScheduledEventRequest;
import com.midetec.iot.devices.common.DeleteScheduledEventResponse;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.EditDndRuleRequest;
import com.midetec.iot.devices.common.GetBatteryStatusRequest;
import com.midetec.iot.devices.common.GetBatteryStatusResponse;
import com.midetec.iot.devices.common.GetButtonLedRequest;
import com.midetec.iot.devices.common.GetButtonLedResponse;
import com.midetec.iot.devices.common.GetCloudInfoRequest;
import com.midetec.iot.devices.common.GetCloudInfoResponse;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.iot.devices.common.SetDeviceServerRequest;
import com.midetec.iot.devices.common.UpdateScheduledEventRequest;
import com.midetec.iot.devices.common.UpdateScheduledEventResponse;
import com.midetec.iot.util.IOTUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

public class LinkieCamera extends AbstractCamera {

    private SDKLogger logger = SDKLogger.getLogger(LinkieCamera.class);

    /**
     * Writes the legacy form of the device server URL to the camera, together with the
     * matching entry and ipcserv domains (beta or production). Errors are only logged.
     */
    private void writeLegacyDeviceURL(IOTRequest<SetDeviceServerRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newCloudCommand(LinkieCameraCommand.CameraCloud.LegacySetServerURL.class);
            SetDeviceServerRequest request = iotRequest.getData();
            String default_svr_with_domain = request.getDeviceServer();
            // The device receives the legacy form of the URL, while the raw value is still used
            // for the beta check below, so the two must come from the same request field.
            cameraCommand.cloud.set_server_url.default_svr = IOTUtils.getLegacyDeviceURL(default_svr_with_domain);
            // The beta/production choice rests only on whether the server string contains
            // "devs-beta"; any other value, including a custom host, gets the production entry and
            // ipcserv domains.
            if (default_svr_with_domain.contains("devs-beta")) {
                cameraCommand.cloud.set_server_url.sef_domain = "deventry-beta.tplinkcloud.com";
                cameraCommand.cloud.set_server_url.ipcserv_svr = "ipcserv-beta.tplinkcloud.com";
            } else {
                cameraCommand.cloud.set_server_url.sef_domain = "deventry.tplinkcloud.com";
                cameraCommand.cloud.set_server_url.ipcserv_svr = "ipcserv.tplinkcloud.com";
            }
            // The device reply is not read or checked here, so a rejected write goes unnoticed by
            // callers.
            LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
        }
    }

    @Override
    public IOTResponse<CreateScheduledEventResponse> addDndRule(IOTRequest<AddDndRuleRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            CreateScheduledEventRequest request = iotRequest.getData();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newDndCommand(LinkieCameraCommand.DoNotDisturb.AddRule.class);
            Schedule schedule = request.getSchedule();
            // A missing schedule fails here, before anything is sent to the device.
            IOTUtils.checkMandatoryParameter(schedule, "schedule");
            cameraCommand.doNotDisturb.add_rule.enable = schedule.getEnabled();
            cameraCommand.doNotDisturb.add_rule.smin = schedule.getMin();
            cameraCommand.doNotDisturb.add_rule.emin = schedule.getEndMin();
            // The device expects the repeat flag as 1 or 0, not a boolean; a null getRepeating()
            // would throw here and be returned as an error response.
            cameraCommand.doNotDisturb.add_rule.repeat = schedule.getRepeating() ? 1 : 0;
            cameraCommand.doNotDisturb.add_rule.wday = schedule.getWday();
            cameraCommand.doNotDisturb.add_rule.year = schedule.getYear();
            cameraCommand.doNotDisturb.add_rule.month = schedule.getMonth();
            cameraCommand.doNotDisturb.add_rule.day = schedule.getDay();
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
            LinkieCameraCommand addDNDResponse = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
            // checkError returns null only when both the transport reply and the add_rule section
            // show no error; any non-null value is returned as the result unchanged.
            IOTResponse response = LinkieCameraUtils
                    .checkError(deviceResponse, addDNDResponse != null ? addDNDResponse.doNotDisturb.add_rule : null);
            CreateScheduledEventResponse addDNDRuleResponse = new CreateScheduledEventResponse();
            // The null check on checkError's result is what makes dereferencing addDNDResponse
            // below acceptable; if checkError's contract changes, this path needs its own null
            // guard.
            if (response == null) {
                String id = addDNDResponse.doNotDisturb.add_rule.id;
                // The id and conflict id are copied only when the device supplies them, so a
                // success response may carry neither.
                if (id != null) {
                    addDNDRuleResponse.setId(id);
                }
                String conflictId = addDNDResponse.doNotDisturb.add_rule.conflict_id;
                if (conflictId != null) {
                    addDNDRuleResponse.setConflictId(conflictId);
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, addDNDRuleResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    @Override
    public IOTResponse<BindCloudResponse> bindCloud(IOTRequest<BindCloudRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newCloudCommand(LinkieCameraCommand.CameraCloud.SetBind.class);
            BindCloudRequest request = iotRequest.getData();
            cameraCommand.cloud.set_bind.username = request.getUsername();
            cameraCommand.cloud.set_bind.password = request.getPassword();
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
            LinkieCameraCommand bindCloudResponse = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils
                    .checkError(deviceResponse, bindCloudResponse != null ? bindCloudResponse.cloud.set_bind : null);
            if (response == null) {
                BindCloudResponse bindCloudResponse1 = new BindCloudResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, bindCloudResponse1);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    @Override
    public IOTResponse<CreateScheduledEventResponse> createScheduledEvent(
            IOTRequest<CreateScheduledEventRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            CreateScheduledEventRequest request = iotRequest.getData();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newScheduleCommand(LinkieCameraCommand.Schedule.AddRule.class);
            Schedule schedule = request.getSchedule();
            IOTUtils.checkMandatoryParameter(schedule, "schedule");
            // The schedule-to-command field mapping is shared through populateBaseRule, unlike the
            // DND methods, which copy each field by hand.
            populateBaseRule(cameraCommand.schedule.add_rule, schedule);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
            LinkieCameraCommand createScheduledCameraResponse = LinkieCameraUtils
                    .getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse,
                    createScheduledCameraResponse != null ? createScheduledCameraResponse.schedule.add_rule : null);
            CreateScheduledEventResponse createScheduledEventResponse = new CreateScheduledEventResponse();
            // As with DND rules, a null checkError result is the only guard before reading the
            // add_rule section.
            if (response == null) {
                String id = createScheduledCameraResponse.schedule.add_rule.id;
                if (id != null) {
                    createScheduledEventResponse.setId(id);
                }
                String conflictId = createScheduledCameraResponse.schedule.add_rule.conflict_id;
                if (conflictId != null) {
                    createScheduledEventResponse.setConflictId(conflictId);
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, createScheduledEventResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    @Override
    public IOTResponse<DeleteAllScheduledEventsResponse> deleteAllScheduledEvents(
            IOTRequest<DeleteAllScheduledEventsRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newScheduleCommand(LinkieCameraCommand.Schedule.DeleteAllRules.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
            LinkieCameraCommand deleteScheduledEventsCameraResponse = LinkieCameraUtils
                    .getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(
                    deviceResponse,
                    deleteScheduledEventsCameraResponse != null ?
                            deleteScheduledEventsCameraResponse.schedule.delete_all_rules :
                            null
            );
            if (response == null) {
                DeleteAllScheduledEventsResponse deleteScheduledEventResponse = new DeleteAllScheduledEventsResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, deleteScheduledEventResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    @Override
    public IOTResponse<DeleteScheduledEventResponse> deleteDndRule(IOTRequest<DeleteDndRuleRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            DeleteScheduledEventRequest request = iotRequest.getData();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newDndCommand(LinkieCameraCommand.DoNotDisturb.DeleteRule.class);
            // A null id is passed through to the device as is; no local check is made.
            cameraCommand.doNotDisturb.delete_rule.id = request.getId();
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
            LinkieCameraCommand deleteScheduledCameraResponse = LinkieCameraUtils
                    .getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse,
                    deleteScheduledCameraResponse != null ? deleteScheduledCameraResponse.doNotDisturb.delete_rule : null);
            if (response == null) {
                return iotRequest.clone(IOTResponseStatus.SUCCESS, new DeleteScheduledEventResponse());
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    @Override
    public IOTResponse<DeleteScheduledEventResponse> deleteScheduledEvent(
            IOTRequest<DeleteScheduledEventRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            DeleteScheduledEventRequest request = iotRequest.getData();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newScheduleCommand(LinkieCameraCommand.Schedule.DeleteRule.class);
            cameraCommand.schedule.delete_rule.id = request.getId();
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
            LinkieCameraCommand deleteScheduledCameraResponse = LinkieCameraUtils
                    .getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse,
                    deleteScheduledCameraResponse != null ? deleteScheduledCameraResponse.schedule.delete_rule : null);
            if (response == null) {
                return iotRequest.clone(IOTResponseStatus.SUCCESS, new DeleteScheduledEventResponse());
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    @Override
    public IOTResponse<UpdateScheduledEventResponse> editDndRule(IOTRequest<EditDndRuleRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            UpdateScheduledEventRequest request = iotRequest.getData();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newDndCommand(LinkieCameraCommand.DoNotDisturb.EditRule.class);
            Schedule schedule = request.getSchedule();
            IOTUtils.checkMandatoryParameter(schedule, "schedule");
            // The rule to edit is identified by the schedule's own id, not a separate request
            // field, so the schedule must carry the id returned when the rule was added.
            cameraCommand.doNotDisturb.edit_rule.id = schedule.getId();
            cameraCommand.doNotDisturb.edit_rule.enable = schedule.getEnabled();
            cameraCommand.doNotDisturb.edit_rule.smin = schedule.getMin();
            cameraCommand.doNotDisturb.edit_rule.emin = schedule.getEndMin();
            // Same 1/0 encoding as when adding a DND rule; both methods must stay in step with
            // what the device expects.
            cameraCommand.doNotDisturb.edit_rule.repeat = schedule.getRepeating() ? 1 : 0;
            cameraCommand.doNotDisturb.edit_rule.wday = schedule.getWday();
            cameraCommand.doNotDisturb.edit_rule.year = schedule.getYear();
            cameraCommand.doNotDisturb.edit_rule.month = schedule.getMonth();
            cameraCommand.doNotDisturb.edit_rule.day = schedule.getDay();
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
            LinkieCameraCommand updateScheduledCameraResponse = LinkieCameraUtils
                    .getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse,
                    updateScheduledCameraResponse != null ? updateScheduledCameraResponse.doNotDisturb.edit_rule : null);
            UpdateScheduledEventResponse addDNDRuleResponse = new UpdateScheduledEventResponse();
            if (response == null) {
                // Only the conflict id is read back on edit; the device is not asked for a new
                // rule id.
                String conflictId = updateScheduledCameraResponse.doNotDisturb.edit_rule.conflict_id;
                if (conflictId != null) {
                    addDNDRuleResponse.setConflictId(conflictId);
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, addDNDRuleResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    @Override
    public IOTResponse<GetBatteryStatusResponse> getBatteryStatus(IOTRequest<GetBatteryStatusRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newBatteryCommand(LinkieCameraCommand.Battery.GetStatus.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
            LinkieCameraCommand getBatteryStatusCameraResponse = LinkieCameraUtils
                    .getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse,
                    getBatteryStatusCameraResponse != null ? getBatteryStatusCameraResponse.battery.get_status : null);
            if (response == null) {
                GetBatteryStatusResponse getBatteryStatusResponse = new GetBatteryStatusResponse();
                // Each field is mapped only when present, so a partial reply yields a success
                // response with some values unset.
                if (getBatteryStatusCameraResponse != null &&
                        getBatteryStatusCameraResponse.battery != null &&
                        getBatteryStatusCameraResponse.battery.get_status != null) {
                    String powerMode = getBatteryStatusCameraResponse.battery.get_status.power_mode;
                    if (powerMode != null) {
                        getBatteryStatusResponse.setPowerMode(CameraPowerMode.fromValue(powerMode));
                    }
                    String chargingMode = getBatteryStatusCameraResponse.battery.get_status.battery_charging;
                    if (chargingMode != null) {
                        getBatteryStatusResponse.setChargeMode(CameraChargeMode.fromValue(chargingMode));
                    }
                    Integer batteryLevel = getBatteryStatusCameraResponse.battery.get_status.battery_percent;
                    if (batteryLevel != null) {
                        getBatteryStatusResponse.setBatteryLevel(batteryLevel);
                    }
                    return iotRequest.clone(IOTResponseStatus.SUCCESS, getBatteryStatusResponse);
                }
            }
            return response;
        } catch (Exception e) {
            // Unlike the schedule and cloud methods, failures here go through
            // IOTUtils.handleException rather than local logging and clone.
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    @Override
    public IOTResponse<GetButtonLedResponse> getButtonLed(IOTRequest<GetButtonLedRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newLedCommand(LinkieCameraCommand.LED.GetButtonLedStatus.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
            LinkieCameraCommand buttonLedCameraResponse = LinkieCameraUtils
                    .getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse,
                    buttonLedCameraResponse != null ? buttonLedCameraResponse.led.get_status : null);
            if (response == null) {
                GetButtonLedResponse buttonLedResponse = new GetButtonLedResponse();
                // The LED state is matched against "on" without regard to case and stored as 1 or
                // 0; any other string becomes 0.
                buttonLedResponse.setEnable(buttonLedCameraResponse.led.get_buttonled_status.value
                        .equalsIgnoreCase("on") ? 1 : 0);
                return iotRequest.clone(IOTResponseStatus.SUCCESS, buttonLedResponse);
            }
            return response;
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    @Override
    public IOTResponse<GetClipAudioEnableResponse> getClipAudioEnable(
            IOTRequest<GetClipAudioEnableRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newDeliveryCommand(LinkieCameraCommand.Delivery.GetClipAudioEnable.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
            LinkieCameraCommand getClipAudioEnableResponse = LinkieCameraUtils
                    .getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse,
                    getClipAudioEnableResponse != null ?
                            getClipAudioEnableResponse.delivery.get_clip_audio_is_enable :
                            null);
            if (response == null) {
                GetClipAudioEnableResponse getClipAudioEnableResponse2 = new GetClipAudioEnableResponse();
                String value = getClipAudioEnableResponse.delivery.get_clip_audio_is_enable.value;
                if (value != null) {
                    // The clip audio value is compared case-sensitively with "on"; when the device
                    // omits it, enabled is left unset rather than false.
                    getClipAudioEnableResponse2.setEnabled(value.equals("on"));
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, getClipAudioEnableResponse2);
            }
            return response;
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    @Override
    public IOTResponse<GetCloudInfoResponse> getCloudInfo(IOTRequest<GetCloudInfoRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newCloudCommand(LinkieCameraCommand.CameraCloud.GetInfo.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
            LinkieCameraCommand getCloudInfoCameraResponse = LinkieCameraUtils
                    .getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse,
                    getCloudInfoCameraResponse != null ? getCloudInfoCameraResponse.cloud.get_info : null);
            if (response == null) {
                GetCloudInfoResponse getCloudInfoResponse = new GetCloudInfoResponse();
                // If the reply lacks the cloud or get_info section, the call still reports success
                // with an empty response.
                if (getCloudInfoCameraResponse != null &&
                        getCloudInfoCameraResponse.cloud != null &&
                        getCloudInfoCameraResponse.cloud.get_info != null) {
                    getCloudInfoResponse
                            .setCertificationStatus(getCloudInfoCameraResponse.cloud.get_info.illegal_type);
                    getCloudInfoResponse
                            .setFwDownloadInfoPage(getCloudInfoCameraResponse.cloud.get_info.fw_dl_page);
                    getCloudInfoResponse
                            .setFwNotifyType(getCloudInfoCameraResponse.cloud.get_info.fw_notify_type);
                    getCloudInfoResponse.setIsBinded(getCloudInfoCameraResponse.cloud.get_info.binded);
                    getCloudInfoResponse
                            .setIsCloudConnectionActive(getCloudInfoCameraResponse.cloud.get_info.cld_connection);
                    getCloudInfoResponse.setServer(getCloudInfoCameraResponse.cloud.get_info.default_svr);
                    getCloudInfoResponse.setStopConnect(getCloudInfoCameraResponse.cloud.get_info.stop_connect);
                    getCloudInfoResponse.setTcspInfo(getCloudInfoCameraResponse.cloud.get_info.tcsp_info);
                    getCloudInfoResponse.setTcspStatus(getCloudInfoCameraResponse.cloud.get_info.tcsp_status);
                    getCloudInfoResponse.setUsername(getCloudInfoCameraResponse.cloud.get_info.username);
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, getCloudInfoResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    @Override
    public IOTResponse<GetConnectStatusResponse> getConnectStatus(IOTRequest<GetConnectStatusRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newWirelessCommand(LinkieCameraCommand.Wireless.GetConnectStatus.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
            LinkieCameraCommand wifiStatusCameraResponse = LinkieCameraUtils
                    .getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse,
                    wifiStatusCameraResponse != null ? wifiStatusCameraResponse.wireless.get_connect_status : null);
            if (response == null) {
                GetConnectStatusResponse connectStatusResponse = new GetConnectStatusResponse();
                // The status is converted only when present, so a reply without it still succeeds
                // with no status set.
                if (wifiStatusCameraResponse.wireless.get_connect_status != null &&
                        wifiStatusCameraResponse.wireless.get_connect_status.status != null) {
                    connectStatusResponse
                            .setStatus(WIFIConnectStatus.fromValue(wifiStatusCameraResponse.wireless.get_connect_status.status));
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, connectStatusResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    @Override
    public IOTResponse<GetDayNightModeResponse> getDayNightMode(IOTRequest<GetDayNightModeRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newDayNightCommand(LinkieCameraCommand.DayNight.GetMode.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
            LinkieCameraCommand getDayNightCameraResponse = LinkieCameraUtils
                    .getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse,
                    getDayNightCameraResponse != null ? getDayNightCameraResponse.dayNight.get_mode : null);
            if (response == null) {
                GetDayNightModeResponse getDayNightModeResponse = new GetDayNightModeResponse();
                // The device mode string goes straight to DayNightMode.fromValue; a missing mode
                // section makes this throw, and the exception is turned into an error response
                // below.
                getDayNightModeResponse.setDayNightMode(DayNightMode.fromValue(getDayNightCameraResponse.dayNight.get_mode.value));
                return iotRequest.clone(IOTResponseStatus.SUCCESS, getDayNightModeResponse);
            }
            return response;
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    @Override
    public DeviceCategory getDeviceCategory() {
        return DeviceCategory.DEVICE_CAMERA;
    }
}
