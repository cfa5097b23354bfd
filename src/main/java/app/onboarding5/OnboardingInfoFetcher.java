/*
 * Collects onboarding data from a device on a background executor. fetchOnboardingInfo first runs
 * resetDevice. On a SUCCESS status it builds a Wi-Fi scan task and a cloud-info task, runs them
 * through partitionResponses, and drops scan failures as optional. Any error left goes to the
 * handler unchanged. Otherwise buildOnboardingContext writes the cloud binding state into the
 * DeviceContext and wraps it, with the scanned networks, in a new OnboardingContext sent as a
 * SUCCESS response.
 */
package app.onboarding5;

import androidx.core.util.Pair;

import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextImpl;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.model.ScanNetwork;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libtdp.bean.common.TDPTpapInfo;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.GetCloudInfoRequest;
import com.midetec.iot.devices.common.GetCloudInfoResponse;
import com.midetec.iot.devices.common.ResetRequest;
import com.midetec.iot.devices.common.ScanType;
import com.midetec.iot.devices.common.ScanWiFiRequest;
import com.midetec.iot.devices.common.ScanWiFiResponse;
import com.midetec.iot.devices.common.WirelessBand;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.task.DeviceRequestTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class OnboardingInfoFetcher {

    private static final String TAG = "g";
    /**
     * Runs both the outer task started by fetchOnboardingInfo and the request tasks that this task
     * submits and then waits on. It therefore needs a thread free beyond the one running the outer
     * task, or the request tasks cannot start while it waits.
     */
    private final ExecutorService executor;
    /**
     * Passed to AppIotUtils.newIotContext each time an IOTContext is built for a request.
     */
    private final AppConfig contextFactory;

    public OnboardingInfoFetcher(ExecutorService executor, AppConfig contextFactory) {
        this.executor = executor;
        this.contextFactory = contextFactory;
    }

    /**
     * Resolves the SmartDevice once and shares one IOTContext between both requests, so the email
     * set for DeviceUtils.isKlapEnabled devices applies to both. The scan task is first in the
     * list, which is the order partitionResponses submits them in.
     */
    private List buildCloudAndScanRequests(final DeviceContext deviceContext) {
        SmartDevice smartDevice = DeviceFactory.resolve(deviceContext.getDeviceType(),
                deviceContext.getModel());
        IOTContext iotContext = AppIotUtils.newIotContext(contextFactory, deviceContext);

        // The fixed email is set before any request is built. The user context must be a
        // UserContextImpl for the cast to succeed.
        if(DeviceUtils.isKlapEnabled(deviceContext)) {
            ((UserContextImpl)iotContext.getUserContext()).setEmail("onboarding@device.example");
        }

        List<DeviceRequestTask> requestTaskList = new ArrayList<>();

        requestTaskList.add(new DeviceRequestTask(smartDevice, buildScanWiFiRequest(iotContext), false));
        requestTaskList.add(new DeviceRequestTask(smartDevice, buildCloudInfoRequest(iotContext)));

        return requestTaskList;
    }

    private IOTRequest buildCloudInfoRequest(IOTContext iotContext) {
        GetCloudInfoRequest getCloudInfoRequest = new GetCloudInfoRequest();
        return IOTRequest.builder().withRequest(getCloudInfoRequest).withIotContext(iotContext).build();
    }

    /**
     * Builds its own IOTContext from the context it is given; resetDevice passes it a clone of the
     * device context.
     */
    private IOTRequest buildResetRequest(DeviceContext deviceContext) {
        ResetRequest resetRequest = new ResetRequest();
        resetRequest.setFullReset(Boolean.FALSE);
        IOTContext iotContext = AppIotUtils.newIotContext(contextFactory, deviceContext);
        return IOTRequest.builder().withRequest(resetRequest).withIotContext(iotContext).build();
    }

    private IOTRequest buildScanWiFiRequest(IOTContext iotContext) {
        ScanWiFiRequest scanWifiRequest = new ScanWiFiRequest();
        // Refresh is 1 only when isIpCamera holds and 0 otherwise; the scan type is always FAST.
        scanWifiRequest.setRefresh(isIpCamera(iotContext.getDeviceContext())? 1: 0);
        scanWifiRequest.setScanType(ScanType.FAST);
        // Devices matched by DeviceUtils.isKc200Eu are limited to WirelessBand.BAND_2G; all others
        // leave the band unset.
        if (DeviceUtils.isKc200Eu(iotContext.getDeviceContext())){
            scanWifiRequest.setBand(WirelessBand.BAND_2G);
        }
        return IOTRequest.builder().withRequest(scanWifiRequest).withIotContext(iotContext).build();
    }
    /**
     * Keeps the non-optional responses in their original order. A null entry is kept, since
     * isOptionalResponse treats null as not optional. Example: [scanWiFi failure, cloud-info
     * failure] becomes [cloud-info failure].
     */
    private List removeOptionalResponses(final List responses) {
        final List<IOTResponse> result = new ArrayList<>();
        for (Object obj : responses) {
            IOTResponse response = (IOTResponse) obj;
            if (isOptionalResponse(response)) {
                continue;
            }
            result.add(response);
        }
        return result;
    }

    /**
     * Starts from a locally built SUCCESS response, so a device that is not hub or camera type, or
     * not user-configured, skips the reset and still counts as reset. Otherwise the device's own
     * response is returned, and the PAKE entry is cleared only on SUCCESS and only when that list
     * exists and is non-empty.
     */
    private IOTResponse resetDevice(DeviceContext deviceContext) {

        IOTResponse resetResponse = buildIotResponse(IOTResponseStatus.SUCCESS);

        // The reset request is built from this clone, while the PAKE update below writes to the
        // original deviceContext.
        DeviceContext clonedContext = deviceContext.clone();

        if (!DeviceUtils.isHubOrCameraType(deviceContext) || !DeviceUtils.isUserConfigured(deviceContext))
            return resetResponse;

            IOTRequest resetRequest = buildResetRequest(clonedContext);

            SmartDevice smartDevice = DeviceFactory.resolve(deviceContext.getDeviceType(),
                    deviceContext.getModel());

            resetResponse = smartDevice.invoke(resetRequest);
            if (resetResponse.getStatus() == IOTResponseStatus.SUCCESS ) {
                TDPTpapInfo tpapInfo = ((DeviceContextImpl) deviceContext).getTpapInfo();
                if (tpapInfo != null && tpapInfo.getPake() != null && !tpapInfo.getPake().isEmpty()) {
                    tpapInfo.getPake().set(0, 0); // reset the PAKE state in DeviceContext
                }
            }
        return resetResponse;
    }

    /**
     * Mutates the given DeviceContext, which must be a DeviceContextImpl. If no ScanWiFiResponse
     * is present, the ScanNetwork stays as newly constructed; if a response type appears twice,
     * the later one overwrites the earlier values.
     */
    private OnboardingContext buildOnboardingContext(OnboardingContext onboardingContext,
                                                     DeviceContext deviceContext,
                                                     List responses) {

        final ScanNetwork scannedNetworks = new ScanNetwork();
        for (Object response : responses) {
            final IOTResponse iotResponse = (IOTResponse) response;
            if (AppIotUtils.isDataOfType(iotResponse, GetCloudInfoResponse.class)) {
                GetCloudInfoResponse data = (GetCloudInfoResponse) iotResponse.getData();
                ((DeviceContextImpl) deviceContext).setIsBoundToCloud(data.getIsBinded());
                String email = data.getUsername();
                email = null != email ? email : "";
                ((DeviceContextImpl) deviceContext).setBoundEmail(email);

            } else if (AppIotUtils.isDataOfType(iotResponse, ScanWiFiResponse.class)) {
                ScanWiFiResponse data = (ScanWiFiResponse) iotResponse.getData();
                List<AccessPoint> accessPointList = data.getAccessPoints();
                Boolean support = data.getWpa3Support();
                scannedNetworks.setAccessPointList(accessPointList);
                scannedNetworks.setWpa3Support(support);
            }
        }

        OnboardingContext onboardingContextNew = new OnboardingContextImpl.Builder(onboardingContext)
                .setData2(deviceContext)
                .setScannedNetworks(scannedNetworks)
                .build();

        return onboardingContextNew;
    }

    private static IOTResponse buildIotResponse(IOTResponseStatus status) {
        return new IOTResponse(status);
    }

    /**
     * Returns a Pair whose first list holds SUCCESS responses and whose second holds the rest.
     * Non-async tasks are submitted and waited on one at a time, up to 20 seconds each. Example:
     * for [sync, async], remainingTasks goes from 2 to 1 after the sync wait, and the loop below
     * then takes one more future.
     */
    private Pair partitionResponses(final List requestTasks) {

        final CompletionService<IOTResponse> completionService = new ExecutorCompletionService<>(executor);

        final List<IOTResponse> results = new ArrayList<>();
        final List<IOTResponse> errors = new ArrayList<>();

        int remainingTasks = requestTasks.size();

        for (Object object : requestTasks) {
            DeviceRequestTask task = (DeviceRequestTask) object;

            // such tasks are collected in the loop below instead of being waited on here
            if (task.isAsync()) {
                completionService.submit(task);
                continue;
            }

            final Future<IOTResponse> future = completionService.submit(task);
            try {
                // A timeout or task exception lands in the catch and is only logged, so that
                // task's response is in neither list.
                final IOTResponse response = future.get(
                        20000L,
                        TimeUnit.MILLISECONDS);
                if (response.getStatus() == IOTResponseStatus.SUCCESS) {
                    results.add(response);
                } else {
                    errors.add(response);
                }
            } catch (Exception e) {
                AppLog.error(TAG, e.getMessage(), e);
            } finally {
                // Non-blocking poll that takes a finished future off the completion queue, so a
                // completed sync task is not taken again by the loop below.
                completionService.poll();
            }
            remainingTasks--;
        }

        // Waits in 10-second slices. A null poll only means nothing has finished yet, so the loop
        // goes on until remainingTasks reaches zero.
        while (remainingTasks > 0) {
            try {
                final Future<IOTResponse> future = completionService.poll(
                        10000L, TimeUnit.MILLISECONDS);
                if (future == null) {
                    continue;
                }
                remainingTasks--;
                final IOTResponse result = future.get();
                // A null result is also put in the error list.
                if (result == null || result.getStatus() != IOTResponseStatus.SUCCESS ) {
                    errors.add(result);
                } else {
                    results.add(result);
                }
            } catch (Exception e) {
                AppLog.error(TAG, e.getMessage(), e);
            }
        }
        return new Pair<List, List> (results, errors);
    }

    /**
     * Only a response whose originating request's method equals scanWiFi, ignoring case, is
     * optional. A null response, request or request data makes it non-optional, so it stays among
     * the errors.
     */
    private boolean isOptionalResponse(IOTResponse response) {
        if (null == response) {
            return false;
        }
        if(null == response.getRequest()) {
            return false;
        }
        if(null == response.getRequest().getData()) {
            return  false;
        }

        String method = response.getRequest().getData().getMethod();

        boolean optional = "scanWiFi".equalsIgnoreCase(method);

        if(optional) {
            AppLog.trace(TAG, "isResponseOptional: response from request"+method+ " is optional.");
        }
        return optional;
    }

    private boolean isIpCamera(DeviceContext deviceContext) {
        DeviceType deviceType = DeviceType.getDeviceTypeFrom(deviceContext);
        switch (deviceType) {
            case IP_CAMERA:
                return true;

            default:
                return false;
        }
    }

    /**
     * Runs asynchronously on the executor. If the reset does not succeed, the reset response is
     * passed to the handler.
     */
    public void fetchOnboardingInfo(final OnboardingContext onboardingContext,
                                    final DeviceContext deviceContext,
                                    final AndroidResponseHandler responseHandler){
        executor.submit(new Runnable() {
            @Override
            public void run() {
                IOTResponse resetResult = resetDevice(deviceContext);
                IOTResponseStatus status = resetResult.getStatus();
                IOTResponseStatus ret = IOTResponseStatus.SUCCESS;
                // No scan or cloud-info request is sent unless the reset, or its skip, yields
                // SUCCESS.
                if (status == ret) {

                    List deviceRequests = buildCloudAndScanRequests(deviceContext);
                    Pair<List, List> partitionedResults = partitionResponses(deviceRequests);
                    List<IOTResponse> successResponses = partitionedResults.first;
                    // Scan failures are dropped here, so a failed scan alone still gives a SUCCESS
                    // result. Example: errors [scan failure] become empty, and the cloud-info
                    // response alone builds the context, whose ScanNetwork is never filled.
                    List<IOTResponse> errorResponses = removeOptionalResponses(partitionedResults.second);

                    if (errorResponses.size() > 0) {
                        // Only the first remaining error is reported; any later ones are
                        // discarded.
                        responseHandler.handle(errorResponses.get(0));
                    } else {
                        responseHandler.handle(new IOTResponse(ret,
                                buildOnboardingContext(onboardingContext, deviceContext, successResponses)));
                    }
                } else {
                    responseHandler.handle(resetResult);
                }
            }
        });
    }
}
