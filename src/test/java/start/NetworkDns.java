package start;

import android.net.Network;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetwork;

/**
 * A network's name lookup as the phone does it, on the JVM: Android's Network.getAllByName asks
 * libcore for the network's own resolver (InetAddress.getAllByNameOnNet), which the JVM lacks, so an
 * HTTP request the app sends while bound to a network (a camera's set-up network, job 10) failed
 * there. Here it resolves with the JVM's resolver. A test class uses it with
 * {@code @Config(shadows = NetworkDns.class)}.
 */
@Implements(Network.class)
public class NetworkDns extends ShadowNetwork {

    @Implementation
    protected InetAddress[] getAllByName(String host) throws UnknownHostException {
        return InetAddress.getAllByName(host);
    }
}
