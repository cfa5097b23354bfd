package app.cache.identity;

/**
 * A "strong" ReferenceKey simply retains a direct reference to the key.
 * Keys held this way are not garbage collected while they remain in the map.
 */
final class StrongKey extends ReferenceKey
{
	Object referent;

	public StrongKey( Object referent, Equivalence equivalence )
	{
		super(equivalence);
		this.referent = referent;
	}

    

	public Object getReferent() { return referent; }

	/**
	 * Equal only to another StrongKey accepted by the Equivalence. A null referent is passed to
	 * the Equivalence unchecked.
	 */
	public boolean equals(Object o) {
		if (o instanceof StrongKey)
			return equivalence.isEquivalent(referent, ((StrongKey)o).referent);
		else
			return false;
	}

	public int hashCode() { return equivalence.hash(referent); }

}
