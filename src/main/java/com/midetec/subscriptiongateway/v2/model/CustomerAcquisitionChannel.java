/*
 * Acquisition channels. AccountAcquisition.setChannel accepts only these exact lowercase names.
 */
package com.midetec.subscriptiongateway.v2.model;

public enum CustomerAcquisitionChannel {
    referral,
    social_media,
    email,
    paid_search,
    organic_search,
    direct_traffic,
    marketing_content,
    blog,
    events,
    outbound_sales,
    advertising,
    public_relations,
    other
}
