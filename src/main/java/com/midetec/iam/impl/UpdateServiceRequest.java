/*
 * Request named updateService carrying the Service object to apply; setService stores the
 * reference as given, and getService returns it, or null until it is set.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.Service;
import com.midetec.iot.common.Request;

public class UpdateServiceRequest extends Request {
    private Service service;

    @Override
    public String getMethod() {
        return "updateService";
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }
}
