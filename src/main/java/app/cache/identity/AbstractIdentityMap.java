package app.cache.identity;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * An abstract superclass for implementations of the <tt>Map</tt>
 * interface whose keys are wrapped in <tt>ReferenceKey</tt>s and compared
 * by an <tt>Equivalence</tt> instead of <tt>Object.equals()</tt>.
 * It encapsulates a backing <tt>Map</tt> instance and the Equivalence.
 */
abstract class AbstractIdentityMap extends AbstractMap implements Map
{
	/**
	 * The backing, delegate Map implementation used.
	 */
	Map backing;

	/**
	 * Used to determine whether two
	 * key objects should be treated as duplicates as far as the map is concerned.
	 */
	Equivalence equivalence;


	/**
	 * Constructs an AbstractIdentityMap using the indicated backing map
	 * and the indicated equivalence to compare keys.
	 *
	 * @param backing the <tt>Map</tt> implementation to use as the backing
	 * for this map
	 * @param equivalence used to determine whether two
	 * key objects should be treated as duplicates as far as the map is concerned.
	*/
	protected AbstractIdentityMap(Map backing, Equivalence equivalence)
	{
		this.backing = backing;
		this.equivalence = equivalence;
	}

	/**
	 * Every key stored or looked up goes through this wrapper, so the backing map hashes and
	 * compares keys by the Equivalence, not by the key's own equals.
	 */
	protected abstract ReferenceKey wrapKey( Object o );

	/**
	 * Returns an entry whose key is the wrapped <tt>key</tt> and whose value is <tt>val</tt>.
	 */
	protected final Map.Entry newEntry( Object key, Object val ) 
	{ return new com.mchange.v1.util.SimpleMapEntry( wrapKey( key ), val ); }

	/**
	 * Returns an entry with the wrapped key of <tt>e</tt> and its unwrapped value.
	 *
	 * @param e the <tt>Map.Entry</tt> to wrap
	 * @return the wrapped <tt>Map.Entry</tt>
	 */
	protected final Map.Entry wrapEntry( Map.Entry e )
	{ return this.newEntry( e.getKey(), e.getValue() ); }

	// the non-view Map methods

	public boolean containsKey(Object o)
	{ return backing.containsKey( wrapKey(  o  ) ); }

	public Object get( Object key )
	{ return backing.get( wrapKey( key ) ); }

	public Object put( Object key, Object value )
	{ return backing.put( wrapKey( key ), value ); }

	public Object remove( Object key )
	{ return backing.remove( wrapKey( key ) ); }

	// backdoor access -- for view implementations
	protected final Set backingEntries()
	{ return backing.entrySet(); }

	/**
	 * Removes by the exact stored key instead of a fresh wrapper. The weak subclass needs this
	 * once a referent is gone and can no longer be wrapped.
	 */
	protected Object removeReference(ReferenceKey rk)
	{ return backing.remove(rk); }

	// view implementations
	public Set entrySet() { return new EntrySetView(); }

	private final class EntrySetView extends AbstractSet
	{
		/**
		 * Live view of the backing map, taken once. It holds wrapped keys.
		 */
		Set entries;

		EntrySetView()
		{ entries = backing.entrySet(); }

		/**
		 * Clears the whole backing map, not only this view.
		 */
		public void clear()
		{ backing.clear(); }

		public boolean contains( Object o )
		{
			if ( o instanceof Map.Entry )
			{
				Map.Entry obie = (Map.Entry) o;
				// The probe entry's key is wrapped so it can match the stored wrapped keys.
				// Objects that are not entries never match.
				return entries.contains( wrapEntry( obie ) );
			}
			else
				return false;
		}

		public Iterator iterator()
		{
			return new com.mchange.v1.util.WrapperIterator( entries.iterator(), true )
			{
				protected Object transformObject( Object o )
				{ return new WrappedEntry( (Map.Entry) o ); }
			};
		}

		public boolean remove( Object o )
		{ 
			if ( o instanceof Map.Entry )
			{
				Map.Entry obie = (Map.Entry) o;
				return entries.remove( wrapEntry( obie ) );
			}
			else
				return false;
		}

		public int size()
		{ return entries.size(); }
	}

	/**
	 * Shows a backing entry with its key unwrapped. setValue writes through to the backing map.
	 */
	protected static class WrappedEntry extends com.mchange.v1.util.AbstractMapEntry 
	{
		private Map.Entry entry;

		WrappedEntry( Map.Entry entry )
		{ this.entry = entry; }

		/**
		 * With weak keys this can be null once the key has been collected.
		 */
		public final Object getKey() 
		{ return ((ReferenceKey) entry.getKey()).getReferent(); }

		public final Object getValue()
		{ return entry.getValue(); }

		public final Object setValue( Object o )
		{ return entry.setValue( o ); }
	}
}
