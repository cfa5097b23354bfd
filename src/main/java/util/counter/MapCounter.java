/*
 * Concrete counter that uses AbstractCounter's increment over the given map.
 */
package util.counter;

import java.util.Map;

final class MapCounter extends AbstractCounter {
    MapCounter(Map map) {
        super(map);
    }
}
