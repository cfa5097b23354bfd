/*
 * create backs a MapCounter with an ActivityZoneOverviewMap built from the view;
 * synchronizedCounter wraps a counter so calls through the wrapper run one at a time.
 */
package util.counter;

import overview.ActivityZoneOverviewMap;
import overview.ActivityZoneOverviewView;

public abstract class Counters {

    public static Counter create(ActivityZoneOverviewView view) {
        return new MapCounter(new ActivityZoneOverviewMap(view));
    }

    public static Counter synchronizedCounter(final Counter counter) {
        return new Counter() {
            @Override
            public synchronized long increment(Object key) {
                return counter.increment(key);
            }
        };
    }
}
