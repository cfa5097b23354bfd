/*
 * Weak interner on a WeakHashMap, so samples match by equals and hashCode.
 */
package app.intern;

import java.util.WeakHashMap;

@SuppressWarnings( { "unchecked" } )
class WeakInterner extends WeakMapInterner {

	WeakInterner() {
		super( new WeakHashMap() );
	}

}
