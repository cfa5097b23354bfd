/*
 * Wraps a ModuleTask so it can run on an executor thread. It first blocks until the task's
 * dependencies have called satisfy, then runs the task and reports completion to an optional
 * TaskRunner. Waiting time and running time are measured and logged separately, and the whole
 * execution sits inside a trace section named after the task class.
 */
package app.task;

import android.os.Looper;
import android.os.Trace;

import app.log.AsyncInitLog;

public class TaskRunnable implements Runnable {
    private TaskRunner callback;
    private final ModuleTask task;

    public TaskRunnable(ModuleTask task, TaskRunner batch) {
        this.task = task;
        this.callback = batch;
    }

    /**
     * Running time is measured from runStartTs to now; the main-thread flag compares the main
     * Looper with the current thread's Looper.
     */
    private void logRunStats(long runStartTs, long waitingTs) {
        long currentTs = System.currentTimeMillis();
        AsyncInitLog.logWarning("TaskRunnable", "Task[" + this.task.getClass().getSimpleName() + "] runnable log:" +
                "\n    waiting time: " + waitingTs + "ms" +
                "\n    running time: " + (currentTs - runStartTs) + "ms" +
                "\n    runs on main thread: " + (Looper.getMainLooper() == Looper.myLooper()) +
                "\n    needsAwait: " + this.task.needsAwait() +
                "\n    ThreadId: " + Thread.currentThread().getId() +
                "\n    ThreadName: " + Thread.currentThread().getName());
    }

    @Override
    public void run() {
        Trace.beginSection("TaskRunnable: " + task.getClass().getSimpleName());
        // Applies the task's priority to the current thread, which is 10 by default unless the
        // task overrides getPriority.
        android.os.Process.setThreadPriority(task.getPriority());
        long beginMs = System.currentTimeMillis();

        // 等待依赖的任务全部满足
        task.setStarted(true);
        // Blocks here until every dependency has counted down the task's latch; a task with no
        // dependencies passes straight through.
        task.waitToSatisfy();

        // Wait and run are timed apart: if beginMs is 1000 and the wait ends at 1250, waitingTs is
        // 250 ms, and runStartTs is taken afterwards so running time excludes the wait.
        long waitingTs = System.currentTimeMillis() - beginMs;
        long runStartTs = System.currentTimeMillis();

        AsyncInitLog.logWarning("TaskRunnable", "Task " + task.getClass().getSimpleName() + " begin running");

        task.setRunning(true);
        // Exceptions from the task are logged and swallowed, so a failing task still reaches the
        // completion reporting below.
        try {
            // 正式执行当前任务．
            task.run();
        } catch (Exception e) {
            AsyncInitLog.logError("TaskRunnable", "Task " + task.getClass().getSimpleName() + " run exception." + e.getMessage(), e);
            e.printStackTrace();
        }

        //都执行完成
        if (task.needsCall() && task.runOnMainThread()) {
            // A task that both needsCall and runs on the main thread only gets this log line here;
            // it is not marked finished and the callback is not told.
            AsyncInitLog.logWarning("TaskRunnable", task.getClass().getSimpleName() + " needsCall and runOnMainThread  finish.");
        } else {
            logRunStats(runStartTs, waitingTs);
            task.setFinished(true);

            // The task is marked finished before the callback is notified, and the callback is
            // told mark first, then notify.
            if (callback != null) {
                callback.markTaskFinished(task);
                callback.notifyTaskFinished(task);
            }
            AsyncInitLog.logWarning("TaskRunnable", task.getClass().getSimpleName() + "  finish.");
        }

        // Closes the trace section opened at the top of run, on the same thread.
        Trace.endSection();
    }
}
