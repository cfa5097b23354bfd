package logcore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import logger.LogChannel;

/** The registry of log channels: each line goes to every registered channel that takes it. */
public final class ConnectionListener {

    private static final List<LogChannel> CHANNELS = new CopyOnWriteArrayList<>();

    private ConnectionListener() {
    }

    public static void register(LogChannel channel) {
        CHANNELS.add(channel);
    }

    public static void log(int priority, String tag, String message) {
        for (LogChannel channel : CHANNELS) {
            if (channel.isLoggable(priority, tag)) {
                channel.log(priority, tag, message);
            }
        }
    }
}
