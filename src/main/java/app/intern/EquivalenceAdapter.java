/*
 * Wraps an app.intern Equivalence so it can be passed where the app.cache.identity Equivalence
 * type is required, forwarding both calls unchanged.
 */
package app.intern;

class EquivalenceAdapter implements app.cache.identity.Equivalence {

	Equivalence equivalence;
	
	EquivalenceAdapter( Equivalence equivalence ) {
		this.equivalence = equivalence;
	}
	
	@Override
	public boolean isEquivalent( Object o1, Object o2 ) {
		return equivalence.equivalent( o1, o2 );
	}
	
	@Override
	public int hash( Object a ) {
		return equivalence.hash( a );
	}

}
