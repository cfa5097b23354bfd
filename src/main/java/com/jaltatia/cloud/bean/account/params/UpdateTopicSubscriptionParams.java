package com.jaltatia.cloud.bean.account.params;

/**
 * Body of the topic subscription update.
 */
public class UpdateTopicSubscriptionParams {
}
