package com.midetec.camera.linkie;

import com.midetec.camera.linkie.api.LinkieCameraCommand;
import com.midetec.camera.linkie.api.LinkieCameraUtils;
import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.camera.AbstractCamera;
import com.midetec.iot.devices.camera.Sensitivity;
import com.midetec.iot.devices.camera.impl.CameraGetSystemInfoResponse;
import com.midetec.iot.devices.camera.impl.GetPersonZendaVexRequest;
import com.midetec.iot.devices.camera.impl.GetPersonZendaVexResponse;
import com.midetec.iot.devices.camera.impl.GetSelmeTraRequest;
import com.midetec.iot.devices.camera.impl.GetSelmeTraResponse;
import com.midetec.iot.devices.camera.impl.GetPowerSaveModeRequest;
import com.midetec.iot.devices.camera.impl.GetPowerSaveModeResponse;
import com.midetec.iot.devices.camera.impl.GetPreviewSnapshotRequest;
import com.midetec.iot.devices.camera.impl.GetPreviewSnapshotResponse;
import com.midetec.iot.devices.camera.impl.GetPubIPRequest;
import com.midetec.iot.devices.camera.impl.GetPubIPResponse;
import com.midetec.iot.devices.camera.impl.GetQuickResponseListRequest;
import com.midetec.iot.devices.camera.impl.GetQuickResponseListResponse;
import com.midetec.iot.devices.camera.impl.GetSensitivityLevelRequest;
import com.midetec.iot.devices.camera.impl.GetSensitivityLevelResponse;
import com.midetec.iot.devices.camera.impl.GetSoundDetectEnableRequest;
import com.midetec.iot.devices.camera.impl.GetSoundDetectEnableResponse;
import com.midetec.iot.devices.camera.impl.GetSoundDetectSensitivityRequest;
import com.midetec.iot.devices.camera.impl.GetSoundDetectSensitivityResponse;
import com.midetec.iot.devices.camera.impl.PowerSaveModeType;
import com.midetec.iot.devices.common.Action;
import com.midetec.iot.devices.common.GetScheduleRequest;
import com.midetec.iot.devices.common.GetScheduleResponse;
import com.midetec.iot.devices.common.GetSystemInfoRequest;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.devices.common.QuickResponseFile;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.iot.devices.siren.impl.GetSirenConfigRequest;
import com.midetec.iot.devices.siren.impl.GetSirenConfigResponse;
import com.midetec.iot.devices.siren.impl.GetSirenStateRequest;
import com.midetec.iot.devices.siren.impl.GetSirenStateResponse;
import com.midetec.iot.util.IOTUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

import java.util.ArrayList;
import java.util.List;

public class LinkieCamera extends AbstractCamera {

    private SDKLogger logger = SDKLogger.getLogger(LinkieCamera.class);

    @Override
    public IOTResponse<GetPersonZendaVexResponse> getPersonZendaVex(IOTRequest<GetPersonZendaVexRequest> request) {
        try {
            this.checkRequired(request);

            // Every getter follows the same order: validate the request, send one command, parse
            // the reply, let checkError turn transport or device errors into an early return, then
            // map fields. Reading the reply's fields before checkError has passed would risk a
            // NullPointerException on a failed or empty reply.
            TPDeviceResponse response =  (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newPersonDetectCommand(LinkieCameraCommand.Intelligence.GetPersonDetectionArea.class)).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(response.getResponse());
            // The sub-response is passed as null when the reply could not be parsed, so checkError
            // is handed the missing section rather than being bypassed. A non-null return means
            // failure, and it is returned to the caller unchanged.
            IOTResponse cameraResponse = LinkieCameraUtils.checkError(response, commandResponse != null ? commandResponse.intelligence.get_pd_area :  null);
            if (cameraResponse != null)
                return cameraResponse;

            GetPersonZendaVexResponse getPersonalZendaVexResponse = new GetPersonZendaVexResponse();
            // This dereferences commandResponse with no null test. It relies on checkError having
            // returned non-null whenever the parsed reply or get_pd_area was missing. Any other
            // failure lands in the catch below.
            getPersonalZendaVexResponse.setZendaVexList(commandResponse.intelligence.get_pd_area.area);
            getPersonalZendaVexResponse.setMax(commandResponse.intelligence.get_pd_area.max);



            return request.clone(IOTResponseStatus.SUCCESS, getPersonalZendaVexResponse);

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<GetSelmeTraResponse> getSelmeTra(IOTRequest<GetSelmeTraRequest> request) {
        try {
            this.checkRequired(request);

            TPDeviceResponse response =  (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newVideoControlCommand(LinkieCameraCommand.VideoControl.GetSelmeTra.class)).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse cameraResponse = LinkieCameraUtils.checkError(response, commandResponse != null ? commandResponse.videoControl.get_power_frequency : null);
            if (cameraResponse != null)
                return cameraResponse;

            GetSelmeTraResponse getSelmeTraResponse = new GetSelmeTraResponse();
            // The value is copied only when present, so a null device value leaves the frequency
            // unset instead of passing null into the setter.
            if (commandResponse != null && commandResponse.videoControl.get_power_frequency.value != null)
                getSelmeTraResponse.setFrequency(commandResponse.videoControl.get_power_frequency.value);

            return request.clone(IOTResponseStatus.SUCCESS, getSelmeTraResponse);

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<GetPowerSaveModeResponse> getPowerSaveMode(IOTRequest<GetPowerSaveModeRequest> request) {
        try {
            this.checkRequired(request);

            TPDeviceResponse response =  (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newBatteryCommand(LinkieCameraCommand.Battery.GetPowerSave.class)).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse cameraResponse = LinkieCameraUtils.checkError(response, commandResponse != null ? commandResponse.battery.get_power_save : null);
            if (cameraResponse != null)
                return cameraResponse;

            GetPowerSaveModeResponse getPowerSaveModeResponse = new GetPowerSaveModeResponse();

            // fromValue gets the raw device string with no null check, unlike cur_status below.
            // How it treats null or unknown values decides whether this line throws, and a throw
            // ends up in the generic catch.
            getPowerSaveModeResponse.setDevicePowerSaveModeSetting(PowerSaveModeType.fromValue(commandResponse.battery.get_power_save.value));
            String cur_status = commandResponse.battery.get_power_save.cur_status;
            // The device may omit cur_status. The current status is then left unset, while the
            // configured setting is still reported.
            if (cur_status != null) {
                getPowerSaveModeResponse.setCurrentPowerSaveModeStatus(PowerSaveModeType.fromValue(cur_status));
            }


            return request.clone(IOTResponseStatus.SUCCESS, getPowerSaveModeResponse);

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<GetPreviewSnapshotResponse> getPreviewSnapshot(IOTRequest<GetPreviewSnapshotRequest> request) {
        try {
            this.checkRequired(request);

            TPDeviceResponse response =  (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newRelayCommand(LinkieCameraCommand.Relay.GetPreviewSnapshot.class)).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse cameraResponse = LinkieCameraUtils.checkError(response, commandResponse != null ? commandResponse.relay.get_preview_snapshot : null);
            if (cameraResponse != null)
                return cameraResponse;

            GetPreviewSnapshotResponse getPreviewSnapshotResponse = new GetPreviewSnapshotResponse();
            getPreviewSnapshotResponse.setPath(commandResponse.relay.get_preview_snapshot.path);
            getPreviewSnapshotResponse.setApiServerURL(commandResponse.relay.get_preview_snapshot.api_srv_url);

            // The device sends the timestamp as a string. Long.valueOf accepts only a decimal
            // integer, for example "1500000000" becomes 1500000000L.
            String timestamp = commandResponse.relay.get_preview_snapshot.timestamp;
            if (timestamp != null) {
                // A malformed timestamp is logged and dropped rather than failing the call, so the
                // path and server URL are still returned as a success.
                try{
                    getPreviewSnapshotResponse.setTimeStamp(Long.valueOf(timestamp));
                }catch (NumberFormatException nfe){
                    logger.logSevereWithCause(nfe.getMessage(), nfe);
                }
            }

            return request.clone(IOTResponseStatus.SUCCESS, getPreviewSnapshotResponse);

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<GetPubIPResponse> getPubIP(IOTRequest<GetPubIPRequest> request) {
        try {
            this.checkRequired(request);

            TPDeviceResponse response =  (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newUPNPCommand(LinkieCameraCommand.UPNP.GetPubIp.class)).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse cameraResponse = LinkieCameraUtils.checkError(response, commandResponse != null ? commandResponse.upnp.get_pub_ip : null);
            if (cameraResponse != null)
                return cameraResponse;

            GetPubIPResponse getPubIPResponse = new GetPubIPResponse();
            LinkieCameraCommand.UPNP.GetPubIp getPubIp = commandResponse.upnp.get_pub_ip;
            // After a successful checkError, get_pub_ip should be non-null. The check still leaves
            // the IP unset instead of throwing if it is null.
            if (getPubIp != null) {
                getPubIPResponse.setIp(getPubIp.ip);
            }

            return request.clone(IOTResponseStatus.SUCCESS, getPubIPResponse);

        } catch (Exception e) {
                // Unlike most getters here, this one and getSchedule log the exception and clone
                // it into the response themselves instead of calling IOTUtils.handleException.
                // Callers may see a different error shape from these two methods.
                logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    @Override
    public IOTResponse<GetQuickResponseListResponse> getQuickResponseList(IOTRequest<GetQuickResponseListRequest> request) {
        try {
            this.checkRequired(request);

            TPDeviceResponse response =  (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newAudioCommand(LinkieCameraCommand.Audio.GetQuickresList.class))
                    .send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse cameraResponse = LinkieCameraUtils.checkError(response, commandResponse != null ? commandResponse.audio.get_quickres_list : null);
            if (cameraResponse != null)
                return cameraResponse;

            GetQuickResponseListResponse getQuickResponseListResponse = new GetQuickResponseListResponse();
            // max_files and files come straight from the reply. A null files list would throw in
            // the loop below and make the whole call fail through the catch.
            getQuickResponseListResponse.setMaxFile(commandResponse.audio.get_quickres_list.max_files);
            // A fresh list is built so the SDK response holds QuickResponseFile objects, not
            // device DTOs. Device order is kept, and an empty device list gives an empty list
            // rather than null.
            List<QuickResponseFile> list = new ArrayList<QuickResponseFile>();
            for (LinkieCameraCommand.QuickResponseFileInfo fileInfo: commandResponse.audio.get_quickres_list.files) {
                QuickResponseFile file = new QuickResponseFile();
                file.setFileId(fileInfo.file_id);
                file.setFileContent(fileInfo.file_content);
                file.setFileTime(fileInfo.file_time);
                list.add(file);
            }
            getQuickResponseListResponse.setFiles(list);

            return request.clone(IOTResponseStatus.SUCCESS, getQuickResponseListResponse);

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<GetScheduleResponse> getSchedule(IOTRequest<GetScheduleRequest> request) {
        try {
            this.checkRequired(request);

            // This reuses the shared Schedule type from devices.common, which is a different class
            // from LinkieCameraCommand.Schedule used while parsing below.
            TPDeviceResponse response =  (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newScheduleCommand(LinkieCameraCommand.Schedule.GetRules.class)).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse cameraResponse = LinkieCameraUtils.checkError(response, commandResponse != null ? commandResponse.schedule.get_rules : null);
            if (cameraResponse != null)
                return cameraResponse;

            GetScheduleResponse getScheduleResponse = new GetScheduleResponse();
            LinkieCameraCommand.Schedule schedule = commandResponse.schedule;
            // If the schedule section is absent, the response has neither a list nor an enable
            // flag. In practice checkError has already rejected a null get_rules, and get_rules is
            // dereferenced without its own check.
            if (schedule != null) {
                LinkieCameraCommand.Schedule.GetRules get_rules = schedule.get_rules;
                List<Schedule> responseList = new ArrayList<Schedule>();
                // A null rule_list is treated as no rules and gives an empty list that is still
                // set on the response.
                List<LinkieCameraCommand.Schedule.Rule> rule_list = get_rules.rule_list;
                if (rule_list != null) {
                    for (LinkieCameraCommand.Schedule.Rule rule : rule_list) {
                        Schedule item = new Schedule();
                        // The item is added before it is filled in. If any field mapping throws,
                        // the whole call fails through the catch, so a partly filled item is never
                        // returned.
                        responseList.add(item);
                        item.setId(rule.id);
                        item.setName(rule.name);
                        item.setEnabled(rule.enable);
                        // repeat must be non-null here, because intValue() on a null Integer
                        // throws. Only the exact value 1 counts as repeating; 0, 2 or any other
                        // number means not repeating.
                        item.setRepeating(rule.repeat.intValue() == 1);
                        item.setMin(rule.smin);
                        Integer stime_opt = rule.stime_opt;
                        // The optional numeric codes stime_opt and sact are converted to enums
                        // only when present. When absent, the time option and action are left
                        // unset.
                        if (stime_opt != null)
                            item.setTimeOption(Schedule.TimeOption.fromValue(stime_opt));
                        Integer sact = rule.sact;
                        if (sact != null)
                            item.setAction(Action.fromValue(sact));

                        item.setYear(rule.year);
                        item.setMonth(rule.month);
                        item.setDay(rule.day);
                        List<Integer> wdays = rule.wday;
                        // wday is the weekday list as sent by the device. A null list leaves the
                        // field unset instead of storing null.
                        if (wdays != null)
                            item.setWday(wdays);
                    }
                }
                getScheduleResponse.setScheduleList(responseList);
                getScheduleResponse.setEnable(get_rules.enable);
            }

            return request.clone(IOTResponseStatus.SUCCESS, getScheduleResponse);

        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    @Override
    public IOTResponse<GetSensitivityLevelResponse> getSensitivityLevel(IOTRequest<GetSensitivityLevelRequest> request) {
        try {
            this.checkRequired(request);

            TPDeviceResponse response =  (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newMotionDetectCommand(LinkieCameraCommand.MotionDetect.GetSensitivityLevel.class)).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse cameraResponse = LinkieCameraUtils.checkError(response, commandResponse != null ? commandResponse.motionDetect.get_sensitivity_level : null);
            if (cameraResponse != null)
                return cameraResponse;

            GetSensitivityLevelResponse getSensitivityLevelResponse = new GetSensitivityLevelResponse();
            getSensitivityLevelResponse.setDayModeLevel(commandResponse.motionDetect.get_sensitivity_level.day_mode_level);
            getSensitivityLevelResponse.setNightModeLevel(commandResponse.motionDetect.get_sensitivity_level.night_mode_level);
            return request.clone(IOTResponseStatus.SUCCESS, getSensitivityLevelResponse);

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<GetSirenConfigResponse> getSirenConfig(IOTRequest<GetSirenConfigRequest> request) {
        try {
            this.checkRequired(request);

            TPDeviceResponse response =  (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newSirenCommand(LinkieCameraCommand.CameraSiren.GetConfig.class)).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse cameraResponse = LinkieCameraUtils.checkError(response, commandResponse != null ? commandResponse.cameraSiren.get_config : null);
            if (cameraResponse != null)
                return cameraResponse;

            GetSirenConfigResponse getSirenConfigResponse = new GetSirenConfigResponse();
            getSirenConfigResponse.setEnable(commandResponse.cameraSiren.get_config.enable);
            getSirenConfigResponse.setVolume(commandResponse.cameraSiren.get_config.volume);
            getSirenConfigResponse.setDuration(commandResponse.cameraSiren.get_config.duration);

            return request.clone(IOTResponseStatus.SUCCESS, getSirenConfigResponse);

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<GetSirenStateResponse> getSirenState(IOTRequest<GetSirenStateRequest> request) {
        try {
            this.checkRequired(request);

            TPDeviceResponse response =  (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newSirenCommand(LinkieCameraCommand.CameraSiren.GetState.class)).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse cameraResponse = LinkieCameraUtils.checkError(response, commandResponse != null ? commandResponse.cameraSiren.get_state : null);
            if (cameraResponse != null)
                return cameraResponse;

            GetSirenStateResponse getSirenStateResponse = new GetSirenStateResponse();
            // The device reports the siren state as text. It becomes 1 only for "on" in any letter
            // case, and every other value, including null, becomes 0.
            getSirenStateResponse.setState("on".equalsIgnoreCase(commandResponse.cameraSiren.get_state.value) ? 1:0);
            getSirenStateResponse.setTimeLeft(commandResponse.cameraSiren.get_state.time_left);

            return request.clone(IOTResponseStatus.SUCCESS, getSirenStateResponse);

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<GetSoundDetectEnableResponse> getSoundDetectEnable(IOTRequest<GetSoundDetectEnableRequest> request) {
        try {
            this.checkRequired(request);

            TPDeviceResponse response =  (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newSoundDetectCommand(LinkieCameraCommand.SoundDetect.GetEnable.class)).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse cameraResponse = LinkieCameraUtils.checkError(response, commandResponse != null ? commandResponse.soundDetect.get_is_enable : null);
            if (cameraResponse != null)
                return cameraResponse;

            GetSoundDetectEnableResponse getSoundDetectEnableResponse = new GetSoundDetectEnableResponse();
            // The sound-detect flag is text. This test is case-sensitive, so only exactly "on"
            // means enabled; "ON" counts as disabled. A null value leaves enabled unset.
            String value = commandResponse.soundDetect.get_is_enable.value;
            if (value != null){
                getSoundDetectEnableResponse.setEnabled(value.equals("on"));
            }
            return request.clone(IOTResponseStatus.SUCCESS, getSoundDetectEnableResponse);

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<GetSoundDetectSensitivityResponse> getSoundDetectSensitivity(IOTRequest<GetSoundDetectSensitivityRequest> request) {
        try {
            this.checkRequired(request);

            TPDeviceResponse response =  (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newSoundDetectCommand(LinkieCameraCommand.SoundDetect.GetSensitivity.class)).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse cameraResponse = LinkieCameraUtils.checkError(response, commandResponse != null ? commandResponse.soundDetect.get_sensitivity : null);
            if (cameraResponse != null)
                return cameraResponse;

            GetSoundDetectSensitivityResponse getSoundDetectSensitivityResponse = new GetSoundDetectSensitivityResponse();
            // The device value goes straight into Sensitivity.fromValue. An unknown value or a
            // thrown exception follows whatever that method does, and a throw ends up in the
            // catch.
            getSoundDetectSensitivityResponse.setSensitivity(Sensitivity.fromValue(commandResponse.soundDetect.get_sensitivity.value));

            return request.clone(IOTResponseStatus.SUCCESS, getSoundDetectSensitivityResponse);

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<GetSystemInfoResponse> getSystemInfo(IOTRequest<GetSystemInfoRequest> request) {
        try {
            this.checkRequired(request);

            TPDeviceResponse response = (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newSysInfoCommand(LinkieCameraCommand.SysInfo.GetSysInfo.class)).send();

            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse cameraResponse = LinkieCameraUtils.checkError(response, commandResponse != null ? commandResponse.sysInfo.get_sysinfo : null);
            if (cameraResponse != null)
                return cameraResponse;

            // The camera-specific subclass is used so parseCameraResponse can fill in camera
            // fields, while callers still see a GetSystemInfoResponse.
            CameraGetSystemInfoResponse getSystemInfoResponse = new CameraGetSystemInfoResponse();
            // The success response is created before parsing and wraps the same object that
            // parseCameraResponse then fills in. This works only if clone keeps the reference
            // rather than copying it.
            IOTResponse iotResponse = request.clone(IOTResponseStatus.SUCCESS, getSystemInfoResponse);

            LinkieCameraCommand.SysInfo.System system = commandResponse.sysInfo.get_sysinfo.system;
            parseCameraResponse(getSystemInfoResponse, system);

            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }
}
