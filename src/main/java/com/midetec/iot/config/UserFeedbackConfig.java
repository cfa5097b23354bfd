/*
 * Holds a single SNS topic ARN, bound from XML.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class UserFeedbackConfig {

    /**
     * The SNSTopicArn element is required, so parsing fails without it.
     */
    @Element(name = "SNSTopicArn")
    private String snsTopicArn;

    public UserFeedbackConfig() {
    }

    public String getSnsTopicArn() {
        return snsTopicArn;
    }

    public void setSnsTopicArn(String snsTopicArn) {
        this.snsTopicArn = snsTopicArn;
    }
}
