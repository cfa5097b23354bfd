/*
 * Declares a cache contract: setup with the Application, refresh, clear and release, saving and
 * reading devices and pages, pending items, an RxJava Observable lookup by JSON string, listener
 * registration and the last update time.
 */
package app.lifecycle;

import android.app.Application;

import java.util.List;

import analytics.ActivityListener;
import analytics.AnalyticsResponse;
import io.reactivex.Observable;

public interface CacheManager {
    void init(Application application);

    void refresh();
    
    void clearCache();

    void release();

    void saveDevices(List devicesForCloudDevices);

    Observable getCachedItem(String json);

    List getPendingItems();

    void registerCallback(ActivityListener activityListener);

    void setListener(AnalyticsResponse analyticsResponse);

    List getCachedDevices();

    List getCachedPage(int mPage);

    long getLastUpdateTime();
}
