package concurrent;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Static entry point for running callables and wrapping their futures.
 */
public abstract class AsyncRunner {

	/**
	 * Wraps a {@link ListenableFuture}, providing convenience methods.
	 */
	public static AppSettingStream wrap(ListenableFuture future) {
		return WrappedFuture.wrap(future);
	}

	/**
	 * One worker thread, so default submissions run one at a time, in order.
	 */
	private static ListeningExecutorService executor = MoreExecutors
			.listeningDecorator(Executors.newFixedThreadPool(1));

	/**
	 * Replaces the default executor with the given executor service.
	 */
	public static void setDefaultExecutor(ExecutorService executor) {
		AsyncRunner.executor = MoreExecutors.listeningDecorator(executor);
	}

	/**
	 * Submits a {@link Callable} for execution using the default executor.
	 */
	public static AppSettingStream submitDefault(final Callable callable) {
		return AsyncRunner.submit2(callable, executor);
	}

	/**
	 * Submits a {@link Callable} for execution using the specified executor service.
	 */
	public static AppSettingStream submit2(final Callable callable, final ExecutorService executorService) {
		return wrap(MoreExecutors.listeningDecorator(executorService).submit(callable));
	}
}
