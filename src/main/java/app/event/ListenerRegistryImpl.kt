/*
 * Keeps a concurrent set of listeners, where adding an item already present or removing one that
 * is absent has no effect. Callers get only a read-only view of the set.
 */
package app.event

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class  ListenerRegistryImpl<L>() : EventSink<L> {
    /**
     * newSetFromMap returns a mutable set, so the casts in the add and remove methods succeed.
     */
    private val listenerSet: Set<L> = Collections.newSetFromMap<L>(
            ConcurrentHashMap<L, Boolean>(1)
    )
    public override fun getListeners(): Set<L> =
        Collections.unmodifiableSet(this.listenerSet)

    public override fun onItemAdded(item: L) {
        (this.listenerSet as MutableSet<L>).add(item)
    }

    public override fun onItemRemoved(item: L) {
        (this.listenerSet as MutableSet<L>).remove(item)
    }
}
