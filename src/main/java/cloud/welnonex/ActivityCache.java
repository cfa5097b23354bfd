/*
 * Keeps an in-memory map of activities keyed by id, which background fetches from the cloud client
 * fill and which callers read, trim or clear. fetchActivities runs the request on the given
 * executor, merges any listed activities into the map, then passes the response to the handler.
 * The other methods work directly on the map.
 */
package cloud.welnonex;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.activitycenter.impl.ListActivitiesResponse;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.activities.Activity;
import com.midetec.iotclient.CloudClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import app.device.util.AppIotUtils;

public class ActivityCache {

	private static final String TAG = "b";
	/**
	 * Static, so fetches from every ActivityCache instance run one at a time.
	 */
	private static final Object lock = new Object();

	/**
	 * ConcurrentHashMap keyed by activity id, so the fetch thread can write while callers read or
	 * remove.
	 */
	private Map activities;
	private CloudClient cloudClient;
	private ExecutorService executor;

	public ActivityCache(CloudClient cloudClient, ExecutorService executor) {
		this.cloudClient = cloudClient;
		this.activities = new ConcurrentHashMap();
		this.executor = executor;
	}

	public void clear() {
		activities.clear();
	}

	public List getAllActivities() {
		// Returns a copy, so later fetches or removals leave the returned list unchanged.
		return new ArrayList(activities.values());
	}

	public void fetchActivities(IOTRequest request, AndroidResponseHandler handler) {
		try {
			executor.submit(new Runnable() {
				@Override
				public void run() {
					synchronized (lock) {
						IOTResponse response = cloudClient.invoke(request);
						if (AppIotUtils.isDataOfType(response, ListActivitiesResponse.class)) {
							ListActivitiesResponse activitiesResponse = (ListActivitiesResponse) response.getData();
							List<Activity> listing = activitiesResponse.getListing();
							if (listing != null) {
								for (Activity activity : listing) {
									// Adds or replaces by id; activities missing from this listing
									// stay until removed or cleared.
									activities.put(activity.getId(), activity);
								}
							}
						}
						// The handler gets every response, listing or not, while the lock is still
						// held.
						handler.handle(response);
					}
				}
			});
		} catch (Exception e) {
			AppLog.error(TAG, "Get notifications failed", e);
			// Reached only when submitting the task throws; the handler then gets an error
			// response built from the request.
			handler.handle(request.clone(e));
		}
	}

	public Activity findActivity(String id) {
		return id != null ? (Activity) activities.get(id) : null;
	}

	public void removeActivities(List activityIds) {
		if (activityIds != null && activities != null) {
			for (String id : (List<String>) activityIds) {
				activities.remove(id);
			}
		}
	}

	public void removeActivity(String id) {
		if (id != null && activities != null) {
			activities.remove(id);
		}
	}
}
