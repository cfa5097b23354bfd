/*
 * Single named background thread whose Looper can serve Handlers for event work.
 */
package app.tracking;

import android.os.HandlerThread;

public class EventsConsumer extends HandlerThread {

    /**
     * Starts the thread immediately, so the shared instance is running once the class initialises.
     */
    private EventsConsumer(String name) {
        super(name);
        start();
    }

    public static final EventsConsumer instance = new EventsConsumer("EventsConsumer");


}
