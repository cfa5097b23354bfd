/*
 * Interns by storing each first-seen sample as both key and value, so a later matching sample gets
 * that first instance back.
 */
package app.intern;

import java.util.Map;

@SuppressWarnings( { "unchecked", "rawtypes" } )
abstract class MapInterner implements Interner {

	Map map;
	
	MapInterner( Map map ) {
		this.map = map;
	}
	
	@Override
	public Object intern( Object sample ) {
		Object e = map.get( sample );
		// The lookup and the put are separate calls, so this check-then-insert is not atomic on
		// its own.
		if ( e == null ) {
			map.put( sample, sample );
			e = sample;
		}
		return e;
	}

}
