/*
 * Adapts a Guava ListenableFuture to AppSettingStream, forwarding all Future calls to it and
 * delivering callbacks on the main thread by default. A success-only listener becomes a
 * LightStateCallback with an empty failure branch. That callback becomes a Guava FutureCallback,
 * which is registered through Futures.addCallback.
 */
package concurrent;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/**
 * Wraps a {@link ListenableFuture}, providing convenience methods.
 */
class WrappedFuture<T> extends ForwardingListenableFuture<T> implements AppSettingStream<T> {

	/**
	 * One executor shared by every instance, so callbacks reach the main thread either inline or
	 * by a Handler post.
	 */
	private static final Executor MAIN_EXECUTOR = new MainThreadExecutor();

	private final ListenableFuture<T> future;

	private WrappedFuture(final ListenableFuture<T> future) {
		this.future = future;
	}

	static <T> AppSettingStream<T> wrap(ListenableFuture future) {
		return new WrappedFuture<T>(future);
	}

	private LightStateCallback<T> toCallback(final ResultCallback<T> listener) {
		return new LightStateCallback<T>() {
			@Override
			public void onSuccess(T result) {
				listener.onSuccess(result);
			}

			// Failures are dropped, so a success listener hears nothing when the future fails or
			// is cancelled.
			@Override
			public void onFailure(Throwable throwable) {

			}
		};
	}

	private static <T> FutureCallback<T> toListener(final LightStateCallback<T> callback) {
		return new FutureCallback<T>() {
			@Override
			public void onSuccess(T result) {
				callback.onSuccess(result);
			}

			@Override
			public void onFailure(Throwable throwable) {
				callback.onFailure(throwable);
			}

		};
	}

	/**
	 * Returns the wrapped future, so every forwarded call reaches it.
	 */
	@Override
	protected ListenableFuture<T> delegate() {
		return future;
	}

	@Override
	public void addSuccessListener(ResultCallback<T> listener) {
		this.addCallback(toCallback(listener));
	}

	@Override
	public void addCallback(final LightStateCallback<T> callback) {
		addCallbackOn(callback, MAIN_EXECUTOR);
	}

	/**
	 * Lets a caller choose which executor runs the callback, instead of the main-thread default.
	 */
	public void addCallbackOn(final LightStateCallback<T> callback,
			final Executor executor) {
		Futures.addCallback(future, toListener(callback), executor);
	}
}
