package camera;

/**
 * Base of the settings a camera transport is built from.
 */
public abstract class CameraConfigBase {
}
