package com.midetec.iot.config;

import java.util.List;
import java.util.Map;

/**
 * Looks up values by parameter path, one path at a time or a batch of them.
 */
public interface ParameterStoreSupplier
{
    String value(String path);

    /**
     * The result is keyed by path string.
     */
    Map<String, String> values(List<String> path);
}
