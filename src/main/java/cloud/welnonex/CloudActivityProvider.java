package cloud.welnonex;

import com.midetec.iotclient.CloudClient;

import java.util.concurrent.ExecutorService;

public class CloudActivityProvider {

	/**
	 * Shared by every instance because it is static.
	 */
	private static final Object lock = new Object();
	private CloudClient cloudClient;
	private volatile ActivityCache presenter;
	private ExecutorService executor;

	public CloudActivityProvider(CloudClient cloudClient, ExecutorService executor) {
		this.cloudClient = cloudClient;
		this.executor = executor;
	}

	public CloudClient getCloudClient() {
		return cloudClient;
	}

	public ActivityCache getActivityCache() {
		// The null check happens outside the lock and is repeated inside it, so concurrent
		// first calls create only one cache.
		if (presenter == null) {
			synchronized (lock) {
				if (presenter == null) {
					presenter = new ActivityCache(cloudClient, executor);
				}
			}
		}
		return presenter;
	}
}
