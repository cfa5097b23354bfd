/*
 * Converts PCM chunks with G711Codec.encodeUlaw on a worker thread and delivers the output to a
 * Listener. enqueue feeds an unbounded queue and drops chunks once more than 20 are waiting. The
 * worker loop takes one chunk per pass under a static lock that all instances share. start creates
 * the queue and the thread, and stop clears running and interrupts the worker.
 */
package app.audio6;

import android.util.Log;

import app.audio5.G711Codec;

import com.jaltatia.hellotp.util.AppLog;

import java.util.concurrent.LinkedBlockingQueue;

public class AudioSendQueue {

    private static String logTag = "a";

    private Listener listener;

    public AudioSendQueue (Listener listener) {
        this.listener = listener;
    }

    private static final Object lock = new Object();
    private LinkedBlockingQueue queue;

    private Thread worker;
    protected volatile boolean running;

    private Runnable workerTask = new Runnable() {
        @Override
        public void run() {
            drainQueue();
        }
    };

    private void drainQueue () {
        try {
            while (running && !Thread.currentThread().isInterrupted()) {
                synchronized (lock) {
                    // When the queue is empty the loop does not block. It keeps spinning and
                    // rechecks running on each pass.
                    if (queue.isEmpty() == false) {
                        byte[] pcmBytes = (byte[])queue.take();
                        // Zero-length chunks are still taken off the queue but never reach the
                        // listener.
                        if (pcmBytes.length > 0) {
                            byte[] outData = G711Codec.encodeUlaw(pcmBytes, pcmBytes.length);
                            listener.onAudioData(outData);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLog.warn(logTag, Log.getStackTraceString(e));
        }
    }

    public void enqueue (byte[] data) {
        // Drop incoming data while the queue is backed up
        if (queue != null && queue.size() > 20) {
            return;
        }

        if (!running || data == null) {
            return;
        }

        if (queue != null) {
            try {
                queue.put(data);
            } catch (InterruptedException e){
                AppLog.error(logTag, "Failed to put data", e);
            }

        }
    }

    public void start () {
        this.running = true;
        this.queue = new LinkedBlockingQueue();
        this.worker = new Thread(workerTask);
        this.worker.start();
    }

    /**
     * Needs a prior call to start. Chunks still queued when the loop ends are not delivered, and
     * the next start replaces the queue.
     */
    public void stop() {
        this.running = false;
        this.worker.interrupt();
    }

    public interface Listener {
        void onAudioData (byte[] data);
    }

}
