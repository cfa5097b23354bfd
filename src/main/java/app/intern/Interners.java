/*
 * Picks one of four interners: natural equality when equivalence is null, otherwise the caller's,
 * each weak or strong, optionally behind a lock. For example, create(null, true, true) gives a
 * SynchronizedInterner around a WeakInterner.
 */
package app.intern;

public final class Interners {
	
	public static Interner create( Equivalence equivalence, boolean weak, boolean concurrent ) {
		Interner interner = ( equivalence == null ) 
			? ( weak ? new WeakInterner() : new StrongInterner() ) 
			: ( weak ? new EquivalentWeakInterner( equivalence ) : new EquivalentStrongInterner( equivalence ) );
		if ( concurrent ) {
			interner = new SynchronizedInterner( interner );
		}
		return interner;
	}

}
