package app.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared thread pool that ModuleTasks run on unless they name their own.
 */
public final class ExecutorPool {
    private static final ExecutorService DEFAULT =
            Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));

    private ExecutorPool() {
    }

    public static ExecutorService defaultExecutor() {
        return DEFAULT;
    }
}
