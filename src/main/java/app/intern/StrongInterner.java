/*
 * Interner on a plain HashMap, so samples match by equals and hashCode and stay strongly held.
 */
package app.intern;

import java.util.HashMap;

@SuppressWarnings( { "unchecked", "rawtypes" } )
final class StrongInterner extends MapInterner {

	StrongInterner() {
		super( new HashMap() );
	}

}
