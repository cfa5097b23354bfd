/*
 * Wraps a map of topic names to values; the constructor stores the caller's map itself, without
 * copying it.
 */
package com.jaltatia.cloud.bean.account.params;

import java.util.Map;

/**
 * Body of the topic subscription update.
 */
public class UpdateTopicSubscriptionParams {

    private Map<String, Object> topicSubscription;

    public UpdateTopicSubscriptionParams(Map<String, Object> topicSubscription) {
        this.topicSubscription = topicSubscription;
    }
}
