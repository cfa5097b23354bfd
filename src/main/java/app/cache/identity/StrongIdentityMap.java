package app.cache.identity;

import java.util.HashMap;
import java.util.Map;

/**
 * A <tt>HashMap</tt> backed map whose keys are strongly referenced and
 * compared by the given <tt>Equivalence</tt>.
 */
public final class StrongIdentityMap extends AbstractIdentityMap implements Map
{
	// constructors

	public StrongIdentityMap(Equivalence equivalence)
	{ super(new HashMap(), equivalence); }

	/**
	 * Keys are held strongly, so entries stay until removed even if callers drop the key.
	 */
	protected ReferenceKey wrapKey( Object o ) { return new StrongKey( o, equivalence ); }
}
