package app.featureflags;

import com.jaltatia.libtpp2prelay.bean.ConnectionParam;

import app.rx.Observable2;

public interface TunnelProvider {

    /**
     * Opens a relayed connection that gives up after timeoutMs milliseconds.
     */
    Observable2 createConnection(String appServerUrl,
        ConnectionParam connectionParam, int timeoutMs);
}
