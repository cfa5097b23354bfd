package cloud.welnonex;

import com.midetec.iotclient.CloudClient;

import java.util.concurrent.ExecutorService;

public class CloudActivityProvider {

	/**
	 * Shared by every instance because it is static.
	 */
	private static final Object lock = new Object();
	private CloudClient cloudClient;
	private ActivityCache presenter;
	private ExecutorService executor;

	public CloudActivityProvider(CloudClient cloudClient, ExecutorService executor) {
		this.cloudClient = cloudClient;
		this.executor = executor;
	}

	public CloudClient getCloudClient() {
		return cloudClient;
	}

	public ActivityCache getActivityCache() {
		// The null check happens outside the lock and is not repeated inside it, so concurrent
		// first calls can each create a cache.
		if (presenter == null) {
			synchronized (lock) {
				presenter = new ActivityCache(cloudClient, executor);
			}
		}
		return presenter;
	}
}
