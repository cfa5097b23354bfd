/*
 * A placeholder row that carries only a timestamp; the handled and dismissed flags are plain
 * fields that start false and change only through their setters.
 */
package noevent;

import app.event2.ActivityEventItem;

/**
 * Stands in the activity list for a day that has no events, at that day's time.
 */
public class NoEventPlaceHolderViewModel implements ActivityEventItem {
    private final long timestamp;
    private boolean handled;
    private boolean dismissed;

    public NoEventPlaceHolderViewModel(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    @Override
    public boolean isHandled() {
        return handled;
    }

    @Override
    public boolean isDismissed() {
        return dismissed;
    }

    @Override
    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    @Override
    public String getEventId() {
        // Event and system info ids are null, as no event stands behind this row.
        return null;
    }

    @Override
    public String getSystemInfoId() {
        return null;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }
}
