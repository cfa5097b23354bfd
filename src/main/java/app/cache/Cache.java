/*
 * String-keyed store for overview presenter objects, implemented by LruCache2.
 */
package app.cache;

import v4.ActivityZoneOverviewPresenterApi;

public interface Cache {
    void put(String key, ActivityZoneOverviewPresenterApi value);
    ActivityZoneOverviewPresenterApi get(String key);
}
