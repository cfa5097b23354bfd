package com.jaltatia.cloud.bean.webservice.params;

import java.util.List;

/**
 * Body of the app service URL lookups: the service ids to resolve, and the account they are for.
 */
public class AppServiceUrlParams {
    private List<String> serviceIds;
    private String accountId;

    public AppServiceUrlParams() {
    }

    public AppServiceUrlParams(List<String> serviceIds) {
        this.serviceIds = serviceIds;
    }

    public void setServiceIds(List<String> serviceIds) {
        this.serviceIds = serviceIds;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
