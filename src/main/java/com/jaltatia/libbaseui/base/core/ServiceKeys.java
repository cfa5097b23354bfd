package com.jaltatia.libbaseui.base.core;

/**
 * Build switches of this app build: brand flavor, server environment, distribution and build type.
 */
public final class ServiceKeys {

    public static final String FLAVOR = "kasa";
    public static final String ENVIRONMENT = "production";
    public static final String DISTRIBUTION = "A";
    public static final boolean DEBUG = false;

    private ServiceKeys() {
    }

    public static boolean isKasa() {
        return "kasa".equals(FLAVOR);
    }

    /** Production builds use the app's own look and the production servers. */
    public static boolean isProduction() {
        return "production".equals(ENVIRONMENT);
    }

    public static final boolean isStaging = "staging".equals(ENVIRONMENT);

    public static boolean isProductionFlavorA() {
        return isProduction() && "A".equals(DISTRIBUTION);
    }

    public static boolean isProductionFlavorD() {
        return isProduction() && "D".equals(DISTRIBUTION);
    }

    public static boolean isDebugBuild() {
        return DEBUG;
    }

    public static boolean isLoggingEnabled() {
        return DEBUG || !isProduction();
    }

    /** Rules are edited through the rule update call on this app's builds. */
    public static boolean isRuleUpdateSupported() {
        return isKasa();
    }

    /** The v2 (classic) style of the settings screens. */
    public static boolean isV2Style() {
        return isKasa();
    }
}
