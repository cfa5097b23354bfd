package app.cache.identity;

/**
 * An implementation of <tt>Equivalence</tt> for which <tt>isEquivalent(o1, o2)</tt>
 * returns <tt>true</tt> only if
 * <code>o1 == o2</code>.
 */
public class IdentityEquivalence implements Equivalence 
{
	// the public singleton object
	public static IdentityEquivalence INSTANCE = new IdentityEquivalence();

        /**
         * Two objects count as equal only when they are the same object, whatever their equals
         * says.
         */
        public boolean isEquivalent(Object a, Object b)
	{
		return   a == b;
	}

	public int hash(Object o) { return System.identityHashCode(o); }
}
