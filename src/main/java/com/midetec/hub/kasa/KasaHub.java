/*
 * Translates the generic hub, audio, siren, LED, cloud, time and system requests of AbstractHub
 * into KasaHubCommand objects, sends them to the device, and maps the parsed reply back into
 * response objects. Nearly every operation follows one path: a KasaHubUtils factory builds a
 * command whose section is chosen by a class argument, the request data fills it,
 * KasaHubUtils.getClient sends it, KasaHubUtils.getResponse parses the raw reply, and a null from
 * checkError means success. The request-based operations that talk to the device catch exceptions
 * and return them as error responses instead of throwing. Shared state is only the static logger
 * and the per-instance KasaHubHelper; getTime calls getTimeZone, and controlDevice reaches a child
 * device through its parent's context.
 */
package com.midetec.hub.kasa;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.hub.kasa.api.KasaHubCommand;
import com.midetec.hub.kasa.api.KasaHubFirmwareUpgradeAgent;
import com.midetec.hub.kasa.api.KasaHubUtils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.common.ListingResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.BindCloudRequest;
import com.midetec.iot.devices.common.BindCloudResponse;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.DeviceCipher;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.GetCloudInfoRequest;
import com.midetec.iot.devices.common.GetCloudInfoResponse;
import com.midetec.iot.devices.common.GetDeviceContextRequest;
import com.midetec.iot.devices.common.GetDeviceContextResponse;
import com.midetec.iot.devices.common.GetLedRequest;
import com.midetec.iot.devices.common.GetLedResponse;
import com.midetec.iot.devices.common.GetOnboardingStatusRequest;
import com.midetec.iot.devices.common.GetOnboardingStatusResponse;
import com.midetec.iot.devices.common.GetSystemInfoRequest;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.devices.common.GetTimeRequest;
import com.midetec.iot.devices.common.GetTimeResponse;
import com.midetec.iot.devices.common.GetTimeZoneRequest;
import com.midetec.iot.devices.common.GetTimeZoneResponse;
import com.midetec.iot.devices.common.SetDeviceAliasRequest;
import com.midetec.iot.devices.common.SetDeviceAliasResponse;
import com.midetec.iot.devices.common.SetDeviceLocationRequest;
import com.midetec.iot.devices.common.SetDeviceLocationResponse;
import com.midetec.iot.devices.common.SetDeviceServerRequest;
import com.midetec.iot.devices.common.SetDeviceServerResponse;
import com.midetec.iot.devices.common.SetLedRequest;
import com.midetec.iot.devices.common.SetLedResponse;
import com.midetec.iot.devices.common.SetLocalPasswordRequest;
import com.midetec.iot.devices.common.SetLocalPasswordResponse;
import com.midetec.iot.devices.common.SetOnboardingStatusRequest;
import com.midetec.iot.devices.common.SetOnboardingStatusResponse;
import com.midetec.iot.devices.common.SetTimeZoneRequest;
import com.midetec.iot.devices.common.SetTimeZoneResponse;
import com.midetec.iot.devices.common.TimeZone;
import com.midetec.iot.devices.common.UpdateFwRequest;
import com.midetec.iot.devices.common.UpdateFwResponse;
import com.midetec.iot.devices.hub.AbstractHub;
import com.midetec.iot.devices.hub.impl.AddAudioFileRequest;
import com.midetec.iot.devices.hub.impl.AddAudioFileResponse;
import com.midetec.iot.devices.hub.impl.AudioFile;
import com.midetec.iot.devices.hub.impl.ControlDeviceRequest;
import com.midetec.iot.devices.hub.impl.ControlDeviceResponse;
import com.midetec.iot.devices.hub.impl.DeleteAudioFileRequest;
import com.midetec.iot.devices.hub.impl.DeleteAudioFileResponse;
import com.midetec.iot.devices.hub.impl.DeleteDeviceRequest;
import com.midetec.iot.devices.hub.impl.DeleteDeviceResponse;
import com.midetec.iot.devices.hub.impl.GetAudioConfigRequest;
import com.midetec.iot.devices.hub.impl.GetAudioConfigResponse;
import com.midetec.iot.devices.hub.impl.GetAudioFilesRequest;
import com.midetec.iot.devices.hub.impl.GetAudioFilesResponse;
import com.midetec.iot.devices.hub.impl.GetAudioStateRequest;
import com.midetec.iot.devices.hub.impl.GetAudioStateResponse;
import com.midetec.iot.devices.hub.impl.GetDeviceListRequest;
import com.midetec.iot.devices.hub.impl.GetDeviceListResponse;
import com.midetec.iot.devices.hub.impl.GetDiscoveryResultRequest;
import com.midetec.iot.devices.hub.impl.GetDiscoveryResultResponse;
import com.midetec.iot.devices.hub.impl.HubDeviceState;
import com.midetec.iot.devices.hub.impl.SetAudioConfigRequest;
import com.midetec.iot.devices.hub.impl.SetAudioConfigResponse;
import com.midetec.iot.devices.hub.impl.SetAudioStateRequest;
import com.midetec.iot.devices.hub.impl.SetAudioStateResponse;
import com.midetec.iot.devices.hub.impl.StartDiscoveryRequest;
import com.midetec.iot.devices.hub.impl.StartDiscoveryResponse;
import com.midetec.iot.devices.siren.impl.GetSirenConfigRequest;
import com.midetec.iot.devices.siren.impl.GetSirenConfigResponse;
import com.midetec.iot.devices.siren.impl.GetSirenStateRequest;
import com.midetec.iot.devices.siren.impl.GetSirenStateResponse;
import com.midetec.iot.devices.siren.impl.SetSirenConfigRequest;
import com.midetec.iot.devices.siren.impl.SetSirenConfigResponse;
import com.midetec.iot.devices.siren.impl.SetSirenStateRequest;
import com.midetec.iot.devices.siren.impl.SetSirenStateResponse;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.tpcommon.discovery.TPDiscoveryUtils;
import com.midetec.tpcommon.model.smartlife.iot.common.timesetting.methods.GetTime;
import com.midetec.tpcommon.model.smartlife.iot.common.timesetting.methods.GetTimeZone;
import com.midetec.tpcommon.model.smartlife.iot.common.timesetting.methods.SetTimeZone;
import com.midetec.tpcommon.tpclient.TPClientUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Implements the AbstractHub operations for this hub type. Its only instance field is the helper,
 * so everything device-specific (address, cipher, parent link) comes from the device context
 * carried by each incoming request or discovery reply.
 */
public class KasaHub extends AbstractHub {

    /**
     * Static, so every KasaHub instance writes to the same logger; most operations use it only in
     * their catch blocks, before turning the exception into an error response.
     */
    private static SDKLogger logger = SDKLogger.getLogger(KasaHub.class);

    /**
     * Converts raw sysinfo data into SDK objects: the cipher from the c_opt integers, child device
     * contexts for the device list and discovery result, and the parent context for
     * getDeviceContext.
     */
    private KasaHubHelper helper = new KasaHubHelper();

    /**
     * The message broker is passed straight to AbstractHub; this class keeps no reference to it.
     */
    public KasaHub(MessageBroker messageBroker) {
        super(messageBroker);
    }

    /**
     * Builds the cipher from the discovery JSON under system.get_sysinfo.system. The three nested
     * lookups sit outside the try, so if any of those objects is absent the chained call throws a
     * NullPointerException that reaches getDeviceContext(String), which does not catch it.
     */
    private DeviceCipher getDeviceCipher(JsonObject jsonObject) {
        // This empty cipher is the fallback, returned when c_opt is absent, is null, or cannot be
        // read as a list of integers.
        DeviceCipher deviceCipher = new DeviceCipher();
        JsonObject sysInfo = jsonObject
            .getAsJsonObject("system")
            .getAsJsonObject("get_sysinfo")
            .getAsJsonObject("system");
        // Only the presence of the key is tested here; the array conversion and element checks
        // happen inside the try, so a badly shaped value ends in the catch rather than escaping.
        if (sysInfo.has("c_opt")) {
            try {
                // Gson throws a ClassCastException if c_opt is not an array, for example a bare
                // number; the catch below then logs it and the default cipher is returned.
                JsonArray cOpts = sysInfo.getAsJsonArray("c_opt");
                if (cOpts != null) {
                    // The values are collected in array order, so the helper sees them exactly as
                    // the device listed them.
                    List<Integer> cOptList = new ArrayList<>();
                    for (JsonElement element : cOpts) {
                        // Any element that is not numeric makes getAsInt throw, which drops the
                        // whole list. For example, c_opt of [1, 2] reaches the helper as [1, 2],
                        // but [1, "x"] ends in the catch and yields the empty default.
                        cOptList.add(element.getAsInt());
                    }
                    // Returns the helper's cipher directly; the fallback created above is used
                    // only on the paths that do not reach this line.
                    return helper.getDeviceCipherFrom(cOptList);
                }
            } catch (Exception e) {
                // Logged, not rethrown; control falls through to return the default cipher, so
                // discovery still produces a context when the cipher data is unreadable.
                logger.logSevereWithCause(e.getMessage(), e);
            }
        }
        return deviceCipher;
    }

    /**
     * Reads the optional state fields from the same system.get_sysinfo.system path, with the same
     * unguarded chained lookup. Each key is copied only when present, so absent keys leave the
     * HubDeviceState defaults. The declared return type is DeviceState, but the object is always a
     * HubDeviceState, which getDeviceContext(String) relies on when it casts it back.
     */
    private DeviceState getDeviceState(JsonObject jsonObject) {
        HubDeviceState deviceState = new HubDeviceState();
        JsonObject sysInfo = jsonObject
            .getAsJsonObject("system")
            .getAsJsonObject("get_sysinfo")
            .getAsJsonObject("system");
        // The system_time, updating and child_num values are read through the typed Utils getters,
        // one per field type.
        if (sysInfo.has("system_time")) {
            deviceState.setSystemTime(Utils.getAsLong(sysInfo, "system_time"));
        }
        if (sysInfo.has("updating")) {
            deviceState.setUpdating(Utils.getAsBoolean(sysInfo, "updating"));
        }
        if (sysInfo.has("child_num")) {
            deviceState.setChildNum(Utils.getAsInt(sysInfo, "child_num"));
        }
        return deviceState;
    }

    /**
     * Asks the hub to add an audio file from a name and URL. The send, parse and check steps here
     * recur in most operations below: the raw reply is parsed into a KasaHubCommand, the section
     * matching the request is passed to checkError (null when parsing gave nothing), and only a
     * null checkError result builds a SUCCESS response.
     */
    @Override
    public IOTResponse<AddAudioFileResponse> addAudioFile(IOTRequest<AddAudioFileRequest> addAudioFileIOTRequest) {
        try {
            // Runs before anything else so a request missing its required parts fails before any
            // command is built or sent.
            checkRequired(addAudioFileIOTRequest);
            // The class argument selects which audio section the factory fills in; the lines below
            // write into audio.add_audio_file, which this class choice provides.
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newAudioCommand(KasaHubCommand.Audio.AddAudioFile.class);
            AddAudioFileRequest addAudioFileRequest = addAudioFileIOTRequest.getData();
            // When the factory returns null, the name and URL are not copied, but the null command
            // is still passed to getClient on the next statement.
            if (kasaHubCommandRequest != null) {
                kasaHubCommandRequest.audio.add_audio_file.name = addAudioFileRequest.getName();
                kasaHubCommandRequest.audio.add_audio_file.url = addAudioFileRequest.getUrl();
            }
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(addAudioFileIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            // A non-null result from checkError is returned to the caller as is, so the device's
            // error status reaches the caller unchanged.
            IOTResponse iotResponse = KasaHubUtils.checkError(tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.audio.add_audio_file : null);
            if (iotResponse == null) {
                AddAudioFileResponse addAudioFileResponse = new AddAudioFileResponse();
                // The success payload is an empty AddAudioFileResponse; cloning the request
                // carries its context into the response.
                return addAudioFileIOTRequest.clone(IOTResponseStatus.SUCCESS, addAudioFileResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            // Turning the exception into a response keeps the contract that these operations
            // return rather than throw.
            return addAudioFileIOTRequest.clone(e);
        }
    }

    /**
     * Binds the device to a cloud account. Unlike addAudioFile, the command is not null-checked
     * before the username and password are written into cloud.set_bind; both are copied from the
     * request unchanged.
     */
    @Override
    public IOTResponse<BindCloudResponse> bindCloud(IOTRequest<BindCloudRequest> bindCloudIOTRequest) {
        try {
            checkRequired(bindCloudIOTRequest);
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newCloudCommand(KasaHubCommand.Cloud.SetBind.class);
            kasaHubCommandRequest.cloud.set_bind.username = bindCloudIOTRequest.getData().getUsername();
            kasaHubCommandRequest.cloud.set_bind.password = bindCloudIOTRequest.getData().getPassword();
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(bindCloudIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = KasaHubUtils.checkError(tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.cloud.set_bind : null);
            if (iotResponse == null) {
                BindCloudResponse bindCloudResponse = new BindCloudResponse();
                // No data from the device's reply is copied; success is signalled only by the
                // status.
                return bindCloudIOTRequest.clone(IOTResponseStatus.SUCCESS, bindCloudResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return bindCloudIOTRequest.clone(e);
        }
    }

    /**
     * Sends an opaque request to a child device behind the hub. The child is named inside the
     * command (deviceId and source), while the transport uses the parent hub's device context,
     * since the child has no connection of its own here.
     */
    @Override
    public IOTResponse<ControlDeviceResponse> controlDevice(IOTRequest<ControlDeviceRequest> controlDeviceIOTRequest) {
        try {
            checkRequired(controlDeviceIOTRequest);
            ControlDeviceRequest controlDeviceRequest = controlDeviceIOTRequest.getData();
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newDeviceCommand(KasaHubCommand.HubDevice.ControlDevice.class);
            // This context belongs to the target child; its id and source go into the command so
            // the hub can tell which child the request_data is for.
            DeviceContext deviceContext = IOTUtils.getDeviceContext(controlDeviceIOTRequest);
            KasaHubCommand.HubDevice.Context context = new KasaHubCommand.HubDevice.Context();
            // The context object is attached before its fields are filled; since the command holds
            // the same object, the assignments below still land in the command.
            kasaHubCommandRequest.device.control_device.context = context;
            context.deviceId = deviceContext.getDeviceId();
            context.source = deviceContext.getSource();
            // getAsJsonObject requires the request data to be a JSON object; any other JSON value
            // makes Gson throw and the catch returns an error response. The send below builds a
            // fresh request from a clone carrying an empty ControlDeviceRequest, with the builder
            // swapping in the parent's device context.
            kasaHubCommandRequest.device.control_device.request_data = controlDeviceRequest.getRequestData().getAsJsonObject();
            // the command is sent through the parent hub's context
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(
                controlDeviceIOTRequest.clone(new ControlDeviceRequest()).cloneUsingBuilder()
                    .withDeviceContext(deviceContext.getParentDeviceContext())
                    .build(), kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            // Uses TPClientUtils.checkError with the original child request, unlike the
            // KasaHubUtils.checkError variant used elsewhere, so an error response is built
            // against the child's request.
            IOTResponse iotResponse = TPClientUtils.checkError(controlDeviceIOTRequest, tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.device.control_device : null);
            if (iotResponse == null) {
                // The child's reply is passed on as raw JSON; no fields are interpreted here.
                JsonObject responseData = kasaHubCommandResponse.device.control_device.response_data;
                ControlDeviceResponse controlDeviceResponse = new ControlDeviceResponse();
                controlDeviceResponse.setResponseData(responseData);
                return controlDeviceIOTRequest.clone(IOTResponseStatus.SUCCESS, controlDeviceResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return controlDeviceIOTRequest.clone(e);
        }
    }

    /**
     * Deletes an audio file on the hub by its id, which is copied only when the factory returned a
     * command; the rest follows the addAudioFile pattern.
     */
    @Override
    public IOTResponse<DeleteAudioFileResponse> deleteAudioFile(IOTRequest<DeleteAudioFileRequest> deleteAudioFileIOTRequest) {
        try {
            checkRequired(deleteAudioFileIOTRequest);
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newAudioCommand(KasaHubCommand.Audio.DeleteAudioFile.class);
            DeleteAudioFileRequest deleteAudioFileRequest = deleteAudioFileIOTRequest.getData();
            if (kasaHubCommandRequest != null) {
                kasaHubCommandRequest.audio.delete_audio_file.id = deleteAudioFileRequest.getId();
            }
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(deleteAudioFileIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = KasaHubUtils.checkError(tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.audio.delete_audio_file : null);
            if (iotResponse == null) {
                DeleteAudioFileResponse deleteAudioFileResponse = new DeleteAudioFileResponse();
                return deleteAudioFileIOTRequest.clone(IOTResponseStatus.SUCCESS, deleteAudioFileResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return deleteAudioFileIOTRequest.clone(e);
        }
    }

    /**
     * Removes a child device from the hub. Both deviceId and reset are copied from the request as
     * given, with no null handling, into device.delete_device.
     */
    @Override
    public IOTResponse<DeleteDeviceResponse> deleteDevice(IOTRequest<DeleteDeviceRequest> deleteDeviceIOTRequest) {
        try {
            checkRequired(deleteDeviceIOTRequest);
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newDeviceCommand(KasaHubCommand.HubDevice.DeleteDevice.class);
            kasaHubCommandRequest.device.delete_device.deviceId = deleteDeviceIOTRequest.getData().getDeviceId();
            kasaHubCommandRequest.device.delete_device.reset = deleteDeviceIOTRequest.getData().getReset();
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(deleteDeviceIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = KasaHubUtils.checkError(tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.device.delete_device : null);
            if (iotResponse == null) {
                DeleteDeviceResponse deleteDeviceResponse = new DeleteDeviceResponse();
                return deleteDeviceIOTRequest.clone(IOTResponseStatus.SUCCESS, deleteDeviceResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return deleteDeviceIOTRequest.clone(e);
        }
    }

    /**
     * Reads the hub's audio configuration. The device field id_default is exposed as the
     * response's id, while enable and volume map one to one.
     */
    @Override
    public IOTResponse<GetAudioConfigResponse> getAudioConfig(IOTRequest<GetAudioConfigRequest> getAudioConfigIOTRequest) {
        try {
            checkRequired(getAudioConfigIOTRequest);
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newAudioCommand(KasaHubCommand.Audio.GetConfig.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(getAudioConfigIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = KasaHubUtils.checkError(tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.audio.get_config : null);
            if (iotResponse == null) {
                GetAudioConfigResponse getAudioConfigResponse = new GetAudioConfigResponse();
                getAudioConfigResponse.setEnable(kasaHubCommandResponse.audio.get_config.enable);
                getAudioConfigResponse.setVolume(kasaHubCommandResponse.audio.get_config.volume);
                getAudioConfigResponse.setId(kasaHubCommandResponse.audio.get_config.id_default);
                return getAudioConfigIOTRequest.clone(IOTResponseStatus.SUCCESS, getAudioConfigResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return getAudioConfigIOTRequest.clone(e);
        }
    }

    /**
     * Lists the audio files stored on the hub together with the maximum number it allows.
     */
    @Override
    public IOTResponse<GetAudioFilesResponse> getAudioFiles(IOTRequest<GetAudioFilesRequest> getAudioFilesIOTRequest) {
        try {
            checkRequired(getAudioFilesIOTRequest);
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newAudioCommand(KasaHubCommand.Audio.GetAudioFiles.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(getAudioFilesIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = KasaHubUtils.checkError(tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.audio.get_audio_files : null);
            if (iotResponse == null) {
                GetAudioFilesResponse getAudioFilesResponse = new GetAudioFilesResponse();
                // If the reply has no get_audio_files section, the SUCCESS response carries
                // neither maxFiles nor a file list.
                if (kasaHubCommandResponse != null && kasaHubCommandResponse.audio.get_audio_files != null) {
                    getAudioFilesResponse.setMaxFiles(kasaHubCommandResponse.audio.get_audio_files.max_files);
                    List<AudioFile> audioFiles = new ArrayList<>();
                    List<KasaHubCommand.Audio.AudioFile> audioFileFromResponse = kasaHubCommandResponse.audio.get_audio_files.files;
                    // A missing files array still sets an empty list below, so callers see an
                    // empty list rather than null whenever the section exists.
                    if (audioFileFromResponse != null) {
                        // Each device entry is copied field by field into a new AudioFile, keeping
                        // the device's order; repeat, interval and volume are not copied here.
                        for (KasaHubCommand.Audio.AudioFile audioFile : audioFileFromResponse) {
                            AudioFile audioFileToSend = new AudioFile();
                            audioFileToSend.setId(audioFile.id);
                            audioFileToSend.setLength(audioFile.length);
                            audioFileToSend.setName(audioFile.name);
                            audioFileToSend.setType(audioFile.type);
                            audioFileToSend.setState(audioFile.state);
                            audioFiles.add(audioFileToSend);
                        }
                    }
                    getAudioFilesResponse.setFiles(audioFiles);
                }
                return getAudioFilesIOTRequest.clone(IOTResponseStatus.SUCCESS, getAudioFilesResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return getAudioFilesIOTRequest.clone(e);
        }
    }

    /**
     * Reads what the hub is currently playing. The device reports the playing file's details flat
     * alongside the state; they are regrouped here into one AudioFile.
     */
    @Override
    public IOTResponse<GetAudioStateResponse> getAudioState(IOTRequest<GetAudioStateRequest> getAudioStateIOTRequest) {
        try {
            checkRequired(getAudioStateIOTRequest);
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newAudioCommand(KasaHubCommand.Audio.GetState.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(getAudioStateIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = KasaHubUtils.checkError(tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.audio.get_state : null);
            if (iotResponse == null) {
                GetAudioStateResponse getAudioStateResponse = new GetAudioStateResponse();
                if (kasaHubCommandResponse != null && kasaHubCommandResponse.audio.get_state != null) {
                    KasaHubCommand.Audio.GetState audioState = kasaHubCommandResponse.audio.get_state;
                    // "on" in any case maps to 1 and every other value, including null, maps to 0,
                    // because the literal is the receiver of equalsIgnoreCase. For example "ON"
                    // gives 1, "off" gives 0.
                    getAudioStateResponse.setValue("on".equalsIgnoreCase(audioState.value) ? 1 : 0);
                    getAudioStateResponse.setTimeLeft(audioState.time_left);
                    AudioFile audioFileSend = new AudioFile();
                    audioFileSend.setId(audioState.id);
                    audioFileSend.setType(audioState.type);
                    audioFileSend.setName(audioState.name);
                    audioFileSend.setLength(audioState.length);
                    audioFileSend.setRepeat(audioState.repeat);
                    audioFileSend.setInterval(audioState.interval);
                    audioFileSend.setVolume(audioState.volume);
                    getAudioStateResponse.setAudioFile(audioFileSend);
                }
                return getAudioStateIOTRequest.clone(IOTResponseStatus.SUCCESS, getAudioStateResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return getAudioStateIOTRequest.clone(e);
        }
    }

    /**
     * Reads the cloud binding and connection details. The device's short field names are renamed:
     * illegal_type becomes certificationStatus, fw_dl_page becomes fwDownloadInfoPage, binded
     * becomes isBinded, cld_connection becomes isCloudConnectionActive and default_svr becomes
     * server.
     */
    @Override
    public IOTResponse<GetCloudInfoResponse> getCloudInfo(IOTRequest<GetCloudInfoRequest> getCloudInfoIOTRequest) {
        try {
            checkRequired(getCloudInfoIOTRequest);
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newCloudCommand(KasaHubCommand.Cloud.GetInfo.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(getCloudInfoIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = KasaHubUtils.checkError(tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.cloud.get_info : null);
            if (iotResponse == null) {
                GetCloudInfoResponse getCloudInfoResponse = new GetCloudInfoResponse();
                // Unlike most operations, this also checks the cloud section itself, so a reply
                // without it still yields an empty SUCCESS payload once checkError has passed.
                if (kasaHubCommandResponse != null && kasaHubCommandResponse.cloud != null && kasaHubCommandResponse.cloud.get_info != null) {
                    KasaHubCommand.Cloud.GetInfo cloudInfo = kasaHubCommandResponse.cloud.get_info;
                    getCloudInfoResponse.setCertificationStatus(cloudInfo.illegal_type);
                    getCloudInfoResponse.setFwDownloadInfoPage(cloudInfo.fw_dl_page);
                    getCloudInfoResponse.setFwNotifyType(cloudInfo.fw_notify_type);
                    getCloudInfoResponse.setIsBinded(cloudInfo.binded);
                    getCloudInfoResponse.setIsCloudConnectionActive(cloudInfo.cld_connection);
                    getCloudInfoResponse.setServer(cloudInfo.default_svr);
                    getCloudInfoResponse.setStopConnect(cloudInfo.stop_connect);
                    getCloudInfoResponse.setTcspInfo(cloudInfo.tcsp_info);
                    getCloudInfoResponse.setTcspStatus(cloudInfo.tcsp_status);
                    getCloudInfoResponse.setUsername(cloudInfo.username);
                }
                return getCloudInfoIOTRequest.clone(IOTResponseStatus.SUCCESS, getCloudInfoResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return getCloudInfoIOTRequest.clone(e);
        }
    }

    /**
     * A fixed category, independent of the connected device.
     */
    @Override
    public DeviceCategory getDeviceCategory() {
        return DeviceCategory.DEVICE_HUB;
    }

    /**
     * Builds a device context from a raw discovery reply string with no request involved.
     * TPDiscoveryUtils supplies the base context, and this method then adds the hub state, the IP
     * address from the top-level ipAddress key and the cipher, all read from the same parsed
     * object. Nothing here catches exceptions, so a malformed reply throws to the caller.
     */
    @Override
    public DeviceContext getDeviceContext(String response) {
        JsonObject responseData = Utils.parseJsonObject(response);
        DeviceContextImpl deviceContext = TPDiscoveryUtils.toDeviceContext(responseData);
        // The cast holds because getDeviceState builds a HubDeviceState even though its declared
        // type is DeviceState.
        deviceContext.setDeviceState((HubDeviceState) getDeviceState(responseData));
        deviceContext.setIPAddress(Utils.getAsString(responseData, "ipAddress"));
        deviceContext.setDeviceCipher(getDeviceCipher(responseData));
        return deviceContext;
    }

    /**
     * Asks the hub for its children through device.get_sysinfo and converts each into a listing
     * entry. The verbose flag comes from the request through Utils.get with false as the fallback.
     */
    @Override
    public IOTResponse<GetDeviceListResponse> getDeviceList(IOTRequest<GetDeviceListRequest> getDeviceListRequest) {
        try {
            checkRequired(getDeviceListRequest);
            // The hub's own context is taken before sending; it is handed to helper.convertChild
            // with each child entry.
            DeviceContext deviceContext = getDeviceListRequest.getIotContext().getDeviceContext();
            GetDeviceListRequest getDeviceListRequest1 = getDeviceListRequest.getData();
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newDeviceCommand(KasaHubCommand.HubDevice.GetSysInfo.class);
            kasaHubCommandRequest.device.get_sysinfo.verbose = Utils.get(getDeviceListRequest1.getVerbose(), false);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(getDeviceListRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            // As in controlDevice, the request-aware TPClientUtils.checkError is used here rather
            // than the KasaHubUtils variant.
            IOTResponse iotResponse = TPClientUtils.checkError(getDeviceListRequest, tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.device.get_sysinfo : null);
            if (iotResponse == null) {
                KasaHubCommand.HubDevice.GetSysInfo body = kasaHubCommandResponse.device.get_sysinfo;
                List listing = new ArrayList<>();
                // Children are converted one by one in the order the device lists them; an empty
                // system list produces an empty listing.
                for (KasaHubCommand.SysInfo.System systemInfo : body.system) {
                    listing.add(helper.convertChild(deviceContext, systemInfo));
                }
                GetDeviceListResponse getDeviceListResponse = new GetDeviceListResponse();
                getDeviceListResponse.setListing(listing);
                return getDeviceListRequest.clone(IOTResponseStatus.SUCCESS, getDeviceListResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            // Unlike most operations, this catch does not log; IOTUtils.handleException builds the
            // error response from the exception.
            return IOTUtils.handleException(getDeviceListRequest, e);
        }
    }

    /**
     * A fixed type string, independent of the connected device.
     */
    @Override
    public String getDeviceType() {
        return "IOT.HUB";
    }

    /**
     * Fetches the devices found by the last discovery run, started with startDiscovery. It takes
     * no parameters, reads get_discovery_result.devices instead of the sysinfo list, and converts
     * each entry with the hub's context exactly as getDeviceList does.
     */
    @Override
    public IOTResponse<GetDiscoveryResultResponse> getDiscoveryResult(IOTRequest<GetDiscoveryResultRequest> getDiscoveryResultIOTRequest) {
        try {
            checkRequired(getDiscoveryResultIOTRequest);
            DeviceContext deviceContext = getDiscoveryResultIOTRequest.getIotContext().getDeviceContext();
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newDeviceCommand(KasaHubCommand.HubDevice.GetDiscoveryResult.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(getDiscoveryResultIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = TPClientUtils.checkError(getDiscoveryResultIOTRequest, tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.device.get_discovery_result : null);
            if (iotResponse == null) {
                KasaHubCommand.HubDevice.GetDiscoveryResult body = kasaHubCommandResponse.device.get_discovery_result;
                List listing = new ArrayList<>();
                for (KasaHubCommand.SysInfo.System systemInfo : body.devices) {
                    listing.add(helper.convertChild(deviceContext, systemInfo));
                }
                GetDiscoveryResultResponse getDiscoveryResultResponse = new GetDiscoveryResultResponse();
                getDiscoveryResultResponse.setListing(listing);
                return getDiscoveryResultIOTRequest.clone(IOTResponseStatus.SUCCESS, getDiscoveryResultResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(getDiscoveryResultIOTRequest, e);
        }
    }

    /**
     * Reads whether the hub's status LED is enabled and reports it as the integer 1 or 0.
     */
    @Override
    public IOTResponse<GetLedResponse> getLed(IOTRequest<GetLedRequest> getLedIOTRequest) {
        try {
            checkRequired(getLedIOTRequest);
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newLedCommand(KasaHubCommand.LED.GetStatus.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(getLedIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            // A null response passes a null section, so checkError reports the missing reply.
            IOTResponse iotResponse = KasaHubUtils.checkError(tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.led.get_status : null);
            if (iotResponse == null) {
                GetLedResponse getLedResponse = new GetLedResponse();
                // The device reports the LED as a string; "on" in any case becomes 1, any other
                // string becomes 0.
                getLedResponse.setEnable(kasaHubCommandResponse.led.get_status.value.equalsIgnoreCase("on") ? 1 : 0);
                return getLedIOTRequest.clone(IOTResponseStatus.SUCCESS, getLedResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return getLedIOTRequest.clone(e);
        }
    }

    /**
     * Reads the onboarding status value and passes it through unchanged; when the section is
     * missing the response carries no status.
     */
    @Override
    public IOTResponse<GetOnboardingStatusResponse> getOnboardingStatus(IOTRequest<GetOnboardingStatusRequest> getOnboardingStatusIOTRequest) {
        try {
            checkRequired(getOnboardingStatusIOTRequest);
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newSystemCommand(KasaHubCommand.HubSystem.GetOnboardingStatus.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(getOnboardingStatusIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = KasaHubUtils.checkError(tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.system.get_onboarding_status : null);
            if (iotResponse == null) {
                GetOnboardingStatusResponse getOnboardingStatusResponse = new GetOnboardingStatusResponse();
                if (kasaHubCommandResponse != null && kasaHubCommandResponse.system.get_onboarding_status != null) {
                    getOnboardingStatusResponse.setStatus(kasaHubCommandResponse.system.get_onboarding_status.value);
                }
                return getOnboardingStatusIOTRequest.clone(IOTResponseStatus.SUCCESS, getOnboardingStatusResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return getOnboardingStatusIOTRequest.clone(e);
        }
    }

    /**
     * Reads the siren configuration from the hubSiren section; enable, volume and duration map one
     * to one onto the response.
     */
    @Override
    public IOTResponse<GetSirenConfigResponse> getSirenConfig(IOTRequest<GetSirenConfigRequest> getSirenConfigIOTRequest) {
        try {
            checkRequired(getSirenConfigIOTRequest);
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newSirenCommand(KasaHubCommand.HubSiren.GetConfig.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(getSirenConfigIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = KasaHubUtils.checkError(tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.hubSiren.get_config : null);
            if (iotResponse == null) {
                GetSirenConfigResponse getSirenConfigResponse = new GetSirenConfigResponse();
                getSirenConfigResponse.setEnable(kasaHubCommandResponse.hubSiren.get_config.enable);
                getSirenConfigResponse.setVolume(kasaHubCommandResponse.hubSiren.get_config.volume);
                getSirenConfigResponse.setDuration(kasaHubCommandResponse.hubSiren.get_config.duration);
                return getSirenConfigIOTRequest.clone(IOTResponseStatus.SUCCESS, getSirenConfigResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return getSirenConfigIOTRequest.clone(e);
        }
    }

    /**
     * Reads whether the siren is sounding and how much time is left.
     */
    @Override
    public IOTResponse<GetSirenStateResponse> getSirenState(IOTRequest<GetSirenStateRequest> getSirenStateIOTRequest) {
        try {
            checkRequired(getSirenStateIOTRequest);
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newSirenCommand(KasaHubCommand.HubSiren.GetState.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(getSirenStateIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = KasaHubUtils.checkError(tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.hubSiren.get_state : null);
            if (iotResponse == null) {
                GetSirenStateResponse getSirenStateResponse = new GetSirenStateResponse();
                // As in getAudioState, "on" in any case gives 1 and any other value, null
                // included, gives 0.
                getSirenStateResponse.setState("on".equalsIgnoreCase(kasaHubCommandResponse.hubSiren.get_state.value) ? 1 : 0);
                getSirenStateResponse.setTimeLeft(kasaHubCommandResponse.hubSiren.get_state.time_left);
                return getSirenStateIOTRequest.clone(IOTResponseStatus.SUCCESS, getSirenStateResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return getSirenStateIOTRequest.clone(e);
        }
    }

    /**
     * Makes no device call; notSupported from AbstractHub builds the reply directly.
     */
    @Override
    public IOTResponse<GetSystemInfoResponse> getSystemInfo(IOTRequest<GetSystemInfoRequest> getSystemInfoIOTRequest) {
        return notSupported(getSystemInfoIOTRequest);
    }

    /**
     * Needs two round trips: get_time for the epoch seconds, then getTimeZone for the zone id used
     * to split that instant into calendar fields. The time-zone call is made only after get_time
     * passed its check.
     */
    @Override
    public IOTResponse<GetTimeResponse> getTime(IOTRequest<GetTimeRequest> getTimeIOTRequest) {
        try {
            checkRequired(getTimeIOTRequest);
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newDateTimeCommand(GetTime.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(getTimeIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = KasaHubUtils.checkError(tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.dateTime.get_time : null);
            if (iotResponse == null) {
                // The nested request reuses this request's context through clone, with an empty
                // GetTimeZoneRequest as its data.
                IOTResponse<GetTimeZoneResponse> timeZoneIOTResponse = getTimeZone(getTimeIOTRequest.clone(new GetTimeZoneRequest()));
                // The time-zone result goes through IOTUtils.checkError before getData is read, so
                // any exception raised there ends in this method's catch and becomes this
                // request's error response.
                IOTUtils.checkError(timeZoneIOTResponse);
                GetTimeZoneResponse timeZoneDetails = timeZoneIOTResponse.getData();
                GetTimeResponse getTimeResponse = new GetTimeResponse();
                if (kasaHubCommandResponse != null && kasaHubCommandResponse.dateTime != null && kasaHubCommandResponse.dateTime.get_time != null) {
                    KasaHubCommand.HubDateTime time = kasaHubCommandResponse.dateTime;
                    GetTime epoch = time.get_time;
                    long epochInSecs = epoch.epoch_sec;
                    // The device gives whole seconds; Joda wants milliseconds. For example
                    // epoch_sec 90 becomes 90000 ms. The 1000L literal keeps the product in long
                    // arithmetic.
                    long epochInMilliSec = epochInSecs * 1000L;
                    // Without a zone, Joda's DateTime uses the JVM default zone, so the fields
                    // below follow the host's zone when the device reports no area.
                    DateTime dateTime = new DateTime(epochInMilliSec);
                    // An empty zone id leaves the default zone in place. DateTimeZone.forID throws
                    // IllegalArgumentException for an id Joda does not know, which the catch turns
                    // into an error response.
                    if (Utils.isNotEmpty(timeZoneDetails.getTimezoneId())) {
                        dateTime = dateTime.withZone(DateTimeZone.forID(timeZoneDetails.getTimezoneId()));
                    }
                    // The fields are read after the zone change, so they are local to the device's
                    // zone; 90000 ms in a whole-hour zone gives minute 1 and second 30.
                    getTimeResponse.setYear(dateTime.getYear());
                    getTimeResponse.setMonth(dateTime.getMonthOfYear());
                    getTimeResponse.setDay(dateTime.getDayOfMonth());
                    getTimeResponse.setHour(dateTime.getHourOfDay());
                    getTimeResponse.setMinutes(dateTime.getMinuteOfHour());
                    getTimeResponse.setSeconds(dateTime.getSecondOfMinute());
                }
                return getTimeIOTRequest.clone(IOTResponseStatus.SUCCESS, getTimeResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return getTimeIOTRequest.clone(e);
        }
    }

    /**
     * Reads the device's zone name from get_time_zone.area and derives the UTC offset from it
     * through TimeZone.getOffsetFromStandardId. getTime calls this method, so changes here also
     * affect the calendar fields getTime reports.
     */
    @Override
    public IOTResponse<GetTimeZoneResponse> getTimeZone(IOTRequest<GetTimeZoneRequest> getTimeZoneIOTRequest) {
        try {
            checkRequired(getTimeZoneIOTRequest);
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newDateTimeCommand(GetTimeZone.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(getTimeZoneIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = KasaHubUtils.checkError(tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.dateTime.get_time_zone : null);
            if (iotResponse == null) {
                GetTimeZoneResponse getTimeZoneResponse = new GetTimeZoneResponse();
                if (kasaHubCommandResponse != null && kasaHubCommandResponse.dateTime != null && kasaHubCommandResponse.dateTime.get_time_zone != null) {
                    // An empty or missing area leaves both timezoneId and utcOffset unset on a
                    // SUCCESS response, which getTime reads as "no zone" and skips the conversion.
                    if (Utils.isNotEmpty(kasaHubCommandResponse.dateTime.get_time_zone.area)) {
                        getTimeZoneResponse.setTimezoneId(kasaHubCommandResponse.dateTime.get_time_zone.area);
                        getTimeZoneResponse.setUtcOffset(TimeZone.getOffsetFromStandardId(kasaHubCommandResponse.dateTime.get_time_zone.area));
                    }
                }
                return getTimeZoneIOTRequest.clone(IOTResponseStatus.SUCCESS, getTimeZoneResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            // Logs first and then uses IOTUtils.handleException, unlike the clone(e) used by most
            // other operations.
            return IOTUtils.handleException(getTimeZoneIOTRequest, e);
        }
    }

    /**
     * Changes only the audio settings the caller supplied: each of enable, volume and id is
     * written into the command only when non-null, so unset fields keep whatever the factory put
     * there. id maps back to the device's id_default, mirroring getAudioConfig.
     */
    @Override
    public IOTResponse<SetAudioConfigResponse> setAudioConfig(IOTRequest<SetAudioConfigRequest> setAudioConfigIOTRequest) {
        try {
            checkRequired(setAudioConfigIOTRequest);
            SetAudioConfigRequest setAudioConfigRequest = setAudioConfigIOTRequest.getData();
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newAudioCommand(KasaHubCommand.Audio.SetConfig.class);
            if (setAudioConfigRequest.getEnable() != null) {
                kasaHubCommandRequest.audio.set_config.enable = setAudioConfigRequest.getEnable();
            }
            if (setAudioConfigRequest.getVolume() != null) {
                kasaHubCommandRequest.audio.set_config.volume = setAudioConfigRequest.getVolume();
            }
            if (setAudioConfigRequest.getId() != null) {
                kasaHubCommandRequest.audio.set_config.id_default = setAudioConfigRequest.getId();
            }
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(setAudioConfigIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = KasaHubUtils.checkError(tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.audio.set_config : null);
            if (iotResponse == null) {
                SetAudioConfigResponse setAudioConfigResponse = new SetAudioConfigResponse();
                return setAudioConfigIOTRequest.clone(IOTResponseStatus.SUCCESS, setAudioConfigResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return setAudioConfigIOTRequest.clone(e);
        }
    }

    /**
     * Starts or stops playback on the hub, with optional volume, repeat, interval and file id.
     */
    @Override
    public IOTResponse<SetAudioStateResponse> setAudioState(IOTRequest<SetAudioStateRequest> setAudioStateIOTRequest) {
        try {
            checkRequired(setAudioStateIOTRequest);
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newAudioCommand(KasaHubCommand.Audio.SetState.class);
            SetAudioStateRequest setAudioStateRequest = setAudioStateIOTRequest.getData();
            if (kasaHubCommandRequest != null) {
                // Only the exact value 1 turns playback on; null, 0 or any other number sends
                // "off". For example 2 gives "off".
                if (setAudioStateRequest.getValue() != null && setAudioStateRequest.getValue() == 1) {
                    kasaHubCommandRequest.audio.set_state.value = "on";
                } else {
                    kasaHubCommandRequest.audio.set_state.value = "off";
                }
                if (setAudioStateRequest.getVolume() != null) {
                    kasaHubCommandRequest.audio.set_state.volume = setAudioStateRequest.getVolume();
                }
                if (setAudioStateRequest.getRepeat() != null) {
                    kasaHubCommandRequest.audio.set_state.repeat = setAudioStateRequest.getRepeat();
                }
                if (setAudioStateRequest.getInterval() != null) {
                    kasaHubCommandRequest.audio.set_state.interval = setAudioStateRequest.getInterval();
                }
                // The file id is sent only when non-empty, so an empty string is treated like
                // null.
                if (!TextUtils.isEmpty(setAudioStateRequest.getId())) {
                    kasaHubCommandRequest.audio.set_state.id = setAudioStateRequest.getId();
                }
            }
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(setAudioStateIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = KasaHubUtils.checkError(tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.audio.set_state : null);
            if (iotResponse == null) {
                SetAudioStateResponse setAudioStateResponse = new SetAudioStateResponse();
                return setAudioStateIOTRequest.clone(IOTResponseStatus.SUCCESS, setAudioStateResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return setAudioStateIOTRequest.clone(e);
        }
    }

    /**
     * Sets the device's display name; the alias is copied without checks into system.set_alias.
     */
    @Override
    public IOTResponse<SetDeviceAliasResponse> setDeviceAlias(IOTRequest<SetDeviceAliasRequest> setDeviceAliasIOTRequest) {
        try {
            checkRequired(setDeviceAliasIOTRequest);
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newSystemCommand(KasaHubCommand.HubSystem.SetAlias.class);
            SetDeviceAliasRequest setDeviceAliasRequest = setDeviceAliasIOTRequest.getData();
            kasaHubCommandRequest.system.set_alias.value = setDeviceAliasRequest.getAlias();
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(setDeviceAliasIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = KasaHubUtils.checkError(tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.system.set_alias : null);
            if (iotResponse == null) {
                SetDeviceAliasResponse setDeviceAliasResponse = new SetDeviceAliasResponse();
                return setDeviceAliasIOTRequest.clone(IOTResponseStatus.SUCCESS, setDeviceAliasResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return setDeviceAliasIOTRequest.clone(e);
        }
    }

    /**
     * Stores the device's coordinates, rounded to six decimal places before sending.
     */
    @Override
    public IOTResponse<SetDeviceLocationResponse> setDeviceLocation(IOTRequest<SetDeviceLocationRequest> setDeviceLocationIOTRequest) {
        try {
            checkRequired(setDeviceLocationIOTRequest);
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newSystemCommand(KasaHubCommand.HubSystem.SetDevLocation.class);
            SetDeviceLocationRequest setDeviceLocationRequest = setDeviceLocationIOTRequest.getData();
            // Scales by one million, rounds to a long and divides back. For example 37.1234567
            // becomes 37123456.7, rounds to 37123457 and is sent as 37.123457. Math.round rounds
            // halves upward, so -122.4194155 becomes -122.419415.
            kasaHubCommandRequest.system.set_dev_location.latitude = (Math.round(setDeviceLocationRequest.getLatitude() * 1000000)) / 1000000.0;
            kasaHubCommandRequest.system.set_dev_location.longitude = (Math.round(setDeviceLocationRequest.getLongitude() * 1000000)) / 1000000.0;
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(setDeviceLocationIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = KasaHubUtils.checkError(tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.system.set_dev_location : null);
            if (iotResponse == null) {
                SetDeviceLocationResponse setDeviceLocationResponse = new SetDeviceLocationResponse();
                return setDeviceLocationIOTRequest.clone(IOTResponseStatus.SUCCESS, setDeviceLocationResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return setDeviceLocationIOTRequest.clone(e);
        }
    }

    /**
     * Switches the device's cloud server mode, choosing it from the server address in the request.
     */
    @Override
    public IOTResponse<SetDeviceServerResponse> setDeviceServer(IOTRequest<SetDeviceServerRequest> setDeviceServerIOTRequest) {
        try {
            checkRequired(setDeviceServerIOTRequest);
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newCloudCommand(KasaHubCommand.Cloud.SetServerMod.class);
            String deviceServer = setDeviceServerIOTRequest.getData().getDeviceServer();
            // "prd" is the default; only an address containing "devs-beta" switches it to "beta".
            // For example an address with "devs-beta" in it sends "beta", any other address sends
            // "prd".
            kasaHubCommandRequest.cloud.set_server_mod.mode = "prd";
            if (deviceServer.contains("devs-beta")) {
                kasaHubCommandRequest.cloud.set_server_mod.mode = "beta";
            }
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(setDeviceServerIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = KasaHubUtils.checkError(tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.cloud.set_server_mod : null);
            if (iotResponse == null) {
                SetDeviceServerResponse setDeviceServerResponse = new SetDeviceServerResponse();
                return setDeviceServerIOTRequest.clone(IOTResponseStatus.SUCCESS, setDeviceServerResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return setDeviceServerIOTRequest.clone(e);
        }
    }

    /**
     * Turns the hub's status LED on or off; as with setAudioState, only an enable value of exactly
     * 1 sends "on", and null or any other value sends "off".
     */
    @Override
    public IOTResponse<SetLedResponse> setLed(IOTRequest<SetLedRequest> setLedIOTRequest) {
        try {
            checkRequired(setLedIOTRequest);
            SetLedRequest setLedRequest = setLedIOTRequest.getData();
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newLedCommand(KasaHubCommand.LED.SetStatus.class);
            if (kasaHubCommandRequest != null && setLedRequest.getEnable() != null && setLedRequest.getEnable() == 1) {
                kasaHubCommandRequest.led.set_status.value = "on";
            } else if (kasaHubCommandRequest != null) {
                kasaHubCommandRequest.led.set_status.value = "off";
            }
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(setLedIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = KasaHubUtils.checkError(tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.led.set_status : null);
            if (iotResponse == null) {
                SetLedResponse setLedResponse = new SetLedResponse();
                return setLedIOTRequest.clone(IOTResponseStatus.SUCCESS, setLedResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return setLedIOTRequest.clone(e);
        }
    }

    /**
     * Changes the local password used for device communication, sending the cipher type as c_opt
     * and the already secured password as the passphrase.
     */
    @Override
    public IOTResponse<SetLocalPasswordResponse> setLocalPassword(IOTRequest<SetLocalPasswordRequest> setLocalPasswordIOTRequest) {
        try {
            checkRequired(setLocalPasswordIOTRequest);
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newSystemCommand(KasaHubCommand.HubSystem.SetChangeLocalPassword.class);
            SetLocalPasswordRequest setLocalPasswordRequest = setLocalPasswordIOTRequest.getData();
            // With null data the two fields are left unset, but the command is still sent.
            if (setLocalPasswordRequest != null) {
                kasaHubCommandRequest.system.set_change_local_password.c_opt = setLocalPasswordRequest.getCipherType();
                kasaHubCommandRequest.system.set_change_local_password.passphrase = setLocalPasswordRequest.getSecuredPassword();
            }
            // The cast requires the request's context to be a DeviceContextImpl; any other type
            // throws a ClassCastException, which handleException turns into an error response
            // before anything is sent.
            DeviceContextImpl deviceContext = (DeviceContextImpl) setLocalPasswordIOTRequest.getIotContext().getDeviceContext();
            // The context is marked non-local before getClient is called, and the flag is not
            // reverted if the send or the check fails.
            deviceContext.setIsLocal(Boolean.FALSE);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(setLocalPasswordIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = KasaHubUtils.checkError(tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.system.set_change_local_password : null);
            if (iotResponse == null) {
                SetLocalPasswordResponse setLocalPasswordResponse = new SetLocalPasswordResponse();
                return setLocalPasswordIOTRequest.clone(IOTResponseStatus.SUCCESS, setLocalPasswordResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(setLocalPasswordIOTRequest, e);
        }
    }

    /**
     * Writes the onboarding status value given in the request into system.set_onboarding_status;
     * it is the counterpart of getOnboardingStatus.
     */
    @Override
    public IOTResponse<SetOnboardingStatusResponse> setOnboardingStatus(IOTRequest<SetOnboardingStatusRequest> setOnboardingStatusIOTRequest) {
        try {
            checkRequired(setOnboardingStatusIOTRequest);
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newSystemCommand(KasaHubCommand.HubSystem.SetOnboardingStatus.class);
            SetOnboardingStatusRequest setOnboardingStatusRequest = setOnboardingStatusIOTRequest.getData();
            kasaHubCommandRequest.system.set_onboarding_status.value = setOnboardingStatusRequest.getStatus();
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(setOnboardingStatusIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = KasaHubUtils.checkError(tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.system.set_onboarding_status : null);
            if (iotResponse == null) {
                SetOnboardingStatusResponse setOnboardingStatusResponse = new SetOnboardingStatusResponse();
                return setOnboardingStatusIOTRequest.clone(IOTResponseStatus.SUCCESS, setOnboardingStatusResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return setOnboardingStatusIOTRequest.clone(e);
        }
    }

    /**
     * Changes only the siren settings supplied: enable, volume and duration are each copied only
     * when non-null.
     */
    @Override
    public IOTResponse<SetSirenConfigResponse> setSirenConfig(IOTRequest<SetSirenConfigRequest> setSirenConfigIOTRequest) {
        try {
            checkRequired(setSirenConfigIOTRequest);
            SetSirenConfigRequest setSirenConfigRequest = setSirenConfigIOTRequest.getData();
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newSirenCommand(KasaHubCommand.HubSiren.SetConfig.class);
            if (setSirenConfigRequest.getEnable() != null) {
                kasaHubCommandRequest.hubSiren.set_config.enable = setSirenConfigRequest.getEnable();
            }
            if (setSirenConfigRequest.getVolume() != null) {
                kasaHubCommandRequest.hubSiren.set_config.volume = setSirenConfigRequest.getVolume();
            }
            if (setSirenConfigRequest.getDuration() != null) {
                kasaHubCommandRequest.hubSiren.set_config.duration = setSirenConfigRequest.getDuration();
            }
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(setSirenConfigIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = KasaHubUtils.checkError(tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.hubSiren.set_config : null);
            if (iotResponse == null) {
                SetSirenConfigResponse setSirenConfigResponse = new SetSirenConfigResponse();
                return setSirenConfigIOTRequest.clone(IOTResponseStatus.SUCCESS, setSirenConfigResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return setSirenConfigIOTRequest.clone(e);
        }
    }

    /**
     * Starts or stops the siren; only a state of exactly 1 sends "on", and null or any other value
     * sends "off".
     */
    @Override
    public IOTResponse<SetSirenStateResponse> setSirenState(IOTRequest<SetSirenStateRequest> setSirenStateIOTRequest) {
        try {
            checkRequired(setSirenStateIOTRequest);
            SetSirenStateRequest setSirenStateRequest = setSirenStateIOTRequest.getData();
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newSirenCommand(KasaHubCommand.HubSiren.SetState.class);
            if (kasaHubCommandRequest != null && setSirenStateRequest.getState() != null && setSirenStateRequest.getState() == 1) {
                kasaHubCommandRequest.hubSiren.set_state.value = "on";
            } else if (kasaHubCommandRequest != null) {
                kasaHubCommandRequest.hubSiren.set_state.value = "off";
            }
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(setSirenStateIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = KasaHubUtils.checkError(tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.hubSiren.set_state : null);
            if (iotResponse == null) {
                SetSirenStateResponse setSirenStateResponse = new SetSirenStateResponse();
                return setSirenStateIOTRequest.clone(IOTResponseStatus.SUCCESS, setSirenStateResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return setSirenStateIOTRequest.clone(e);
        }
    }

    /**
     * Sets the device's zone, sending both the zone name and a numeric offset derived from it.
     */
    @Override
    public IOTResponse<SetTimeZoneResponse> setTimeZone(IOTRequest<SetTimeZoneRequest> setTimeZoneIOTRequest) {
        try {
            checkRequired(setTimeZoneIOTRequest);
            // Fails fast when timezoneId is missing, before the command is built, so
            // getOffsetFromStandardId below is never reached without an id.
            IOTUtils.checkMandatoryParameter(setTimeZoneIOTRequest.getData().getTimezoneId(), "SetTimeZoneRequest.timezoneId");
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newDateTimeCommand(SetTimeZone.class);
            String timezoneId = setTimeZoneIOTRequest.getData().getTimezoneId();
            kasaHubCommandRequest.dateTime.set_time_zone.area = setTimeZoneIOTRequest.getData().getTimezoneId();
            // The area and the offset come from the same id, so they cannot disagree in one call.
            kasaHubCommandRequest.dateTime.set_time_zone.timezone = TimeZone.getOffsetFromStandardId(timezoneId);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(setTimeZoneIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = KasaHubUtils.checkError(tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.dateTime.set_time_zone : null);
            if (iotResponse == null) {
                // The success payload is an empty SetTimeZoneResponse.
                SetTimeZoneResponse setTimeZoneResponse = new SetTimeZoneResponse();
                return setTimeZoneIOTRequest.clone(IOTResponseStatus.SUCCESS, setTimeZoneResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return setTimeZoneIOTRequest.clone(e);
        }
    }

    /**
     * Puts the hub into discovery mode; the method and timeout are copied only when given, so null
     * values leave the command's defaults. Its results are read later with getDiscoveryResult.
     */
    @Override
    public IOTResponse<StartDiscoveryResponse> startDiscovery(IOTRequest<StartDiscoveryRequest> startDiscoveryIOTRequest) {
        try {
            checkRequired(startDiscoveryIOTRequest);
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newDeviceCommand(KasaHubCommand.HubDevice.SetDiscoveryMode.class);
            if (startDiscoveryIOTRequest.getData().getOnboardingMethod() != null) {
                kasaHubCommandRequest.device.set_discovery_mode.method = startDiscoveryIOTRequest.getData().getOnboardingMethod();
            }
            if (startDiscoveryIOTRequest.getData().getTimeout() != null) {
                kasaHubCommandRequest.device.set_discovery_mode.timeout = startDiscoveryIOTRequest.getData().getTimeout();
            }
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(startDiscoveryIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse iotResponse = KasaHubUtils.checkError(tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.device.set_discovery_mode : null);
            if (iotResponse == null) {
                StartDiscoveryResponse startDiscoveryResponse = new StartDiscoveryResponse();
                return startDiscoveryIOTRequest.clone(IOTResponseStatus.SUCCESS, startDiscoveryResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return startDiscoveryIOTRequest.clone(e);
        }
    }

    /**
     * Firmware upgrade is delegated to KasaHubFirmwareUpgradeAgent, built from this request;
     * whatever response its send returns is passed back as is, and exceptions go to
     * handleException.
     */
    @Override
    public IOTResponse<UpdateFwResponse> updateFw(IOTRequest<UpdateFwRequest> updateFwIOTRequest) {
        try {
            checkRequired(updateFwIOTRequest);
            return new KasaHubFirmwareUpgradeAgent(updateFwIOTRequest).send();
        } catch (Exception e) {
            return IOTUtils.handleException(updateFwIOTRequest, e);
        }
    }

    /**
     * Fetches the hub's own sysinfo and turns it into a device context marked as a parent. This is
     * the request-based counterpart of getDeviceContext(String): it queries the device directly
     * instead of parsing a discovery reply.
     */
    @Override
    public IOTResponse<GetDeviceContextResponse> getDeviceContext(IOTRequest<GetDeviceContextRequest> getDeviceContextIOTRequest) {
        try {
            checkRequired(getDeviceContextIOTRequest);
            KasaHubCommand kasaHubCommandRequest = KasaHubUtils.newSysInfoCommand(KasaHubCommand.SysInfo.GetSysInfo.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(getDeviceContextIOTRequest, kasaHubCommandRequest).send();
            KasaHubCommand kasaHubCommandResponse = KasaHubUtils.getResponse(tpDeviceResponse.getResponse());
            // Uses the request-aware TPClientUtils.checkError, as the other listing operations do.
            IOTResponse iotResponse = TPClientUtils.checkError(getDeviceContextIOTRequest, tpDeviceResponse, kasaHubCommandResponse != null ? kasaHubCommandResponse.sysInfo.get_sysinfo : null);
            if (iotResponse == null) {
                KasaHubCommand.SysInfo.GetSysInfo body = kasaHubCommandResponse.sysInfo.get_sysinfo;
                // helper.convertParent must return a DeviceContextImpl, since the next line casts
                // to it to set the parent flag; any other type throws and the catch returns an
                // error response.
                DeviceContext deviceContext = helper.convertParent(body.system);
                ((DeviceContextImpl) deviceContext).setIsParent(Boolean.TRUE);
                GetDeviceContextResponse getDeviceContextResponse = new GetDeviceContextResponse();
                getDeviceContextResponse.setDeviceContext(deviceContext);
                return getDeviceContextIOTRequest.clone(IOTResponseStatus.SUCCESS, getDeviceContextResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(getDeviceContextIOTRequest, e);
        }
    }
}
