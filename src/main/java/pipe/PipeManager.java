package pipe;

/**
 * Process-wide state of the preview's detection pipes as PreviewMediaAPI drives it: detection
 * paused or running, and the pipes stopped, cleared and restarted around a network change.
 * Nothing in the app opens a pipe yet, so only the state is kept.
 */
public class PipeManager {
    private static final PipeManager INSTANCE = new PipeManager();

    private boolean detectPaused;
    private boolean pipesStopped;

    private PipeManager() {
    }

    public static PipeManager getInstance() {
        return INSTANCE;
    }

    public synchronized void pauseDetect() {
        detectPaused = true;
    }

    public synchronized void resumeDetect() {
        detectPaused = false;
    }

    public synchronized void stopPipes() {
        pipesStopped = true;
    }

    /**
     * Drops what the stopped pipes held; detection starts unpaused after the restart.
     */
    public synchronized void clearPipes() {
        detectPaused = false;
    }

    public synchronized void restartPipes() {
        pipesStopped = false;
    }
}
