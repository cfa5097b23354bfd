package app.device.status;

/**
 * Interface for the information display to the user about a category of device.
 */
public interface DeviceStatusDisplay {
    /**
     * Returns a resource id, not a string.
     */
    int getIconResId();
    String getStatusText();
    String getLastUpdateText();
}
