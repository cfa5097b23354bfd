/*
 * Interns through a map from each sample to a weak reference to itself, so the map's values do not
 * keep interned objects alive.
 */
package app.intern;

import java.lang.ref.WeakReference;
import java.util.Map;

@SuppressWarnings( { "unchecked", "rawtypes" } )
abstract class WeakMapInterner implements Interner {

	Map map;
	
	WeakMapInterner( Map map ) {
		this.map = map;
	}
	
	@Override
	public Object intern( Object sample ) {
		WeakReference r = ( WeakReference ) map.get( sample );
		// A missing entry and a reference already cleared by the collector both leave e null.
		Object e = ( r != null ) ? r.get() : null;
		if ( e == null ) {
			// A WeakHashMap value that strongly held its own key would keep that entry alive,
			// hence the WeakReference; a cleared entry is overwritten here.
			map.put( sample, new WeakReference( sample ) );
			e = sample;
		}
		return e;
	}

}
