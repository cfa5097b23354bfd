/*
 * Runs tasks on the Android main thread. A caller already on that thread runs the task at once,
 * inline; any other thread posts it to a Handler bound to the main Looper.
 */
package concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

class MainThreadExecutor implements Executor {

	private final Looper mainLooper;
	private final Thread mainThread;
	private final Handler handler;

	MainThreadExecutor() {
		this.mainLooper = Looper.getMainLooper();
		this.mainThread = mainLooper.getThread();
		this.handler = new Handler(mainLooper);
	}

	@Override
	public void execute(Runnable runnable) {
		if (Thread.currentThread() == mainThread) {
			runnable.run();
		} else {
			handler.post(runnable);
		}
	}

	@Override
	public String toString() {
		return "[main thread executor]";
	}
}
