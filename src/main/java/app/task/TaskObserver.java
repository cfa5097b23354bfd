package app.task;

/**
 * Marker for what a ModuleTask may have attached to it through attachObserver.
 */
public interface TaskObserver {
}
