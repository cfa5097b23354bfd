package app.util;

import impl.DefaultSuppressionStrategy;

/**
 * Holds the default {@link AbstractSuppressionStrategy} instance.
 */
public abstract class Defaults {

    /**
     * Built once when the class is loaded, and every caller of this field shares that one
     * instance.
     */
    public static final AbstractSuppressionStrategy DEFAULT_FACTORY = new DefaultSuppressionStrategy();
}
