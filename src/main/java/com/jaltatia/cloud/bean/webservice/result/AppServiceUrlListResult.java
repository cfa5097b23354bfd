package com.jaltatia.cloud.bean.webservice.result;

import com.jaltatia.cloud.bean.webservice.AppServiceUrlBean;

import java.util.List;

/**
 * Result of the app service URL lookups by user name or id: one entry per service.
 */
public class AppServiceUrlListResult {
    private List<AppServiceUrlBean> serviceList;

    public List<AppServiceUrlBean> getServiceList() {
        return serviceList;
    }
}
