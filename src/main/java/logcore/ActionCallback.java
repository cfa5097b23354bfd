package logcore;

import android.util.Log;

import logger.LogChannel;

/** The local log channel: writes every line to logcat. */
public class ActionCallback implements LogChannel {

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
