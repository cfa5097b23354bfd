/*
 * Caller-supplied equality test and hash that Interners.create hands to the equivalence-based
 * interners.
 */
package app.intern;

public interface Equivalence {
	boolean equivalent( Object o1, Object o2 );
	int hash( Object a );
}
