package com.jaltatia.libtpnetwork.IoTNetwork.repository;

import com.jaltatia.iot.cloud.repository.AbstractIoTCloudRepository;

import cloud.CloudContext;

/** Cloud repository of the account's families (homes) and their rooms, one per account context. */
public class DalleLioRepository extends AbstractIoTCloudRepository {

    public DalleLioRepository(CloudContext context) {
        super(context);
    }
}
