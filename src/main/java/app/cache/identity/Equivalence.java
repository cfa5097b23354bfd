package app.cache.identity;

/**
 * Interface to be implemented by notions of equality which
 * can be used to implement Maps with differing
 * concepts of key equality.
 */
public interface Equivalence
{
	/**
	 * Returns <tt>true</tt> if the first argument is considered
	 * to be equivalent to the second.
	 *
	 * @param a the first Object
	 * @param b the second Object
	 * @return <tt>true</tt> if the two Objects are to be treated as the same
	 * by the implementation.
	 */
	public boolean isEquivalent( Object a, Object b );

	/**
	 * Returns a hash code value for the object that is consistent with this
	 * equivalence relation.
	 *
	 * @param a the Object to be hashed
	 * @return a hash code value for the Object
	 * @see java.lang.Object#hashCode()
	 */
	public int hash(Object a);
}
