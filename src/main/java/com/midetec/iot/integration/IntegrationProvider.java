/*
 * Declares what an implementation must offer over IntegrationCode records: listing them by key and
 * value, reading source or target values by key, looking one up by network pair and key or by one
 * side's key, and linking or unlinking keys.
 */
package com.midetec.iot.integration;

import java.util.List;

public interface IntegrationProvider {

    List<IntegrationCode> getIntegrationList(String key, String value);

    String getModule();

    String getValue(String targetKey, String targetValue, String key);

    String getSourceNetwork();

    String getSourceValueByKey(String key, String value);

    String getTargetNetwork();

    String getTargetValueByKey(String key, String value);

    IntegrationCode lookup(String sourceNetwork, String targetNetwork, String key);

    /**
     * Returns an array, so one link call can yield several IntegrationCode records.
     */
    IntegrationCode[] link(String sourceNetwork, String targetNetwork, String key);

    IntegrationCode lookupSourceKey(String sourceNetwork, String key);

    IntegrationCode lookupTargetKey(String targetNetwork, String targetKey);

    Boolean unlink(String targetNetwork, String targetKey, String key);

}
