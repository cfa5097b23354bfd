/*
 * Callback contract for stream connection start and close events and for NAT detection results.
 */
package app.stream6;

import com.jaltatia.libtpstreampreconnect.bean.NatBean;

public interface ConnectionListener {
    void onConnectionStarted(StreamConnection streamConnBase);

    void onConnectionClosed(StreamConnection streamConnBase);

    void onNatDetected(NatBean natBean);
}
