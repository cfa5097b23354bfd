package homelist;

/**
 * Marks the part that runs the home screen's device list.
 */
public interface DeviceListView {
}
