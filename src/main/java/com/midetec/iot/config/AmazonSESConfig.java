/*
 * Holds the optional SES source ARN and region read from XML; both stay null when their elements
 * are absent, and nothing here checks their format.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class AmazonSESConfig {

    @Element(name = "SourceArn", required = false)
    private String sourceArn;

    @Element(name = "Region", required = false)
    private String region;

    public String getRegion() {
        return region;
    }

    public String getSourceArn() {
        return sourceArn;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSourceArn(String sourceArn) {
        this.sourceArn = sourceArn;
    }
}
