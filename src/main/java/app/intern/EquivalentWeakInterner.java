/*
 * Weak interner whose map is a WeakIdentityMap that matches keys through the caller's equivalence,
 * via the adapter.
 */
package app.intern;

import app.cache.identity.WeakIdentityMap;

final class EquivalentWeakInterner extends WeakMapInterner {

	EquivalentWeakInterner( Equivalence equivalence ) {
		super( new WeakIdentityMap( new EquivalenceAdapter( equivalence ) ) );
	}

}
