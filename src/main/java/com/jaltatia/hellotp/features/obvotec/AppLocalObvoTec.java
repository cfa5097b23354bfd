/*
 * Caches rules and account quotas next to the parent's request handling, so that callers can read
 * the latest known server state without another request. Each overridden request method first lets
 * the parent do the work and changes the cache only when IOTUtils reports success. Rule creates,
 * retrieves, updates and full listings put Rule objects into rulesMap, keyed by rule id. Deletes
 * remove entries, and enable or disable flip the flag on the cached object. Quotas are filled only
 * by retrieveQuota. The asynchronous invoke runs each request on one background thread.
 */
package com.jaltatia.hellotp.features.obvotec;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import schedule.ActionCallback;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.network.response.ResponseHandler;
import com.midetec.obvotec.android.LocalObvoTec;
import com.midetec.obvotec.impl.CreateRuleRequest;
import com.midetec.obvotec.impl.CreateRuleResponse;
import com.midetec.obvotec.impl.DeleteRuleRequest;
import com.midetec.obvotec.impl.DeleteRuleResponse;
import com.midetec.obvotec.impl.DisableRuleRequest;
import com.midetec.obvotec.impl.DisableRuleResponse;
import com.midetec.obvotec.impl.EnableRuleRequest;
import com.midetec.obvotec.impl.EnableRuleResponse;
import com.midetec.obvotec.impl.ListRulesRequest;
import com.midetec.obvotec.impl.ListRulesResponse;
import com.midetec.obvotec.impl.RetrieveQuotaRequest;
import com.midetec.obvotec.impl.RetrieveQuotaResponse;
import com.midetec.obvotec.impl.RetrieveRuleRequest;
import com.midetec.obvotec.impl.RetrieveRuleResponse;
import com.midetec.obvotec.impl.UpdateRuleRequest;
import com.midetec.obvotec.impl.UpdateRuleResponse;
import com.midetec.obvotec.model.AccountQuota;
import com.midetec.obvotec.model.Rule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Class that provides basic local processing and caching for Smart Actions data,
 * keeping the cache up to date with the successful responses of its requests.
 */
public class AppLocalObvoTec extends LocalObvoTec {

    /**
     * Held around every cache write done by the request methods, so that a listing's
     * clear-and-refill does not interleave with another write. The get methods and getRules read
     * the maps without it.
     */
    private Lock LOCK = new ReentrantLock();
    /**
     * A single worker thread, so requests passed to the asynchronous invoke run one at a time, in
     * the order they were submitted.
     */
    private ExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
    /**
     * Cached rules keyed by rule id. The Rule objects are shared with callers of getRule and
     * getRules, so changes made here are visible through those references.
     */
    private Map<String, Rule> rulesMap = new ConcurrentHashMap<>();
    /**
     * Cached quotas keyed by each AccountQuota's own key, as returned from the server.
     */
    private Map<String, AccountQuota> quotasMap = new ConcurrentHashMap<>();

    /**
     * The same callback fills both callback parameters of the parent constructor.
     */
    public AppLocalObvoTec(MessageBroker messageBroker, ActionCallback actionCallback) {
        super(messageBroker, actionCallback, actionCallback);
    }

    @Override
    public IOTResponse<CreateRuleResponse> createRule(IOTRequest<CreateRuleRequest> iotRequest) {
        // The parent performs the request. The cache is touched only afterwards, so a failed call
        // leaves it unchanged.
        IOTResponse<CreateRuleResponse> iotResponse = super.createRule(iotRequest);
        if (IOTUtils.isSuccess(iotResponse)) {
            Rule rule = iotResponse.getData().getRule();
            try {
                LOCK.lock();
                // A rule already cached under the same id is replaced by the one the server
                // returned.
                rulesMap.put(rule.getId(), rule);
            } finally {
                LOCK.unlock();
            }
        }

        return iotResponse;
    }

    /**
     * Convenience method to clear the cache.
     */
    public void deleteAll() {
        // Empties the rule cache without taking LOCK. listRules calls it while already holding the
        // lock.
        rulesMap.clear();
    }

    /**
     * Convenience method to clear the cache.
     */
    public void deleteQuotas() {
        quotasMap.clear();
    }

    @Override
    public IOTResponse<DeleteRuleResponse> deleteRule(IOTRequest<DeleteRuleRequest> iotRequest) {
        IOTResponse<DeleteRuleResponse> iotResponse = super.deleteRule(iotRequest);
        if (IOTUtils.isSuccess(iotResponse)) {
            try {
                LOCK.lock();
                // The id comes from the request, not the response, because only the request names
                // the deleted rule. If the id is not cached, nothing happens.
                DeleteRuleRequest data = iotRequest.getData();
                rulesMap.remove(data.getId());
            } finally {
                LOCK.unlock();
            }
        }
        return iotResponse;
    }

    @Override
    public IOTResponse<DisableRuleResponse> disableRule(IOTRequest<DisableRuleRequest> iotRequest) {
        IOTResponse<DisableRuleResponse> iotResponse = super.disableRule(iotRequest);
        if (IOTUtils.isSuccess(iotResponse)) {
            try {
                LOCK.lock();
                String id = iotRequest.getData().getId();
                // The cached Rule is changed in place instead of being replaced. A rule that was
                // never cached stays uncached and is not fetched.
                Rule rule = rulesMap.get(id);
                if (rule != null) {
                    rule.setEnabled(false);
                }
            } finally {
                LOCK.unlock();
            }
        }
        return iotResponse;
    }

    @Override
    public IOTResponse<EnableRuleResponse> enableRule(IOTRequest<EnableRuleRequest> iotRequest) {
        IOTResponse<EnableRuleResponse> iotResponse = super.enableRule(iotRequest);
        if (IOTUtils.isSuccess(iotResponse)) {
            try {
                LOCK.lock();
                String id = iotRequest.getData().getId();
                Rule rule = rulesMap.get(id);
                if (rule != null) {
                    rule.setEnabled(true);
                }
            } finally {
                LOCK.unlock();
            }
        }
        return iotResponse;
    }

    /**
     * Retrieve an {@link AccountQuota} object from the cache based on the given key.
     * @param key String
     * @return {@link AccountQuota} if found, else <code>null</code>
     */
    @Nullable
    public AccountQuota getQuota(String key) {
        // Null or empty keys return before the lookup, which matters because ConcurrentHashMap.get
        // throws on a null key.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return quotasMap.get(key);
    }

    /**
     * Retrieve a {@link Rule} object from the cache based on the given key. The key will be the rule id.
     * @param key String
     * @return {@link Rule} if found, else <code>null</code>
     */
    @Nullable
    public Rule getRule(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return rulesMap.get(key);
    }

    @NonNull
    public List<Rule> getRules() {
        // A new list on each call, so the caller can change the list freely. The Rule elements are
        // still the cached instances.
        return new ArrayList<>(rulesMap.values());
    }

    @Override
    public void invoke(IOTRequest iotRequest, ResponseHandler responseHandler) {
        // Returns at once. The synchronous single-argument invoke and the handler both run later
        // on the executor thread, not on the caller's thread.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    IOTResponse iotResponse = invoke(iotRequest);
                    responseHandler.handle(iotResponse);
                } catch (Exception e) {
                    // Any exception from the request or from the handler is turned into a response
                    // by cloning the request with the error, and that response goes to the same
                    // handler.
                    responseHandler.handle(iotRequest.clone(e));
                }
            }
        });
    }

    @Override
    public IOTResponse<ListRulesResponse> listRules(IOTRequest<ListRulesRequest> iotRequest) {
        IOTResponse<ListRulesResponse> iotResponse = super.listRules(iotRequest);

        if (IOTUtils.isSuccess(iotResponse)) {
            try {
                LOCK.lock();
                // A successful listing replaces the whole rule cache. For example, a cache holding
                // a and b plus a listing of [b, c] ends as b and c. A null listing leaves the
                // cache empty.
                deleteAll();
                List<Rule> rules = iotResponse.getData().getListing();
                if (rules != null) {
                    for (Rule rule : rules) {
                        rulesMap.put(rule.getId(), rule);
                    }
                }
            } finally {
                LOCK.unlock();
            }
        }
        return iotResponse;
    }

    @Override
    public IOTResponse<RetrieveQuotaResponse> retrieveQuota(
            IOTRequest<RetrieveQuotaRequest> iotRequest) {
        IOTResponse<RetrieveQuotaResponse> iotResponse = super.retrieveQuota(iotRequest);

        if (IOTUtils.isSuccess(iotResponse)) {
            try {
                LOCK.lock();
                AccountQuota accountQuota = iotResponse.getData().getAccountQuota();
                // Stored under the key the quota itself reports, which is the key getQuota
                // expects.
                quotasMap.put(accountQuota.getKey(), accountQuota);
            } finally {
                LOCK.unlock();
            }
        }

        return iotResponse;
    }

    @Override
    public IOTResponse<RetrieveRuleResponse> retrieveRule(
            IOTRequest<RetrieveRuleRequest> iotRequest) {
        IOTResponse<RetrieveRuleResponse> iotResponse = super.retrieveRule(iotRequest);

        if (IOTUtils.isSuccess(iotResponse)) {
            try {
                LOCK.lock();
                Rule rule = iotResponse.getData().getRule();
                // The response's rule replaces any cached entry with the same id, so data from an
                // earlier listing is overwritten.
                rulesMap.put(rule.getId(), rule);
            } finally {
                LOCK.unlock();
            }
        }

        return iotResponse;
    }

    @Override
    public IOTResponse<UpdateRuleResponse> updateRule(IOTRequest<UpdateRuleRequest> iotRequest) {
        IOTResponse<UpdateRuleResponse> iotResponse = super.updateRule(iotRequest);
        if (IOTUtils.isSuccess(iotResponse)) {
            try {
                LOCK.lock();
                Rule rule = iotResponse.getData().getRule();
                rulesMap.put(rule.getId(), rule);
            } finally {
                LOCK.unlock();
            }
        }
        return iotResponse;
    }
}
