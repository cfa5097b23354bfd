/*
 * Base class of the "device" module. The constructor passes the broker to Base and registers a
 * DeviceRequestFactory. The synchronous invoke dispatches on the request's method string to one
 * typed method per operation, and each typed method here answers with Base's notSupported. A
 * subclass supports an operation by overriding its typed method, and the string switch then
 * reaches that override without any other change. The asynchronous invoke never dispatches, so
 * there every operation answers not supported unless that method is overridden as well.
 */
package com.midetec.iot.device;

import com.midetec.iot.Base;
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
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.network.response.ResponseHandler;

/**
 * Base of the "device" module: routes each method name to its operation, which is not supported until overridden.
 */
public abstract class AbstractDevice extends Base implements Device {

    /**
     * Returned by getModule; a public constant, so other code can name this module without an
     * instance.
     */
    public static final String MODULE = "device";

    /**
     * Registration runs on every construction, after Base is set up, so each new device registers
     * another DeviceRequestFactory; how repeats are handled is up to RequestFactory.
     */
    public AbstractDevice(MessageBroker messageBroker) {
        super(messageBroker);
        RequestFactory.register(new DeviceRequestFactory());
    }

    /**
     * The same for every subclass unless overridden.
     */
    @Override
    public String getModule() {
        return MODULE;
    }

    /**
     * Passes the raw request to the typed methods without a check. Because generics are erased, a
     * body of the wrong type only fails, with ClassCastException, where an override reads it.
     */
    @Override
    public IOTResponse invoke(IOTRequest iotRequest) {
        // Switching on a null method string throws NullPointerException, and names must match
        // exactly, case included; for example, "BindDevice" with a capital B falls through to
        // notSupported.
        switch (iotRequest.getMethod()) {
            // Each case returns at once, so no case falls through to the next. The 44 cases and
            // the methods below share one alphabetical order, which makes an unpaired case easy to
            // spot.
            case "associateAccountWithFFSSession":
                return associateAccountWithFFSSession(iotRequest);
            case "bindDevice":
                return bindDevice(iotRequest);
            case "checkFFSBindStatus":
                return checkFFSBindStatus(iotRequest);
            case "collectDeviceLogs":
                return collectDeviceLogs(iotRequest);
            case "completeFFSSession":
                return completeFFSSession(iotRequest);
            case "createAccountDevice":
                return createAccountDevice(iotRequest);
            case "createCameraRegistry":
                return createCameraRegistry(iotRequest);
            case "createDevice":
                return createDevice(iotRequest);
            case "createFFSSession":
                return createFFSSession(iotRequest);
            case "createHelloIotCloudConfig":
                return createHelloIotCloudConfig(iotRequest);
            case "deleteAccountDevice":
                return deleteAccountDevice(iotRequest);
            case "deleteCameraRegistry":
                return deleteCameraRegistry(iotRequest);
            case "deleteDevice":
                return deleteDevice(iotRequest);
            case "deleteFFSSession":
                return deleteFFSSession(iotRequest);
            case "deleteHelloIotCloudConfig":
                return deleteHelloIotCloudConfig(iotRequest);
            case "getDeviceFirstBindDate":
                return getDeviceFirstBindDate(iotRequest);
            case "getDeviceInfo":
                return getDeviceInfo(iotRequest);
            case "getDeviceLogsUrl":
                return getDeviceLogsUrl(iotRequest);
            case "getDeviceRegion":
                return getDeviceRegion(iotRequest);
            case "helloIotCloud":
                return helloIotCloud(iotRequest);
            // The case string is plural, but the request and response types use the singular
            // ListAccountDevice.
            case "listAccountDevices":
                return listAccountDevices(iotRequest);
            case "listCameraRegistries":
                return listCameraRegistries(iotRequest);
            case "listChildDevices":
                return listChildDevices(iotRequest);
            case "listDevices":
                return listDevices(iotRequest);
            case "listFFSSessions":
                return listFFSSessions(iotRequest);
            case "listHelloIotCloudConfig":
                return listHelloIotCloudConfig(iotRequest);
            case "refreshDeviceToken":
                return refreshDeviceToken(iotRequest);
            case "registerAppleSelrelixToken":
                return registerAppleSelrelixToken(iotRequest);
            case "resetDevice":
                return resetDevice(iotRequest);
            case "retrieveAccountDevice":
                return retrieveAccountDevice(iotRequest);
            case "retrieveAppleSelrelixToken":
                return retrieveAppleSelrelixToken(iotRequest);
            case "retrieveCameraRegistry":
                return retrieveCameraRegistry(iotRequest);
            case "retrieveDevice":
                return retrieveDevice(iotRequest);
            case "retrieveFFSSession":
                return retrieveFFSSession(iotRequest);
            case "retrieveHelloIotCloudConfig":
                return retrieveHelloIotCloudConfig(iotRequest);
            // The capital B in unBindDevice is part of the string; "unbindDevice" is not matched.
            case "unBindDevice":
                return unBindDevice(iotRequest);
            case "updateAccountDevice":
                return updateAccountDevice(iotRequest);
            case "updateCameraRegistry":
                return updateCameraRegistry(iotRequest);
            case "updateCloudStatus":
                return updateCloudStatus(iotRequest);
            case "updateDevice":
                return updateDevice(iotRequest);
            case "updateDeviceAlias":
                return updateDeviceAlias(iotRequest);
            case "updateDeviceRegion":
                return updateDeviceRegion(iotRequest);
            case "updateFFSSession":
                return updateFFSSession(iotRequest);
            case "updateHelloIotCloudConfig":
                return updateHelloIotCloudConfig(iotRequest);
        }
        // Reached for any name not listed above, including one that differs only in case.
        return notSupported(iotRequest);
    }

    /**
     * Ignores the method name and reports not supported through the handler, even for operations a
     * subclass has overridden in typed form; asynchronous support needs this method overridden
     * too.
     */
    @Override
    public void invoke(IOTRequest iotRequest, ResponseHandler responseHandler) {
        notSupported(iotRequest, responseHandler);
    }

    /**
     * Eight methods here have FFS in their names, and each is reached from invoke only through its
     * own exact case string.
     */
    @Override
    public IOTResponse<AssociateAccountWithFFSSessionResponse> associateAccountWithFFSSession(IOTRequest<AssociateAccountWithFFSSessionRequest> iotRequest) {
        // Returns notSupported's result as is, with its type inferred as the declared response
        // type.
        return notSupported(iotRequest);
    }

    /**
     * Paired with unBindDevice; overriding one of them leaves the other answering not supported.
     */
    @Override
    public IOTResponse<BindDeviceResponse> bindDevice(IOTRequest<BindDeviceRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    /**
     * The generic types name CheckFFSBindStatusRequest, but invoke passes a raw request, so the
     * body type is never checked before an override reads it.
     */
    @Override
    public IOTResponse<CheckFFSBindStatusResponse> checkFFSBindStatus(IOTRequest<CheckFFSBindStatusRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    /**
     * Separate from getDeviceLogsUrl; overriding one does not enable the other.
     */
    @Override
    public IOTResponse<CollectDeviceLogsResponse> collectDeviceLogs(IOTRequest<CollectDeviceLogsRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<CompleteFFSSessionResponse> completeFFSSession(IOTRequest<CompleteFFSSessionRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    /**
     * Account-device operations are create, delete, list, retrieve and update, and each must be
     * overridden on its own.
     */
    @Override
    public IOTResponse<CreateAccountDeviceResponse> createAccountDevice(IOTRequest<CreateAccountDeviceRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    /**
     * Camera-registry operations are create, delete, list, retrieve and update; only the list
     * method has a plural name.
     */
    @Override
    public IOTResponse<CreateCameraRegistryResponse> createCameraRegistry(IOTRequest<CreateCameraRegistryRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    /**
     * Separate from createAccountDevice: it has its own request type and case string, so
     * overriding one leaves the other unsupported.
     */
    @Override
    public IOTResponse<CreateDeviceResponse> createDevice(IOTRequest<CreateDeviceRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    /**
     * Starts the create, delete, list, retrieve and update set of FFS session methods; the other
     * three FFS methods are associate, check and complete.
     */
    @Override
    public IOTResponse<CreateFFSSessionResponse> createFFSSession(IOTRequest<CreateFFSSessionRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    /**
     * Five methods manage HelloIotCloudConfig, and helloIotCloud is a separate operation with its
     * own types.
     */
    @Override
    public IOTResponse<CreateHelloIotCloudConfigResponse> createHelloIotCloudConfig(IOTRequest<CreateHelloIotCloudConfigRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<DeleteAccountDeviceResponse> deleteAccountDevice(IOTRequest<DeleteAccountDeviceRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<DeleteCameraRegistryResponse> deleteCameraRegistry(IOTRequest<DeleteCameraRegistryRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    /**
     * Separate from deleteAccountDevice and reached only through the "deleteDevice" case.
     */
    @Override
    public IOTResponse<DeleteDeviceResponse> deleteDevice(IOTRequest<DeleteDeviceRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<DeleteFFSSessionResponse> deleteFFSSession(IOTRequest<DeleteFFSSessionRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<DeleteHelloIotCloudConfigResponse> deleteHelloIotCloudConfig(IOTRequest<DeleteHelloIotCloudConfigRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    /**
     * One of four getDevice methods; each has its own request type and case, and none falls back
     * on another.
     */
    @Override
    public IOTResponse<GetDeviceFirstBindDateResponse> getDeviceFirstBindDate(IOTRequest<GetDeviceFirstBindDateRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetDeviceInfoResponse> getDeviceInfo(IOTRequest<GetDeviceInfoRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetDeviceLogsUrlResponse> getDeviceLogsUrl(IOTRequest<GetDeviceLogsUrlRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    /**
     * The read side of updateDeviceRegion; the two are overridden independently.
     */
    @Override
    public IOTResponse<GetDeviceRegionResponse> getDeviceRegion(IOTRequest<GetDeviceRegionRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    /**
     * Separate from the five HelloIotCloudConfig methods, although the names share a prefix.
     */
    @Override
    public IOTResponse<HelloIotCloudResponse> helloIotCloud(IOTRequest<HelloIotCloudRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<ListAccountDeviceResponse> listAccountDevices(IOTRequest<ListAccountDeviceRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<ListCameraRegistriesResponse> listCameraRegistries(IOTRequest<ListCameraRegistriesRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    /**
     * Has no create, update or delete counterpart in this class.
     */
    @Override
    public IOTResponse<ListChildDevicesResponse> listChildDevices(IOTRequest<ListChildDevicesRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<ListDevicesResponse> listDevices(IOTRequest<ListDevicesRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<ListFFSSessionsResponse> listFFSSessions(IOTRequest<ListFFSSessionsRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<ListHelloIotCloudConfigResponse> listHelloIotCloudConfig(IOTRequest<ListHelloIotCloudConfigRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    /**
     * Takes its own request type, so token refresh is never reached through updateDevice.
     */
    @Override
    public IOTResponse<RefreshDeviceTokenResponse> refreshDeviceToken(IOTRequest<RefreshDeviceTokenRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    /**
     * Paired with retrieveAppleSelrelixToken; these are the only two methods with
     * AppleSelrelixToken in their names.
     */
    @Override
    public IOTResponse<RegisterAppleSelrelixTokenResponse> registerAppleSelrelixToken(IOTRequest<RegisterAppleSelrelixTokenRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    /**
     * Separate from deleteDevice and unBindDevice; each has its own case and default.
     */
    @Override
    public IOTResponse<ResetDeviceResponse> resetDevice(IOTRequest<ResetDeviceRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<RetrieveAccountDeviceResponse> retrieveAccountDevice(IOTRequest<RetrieveAccountDeviceRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<RetrieveAppleSelrelixTokenResponse> retrieveAppleSelrelixToken(IOTRequest<RetrieveAppleSelrelixTokenRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<RetrieveCameraRegistryResponse> retrieveCameraRegistry(IOTRequest<RetrieveCameraRegistryRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<RetrieveDeviceResponse> retrieveDevice(IOTRequest<RetrieveDeviceRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<RetrieveFFSSessionResponse> retrieveFFSSession(IOTRequest<RetrieveFFSSessionRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<RetrieveHelloIotCloudConfigResponse> retrieveHelloIotCloudConfig(IOTRequest<RetrieveHelloIotCloudConfigRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    /**
     * The method name and case string both use unBindDevice, which matches bindDevice with a "un"
     * prefix.
     */
    @Override
    public IOTResponse<UnBindDeviceResponse> unBindDevice(IOTRequest<UnBindDeviceRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<UpdateAccountDeviceResponse> updateAccountDevice(IOTRequest<UpdateAccountDeviceRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<UpdateCameraRegistryResponse> updateCameraRegistry(IOTRequest<UpdateCameraRegistryRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    /**
     * The only operation here with CloudStatus in its name; it has no matching read method in this
     * class.
     */
    @Override
    public IOTResponse<UpdateCloudStatusResponse> updateCloudStatus(IOTRequest<UpdateCloudStatusRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<UpdateDeviceResponse> updateDevice(IOTRequest<UpdateDeviceRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    /**
     * Separate from updateDevice: a request sent as "updateDevice" never reaches this method.
     */
    @Override
    public IOTResponse<UpdateDeviceAliasResponse> updateDeviceAlias(IOTRequest<UpdateDeviceAliasRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<UpdateDeviceRegionResponse> updateDeviceRegion(IOTRequest<UpdateDeviceRegionRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<UpdateFFSSessionResponse> updateFFSSession(IOTRequest<UpdateFFSSessionRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    /**
     * Last of the 44 operations. A new operation needs a typed method here, a case in invoke and,
     * to work, an override in a subclass.
     */
    @Override
    public IOTResponse<UpdateHelloIotCloudConfigResponse> updateHelloIotCloudConfig(IOTRequest<UpdateHelloIotCloudConfigRequest> iotRequest) {
        return notSupported(iotRequest);
    }
}
