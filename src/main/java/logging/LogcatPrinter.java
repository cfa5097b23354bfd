/*
 * Prints each message to the Android system log, using "NO_TAG" in place of a null tag and
 * rejecting a null message.
 */
package logging;

import android.util.Log;

public class LogcatPrinter implements LogPrinter {
    public void write(int priority, String tag, String message) {
        LogUtils.checkNotNull(message);
        Log.println(priority, tag == null ? "NO_TAG" : tag, message);
    }
}
