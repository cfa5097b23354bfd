/*
 * Groups optional settings for an external integration: an integration client, a domain, two flags
 * and two webhook blocks. Nothing is required, so every getter may return null.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class RecurlyConfig
{
    /**
     * Boxed flags: a missing BulkMode or DebugLogging element yields null, which must be handled
     * before use as a boolean.
     */
    @Element(name = "BulkMode", required = false)
    private Boolean bulkMode;

    @Element(name = "Client", required = false)
    private IntegrationClient client;

    @Element(name = "DebugLogging", required = false)
    private Boolean debugLogging;

    @Element(name = "Domain", required = false)
    private String domain;

    @Element(name = "Webhooks", required = false)
    private RecurlyWebhookConfig webhooks;

    /**
     * WebhooksV3 uses the same RecurlyWebhookConfig type as Webhooks, so both blocks carry a
     * client id, a client secret and a required queue. Either block may be absent, but a block
     * that is present without its WebhooksQueue fails parsing.
     */
    @Element(name = "WebhooksV3", required = false)
    private RecurlyWebhookConfig webhooksV3;

    public Boolean getBulkMode() {
        return bulkMode;
    }

    public IntegrationClient getClient() {
        return client;
    }

    public Boolean getDebugLogging() {
        return debugLogging;
    }

    public String getDomain() {
        return domain;
    }

    public RecurlyWebhookConfig getWebhooks() {
        return webhooks;
    }

    public RecurlyWebhookConfig getWebhooksV3() {
        return webhooksV3;
    }

    public void setBulkMode(Boolean bulkMode)
    {
        this.bulkMode = bulkMode;
    }

    public void setClient(IntegrationClient client)
    {
        this.client = client;
    }

    public void setDebugLogging(Boolean debugLogging)
    {
        this.debugLogging = debugLogging;
    }

    public void setDomain(String domain)
    {
        this.domain = domain;
    }

    public void setWebhooks(RecurlyWebhookConfig webhooks)
    {
        this.webhooks = webhooks;
    }

    public void setWebhooksV3(RecurlyWebhookConfig webhooksV3)
    {
        this.webhooksV3 = webhooksV3;
    }
}
