/*
 * Implements the device operations below by forwarding the caller's request, unchanged, to one
 * shared DeviceClient and returning its response as is. A proxy can only be made through
 * DeviceProxyBuilder. The builder collects a MessageBroker and a DeviceClient and checks both. It
 * creates the proxy with the broker through the private constructor, then injects the client with
 * setDeviceClient. The proxy holds no other state of its own, so every call made through it
 * depends entirely on the client it was built with.
 */
package com.midetec.iot.device.client;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.device.AbstractDevice;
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
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;

/**
 * Passes the broker up to AbstractDevice; the forwarding methods here never use it and go through
 * deviceClient only.
 */
public class DeviceProxy extends AbstractDevice {

    /**
     * Not set by the constructor; it stays null until setDeviceClient runs, which build does
     * before returning the proxy.
     */
    private DeviceClient deviceClient;

    /**
     * Equivalent to DeviceProxyBuilder.aDeviceProxy(); both return a new builder with both fields
     * unset, so no builder is shared between callers.
     */
    public static DeviceProxyBuilder builder() {
        return new DeviceProxyBuilder();
    }

    /**
     * Package-private and static, so any class in this package can swap the client of an existing
     * proxy; every later call on that proxy then goes to the new client.
     */
    static void setDeviceClient(DeviceProxy deviceProxy, DeviceClient deviceClient) {
        // Plain field write; the proxy keeps only the latest client and nothing of earlier ones.
        deviceProxy.deviceClient = deviceClient;
    }

    /**
     * Like each operation in this class, passes the very same request object to
     * deviceClient.invoke and returns that response directly; nothing here catches exceptions, so
     * failures from the client reach the caller unchanged.
     */
    @Override
    public IOTResponse<AssociateAccountWithFFSSessionResponse> associateAccountWithFFSSession(IOTRequest<AssociateAccountWithFFSSessionRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<BindDeviceResponse> bindDevice(IOTRequest<BindDeviceRequest> iotRequest) {
        // The proxy adds no checks of its own: a null request or payload reaches
        // deviceClient.invoke as is, and the client alone decides the outcome.
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<CheckFFSBindStatusResponse> checkFFSBindStatus(IOTRequest<CheckFFSBindStatusRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<CollectDeviceLogsResponse> collectDeviceLogs(IOTRequest<CollectDeviceLogsRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<CompleteFFSSessionResponse> completeFFSSession(IOTRequest<CompleteFFSSessionRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<CreateAccountDeviceResponse> createAccountDevice(IOTRequest<CreateAccountDeviceRequest> iotRequest) {
        // No per-call settings are applied here; any timeout, source or URL handling happens
        // inside DeviceClient's inherited invoke, unlike DeviceDiscoveryClient.discover, which
        // sets source and timeout itself.
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<CreateCameraRegistryResponse> createCameraRegistry(IOTRequest<CreateCameraRegistryRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<CreateDeviceResponse> createDevice(IOTRequest<CreateDeviceRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<CreateFFSSessionResponse> createFFSSession(IOTRequest<CreateFFSSessionRequest> iotRequest) {
        // The proxy keeps no session state between the FFS calls; each one is a separate invoke,
        // so anything linking them must travel inside the requests and responses.
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<CreateHelloIotCloudConfigResponse> createHelloIotCloudConfig(IOTRequest<CreateHelloIotCloudConfigRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<DeleteAccountDeviceResponse> deleteAccountDevice(IOTRequest<DeleteAccountDeviceRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<DeleteCameraRegistryResponse> deleteCameraRegistry(IOTRequest<DeleteCameraRegistryRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<DeleteDeviceResponse> deleteDevice(IOTRequest<DeleteDeviceRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<DeleteFFSSessionResponse> deleteFFSSession(IOTRequest<DeleteFFSSessionRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<DeleteHelloIotCloudConfigResponse> deleteHelloIotCloudConfig(IOTRequest<DeleteHelloIotCloudConfigRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<GetDeviceFirstBindDateResponse> getDeviceFirstBindDate(IOTRequest<GetDeviceFirstBindDateRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<GetDeviceInfoResponse> getDeviceInfo(IOTRequest<GetDeviceInfoRequest> iotRequest) {
        // Read operations such as this one take the same path as writes; the proxy adds no
        // caching, so each call reaches deviceClient.
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<GetDeviceLogsUrlResponse> getDeviceLogsUrl(IOTRequest<GetDeviceLogsUrlRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<GetDeviceRegionResponse> getDeviceRegion(IOTRequest<GetDeviceRegionRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<HelloIotCloudResponse> helloIotCloud(IOTRequest<HelloIotCloudRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<ListAccountDeviceResponse> listAccountDevices(IOTRequest<ListAccountDeviceRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<ListCameraRegistriesResponse> listCameraRegistries(IOTRequest<ListCameraRegistriesRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<ListChildDevicesResponse> listChildDevices(IOTRequest<ListChildDevicesRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<ListDevicesResponse> listDevices(IOTRequest<ListDevicesRequest> iotRequest) {
        // Goes through DeviceClient, whose getUrl is /v1/iot/device, not through
        // DeviceDiscoveryClient, even though that client's discover takes the same
        // ListDevicesRequest payload and uses /v1/iot/discovery.
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<ListFFSSessionsResponse> listFFSSessions(IOTRequest<ListFFSSessionsRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<ListHelloIotCloudConfigResponse> listHelloIotCloudConfig(IOTRequest<ListHelloIotCloudConfigRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<RefreshDeviceTokenResponse> refreshDeviceToken(IOTRequest<RefreshDeviceTokenRequest> iotRequest) {
        // Token values travel only inside the request and response; the proxy neither stores nor
        // refreshes anything itself.
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<RegisterAppleSelrelixTokenResponse> registerAppleSelrelixToken(IOTRequest<RegisterAppleSelrelixTokenRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<ResetDeviceResponse> resetDevice(IOTRequest<ResetDeviceRequest> iotRequest) {
        // Calls are not merged or guarded: calling this twice makes two separate
        // deviceClient.invoke calls.
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<RetrieveAccountDeviceResponse> retrieveAccountDevice(IOTRequest<RetrieveAccountDeviceRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<RetrieveAppleSelrelixTokenResponse> retrieveAppleSelrelixToken(IOTRequest<RetrieveAppleSelrelixTokenRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<RetrieveCameraRegistryResponse> retrieveCameraRegistry(IOTRequest<RetrieveCameraRegistryRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<RetrieveDeviceResponse> retrieveDevice(IOTRequest<RetrieveDeviceRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<RetrieveFFSSessionResponse> retrieveFFSSession(IOTRequest<RetrieveFFSSessionRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<RetrieveHelloIotCloudConfigResponse> retrieveHelloIotCloudConfig(IOTRequest<RetrieveHelloIotCloudConfigRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<UnBindDeviceResponse> unBindDevice(IOTRequest<UnBindDeviceRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<UpdateAccountDeviceResponse> updateAccountDevice(IOTRequest<UpdateAccountDeviceRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<UpdateCameraRegistryResponse> updateCameraRegistry(IOTRequest<UpdateCameraRegistryRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<UpdateCloudStatusResponse> updateCloudStatus(IOTRequest<UpdateCloudStatusRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<UpdateDeviceResponse> updateDevice(IOTRequest<UpdateDeviceRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<UpdateDeviceAliasResponse> updateDeviceAlias(IOTRequest<UpdateDeviceAliasRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<UpdateDeviceRegionResponse> updateDeviceRegion(IOTRequest<UpdateDeviceRegionRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<UpdateFFSSessionResponse> updateFFSSession(IOTRequest<UpdateFFSSessionRequest> iotRequest) {
        return deviceClient.invoke(iotRequest);
    }

    @Override
    public IOTResponse<UpdateHelloIotCloudConfigResponse> updateHelloIotCloudConfig(IOTRequest<UpdateHelloIotCloudConfigRequest> iotRequest) {
        // Last of the forwarding methods; an added operation would follow the same one-line
        // pattern of handing the request to deviceClient.invoke.
        return deviceClient.invoke(iotRequest);
    }

    /**
     * Private, so instances come only from DeviceProxyBuilder.build; the broker goes to
     * AbstractDevice and deviceClient is injected afterwards.
     */
    private DeviceProxy(MessageBroker messageBroker) {
        super(messageBroker);
    }

    /**
     * Collects the two dependencies with fluent setters; calling a setter again replaces the
     * earlier value, and nothing is checked until build.
     */
    public static final class DeviceProxyBuilder {

        /**
         * Required; build checks it right after messageBroker.
         */
        private DeviceClient deviceClient;
        /**
         * Required; checked first in build, so when both fields are missing the messageBroker
         * check runs before the deviceClient one.
         */
        protected MessageBroker messageBroker;

        /**
         * Same result as DeviceProxy.builder().
         */
        public static DeviceProxyBuilder aDeviceProxy() {
            return new DeviceProxyBuilder();
        }

        /**
         * Each call makes a new proxy from the current field values, so one builder can produce
         * several proxies that share the same client and broker.
         */
        public DeviceProxy build() {
            IOTUtils.checkMandatoryParameter(messageBroker, "messageBroker");
            IOTUtils.checkMandatoryParameter(deviceClient, "deviceClient");
            DeviceProxy deviceProxy = new DeviceProxy(messageBroker);
            // Must follow construction because the constructor takes only the broker; until this
            // line the new proxy has no client.
            setDeviceClient(deviceProxy, deviceClient);
            return deviceProxy;
        }

        /**
         * Accepts null; a missing client only meets the mandatory-parameter check when build runs.
         */
        public DeviceProxyBuilder deviceClient(DeviceClient deviceClient) {
            this.deviceClient = deviceClient;
            return this;
        }

        /**
         * Like deviceClient(...), returns this for chaining and leaves any null check to build.
         */
        public DeviceProxyBuilder messageBroker(MessageBroker messageBroker) {
            this.messageBroker = messageBroker;
            return this;
        }

        /**
         * Keeps construction to builder() and aDeviceProxy().
         */
        private DeviceProxyBuilder() {}
    }
}
