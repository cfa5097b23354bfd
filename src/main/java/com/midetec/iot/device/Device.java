/*
 * Declares the device-module operations as one interface. Each method takes an IOTRequest wrapping
 * its own request class from the impl package and returns an IOTResponse wrapping the matching
 * response class. The interface holds no state and sets no order of calls, so sequencing,
 * transport and error reporting are left to whichever implementation is supplied. Most of its 44
 * methods fall into create, retrieve, update, delete and list sets for five kinds of record:
 * account devices, camera registries, devices, FFS sessions and HelloIotCloud configurations. The
 * rest are single operations for binding, tokens, logs, regions, aliases and cloud status.
 */
package com.midetec.iot.device;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.device.impl.AssociateAccountWithFFSSessionRequest;
import com.midetec.iot.device.impl.AssociateAccountWithFFSSessionResponse;
import com.midetec.iot.device.impl.BindDeviceRequest;
import com.midetec.iot.device.impl.BindDeviceResponse;
import com.midetec.iot.device.impl.CheckFFSBindStatusRequest;
import com.midetec.iot.device.impl.CheckFFSBindStatusResponse;
import com.midetec.iot.device.impl.CollectDeviceLogsRequest;
import com.midetec.iot.device.impl.CollectDeviceLogsResponse;
import com.midetec.iot.device.impl.CompleteFFSSessionRequest;
import com.midetec.iot.device.impl.CompleteFFSSessionResponse;
import com.midetec.iot.device.impl.CreateAccountDeviceRequest;
import com.midetec.iot.device.impl.CreateAccountDeviceResponse;
import com.midetec.iot.device.impl.CreateCameraRegistryRequest;
import com.midetec.iot.device.impl.CreateCameraRegistryResponse;
import com.midetec.iot.device.impl.CreateDeviceRequest;
import com.midetec.iot.device.impl.CreateDeviceResponse;
import com.midetec.iot.device.impl.CreateFFSSessionRequest;
import com.midetec.iot.device.impl.CreateFFSSessionResponse;
import com.midetec.iot.device.impl.CreateHelloIotCloudConfigRequest;
import com.midetec.iot.device.impl.CreateHelloIotCloudConfigResponse;
import com.midetec.iot.device.impl.DeleteAccountDeviceRequest;
import com.midetec.iot.device.impl.DeleteAccountDeviceResponse;
import com.midetec.iot.device.impl.DeleteCameraRegistryRequest;
import com.midetec.iot.device.impl.DeleteCameraRegistryResponse;
import com.midetec.iot.device.impl.DeleteDeviceRequest;
import com.midetec.iot.device.impl.DeleteDeviceResponse;
import com.midetec.iot.device.impl.DeleteFFSSessionRequest;
import com.midetec.iot.device.impl.DeleteFFSSessionResponse;
import com.midetec.iot.device.impl.DeleteHelloIotCloudConfigRequest;
import com.midetec.iot.device.impl.DeleteHelloIotCloudConfigResponse;
import com.midetec.iot.device.impl.GetDeviceFirstBindDateRequest;
import com.midetec.iot.device.impl.GetDeviceFirstBindDateResponse;
import com.midetec.iot.device.impl.GetDeviceInfoRequest;
import com.midetec.iot.device.impl.GetDeviceInfoResponse;
import com.midetec.iot.device.impl.GetDeviceLogsUrlRequest;
import com.midetec.iot.device.impl.GetDeviceLogsUrlResponse;
import com.midetec.iot.device.impl.GetDeviceRegionRequest;
import com.midetec.iot.device.impl.GetDeviceRegionResponse;
import com.midetec.iot.device.impl.HelloIotCloudRequest;
import com.midetec.iot.device.impl.HelloIotCloudResponse;
import com.midetec.iot.device.impl.ListAccountDeviceRequest;
import com.midetec.iot.device.impl.ListAccountDeviceResponse;
import com.midetec.iot.device.impl.ListCameraRegistriesRequest;
import com.midetec.iot.device.impl.ListCameraRegistriesResponse;
import com.midetec.iot.device.impl.ListChildDevicesRequest;
import com.midetec.iot.device.impl.ListChildDevicesResponse;
import com.midetec.iot.device.impl.ListDevicesRequest;
import com.midetec.iot.device.impl.ListDevicesResponse;
import com.midetec.iot.device.impl.ListFFSSessionsRequest;
import com.midetec.iot.device.impl.ListFFSSessionsResponse;
import com.midetec.iot.device.impl.ListHelloIotCloudConfigRequest;
import com.midetec.iot.device.impl.ListHelloIotCloudConfigResponse;
import com.midetec.iot.device.impl.RefreshDeviceTokenRequest;
import com.midetec.iot.device.impl.RefreshDeviceTokenResponse;
import com.midetec.iot.device.impl.RegisterAppleSelrelixTokenRequest;
import com.midetec.iot.device.impl.RegisterAppleSelrelixTokenResponse;
import com.midetec.iot.device.impl.ResetDeviceRequest;
import com.midetec.iot.device.impl.ResetDeviceResponse;
import com.midetec.iot.device.impl.RetrieveAccountDeviceRequest;
import com.midetec.iot.device.impl.RetrieveAccountDeviceResponse;
import com.midetec.iot.device.impl.RetrieveAppleSelrelixTokenRequest;
import com.midetec.iot.device.impl.RetrieveAppleSelrelixTokenResponse;
import com.midetec.iot.device.impl.RetrieveCameraRegistryRequest;
import com.midetec.iot.device.impl.RetrieveCameraRegistryResponse;
import com.midetec.iot.device.impl.RetrieveDeviceRequest;
import com.midetec.iot.device.impl.RetrieveDeviceResponse;
import com.midetec.iot.device.impl.RetrieveFFSSessionRequest;
import com.midetec.iot.device.impl.RetrieveFFSSessionResponse;
import com.midetec.iot.device.impl.RetrieveHelloIotCloudConfigRequest;
import com.midetec.iot.device.impl.RetrieveHelloIotCloudConfigResponse;
import com.midetec.iot.device.impl.UnBindDeviceRequest;
import com.midetec.iot.device.impl.UnBindDeviceResponse;
import com.midetec.iot.device.impl.UpdateAccountDeviceRequest;
import com.midetec.iot.device.impl.UpdateAccountDeviceResponse;
import com.midetec.iot.device.impl.UpdateCameraRegistryRequest;
import com.midetec.iot.device.impl.UpdateCameraRegistryResponse;
import com.midetec.iot.device.impl.UpdateCloudStatusRequest;
import com.midetec.iot.device.impl.UpdateCloudStatusResponse;
import com.midetec.iot.device.impl.UpdateDeviceAliasRequest;
import com.midetec.iot.device.impl.UpdateDeviceAliasResponse;
import com.midetec.iot.device.impl.UpdateDeviceRegionRequest;
import com.midetec.iot.device.impl.UpdateDeviceRegionResponse;
import com.midetec.iot.device.impl.UpdateDeviceRequest;
import com.midetec.iot.device.impl.UpdateDeviceResponse;
import com.midetec.iot.device.impl.UpdateFFSSessionRequest;
import com.midetec.iot.device.impl.UpdateFFSSessionResponse;
import com.midetec.iot.device.impl.UpdateHelloIotCloudConfigRequest;
import com.midetec.iot.device.impl.UpdateHelloIotCloudConfigResponse;

/**
 * The cloud "device" module: device records, account devices, FFS sessions, camera registries and regions.
 */
public interface Device {

    /**
     * This is one of eight methods whose names refer to FFS sessions, with createFFSSession,
     * retrieveFFSSession, updateFFSSession, deleteFFSSession, listFFSSessions, completeFFSSession
     * and checkFFSBindStatus. The interface imposes no order among them, so any required sequence
     * is up to the implementation.
     */
    IOTResponse<AssociateAccountWithFFSSessionResponse> associateAccountWithFFSSession(IOTRequest<AssociateAccountWithFFSSessionRequest> iotRequest);

    /**
     * bindDevice and unBindDevice take separate request classes, so the fields each call needs are
     * defined independently in BindDeviceRequest and UnBindDeviceRequest.
     */
    IOTResponse<BindDeviceResponse> bindDevice(IOTRequest<BindDeviceRequest> iotRequest);

    IOTResponse<CheckFFSBindStatusResponse> checkFFSBindStatus(IOTRequest<CheckFFSBindStatusRequest> iotRequest);

    /**
     * collectDeviceLogs and getDeviceLogsUrl are separate calls with their own request and
     * response classes. Nothing in this interface links the result of one to the input of the
     * other.
     */
    IOTResponse<CollectDeviceLogsResponse> collectDeviceLogs(IOTRequest<CollectDeviceLogsRequest> iotRequest);

    IOTResponse<CompleteFFSSessionResponse> completeFFSSession(IOTRequest<CompleteFFSSessionRequest> iotRequest);

    /**
     * This is the first of five account-device methods: create, delete, list, retrieve and update.
     * The generic parameters of IOTRequest and IOTResponse tie each call to its own request and
     * response class at compile time, so passing another operation's request does not compile.
     */
    IOTResponse<CreateAccountDeviceResponse> createAccountDevice(IOTRequest<CreateAccountDeviceRequest> iotRequest);

    /**
     * This is one of five camera-registry methods, alongside delete, list, retrieve and update,
     * each with its own request and response pair.
     */
    IOTResponse<CreateCameraRegistryResponse> createCameraRegistry(IOTRequest<CreateCameraRegistryRequest> iotRequest);

    /**
     * Devices have their own create, delete, list, retrieve and update methods, plus more specific
     * calls such as reset, bind, alias and region. Each of these has its own request and response
     * pair rather than sharing UpdateDeviceRequest.
     */
    IOTResponse<CreateDeviceResponse> createDevice(IOTRequest<CreateDeviceRequest> iotRequest);

    IOTResponse<CreateFFSSessionResponse> createFFSSession(IOTRequest<CreateFFSSessionRequest> iotRequest);

    /**
     * HelloIotCloud configurations have create, delete, list, retrieve and update methods. The
     * helloIotCloud call further down uses a different pair of classes, HelloIotCloudRequest and
     * HelloIotCloudResponse.
     */
    IOTResponse<CreateHelloIotCloudConfigResponse> createHelloIotCloudConfig(IOTRequest<CreateHelloIotCloudConfigRequest> iotRequest);

    IOTResponse<DeleteAccountDeviceResponse> deleteAccountDevice(IOTRequest<DeleteAccountDeviceRequest> iotRequest);

    IOTResponse<DeleteCameraRegistryResponse> deleteCameraRegistry(IOTRequest<DeleteCameraRegistryRequest> iotRequest);

    IOTResponse<DeleteDeviceResponse> deleteDevice(IOTRequest<DeleteDeviceRequest> iotRequest);

    IOTResponse<DeleteFFSSessionResponse> deleteFFSSession(IOTRequest<DeleteFFSSessionRequest> iotRequest);

    IOTResponse<DeleteHelloIotCloudConfigResponse> deleteHelloIotCloudConfig(IOTRequest<DeleteHelloIotCloudConfigRequest> iotRequest);

    /**
     * getDeviceFirstBindDate and getDeviceInfo are separate reads with distinct response classes,
     * so a caller needing both makes two calls.
     */
    IOTResponse<GetDeviceFirstBindDateResponse> getDeviceFirstBindDate(IOTRequest<GetDeviceFirstBindDateRequest> iotRequest);

    IOTResponse<GetDeviceInfoResponse> getDeviceInfo(IOTRequest<GetDeviceInfoRequest> iotRequest);

    IOTResponse<GetDeviceLogsUrlResponse> getDeviceLogsUrl(IOTRequest<GetDeviceLogsUrlRequest> iotRequest);

    /**
     * getDeviceRegion and updateDeviceRegion are the only pair of region methods here.
     * DeviceRegion in the model package declares no members of its own.
     */
    IOTResponse<GetDeviceRegionResponse> getDeviceRegion(IOTRequest<GetDeviceRegionRequest> iotRequest);

    IOTResponse<HelloIotCloudResponse> helloIotCloud(IOTRequest<HelloIotCloudRequest> iotRequest);

    /**
     * The method name is plural, but its request and response classes are named in the singular.
     * Code that refers to these classes by name must use ListAccountDeviceRequest and
     * ListAccountDeviceResponse.
     */
    IOTResponse<ListAccountDeviceResponse> listAccountDevices(IOTRequest<ListAccountDeviceRequest> iotRequest);

    IOTResponse<ListCameraRegistriesResponse> listCameraRegistries(IOTRequest<ListCameraRegistriesRequest> iotRequest);

    /**
     * listChildDevices and listDevices use different request and response classes, so child
     * listing is a separate call from the general device list.
     */
    IOTResponse<ListChildDevicesResponse> listChildDevices(IOTRequest<ListChildDevicesRequest> iotRequest);

    IOTResponse<ListDevicesResponse> listDevices(IOTRequest<ListDevicesRequest> iotRequest);

    IOTResponse<ListFFSSessionsResponse> listFFSSessions(IOTRequest<ListFFSSessionsRequest> iotRequest);

    IOTResponse<ListHelloIotCloudConfigResponse> listHelloIotCloudConfig(IOTRequest<ListHelloIotCloudConfigRequest> iotRequest);

    /**
     * refreshDeviceToken has its own request and response pair, and no other method in this
     * interface takes its result as input.
     */
    IOTResponse<RefreshDeviceTokenResponse> refreshDeviceToken(IOTRequest<RefreshDeviceTokenRequest> iotRequest);

    /**
     * registerAppleSelrelixToken and retrieveAppleSelrelixToken are the two token methods.
     * SelrelixToken in the model package declares no members.
     */
    IOTResponse<RegisterAppleSelrelixTokenResponse> registerAppleSelrelixToken(IOTRequest<RegisterAppleSelrelixTokenRequest> iotRequest);

    /**
     * resetDevice is declared apart from deleteDevice and unBindDevice, each with its own request
     * class.
     */
    IOTResponse<ResetDeviceResponse> resetDevice(IOTRequest<ResetDeviceRequest> iotRequest);

    IOTResponse<RetrieveAccountDeviceResponse> retrieveAccountDevice(IOTRequest<RetrieveAccountDeviceRequest> iotRequest);

    IOTResponse<RetrieveAppleSelrelixTokenResponse> retrieveAppleSelrelixToken(IOTRequest<RetrieveAppleSelrelixTokenRequest> iotRequest);

    IOTResponse<RetrieveCameraRegistryResponse> retrieveCameraRegistry(IOTRequest<RetrieveCameraRegistryRequest> iotRequest);

    IOTResponse<RetrieveDeviceResponse> retrieveDevice(IOTRequest<RetrieveDeviceRequest> iotRequest);

    IOTResponse<RetrieveFFSSessionResponse> retrieveFFSSession(IOTRequest<RetrieveFFSSessionRequest> iotRequest);

    IOTResponse<RetrieveHelloIotCloudConfigResponse> retrieveHelloIotCloudConfig(IOTRequest<RetrieveHelloIotCloudConfigRequest> iotRequest);

    IOTResponse<UnBindDeviceResponse> unBindDevice(IOTRequest<UnBindDeviceRequest> iotRequest);

    IOTResponse<UpdateAccountDeviceResponse> updateAccountDevice(IOTRequest<UpdateAccountDeviceRequest> iotRequest);

    IOTResponse<UpdateCameraRegistryResponse> updateCameraRegistry(IOTRequest<UpdateCameraRegistryRequest> iotRequest);

    /**
     * updateCloudStatus has no matching retrieve or list method in this interface.
     */
    IOTResponse<UpdateCloudStatusResponse> updateCloudStatus(IOTRequest<UpdateCloudStatusRequest> iotRequest);

    IOTResponse<UpdateDeviceResponse> updateDevice(IOTRequest<UpdateDeviceRequest> iotRequest);

    /**
     * updateDeviceAlias is declared apart from updateDevice, with its own request and response
     * classes.
     */
    IOTResponse<UpdateDeviceAliasResponse> updateDeviceAlias(IOTRequest<UpdateDeviceAliasRequest> iotRequest);

    IOTResponse<UpdateDeviceRegionResponse> updateDeviceRegion(IOTRequest<UpdateDeviceRegionRequest> iotRequest);

    IOTResponse<UpdateFFSSessionResponse> updateFFSSession(IOTRequest<UpdateFFSSessionRequest> iotRequest);

    IOTResponse<UpdateHelloIotCloudConfigResponse> updateHelloIotCloudConfig(IOTRequest<UpdateHelloIotCloudConfigRequest> iotRequest);
}
