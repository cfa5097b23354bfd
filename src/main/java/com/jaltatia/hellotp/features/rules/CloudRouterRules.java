/*
 * Wraps rule create, read, update, delete and list requests. Each method checks that the request
 * carries an IOT context with a user context, sends the request through the rule cloud client
 * while holding a shared lock, and returns a clone of the request holding either the success data
 * or a wrapped exception. Successful responses also update an in-memory map of rules keyed by
 * cloud rule id, which getAllRules and getRuleById read without the lock. Cloud failures are
 * logged and given a default exception when none is set before being wrapped, and any exception
 * thrown along the way is logged and returned as an error response instead of propagating. The
 * two-argument invoke runs the one-argument invoke on a single background thread and reports the
 * result through a callback.
 */
package com.jaltatia.hellotp.features.rules;

import com.midetec.common.listing.Paginator;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.exceptions.IOTException;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.iotclient.ClientFactory;
import com.midetec.iotclient.CloudClient;
import com.midetec.network.response.ResponseHandler;
import com.midetec.router.iotrouter.rules.AbstractRouterRules;
import com.midetec.router.iotrouter.rules.RouterRulesRequestFactory;
import com.midetec.router.iotrouter.rules.impl.CreateRuleRequest;
import com.midetec.router.iotrouter.rules.impl.CreateRuleResponse;
import com.midetec.router.iotrouter.rules.impl.DeleteRuleRequest;
import com.midetec.router.iotrouter.rules.impl.DeleteRuleResponse;
import com.midetec.router.iotrouter.rules.impl.ListRulesRequest;
import com.midetec.router.iotrouter.rules.impl.ListRulesResponse;
import com.midetec.router.iotrouter.rules.impl.ReadRuleRequest;
import com.midetec.router.iotrouter.rules.impl.ReadRuleResponse;
import com.midetec.router.iotrouter.rules.impl.UpdateRuleRequest;
import com.midetec.router.iotrouter.rules.impl.UpdateRuleResponse;
import com.midetec.router.iotrouter.xml.Rule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CloudRouterRules extends AbstractRouterRules {

    private static final SDKLogger logger = SDKLogger.getLogger(CloudRouterRules.class);

    /**
     * Held around each cloud call and the cache update that follows it, so create, read, update,
     * delete and list requests reach the cloud and change the cache one at a time.
     */
    private Lock lock = new ReentrantLock();

    /**
     * One worker thread, so requests given to the asynchronous invoke run one after another in the
     * order they were submitted.
     */
    private ExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    private CloudClient cloudClient = ClientFactory.getRuleClient();

    /**
     * Request methods write here only after a successful cloud response; the concurrent map lets
     * getAllRules, getRuleById and clearCache work without taking the lock.
     */
    private Map<Long, Rule> ruleCache = new ConcurrentHashMap<>(); // ruleId-to-router rule map

    /**
     * The broker goes to the base class, and the factory registration that follows runs on every
     * construction of this class.
     */
    public CloudRouterRules(MessageBroker messageBroker) {
        super(messageBroker);

        // register the request factory for router rule requests
        RequestFactory.register(new RouterRulesRequestFactory());
    }

    /**
     * Runs first in every request method; a missing context or user context is rejected by
     * checkMandatoryParameter, and whatever that raises ends in the calling method's catch as an
     * error response, before any cloud call.
     */
    private void checkRequestContext(IOTRequest request) {

        // check if the requestContext is available
        IOTContext iotContext = request.getIotContext();
        IOTUtils.checkMandatoryParameter(iotContext, "iotContext");
        IOTUtils.checkMandatoryParameter(iotContext.getUserContext(), "iotContext.userContext");
    }

    private Map<Long, Rule> getRuleCache() {
        return ruleCache;
    }

    /**
     * Only a non-null response with a status other than SUCCESS counts as failed; a null response
     * gives false here.
     */
    private boolean isCloudRequestFailed(IOTResponse response) {
        return response != null && response.getStatus() != IOTResponseStatus.SUCCESS;
    }

    /**
     * Logs the cloud error once: the message when it is non-empty, otherwise the exception's
     * message together with the exception. It then sets a default IOTException with a fixed code
     * and the text Cloud request failed when none was given, so callers always have an exception
     * to wrap. The response is changed in place and returned.
     */
    private IOTResponse sanitizeAndLogCloudErrorResponse(IOTResponse response) {
        String msg = response.getMsg();
        Throwable cause = response.getException();

        if (TextUtils.isEmpty(msg) && cause != null) {
            logger.logSevereWithCause(cause.getMessage(), cause);
        } else if (!TextUtils.isEmpty(msg)) {
            logger.logSevere(msg);
        }

        // if there is no cause/exception set a default one
        if(cause == null) {
            response.setException(new IOTException(-99000, "Cloud request failed"));
        }

        return response;
    }

    @Override
    public IOTResponse createRule(IOTRequest request) {
        try {
            // Validation and the cast to CreateRuleRequest happen before the lock is taken, so a
            // request without a context or a rule, or with data of another type, fails without
            // waiting on other requests and is handled by the catch below.
            checkRequestContext(request);

            CreateRuleRequest ruleRequest = (CreateRuleRequest) request.getData();
            IOTUtils.checkMandatoryParameter(ruleRequest.getRule(), "rule");

            try {
                lock.lock();
                IOTResponse iotResponse = cloudClient.invoke(request);
                if (isCloudRequestFailed(iotResponse)) {
                    // The failure comes back as a clone of the request built from the wrapped
                    // exception, and the cache is left unchanged.
                    return request.clone(IOTUtils.wrap(sanitizeAndLogCloudErrorResponse(iotResponse).getException()));
                }

                CreateRuleResponse data = (CreateRuleResponse) iotResponse.getData();
                Rule rule = data.getRule();
                // The rule returned by the cloud, not the one sent, is cached under its cloud rule
                // id, replacing any earlier entry with that id.
                ruleCache.put(rule.getCloudRuleId(), rule);
                return request.clone(IOTResponseStatus.SUCCESS, data);
            } finally {
                lock.unlock();
            }
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Runs without the lock, so a request already in progress can still add its rule after the
     * cache is emptied.
     */
    public void clearCache() {
        ruleCache.clear();
    }

    @Override
    public IOTResponse deleteRule(IOTRequest request) {
        try {
            checkRequestContext(request);

            DeleteRuleRequest ruleRequest = (DeleteRuleRequest) request.getData();
            IOTUtils.checkMandatoryParameter(ruleRequest.getId(), "ruleId");

            try {
                lock.lock();
                IOTResponse iotResponse = cloudClient.invoke(request);
                if (isCloudRequestFailed(iotResponse)) {
                    return request.clone(IOTUtils.wrap(sanitizeAndLogCloudErrorResponse(iotResponse).getException()));
                }

                DeleteRuleResponse data = (DeleteRuleResponse) iotResponse.getData();
                // The entry is removed by the id from the request, since the delete response is
                // not read for an id; an id that is not cached is simply ignored.
                ruleCache.remove(ruleRequest.getId());
                return request.clone(IOTResponseStatus.SUCCESS, data);
            } finally {
                lock.unlock();
            }
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Order follows the concurrent map's iteration, not the order in which the cloud listed the
     * rules.
     */
    public List<Rule> getAllRules() {
        // Returns a snapshot of the cached rules.
        return new ArrayList<>(getRuleCache().values());
    }

    /**
     * Reads only the cache and never contacts the cloud; gives null until a create, read, update
     * or list request has stored that id.
     */
    public Rule getRuleById(Long id) {
        return ruleCache.get(id);
    }

    @Override
    public void invoke(final IOTRequest request, final ResponseHandler responseHandler) {
        // Returns at once; the one-argument invoke runs on the executor thread and its response
        // goes to the handler there. An exception from invoke or from the handler itself is passed
        // to the handler as a clone of the request carrying it.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    IOTResponse response = CloudRouterRules.this.invoke(request);
                    responseHandler.handle(response);
                } catch (Exception e) {
                    responseHandler.handle(request.clone(e));
                }
            }
        });
    }

    @Override
    public IOTResponse listRules(IOTRequest request) {
        try {
            checkRequestContext(request);

            ListRulesRequest ruleRequest = (ListRulesRequest) request.getData();
            Paginator paginator = ruleRequest.getPaginator();
            // A missing paginator becomes the default with page size 50; a given one keeps its
            // size unless it exceeds 100, so 250 becomes 100 while 30 stays 30. The adjusted
            // paginator is written back into the request data before it is sent.
            if (paginator == null) {
                paginator = Paginator.getDefault();
                // default to 50 rules per page; larger page sizes are capped at 100
                paginator.setPageSize(50L);
            } else {
                Long pageSize = Utils.get(paginator.getPageSize(), 50L);
                if (pageSize > 100L) {
                    paginator.setPageSize(100L);
                }
            }
            ruleRequest.setPaginator(paginator);

            try {
                lock.lock();
                IOTResponse iotResponse = cloudClient.invoke(request);
                if(isCloudRequestFailed(iotResponse)) {
                    return request.clone(IOTUtils.wrap(sanitizeAndLogCloudErrorResponse(iotResponse).getException()));
                }

                ListRulesResponse data = (ListRulesResponse) iotResponse.getData();
                List<Rule> rules = data.getListing();
                // A null listing leaves the cache as it was, but any non-null listing, even an
                // empty one, replaces the whole cache, so after listing a later page only that
                // page's rules remain cached.
                if (rules != null) {
                    ruleCache.clear();
                    for (Rule rule : rules) {
                        ruleCache.put(rule.getCloudRuleId(), rule);
                    }
                }
                return request.clone(IOTResponseStatus.SUCCESS, data);
            } finally {
                lock.unlock();
            }
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    @Override
    public IOTResponse readRule(IOTRequest request) {
        try {
            checkRequestContext(request);

            ReadRuleRequest ruleRequest = (ReadRuleRequest) request.getData();
            IOTUtils.checkMandatoryParameter(ruleRequest.getId(), "ruleId");

            try {
                lock.lock();
                IOTResponse iotResponse = cloudClient.invoke(request);
                if(isCloudRequestFailed(iotResponse)) {
                    return request.clone(IOTUtils.wrap(sanitizeAndLogCloudErrorResponse(iotResponse).getException()));
                }

                ReadRuleResponse data = (ReadRuleResponse) iotResponse.getData();
                Rule rule = data.getRule();
                // Reading a rule refreshes its cached copy, adding it if it was absent.
                ruleCache.put(rule.getCloudRuleId(), rule);
                return request.clone(IOTResponseStatus.SUCCESS, data);
            } finally {
                lock.unlock();
            }
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    @Override
    public IOTResponse updateRule(IOTRequest request) {
        try {
            checkRequestContext(request);

            UpdateRuleRequest ruleRequest = (UpdateRuleRequest) request.getData();
            IOTUtils.checkMandatoryParameter(ruleRequest.getRule(), "rule");

            try {
                lock.lock();
                IOTResponse iotResponse = cloudClient.invoke(request);
                if(isCloudRequestFailed(iotResponse)) {
                    return request.clone(IOTUtils.wrap(sanitizeAndLogCloudErrorResponse(iotResponse).getException()));
                }

                UpdateRuleResponse data = (UpdateRuleResponse) iotResponse.getData();
                Rule rule = data.getRule();
                // The updated rule from the response replaces the cached one under its cloud rule
                // id.
                ruleCache.put(rule.getCloudRuleId(), rule);
                return request.clone(IOTResponseStatus.SUCCESS, data);
            } finally {
                lock.unlock();
            }
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }
}
