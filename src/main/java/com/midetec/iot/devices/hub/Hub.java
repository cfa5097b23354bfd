/*
 * Declares one method per hub protocol call, each taking an IOTRequest typed with its request
 * class and returning an IOTResponse typed with the matching reply class. Through Siren it also
 * inherits the siren's calls. AbstractHub gives every method here a default and routes each method
 * name string to one of them. The calls fall into three groups: discovery and management of
 * attached devices, hub network status and setup, and audio files with their playback state and
 * config.
 */
package com.midetec.iot.devices.hub;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.hub.impl.AddAudioFileRequest;
import com.midetec.iot.devices.hub.impl.AddAudioFileResponse;
import com.midetec.iot.devices.hub.impl.BuildHubNetworkRequest;
import com.midetec.iot.devices.hub.impl.BuildHubNetworkResponse;
import com.midetec.iot.devices.hub.impl.ControlDeviceRequest;
import com.midetec.iot.devices.hub.impl.ControlDeviceResponse;
import com.midetec.iot.devices.hub.impl.DeleteAudioFileRequest;
import com.midetec.iot.devices.hub.impl.DeleteAudioFileResponse;
import com.midetec.iot.devices.hub.impl.DeleteDeviceRequest;
import com.midetec.iot.devices.hub.impl.DeleteDeviceResponse;
import com.midetec.iot.devices.hub.impl.EditAudioFileRequest;
import com.midetec.iot.devices.hub.impl.EditAudioFileResponse;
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
import com.midetec.iot.devices.hub.impl.GetHubDeviceStatisticsRequest;
import com.midetec.iot.devices.hub.impl.GetHubDeviceStatisticsResponse;
import com.midetec.iot.devices.hub.impl.GetHubNetworkStatusRequest;
import com.midetec.iot.devices.hub.impl.GetHubNetworkStatusResponse;
import com.midetec.iot.devices.hub.impl.RestartHubNetworkRequest;
import com.midetec.iot.devices.hub.impl.RestartHubNetworkResponse;
import com.midetec.iot.devices.hub.impl.SetAudioConfigRequest;
import com.midetec.iot.devices.hub.impl.SetAudioConfigResponse;
import com.midetec.iot.devices.hub.impl.SetAudioStateRequest;
import com.midetec.iot.devices.hub.impl.SetAudioStateResponse;
import com.midetec.iot.devices.hub.impl.StartDiscoveryRequest;
import com.midetec.iot.devices.hub.impl.StartDiscoveryResponse;
import com.midetec.iot.devices.siren.Siren;

/**
 * A hub: a siren that also discovers, lists and controls its child devices and plays audio files.
 */
public interface Hub extends Siren {

    /**
     * Shares its name stem with getDiscoveryResult; StartDiscoveryRequest gives an
     * onboardingMethod string and an Integer timeout.
     */
    IOTResponse<StartDiscoveryResponse> startDiscovery(IOTRequest<StartDiscoveryRequest> iotRequest);

    IOTResponse<GetDiscoveryResultResponse> getDiscoveryResult(IOTRequest<GetDiscoveryResultRequest> iotRequest);

    IOTResponse<GetDeviceListResponse> getDeviceList(IOTRequest<GetDeviceListRequest> iotRequest);

    /**
     * DeleteDeviceRequest names the device by deviceId and carries an optional reset flag.
     */
    IOTResponse<DeleteDeviceResponse> deleteDevice(IOTRequest<DeleteDeviceRequest> iotRequest);

    IOTResponse<ControlDeviceResponse> controlDevice(IOTRequest<ControlDeviceRequest> iotRequest);

    IOTResponse<GetHubDeviceStatisticsResponse> getHubDeviceStatistics(IOTRequest<GetHubDeviceStatisticsRequest> iotRequest);

    IOTResponse<GetHubNetworkStatusResponse> getHubNetworkStatus(IOTRequest<GetHubNetworkStatusRequest> iotRequest);

    IOTResponse<BuildHubNetworkResponse> buildHubNetwork(IOTRequest<BuildHubNetworkRequest> iotRequest);

    IOTResponse<RestartHubNetworkResponse> restartHubNetwork(IOTRequest<RestartHubNetworkRequest> iotRequest);

    /**
     * The reply holds a list of AudioFile entries and an Integer maxFiles.
     */
    IOTResponse<GetAudioFilesResponse> getAudioFiles(IOTRequest<GetAudioFilesRequest> iotRequest);

    /**
     * Takes a name and a url; the reply type is AddAudioFileResponse.
     */
    IOTResponse<AddAudioFileResponse> addAudioFile(IOTRequest<AddAudioFileRequest> iotRequest);

    IOTResponse<EditAudioFileResponse> editAudioFile(IOTRequest<EditAudioFileRequest> iotRequest);

    /**
     * Picks the file by its id string alone.
     */
    IOTResponse<DeleteAudioFileResponse> deleteAudioFile(IOTRequest<DeleteAudioFileRequest> iotRequest);

    IOTResponse<GetAudioStateResponse> getAudioState(IOTRequest<GetAudioStateRequest> iotRequest);

    /**
     * getAudioConfig and setAudioConfig use the same three fields, enable, id and volume, so
     * values read from the reply can be copied into a write request.
     */
    IOTResponse<GetAudioConfigResponse> getAudioConfig(IOTRequest<GetAudioConfigRequest> iotRequest);

    IOTResponse<SetAudioConfigResponse> setAudioConfig(IOTRequest<SetAudioConfigRequest> iotRequest);

    /**
     * SetAudioStateRequest adds value, interval and repeat to the id and volume used by the config
     * calls.
     */
    IOTResponse<SetAudioStateResponse> setAudioState(IOTRequest<SetAudioStateRequest> iotRequest);
}
