package com.midetec.camera.linkie;

import com.midetec.camera.linkie.api.LinkieCameraCommand;
import com.midetec.camera.linkie.api.LinkieCameraUtils;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.camera.AbstractCamera;
import com.midetec.iot.devices.camera.VideoChannel;
import com.midetec.iot.devices.camera.VideoChannelResolution;
import com.midetec.iot.devices.camera.impl.GetUpnpCommStatusRequest;
import com.midetec.iot.devices.camera.impl.GetUpnpCommStatusResponse;
import com.midetec.iot.devices.camera.impl.GetUpnpInfoRequest;
import com.midetec.iot.devices.camera.impl.GetUpnpInfoResponse;
import com.midetec.iot.devices.camera.impl.GetUpnpStatusRequest;
import com.midetec.iot.devices.camera.impl.GetUpnpStatusResponse;
import com.midetec.iot.devices.camera.impl.GetVideoChannelQualityRequest;
import com.midetec.iot.devices.camera.impl.GetVideoChannelQualityResponse;
import com.midetec.iot.devices.camera.impl.GetVideoResolutionRequest;
import com.midetec.iot.devices.camera.impl.GetVideoResolutionResponse;
import com.midetec.iot.devices.camera.impl.GetVideoRotationDegreeRequest;
import com.midetec.iot.devices.camera.impl.GetVideoRotationDegreeResponse;
import com.midetec.iot.devices.camera.impl.VideoResolution;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.AccessPointCipherType;
import com.midetec.iot.devices.common.AccessPointKeyType;
import com.midetec.iot.devices.common.GetTimeRequest;
import com.midetec.iot.devices.common.GetTimeResponse;
import com.midetec.iot.devices.common.GetTimeZoneRequest;
import com.midetec.iot.devices.common.GetTimeZoneResponse;
import com.midetec.iot.devices.common.GetWiFiInfoRequest;
import com.midetec.iot.devices.common.GetWiFiInfoResponse;
import com.midetec.iot.devices.common.Protocol;
import com.midetec.iot.devices.common.RebootRequest;
import com.midetec.iot.devices.common.RebootResponse;
import com.midetec.iot.devices.common.ResetRequest;
import com.midetec.iot.devices.common.ResetResponse;
import com.midetec.iot.devices.common.UpnpCommStatus;
import com.midetec.iot.devices.common.UpnpDesc;
import com.midetec.iot.devices.common.UpnpEntry;
import com.midetec.iot.devices.common.UpnpStatus;
import com.midetec.iot.util.IOTUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Camera driver that turns each SDK request into one Linkie camera command, sends it through
 * LinkieCameraUtils, and maps the device reply back into the SDK response types.
 */
public class LinkieCamera extends AbstractCamera {

    private SDKLogger logger = SDKLogger.getLogger(LinkieCamera.class);


    @Override
    public IOTResponse<GetTimeResponse> getTime(IOTRequest<GetTimeRequest> request) {
        try {
            checkRequired(request);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newDateTimeCommand(LinkieCameraCommand.CameraTimeSetting.GetTime.class)).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse, cameraCommand != null ? cameraCommand.dateTime.get_time : null);
            // A null result from checkError is the only path that builds a success response; any
            // non-null value is returned to the caller unchanged.
            if(response == null) {
                // The get_time reply supplies only epoch_sec, so the zone has to be fetched
                // separately before the instant can be split into local fields.
                IOTResponse<GetTimeZoneResponse> timeZoneResponse = getTimeZone(request.clone(new GetTimeZoneRequest()));
                IOTUtils.checkError(timeZoneResponse);
                GetTimeZoneResponse getTimeZoneResponse = timeZoneResponse.getData();
                GetTimeResponse getTimeResponse = new GetTimeResponse();
                if(cameraCommand != null && cameraCommand.dateTime != null && cameraCommand.dateTime.get_time != null) {
                    LinkieCameraCommand.CameraTimeSetting.GetTime getTime = cameraCommand.dateTime.get_time;
                    // Joda takes milliseconds, so the seconds are scaled by 1000; for example
                    // 1,700,000,000 s becomes 1,700,000,000,000 ms.
                    DateTime dateTime = new DateTime(getTime.epoch_sec * 1000);
                    // With no zone id from the camera, the DateTime stays in the JVM default zone,
                    // so the fields reflect the host's zone rather than the camera's.
                    if(!TextUtils.isEmpty(getTimeZoneResponse.getTimezoneId())) {
                        dateTime = dateTime.withZone(DateTimeZone.forID(getTimeZoneResponse.getTimezoneId()));
                    }
                    getTimeResponse.setYear(dateTime.getYear());
                    getTimeResponse.setMonth(dateTime.getMonthOfYear());
                    getTimeResponse.setDay(dateTime.getDayOfMonth());
                    getTimeResponse.setHour(dateTime.getHourOfDay());
                    getTimeResponse.setMinutes(dateTime.getMinuteOfHour());
                    getTimeResponse.setSeconds(dateTime.getSecondOfMinute());
                }
                // If the reply has no get_time block, this still reports SUCCESS, but with every
                // time field left unset.
                response = request.clone(IOTResponseStatus.SUCCESS, getTimeResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    @Override
    public IOTResponse<GetTimeZoneResponse> getTimeZone(IOTRequest<GetTimeZoneRequest> request) {
        try {
            checkRequired(request);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newDateTimeCommand(LinkieCameraCommand.CameraTimeSetting.GetTimeZone.class)).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse, cameraCommand != null ?cameraCommand.dateTime.get_time_zone : null);
            if(response == null) {
                GetTimeZoneResponse getTimeZoneResponse = new GetTimeZoneResponse();
                if(cameraCommand != null && cameraCommand.dateTime != null && cameraCommand.dateTime.get_time_zone != null) {
                    LinkieCameraCommand.CameraTimeSetting.GetTimeZone getTimeZone = cameraCommand.dateTime.get_time_zone;
                    // An empty area leaves the timezone id unset, and getTime then falls back to
                    // the default zone.
                    if(Utils.isNotEmpty(getTimeZone.area)) {
                        getTimeZoneResponse.setTimezoneId(getTimeZone.area);
                    }
                    if(Utils.isNotEmpty(getTimeZone.timezone)) {
                        try {
                            // Splitting on "UTC" keeps whatever follows it; for example
                            // "UTC+08:00" gives ["", "+08:00"], so the offset is "+08:00". A
                            // string without "UTC" gives one token and leaves the offset unset.
                            String[] tokens = getTimeZone.timezone.split("UTC");
                            if(tokens.length > 1) {
                                getTimeZoneResponse.setUtcOffset(tokens[1]);
                            }
                        } catch (PatternSyntaxException e) {
                            logger.logSevereWithCause(e.getMessage(), e);
                        }
                    }
                }
                response = request.clone(IOTResponseStatus.SUCCESS, getTimeZoneResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return IOTUtils.handleException(request, e);
        }
    }


    @Override
    public IOTResponse<GetUpnpCommStatusResponse> getUpnpCommStatus(IOTRequest<GetUpnpCommStatusRequest> request) {
        try {
            checkRequired(request);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newUPNPCommand(LinkieCameraCommand.UPNP.GetUpnpCommstatus.class)).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse, cameraCommand != null ? cameraCommand.upnp.get_upnp_commstatus : null);
            if(response == null) {
                GetUpnpCommStatusResponse getUpnpCommStatusResponse = new GetUpnpCommStatusResponse();
                LinkieCameraCommand.UPNP.GetUpnpCommstatus commstatus = cameraCommand.upnp.get_upnp_commstatus;
                if(commstatus != null) {
                    List<LinkieCameraCommand.UpnpCommStatus> commStatusList = commstatus.comm_list;
                    List<UpnpCommStatus> upnpCommStatusList = new ArrayList<>();
                    // A null or empty list still produces an empty list on the response, as long
                    // as the get_upnp_commstatus block was present.
                    if(commStatusList != null && commStatusList.size() > 0) {
                        for (LinkieCameraCommand.UpnpCommStatus linkieUpnpCommStatus : commStatusList) {
                            UpnpCommStatus upnpCommStatus = new UpnpCommStatus();
                            upnpCommStatus.setStatus(UpnpStatus.parseValue(linkieUpnpCommStatus.comm_status));
                            upnpCommStatus.setDesc(UpnpDesc.parseValue(linkieUpnpCommStatus.desc));
                            // -1 stands in for a missing timestamp, so callers must treat negative
                            // values as unknown.
                            upnpCommStatus.setTimestamp(linkieUpnpCommStatus.timestamp != null ? linkieUpnpCommStatus.timestamp : -1);
                            upnpCommStatusList.add(upnpCommStatus);
                        }
                    }
                    getUpnpCommStatusResponse.setCommStatusList(upnpCommStatusList);
                }
                response = request.clone(IOTResponseStatus.SUCCESS, getUpnpCommStatusResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    @Override
    public IOTResponse<GetUpnpInfoResponse> getUpnpInfo(IOTRequest<GetUpnpInfoRequest> request) {
        try {
            checkRequired(request);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newUPNPCommand(LinkieCameraCommand.UPNP.GetUpnpInfo.class)).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse, cameraCommand != null ? cameraCommand.upnp.get_upnp_info : null);
            if(response == null) {
                GetUpnpInfoResponse getUpnpInfoResponse = new GetUpnpInfoResponse();
                LinkieCameraCommand.UPNP.GetUpnpInfo getUpnpInfo = cameraCommand.upnp.get_upnp_info;
                if(getUpnpInfo != null) {
                    // Only "on", compared case-insensitively, counts as enabled; a null or any
                    // other value reads as disabled.
                    getUpnpInfoResponse.setEnabled("on".equalsIgnoreCase(getUpnpInfo.enabled));
                    getUpnpInfoResponse.setMode(cameraCommand.upnp.get_upnp_info.mode);
                }
                response = request.clone(IOTResponseStatus.SUCCESS, getUpnpInfoResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    @Override
    public IOTResponse<GetUpnpStatusResponse> getUpnpStatus(IOTRequest<GetUpnpStatusRequest> request) {
        try {
            checkRequired(request);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newUPNPCommand(LinkieCameraCommand.UPNP.GetUpnpStatus.class)).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse, cameraCommand != null ? cameraCommand.upnp.get_upnp_status : null);
            if(response == null) {
                GetUpnpStatusResponse getUpnpStatusResponse = new GetUpnpStatusResponse();
                LinkieCameraCommand.UPNP.GetUpnpStatus getUpnpStatus = cameraCommand.upnp.get_upnp_status;
                if(getUpnpStatus != null) {
                    List<LinkieCameraCommand.UpnpEntryInfo> linkieUpnpEntryList = getUpnpStatus.entry_list;
                    List<UpnpEntry> upnpEntryList = new ArrayList<>();
                    if(linkieUpnpEntryList != null && linkieUpnpEntryList.size() > 0) {
                        for (LinkieCameraCommand.UpnpEntryInfo linkieUpnpEntry : linkieUpnpEntryList) {
                            UpnpEntry upnpEntry = new UpnpEntry();
                            upnpEntry.setIpaddr(linkieUpnpEntry.ipaddr);
                            // The entry status follows the same rule: "on" in any case is true,
                            // everything else is false.
                            upnpEntry.setStatus("on".equalsIgnoreCase(linkieUpnpEntry.status));
                            upnpEntry.setProto(linkieUpnpEntry.proto);
                            // Missing ports become -1, for both the inner and the external port.
                            upnpEntry.setInnerPort(linkieUpnpEntry.inner_port != null ? linkieUpnpEntry.inner_port : -1);
                            upnpEntry.setDesc(linkieUpnpEntry.desc);
                            upnpEntry.setExtPort(linkieUpnpEntry.ext_port != null ? linkieUpnpEntry.ext_port : -1);
                            upnpEntryList.add(upnpEntry);
                        }
                    }
                    getUpnpStatusResponse.setEntryList(upnpEntryList);
                }
                response = request.clone(IOTResponseStatus.SUCCESS, getUpnpStatusResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }


    @Override
    public IOTResponse<GetVideoChannelQualityResponse> getVideoChannelQuality(IOTRequest<GetVideoChannelQualityRequest> request) {
        try {
            checkRequired(request);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newVideoControlCommand(LinkieCameraCommand.VideoControl.GetChannelQuality.class)).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse, cameraCommand != null ? cameraCommand.videoControl.get_channel_quality : null);
            if(response == null) {
                GetVideoChannelQualityResponse getVideoChannelQualityResponse = new GetVideoChannelQualityResponse();
                List<VideoChannel> videoChannels = new ArrayList<>();
                // The list is attached before it is filled, so an empty device list still yields
                // an empty, non-null list.
                getVideoChannelQualityResponse.setVideoChannelList(videoChannels);
                List<VideoChannel> responseVideoChannels = cameraCommand.videoControl.get_channel_quality.value;
                for (VideoChannel responseVideoChannel : responseVideoChannels) {
                    VideoChannel video = new VideoChannel();
                    video.setChannel(responseVideoChannel.getChannel());
                    video.setQuality(responseVideoChannel.getQuality());
                    videoChannels.add(video);
                }
                response = request.clone(IOTResponseStatus.SUCCESS, getVideoChannelQualityResponse);
            }
            return response;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<GetVideoResolutionResponse> getVideoResolution(IOTRequest<GetVideoResolutionRequest> request) {
        try {
            checkRequired(request);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newVideoControlCommand(LinkieCameraCommand.VideoControl.GetResolution.class)).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse, cameraCommand != null ? cameraCommand.videoControl.get_resolution : null);
            if(response == null) {
                GetVideoResolutionResponse getVideoResolutionResponse = new GetVideoResolutionResponse();
                List<VideoChannelResolution> videoChannelResolutions = cameraCommand.videoControl.get_resolution.value;
                if(videoChannelResolutions != null && videoChannelResolutions.size() > 0) {
                    VideoChannelResolution videoChannelResolution = cameraCommand.videoControl.get_resolution.value.get(0);
                    getVideoResolutionResponse.setChannel(videoChannelResolution.getChannel());
                    // With no resolution value, the channel is still set but the video resolution
                    // stays null.
                    if(videoChannelResolution.getResolution() != null) {
                        getVideoResolutionResponse.setVideoResolution(VideoResolution.fromValue(videoChannelResolution.getResolution()));
                    }
                }
                response = request.clone(IOTResponseStatus.SUCCESS, getVideoResolutionResponse);
            }
            return response;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<GetVideoRotationDegreeResponse> getVideoRotationDegree(IOTRequest<GetVideoRotationDegreeRequest> request) {
        try {
            checkRequired(request);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newVideoControlCommand(LinkieCameraCommand.VideoControl.GetRotationDegree.class)).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse, cameraCommand != null ? cameraCommand.videoControl.get_rotation_degree : null);
            if(response == null) {
                GetVideoRotationDegreeResponse getVideoRotationDegreeResponse = new GetVideoRotationDegreeResponse();
                getVideoRotationDegreeResponse.setRotationDegree(cameraCommand.videoControl.get_rotation_degree.value);
                response = request.clone(IOTResponseStatus.SUCCESS, getVideoRotationDegreeResponse);
            }
            return response;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }



    @Override
    public IOTResponse<GetWiFiInfoResponse> getWiFiInfo(IOTRequest<GetWiFiInfoRequest> request) {
        try {
            checkRequired(request);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newWirelessCommand(LinkieCameraCommand.Wireless.GetUplink.class)).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse, cameraCommand != null ? cameraCommand.wireless.get_uplink : null);
            if(response == null) {
                GetWiFiInfoResponse getWiFiInfoResponse = new GetWiFiInfoResponse();
                List<AccessPoint> wifiInfoList = new ArrayList<>();
                getWiFiInfoResponse.setWifiInfoList(wifiInfoList);
                LinkieCameraCommand.Wireless.GetUplink getUplink = cameraCommand.wireless.get_uplink;
                if(getUplink != null) {
                    List<LinkieCameraCommand.NetworkInfo> uplink_info = getUplink.uplink_info;
                    if(uplink_info != null) {
                        for (LinkieCameraCommand.NetworkInfo networkInfo : uplink_info) {
                            AccessPoint accessPoint = new AccessPoint();
                            // The entry is added before it is filled; the list holds the same
                            // object, so the setters below still show up in the response.
                            wifiInfoList.add(accessPoint);
                            accessPoint.setSsid(networkInfo.ssid);
                            accessPoint.setBssid(networkInfo.bssid);
                            accessPoint.setSecured(networkInfo.secured);
                            // With no encryption string, the key type and cipher type are both
                            // left unset.
                            if(!Utils.isEmpty(networkInfo.encryption)) {
                                // WEP is mapped directly to key type WEP with cipher NONE, and
                                // wpa_mode is not consulted; every other encryption value maps
                                // through wpa_mode and the encryption name.
                                if (networkInfo.encryption.equals("WEP")) {
                                    accessPoint.setKeyType(AccessPointKeyType.WEP);
                                    accessPoint.setCipherType(AccessPointCipherType.NONE);
                                } else {
                                    accessPoint.setKeyType(AccessPointKeyType.fromValue(networkInfo.wpa_mode));
                                    accessPoint.setCipherType(AccessPointCipherType.fromValue(networkInfo.encryption));
                                }
                            }
                            accessPoint.setRssi(networkInfo.rssi);
                            // A channel that is not numeric is logged and left unset, but the
                            // access point itself is still returned.
                            try {
                                if (networkInfo.channel != null) {
                                    accessPoint.setChannel(Integer.parseInt(networkInfo.channel));
                                }
                            } catch (NumberFormatException e) {
                                logger.logSevereWithCause(e.getMessage(), e);
                            }
                        }
                    }
                }
                response = request.clone(IOTResponseStatus.SUCCESS, getWiFiInfoResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }



    @Override
    public IOTResponse<RebootResponse> reboot(IOTRequest<RebootRequest> request) {
        try {
            checkRequired(request);
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.newSystemCommand(LinkieCameraCommand.CameraSystem.SetReboot.class);
            RebootRequest rebootRequest = request.getData();
            // With no request data, delay_sec keeps whatever default newSystemCommand gave it.
            if(rebootRequest != null) {
                cameraCommand.system.set_reboot.delay_sec = rebootRequest.getDelay();
            }
            // Switches the request's device context to TCP before sending. This changes the
            // caller's context, so later calls that use this same context also go over TCP.
            request.getIotContext().getDeviceContext().setProtocol(Protocol.TCP);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, cameraCommand).send();
            cameraCommand = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
            // The reply carries no data to map; success only means checkError found no error.
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse, cameraCommand != null ? cameraCommand.system.set_reboot : null);
            if(response == null) {
                RebootResponse rebootResponse = new RebootResponse();
                response = request.clone(IOTResponseStatus.SUCCESS, rebootResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    @Override
    public IOTResponse<ResetResponse> reset(IOTRequest<ResetRequest> request) {
        try {
            checkRequired(request);
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.newSystemCommand(LinkieCameraCommand.CameraSystem.SetResetConfig.class);
            ResetRequest resetRequest = request.getData();
            if(resetRequest != null) {
                cameraCommand.system.set_reset_config.isfullreset = resetRequest.getFullReset();
            }
            // Reset is sent over TCP in the same way as reboot, and it changes the shared device
            // context in the same way too.
            request.getIotContext().getDeviceContext().setProtocol(Protocol.TCP);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, cameraCommand).send();
            cameraCommand = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse, cameraCommand != null ? cameraCommand.system.set_reset_config : null);
            if(response == null) {
                ResetResponse resetResponse = new ResetResponse();
                response = request.clone(IOTResponseStatus.SUCCESS, resetResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

}
