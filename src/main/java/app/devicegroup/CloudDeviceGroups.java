package app.devicegroup;

import static com.midetec.iot.IOTResponseStatus.ERROR;
import static com.midetec.iot.IOTResponseStatus.FAILED;
import static com.midetec.iot.IOTResponseStatus.SUCCESS;
import static com.midetec.iot.util.IOTUtils.wrap;

import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import com.jaltatia.hellotp.model.AppManager;
import com.midetec.common.listing.Paginator;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.devicecapability.actions.Action;
import com.midetec.devicegroups.AbstractDeviceGroups;
import com.midetec.devicegroups.DeviceGroupsRequestFactory;
import com.midetec.devicegroups.DeviceGroupsUtils;
import com.midetec.devicegroups.impl.ActionResponse;
import com.midetec.devicegroups.impl.CreateDeviceGroupRequest;
import com.midetec.devicegroups.impl.DeleteDeviceFromDeviceGroupsRequest;
import com.midetec.devicegroups.impl.DeleteDeviceGroupRequest;
import com.midetec.devicegroups.impl.ExecuteActionRequest;
import com.midetec.devicegroups.impl.ExecuteActionResponse;
import com.midetec.devicegroups.impl.ListDeviceGroupsRequest;
import com.midetec.devicegroups.impl.RetrieveDeviceGroupRequest;
import com.midetec.devicegroups.impl.UpdateDeviceGroupRequest;
import com.midetec.devicegroups.model.DeviceGroup;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.Protocol;
import com.midetec.iot.exceptions.IOTException;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.iotclient.ClientFactory;
import com.midetec.iotclient.CloudClient;
import com.midetec.network.response.ResponseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class CloudDeviceGroups extends AbstractDeviceGroups {

    private static final SDKLogger logger = SDKLogger.getLogger(CloudDeviceGroups.class);

    private CloudClient cloudClient;
    private AppManager appManager;
    private ExecutorService executor;
    private ExecutorService taskExecutor;

    public CloudDeviceGroups(MessageBroker broker, AppManager appManager) {
        super(broker);
        this.appManager = appManager;
        // One pool of 20 threads serves asynchronous invoke calls; per-device action tasks run
        // on a separate pool.
        executor = Executors.newFixedThreadPool(20);
        taskExecutor = Executors.newCachedThreadPool();
        this.cloudClient = ClientFactory.getDeviceGroupsClient();
        RequestFactory.register(new DeviceGroupsRequestFactory());
    }

    /**
     * A null response counts as not failed, so callers return null unchanged.
     */
    private boolean isCloudRequestFailed(IOTResponse response) {
        return response != null && response.getStatus() != SUCCESS;
    }

    private void validateContext(IOTRequest iotRequest) {
        IOTContext iotContext = iotRequest.getIotContext();
        IOTUtils.checkMandatoryParameter(iotContext, "iotContext");
        IOTUtils.checkMandatoryParameter(iotContext.getUserContext(), "iotContext.userContext");
    }

    /**
     * Determines whether the device is eligible for invoking the action.
     */
    private boolean isEligibleDevice(DeviceContext deviceContext) {
        return new ReachabilityChecker(deviceContext).isReachable();
    }

    /**
     * Switches the request to UDP with a short timeout when the action asks for UDP.
     */
    private IOTRequest applyUdpProtocol(IOTRequest iotRequest, Action action) {
        Protocol protocol = Protocol.UDP;
        if (protocol.equals(action.getProtocol())) {
            // Assumes the context is the IOTContextImpl and DeviceContextImpl implementations. Any
            // other type throws ClassCastException here.
            IOTContextImpl iotContext = (IOTContextImpl) iotRequest.getIotContext();
            // The device context is cloned before its protocol is changed, so only this request's
            // copy is switched to UDP.
            DeviceContext deviceContext = iotContext.getDeviceContext().clone();
            ((DeviceContextImpl) deviceContext).setProtocol(protocol);
            iotContext.setDeviceContext(deviceContext);
            iotRequest.setIotContext(iotContext);
            iotRequest.setTimeout(1500);
        }

        return iotRequest;
    }

    private IOTResponse sanitizeAndLogCloudErrorResponse(IOTResponse iotResponse) {
        String msg = iotResponse.getMsg();
        Throwable throwable = iotResponse.getException();
        if (TextUtils.isEmpty(msg) && throwable != null) {
            logger.logSevereWithCause(throwable.getMessage(), throwable);
        } else if (!TextUtils.isEmpty(msg)) {
            logger.logSevere(msg);
        }

        // Makes sure a failed response always carries an exception, because callers wrap
        // getException() into the response they return.
        if (throwable == null) {
            iotResponse.setException(new IOTException(-99000, "Cloud request failed"));
        }

        return iotResponse;
    }

    @Override
    public IOTResponse createDeviceGroup(IOTRequest iotRequest) {
        try {
            validateContext(iotRequest);
            CreateDeviceGroupRequest createDeviceGroupRequest = (CreateDeviceGroupRequest) iotRequest.getData();
            IOTUtils.checkMandatoryParameter(createDeviceGroupRequest.getDeviceGroup(), "DeviceGroup");
            IOTResponse iotResponse = cloudClient.invoke(iotRequest);
            if (isCloudRequestFailed(iotResponse)) {
                iotResponse = iotRequest.clone(wrap(sanitizeAndLogCloudErrorResponse(iotResponse).getException()));
            }
            return iotResponse;

        } catch (Exception ex) {
            logger.logSevereWithCause(ex.getMessage(), ex);
            // Any exception, including a failed mandatory-parameter check, is logged and returned
            // as an error response with code -99000 instead of being thrown.
            return iotRequest.clone(wrap(ex, -99000));
        }
    }

    @Override
    public IOTResponse deleteDeviceFromDeviceGroups(IOTRequest iotRequest) {
        try {
            validateContext(iotRequest);
            DeleteDeviceFromDeviceGroupsRequest deleteDeviceGroupRequest = (DeleteDeviceFromDeviceGroupsRequest) iotRequest.getData();
            IOTUtils.checkMandatoryParameter(deleteDeviceGroupRequest.getDeviceId(), "DeleteDeviceGroupRequest.getDeviceId()");
            IOTResponse iotResponse = cloudClient.invoke(iotRequest);
            if (isCloudRequestFailed(iotResponse)) {
                iotResponse = iotRequest.clone(wrap(sanitizeAndLogCloudErrorResponse(iotResponse).getException()));
            }
            return iotResponse;

        } catch (Exception ex) {
            logger.logSevereWithCause(ex.getMessage(), ex);
            return iotRequest.clone(wrap(ex, -99000));
        }
    }

    @Override
    public IOTResponse deleteDeviceGroup(IOTRequest iotRequest) {
        try {
            validateContext(iotRequest);
            DeleteDeviceGroupRequest deleteDeviceGroupRequest = (DeleteDeviceGroupRequest) iotRequest.getData();
            IOTUtils.checkMandatoryParameter(deleteDeviceGroupRequest.getId(), "DeleteDeviceGroupRequest.getId()");
            IOTResponse iotResponse = cloudClient.invoke(iotRequest);
            if (isCloudRequestFailed(iotResponse)) {
                iotResponse = iotRequest.clone(wrap(sanitizeAndLogCloudErrorResponse(iotResponse).getException()));
            }
            return iotResponse;

        } catch (Exception ex) {
            logger.logSevereWithCause(ex.getMessage(), ex);
            return iotRequest.clone(wrap(ex, -99000));
        }
    }

    @Override
    public IOTResponse executeAction(IOTRequest request) {
        try {
            validateContext(request);
            ExecuteActionRequest executeActionRequest = (ExecuteActionRequest) request.getData();
            IOTUtils.checkMandatoryParameter(executeActionRequest, "data");
            UserContext userContext = IOTUtils.getUserContext(request);
            DeviceGroup deviceGroup = executeActionRequest.getDeviceGroup();
            List<ActionResponse> completed = new ArrayList<>();
            List<ActionResponse> failed = new ArrayList<>();
            if (deviceGroup != null && deviceGroup.getItems() != null) {
                List<DeviceContextImpl> allMatchingDevices =
                        DeviceGroupFilter.filterDevicesByGroupItems(DeviceGroupFilter.toDeviceContextImpls(appManager.getSavedDevices()), deviceGroup.getItems());

                List<Action> actions = ((ExecuteActionRequest) request.getData()).getActions();
                if (!Utils.isEmpty(actions)) {
                    for (Action action : actions) {
                        // Each action adds exactly one completed entry and one failed entry, at
                        // the same index in both lists, so the lists stay lined up by action.
                        ActionResponse actionResponsesCompleted = new ActionResponse();
                        ActionResponse actionResponsesFailed = new ActionResponse();
                        completed.add(actionResponsesCompleted);
                        failed.add(actionResponsesFailed);
                        List<IOTResponse> iotResponsesCompleted = new ArrayList<>();
                        List<IOTResponse> iotResponsesFailed = new ArrayList<>();
                        actionResponsesCompleted.setActionIotResponses(iotResponsesCompleted);
                        actionResponsesFailed.setActionIotResponses(iotResponsesFailed);
                        try {
                            // get devices from all matching devices filtered by action
                            Set<DeviceContextImpl> devices =
                                    DeviceGroupFilter.findDevicesByAction(action.getId(), allMatchingDevices);

                            // An action that matches no device adds an empty completed entry and
                            // an empty failed entry. It does not make the whole call fail.
                            if (devices == null || devices.size() == 0) {
                                continue;
                            }
                            // make IOTRequest for each device, submit and wait for responses

                            CompletionService<IOTResponse> completionService = new ExecutorCompletionService<>(taskExecutor);
                            int count = 0;
                            for (DeviceContext deviceContext : devices) {
                                // Devices that do not pass the reachability check are skipped
                                // without being recorded as either completed or failed.
                                if (!isEligibleDevice(deviceContext)){
                                    continue;
                                }
                                IOTRequest actualRequest = DeviceGroupsUtils
                                        .toDeviceRequest(action, deviceContext, userContext);
                                actualRequest = applyUdpProtocol(actualRequest, action);
                                if (actualRequest != null) {
                                    completionService.submit(new TimeoutAwareRequestTask(actualRequest));
                                    count += 1;
                                }
                            }
                            // Each loop pass takes one submitted task off the count, so the loop
                            // ends after as many passes as tasks were submitted. A pass that times
                            // out or throws still counts one task as done and records a failure in
                            // its place, so a task that never finishes cannot keep this loop
                            // waiting forever.
                            while (count > 0) {
                                try {
                                    // Waits up to 15000 ms for the next task to finish, in
                                    // whatever order the tasks complete. A null result means
                                    // nothing finished in that window.
                                    Future<IOTResponse> future = completionService.poll(15000, TimeUnit.MILLISECONDS);
                                    if (future != null) {
                                        IOTResponse response = future.get();
                                        count -= 1;
                                        // A null response from a task is treated as a failure and
                                        // is added to the failed list as null.
                                        if (response != null && response.getStatus() == IOTResponseStatus.SUCCESS) {
                                            iotResponsesCompleted.add(response);
                                        } else {
                                            iotResponsesFailed.add(response);
                                        }
                                        // Skips the shared decrement below, because count was
                                        // already lowered right after get().
                                        continue;
                                    } else {
                                        iotResponsesFailed.add(request.clone(FAILED, "Failed to invoke"));
                                    }
                                } catch (Exception ex) {
                                    logger.logSevereWithCause(ex.getMessage(), ex);
                                    iotResponsesFailed.add(request.clone(ERROR, ex));
                                }
                                count -= 1;
                            }
                        } catch (Exception e) {
                            iotResponsesFailed.add(IOTUtils.handleException(request, e));
                        }
                    }

                }
            }

            ExecuteActionResponse executeActionResponse = new ExecuteActionResponse();
            executeActionResponse.setCompletedActions(completed);
            executeActionResponse.setFailedActions(failed);
            // The overall status is FAILED when any action has at least one failed response, even
            // if other actions succeeded. Otherwise it is SUCCESS, which also covers a missing
            // group or an empty action list.
            if (!failed.isEmpty()) {
                for (ActionResponse actionResponse : failed) {
                    if (actionResponse.getActionIotResponses() != null && actionResponse.getActionIotResponses().size() > 0) {
                        return request.clone(FAILED, executeActionResponse);
                    }
                }
            }
            return request.clone(SUCCESS, executeActionResponse);
        } catch (Exception ex) {
            logger.logSevereWithCause(ex.getMessage(), ex);
            return request.clone(wrap(ex, -99000));
        }
    }

    @Override
    public IOTResponse listDeviceGroups(IOTRequest iotRequest) {
        try {
            validateContext(iotRequest);
            ListDeviceGroupsRequest listDeviceGroupsRequest = (ListDeviceGroupsRequest) iotRequest.getData();
            Paginator paginator = listDeviceGroupsRequest.getPaginator();
            if (paginator == null) {
                // Without a paginator, a default one is used with a page size of 50.
                paginator = Paginator.getDefault();
                paginator.setPageSize(50L);
            } else {
                // A missing page size counts as 50. Anything above 100 is capped at 100; for
                // example, a request for 250 becomes 100.
                if (Utils.get(paginator.getPageSize(), 50L) > 100) {
                    paginator.setPageSize(100L);
                }
            }
            listDeviceGroupsRequest.setPaginator(paginator);
            IOTResponse iotResponse = cloudClient.invoke(iotRequest);
            if (isCloudRequestFailed(iotResponse)) {
                iotResponse = iotRequest.clone(wrap(sanitizeAndLogCloudErrorResponse(iotResponse).getException()));
            }
            return iotResponse;

        } catch (Exception ex) {
            logger.logSevereWithCause(ex.getMessage(), ex);
            return iotRequest.clone(wrap(ex, -99000));
        }
    }

    @Override
    public IOTResponse retrieveDeviceGroup(IOTRequest iotRequest) {
        try {
            validateContext(iotRequest);
            RetrieveDeviceGroupRequest retrieveDeviceGroupRequest = (RetrieveDeviceGroupRequest) iotRequest.getData();
            IOTUtils.checkMandatoryParameter(retrieveDeviceGroupRequest.getId(), "RetrieveDeviceGroupRequest.getId()");
            IOTResponse iotResponse = cloudClient.invoke(iotRequest);
            if (isCloudRequestFailed(iotResponse)) {
                iotResponse = iotRequest.clone(wrap(sanitizeAndLogCloudErrorResponse(iotResponse).getException()));
            }
            return iotResponse;

        } catch (Exception ex) {
            logger.logSevereWithCause(ex.getMessage(), ex);
            return iotRequest.clone(wrap(ex, -99000));
        }
    }

    @Override
    public IOTResponse updateDeviceGroup(IOTRequest iotRequest) {
        try {
            validateContext(iotRequest);
            UpdateDeviceGroupRequest retrieveDeviceGroupsRequest = (UpdateDeviceGroupRequest) iotRequest.getData();
            IOTUtils.checkMandatoryParameter(retrieveDeviceGroupsRequest.getDeviceGroup(), "DeviceGroup");
            IOTResponse iotResponse = cloudClient.invoke(iotRequest);
            if (isCloudRequestFailed(iotResponse)) {
                iotResponse = iotRequest.clone(wrap(sanitizeAndLogCloudErrorResponse(iotResponse).getException()));
            }
            return iotResponse;

        } catch (Exception ex) {
            logger.logSevereWithCause(ex.getMessage(), ex);
            return iotRequest.clone(wrap(ex, -99000));
        }
    }

    @Override
    public void invoke(final IOTRequest iotRequest, final ResponseHandler responseHandler) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs the synchronous invoke on the pool. A failure inside it reaches the
                    // handler as a response, so the handler is called exactly once.
                    IOTResponse iotResponse = invoke(iotRequest);
                    responseHandler.handle(iotResponse);
                } catch (Exception e) {
                    responseHandler.handle(iotRequest.clone(e));
                }
            }
        });
    }
}
