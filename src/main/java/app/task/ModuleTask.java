package app.task;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import app.log.AsyncInitLog;

public abstract class ModuleTask implements Job {
    private final CountDownLatch latch;

    private volatile boolean started;
    private volatile boolean running;
    private volatile boolean finished;
    private volatile boolean satisfied;


    public ModuleTask() {
        // getDependencies is called from this constructor, before subclass field initializers run,
        // so an override must not rely on instance fields.
        List dependencies = getDependencies();
        // The count is fixed here; a null or empty list gives zero, so waitToSatisfy returns at
        // once.
        latch = new CountDownLatch(dependencies != null ? dependencies.size() : 0);
    }

    /**
     * Dependencies of this task; the latch waits for one satisfy() call per entry.
     */
    public List getDependencies() {
        return null;
    }

    /**
     * Whether all dependencies are resolved or not
     *
     * @return ture or false
     */
    public boolean getSatisfied() {
        // This flag is set only through setSatisfied and is not derived from the latch count.
        return satisfied;
    }

    public boolean needsAwait() {
        return false;
    }

    public boolean needsCall() {
        return false;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public boolean isCancelable() {
        return false;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setSatisfied(boolean satisfied) {
        this.satisfied = satisfied;
    }

    /**
     * 设置Task的的运行优先级
     * 在Android中，优先级从 -20 到 19，
     * 对应于Process.setThreadPriority(int priority)，
     * 默认的优先级是0， -20 表示最自私，19表示最谦让，因此 -20 表示优先级最高。
     *
     * @return 任务Task的优先级，默认为10的优先级
     */
    public int getPriority() {
        return 10;
    }

    /**
     * 设置运行的线程池
     */
    public ExecutorService getExecutor() {
        return ExecutorPool.defaultExecutor();
    }

    /**
     * If runs on the main thread
     */
    public boolean runOnMainThread() {
        return false;
    }

    public void satisfy() {
        // Calls beyond the dependency count leave the count at zero.
        latch.countDown();
        AsyncInitLog.logWarning("Task", "Task " + this.getClass().getSimpleName() + " is called satisfy. Rest depends: " + latch.getCount());
    }

    public void attachObserver(TaskObserver observer) {
        // 不做任何处理，依赖通过 latch 计数
    }

    public void waitToSatisfy() {
        try {
            latch.await();
            AsyncInitLog.logWarning("Task", "Task " + this.getClass().getSimpleName() + " waitToSatisfy done.");
        } catch (InterruptedException e) {
            // If interrupted, this returns before every dependency has called satisfy; the
            // interrupt status is restored so the caller can see it.
            Thread.currentThread().interrupt();
            AsyncInitLog.logWarning("Task", "Task " + this.getClass().getSimpleName() + " waitToSatisfy interrupted.");
            e.printStackTrace();
        }
    }

}
