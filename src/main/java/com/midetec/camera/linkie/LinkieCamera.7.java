package com.midetec.camera.linkie;

import com.midetec.camera.linkie.api.LinkieCameraCommand;
import com.midetec.camera.linkie.api.LinkieCameraUtils;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.camera.AbstractCamera;
import com.midetec.iot.devices.camera.impl.SetBabyCryDetectionEnableResponse;
import com.midetec.iot.devices.camera.impl.SetCameraHomeAwaySettingsFirstRequest;
import com.midetec.iot.devices.camera.impl.SetCameraHomeAwaySettingsFirstResponse;
import com.midetec.iot.devices.camera.impl.SetCameraHomeAwaySettingsSecondRequest;
import com.midetec.iot.devices.camera.impl.SetCameraHomeAwaySettingsSecondResponse;
import com.midetec.iot.devices.camera.impl.SetChimeRequest;
import com.midetec.iot.devices.camera.impl.SetChimeResponse;
import com.midetec.iot.devices.camera.impl.SetClipAudioEnableRequest;
import com.midetec.iot.devices.camera.impl.SetClipAudioEnableResponse;
import com.midetec.iot.devices.camera.impl.SetDayNightModeRequest;
import com.midetec.iot.devices.camera.impl.SetDayNightModeResponse;
import com.midetec.iot.devices.camera.impl.SetDndEnableRequest;
import com.midetec.iot.devices.camera.impl.SetDndEnableResponse;
import com.midetec.iot.devices.camera.impl.SetMotionDetectEnableResponse;
import com.midetec.iot.devices.camera.impl.SetMotionDetectSensitivityResponse;
import com.midetec.iot.devices.camera.impl.SetPanTiltMotionTrackingEnabledResponse;
import com.midetec.iot.devices.camera.impl.SetPersonDetectionEnableResponse;
import com.midetec.iot.devices.camera.impl.SetSoundDetectEnableResponse;
import com.midetec.iot.devices.camera.impl.SetSoundDetectSensitivityResponse;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.AccessPointCipherType;
import com.midetec.iot.devices.common.AccessPointKeyType;
import com.midetec.iot.devices.common.ScanWiFiRequest;
import com.midetec.iot.devices.common.ScanWiFiResponse;
import com.midetec.iot.devices.common.SetButtonLedRequest;
import com.midetec.iot.devices.common.SetButtonLedResponse;
import com.midetec.iot.devices.common.SetDeviceAliasRequest;
import com.midetec.iot.devices.common.SetDeviceAliasResponse;
import com.midetec.iot.devices.common.SetDeviceLocationRequest;
import com.midetec.iot.devices.common.SetDeviceLocationResponse;
import com.midetec.iot.devices.common.SetDeviceServerRequest;
import com.midetec.iot.devices.common.SetDeviceServerResponse;
import com.midetec.iot.devices.common.WirelessBand;
import com.midetec.iot.util.IOTUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera driver that turns each IOT request into a LinkieCameraCommand, sends it through the
 * client from LinkieCameraUtils, and maps the device's answer back to an IOTResponse. Every
 * handler catches all exceptions and returns them as an error response rather than throwing.
 */
public class LinkieCamera extends AbstractCamera {

    private SDKLogger logger                 = SDKLogger.getLogger(LinkieCamera.class);

    /**
     * Scans for Wi-Fi networks. Band, refresh and scan type are forwarded only when set, and each
     * access point in the reply becomes an AccessPoint entry.
     */
    @Override
    public IOTResponse<ScanWiFiResponse> scanWiFi(IOTRequest<ScanWiFiRequest> scanWiFiRequest) {
        try {
            checkRequired(scanWiFiRequest);
            ScanWiFiRequest scanWiFi = scanWiFiRequest.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newWirelessCommand(LinkieCameraCommand.Wireless.GetAPList.class);
            // A null request body sends GetAPList with only the defaults that newWirelessCommand
            // sets.
            if (scanWiFi != null) {
                if (scanWiFi.getBand() != null) {
                    String bandValue = scanWiFi.getBand().getValue();
                    // The band value is lowercased only for BAND_BOTH; every other band is sent
                    // exactly as its enum value.
                    bandValue = WirelessBand.BAND_BOTH.equals(scanWiFi.getBand()) ? bandValue.toLowerCase() : bandValue;
                    command.wireless.get_ap_list.band = bandValue;
                }

                if (scanWiFi.getRefresh() != null) {
                    // Any refresh value above zero asks the device for a fresh scan. Zero or a
                    // negative number sends scan=false.
                    command.wireless.get_ap_list.scan = scanWiFi.getRefresh().intValue() > 0;
                }

                if (scanWiFi.getScanType() != null) {
                    command.wireless.get_ap_list.scan_type = scanWiFi.getScanType().getValue();
                }
            }

            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(scanWiFiRequest, command).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            // The response section is passed as null when nothing could be parsed, so checkError
            // decides how an empty or unreadable reply is reported.
            IOTResponse error = LinkieCameraUtils.checkError(tpResponse, commandResponse != null ? commandResponse.wireless.get_ap_list : null);
            if (error != null) {
                return error;
            } else {
                ScanWiFiResponse scanWiFiResponse = new ScanWiFiResponse();
                List<AccessPoint> accessPoints = new ArrayList<>();
                // The list is attached up front, so a response without ap_info still returns an
                // empty list rather than null.
                scanWiFiResponse.setAccessPoints(accessPoints);
                IOTResponse response = scanWiFiRequest.clone(IOTResponseStatus.SUCCESS, scanWiFiResponse);
                // commandResponse is not null on this path, because checkError only returned no
                // error after being given the parsed get_ap_list section.
                LinkieCameraCommand.Wireless.GetAPList responseData = commandResponse.wireless.get_ap_list;
                String wpa3_supported;
                if (responseData != null) {
                    wpa3_supported = responseData.wpa3_supported;
                    // A missing wpa3_supported leaves WPA3 support as null, meaning unknown,
                    // rather than false. Any text other than "true" in any case maps to false.
                    if (wpa3_supported == null) {
                        scanWiFiResponse.setWpa3Support((Boolean)null);
                    } else {
                        scanWiFiResponse.setWpa3Support(Boolean.valueOf("true".equalsIgnoreCase(wpa3_supported)));
                    }

                    List<LinkieCameraCommand.NetworkInfo> apInfoList = responseData.ap_info;
                    if (apInfoList != null) {
                        for (LinkieCameraCommand.NetworkInfo networkInfo : apInfoList) {
                            AccessPoint accessPoint = new AccessPoint();
                            // The access point is added to the list before its fields are filled,
                            // so it stays in the result even if a later setter throws.
                            accessPoints.add(accessPoint);
                            accessPoint.setSsid(networkInfo.ssid);
                            accessPoint.setBssid(networkInfo.bssid);
                            accessPoint.setSecured(networkInfo.secured);
                            // With no encryption string, key type and cipher stay unset on the
                            // access point even when it is marked secured.
                            if (!Utils.isEmpty(networkInfo.encryption)) {
                                // A WEP network is given cipher NONE, and its wpa_mode is ignored.
                                // Every other non-empty encryption is mapped through fromValue for
                                // both key type and cipher.
                                if (networkInfo.encryption.equals("WEP")) {
                                    accessPoint.setKeyType(AccessPointKeyType.WEP);
                                    accessPoint.setCipherType(AccessPointCipherType.NONE);
                                } else {
                                    accessPoint.setKeyType(AccessPointKeyType.fromValue(networkInfo.wpa_mode));
                                    accessPoint.setCipherType(AccessPointCipherType.fromValue(networkInfo.encryption));
                                }
                            }

                            accessPoint.setRssi(networkInfo.rssi);

                            // A channel that is not numeric is logged and skipped, so one bad
                            // entry leaves that access point without a channel but does not abort
                            // the scan.
                            try {
                                // The local wpa3_supported variable is reused here to hold the
                                // channel text.
                                wpa3_supported = networkInfo.channel;
                                if (wpa3_supported != null) {
                                    accessPoint.setChannel(Integer.parseInt(wpa3_supported));
                                }
                            } catch (NumberFormatException e) {
                                this.logger.logSevereWithCause(e.getMessage(), e);
                            }
                        }
                    }
                }

                return response;
            }
        } catch (Exception e) {
            return IOTUtils.handleException(scanWiFiRequest, e);
        }
    }

    /**
     * Switches the button LED on or off.
     */
    @Override
    public IOTResponse<SetButtonLedResponse> setButtonLed(IOTRequest<SetButtonLedRequest> buttonLedRequest) {
        try {
            this.checkRequired(buttonLedRequest);
            SetButtonLedRequest buttonLed = buttonLedRequest.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newLedCommand(LinkieCameraCommand.LED.SetButtonLedStatus.class);
            // Only an enable value of exactly 1 turns the LED on. Null, 0 or any other number
            // sends "off".
            if (command != null && buttonLed.getEnable() != null && buttonLed.getEnable().intValue() == 1) {
                command.led.set_buttonled_status.value = "on";
            } else if (command != null) {
                command.led.set_buttonled_status.value = "off";
            }

            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(buttonLedRequest, command).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            IOTResponse error = LinkieCameraUtils.checkError(tpResponse, commandResponse != null ? commandResponse.led.set_buttonled_status : null);
            if (error != null) {
                return error;
            } else {
                SetButtonLedResponse irLedResponse = new SetButtonLedResponse();
                return buttonLedRequest.clone(IOTResponseStatus.SUCCESS, irLedResponse);
            }
        } catch (Exception e) {
            return IOTUtils.handleException(buttonLedRequest, e);
        }
    }

    /**
     * Applies motion detection, person detection, sound detection and motion tracking in a single
     * request, and reports a result for each one.
     */
    @Override
    public IOTResponse<SetCameraHomeAwaySettingsFirstResponse> setCameraHomeAwayFirstSettings(IOTRequest<SetCameraHomeAwaySettingsFirstRequest> request) {
        try {
            this.checkRequired(request);
            // All four settings go out in one multi-setting command and one round trip. Each
            // section of the reply is then checked separately, so one setting can fail while the
            // others succeed.
            LinkieCameraCommand command = LinkieCameraUtils.newMultiCameraSettingCommand(this.generateCameraHomeAwaySettingsFirstCommandMap());
            // isMotionDetection and the similar getters are booleans, so each flag is always sent
            // as "on" or "off", never omitted.
            command.motionDetect.set_is_enable.value = request.getData().isMotionDetection() ? "on" : "off";
            command.intelligence.set_pd_enable.value = request.getData().isPersonDetection() ? "on" : "off";
            command.soundDetect.set_is_enable.value = request.getData().isSoundListenEnable() ? "on" : "off";
            command.panTiltZoomControl.set_ptz_tracking_is_enable.value = request.getData().isMotionTrack() ? "on" : "off";
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            SetCameraHomeAwaySettingsFirstResponse settingsFirstResponse = new SetCameraHomeAwaySettingsFirstResponse();
            IOTResponse error = LinkieCameraUtils.checkError(tpDeviceResponse, commandResponse != null ? commandResponse.motionDetect.set_is_enable : null);
            // On success the per-setting error slot is reused to carry a SUCCESS response, so each
            // sub-result field always holds either the error or a success response.
            if (error == null) {
                SetMotionDetectEnableResponse motionDetectEnableResponse = new SetMotionDetectEnableResponse();
                error = request.clone(IOTResponseStatus.SUCCESS, motionDetectEnableResponse);
            }

            settingsFirstResponse.setSetMotionDetectionResponse(error);
            error = LinkieCameraUtils.checkError(tpDeviceResponse, commandResponse != null ? commandResponse.intelligence.set_pd_enable : null);
            if (error == null) {
                SetPersonDetectionEnableResponse personDetectionEnableResponse = new SetPersonDetectionEnableResponse();
                error = request.clone(IOTResponseStatus.SUCCESS, personDetectionEnableResponse);
            }

            settingsFirstResponse.setSetPersonDetectionResponse(error);
            error = LinkieCameraUtils.checkError(tpDeviceResponse, commandResponse != null ? commandResponse.soundDetect.set_is_enable : null);
            if (error == null) {
                SetSoundDetectEnableResponse soundDetectEnableResponse = new SetSoundDetectEnableResponse();
                error = request.clone(IOTResponseStatus.SUCCESS, soundDetectEnableResponse);
            }

            settingsFirstResponse.setSetSoundListenEnableResponse(error);
            error = LinkieCameraUtils.checkError(tpDeviceResponse, commandResponse != null ? commandResponse.panTiltZoomControl.set_ptz_tracking_is_enable : null);
            if (error == null) {
                SetPanTiltMotionTrackingEnabledResponse trackingEnableResponse = new SetPanTiltMotionTrackingEnabledResponse();
                error = request.clone(IOTResponseStatus.SUCCESS, trackingEnableResponse);
            }

            settingsFirstResponse.setSetMotionTrackResponse(error);
            // The outer response is always SUCCESS with status code 200, even when every
            // sub-setting failed. Callers must inspect the individual sub-responses.
            return IOTResponse.builder().status(IOTResponseStatus.SUCCESS).statusCode(200).data(settingsFirstResponse).build();
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Applies motion sensitivity, baby cry detection and sound sensitivity in a single request,
     * and reports a result for each one.
     */
    @Override
    public IOTResponse<SetCameraHomeAwaySettingsSecondResponse> setCameraHomeAwaySecondSettings(IOTRequest<SetCameraHomeAwaySettingsSecondRequest> request) {
        try {
            this.checkRequired(request);
            LinkieCameraCommand command = LinkieCameraUtils.newMultiCameraSettingCommand(this.generateCameraHomeAwaySettingsSecondCommandMap());
            // The same motion sensitivity is applied to both day and night mode.
            command.motionDetect.set_sensitivity_level.day_mode_level = request.getData().getMotionDetectionSensitivity();
            command.motionDetect.set_sensitivity_level.night_mode_level = request.getData().getMotionDetectionSensitivity();
            command.intelligence.set_bcd_enable.value = request.getData().isBabyCryDetection() ? "on" : "off";
            command.soundDetect.set_sensitivity.value = request.getData().getSoundSensitivity();
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            SetCameraHomeAwaySettingsSecondResponse settingsSecondResponse = new SetCameraHomeAwaySettingsSecondResponse();
            // As in the first settings call, each section's result is wrapped on its own. The
            // overall response below is SUCCESS regardless of those results.
            IOTResponse error = LinkieCameraUtils.checkError(tpDeviceResponse, commandResponse != null ? commandResponse.motionDetect.set_sensitivity_level : null);
            if (error == null) {
                SetMotionDetectSensitivityResponse sensitivityResponse = new SetMotionDetectSensitivityResponse();
                error = request.clone(IOTResponseStatus.SUCCESS, sensitivityResponse);
            }

            settingsSecondResponse.setSetMotionDetectionSensitivityResponse(error);
            error = LinkieCameraUtils.checkError(tpDeviceResponse, commandResponse != null ? commandResponse.intelligence.set_bcd_enable : null);
            if (error == null) {
                SetBabyCryDetectionEnableResponse cryDetectionEnableResponse = new SetBabyCryDetectionEnableResponse();
                error = request.clone(IOTResponseStatus.SUCCESS, cryDetectionEnableResponse);
            }

            settingsSecondResponse.setSetBabyCryDetectionResponse(error);
            error = LinkieCameraUtils.checkError(tpDeviceResponse, commandResponse != null ? commandResponse.soundDetect.set_is_enable : null);
            if (error == null) {
                SetSoundDetectSensitivityResponse sensitivityResponse = new SetSoundDetectSensitivityResponse();
                error = request.clone(IOTResponseStatus.SUCCESS, sensitivityResponse);
            }

            settingsSecondResponse.setSetSoundSensitivityResponse(error);
            // Status 200 is reported whatever the individual setting results were.
            return IOTResponse.builder().status(IOTResponseStatus.SUCCESS).statusCode(200).data(settingsSecondResponse).build();
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetChimeResponse> setChime(IOTRequest<SetChimeRequest> request) {
        try {
            this.checkRequired(request);
            LinkieCameraCommand command = LinkieCameraUtils.newAudioCommand(LinkieCameraCommand.Audio.SetChime.class);
            SetChimeRequest setChime = request.getData();
            // The duration is passed through to the device unchanged, with no range check here.
            command.audio.set_chime.duration = setChime.getDuration();
            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            IOTResponse error = LinkieCameraUtils.checkError(tpResponse, commandResponse != null ? commandResponse.audio.set_chime : null);
            if (error != null) {
                return error;
            } else {
                SetChimeResponse chimeResponse = new SetChimeResponse();
                return request.clone(IOTResponseStatus.SUCCESS, chimeResponse);
            }
        } catch (Exception e) {
            // The failure is logged here before the generic exception mapping.
            this.logger.logSevereWithCause(e.getMessage(), e);
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetClipAudioEnableResponse> setClipAudioEnable(IOTRequest<SetClipAudioEnableRequest> setClipAudioEnableRequest) {
        try {
            this.checkRequired(setClipAudioEnableRequest);
            SetClipAudioEnableRequest setClipAudioEnable = setClipAudioEnableRequest.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newDeliveryCommand(LinkieCameraCommand.Delivery.SetClipAudioEnable.class);
            // A null enabled value leaves the command value as newDeliveryCommand built it, while
            // the request is still sent.
            if (setClipAudioEnable.getEnabled() != null) {
                command.delivery.set_clip_audio_is_enable.value = setClipAudioEnable.getEnabled().booleanValue() ? "on" : "off";
            }

            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(setClipAudioEnableRequest, command).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            IOTResponse error = LinkieCameraUtils.checkError(tpResponse, commandResponse != null ? commandResponse.delivery.set_clip_audio_is_enable : null);
            if (error != null) {
                return error;
            } else {
                SetClipAudioEnableResponse clipAudioEnableResponse = new SetClipAudioEnableResponse();
                return setClipAudioEnableRequest.clone(IOTResponseStatus.SUCCESS, clipAudioEnableResponse);
            }
        } catch (Exception e) {
            return IOTUtils.handleException(setClipAudioEnableRequest, e);
        }
    }

    @Override
    public IOTResponse<SetDayNightModeResponse> setDayNightMode(IOTRequest<SetDayNightModeRequest> setDayNightModeRequest) {
        try {
            this.checkRequired(setDayNightModeRequest);
            SetDayNightModeRequest setDayNightMode = setDayNightModeRequest.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newDayNightCommand(LinkieCameraCommand.DayNight.SetMode.class);
            // When the request body is present, getDayNightMode must be non-null, or the call
            // throws and becomes an error response.
            if (setDayNightMode != null) {
                command.dayNight.set_mode.value = setDayNightMode.getDayNightMode().getValue();
            }

            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(setDayNightModeRequest, command).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            IOTResponse error = LinkieCameraUtils.checkError(tpResponse, commandResponse != null ? commandResponse.dayNight.set_mode : null);
            if (error != null) {
                return error;
            } else {
                SetDayNightModeResponse dayNightModeResponse = new SetDayNightModeResponse();
                return setDayNightModeRequest.clone(IOTResponseStatus.SUCCESS, dayNightModeResponse);
            }
        } catch (Exception e) {
            return IOTUtils.handleException(setDayNightModeRequest, e);
        }
    }

    @Override
    public IOTResponse<SetDeviceAliasResponse> setDeviceAlias(IOTRequest<SetDeviceAliasRequest> setDeviceAliasRequest) {
        try {
            this.checkRequired(setDeviceAliasRequest);
            SetDeviceAliasRequest setDeviceAlias = setDeviceAliasRequest.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newSystemCommand(LinkieCameraCommand.CameraSystem.SetAlias.class);
            // A null body still sends SetAlias, with no alias value set.
            if (setDeviceAlias != null) {
                command.system.set_alias.value = setDeviceAlias.getAlias();
            }

            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(setDeviceAliasRequest, command).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            IOTResponse error = LinkieCameraUtils.checkError(tpResponse, commandResponse != null ? commandResponse.system.set_alias : null);
            if (error != null) {
                return error;
            } else {
                SetDeviceAliasResponse deviceAliasResponse = new SetDeviceAliasResponse();
                return setDeviceAliasRequest.clone(IOTResponseStatus.SUCCESS, deviceAliasResponse);
            }
        } catch (Exception e) {
            // Unlike most setters here, the alias, location and server handlers log the exception
            // and build the error by cloning the request, instead of using
            // IOTUtils.handleException.
            this.logger.logSevereWithCause(e.getMessage(), e);
            return setDeviceAliasRequest.clone(e);
        }
    }

    /**
     * Sends the device location rounded to six decimal places.
     */
    @Override
    public IOTResponse<SetDeviceLocationResponse> setDeviceLocation(IOTRequest<SetDeviceLocationRequest> setDeviceLocationRequest) {
        try {
            this.checkRequired(setDeviceLocationRequest);
            LinkieCameraCommand command = LinkieCameraUtils.newSystemCommand(LinkieCameraCommand.CameraSystem.SetDevLocation.class);
            SetDeviceLocationRequest setDeviceLocation = setDeviceLocationRequest.getData();
            // Both coordinates are unboxed here, so a request without a latitude or longitude
            // throws and ends up in the catch block as an error response.
            double latitude = setDeviceLocation.getLatitude().doubleValue();
            double longitude = setDeviceLocation.getLongitude().doubleValue();
            // coordinates are rounded to six decimal places
            double t = Math.pow(10.0D, 6.0D);
            // Math.round returns a long, so the cast back to double is needed before dividing;
            // without it the division would drop every fractional digit.
            latitude = (double)Math.round(latitude * t) / t;
            longitude = (double)Math.round(longitude * t) / t;
            command.system.set_dev_location.latitude = latitude;
            command.system.set_dev_location.longitude = longitude;
            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(setDeviceLocationRequest, command).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            IOTResponse error = LinkieCameraUtils.checkError(tpResponse, commandResponse != null ? commandResponse.system.set_dev_location : null);
            if (error != null) {
                return error;
            } else {
                SetDeviceLocationResponse deviceLocationResponse = new SetDeviceLocationResponse();
                return setDeviceLocationRequest.clone(IOTResponseStatus.SUCCESS, deviceLocationResponse);
            }
        } catch (Exception e) {
            this.logger.logSevereWithCause(e.getMessage(), e);
            return setDeviceLocationRequest.clone(e);
        }
    }

    /**
     * Points the device at a new server and sets the matching auxiliary hosts.
     */
    @Override
    public IOTResponse<SetDeviceServerResponse> setDeviceServer(IOTRequest<SetDeviceServerRequest> setDeviceServerRequest) {
        try {
            this.checkRequired(setDeviceServerRequest);
            LinkieCameraCommand command = LinkieCameraUtils.newCloudCommand(LinkieCameraCommand.CameraCloud.SetServerURL.class);
            String deviceServer = setDeviceServerRequest.getData().getDeviceServer();
            command.cloud.set_n_server_url.default_svr = deviceServer;
            // The choice between the two sef_domain and ipcserv_svr pairs rests only on whether
            // the requested server contains "devs-beta". A null device server throws here, after
            // default_svr has already been set on the command.
            if (deviceServer.contains("devs-beta")) {
                command.cloud.set_n_server_url.sef_domain = "n-deventry-beta.vendorcloud.example";
                command.cloud.set_n_server_url.ipcserv_svr = "ipcserv-beta.vendorcloud.example";
            } else {
                command.cloud.set_n_server_url.sef_domain = "n-deventry.vendorcloud.example";
                command.cloud.set_n_server_url.ipcserv_svr = "ipcserv.vendorcloud.example";
            }

            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(setDeviceServerRequest, command).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            // The legacy device URL is written once the send returns, before the device's answer
            // is checked. It is therefore recorded even when checkError then reports a failure.
            // Only an exception from send or parsing skips it.
            this.writeLegacyDeviceURL(setDeviceServerRequest);
            IOTResponse error = LinkieCameraUtils.checkError(tpResponse, commandResponse != null ? commandResponse.cloud.set_server_url : null);
            if (error != null) {
                return error;
            } else {
                SetDeviceServerResponse deviceServerResponse = new SetDeviceServerResponse();
                return setDeviceServerRequest.clone(IOTResponseStatus.SUCCESS, deviceServerResponse);
            }
        } catch (Exception e) {
            this.logger.logSevereWithCause(e.getMessage(), e);
            return setDeviceServerRequest.clone(e);
        }
    }

    @Override
    public IOTResponse<SetDndEnableResponse> setDndEnable(IOTRequest<SetDndEnableRequest> setDndEnableRequest) {
        try {
            this.checkRequired(setDndEnableRequest);
            SetDndEnableRequest setDndEnable = setDndEnableRequest.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newDndCommand(LinkieCameraCommand.DoNotDisturb.SetDndEnable.class);
            // A null enabled value still sends the command, with the enable field left at its
            // default.
            if (setDndEnable.getEnabled() != null) {
                command.doNotDisturb.set_dnd_enable.enable = setDndEnable.getEnabled();
            }

            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(setDndEnableRequest, command).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            IOTResponse error = LinkieCameraUtils.checkError(tpResponse, commandResponse != null ? commandResponse.doNotDisturb.set_dnd_enable : null);
            if (error != null) {
                return error;
            } else {
                SetDndEnableResponse dndEnableResponse = new SetDndEnableResponse();
                return setDndEnableRequest.clone(IOTResponseStatus.SUCCESS, dndEnableResponse);
            }
        } catch (Exception e) {
            return IOTUtils.handleException(setDndEnableRequest, e);
        }
    }
}
