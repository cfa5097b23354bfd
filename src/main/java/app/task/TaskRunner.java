package app.task;

/**
 * Runs a batch of ModuleTasks; TaskRunnable tells it when each task has finished.
 */
public interface TaskRunner {
    void markTaskFinished(ModuleTask task);

    void notifyTaskFinished(ModuleTask task);
}
