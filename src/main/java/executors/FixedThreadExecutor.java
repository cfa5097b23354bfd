/*
 * Process-wide Executor backed by a pool of two threads; further runnables wait in the queue until
 * a thread is free.
 */
package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FixedThreadExecutor implements Executor {
    private static Executor instance;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    /**
     * Created lazily on first use, with a second null check under the class lock so racing callers
     * get the same instance.
     */
    public static Executor getInstance() {
        if (instance == null) {
            synchronized (FixedThreadExecutor.class) {
                if (instance == null) {
                    instance = new FixedThreadExecutor();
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
