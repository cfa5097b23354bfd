/*
 * Static allow-list of API base URLs and their service names, filled once at class load.
 * isProduction returns true, so baseUrl is always the production URL.
 */
package com.midetec.iotdomain;

import com.midetec.common.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KasaCloudDomainRegistry {
    public static final String baseUrl = isProduction() ? "https://api.service.example" : "https://api-staging.service.example";
    public static List domains;
    public static Map serviceNames;

    static {
        // Static initializers run in textual order, so baseUrl is already set here. Both
        // collections end up holding only that one URL.
        List arrayList = new ArrayList();
        domains = arrayList;
        arrayList.add(baseUrl);
        Map hashMap = new HashMap();
        serviceNames = hashMap;
        hashMap.put(baseUrl, "iot.kasa.api");
    }

    public static String resolveService(String str) {
        return serviceNames.containsKey(str) ? (String) serviceNames.get(str) : str;
    }

    private static boolean isProduction() {
        return true;
    }

    /**
     * Null or empty input is rejected. Otherwise matching is exact string equality, so an added
     * trailing slash or path fails.
     */
    public static boolean isAllowedDomain(String str) {
        if (!TextUtils.isEmpty(str)) {
            return domains.contains(str);
        }
        return false;
    }
}
