package app.tmp;

import app.response.ErrorResponse;

/** Told when a device session connects, disconnects or fails. */
public interface ClientStatusListener {
    void onConnected(RobotSession client);

    void onDisconnected(RobotSession client);

    void onConnectionError(ErrorResponse errResponse, RobotSession client);
}
