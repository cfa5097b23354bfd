/*
 * Keeps a process-wide map from provider name to MetricsProvider, which register fills. Only the
 * names mock, cloudwatch and kamon are accepted, and each accepted call is logged to the console.
 * Any other name raises an IOTRuntimeException with code -98802.
 */
package com.midetec.metrics;

import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.logging.ConsoleLogger;
import com.midetec.common.logging.SDKLogger;

import java.util.HashMap;
import java.util.Map;

public class MetricsFactory {

    private static final ConsoleLogger consoleLogger = ConsoleLogger.create("MetricsFactory");
    private static final SDKLogger logger = SDKLogger.getLogger(MetricsFactory.class);

    /**
     * Shared static map keyed by provider name, so each name maps to at most one provider.
     */
    private static final Map<String, MetricsProvider> providers = new HashMap<>();

    public static void register(MetricsProvider provider) {
        // Switching on a null name throws NullPointerException before any case is tried.
        switch (provider.getName()) {
            case "mock":
            case "cloudwatch":
            case "kamon": {
                consoleLogger.info(
                    "Registering Provider: " + provider.getName() + ", Impl: " + provider
                        .getClass().getCanonicalName());
                // the first registered provider for a name wins
                if (providers.get(provider.getName()) != null) {
                    return;
                }
                providers.put(provider.getName(), provider);
                break;
            }
            default:
                throw new IOTRuntimeException(Integer.valueOf(-98802),
                    "Invalid Metrics Provider Name");
        }
    }

}
