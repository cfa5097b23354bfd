/*
 * Registers, for each hub operation name, which request class and which response class belong to
 * it, by putting pairs into the two tables inherited from the siren request factory. The
 * constructor hands a fixed string to that parent. Initialize first runs the parent's own
 * registrations and then adds the hub's, so the hub keeps whatever names the parent set up and
 * gains discovery, device listing and control, network, audio file and LED operations. Every name
 * added here goes into both tables under the same key, so the two tables stay aligned.
 */
package com.midetec.iot.devices.hub;

import com.midetec.iot.devices.common.GetLedRequest;
import com.midetec.iot.devices.common.GetLedResponse;
import com.midetec.iot.devices.common.SetLedRequest;
import com.midetec.iot.devices.common.SetLedResponse;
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
import com.midetec.iot.devices.siren.SirenRequestFactory;

/**
 * Defines only a constructor and initialize; all other behaviour, including the two tables, comes
 * from the parent class.
 */
public class HubRequestFactory extends SirenRequestFactory {

    public HubRequestFactory() {
        // Takes no argument, so every instance passes the same string "hub" up to the parent
        // constructor.
        super("hub");
    }

    @Override
    protected void initialize() {
        // Must run before the puts below: the parent's entries go in first, so with an ordinary
        // map a hub put under a name the parent also used replaces the parent's class rather than
        // being replaced by it.
        super.initialize();
        // Each operation is two puts with an identical string key, one per table; adding or
        // renaming an operation means changing both lines together, or the two tables disagree
        // about that name.
        requestClzMap.put("startDiscovery", StartDiscoveryRequest.class);
        responseClzMap.put("startDiscovery", StartDiscoveryResponse.class);
        requestClzMap.put("getDiscoveryResult", GetDiscoveryResultRequest.class);
        responseClzMap.put("getDiscoveryResult", GetDiscoveryResultResponse.class);
        requestClzMap.put("getDeviceList", GetDeviceListRequest.class);
        responseClzMap.put("getDeviceList", GetDeviceListResponse.class);
        requestClzMap.put("deleteDevice", DeleteDeviceRequest.class);
        responseClzMap.put("deleteDevice", DeleteDeviceResponse.class);
        // Both classes for controlDevice wrap a raw Gson JsonElement, so this one entry serves any
        // device payload shape.
        requestClzMap.put("controlDevice", ControlDeviceRequest.class);
        responseClzMap.put("controlDevice", ControlDeviceResponse.class);
        requestClzMap.put("getHubDeviceStatistics", GetHubDeviceStatisticsRequest.class);
        responseClzMap.put("getHubDeviceStatistics", GetHubDeviceStatisticsResponse.class);
        requestClzMap.put("getHubNetworkStatus", GetHubNetworkStatusRequest.class);
        responseClzMap.put("getHubNetworkStatus", GetHubNetworkStatusResponse.class);
        requestClzMap.put("buildHubNetwork", BuildHubNetworkRequest.class);
        responseClzMap.put("buildHubNetwork", BuildHubNetworkResponse.class);
        requestClzMap.put("restartHubNetwork", RestartHubNetworkRequest.class);
        responseClzMap.put("restartHubNetwork", RestartHubNetworkResponse.class);
        requestClzMap.put("getAudioFiles", GetAudioFilesRequest.class);
        responseClzMap.put("getAudioFiles", GetAudioFilesResponse.class);
        requestClzMap.put("addAudioFile", AddAudioFileRequest.class);
        responseClzMap.put("addAudioFile", AddAudioFileResponse.class);
        requestClzMap.put("editAudioFile", EditAudioFileRequest.class);
        responseClzMap.put("editAudioFile", EditAudioFileResponse.class);
        requestClzMap.put("deleteAudioFile", DeleteAudioFileRequest.class);
        responseClzMap.put("deleteAudioFile", DeleteAudioFileResponse.class);
        requestClzMap.put("getAudioState", GetAudioStateRequest.class);
        responseClzMap.put("getAudioState", GetAudioStateResponse.class);
        // The keys setSirenState, getSirenConfig and setSirenConfig are bound to this package's
        // audio state and config classes.
        requestClzMap.put("setSirenState", SetAudioStateRequest.class);
        responseClzMap.put("setSirenState", SetAudioStateResponse.class);
        requestClzMap.put("getSirenConfig", GetAudioConfigRequest.class);
        responseClzMap.put("getSirenConfig", GetAudioConfigResponse.class);
        requestClzMap.put("setSirenConfig", SetAudioConfigRequest.class);
        responseClzMap.put("setSirenConfig", SetAudioConfigResponse.class);
        // The LED pair uses the shared classes from the common package instead of hub-specific
        // ones.
        requestClzMap.put("getLed", GetLedRequest.class);
        responseClzMap.put("getLed", GetLedResponse.class);
        requestClzMap.put("setLed", SetLedRequest.class);
        responseClzMap.put("setLed", SetLedResponse.class);
    }
}
