package app.device.listener;

/**
 * Marker interface.
 */
public interface ViewMarker {
}
