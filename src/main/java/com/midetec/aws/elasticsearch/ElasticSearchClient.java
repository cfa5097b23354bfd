package com.midetec.aws.elasticsearch;

import com.midetec.aws.common.AbstractAWSClient;
import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.config.ElasticSearchConfig;

import lombok.Getter;

/**
 * ElasticSearchClient provides a client for interacting with ElasticSearch.
 * This class extends AbstractAWSClient to leverage AWS authentication and
 * configuration capabilities.
 */
public class ElasticSearchClient extends AbstractAWSClient {
    /**
     * Logger instance for this class
     */
    private final static SDKLogger logger = SDKLogger.getLogger(ElasticSearchClient.class);

    /**
     * Configuration for the ElasticSearch service this client connects to.
     */
    @Getter
    private ElasticSearchConfig elasticSearchConfig;

}
