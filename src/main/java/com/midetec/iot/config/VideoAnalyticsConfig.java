/*
 * Gathers video analytics settings bound from XML: storage and search back ends, job queues for
 * summary generation, plan lists and whitelist switches. Every element is optional, so any getter
 * can return null, including the two plan lists when their elements are missing. The getters and
 * setters hand the List fields over directly, so callers share the stored List instance rather
 * than a copy.
 */
package com.midetec.iot.config;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class VideoAnalyticsConfig {

    @Element(name = "DynamoDB", required = false)
    private AWSDynamoDBConfig dynamoDB;

    @ElementList(name = "PlansWithVideoSummary", required = false)
    private List<String> plansWithVideoSummary;

    /**
     * Parsed the same way as PlansWithVideoSummary but kept separate, so a plan may appear in one
     * list and not in the other.
     */
    @ElementList(name = "PlansWithVideoAnalytics", required = false)
    private List<String> plansWithVideoAnalytics;

    @Element(name = "SummaryGenerationTimeRange", required = false)
    private TimeRangeConfig summaryGenerationTimeRange;

    /**
     * SummaryJobQueue and DeviceSummaryJobQueue are distinct elements, each parsed into its own
     * AmazonSQSConfig, so they may name different queues.
     */
    @Element(name = "SummaryJobQueue", required = false)
    private AmazonSQSConfig summaryJobQueue;

    @Element(name = "DeviceSummaryJobQueue", required = false)
    private AmazonSQSConfig deviceSummaryJobQueue;

    @Element(name = "Endpoint", required = false)
    private EndpointConfig endpoint;

    @Element(name = "Index", required = false)
    private IndexConfig index;

    /**
     * The element is named Elasticsearch, with a lower-case s, while the field and its accessors
     * use elasticSearch. The XML must use the element spelling.
     */
    @Element(name = "Elasticsearch", required = false)
    private ElasticSearchConfig elasticSearch;

    @Element(name = "Metrics", required = false)
    private MetricsConfig metrics;

    /**
     * The two whitelist switches are nullable Booleans. Unboxing one that was not configured
     * throws a NullPointerException, so callers must treat null explicitly.
     */
    @Element(name = "VideoAnalyticsWhitelistEnabled", required = false)
    private Boolean videoAnalyticsWhitelistEnabled;

    @Element(name = "VideoSummaryWhitelistEnabled", required = false)
    private Boolean videoSummaryWhitelistEnabled;

    public VideoAnalyticsConfig() {
    }

    public AmazonSQSConfig getDeviceSummaryJobQueue() {
        return deviceSummaryJobQueue;
    }

    public AWSDynamoDBConfig getDynamoDB() {
        return dynamoDB;
    }

    public ElasticSearchConfig getElasticSearch() {
        return elasticSearch;
    }

    public EndpointConfig getEndpoint() {
        return endpoint;
    }

    public IndexConfig getIndex() {
        return index;
    }

    public MetricsConfig getMetrics() {
        return metrics;
    }

    public List<String> getPlansWithVideoAnalytics() {
        return plansWithVideoAnalytics;
    }

    public List<String> getPlansWithVideoSummary() {
        return plansWithVideoSummary;
    }

    public TimeRangeConfig getSummaryGenerationTimeRange() {
        return summaryGenerationTimeRange;
    }

    public AmazonSQSConfig getSummaryJobQueue() {
        return summaryJobQueue;
    }

    public Boolean getVideoAnalyticsWhitelistEnabled() {
        return videoAnalyticsWhitelistEnabled;
    }

    public Boolean getVideoSummaryWhitelistEnabled() {
        return videoSummaryWhitelistEnabled;
    }

    public void setDeviceSummaryJobQueue(AmazonSQSConfig deviceSummaryJobQueue) {
        this.deviceSummaryJobQueue = deviceSummaryJobQueue;
    }

    public void setDynamoDB(AWSDynamoDBConfig dynamoDB) {
        this.dynamoDB = dynamoDB;
    }

    public void setElasticSearch(ElasticSearchConfig elasticSearch) {
        this.elasticSearch = elasticSearch;
    }

    public void setEndpoint(EndpointConfig endpoint) {
        this.endpoint = endpoint;
    }

    public void setIndex(IndexConfig index) {
        this.index = index;
    }

    public void setMetrics(MetricsConfig metrics) {
        this.metrics = metrics;
    }

    public void setPlansWithVideoAnalytics(List<String> plansWithVideoAnalytics) {
        this.plansWithVideoAnalytics = plansWithVideoAnalytics;
    }

    public void setPlansWithVideoSummary(List<String> plansWithVideoSummary) {
        this.plansWithVideoSummary = plansWithVideoSummary;
    }

    public void setSummaryGenerationTimeRange(TimeRangeConfig summaryGenerationTimeRange) {
        this.summaryGenerationTimeRange = summaryGenerationTimeRange;
    }

    public void setSummaryJobQueue(AmazonSQSConfig summaryJobQueue) {
        this.summaryJobQueue = summaryJobQueue;
    }

    public void setVideoAnalyticsWhitelistEnabled(Boolean videoAnalyticsWhitelistEnabled) {
        this.videoAnalyticsWhitelistEnabled = videoAnalyticsWhitelistEnabled;
    }

    public void setVideoSummaryWhitelistEnabled(Boolean videoSummaryWhitelistEnabled) {
        this.videoSummaryWhitelistEnabled = videoSummaryWhitelistEnabled;
    }
}
