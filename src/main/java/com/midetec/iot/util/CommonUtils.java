/*
 * Static helpers for null checks, short class names and the set of configured cloud regions.
 * Loading the class runs initAllRegionsMap once, which copies each region endpoint's region from
 * Configuration into the shared ALL_REGIONS map. getAllRegions then reads that map, so the
 * endpoint configuration must already be present when the class is first touched, or the map stays
 * null for the life of the class.
 */
package com.midetec.iot.util;

import com.midetec.common.utils.Utils;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.RegionEndpointConfig;
import com.midetec.iot.exceptions.ConfigurationException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonUtils {
    private static final char PACKAGE_SEPARATOR_CHAR = '.';
    /**
     * Null when any level of the region endpoint configuration was missing at class load; each
     * region is stored as both key and value, so a duplicate region collapses to one entry.
     */
    public static Map<String,String> ALL_REGIONS;

    static {
        initAllRegionsMap();
    }

    /**
     * Throws ConfigurationException rather than NullPointerException, so a missing setting
     * surfaces as a configuration error; returns t so the check can be used inline.
     */
    public static <T> T checkConfigNotNull(T t, String errorMessage) {
        if(t == null) {
            throw new ConfigurationException(errorMessage);
        }
        return t;
    }

    public static <T> T checkNotNull(T t, String errorMessage) {
        if(t == null) {
            throw new NullPointerException(errorMessage);
        }
        return t;
    }

    /**
     * Returns null, not an empty list, when no regions were loaded; otherwise a new list of the
     * map's keys in HashMap order.
     */
    public static List<String> getAllRegions() {
        if(Utils.isEmpty(ALL_REGIONS)) {
            return null;
        }

        List<String> regions = new ArrayList<>();
        for(String region : ALL_REGIONS.keySet()) {
            regions.add(region);
        }
        return regions;
    }

    /**
     * When str is longer than maxLength, it is cut to its first maxLength characters,
     * e.g. "abcdef" with 4 gives "abcd". A null str throws.
     */
    public static String getVaildStrByLength(String str,Integer maxLength) {
        if(str.length()> maxLength){
            return str.substring(0, maxLength);
        }else {
            return str;
        }

    }


    /**
     * Returns early, leaving ALL_REGIONS null, if config, iot, iotCloud, regionEndpoints or the
     * endpoint list is null or empty.
     */
    private static void initAllRegionsMap() {
        if(Utils.isNull(Configuration.getConfig())
                || Utils.isNull(Configuration.getConfig().getIot())
                || Utils.isNull(Configuration.getConfig().getIot().getIotCloud())
                || Utils.isNull(Configuration.getConfig().getIot().getIotCloud().getRegionEndpoints())
                || Utils.isEmpty(Configuration.getConfig().getIot().getIotCloud().getRegionEndpoints().getEndpoint())){
            return;
        }

        ALL_REGIONS = new HashMap<>();
        for(RegionEndpointConfig regionEndpointConfig:Configuration.getConfig().getIot().getIotCloud().getRegionEndpoints().getEndpoint()){
            String region = regionEndpointConfig.getRegion();
            ALL_REGIONS.put(region,region);
        }
    }

    /**
     * Keeps the text after the last dot of the binary name, e.g. java.util.Map gives Map and a
     * nested Map.Entry gives Map$Entry; a null cls throws NullPointerException with message clazz.
     */
    public static String simpleClassName(Class<?> cls) {
        String className = checkNotNull(cls, "clazz").getName();
        int lastDotIdx = className.lastIndexOf(PACKAGE_SEPARATOR_CHAR);
        if (lastDotIdx > -1) {
            className = className.substring(lastDotIdx + 1);
        }
        return className;
    }
}
