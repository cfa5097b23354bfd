/*
 * Holds campaign settings bound by the Simple XML framework: database, email, endpoint, Lambda,
 * Mailchimp and Redshift sections, two SQS queue sections, a list of exclusion patterns and a
 * template directory. Each element is optional, so an absent one leaves its field null. The fields
 * are declared after the accessors, which does not affect binding because Simple works from the
 * field annotations.
 */
package com.midetec.iot.config;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class CampaignConfig
{

	public DatabaseConfig getDatabaseConfig()
	{
		return databaseConfig;
	}

	public EmailAddress getEmailConfig()
	{
		return emailConfig;
	}

	public EndpointConfig getEndpointConfig()
	{
		return endpointConfig;
	}

	/**
	 * Returns the stored list itself, or null when ExcludeRegex was absent, so changing the
	 * returned list changes this config.
	 */
	public List<String> getExcludeRegex()
	{
		return excludeRegex;
	}

	public AmazonAWSLambdaConfig getLambdaFunction()
	{
		return lambdaFunction;
	}

	public CampaignMailchimpConfig getMailchimpConfig()
	{
		return mailchimpConfig;
	}

	public String getNotifyTemplateDir()
	{
		return notifyTemplateDir;
	}

	public AWSRedshiftConfig getRedshiftConfig()
	{
		return redshiftConfig;
	}

	/**
	 * The email and push queues are two elements of the same CampaignSQSConfig type, each carrying
	 * its own batch size and SQS settings.
	 */
	public CampaignSQSConfig getSqsEmailQueue()
	{
		return sqsEmailQueue;
	}

	public CampaignSQSConfig getSqsPushQueue()
	{
		return sqsPushQueue;
	}

	public void setDatabaseConfig(DatabaseConfig databaseConfig)
	{
		this.databaseConfig = databaseConfig;
	}

	public void setEmailConfig(EmailAddress emailConfig)
	{
		this.emailConfig = emailConfig;
	}

	public void setEndpointConfig(EndpointConfig endpointConfig)
	{
		this.endpointConfig = endpointConfig;
	}

	public void setExcludeRegex(List<String> excludeRegex)
	{
		this.excludeRegex = excludeRegex;
	}

	public void setLambdaFunction(AmazonAWSLambdaConfig lambdaFunction)
	{
		this.lambdaFunction = lambdaFunction;
	}

	public void setMailchimpConfig(CampaignMailchimpConfig mailchimpConfig)
	{
		this.mailchimpConfig = mailchimpConfig;
	}

	public void setNotifyTemplateDir(String notifyTemplateDir)
	{
		this.notifyTemplateDir = notifyTemplateDir;
	}

	public void setRedshiftConfig(AWSRedshiftConfig redshiftConfig)
	{
		this.redshiftConfig = redshiftConfig;
	}

	public void setSqsEmailQueue(CampaignSQSConfig sqsEmailQueue)
	{
		this.sqsEmailQueue = sqsEmailQueue;
	}

	public void setSqsPushQueue(CampaignSQSConfig sqsPushQueue)
	{
		this.sqsPushQueue = sqsPushQueue;
	}

	@Element(name = "Database", required = false)
	private DatabaseConfig databaseConfig;

	@Element(name = "Email", required = false)
	private EmailAddress emailConfig;

	@Element(name = "EndpointConfig", required = false)
	private EndpointConfig endpointConfig;

	/**
	 * Not inline, so the strings sit inside a wrapping ExcludeRegex element; nothing here compiles
	 * or validates them as patterns.
	 */
	@ElementList(name = "ExcludeRegex", required = false)
	private List<String> excludeRegex;

	@Element(name = "LambdaFunction", required = false)
	private AmazonAWSLambdaConfig lambdaFunction;

	@Element(name = "Mailchimp", required = false)
	private CampaignMailchimpConfig mailchimpConfig;

	/**
	 * Kept as a plain directory string, not checked for existence here.
	 */
	@Element(name = "NotifyTemplateDir", required = false)
	private String notifyTemplateDir;

	@Element(name = "Redshift", required = false)
	private AWSRedshiftConfig redshiftConfig;

	@Element(name = "SQSEmailQueue", required = false)
	private CampaignSQSConfig sqsEmailQueue;

	@Element(name = "SQSPushQueue", required = false)
	private CampaignSQSConfig sqsPushQueue;
}
