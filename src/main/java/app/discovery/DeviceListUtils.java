package app.discovery;

/**
 * Optional companion handed to a local discovery agent; the agents keep no reference to it.
 */
public interface DeviceListUtils {
}
