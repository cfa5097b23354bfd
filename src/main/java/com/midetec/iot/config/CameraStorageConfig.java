/*
 * Holds camera storage settings that the Simple XML framework binds from child elements, one
 * annotated field per element name. Every element is optional, so a field whose element is absent
 * stays null, and every number and flag uses a wrapper type so that it can hold that null. Nested
 * sections such as Endpoint, Database, S3Bucket, Metrics and Cache are bound to their own config
 * classes in turn. The getters and setters only read and write the fields, with no checks or
 * defaults, so callers decide what a null means.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Marks the class as mappable by Simple; with no name given, the root element name is taken from
 * the class name.
 */
@Root
public class CameraStorageConfig
{
	/**
	 * XML element names are case-sensitive, so this field is filled only from an element spelled
	 * exactly Endpoint.
	 */
	@Element(name = "Endpoint", required = false)
	private EndpointConfig endpoint;

	/**
	 * Integer rather than int, so a missing PoolSize gives null, and unboxing it into an int would
	 * throw NullPointerException.
	 */
	@Element(name = "PoolSize", required = false)
	private Integer poolSize;

	/**
	 * The three activity values are plain Long numbers with no unit or range check here; a missing
	 * element leaves null and a negative value is stored as given.
	 */
	@Element(name = "ActivityTimeLimit", required = false)
	private Long activityTimeLimit;

	@Element(name = "ActivitySizeLimit", required = false)
	private Long activitySizeLimit;

	@Element(name = "ActivitySnapshotTTL", required = false)
	private Long activitySnapshotTTL;


	/**
	 * The parsed DynamoDB section is held as one object whose own fields follow the annotations of
	 * AWSDynamoDBConfig.
	 */
	@Element(name = "Database", required = false)
	private AWSDynamoDBConfig database;

	@Element(name = "S3Bucket", required = false)
	private AmazonS3Config s3Bucket;

	@Element(name = "TmpDir", required = false)
	private String tmpDir;

	/**
	 * The stream topic and stream listener are two separate elements of the same
	 * JMSDestinationConfig type, so each may be given or left out on its own.
	 */
	@Element(name = "DynamodbStreamTopic", required = false)
	private JMSDestinationConfig dynamodbStreamTopic;

	@Element(name = "DynamodbStreamListener", required = false)
	private JMSDestinationConfig dynamodbStreamListener;

	/**
	 * The two Kinesis consumer sections are separate elements that share the
	 * AWSKinesisConsumerConfig type.
	 */
	@Element(name = "ActivityDynamodbConsumer", required = false)
	private AWSKinesisConsumerConfig activityDynamodbConsumer;

	@Element(name = "ActivityVideoDynamodbConsumer", required = false)
	private AWSKinesisConsumerConfig activityVideoDynamodbConsumer;

	/**
	 * Only the file path string is kept; nothing here opens or reads the file.
	 */
	@Element(name = "WhitelistsFile", required = false)
	private String whitelistsFile;

	/**
	 * An absent LooseCoupled element gives null, which is neither true nor false, so the caller
	 * must choose the default.
	 */
	@Element(name = "LooseCoupled", required = false)
	private Boolean looseCoupled;

	@Element(name = "Metrics", required = false)
	private MetricsConfig metrics;

	@Element(name = "Cache", required = false)
	private CacheConfig cache;

	@Element(name = "SubscriptionNotificationsQueue", required = false)
	private JMSDestinationConfig subscriptionNotificationsQueue;

	/**
	 * The field name differs from the element name, so the XML must use EventListener for this
	 * section to be read.
	 */
	@Element(name = "EventListener", required = false)
	private EventBusSubscriberConfig eventSubscriberConfig;

	@Element(name = "IndexSync", required = false)
	private Boolean indexSync;

	/**
	 * EnforceCameraLimit and FreePlanCameraLimit are read independently; nothing here ties the
	 * limit to the flag or checks that the limit is positive.
	 */
	@Element(name = "EnforceCameraLimit", required = false)
	private Boolean enforceCameraLimit;

	@Element(name = "FreePlanCameraLimit", required = false)
	private Integer freePlanCameraLimit;

	@Element(name = "SubscriptionBufferSeconds", required = false)
	private Long subscriptionBufferSeconds;

	@Element(name = "ClassifierUrl", required = false)
	private String classifierUrl;

	public AWSKinesisConsumerConfig getActivityDynamodbConsumer()
	{
		return activityDynamodbConsumer;
	}

	public Long getActivitySizeLimit()
	{
		return activitySizeLimit;
	}

	public Long getActivitySnapshotTTL()
	{
		return activitySnapshotTTL;
	}

	public Long getActivityTimeLimit()
	{
		return activityTimeLimit;
	}

	public AWSKinesisConsumerConfig getActivityVideoDynamodbConsumer()
	{
		return activityVideoDynamodbConsumer;
	}

	public CacheConfig getCache()
	{
		return cache;
	}

	public String getClassifierUrl() {
		return classifierUrl;
	}

	public AWSDynamoDBConfig getDatabase()
	{
		return database;
	}

	public JMSDestinationConfig getDynamodbStreamListener()
	{
		return dynamodbStreamListener;
	}

	public JMSDestinationConfig getDynamodbStreamTopic()
	{
		return dynamodbStreamTopic;
	}

	public EndpointConfig getEndpoint()
	{
		return endpoint;
	}

	/**
	 * Returns null, not false, when EnforceCameraLimit was absent.
	 */
	public Boolean getEnforceCameraLimit()
	{
		return enforceCameraLimit;
	}

	public EventBusSubscriberConfig getEventSubscriberConfig()
	{
		return eventSubscriberConfig;
	}

	public Integer getFreePlanCameraLimit()
	{
		return freePlanCameraLimit;
	}

	public Boolean getIndexSync()
	{
		return indexSync;
	}

	public Boolean getLooseCoupled()
	{
		return looseCoupled;
	}

	public MetricsConfig getMetrics()
	{
		return metrics;
	}

	public Integer getPoolSize()
	{
		return poolSize;
	}

	public AmazonS3Config getS3Bucket()
	{
		return s3Bucket;
	}

	public Long getSubscriptionBufferSeconds()
	{
		return subscriptionBufferSeconds;
	}

	public JMSDestinationConfig getSubscriptionNotificationsQueue()
	{
		return subscriptionNotificationsQueue;
	}

	public String getTmpDir()
	{
		return tmpDir;
	}

	public String getWhitelistsFile()
	{
		return whitelistsFile;
	}

	/**
	 * Each setter stores the given value, null included, without validation, replacing whatever
	 * the parser put there.
	 */
	public void setActivityDynamodbConsumer(AWSKinesisConsumerConfig activityDynamodbConsumer)
	{
		this.activityDynamodbConsumer = activityDynamodbConsumer;
	}

	public void setActivitySizeLimit(Long activitySizeLimit)
	{
		this.activitySizeLimit = activitySizeLimit;
	}

	public void setActivitySnapshotTTL(Long activitySnapshotTTL)
	{
		this.activitySnapshotTTL = activitySnapshotTTL;
	}

	public void setActivityTimeLimit(Long activityTimeLimit)
	{
		this.activityTimeLimit = activityTimeLimit;
	}

	public void setActivityVideoDynamodbConsumer(AWSKinesisConsumerConfig activityVideoDynamodbConsumer)
	{
		this.activityVideoDynamodbConsumer = activityVideoDynamodbConsumer;
	}

	public void setCache(CacheConfig cache)
	{
		this.cache = cache;
	}

	public void setClassifierUrl(String classifierUrl) {this.classifierUrl = classifierUrl;}

	public void setDatabase(AWSDynamoDBConfig database)
	{
		this.database = database;
	}

	public void setDynamodbStreamListener(JMSDestinationConfig dynamodbStreamListener)
	{
		this.dynamodbStreamListener = dynamodbStreamListener;
	}

	public void setDynamodbStreamTopic(JMSDestinationConfig dynamodbStreamTopic)
	{
		this.dynamodbStreamTopic = dynamodbStreamTopic;
	}

	public void setEndpoint(EndpointConfig endpoint)
	{
		this.endpoint = endpoint;
	}

	public void setEnforceCameraLimit(Boolean enforceCameraLimit)
	{
		this.enforceCameraLimit = enforceCameraLimit;
	}

	public void setEventSubscriberConfig(EventBusSubscriberConfig eventSubscriberConfig)
	{
		this.eventSubscriberConfig = eventSubscriberConfig;
	}

	public void setFreePlanCameraLimit(Integer freePlanCameraLimit)
	{
		this.freePlanCameraLimit = freePlanCameraLimit;
	}

	public void setIndexSync(Boolean indexSync)
	{
		this.indexSync = indexSync;
	}

	public void setLooseCoupled(Boolean looseCoupled)
	{
		this.looseCoupled = looseCoupled;
	}

	public void setMetrics(MetricsConfig metrics)
	{
		this.metrics = metrics;
	}

	public void setPoolSize(Integer poolSize)
	{
		this.poolSize = poolSize;
	}

	public void setS3Bucket(AmazonS3Config s3Bucket)
	{
		this.s3Bucket = s3Bucket;
	}

	public void setSubscriptionBufferSeconds(Long subscriptionBufferSeconds)
	{
		this.subscriptionBufferSeconds = subscriptionBufferSeconds;
	}

	public void setSubscriptionNotificationsQueue(JMSDestinationConfig subscriptionNotificationsQueue)
	{
		this.subscriptionNotificationsQueue = subscriptionNotificationsQueue;
	}

	public void setTmpDir(String tmpDir)
	{
		this.tmpDir = tmpDir;
	}

	public void setWhitelistsFile(String whitelistsFile)
	{
		this.whitelistsFile = whitelistsFile;
	}

}
