package concurrent;

/**
 * Completion hooks: one takes a result, the other a failure cause.
 */
public interface LightStateCallback<T> {

	/**
	 * Called when the future task is complete.
	 * 
	 * @param result
	 *            the result.
	 */
	public void onSuccess(T result);

	/**
	 * Called when the future task fails.
	 * 
	 * @param throwable
	 *            the cause of the failure
	 */
	public void onFailure(Throwable throwable);
}
