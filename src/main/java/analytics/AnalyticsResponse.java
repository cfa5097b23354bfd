package analytics;

/**
 * A cached analytics event, as a CacheManager (app.lifecycle) hands it on.
 */
public class AnalyticsResponse {
}
