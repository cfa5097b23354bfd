package analytics;

/**
 * An analytics event a CacheManager (app.lifecycle) is told of while it caches.
 */
public class ActivityListener {
}
