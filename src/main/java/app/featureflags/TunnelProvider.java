/*
 * Starts a connection to a server URL with a millisecond timeout and reports a Boolean stream.
 */
package app.featureflags;

import com.jaltatia.libtpp2prelay.bean.ConnectionParam;

import io.reactivex.Observable;

public interface TunnelProvider {

    Observable<Boolean> createConnection(String appServerUrl,
        ConnectionParam connectionParam, int timeoutMs);
}
