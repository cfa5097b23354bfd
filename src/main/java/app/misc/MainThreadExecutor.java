/*
 * Provides an RxJava Scheduler that runs tasks on the Android main thread by posting each Runnable
 * to a Handler on the main Looper. getScheduler lazily creates the single instance under a class
 * lock.
 */
package app.misc;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class MainThreadExecutor implements Executor {
  private static MainThreadExecutor instance;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Scheduler scheduler = Schedulers.from(this);

  private MainThreadExecutor() {
  }

  public static synchronized Scheduler getScheduler() {
    if (instance == null) {
      instance = new MainThreadExecutor();
    }

    return instance.scheduler;
  }

  @Override
  public void execute(Runnable runnable) {
    handler.post(runnable);
  }
}
