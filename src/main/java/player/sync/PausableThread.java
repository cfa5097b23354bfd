package player.sync;

/**
 * Pause is cooperative: the running task must call checkPaused between units of work, and the
 * thread blocks only at that point.
 */
public class PausableThread extends Thread {
    private final Object lock = new Object();
    private volatile boolean paused = false;

    public PausableThread(Runnable runnable, String name) {
        super(runnable, name);
    }


    private void awaitResume() throws InterruptedException {
        synchronized(this.lock) {
            // Rechecks the flag under the lock, so the thread stays blocked until unpause
            // clears it or an interrupt arrives.
            while (this.paused) {
                this.lock.wait();
            }
        }
    }

    protected void checkPaused() throws InterruptedException {
        if (this.paused) {
            this.awaitResume();
        }
    }

    public void pause() {
        this.paused = true;
    }

    public void unpause() {
        // Clears the flag before notifying, so a thread that wakes finds paused already false.
        this.paused = false;
        synchronized(this.lock) {
            this.lock.notifyAll();
        }
    }
}
