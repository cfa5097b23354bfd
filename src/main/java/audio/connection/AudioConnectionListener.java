/*
 * Callbacks that AudioConnectionManager calls when audio connection attempts fail, succeed or are
 * torn down.
 */
package audio.connection;

import java.util.List;

public interface AudioConnectionListener {
    void onConnectionsFailed(List<AudioConnection> connections);

    void onConnectionCreated(AudioConnection connection);

    void onConnectionReleased(AudioConnection connection);
}
