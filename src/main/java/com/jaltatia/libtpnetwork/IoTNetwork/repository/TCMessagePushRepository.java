package com.jaltatia.libtpnetwork.IoTNetwork.repository;

import com.jaltatia.iot.cloud.repository.AbstractIoTCloudRepository;

import cloud.CloudContext;

/**
 * The account's message push settings on the cloud (subscriptions and silent mode), one per
 * account context.
 */
public class TCMessagePushRepository extends AbstractIoTCloudRepository {

    public TCMessagePushRepository(CloudContext context) {
        super(context);
    }
}
