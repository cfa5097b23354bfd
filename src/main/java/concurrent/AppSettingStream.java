package concurrent;

import java.util.concurrent.Future;

/**
 * A trimmed-down {@link Future} whose callbacks, by default, run on the main
 * thread.
 */
public interface AppSettingStream<T> extends Future<T> {

	void addSuccessListener(final ResultCallback<T> listener);

	/**
	 * Callbacks receive both success and failure of the underlying future.
	 */
	void addCallback(LightStateCallback<T> callback);
}
