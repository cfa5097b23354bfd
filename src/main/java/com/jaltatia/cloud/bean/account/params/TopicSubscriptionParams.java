package com.jaltatia.cloud.bean.account.params;

/**
 * Body of the topic subscription query.
 */
public class TopicSubscriptionParams {
}
