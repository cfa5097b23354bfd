/*
 * Interner whose map is a StrongIdentityMap that matches keys through the caller's equivalence,
 * reached via the adapter.
 */
package app.intern;

import app.cache.identity.StrongIdentityMap;

final class EquivalentStrongInterner extends MapInterner {

	EquivalentStrongInterner( Equivalence equivalence ) {
		super( new StrongIdentityMap( new EquivalenceAdapter( equivalence ) ) );
	}

}
