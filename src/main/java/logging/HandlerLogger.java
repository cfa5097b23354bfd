/*
 * Log printer that posts each message to an Android Handler, with the priority as the message's
 * what and the text as its obj; the tag is dropped.
 */
package logging;

import android.os.Handler;

public class HandlerLogger implements LogPrinter {
    private final Handler handler;

    public HandlerLogger(Handler handler) {
        this.handler = (Handler) LogUtils.checkNotNull(handler);
    }

    public void write(int priority, String tag, String message) {
        LogUtils.checkNotNull(message);
        this.handler.sendMessage(this.handler.obtainMessage(priority, message));
    }
}
