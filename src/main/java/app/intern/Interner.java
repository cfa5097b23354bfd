package app.intern;

/**
 * Maps each sample to the one canonical instance of its kind.
 */
public interface Interner {
	Object intern( Object sample );
}
