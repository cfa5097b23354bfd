package app.cache.identity;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A "weak" ReferenceKey stores a weak reference to the key.
 * The hash is computed once at construction, so hashCode() and equals()
 * do not fail if the current referent is null.
 */
final class WeakKey   extends ReferenceKey
{
    WeakKeyReference reference;
    int hash;

    public WeakKey(Object referent, Equivalence equivalence, ReferenceQueue rq)
    {
		super(equivalence);
		// Null keys are rejected here, so a weak map never stores one.
		if (referent == null) 
			throw new UnsupportedOperationException("Collection does not accept nulls!");
		this.reference = new WeakKeyReference( referent, rq );
		// The hash is taken while the referent is alive, so the entry stays findable for removal
		// after collection.
		this.hash = equivalence.hash(referent);
    }

    public Object getReferent() { return reference.get(); }

    public boolean equals( Object o )
    {
	
	if (o instanceof WeakKey)
	{
	    WeakKey other = (WeakKey) o;
	    // The same reference object means the same key. This lets a cleared key still match itself
	    // when it is removed.
	    if (reference == other.reference) 
		return true;

	    Object thisKey  = reference.get();
	    Object otherKey  = other.reference.get();
	    // A cleared key equals nothing but itself.
	    if ((thisKey == null) || (otherKey == null)) 
		return false;
	    return equivalence.isEquivalent(thisKey, otherKey);
	} 
	else
	    return false;
    }

    public int hashCode() { return hash; };

    class WeakKeyReference extends WeakReference
    {
		public WeakKeyReference( Object referent, ReferenceQueue rq)
		{ super(referent, rq ); }
		
		/**
		 * Lets the queue drain map a cleared reference back to its stored key.
		 */
		WeakKey getOwner()
		{ return WeakKey.this; }
    }
}
