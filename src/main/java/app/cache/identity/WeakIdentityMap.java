/*
 * A map whose keys are held weakly and compared by an Equivalence, backed by a HashMap. wrapKey
 * wraps each key in a WeakKey whose reference registers with the shared queue; once a key is
 * collected, that reference is enqueued and expungeStale removes its owner from the backing map.
 * Each public operation drains the queue in a finally block, so draining happens even when the
 * operation throws, and size drains first so its count omits reclaimed keys.
 */
package app.cache.identity;

import java.lang.ref.ReferenceQueue;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A <tt>HashMap</tt> backed map whose keys are weakly referenced and
 * compared by the given <tt>Equivalence</tt>. Entries whose keys have been
 * garbage collected are removed as the map is used.
 */
public final class WeakIdentityMap extends AbstractIdentityMap implements Map
{
	// constructors

	public WeakIdentityMap(Equivalence equivalence)
	{ super( new HashMap(), equivalence); }

	/**
	 * Shared by every WeakKey this map creates, including throwaway keys made for get, containsKey
	 * and remove; a polled throwaway key matches no stored entry, since a cleared referent never
	 * equals anything and the references differ.
	 */
	ReferenceQueue queue = new ReferenceQueue();

	/**
	 * Gets rid of entries whose keys have been reclaimed
	 */
	private void expungeStale()
	{
		while( true )
		{
			WeakKey.WeakKeyReference wkr = (WeakKey.WeakKeyReference) (queue.poll());
			if (wkr == null)
				break;
			// The stored WeakKey is found even with its referent cleared, because its hash was
			// cached at construction and equals first compares reference identity.
			removeReference(wkr.getOwner());
		}
	}

	/**
	 * A null key makes the WeakKey constructor throw UnsupportedOperationException.
	 */
	protected ReferenceKey wrapKey( Object o ) { return new WeakKey( o, equivalence, queue ); }

	// each operation below expunges stale entries afterwards

	public void clear() { try { super.clear(); } finally { expungeStale(); } }

	public boolean containsKey(Object k) { try { return super.containsKey(k); } finally { expungeStale(); } }

	public boolean containsValue(Object v) { try { return super.containsValue(v); } finally { expungeStale(); } }

	public Set entrySet() { try { return new WeakEntrySet(); } finally { expungeStale(); } }

	public boolean equals(Object o) { try { return super.equals(o); } finally { expungeStale(); } }

	public Object get(Object k) { try { return super.get(k); } finally { expungeStale(); } }

	public int hashCode() { try { return super.hashCode(); } finally { expungeStale(); } }

	public boolean isEmpty() { try { return super.isEmpty(); } finally { expungeStale(); } }

	public Set keySet() { try { return super.keySet(); } finally { expungeStale(); } }

	public Object put(Object k, Object v) { try { return super.put(k, v); } finally { expungeStale(); } }

	public void putAll(Map m) { try { super.putAll(m); } finally { expungeStale(); } }

	public Object remove(Object k) { try { return super.remove(k); } finally { expungeStale(); } }

	public int size() { expungeStale(); return super.size(); }

	public Collection values() { try { return super.values(); } finally { expungeStale(); } }

	private final class WeakEntrySet extends AbstractSet
	{
		Set entries;

		WeakEntrySet()
		{ entries = WeakIdentityMap.this.backingEntries(); }

		public void clear()
		{ try { backing.clear(); } finally { expungeStale(); } }

		public boolean contains( Object o )
		{
			try
			{
				if ( o instanceof Map.Entry )
				{
					Map.Entry obie = (Map.Entry) o;
					return entries.contains( wrapEntry( obie ) );
				}
				else
					return false;
			}
			finally { expungeStale(); }
		}

		public Iterator iterator()
		{
			try
			{
				return new com.mchange.v1.util.WrapperIterator( entries.iterator(), true )
				{
					protected Object transformObject( final Object o )
					{
						final Map.Entry struct = (Map.Entry) o;
						final Object target = ((ReferenceKey) struct.getKey()).getReferent();
						// Entries whose key is already collected are skipped rather than returned
						// with a null key.
						if ( target == null )
							return com.mchange.v1.util.WrapperIterator.SKIP_TOKEN; // skip this one!
						else
							return new WrappedEntry( struct ) {
							// Holds the key strongly for as long as the returned entry is
							// reachable, so it cannot vanish mid-use.
							Object referent = target; //prevent GC
						    };
					}
				};
			}
			finally { expungeStale(); }
		}

		public boolean remove( Object o )
		{ 
			try
			{
				if ( o instanceof Map.Entry )
				{
					Map.Entry obie = (Map.Entry) o;
					return entries.remove( wrapEntry( obie ) );
				}
				else
					return false;
			}
			finally { expungeStale(); }
		}

		public int size()
		{ expungeStale(); return entries.size(); }
	}
}
