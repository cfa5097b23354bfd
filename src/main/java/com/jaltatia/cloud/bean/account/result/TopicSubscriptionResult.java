package com.jaltatia.cloud.bean.account.result;

import java.util.Map;

/**
 * Result of the topic subscription query: each topic name mapped to its subscription value.
 */
public class TopicSubscriptionResult {
    private Map<String, Object> topicSubscription;

    public Map<String, Object> getTopicSubscription() {
        return topicSubscription;
    }
}
