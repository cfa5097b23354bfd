/*
 * Response wrapping one Service; getService returns the same reference last passed to setService,
 * or null if never set.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.Service;
import com.midetec.iot.common.Response;

public class UpdateServiceResponse extends Response {
    private Service service;

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }
}
