package app.event;

import java.util.Set;

/**
 * Tracks a set of listeners and receives callbacks for added and removed items.
 */
public interface EventSink {

    interface Factory {
        /**
         * Shared single creator, giving access to the default implementation.
         */
        Creator CREATOR = Creator.INSTANCE;

        final class Creator {
            static final Creator INSTANCE = new Creator();

            private Creator() {
            }

            // creates the default implementation
            public final EventSink create() {
                return new ListenerRegistryImpl();
            }
        }
    }

    Set<EventHandler> getListeners();

    void onItemAdded(final EventHandler object);

    void onItemRemoved(final EventHandler object);
}
