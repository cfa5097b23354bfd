package com.jaltatia.hellotp.tpanalytics;

/**
 * Class to contain configuration for the analytics providers
 */
public class AnalyticsProviderConfiguration {

    /**
     * Only one provider is listed, so any switch over this enum handles just FLURRY.
     */
    public enum Provider {
        FLURRY
    }
}
