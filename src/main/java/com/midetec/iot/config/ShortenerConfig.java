/*
 * Binds optional settings from XML: a domain name, a DynamoDB section, an endpoint section and an
 * error page string. Each is null when its element is absent.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class ShortenerConfig {
    @Element(name = "DomainName", required = false)
    private String domainName;

    /**
     * Uses the same AWSDynamoDBConfig type and DynamoDB tag as ObvoTecConfig, so both sections
     * share one structure.
     */
    @Element(name = "DynamoDB", required = false)
    private AWSDynamoDBConfig dynamoDB;

    @Element(name = "Endpoint", required = false)
    private EndpointConfig endpoint;

    /**
     * Stored as a plain String, with no format enforced here.
     */
    @Element(name = "ErrorPage", required = false)
    private String errorPage;

    public String getDomainName() {
        return domainName;
    }

    public AWSDynamoDBConfig getDynamoDB() {
        return dynamoDB;
    }

    public EndpointConfig getEndpoint() {
        return endpoint;
    }

    public String getErrorPage() {
        return errorPage;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public void setDynamoDB(AWSDynamoDBConfig dynamoDB) {
        this.dynamoDB = dynamoDB;
    }

    public void setEndpoint(EndpointConfig endpoint) {
        this.endpoint = endpoint;
    }

    public void setErrorPage(String errorPage) {
        this.errorPage = errorPage;
    }
}
