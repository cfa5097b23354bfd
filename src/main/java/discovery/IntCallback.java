package discovery;

/**
 * Callback a host hands to a CameraImageHelper screen for its integer results.
 */
public interface IntCallback {
}
