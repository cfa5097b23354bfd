package analytics;

/** Analytics events of creating and editing a camera's marked (preset) positions. */
public class CreateEditEventListener {

    /** A new preset position was saved on the camera with this device id. */
    public static void onMarkPositionAdded(String deviceIdMd5) {
        AnalyticsTracker.getInstance().trackEvent("mark_position", "add");
    }
}
