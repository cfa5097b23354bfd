package app.event

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class  ListenerRegistryImpl() : EventSink {
    /**
     * A concurrent backing set allows adding and removing while another thread iterates. Duplicate
     * listeners are kept once.
     */
    private val listenerSet: Set<EventHandler> = Collections.newSetFromMap<EventHandler>(
            ConcurrentHashMap<EventHandler, Boolean>(1)
    )
    /**
     * A read-only view, not a copy, so later additions show through it.
     */
    public override fun getListeners(): Set<EventHandler> =
        Collections.unmodifiableSet(this.listenerSet)

    public override fun onItemAdded(item: EventHandler) {
        (this.listenerSet as MutableSet<EventHandler>).add(item)
    }

    public override fun onItemRemoved(item: EventHandler) {
        (this.listenerSet as MutableSet<EventHandler>).remove(item)
    }
}
