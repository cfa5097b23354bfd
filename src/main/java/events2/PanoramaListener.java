/*
 * Event handler contract that only re-declares onEvent for Event2 events.
 */
package events2;

import app.event.Event2;
import app.event.EventHandler;

public interface PanoramaListener extends EventHandler {

    @Override
    void onEvent(Event2 event);
}
