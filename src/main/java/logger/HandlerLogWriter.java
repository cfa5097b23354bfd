package logger;

import android.os.Handler;

/** Queues each line on a handler, whose looper does the writing. */
public class HandlerLogWriter implements LogWriter {

    private final Handler handler;

    public HandlerLogWriter(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void log(int priority, String tag, String message) {
        handler.sendMessage(handler.obtainMessage(priority, message));
    }
}
