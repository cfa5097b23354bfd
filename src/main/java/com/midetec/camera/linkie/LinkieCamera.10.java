package com.midetec.camera.linkie;

import com.midetec.camera.linkie.api.LinkieCameraCommand;
import com.midetec.camera.linkie.api.LinkieCameraFirmwareUpgradeAgent;
import com.midetec.camera.linkie.api.LinkieCameraUtils;
import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.camera.AbstractCamera;
import com.midetec.iot.devices.camera.VideoChannel;
import com.midetec.iot.devices.camera.VideoChannelResolution;
import com.midetec.iot.devices.camera.impl.CameraGetSystemInfoResponse;
import com.midetec.iot.devices.camera.impl.SetUpnpCommStatusRequest;
import com.midetec.iot.devices.camera.impl.SetUpnpCommStatusResponse;
import com.midetec.iot.devices.camera.impl.SetUpnpInfoRequest;
import com.midetec.iot.devices.camera.impl.SetUpnpInfoResponse;
import com.midetec.iot.devices.camera.impl.SetVideoChannelQualityRequest;
import com.midetec.iot.devices.camera.impl.SetVideoChannelQualityResponse;
import com.midetec.iot.devices.camera.impl.SetVideoResolutionRequest;
import com.midetec.iot.devices.camera.impl.SetVideoResolutionResponse;
import com.midetec.iot.devices.camera.impl.SetVideoRotationDegreeRequest;
import com.midetec.iot.devices.camera.impl.SetVideoRotationDegreeResponse;
import com.midetec.iot.devices.common.AccessPointKeyType;
import com.midetec.iot.devices.common.BindCloudResponse;
import com.midetec.iot.devices.common.GetDeviceContextRequest;
import com.midetec.iot.devices.common.GetDeviceContextResponse;
import com.midetec.iot.devices.common.GetSystemInfoRequest;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.iot.devices.common.SetTimeZoneRequest;
import com.midetec.iot.devices.common.SetTimeZoneResponse;
import com.midetec.iot.devices.common.SetWiFiInfoRequest;
import com.midetec.iot.devices.common.SetWiFiInfoResponse;
import com.midetec.iot.devices.common.StartWiFiScanRequest;
import com.midetec.iot.devices.common.StartWiFiScanResponse;
import com.midetec.iot.devices.common.TimeZone;
import com.midetec.iot.devices.common.UnbindCloudRequest;
import com.midetec.iot.devices.common.UnbindCloudResponse;
import com.midetec.iot.devices.common.UpdateFwRequest;
import com.midetec.iot.devices.common.UpdateFwResponse;
import com.midetec.iot.devices.common.UpdateLocalCtrlRequest;
import com.midetec.iot.devices.common.UpdateLocalCtrlResponse;
import com.midetec.iot.devices.common.UpdateScheduledEventRequest;
import com.midetec.iot.devices.common.UpdateScheduledEventResponse;
import com.midetec.iot.devices.siren.impl.SetSirenStateWithDurationRequest;
import com.midetec.iot.devices.siren.impl.SetSirenStateWithDurationResponse;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.util.IOTUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

import java.util.ArrayList;
import java.util.List;

public class LinkieCamera extends AbstractCamera {

    private final SDKLogger logger = SDKLogger.getLogger(LinkieCamera.class);

    @Override
    public IOTResponse<SetWiFiInfoResponse> setWiFiInfo(IOTRequest<SetWiFiInfoRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            SetWiFiInfoRequest request = iotRequest.getData();
            LinkieCameraCommand requestCommand = LinkieCameraUtils.newWirelessCommand(LinkieCameraCommand.Wireless.SetUplink.class);
            LinkieCameraCommand.Wireless.SetUplink setUplink = requestCommand.wireless.set_uplink;
            if (request.getBand() != null) {
                setUplink.band = request.getBand();
            }
            // Empty SSID or password strings are treated like absent ones, so the field stays
            // unset in the command rather than being sent as an empty value.
            if (!Utils.isEmpty(request.getSsid())) {
                setUplink.ssid = request.getSsid();
            }
            if (!Utils.isEmpty(request.getPassword())) {
                setUplink.passphrase = request.getPassword();
            }
            if (request.getApply() != null) {
                setUplink.apply = request.getApply();
            }
            if (request.getCipherType() != null) {
                setUplink.encryption = request.getCipherType().getValue();
            }
            if (request.getKeyType() != null) {
                // wpa_mode is filled from the key type first so that every non-WEP type keeps its
                // mapped value; only WEP replaces it below.
                setUplink.wpa_mode = AccessPointKeyType.toValue(request.getKeyType());
                AccessPointKeyType keyType = request.getKeyType();
                // A WEP key type overrides both an explicitly given cipher type and the wpa_mode
                // set just above: encryption becomes WEP, wpa_mode is NONE and the key index is
                // left to the device to choose.
                if (keyType == AccessPointKeyType.WEP) {
                    setUplink.encryption = AccessPointKeyType.WEP.getValue();
                    setUplink.wpa_mode = AccessPointKeyType.NONE.getValue();
                    setUplink.key_index = "WEP_INDEX_AUTO";
                }
            }
            // The shared pattern in this class: build the command, send it, parse the raw reply,
            // then let checkError decide; a null from checkError means the device reported no
            // error and a SUCCESS response is built.
            TPDeviceResponse response = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, requestCommand).send();
            LinkieCameraCommand responseCommand = LinkieCameraUtils.getResponse(response.getResponse());
            // When the reply cannot be parsed into a command, null is passed as the section result
            // so checkError judges from the transport response alone.
            IOTResponse iotResponse = LinkieCameraUtils.checkError(response,
                    responseCommand != null ? responseCommand.wireless.set_uplink : null);
            if (iotResponse == null) {
                SetWiFiInfoResponse setWiFiInfoResponse = new SetWiFiInfoResponse();
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, setWiFiInfoResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            // Failures are logged and turned into an error response built from the exception, so
            // callers always get a response instead of a thrown exception.
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }

    }

    @Override
    public IOTResponse<StartWiFiScanResponse> startWiFiScan(IOTRequest<StartWiFiScanRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            StartWiFiScanRequest request = iotRequest.getData();
            LinkieCameraCommand requestCommand = LinkieCameraUtils.newWirelessCommand(LinkieCameraCommand.Wireless.SetStartScan.class);
            // The scan request may be null; in that case the scan command is sent with no band or
            // scan type.
            if (request != null) {
                if (request.getBand() != null) {
                    requestCommand.wireless.set_start_scan.band = request.getBand().getValue();
                }
                if (request.getScanType() != null) {
                    requestCommand.wireless.set_start_scan.scan_type = request.getScanType().getValue();
                }
            }
            TPDeviceResponse response = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, requestCommand).send();
            LinkieCameraCommand responseCommand = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse iotResponse = LinkieCameraUtils.checkError(response,
                    responseCommand != null ? responseCommand.wireless.set_start_scan : null);
            if (iotResponse == null) {
                StartWiFiScanResponse startWiFiScanResponse = new StartWiFiScanResponse();
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, startWiFiScanResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }

    }
    @Override
    public IOTResponse<UnbindCloudResponse> unbindCloud(IOTRequest<UnbindCloudRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            // Unbinding takes no parameters from the request data; only the request itself must
            // pass the required check.
            LinkieCameraCommand requestCommand = LinkieCameraUtils.newCloudCommand(LinkieCameraCommand.CameraCloud.SetUnbind.class);
            TPDeviceResponse response = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, requestCommand).send();
            LinkieCameraCommand responseCommand = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse iotResponse = LinkieCameraUtils.checkError(response, responseCommand != null ? responseCommand.cloud.set_unbind : null);
            if (iotResponse == null) {
                // Success is reported with a BindCloudResponse as the payload, not an
                // UnbindCloudResponse.
                BindCloudResponse bindCloudResponse = new BindCloudResponse();
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, bindCloudResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    @Override
    public IOTResponse<UpdateFwResponse> updateFw(IOTRequest<UpdateFwRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            // Firmware upgrade is delegated entirely to the upgrade agent, which performs the send
            // and builds the response.
            LinkieCameraFirmwareUpgradeAgent firmwareUpgradeAgent = new LinkieCameraFirmwareUpgradeAgent(iotRequest);
            return firmwareUpgradeAgent.send();
        } catch (Exception e) {
            // Exceptions are converted through IOTUtils.handleException here, unlike the methods
            // that clone the request with the exception directly.
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    @Override
    public IOTResponse<UpdateLocalCtrlResponse> updateLocalCtrl(IOTRequest<UpdateLocalCtrlRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            // No request data is used; the command is sent with only its type.
            LinkieCameraCommand requestCommand = LinkieCameraUtils.newSystemCommand(LinkieCameraCommand.CameraSystem.UpdateLocalCtrl.class);
            TPDeviceResponse response = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, requestCommand).send();
            LinkieCameraCommand responseCommand = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse iotResponse = LinkieCameraUtils.checkError(response, responseCommand != null ? responseCommand.system.update_local_ctrl : null);
            if (iotResponse == null) {
                UpdateLocalCtrlResponse updateLocalCtrlResponse = new UpdateLocalCtrlResponse();
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, updateLocalCtrlResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    @Override
    public IOTResponse<SetVideoChannelQualityResponse> setVideoChannelQuality(IOTRequest<SetVideoChannelQualityRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            SetVideoChannelQualityRequest request = iotRequest.getData();
            LinkieCameraCommand requestCommand = LinkieCameraUtils.newVideoControlCommand(LinkieCameraCommand.VideoControl.SetChannelQuality.class);
            // The request's channels are copied into a fresh list for the command; a null channel
            // list leaves the command value unset, while an empty list sends an empty list.
            if (requestCommand != null && request.getVideoChannelList() != null) {
                List<VideoChannel> videoChannelList = request.getVideoChannelList();
                requestCommand.videoControl.set_channel_quality.value = new ArrayList<VideoChannel>();
                for (VideoChannel videoChannel : videoChannelList) {
                    requestCommand.videoControl.set_channel_quality.value.add(videoChannel);
                }
            }

            TPDeviceResponse response = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, requestCommand).send();
            LinkieCameraCommand responseCommand = LinkieCameraUtils.getResponse(response.getResponse());

            IOTResponse iotResponse = LinkieCameraUtils.checkError(response,
                    responseCommand != null ? responseCommand.videoControl.set_channel_quality : null);
            if (iotResponse == null) {
                SetVideoChannelQualityResponse audioResponse = new SetVideoChannelQualityResponse();
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, audioResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }

    }

    @Override
    public IOTResponse<SetVideoResolutionResponse> setVideoResolution(IOTRequest<SetVideoResolutionRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            SetVideoResolutionRequest request = iotRequest.getData();
            LinkieCameraCommand requestCommand = LinkieCameraUtils.newVideoControlCommand(LinkieCameraCommand.VideoControl.SetResolution.class);
            // Both resolution and channel are validated before anything is sent; the resulting
            // InvalidRequestException is mapped to an error response by the catch.
            if (request.getVideoResolution() == null) {
                throw new InvalidRequestException("Resolution is required");
            }
            if (request.getChannel() == null) {
                throw new InvalidRequestException("Channel is required");
            }
            VideoChannelResolution videoChannelResolution = new VideoChannelResolution();
            // The command carries a one-element list, so only a single channel's resolution is
            // changed per request.
            videoChannelResolution.setResolution(request.getVideoResolution().getValue()); //Convert enum to string
            videoChannelResolution.setChannel(request.getChannel());
            requestCommand.videoControl.set_resolution.value = new ArrayList<VideoChannelResolution>();
            requestCommand.videoControl.set_resolution.value.add(videoChannelResolution);

            TPDeviceResponse response = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, requestCommand).send();
            LinkieCameraCommand responseCommand = LinkieCameraUtils.getResponse(response.getResponse());

            IOTResponse iotResponse = LinkieCameraUtils.checkError(response,
                    responseCommand != null ? responseCommand.videoControl.set_resolution : null);
            if (iotResponse == null) {
                SetVideoResolutionResponse audioResponse = new SetVideoResolutionResponse();
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, audioResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }

    }

    @Override
    public IOTResponse<SetVideoRotationDegreeResponse> setVideoRotationDegree(IOTRequest<SetVideoRotationDegreeRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            SetVideoRotationDegreeRequest request = iotRequest.getData();
            LinkieCameraCommand requestCommand = LinkieCameraUtils.newVideoControlCommand(LinkieCameraCommand.VideoControl.SetRotationDegree.class);
            // A null rotation degree leaves the value unset, so the command is still sent without
            // a degree.
            if (requestCommand != null && request.getRotationDegree() != null) {
                requestCommand.videoControl.set_rotation_degree.value = request.getRotationDegree();
            }
            TPDeviceResponse response = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, requestCommand).send();
            LinkieCameraCommand responseCommand = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse iotResponse = LinkieCameraUtils.checkError(response,
                    responseCommand != null ? responseCommand.videoControl.set_rotation_degree : null);
            if (iotResponse == null) {
                SetVideoRotationDegreeResponse audioResponse = new SetVideoRotationDegreeResponse();
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, audioResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    @Override
    public IOTResponse<SetSirenStateWithDurationResponse> setStateWithDuration(IOTRequest<SetSirenStateWithDurationRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            SetSirenStateWithDurationRequest request = iotRequest.getData();
            LinkieCameraCommand requestCommand = LinkieCameraUtils.newSirenCommand(LinkieCameraCommand.CameraSiren.SetStateWithDuration.class);
            if (requestCommand != null) {
                // Only a state of exactly 1 turns the siren on; null, 0 or any other value sends
                // "off".
                if (request.getState() != null && request.getState() == 1) {
                    requestCommand.cameraSiren.set_state_with_duration.value = "on";
                } else {
                    requestCommand.cameraSiren.set_state_with_duration.value = "off";
                }

                if (request.getDuration() != null) {
                    // Durations above 3600 seconds are clamped to 3600, e.g. 5000 becomes 3600 and
                    // 120 stays 120; a null duration leaves the field unset. Negative values pass
                    // through unchanged.
                    if (request.getDuration() > 3600) {
                        requestCommand.cameraSiren.set_state_with_duration.duration = 3600;
                    } else {
                        requestCommand.cameraSiren.set_state_with_duration.duration = request.getDuration(); //Duration is capped at 3600 seconds
                    }
                }
            }

            TPDeviceResponse response = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, requestCommand).send();
            LinkieCameraCommand responseCommand = LinkieCameraUtils.getResponse(response.getResponse());

            IOTResponse iotResponse = LinkieCameraUtils.checkError(response,
                    responseCommand != null ? responseCommand.cameraSiren.set_state_with_duration : null);
            if (iotResponse == null) {
                SetSirenStateWithDurationResponse sirenResponse = new SetSirenStateWithDurationResponse();
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, sirenResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    @Override
    public IOTResponse<SetTimeZoneResponse> setTimeZone(IOTRequest<SetTimeZoneRequest> iotRequest) {
        try {
            checkRequired(iotRequest);

            SetTimeZoneRequest request = iotRequest.getData();
            // The timezone id is required because both the area and the numeric offset sent to the
            // device are derived from it.
            IOTUtils.checkMandatoryParameter(request.getTimezoneId(), "SetTimeZoneRequest.timezoneId");

            LinkieCameraCommand requestCommand = LinkieCameraUtils.newDateTimeCommand(LinkieCameraCommand.CameraTimeSetting.SetTimeZone.class);
            String timeZoneId = request.getTimezoneId();
            LinkieCameraCommand.CameraTimeSetting.SetTimeZone set_tz = requestCommand.dateTime.set_time_zone;
            set_tz.area = timeZoneId;
            // The device receives the id as the area plus the offset that TimeZone computes for
            // that standard id.
            set_tz.timezone = TimeZone.getOffsetFromStandardId(timeZoneId);
            TPDeviceResponse response = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, requestCommand).send();
            LinkieCameraCommand responseCommand = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse iotResponse = LinkieCameraUtils.checkError(response,
                    responseCommand != null ? responseCommand.dateTime.set_time_zone : null);

            if (iotResponse == null) {
                SetTimeZoneResponse timeZoneResponse = new SetTimeZoneResponse();
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, timeZoneResponse);
            }
            return iotResponse;

        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    @Override
    public IOTResponse<SetUpnpCommStatusResponse> setUpnpCommStatus(IOTRequest<SetUpnpCommStatusRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            SetUpnpCommStatusRequest request = iotRequest.getData();
            LinkieCameraCommand requestCommand = LinkieCameraUtils.newUPNPCommand(LinkieCameraCommand.UPNP.SetUpnpCommstatus.class);
            LinkieCameraCommand.UPNP.SetUpnpCommstatus setUpnpCommstatus = requestCommand.upnp.set_upnp_commstatus;
            // Absent description or status enums are sent as null fields rather than failing the
            // request.
            setUpnpCommstatus.desc = request.getDesc() != null ? request.getDesc().getValue() : null;
            setUpnpCommstatus.comm_status = request.getStatus() != null ? request.getStatus().getValue() : null;
            setUpnpCommstatus.timestamp = request.getTimestamp();
            TPDeviceResponse response = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, requestCommand).send();
            LinkieCameraCommand responseCommand = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse iotResponse = LinkieCameraUtils.checkError(response, responseCommand != null ? responseCommand.upnp.set_upnp_commstatus : null);
            if (iotResponse == null) {
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, new SetUpnpCommStatusResponse());
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    @Override
    public IOTResponse<SetUpnpInfoResponse> setUpnpInfo(IOTRequest<SetUpnpInfoRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            SetUpnpInfoRequest request = iotRequest.getData();
            LinkieCameraCommand requestCommand = LinkieCameraUtils.newUPNPCommand(LinkieCameraCommand.UPNP.SetUpnpInfo.class);
            LinkieCameraCommand.UPNP.SetUpnpInfo setUpnpInfo = requestCommand.upnp.set_upnp_info;
            // The boolean flag is translated to the "on"/"off" strings used in the command.
            setUpnpInfo.enabled = request.isEnabled() ? "on" : "off";
            setUpnpInfo.mode = request.getMode();

            TPDeviceResponse response = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, requestCommand).send();
            LinkieCameraCommand responseCommand = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse iotResponse = LinkieCameraUtils.checkError(response, responseCommand != null ? responseCommand.upnp.set_upnp_info : null);
            if (iotResponse == null) {
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, new SetUpnpInfoResponse());
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    @Override
    public IOTResponse<UpdateScheduledEventResponse> updateScheduledEvent(IOTRequest<UpdateScheduledEventRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            UpdateScheduledEventRequest request = iotRequest.getData();
            LinkieCameraCommand requestCommand = LinkieCameraUtils.newScheduleCommand(LinkieCameraCommand.Schedule.EditRule.class);
            Schedule schedule = request.getSchedule();
            IOTUtils.checkMandatoryParameter(schedule,"schedule");
            // The schedule must be non-null before populating the rule, which is why the mandatory
            // check comes first.
            populateBaseRule(requestCommand.schedule.edit_rule, schedule);

            TPDeviceResponse response = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, requestCommand).send();
            LinkieCameraCommand responseCommand = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse iotResponse = LinkieCameraUtils.checkError(response, responseCommand != null ? responseCommand.schedule.edit_rule : null);
            // The response object is created before the error check but is used only on success.
            UpdateScheduledEventResponse scheduleResponse = new UpdateScheduledEventResponse();
            if (iotResponse == null) {
                // This runs only when checkError returned null, which here assumes a parsed reply
                // with an edit_rule section; a success without that section would throw and be
                // turned into an error response by the catch.
                String conflictId = responseCommand.schedule.edit_rule.conflict_id;
                // A conflict id is copied only when the device returns one; otherwise the response
                // carries no conflict.
                if (conflictId != null) {
                    scheduleResponse.setConflictId(conflictId);
                }
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, scheduleResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    @Override
    public IOTResponse<GetDeviceContextResponse> getDeviceContext(IOTRequest<GetDeviceContextRequest> iotRequest) {
        try {
            // Device context is taken from the system info call rather than a separate device
            // command, so any failure there is rethrown with its own error code and message.
            IOTRequest<GetSystemInfoRequest> request = iotRequest.clone(new GetSystemInfoRequest());
            IOTResponse<GetSystemInfoResponse> response = getSystemInfo(request);
            if (response.getStatus() != IOTResponseStatus.SUCCESS) {
                throw new IOTRuntimeException(response.getErrorCode(), response.getMsg());
            }
            // The cast assumes this camera's system info returns CameraGetSystemInfoResponse; a
            // different type would throw ClassCastException, which the catch converts to an error
            // response.
            CameraGetSystemInfoResponse data = (CameraGetSystemInfoResponse) response.getData();
            GetDeviceContextResponse ctx = new GetDeviceContextResponse();
            ctx.setDeviceContext(data.getDeviceContext());
            return iotRequest.clone(IOTResponseStatus.SUCCESS, ctx);
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

}
