/*
 * Gathers the settings for one integration: a client, an endpoint, storage, a DynamoDB table
 * block, an S3 factory bucket, two SQS queues and three scalar values. Simple XML binds each
 * setting from its own element. The class only stores what it is given. Any check or default for
 * these values belongs to the code that reads them.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * SelreLix integration settings. Every element is optional, so each getter may return null.
 */
@Root
public class AppleSelreLixConfig
{
    @Element(required = false, name = "Client")
    private IntegrationClient client;

    @Element(required = false, name = "DynamoDB")
    private AWSDynamoDBConfig dynamoDB;

    @Element(required = false, name = "Endpoint")
    private EndpointConfig endpoint;

    @Element(required = false, name = "FactoryBucket")
    private AmazonS3Config factoryBucket;

    /**
     * FileQueue and TokenQueue share the AmazonSQSConfig type, so the only thing that tells them
     * apart is the element name. Swapping the two tags in a file would silently swap the two
     * queues.
     */
    @Element(required = false, name = "FileQueue")
    private AmazonSQSConfig fileQueue;

    /**
     * Boxed Boolean, so a missing element gives null rather than false. Code that chooses between
     * a mock client and a real one must handle null explicitly rather than unbox it.
     */
    @Element(name = "MockSelreLixClient", required = false)
    private Boolean mockSelreLixClient;

    /**
     * Only the number is stored. Nothing here checks that it is positive or builds anything from
     * it, so zero or negative values pass through unchanged.
     */
    @Element(name = "RetrieveTokensPoolSize", required = false)
    private Integer retrieveTokensPoolSize;

    @Element(required = false, name = "Storage")
    private StorageConfig storage;

    /**
     * Like RetrieveTokensPoolSize, this is kept as a nullable Integer with no range check.
     */
    @Element(name = "TokenBatchSize", required = false)
    private Integer tokenBatchSize;

    @Element(required = false, name = "TokenQueue")
    private AmazonSQSConfig tokenQueue;

    public IntegrationClient getClient()
    {
        return client;
    }

    public AWSDynamoDBConfig getDynamoDB()
    {
        return dynamoDB;
    }

    public EndpointConfig getEndpoint()
    {
        return endpoint;
    }

    public AmazonS3Config getFactoryBucket()
    {
        return factoryBucket;
    }

    public AmazonSQSConfig getFileQueue()
    {
        return fileQueue;
    }

    public Boolean getMockSelreLixClient()
    {
        return mockSelreLixClient;
    }

    public Integer getRetrieveTokensPoolSize()
    {
        return retrieveTokensPoolSize;
    }

    public StorageConfig getStorage()
    {
        return storage;
    }

    public Integer getTokenBatchSize()
    {
        return tokenBatchSize;
    }

    public AmazonSQSConfig getTokenQueue()
    {
        return tokenQueue;
    }

    public void setClient(IntegrationClient client)
    {
        this.client = client;
    }

    public void setDynamoDB(AWSDynamoDBConfig dynamoDB)
    {
        this.dynamoDB = dynamoDB;
    }

    public void setEndpoint(EndpointConfig endpoint)
    {
        this.endpoint = endpoint;
    }

    public void setFactoryBucket(AmazonS3Config factoryBucket)
    {
        this.factoryBucket = factoryBucket;
    }

    public void setFileQueue(AmazonSQSConfig fileQueue)
    {
        this.fileQueue = fileQueue;
    }

    public void setMockSelreLixClient(Boolean mockSelreLixClient)
    {
        this.mockSelreLixClient = mockSelreLixClient;
    }

    public void setRetrieveTokensPoolSize(Integer retrieveTokensPoolSize)
    {
        this.retrieveTokensPoolSize = retrieveTokensPoolSize;
    }

    public void setStorage(StorageConfig storage)
    {
        this.storage = storage;
    }

    public void setTokenBatchSize(Integer tokenBatchSize)
    {
        this.tokenBatchSize = tokenBatchSize;
    }

    public void setTokenQueue(AmazonSQSConfig tokenQueue)
    {
        this.tokenQueue = tokenQueue;
    }

}
