package com.jaltatia.cloud.bean.webservice.result;

import java.util.Map;

/**
 * Result of the app service URL lookup: each service id mapped to its URL.
 */
public class AppServiceUrlResult {
    private Map<String, String> serviceUrls;

    public Map<String, String> getServiceUrls() {
        return serviceUrls;
    }
}
