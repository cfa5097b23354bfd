/*
 * Dispatches hub calls by method name to one handler per call and hands any name it does not know
 * to the siren base class. Each new instance registers a HubRequestFactory through the static
 * RequestFactory.register. Every handler here returns notSupported for its request, so a concrete
 * hub overrides only the calls it implements, and the switch in invoke reaches those overrides
 * through normal dynamic dispatch. Adding a call means a case label with its exact name plus a
 * handler whose default returns notSupported.
 */
package com.midetec.iot.devices.hub;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.common.GetLedRequest;
import com.midetec.iot.devices.common.GetLedResponse;
import com.midetec.iot.devices.common.SetLedRequest;
import com.midetec.iot.devices.common.SetLedResponse;
import com.midetec.iot.devices.common.SetLocalPasswordRequest;
import com.midetec.iot.devices.common.SetLocalPasswordResponse;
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
import com.midetec.iot.devices.siren.AbstractSiren;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;

/**
 * Base hub device: routes hub method names to handlers, each of which is not supported until overridden.
 */
public abstract class AbstractHub extends AbstractSiren implements Hub {

    /**
     * Java requires the super call first, so the siren setup is finished before the hub factory is
     * registered.
     */
    public AbstractHub(MessageBroker messageBroker) {
        super(messageBroker);
        // Runs on every construction, so each hub instance registers its own new
        // HubRequestFactory.
        RequestFactory.register(new HubRequestFactory());
    }

    /**
     * The raw IOTRequest reaches the typed handlers through unchecked conversion, so the compiler
     * does not check that its payload matches the handler's request type.
     */
    @Override
    public IOTResponse invoke(IOTRequest iotRequest) {
        // Matches the exact, case-sensitive method string; a null method makes a String switch
        // throw NullPointerException.
        switch (iotRequest.getMethod()) {
            case "startDiscovery":
                return startDiscovery(iotRequest);
            case "getDiscoveryResult":
                return getDiscoveryResult(iotRequest);
            // For example "getDeviceList" lands on getDeviceList, or on a subclass override of it,
            // while "GetDeviceList" matches no case and falls through to the siren.
            case "getDeviceList":
                return getDeviceList(iotRequest);
            case "deleteDevice":
                return deleteDevice(iotRequest);
            case "controlDevice":
                return controlDevice(iotRequest);
            case "getHubDeviceStatistics":
                return getHubDeviceStatistics(iotRequest);
            case "getHubNetworkStatus":
                return getHubNetworkStatus(iotRequest);
            case "buildHubNetwork":
                return buildHubNetwork(iotRequest);
            case "restartHubNetwork":
                return restartHubNetwork(iotRequest);
            case "getAudioFiles":
                return getAudioFiles(iotRequest);
            case "addAudioFile":
                return addAudioFile(iotRequest);
            case "editAudioFile":
                return editAudioFile(iotRequest);
            case "deleteAudioFile":
                return deleteAudioFile(iotRequest);
            case "getAudioState":
                return getAudioState(iotRequest);
            case "getAudioConfig":
                return getAudioConfig(iotRequest);
            case "setAudioConfig":
                return setAudioConfig(iotRequest);
            case "setAudioState":
                return setAudioState(iotRequest);
            // These last three cases use request and response types from the common package
            // instead of the hub impl package.
            case "getLed":
                return getLed(iotRequest);
            case "setLed":
                return setLed(iotRequest);
            case "setLocalPassword":
                return setLocalPassword(iotRequest);
        }
        // Reached only when no case above matched, because every case returns; names unknown here
        // are left to AbstractSiren.invoke.
        return super.invoke(iotRequest);
    }

    /**
     * Every handler from here on has this same body; overriding one replaces only that call's
     * behaviour, and invoke picks the override up with no change to the switch.
     */
    @Override
    public IOTResponse<StartDiscoveryResponse> startDiscovery(IOTRequest<StartDiscoveryRequest> iotRequest) {
        // notSupported is not defined in this class, so it comes from a supertype and receives the
        // request unchanged.
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetDiscoveryResultResponse> getDiscoveryResult(IOTRequest<GetDiscoveryResultRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetDeviceListResponse> getDeviceList(IOTRequest<GetDeviceListRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    /**
     * DeleteDeviceRequest carries a nullable Boolean reset, so an override must decide what a
     * missing flag means.
     */
    @Override
    public IOTResponse<DeleteDeviceResponse> deleteDevice(IOTRequest<DeleteDeviceRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<ControlDeviceResponse> controlDevice(IOTRequest<ControlDeviceRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetHubDeviceStatisticsResponse> getHubDeviceStatistics(IOTRequest<GetHubDeviceStatisticsRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetHubNetworkStatusResponse> getHubNetworkStatus(IOTRequest<GetHubNetworkStatusRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<BuildHubNetworkResponse> buildHubNetwork(IOTRequest<BuildHubNetworkRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<RestartHubNetworkResponse> restartHubNetwork(IOTRequest<RestartHubNetworkRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    /**
     * An override fills GetAudioFilesResponse with the files list and maxFiles.
     */
    @Override
    public IOTResponse<GetAudioFilesResponse> getAudioFiles(IOTRequest<GetAudioFilesRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    /**
     * AddAudioFileRequest supplies a name and a url, both unchecked strings.
     */
    @Override
    public IOTResponse<AddAudioFileResponse> addAudioFile(IOTRequest<AddAudioFileRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<EditAudioFileResponse> editAudioFile(IOTRequest<EditAudioFileRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<DeleteAudioFileResponse> deleteAudioFile(IOTRequest<DeleteAudioFileRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetAudioStateResponse> getAudioState(IOTRequest<GetAudioStateRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetAudioConfigResponse> getAudioConfig(IOTRequest<GetAudioConfigRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<SetAudioConfigResponse> setAudioConfig(IOTRequest<SetAudioConfigRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    /**
     * An override receives id, value, interval, repeat and volume, all of which may be null.
     */
    @Override
    public IOTResponse<SetAudioStateResponse> setAudioState(IOTRequest<SetAudioStateRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    /**
     * Routed from the "getLed" case in invoke; a subclass overrides it to answer LED queries
     * instead of the default.
     */
    public IOTResponse<GetLedResponse> getLed(IOTRequest<GetLedRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    public IOTResponse<SetLedResponse> setLed(IOTRequest<SetLedRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    public IOTResponse<SetLocalPasswordResponse> setLocalPassword(IOTRequest<SetLocalPasswordRequest> iotRequest) {
        return notSupported(iotRequest);
    }
}
