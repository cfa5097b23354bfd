package app.cache.identity;

/**
 * A ReferenceKey is a holder of a map key. It might contain
 * a direct, strong reference to the key, or a weak reference. It is inserted
 * into the Map backing AbstractIdentityMap. Its equals() method
 * is written in terms of the Equivalence, allowing for
 * customizable criteria for equality.
 */

 abstract class ReferenceKey
{
	/**
	 * Equivalence used to compare and hash the referents.
	 */
	Equivalence equivalence;

	public ReferenceKey(Equivalence equivalence) { this.equivalence = equivalence;}

	/**
	 * For a weak key this returns null after collection.
	 */
	public abstract Object getReferent(); 
}
