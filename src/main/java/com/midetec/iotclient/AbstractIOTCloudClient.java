/*
 * Base for cloud clients that send IOT requests to one configured endpoint. The constructor
 * requires the endpoint and may build an EventCountCircuitBreaker from its settings. Subclasses
 * supply getUrl, and getEndpointUrl joins it to a base that is the configured endpoint or a
 * still-valid cached service URL, while mock mode returns the endpoint alone. invoke hands each
 * request to an IOTCloudCommand on an executor looked up by EXECUTOR_KEY, and mock mode also turns
 * on the configured minimum and maximum response times.
 */
package com.midetec.iotclient;

import android.util.Pair;

import com.jaltatia.libcloud.datapartition.PartitionIsolationGetManager;
import com.midetec.common.logging.ConsoleLogger;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.threadpools.ExecutorFactory;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.Base;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.config.circuitbreakers.EventCountCircuitBreakerConfig;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.iotdomain.KasaCloudDomainLogUtils;
import com.midetec.iotdomain.KasaCloudDomainRegistry;
import com.midetec.network.response.ResponseHandler;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.EventCountCircuitBreaker;

import app.login.presenter.PresenterProvider;

import appcontext.AppContextHolder;

import app.functional.ThrowingConsumer;

public abstract class AbstractIOTCloudClient extends Base implements CloudClient {

    /**
     * Every instance passes this same key to ExecutorFactory in invoke and in shutdown.
     */
    private static final String EXECUTOR_KEY = "iotcloud.abstract-iot-cloud-client";
    private static final ConsoleLogger console = ConsoleLogger.create("CloudClient");
    private static final SDKLogger logger = SDKLogger.getLogger(AbstractIOTCloudClient.class);
    private EndpointConfig endpoint;
    /**
     * Null until setSkipAuthorization is called; the getter returns it as is.
     */
    private Boolean skipAuthorization;
    private Boolean enableBasicAuthentication;

    /**
     * Stays null unless the endpoint's circuit breaker config supplies one of the three complete
     * parameter sets.
     */
    private EventCountCircuitBreaker eventCountCircuitBreaker;

    /**
     * IOTUtils.checkMandatoryParameter runs on endpoint before it is stored, and the breaker is
     * built last because it reads this.endpoint.
     */
    public AbstractIOTCloudClient(MessageBroker broker, EndpointConfig endpoint) {
        super(broker);
        IOTUtils.checkMandatoryParameter(endpoint, "endpoint");
        this.endpoint = endpoint;
        checkAndInitializeCircuitBreaker();
    }
    /**
     * Tries three config shapes in order: separate opening and closing thresholds each with its
     * own interval and unit; opening and closing thresholds sharing checkInterval; one threshold
     * with checkInterval. Unit strings go through TimeUnit.valueOf, so they must be exact enum
     * names such as SECONDS or MINUTES, otherwise valueOf throws IllegalArgumentException.
     */
    private  void checkAndInitializeCircuitBreaker() {
        if(endpoint==null||endpoint.getCircuitBreaker()==null||endpoint.getCircuitBreaker().getEventCountCircuitBreaker()==null) {
            return;
        }
        EventCountCircuitBreakerConfig eventCountCircuitBreakerConfig = endpoint.getCircuitBreaker().getEventCountCircuitBreaker();
        if(eventCountCircuitBreakerConfig.getOpeningInterval() != null
                && eventCountCircuitBreakerConfig.getOpeningThreshold() != null
                && !Utils.isEmpty(eventCountCircuitBreakerConfig.getOpeningUnit())
                && eventCountCircuitBreakerConfig.getClosingInterval() != null
                && eventCountCircuitBreakerConfig.getClosingThreshold() != null
                && !Utils.isEmpty(eventCountCircuitBreakerConfig.getClosingUnit())) {
            // Argument order is opening threshold, interval and unit, then closing threshold,
            // interval and unit.
            eventCountCircuitBreaker = new EventCountCircuitBreaker(
                    eventCountCircuitBreakerConfig.getOpeningThreshold(),
                    eventCountCircuitBreakerConfig.getOpeningInterval(),
                    TimeUnit.valueOf(eventCountCircuitBreakerConfig.getOpeningUnit()),
                    eventCountCircuitBreakerConfig.getClosingThreshold(),
                    eventCountCircuitBreakerConfig.getClosingInterval(),
                    TimeUnit.valueOf(eventCountCircuitBreakerConfig.getClosingUnit()));

        } else if(eventCountCircuitBreakerConfig.getOpeningThreshold() != null
                && eventCountCircuitBreakerConfig.getCheckInterval() != null
                && !Utils.isEmpty(eventCountCircuitBreakerConfig.getCheckUnit())
                && eventCountCircuitBreakerConfig.getClosingThreshold() != null) {
            // One check interval and unit serve both the opening and the closing threshold.
            eventCountCircuitBreaker = new EventCountCircuitBreaker(eventCountCircuitBreakerConfig.getOpeningThreshold(), eventCountCircuitBreakerConfig.getCheckInterval(), TimeUnit.valueOf(eventCountCircuitBreakerConfig.getCheckUnit()),eventCountCircuitBreakerConfig.getClosingThreshold());

        } else if(eventCountCircuitBreakerConfig.getThreshold() != null
                && eventCountCircuitBreakerConfig.getCheckInterval() != null
                && !Utils.isEmpty(eventCountCircuitBreakerConfig.getCheckUnit())) {
            // A single threshold and interval are used for both opening and closing.
            eventCountCircuitBreaker = new EventCountCircuitBreaker(eventCountCircuitBreakerConfig.getThreshold(), eventCountCircuitBreakerConfig.getCheckInterval(), TimeUnit.valueOf(eventCountCircuitBreakerConfig.getCheckUnit()));
        } else {
            // no usable circuit breaker configuration
            return;
        }

        // Reached only when a breaker was built, since the last branch returns first.
        console.info("CircuitBreaker> Module: "+getModule()+", CloudClient: "+this.getClass().getCanonicalName());
    }

    /**
     * Returns the cached URL for service only while the current time is before the Long stored
     * with it, read as epoch milliseconds; a missing Long counts as 0, so such an entry always
     * gives empty. Any missing piece, including no AppContextHolder instance, gives the empty
     * string, never null.
     */
    private String getCachedUrl(String service) {
        if (TextUtils.isEmpty(service) || AppContextHolder.getInstance() == null) {
            return "";
        }
        Map<String, Pair<String, Long>> map = AppContextHolder.getInstance().getUrlCache();
        if (map == null || !map.containsKey(service)) {
            return "";
        }
        Pair<String, Long> data = map.get(service);
        if (data == null) {
            return "";
        }
        String serviceUrl = data.first;
        long duration = data.second == null ? 0 : data.second.longValue();

        if (!TextUtils.isEmpty(serviceUrl) && System.currentTimeMillis() < duration) {
            return serviceUrl;
        }
        return "";
    }

    /**
     * The result depends only on service, through getCachedUrl.
     */
    private String updateServerURLByCache(String oldUrl, String service) {
        return getCachedUrl(service);
    }

    public EventCountCircuitBreaker getCircuitBreaker() {
        return eventCountCircuitBreaker;
    }

    /**
     * Both default credentials come from the endpoint's basic authentication block and are null
     * when that block is absent.
     */
    public String getDefaultClientId() {
        return this.endpoint.getBasicAuthentication() == null ? null : this.endpoint.getBasicAuthentication().getUsername();
    }

    public String getDefaultClientSecret() {
        return this.endpoint.getBasicAuthentication() == null ? null : this.endpoint.getBasicAuthentication().getPassword();
    }

    /**
     * 15000 is handed to Utils.get as the fallback for an unset read timeout.
     */
    public int getDefaultReadTimeout() {
        return Utils.get(this.endpoint.getReadTimeout(), 15000);
    }

    public Boolean getEnableBasicAuthentication() {
        return this.enableBasicAuthentication;
    }

    public EndpointConfig getEndpoint() {
        return this.endpoint;
    }

    /**
     * Mock mode returns the bare endpoint and never calls getUrl; an absolute url from getUrl is
     * returned as is, otherwise url is treated as a path appended to a base.
     */
    protected String getEndpointUrl() {
        if (isMock()) {
            return this.endpoint.getEndpoint();
        }
        String url = getUrl();
        if (!Utils.isEmpty(url) && url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String endpoint = this.endpoint.getEndpoint();
        // For an allowed domain the base is a still-valid cached service URL when one exists, e.g.
        // cache C and path /x give C/x.
        if (KasaCloudDomainRegistry.isAllowedDomain(endpoint)) {
            String service = KasaCloudDomainRegistry.resolveService(endpoint);
            String cache = getCachedUrl(service);
            if (!TextUtils.isEmpty(cache)) {
                KasaCloudDomainLogUtils.log("getEndpointUrl", "CachedUrl: " + cache + "   url: " + url);
                return cache + url;
            } else {
                // Because cache is empty in this branch, the return below always uses the
                // configured endpoint plus url, whatever the refresh later reports.
                KasaCloudDomainLogUtils.log(" ", "start refreshIsolationDomainUrl: ....url: " + url);
                String finalUrl = url;
                PartitionIsolationGetManager partitionIsolation = (PartitionIsolationGetManager) PresenterProvider.providePresenter(AppContextHolder.getInstance(), PartitionIsolationGetManager.class);
                // accept casts each emitted item to Boolean and passes it to onRefreshed, which
                // logs it and on true re-reads the cache through lookupServerUrlByCache; refresh
                // errors are only logged.
                partitionIsolation.refreshServiceUrl(service).doOnNext(new ThrowingConsumer() {
                                           public void onRefreshed(Boolean refreshed) {
                                               KasaCloudDomainLogUtils.log(" ", "refreshIsolationDomainUrl: " + refreshed + "   url: " + finalUrl);
                                               if (refreshed) {
                                                   lookupServerUrlByCache(AbstractIOTCloudClient.this, cache, service);
                                               }
                                           }

                                           @Override
                                           public void accept(Object o) {
                                               onRefreshed((Boolean) o);
                                           }
                                       }
                ).doOnError(throwable -> {
                    KasaCloudDomainLogUtils.log("",
                            "refreshIsolationDomainUrl error: " + throwable.toString()
                                    + "   url: " + finalUrl);
                }).subscribe();

                KasaCloudDomainLogUtils.log(" ", "after refreshIsolationDomainUrl: " + cache + "   url: " + finalUrl);
                if (TextUtils.isEmpty(cache)) {
                    return this.endpoint.getEndpoint() + url;
                } else {
                    return cache + url;
                }
            }
        }
        return this.endpoint.getEndpoint() + url;
    }

    /**
     * Returns the client's cached URL for service; oldUrl is passed along but plays no part in the
     * result.
     */
    static String lookupServerUrlByCache(AbstractIOTCloudClient client, String oldUrl, String service) {
        return client.updateServerURLByCache(oldUrl, service);
    }

    /**
     * Both response-time bounds are 0 outside mock mode, and 0 is the fallback when the mock
     * endpoint leaves them unset.
     */
    protected long getMaxResponseTime() {
        if (!isMock()) {
            return 0;
        }
        return Utils.get(this.endpoint.getMaxResponseTimeMs(), 0L);
    }

    protected long getMinResponseTime() {
        if (!isMock()) {
            return 0;
        }
        return Utils.get(this.endpoint.getMinResponseTimeMs(), 0L);
    }

    public Boolean getSkipAuthorization() {
        return this.skipAuthorization;
    }

    /**
     * Returns either an absolute http or https URL, used unchanged, or a path that getEndpointUrl
     * appends to the chosen base.
     */
    protected abstract String getUrl();

    /**
     * The handler is stored on the request rather than passed to the command, so it is set before
     * submit; the method returns without waiting for the result.
     */
    @Override
    public void invoke(IOTRequest request,
            ResponseHandler handler) {
        request.setResponseHandler(handler);
        ExecutorService service = ExecutorFactory.getExecutorService(EXECUTOR_KEY);
        service.submit(new IOTCloudCommand(this, request));
    }

    @Override
    public Invoker invoker() {
        return Invoker.builder().client(this).build();
    }

    /**
     * A null endpoint or an unset mock flag means not mock.
     */
    protected boolean isMock() {
        if (this.endpoint == null) {
            return false;
        }
        return Utils.get(this.endpoint.getMock(), false).booleanValue();
    }

    /**
     * Boxes the primitive into the Boolean field, so after this call the getter no longer returns
     * null.
     */
    @Override
    public void setEnableBasicAuthentication(boolean enableBasicAuthentication) {
        this.enableBasicAuthentication = Boolean.valueOf(enableBasicAuthentication);
    }

    public void setSkipAuthorization(Boolean skipAuthorization) {
        this.skipAuthorization = skipAuthorization;
    }

    @Override
    public void shutdown() {
        ExecutorFactory.shutdownExecutor(EXECUTOR_KEY);
    }

    /**
     * The base class answers false; subclasses can override it.
     */
    public boolean skipModuleInRequest() {
        return false;
    }

    /**
     * Same as invoke(request, handler) but submits to the given executor instead of the one looked
     * up by EXECUTOR_KEY.
     */
    public void invoke(IOTRequest request,
            ResponseHandler handler, ExecutorService service) {
        request.setResponseHandler(handler);
        service.submit(new IOTCloudCommand(this, request));
    }

    /**
     * Builds a fresh Invoker for this client and returns what getAsync gives for request;
     * invoker() builds the same kind of Invoker without a request.
     */
    @Override
    public IOTResponse invoke(IOTRequest request) {
        return Invoker.builder().client(this).build().withRequest(request).getAsync();
    }
}
