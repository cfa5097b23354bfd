package app.logging.tiny;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.logging2.AppLog;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Collects the formatted log lines on its own looper, keeping at most the configured block of
 * newest text; flush hands the collected text back once the lines queued before it are in.
 */
public class TinyLogHandler extends Handler {

    private final StringBuilder block = new StringBuilder();
    private final int blockSize;

    public TinyLogHandler(Context context, Looper looper) {
        super(looper);
        String size = AppLog.getConfig("tiny_log_block_buffer_size");
        this.blockSize = size == null ? 2048000 : Integer.parseInt(size);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj == null) {
            return;
        }
        block.append(msg.obj);
        if (block.length() > blockSize) {
            block.delete(0, block.length() - blockSize);
        }
    }

    public Future flush() {
        FutureTask<String> task = new FutureTask<>(() -> block.toString());
        post(task);
        return task;
    }
}
