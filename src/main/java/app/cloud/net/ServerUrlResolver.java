package app.cloud.net;

import app.rx.Observable2;

import java.util.Map;

public interface ServerUrlResolver {
    Observable2 resolveServer(String regionDomain);

    Map getServerMap();
}
