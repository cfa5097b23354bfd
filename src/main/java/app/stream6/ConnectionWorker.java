package app.stream6;

/**
 * One device's stream connection as ConnectionManager drives it: holds the settings the manager
 * passes in and reports the connection's start and close to the listener. Stand-in for the
 * device end: connect opens no socket, it only builds the StreamConnection the listener receives.
 */
public class ConnectionWorker extends ConnectionBase {
    private final String deviceId;
    private long startTime;
    private long endTime;
    private int[] channels;
    private boolean playbackEnabled;
    private int streamType = 1;
    private boolean audioEnabled;
    private boolean paused;
    private ConnectionListener listener;
    private StreamConnection connection;

    public ConnectionWorker(String deviceId) {
        this.deviceId = deviceId;
    }

    public ConnectionWorker(String deviceId, long startTime, long endTime, int[] channels, boolean playbackEnabled) {
        this(deviceId);
        this.startTime = startTime;
        this.endTime = endTime;
        this.channels = channels;
        this.playbackEnabled = playbackEnabled;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setChannels(int[] channels) {
        this.channels = channels;
    }

    public void setPlaybackEnabled(boolean playbackEnabled) {
        this.playbackEnabled = playbackEnabled;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
        if (connection != null) {
            connection.setStreamType(streamType);
        }
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void pause() {
        setPaused(true);
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * A worker already connected is not opened twice; connecting clears a pause.
     */
    public synchronized void connect() {
        paused = false;
        if (connection != null) {
            return;
        }
        connection = buildConnection();
        if (listener != null) {
            listener.onConnectionStarted(connection);
        }
    }

    public synchronized void disconnect() {
        StreamConnection closed = connection;
        connection = null;
        if (closed != null && listener != null) {
            listener.onConnectionClosed(closed);
        }
    }

    /**
     * Closes the current connection and opens it again with the settings held now.
     */
    public synchronized void refresh() {
        if (connection == null) {
            return;
        }
        disconnect();
        connect();
    }

    private StreamConnection buildConnection() {
        StreamConnection streamConnection = new StreamConnection(deviceId, null);
        streamConnection.setStreamType(streamType);
        streamConnection.setStartTime(startTime);
        streamConnection.setEndTime(endTime);
        streamConnection.setCreateTime(System.currentTimeMillis());
        return streamConnection;
    }
}
