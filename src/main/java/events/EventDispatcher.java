package events;

import de.greenrobot.event.EventBus;

/** The app's default EventBus, under the names its callers use. */
public final class EventDispatcher {

    private EventDispatcher() {
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
