/*
 * Describes one webhook setup: optional client credentials and a required JMS destination queue.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class RecurlyWebhookConfig
{
    @Element(name = "WebhookClientId", required = false)
    private String webhookClientId;

    /**
     * Kept as a plain String with no processing here, like the client id; either may be null when
     * its element is absent.
     */
    @Element(name = "WebhookClientSecret", required = false)
    private String webhookClientSecret;

    /**
     * Required, so a webhook block without a WebhooksQueue element fails to parse.
     */
    @Element(name = "WebhooksQueue", required = true)
    private JMSDestinationConfig webhooksQueue;

    public String getWebhookClientId() {
        return webhookClientId;
    }

    public String getWebhookClientSecret() {
        return webhookClientSecret;
    }

    public JMSDestinationConfig getWebhooksQueue() {
        return webhooksQueue;
    }

    public void setWebhookClientId(String webhookClientId) {
        this.webhookClientId = webhookClientId;
    }

    public void setWebhookClientSecret(String webhookClientSecret) {
        this.webhookClientSecret = webhookClientSecret;
    }

    public void setWebhooksQueue(JMSDestinationConfig webhooksQueue) {
        this.webhooksQueue = webhooksQueue;
    }
}
