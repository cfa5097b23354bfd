/*
 * Serialises every intern call on this wrapper's monitor before passing it to the delegate.
 */
package app.intern;

class SynchronizedInterner implements Interner {

	Interner delegate;
	
	public SynchronizedInterner( Interner delegate ) {
		this.delegate = delegate;
	}
	
	@Override
	public synchronized Object intern( Object sample ) {
		return delegate.intern( sample );
	}

}
