package concurrent;

/**
 * The method to invoke when a {@link AppSettingStream} has completed
 * successfully.
 */
public interface ResultCallback<T> {

	/** Called when the future task is complete. */
	public void onSuccess(T result);
}
