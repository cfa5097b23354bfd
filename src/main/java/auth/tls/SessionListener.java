package auth.tls;

import com.jaltatia.libtapoiotnetwork.exception.IoTTransportException;
import com.jaltatia.tls.session.TlaSession;

/**
 * A listener interface for events related to the session lifecycle,
 * such as authentication success or failure.
 */
public interface SessionListener {

    /**
     * Called just before an authentication attempt is about to start.
     */
    void onBeforeLogin() throws IoTTransportException;

    /**
     * Called when a session has been successfully updated or created.
     *
     * @param session The new active session.
     */
    void onSessionUpdated(TlaSession session);

    /**
     * Called when an error occurs during authentication.
     *
     * @param protocol The protocol that failed (e.g., "NOC", "SPAKE2+").
     * @param e The exception that occurred.
     */
    void onError(String protocol, Throwable e);
}
