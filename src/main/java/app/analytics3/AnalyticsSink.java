package app.analytics3;

/**
 * An access point to an analytics service.
 */
public interface AnalyticsSink {
}
