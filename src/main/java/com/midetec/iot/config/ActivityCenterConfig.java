/*
 * Holds activity settings read from XML by Simple XML and answers whether a module and event pair
 * appears on the comma-separated allow or deny list. After deserialization the @Commit hook parses
 * both list strings into maps keyed by a trimmed, lower-cased 'module:event' text. isWhitelisted
 * and isBlacklisted build the same key from their arguments to look it up. If the object was built
 * in code instead, the first check parses the lists on demand. The nested endpoint, database,
 * search, subscriber, index and metrics sections are only held for other code.
 */
package com.midetec.iot.config;

import com.midetec.iot.config.util.ConfigUtils;

import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

@Root
public class ActivityCenterConfig {


    /**
     * The minimum activity level to index.
     */
    @Element(name = "MinActivityLevelToIndex", required = false)
    private Integer minActivityLevelToIndex;

    /**
     * Number of days after which old activities are auto-deleted.
     */
    @Element(name = "AutoDeletionInDays", required = false)
    private Integer autoDeletionInDays;

    /**
     * List of blacklisted events. <module>:<event> this is a comma separated list.
     */
    @Element(name = "BlacklistedEvents", required = false)
    private String blacklistedEvents;

    /**
     * List of whitelisted events. <module>:<event> this is a comma separated list.
     */
    @Element(name = "WhitelistedEvents", required = false)
    private String whitelistedEvents;

    /**
     * The activity endpoint
     */
    @Element(name = "Endpoint", required = false)
    private EndpointConfig endpoint;

    /**
     * The configurations for dynamoDb
     */
    @Element(name = "Database", required = false)
    private AWSDynamoDBConfig database;

    /**
     * Elasticsearch proxy client
     */
    @Element(name = "ElasticsearchProxyClient", required = false)
    private ElasticsearchProxyClientConfig elasticsearchProxyClient;

    /**
     * Elasticsearch
     */
    @Element(name = "Elasticsearch", required = false)
    private ElasticSearchConfig elasticsearch;

    /**
     * Activity expiration time in seconds.
     */
    @Element(name = "ActivityExpirationInSecs", required = false)
    private Long activityExpirationInSecs;

    /**
     * Whether this component is loosely coupled.
     */
    @Element(name = "LooseCoupled", required = false)
    private Boolean looseCoupled;

    /**
     * Configuration for subscriber
     */
    @Element(name = "EventListener", required = false)
    private EventBusSubscriberConfig eventSubscriberConfig;

    /**
     * Configuration for activity index
     */
    @Element(name = "ActivityIndex", required = false)
    private IndexConfig activityIndex;

    @Element(name = "Metrics", required = false)
    private MetricsConfig metrics;

    /**
     * Parsed deny list with TRUE for each listed key. It is null until initialize runs, and the
     * setters never rebuild a non-null map.
     */
    private Map<String, Boolean> BLACKLISTEDEVENTS;
    private Map<String, Boolean> WHITELISTEDEVENTS;


    /**
     * Parsing and checking both use this method, so both sides normalize alike: 'Hub ' and '
     * Motion' give 'hub:motion'. Returns null when either part is empty per ConfigUtils.isEmpty,
     * which callers treat as no entry.
     */
    private String getListedEventKey(String module, String event) {

        if (ConfigUtils.isEmpty(module)) {
            return null;
        }

        if (ConfigUtils.isEmpty(event)) {
            return null;
        }

        return String.format("%s:%s", module.trim().toLowerCase(), event.trim().toLowerCase());
    }

    /**
     * Simple XML calls this after all elements are read; it rebuilds both maps from the current
     * list strings.
     */
    @Commit
    private void initialize() {
        this.WHITELISTEDEVENTS = parseListedEvents(this.getWhitelistedEvents());
        this.BLACKLISTEDEVENTS = parseListedEvents(this.getBlacklistedEvents());
    }

    /**
     * Example: 'Lights:On, heater : off ,bad,a:b:c' gives the keys 'lights:on' and 'heater:off'.
     * 'bad' has one part and 'a:b:c' has three, so both are skipped. Malformed entries are dropped
     * silently instead of failing the load.
     */
    private Map<String, Boolean> parseListedEvents(final String listedEvents) {
        final Map<String, Boolean> map = new HashMap<>();
        try {
            if (ConfigUtils.isEmpty(listedEvents)) {
                return map;
            }

            final String[] arr = listedEvents.split(",");
            // String.split drops trailing empty strings, so a value made only of commas, such as
            // ',,', yields no elements.
            if (arr.length == 0) {
                return map;
            }

            for (int i = 0; i < arr.length; i++) {
                String listedEvent = arr[i].trim();
                String[] arrListedEvent = listedEvent.split(":");
                // 'hub:' splits to one part because its trailing empty part is dropped, so it is
                // skipped here; ':motion' passes this check but gets a null key below.
                if (arrListedEvent.length != 2) {
                    continue;
                }

                String key = this.getListedEventKey(arrListedEvent[0], arrListedEvent[1]);
                if (ConfigUtils.isEmpty(key)) {
                    continue;
                }

                // A repeated pair just overwrites the same key.
                map.put(key, Boolean.TRUE);
            }
            return map;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public Long getActivityExpirationInSecs() {
        return activityExpirationInSecs;
    }

    public IndexConfig getActivityIndex() {
        return activityIndex;
    }

    public Integer getAutoDeletionInDays() {
        return autoDeletionInDays;
    }

    public String getBlacklistedEvents() {
        return blacklistedEvents;
    }

    public AWSDynamoDBConfig getDatabase() {
        return database;
    }

    public ElasticSearchConfig getElasticsearch() {
        return elasticsearch;
    }

    public ElasticsearchProxyClientConfig getElasticsearchProxyClient() {
        return elasticsearchProxyClient;
    }

    public EndpointConfig getEndpoint() {
        return endpoint;
    }

    public EventBusSubscriberConfig getEventSubscriberConfig() {
        return eventSubscriberConfig;
    }

    public Boolean getLooseCoupled() {
        return looseCoupled;
    }

    public MetricsConfig getMetrics() {
        return metrics;
    }

    public Integer getMinActivityLevelToIndex() {
        return minActivityLevelToIndex;
    }

    public String getWhitelistedEvents() {
        return whitelistedEvents;
    }

    /**
     * True only for a pair listed in BlacklistedEvents; a null or empty module or event gives
     * false. The two lists are checked independently, so a pair on both lists is reported by each
     * method.
     */
    public boolean isBlacklisted(String module, String event) {
        // A null map means initialize has not run yet, which happens when the object was not
        // produced by deserialization.
        if (this.BLACKLISTEDEVENTS == null) {
            this.initialize();
        }
        String key = this.getListedEventKey(module, event);
        if (ConfigUtils.isEmpty(key)) {
            return false;
        }
        // An unlisted key looks up as null, which is passed to ConfigUtils.get with false as the
        // fallback.
        return ConfigUtils.get(this.BLACKLISTEDEVENTS.get(key), false);
    }

    /**
     * Same steps as isBlacklisted, using the map parsed from WhitelistedEvents.
     */
    public boolean isWhitelisted(String module, String event) {
        if (this.WHITELISTEDEVENTS == null) {
            this.initialize();
        }
        String key = this.getListedEventKey(module, event);
        if (ConfigUtils.isEmpty(key)) {
            return false;
        }
        return ConfigUtils.get(this.WHITELISTEDEVENTS.get(key), false);
    }

    public void setActivityExpirationInSecs(Long activityExpirationInSecs) {
        this.activityExpirationInSecs = activityExpirationInSecs;
    }

    public void setActivityIndex(IndexConfig activityIndex) {
        this.activityIndex = activityIndex;
    }

    public void setAutoDeletionInDays(Integer autoDeletionInDays) {
        this.autoDeletionInDays = autoDeletionInDays;
    }

    public void setBlacklistedEvents(String blacklistedEvents) {
        this.blacklistedEvents = blacklistedEvents;
    }

    public void setDatabase(AWSDynamoDBConfig database) {
        this.database = database;
    }

    public void setElasticsearch(ElasticSearchConfig elasticsearch) {
        this.elasticsearch = elasticsearch;
    }

    public void setElasticsearchProxyClient(ElasticsearchProxyClientConfig elasticsearchProxyClient) {
        this.elasticsearchProxyClient = elasticsearchProxyClient;
    }

    public void setEndpoint(EndpointConfig endpoint) {
        this.endpoint = endpoint;
    }

    public void setEventSubscriberConfig(EventBusSubscriberConfig eventSubscriberConfig) {
        this.eventSubscriberConfig = eventSubscriberConfig;
    }

    public void setLooseCoupled(Boolean looseCoupled) {
        this.looseCoupled = looseCoupled;
    }

    public void setMetrics(MetricsConfig metrics) {
        this.metrics = metrics;
    }

    public void setMinActivityLevelToIndex(Integer minActivityLevelToIndex) {
        this.minActivityLevelToIndex = minActivityLevelToIndex;
    }

    public void setWhitelistedEvents(String whitelistedEvents) {
        this.whitelistedEvents = whitelistedEvents;
    }
}
