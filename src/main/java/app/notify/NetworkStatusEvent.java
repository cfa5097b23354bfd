/*
 * Reports a network status type together with the Android Network it concerns, both fixed when the
 * event is built.
 */
package app.notify;

import android.net.Network;

import com.jaltatia.hellotp.shared.NetworkStatusType;

public class NetworkStatusEvent {
    public final NetworkStatusType status;
    public final Network network;

    public NetworkStatusEvent(NetworkStatusType status, Network network) {
        this.status = status;
        this.network = network;
    }
}
