/*
 * Contract for an activity event that exposes its ids and timestamp along with mutable handled and
 * dismissed flags.
 */
package app.event2;

public interface ActivityEventItem {
    void setHandled(boolean handled);

    boolean isHandled();

    boolean isDismissed();
    void setDismissed(boolean dismissed);

    String getEventId();

    String getSystemInfoId();

    long getTimestamp();
}
