package tracking;

/** Whether the user allows analytics to be collected; the switch that the consent settings turn. */
public final class AnalyticsSettings {

    private static final AnalyticsSettings INSTANCE = new AnalyticsSettings();

    private volatile boolean enabled;

    private AnalyticsSettings() {
    }

    public static AnalyticsSettings getInstance() {
        return INSTANCE;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
