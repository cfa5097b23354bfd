/*
 * Groups several ElasticSearchConfig entries, one per kind of client operation, plus optional
 * stream consumer and metrics sections. Simple XML requires BulkClient, GetClient, IndexClient and
 * SearchClient, so parsing fails if any of them is absent. IndexSyncClient, BulkStreamConsumer and
 * Metrics are optional and stay null when missing. Each nested client entry is checked against its
 * own required elements during the same parse.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class ElasticsearchProxyConfig {

    @Element(name = "BulkClient")
    private ElasticSearchConfig bulkClient;

    /**
     * Optional, so null here means no BulkStreamConsumer element was present.
     */
    @Element(name = "BulkStreamConsumer", required = false)
    private AWSKinesisConsumerConfig bulkStreamConsumer;

    @Element(name = "GetClient")
    private ElasticSearchConfig getClient;

    @Element(name = "IndexClient")
    private ElasticSearchConfig indexClient;

    /**
     * Unlike the four other client entries this one is optional, so callers of getIndexSyncClient
     * must handle null.
     */
    @Element(name = "IndexSyncClient", required = false)
    private ElasticSearchConfig indexSyncClient;

    @Element(name = "Metrics", required = false)
    private MetricsConfig metrics;

    @Element(name = "SearchClient")
    private ElasticSearchConfig searchClient;

    public ElasticSearchConfig getBulkClient() {
        return bulkClient;
    }

    public AWSKinesisConsumerConfig getBulkStreamConsumer() {
        return bulkStreamConsumer;
    }

    public ElasticSearchConfig getGetClient() {
        return getClient;
    }

    public ElasticSearchConfig getIndexClient() {
        return indexClient;
    }

    public ElasticSearchConfig getIndexSyncClient() {
        return indexSyncClient;
    }

    public MetricsConfig getMetrics() {
        return metrics;
    }

    public ElasticSearchConfig getSearchClient() {
        return searchClient;
    }

    public void setBulkClient(ElasticSearchConfig bulkClient) {
        this.bulkClient = bulkClient;
    }

    public void setBulkStreamConsumer(AWSKinesisConsumerConfig bulkStreamConsumer) {
        this.bulkStreamConsumer = bulkStreamConsumer;
    }

    public void setGetClient(ElasticSearchConfig getClient) {
        this.getClient = getClient;
    }

    public void setIndexClient(ElasticSearchConfig indexClient) {
        this.indexClient = indexClient;
    }

    public void setIndexSyncClient(ElasticSearchConfig indexSyncClient) {
        this.indexSyncClient = indexSyncClient;
    }

    public void setMetrics(MetricsConfig metrics) {
        this.metrics = metrics;
    }

    public void setSearchClient(ElasticSearchConfig searchClient) {
        this.searchClient = searchClient;
    }
}
