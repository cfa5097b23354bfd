/*
 * Extends AppUrlRepository; after the parent builds its video client, the constructor also takes a
 * billing API client from the same factory.
 */
package com.jaltatia.libiotcloud.repository;

import com.jaltatia.iot.cloud.api.BillingApi;

import cloud.CloudContext;

public class NBUBillingRepository extends AppUrlRepository {
    private BillingApi billingApi;

    public NBUBillingRepository(CloudContext apiProvider) {
        super(apiProvider);
        this.billingApi = (BillingApi) apiProvider.getApiFactory().create(BillingApi.class);
    }
}
