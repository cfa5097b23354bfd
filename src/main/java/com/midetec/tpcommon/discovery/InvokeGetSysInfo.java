/*
 * Builds a full device context for one discovered device, run either as a Callable or through
 * invoke(). callInvoke asks the resolved SmartDevice for system info and falls back to a device
 * context request on one error code; if both fail, it keeps the LAN context that was passed in. It
 * then copies binding, region, category and user fields onto the result. invoke sanitizes that
 * result and its virtual devices. For parent devices it merges the child list from the cloud when
 * useIOTCloudData is set, then stamps and sanitizes each child. Instances come from
 * InvokeGetSysInfoBuilder, which fills the fields the private methods read.
 */
package com.midetec.tpcommon.discovery;

import app.logging2.AppLog;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.schema.Nullable;
import com.midetec.common.utils.Utils;
import com.midetec.discovery.DiscoveryContext;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.Invokable;
import com.midetec.iot.UserContext;
import com.midetec.iot.authentication.impl.GetAccountInfoRequest;
import com.midetec.iot.authentication.impl.GetAccountInfoResponse;
import com.midetec.iot.config.DiscoveryAgentConfig;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.device.impl.ListChildDevicesRequest;
import com.midetec.iot.device.impl.ListChildDevicesResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.GetDeviceContextRequest;
import com.midetec.iot.devices.common.GetDeviceContextResponse;
import com.midetec.iot.devices.common.GetSystemInfoRequest;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.iotclient.ClientFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class InvokeGetSysInfo implements Callable<DeviceContext>
{
    private static SDKLogger logger = SDKLogger.getLogger(InvokeGetSysInfo.class);

    /**
     * Tags log lines and the device and child-list requests of this run. It is set in the
     * constructor and replaced by build only when a non-empty id is given.
     */
    private String requestId;

    private DiscoveryContext discoveryContext;

    private UserContext userContext;

    /**
     * The LAN-discovered context passed in, used to build the device requests. It becomes the
     * result object itself whenever both requests fail or an exception is thrown, so the later
     * setters then write onto it.
     */
    private DeviceContextImpl deviceContext;

    private DiscoveryAgentConfig discoveryAgentConfig;

    /**
     * When false, parent devices keep only the children found on the LAN, and no cloud child
     * listing is requested.
     */
    private boolean useIOTCloudData = true;

    /**
     * requestId is still null at this point, so each new instance gets a generated id, which the
     * builder may overwrite afterwards.
     */
    public InvokeGetSysInfo()
    {
        if (Utils.isEmpty(requestId))
        {
            requestId = DiscoveryUtils.discoveryRequestId();
        }
    }

    public static InvokeGetSysInfoBuilder builder()
    {
        return new InvokeGetSysInfoBuilder();
    }

    /**
     * Succeeds on the system info call or on the device context fallback. On failure it returns
     * the input deviceContext with isInvokeSuccess false. The post-processing after the try block
     * runs on every path, including after an exception.
     */
    private InvokeResponse callInvoke()
    {
        InvokeResponse invokeResponse = new InvokeResponse();
        SmartDevice device = null;
        try
        {
            invokeResponse.isInvokeSuccess = false;
            // If resolve throws, device stays null, the catch keeps the input context, and the
            // category lookup below cannot use the device's own category.
            device = DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
            IOTResponse<GetSystemInfoResponse> iotResponse = invokeGetSysInfo(device);
            // Success needs a SUCCESS status, non-null data and a non-null context; if any of
            // these is missing, control goes on to the fallback check.
            if (IOTResponseStatus.SUCCESS == iotResponse.getStatus())
            {
                GetSystemInfoResponse getSysInfoResponse = iotResponse.getData();
                if (getSysInfoResponse != null)
                {
                    DeviceContextImpl device2 = (DeviceContextImpl) getSysInfoResponse.getDeviceContext();
                    if (device2 != null)
                    {
                        invokeResponse.isInvokeSuccess = true;
                        invokeResponse.device = device2;
                    }
                }
            }

            if (!invokeResponse.isInvokeSuccess)
            {
                // on error code -99001 fall back to requesting the device context
                if (iotResponse.getErrorCode() != null && iotResponse.getErrorCode()
                                                                     .equals(-99001))
                {
                    IOTResponse<GetDeviceContextResponse> contextResponse = invokeGetDeviceContext(device);
                    if (IOTResponseStatus.SUCCESS == contextResponse.getStatus())
                    {
                        GetDeviceContextResponse getDeviceContextResponse = contextResponse.getData();
                        if (getDeviceContextResponse != null && getDeviceContextResponse.getDeviceContext() != null)
                        {
                            invokeResponse.device = (DeviceContextImpl) getDeviceContextResponse.getDeviceContext();
                            invokeResponse.isInvokeSuccess = true;
                        }
                    }
                }
            }

            // Reached when the system info call and any fallback both failed; the logged message
            // comes from the system info response.
            if (!invokeResponse.isInvokeSuccess)
            {
                invokeResponse.device = deviceContext;
                logger.logError(requestId, iotResponse.getMsg());
            }
        }
        catch (Exception e)
        {
            invokeResponse.device = deviceContext;
            if (logger.isEnabled())
            {
                logger.logErrorWithCause(requestId, Utils.exceptionMsg(e), e);
            }
            else
            {
                logger.logError(requestId, Utils.exceptionMsg(e));
            }
        }

        // Binding and region come from the input context and are copied only when set, so null
        // values there leave the result's values as they are.
        if (deviceContext.isBoundToCloud() != null)
        {
            invokeResponse.device.setIsBoundToCloud(deviceContext.isBoundToCloud());
        }
        if (deviceContext.isSameRegion() != null)
        {
            invokeResponse.device.setIsSameRegion(deviceContext.isSameRegion());
        }

        // A category from configuration wins over the resolved device's own category. If neither
        // gives one, the result keeps whatever category it already had.
        DeviceCategory deviceCategory = TPDiscoveryUtils.getDeviceCategoryFromConfig(invokeResponse.device);
        if (deviceCategory == null && device != null)
        {
            deviceCategory = device.getDeviceCategory();
        }
        if (deviceCategory != null)
        {
            invokeResponse.device.setDeviceCategory(deviceCategory);
        }

        // These four fields are set without the null checks used for binding and region above.
        invokeResponse.device.setEnvironment(resolveUserContext().getEnvironment());
        invokeResponse.device.setBoundEmail(resolveUserContext().getEmail());
        invokeResponse.device.setAppServerUrl(deviceContext.getAppServerUrl());
        invokeResponse.device.setCloudStatus(deviceContext.getCloudStatus());
        return invokeResponse;
    }

    @Nullable
    private DeviceContextImpl findChild(String deviceId, List<DeviceContextImpl> cloudChildren)
    {
        for (DeviceContextImpl cloudChild : cloudChildren)
        {
            if (deviceId.equalsIgnoreCase(cloudChild.getDeviceId()))
            {
                return cloudChild;
            }
        }
        return null;
    }

    private Long resolveAccountId()
    {
        if (resolveUserContext() != null)
        {
            return resolveUserContext().getAccountId();
        }
        return null;
    }

    /**
     * Reads the userContext field directly rather than through resolveUserContext, so this path
     * needs a user context set through the builder.
     */
    private IOTResponse<GetAccountInfoResponse> getKasaAccountId()
    {
        GetAccountInfoRequest request = new GetAccountInfoRequest();
        request.setToken(userContext.getAccountToken());
        return ClientFactory.getAuthenticationClient()
                            .invoke(IOTRequest.builder()
                                              .request(request)
                                              .userContext(userContext)
                                              .build());

    }

    /**
     * Builds a request carrying the input context, the resolved user context and requestId. The
     * unchecked cast relies on the device answering a GetDeviceContextRequest with that response
     * type.
     */
    private IOTResponse<GetDeviceContextResponse> invokeGetDeviceContext(SmartDevice smartDevice)
    {
        IOTRequest request = IOTRequest.builder()
                                       .withDeviceContext(deviceContext)
                                       .withUserContext(resolveUserContext())
                                       .withRequestId(requestId)
                                       .withRequest(new GetDeviceContextRequest())
                                       .build();

        return (IOTResponse<GetDeviceContextResponse>) smartDevice.invoke(request);
    }

    /**
     * Same request shape as the fallback above, but asking for system info.
     */
    private IOTResponse<GetSystemInfoResponse> invokeGetSysInfo(SmartDevice smartDevice)
    {
        IOTRequest request = IOTRequest.builder()
                                       .withDeviceContext(deviceContext)
                                       .withUserContext(resolveUserContext())
                                       .withRequestId(requestId)
                                       .withRequest(new GetSystemInfoRequest())
                                       .build();

        return (IOTResponse<GetSystemInfoResponse>) smartDevice.invoke(request);
    }

    /**
     * The parameter shadows the field, so the id sent is the parent's id from system info, not the
     * input context's. The account id from the account info call is attached for verification. If
     * that call returns no data, getAccountId throws; invoke catches the exception, and the parent
     * keeps its LAN children with no cloud merge.
     */
    private IOTResponse<ListChildDevicesResponse> invokeListChildDevices(DeviceContext deviceContext)
    {
        Invokable invokable = ClientFactory.getDeviceClient();
        ListChildDevicesRequest request = new ListChildDevicesRequest();

        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(deviceContext.getDeviceId());
        request.setDeviceIds(deviceIds);

        IOTResponse<GetAccountInfoResponse> accountInfoResponseIOTResponse = getKasaAccountId();
        GetAccountInfoResponse kasaAccountInfo = accountInfoResponseIOTResponse.getData();

        request.setAccountIdNeedToVerify(kasaAccountInfo.getAccountId());

        IOTRequest iotRequest = IOTRequest.builder()
                                          .withUserContext(resolveUserContext())
                                          .withRequest(request)
                                          .withRequestId(requestId)
                                          .build();

        return (IOTResponse<ListChildDevicesResponse>) invokable.invoke(iotRequest);
    }

    /**
     * Returns device unchanged when the call failed or the cloud lists no children. If the LAN
     * found no children, every cloud child is adopted with its parent set. Otherwise only the LAN
     * children the cloud also lists are kept, each merged with its cloud match, and cloud-only
     * children are dropped. Example: LAN children A and B with cloud children b and C give just B,
     * merged from b, because ids match ignoring case. The same device object is returned, changed
     * in place.
     */
    private DeviceContext mergeListChildCloudResponse(DeviceContextImpl device,
                                                      IOTResponse<ListChildDevicesResponse> iotResponse)
    {
        if (!IOTResponseStatus.SUCCESS.equals(iotResponse.getStatus()))
        {
            logger.logError(requestId, iotResponse.getMsg());
            return device;
        }

        // On a SUCCESS status getData must not be null; a null here throws into the catch in
        // invoke.
        List<DeviceContextImpl> cloudChildren = iotResponse.getData()
                                                           .getListing();

        if (cloudChildren != null)
        {
            AppLog.logVerboseTagged("wwww", "wwww: mergeListChildCloudResponse cloudChildren = " + cloudChildren.size());
        }
        else
        {
            AppLog.logVerboseTagged("wwww", "wwww: mergeListChildCloudResponse cloudChildren = null");
        }

        // No children is found from the cloud and we should display whatever we got from the LAN
        if (cloudChildren == null || cloudChildren.isEmpty())
        {
            return device;
        }

        List<DeviceContext> children = device.getChildDevices();
        List<DeviceContext> mergedDevices = new ArrayList<>();
        if (children == null || children.isEmpty())
        {
            for (DeviceContextImpl cloudChild : cloudChildren)
            {
                cloudChild.setParentDeviceContext(device);
                mergedDevices.add(cloudChild);
            }
        }
        else
        {
            for (DeviceContext child : children)
            {
                DeviceContextImpl cloudChild = findChild(child.getDeviceId(), cloudChildren);
                if (cloudChild == null)
                {
                    // the cloud does not know this child device, so it is left out
                    continue;
                }
                ((DeviceContextImpl) child).mergeFrom(cloudChild);
                mergedDevices.add(child);
            }
        }

        device.setChildDevices(mergedDevices);
        return device;
    }

    /**
     * An explicitly set user context wins; otherwise the discovery context's one is used, so
     * discoveryContext must be set whenever userContext is not.
     */
    private UserContext resolveUserContext()
    {
        if (userContext != null)
        {
            return userContext;
        }

        return discoveryContext.getUserContext();
    }

    @Override
    public DeviceContext call() throws Exception
    {
        return invoke();
    }

    /**
     * Returns the finished context. It returns null when sanitizing rejects the device and unknown
     * devices are not to be kept, or when an exception is thrown before clientContext is assigned.
     * Exceptions inside the try block are logged rather than rethrown.
     */
    public DeviceContext invoke()
    {
        DeviceContext clientContext = null;
        try
        {
            InvokeResponse response = callInvoke();
            DeviceContextImpl sysInfoRes = response.device;
            // Only the top-level result can cause a rejection. Returning here also skips the
            // device collector call at the end.
            if (!TPDiscoveryUtils.sanitizeDeviceContext(requestId, sysInfoRes, discoveryAgentConfig,
                                                        response.isInvokeSuccess) &&
                !Utils.get(DeviceFactory.discoverUnknownDevices(), true))
            {
                return null;
            }

            // Sanitize the virtual devices as well
            if (sysInfoRes.getVirtualDevices() != null && !sysInfoRes.getVirtualDevices()
                                                                      .isEmpty())
            {
                // Each virtual device gets the user's environment and email and is then sanitized.
                // The sanitize result is not checked, so no virtual device is removed here.
                Map<String, DeviceContextImpl> virtualDeviceMap = (Map<String, DeviceContextImpl>) sysInfoRes.getVirtualDevices();
                for (Map.Entry<String, DeviceContextImpl> entry : virtualDeviceMap.entrySet())
                {
                    DeviceContextImpl virtualDeviceContext = entry.getValue();
                    virtualDeviceContext.setEnvironment(resolveUserContext().getEnvironment());
                    virtualDeviceContext.setBoundEmail(resolveUserContext().getEmail());
                    TPDiscoveryUtils.sanitizeDeviceContext(requestId, virtualDeviceContext, discoveryAgentConfig,
                                                           response.isInvokeSuccess);
                }
            }

            // Assigned before the cloud merge, so an exception during the merge still returns the
            // sanitized device, only without the cloud children.
            clientContext = sysInfoRes;

            // if its a parent device, merge the child devices listed by the cloud when enabled
            if (DeviceFactory.isClassAParentDevice(sysInfoRes) || DeviceFactory.isClassBParentDevice(sysInfoRes))
            {
                if (isUseIOTCloudData())
                {
                    sysInfoRes = (DeviceContextImpl) mergeListChildCloudResponse(sysInfoRes,
                                                                                 invokeListChildDevices(sysInfoRes));
                }
                clientContext = sysInfoRes;
            }

            // Update the children
            List<DeviceContext> children = sysInfoRes.getChildDevices();
            if (children != null && !children.isEmpty())
            {
                // Children take binding and region from the input context when those are set, plus
                // the user's environment and email. Class B children are sanitized with success
                // meaning a cloud status of 1, and class A children with the parent's remote flag.
                // Children of neither class are not sanitized.
                for (DeviceContextImpl childDeviceContext : (List<DeviceContextImpl>) (List) sysInfoRes.getChildDevices())
                {
                    if (deviceContext.isBoundToCloud() != null)
                    {
                        childDeviceContext.setIsBoundToCloud(deviceContext.isBoundToCloud());
                    }
                    if (deviceContext.isSameRegion() != null)
                    {
                        childDeviceContext.setIsSameRegion(deviceContext.isSameRegion());
                    }
                    childDeviceContext.setEnvironment(resolveUserContext().getEnvironment());
                    childDeviceContext.setBoundEmail(resolveUserContext().getEmail());

                    if (DeviceFactory.isClassBChildDevice(childDeviceContext))
                    {
                        TPDiscoveryUtils.sanitizeDeviceContext(requestId, childDeviceContext, discoveryAgentConfig,
                                                               childDeviceContext.getCloudStatus() != null &&
                                                               childDeviceContext.getCloudStatus() == 1);
                    }
                    else if (DeviceFactory.isClassAChildDevice(childDeviceContext))
                    {
                        TPDiscoveryUtils.sanitizeDeviceContext(requestId, childDeviceContext, discoveryAgentConfig,
                                                               Utils.get(sysInfoRes.isRemote(), false));
                    }
                }
            }
        }
        catch (Exception e)
        {
            logger.logError(requestId, Utils.exceptionMsg(e));
        }

        // publish a response
        if (clientContext != null)
        {
            discoveryContext.getDeviceCollector()
                            .onDeviceRemoved(clientContext);
        }
        return clientContext;
    }

    public boolean isUseIOTCloudData()
    {
        return useIOTCloudData;
    }

    public void setUseIOTCloudData(boolean useIOTCloudData)
    {
        this.useIOTCloudData = useIOTCloudData;
    }

    /**
     * Pairs the result context with whether the system info call or the fallback produced it. When
     * the flag is false, device is the input context.
     */
    private static class InvokeResponse
    {

        DeviceContextImpl device;

        boolean isInvokeSuccess = false;
    }

    /**
     * Collects the settings for one InvokeGetSysInfo, with useIOTCloudData defaulting to true.
     * build copies the fields without checking them, so any unset field stays null.
     */
    public final static class InvokeGetSysInfoBuilder
    {

        private String requestId;

        private DiscoveryContext discoveryContext;

        private UserContext userContext;

        private DeviceContextImpl deviceContext;

        private DiscoveryAgentConfig discoveryAgentConfig;

        private boolean useIOTCloudData = true;

        private InvokeGetSysInfoBuilder()
        {
        }

        public static InvokeGetSysInfoBuilder anInvokeGetSysInfo()
        {
            return new InvokeGetSysInfoBuilder();
        }

        public InvokeGetSysInfo build()
        {
            InvokeGetSysInfo invokeGetSysInfo = new InvokeGetSysInfo();
            invokeGetSysInfo.setUseIOTCloudData(this.useIOTCloudData);
            // An empty or missing id keeps the one the constructor generated.
            if (!Utils.isEmpty(this.requestId))
            {
                invokeGetSysInfo.requestId = this.requestId;
            }
            invokeGetSysInfo.discoveryContext = this.discoveryContext;
            invokeGetSysInfo.userContext = this.userContext;
            invokeGetSysInfo.deviceContext = this.deviceContext;
            invokeGetSysInfo.discoveryAgentConfig = this.discoveryAgentConfig;
            return invokeGetSysInfo;
        }

        public InvokeGetSysInfoBuilder deviceContext(DeviceContextImpl deviceContext)
        {
            this.deviceContext = deviceContext;
            return this;
        }

        public InvokeGetSysInfoBuilder discoveryAgentConfig(DiscoveryAgentConfig discoveryAgentConfig)
        {
            this.discoveryAgentConfig = discoveryAgentConfig;
            return this;
        }

        public InvokeGetSysInfoBuilder discoveryContext(DiscoveryContext discoveryContext)
        {
            this.discoveryContext = discoveryContext;
            return this;
        }

        public InvokeGetSysInfoBuilder requestId(String requestId)
        {
            this.requestId = requestId;
            return this;
        }

        public InvokeGetSysInfoBuilder useIOTCloudData(boolean useIOTCloudData)
        {
            this.useIOTCloudData = useIOTCloudData;
            return this;
        }

        public InvokeGetSysInfoBuilder userContext(UserContext userContext)
        {
            this.userContext = userContext;
            return this;
        }
    }
}
