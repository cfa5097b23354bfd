/*
 * Process-wide Executor that hands each runnable to a cached thread pool, which reuses idle
 * threads and starts new ones when none are free.
 */
package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CachedThreadExecutor implements Executor {
    private static Executor instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static Executor getInstance() {
        // The instance is created lazily on the first call. The second null check, made inside the
        // class lock, stops two racing threads from both creating one.
        if (instance == null) {
            synchronized (CachedThreadExecutor.class) {
                if (instance == null) {
                    instance = new CachedThreadExecutor();
                }
            }
        }
        return instance;
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
