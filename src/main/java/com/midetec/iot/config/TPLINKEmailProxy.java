/*
 * Carries email-proxy settings bound from XML: platform, template location, endpoint, timeout,
 * sender address and the set of email templates. Every element is required, either by default or
 * explicitly, so a document that lacks any of them fails to load rather than producing a partial
 * object.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class TPLINKEmailProxy {

    @Element(name = "Platform")
    private String platform;

    /**
     * Here required = true is written out, but it only matches the default that every other
     * element in this class already uses.
     */
    @Element(name = "TemplateLocation", required = true)
    private String templateLocation;

    @Element(name = "Endpoint")
    private String endpoint;

    @Element(name = "Timeout")
    private Integer timeout;

    /**
     * The sender address and the templates are nested XML elements, each parsed into its own type,
     * and both must be present.
     */
    @Element(name = "SenderEmail")
    private EmailAddress senderEmail;

    @Element(name = "EmailTemplates")
    private EmailTemplates emailTemplates;

    public TPLINKEmailProxy() {

    }

    public EmailTemplates getEmailTemplates() {
        return emailTemplates;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getPlatform() {
        return platform;
    }

    public EmailAddress getSenderEmail() {
        return senderEmail;
    }

    public String getTemplateLocation() {
        return templateLocation;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setEmailTemplates(EmailTemplates emailTemplates) {
        this.emailTemplates = emailTemplates;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSenderEmail(EmailAddress senderEmail) {
        this.senderEmail = senderEmail;
    }

    public void setTemplateLocation(String templateLocation) {
        this.templateLocation = templateLocation;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }
}
