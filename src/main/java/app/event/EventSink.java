/*
 * Declares a sink that holds a set of listeners and is told when one is added or removed;
 * Factory.CREATOR builds the default implementation.
 */
package app.event;

import java.util.Set;

public interface EventSink<L> {

    interface Factory {
        Creator CREATOR = Creator.INSTANCE;

        final class Creator {
            static final Creator INSTANCE = new Creator();

            private Creator() {
            }

            // creates the default implementation
            public final <L> EventSink<L> create() {
                return new ListenerRegistryImpl();
            }
        }
    }

    Set<L> getListeners();

    void onItemAdded(final L object);

    void onItemRemoved(final L object);
}
