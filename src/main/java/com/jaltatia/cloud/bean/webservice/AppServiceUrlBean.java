package com.jaltatia.cloud.bean.webservice;

/**
 * One service of an app service URL list: its id, its URL and the error code of its lookup.
 */
public class AppServiceUrlBean {
    private String serviceId;
    private String serviceUrl;
    private String errorCode;

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
