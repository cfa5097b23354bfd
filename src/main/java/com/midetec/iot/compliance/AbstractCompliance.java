/*
 * Base compliance service that accepts account deletion and data retrieval requests. It validates
 * them, queues the work as tasks on a shared executor, and answers SUCCESS right away rather than
 * after the work finishes. Setup happens in the constructor only when compliance is enabled: it
 * loads the compliance config, builds a cache-backed distributed lock, and creates the executor
 * and the outbound message router client. Lock keys and values reported through lockAcquired and
 * lockReleased are kept so that shutdown can release those still recorded. The synchronous
 * deleteUserAccount and retrieveUserAccountData default to not supported.
 */
package com.midetec.iot.compliance;

import com.midetec.common.logging.ConsoleLogger;
import com.midetec.common.threadpools.ExecutorFactory;
import com.midetec.common.utils.Utils;
import com.midetec.distributedlock.CacheBasedDistributedLock;
import com.midetec.iot.Base;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.compliance.impl.DeleteUserAccountRequest;
import com.midetec.iot.compliance.impl.DeleteUserAccountResponse;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataRequest;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataResponse;
import com.midetec.iot.compliance.task.DeleteUserAccountTask;
import com.midetec.iot.compliance.task.RetrieveUserAccountDataTask;
import com.midetec.iot.compliance.utils.ComplianceUtils;
import com.midetec.iot.config.ComplianceConfig;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.config.ingress.IngressConfig;
import com.midetec.iot.config.messagerouter.MessageRouterConfig;
import com.midetec.iot.exceptions.MandatoryParameterMissingException;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.server.DistributedLock;
import com.midetec.iot.util.IOTUtils;
import com.midetec.message.router.outbound.client.OutboundMessageRouterClient;
import com.midetec.network.response.ResponseHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

public abstract class AbstractCompliance extends Base implements Compliance
{
    private static final String EXECUTOR_KEY_PREFIX = "compliance.";
    /**
     * Static, so it is shared by every instance; each enabled construction replaces it with the
     * executor for its own key.
     */
    private static ExecutorService EXECUTOR_SERVICE;
    public static final String MODULE = "compliance";
    public static final String deleteUserAccount = "deleteUserAccount";
    public static final String retrieveUserAccountData = "retrieveUserAccountData";
    public static final String reportComplianceStatus = "reportComplianceStatus";

    private static ConsoleLogger logger = ConsoleLogger.create("AbstractCompliance");

    private OutboundMessageRouterClient outboundMessageRouterClient;
    private ComplianceConfig complianceConfig;
    private DistributedLock distributedLock;
    /**
     * Maps lock key to lock value for locks currently recorded; created only when compliance is
     * enabled.
     */
    private Map<String, String> lockKeyValueMap;

    public AbstractCompliance(MessageBroker messageBroker)
    {
        super(messageBroker);
        // When compliance is disabled, every instance field set below stays null, and the async
        // handlers reach notSupported once their parameter checks pass.
        if (!ComplianceUtils.isComplianceEnabled())
        {
            logger.info("SDKConfig.Flags does not include compliance. Compliance service NOT initialized for module: " + getModule());
            return;
        }
        complianceConfig = Configuration.getConfig().getCompliance();
        IOTUtils.checkMandatoryParameter(complianceConfig, "SDKConfig.Compliance");
        this.distributedLock = (CacheBasedDistributedLock.builder().setMessageBroker(messageBroker)).build();

        // The executor must come after complianceConfig is loaded, because it reads the pool size
        // from it.
        initializeExecutor();
        initializeOutboundMessageBrokerClient(messageBroker);
        logger.info("compliance service initialized for module: " + getModule());
    }

    /**
     * Parameter checks run before the complianceConfig check, so a failing check yields FAILED
     * even when compliance is disabled. Any exception from the checks or from submission becomes
     * FAILED with an empty response.
     */
    private IOTResponse<DeleteUserAccountResponse> asyncDeleteUserAccount(IOTRequest<DeleteUserAccountRequest> context)
    {
        try
        {
            DeleteUserAccountRequest data = context.getData();
            IOTUtils.checkMandatoryParameter(data, "data");
            IOTUtils.checkMandatoryParameter(data.getAccountId(), "data.accountId");
            IOTUtils.checkMandatoryParameter(data.getCorrelationId(), "data.correlationId");
            IOTUtils.checkMandatoryParameter(data.getTimeoutInSecs(), "timeoutInSecs");
            if (Utils.isNull(complianceConfig))
            {
                return notSupported(context);
            }
            EXECUTOR_SERVICE.submit(DeleteUserAccountTask.builder().context(context).complianceService(this).build());
            // SUCCESS only means the task was queued; the response body is empty, and the task's
            // outcome is not reported here.
            return context.clone(IOTResponseStatus.SUCCESS, new DeleteUserAccountResponse());
        }
        catch (Exception e)
        {
            return context.clone(IOTResponseStatus.FAILED, new DeleteUserAccountResponse());
        }
    }

    /**
     * Same flow as asyncDeleteUserAccount, but submits a RetrieveUserAccountDataTask instead.
     */
    private IOTResponse<RetrieveUserAccountDataResponse> asyncRetrieveUserAccountData(IOTRequest<RetrieveUserAccountDataRequest> context)
    {
        try
        {
            RetrieveUserAccountDataRequest data = context.getData();
            IOTUtils.checkMandatoryParameter(data, "data");
            IOTUtils.checkMandatoryParameter(data.getAccountId(), "data.accountId");
            IOTUtils.checkMandatoryParameter(data.getCorrelationId(), "data.correlationId");
            IOTUtils.checkMandatoryParameter(data.getTimeoutInSecs(), "timeoutInSecs");

            if (Utils.isNull(complianceConfig))
            {
                return notSupported(context);
            }
            EXECUTOR_SERVICE.submit(RetrieveUserAccountDataTask.builder().context(context).complianceService(this).build());

            return context.clone(IOTResponseStatus.SUCCESS, new RetrieveUserAccountDataResponse());
        }
        catch (Exception e)
        {
            return context.clone(IOTResponseStatus.FAILED, new RetrieveUserAccountDataResponse());
        }
    }

    private String getExecutorKey()
    {
        // With this class's getModule, the key is "compliance.compliance".
        return EXECUTOR_KEY_PREFIX + getModule();
    }

    private void initializeExecutor()
    {
        // Both pool size and timeout must be present, even though only the size is used here.
        Integer threadPoolSize = complianceConfig.getThreadPoolSize();
        IOTUtils.checkMandatoryParameter(threadPoolSize, "SDKConfig.ComplianceConfig.ThreadPoolSize");
        IOTUtils.checkMandatoryParameter(complianceConfig.getThreadPoolTimeoutInSecs(),
                "SDKConfig.ComplianceConfig.ThreadPoolTimeout");
        EXECUTOR_SERVICE = ExecutorFactory.getExecutor(getExecutorKey(), threadPoolSize);
        // A ConcurrentHashMap lets lockAcquired and lockReleased run concurrently with each other
        // and with the iteration in shutdown; it rejects null keys and values with
        // NullPointerException.
        lockKeyValueMap = new ConcurrentHashMap<>();
    }

    private void initializeOutboundMessageBrokerClient(MessageBroker messageBroker)
    {
        IngressConfig ingressConfig = Configuration.getConfig().getIngress();
        MessageRouterConfig messageRouterConfig = Configuration.getConfig().getMessageRouter();

        // At least one of the two configs is required; if both exist, the message router's
        // outbound endpoint wins and the ingress config is ignored.
        if (Utils.isNull(ingressConfig) && Utils.isNull(messageRouterConfig))
        {
            throw new MandatoryParameterMissingException("SDKConfig.MessageRouter / SDKConfig.IngressConfig");
        }

        EndpointConfig outboundEndpoint = null;
        if (Utils.isNull(messageRouterConfig))
        {
            // Without a message router, the internal ingress endpoint for the current region is
            // used.
            outboundEndpoint = ingressConfig.getInternalIngress(IOTUtils.getCurrentRegion());
        }
        else
        {
            outboundEndpoint = messageRouterConfig.getOutboundEndpoint();
        }
        IOTUtils.checkMandatoryParameter(outboundEndpoint,
                "SDKConfig.MessageRouter.OutboundEndpoint / SDKConfig.IngressConfig");

        outboundMessageRouterClient = new OutboundMessageRouterClient(messageBroker, outboundEndpoint);
    }

    @Override
    public IOTResponse<DeleteUserAccountResponse> deleteUserAccount(IOTRequest<DeleteUserAccountRequest> context)
    {
        // Default for modules that don't override it; the queued path goes through
        // invoke(IOTRequest) instead.
        return notSupported(context);
    }

    public DistributedLock getDistributedLock()
    {
        return distributedLock;
    }

    @Override
    public String getModule()
    {
        return MODULE;
    }

    public OutboundMessageRouterClient getOutboundMessageRouterClient()
    {
        return outboundMessageRouterClient;
    }

    @Override
    public void invoke(IOTRequest context, ResponseHandler handler)
    {
        // This variant answers every request as not supported through the handler.
        notSupported(context, handler);
    }

    public void lockAcquired(String lockKey, String lockValue)
    {
        // A later call with the same key overwrites the stored value.
        lockKeyValueMap.put(lockKey, lockValue);
    }

    public void lockReleased(String lockKey)
    {
        lockKeyValueMap.remove(lockKey);
    }

    @Override
    public IOTResponse<RetrieveUserAccountDataResponse> retrieveUserAccountData(
            IOTRequest<RetrieveUserAccountDataRequest> context)
    {
        return notSupported(context);
    }

    @Override
    public void shutdown()
    {
        if (ComplianceUtils.isComplianceEnabled())
        {
            // ExecutorService.shutdown stops new tasks but does not wait for queued or running
            // ones, so the locks below are released while tasks may still be running.
            EXECUTOR_SERVICE.shutdown();
            // One empty request serves as the context for every unlock call.
            IOTRequest lockContext = new IOTRequest();
            for (Map.Entry<String, String> entry : lockKeyValueMap.entrySet())
            {
                distributedLock.unlock(lockContext, entry.getKey(), entry.getValue());
            }
        }
        super.shutdown();
    }

    @Override
    public IOTResponse invoke(IOTRequest request)
    {
        IOTResponse response = null;
        // Only the two async methods are handled; any other method, including
        // reportComplianceStatus, returns null. A null method name throws NullPointerException
        // from the string switch.
        switch (request.getMethod())
        {
            case AbstractCompliance.deleteUserAccount:
                return asyncDeleteUserAccount(request);
            case AbstractCompliance.retrieveUserAccountData:
                return asyncRetrieveUserAccountData(request);
            default:
                break;
        }
        return response;
    }
}
