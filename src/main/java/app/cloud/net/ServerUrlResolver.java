/*
 * Resolves a region domain to a server as an Observable and exposes a server map.
 */
package app.cloud.net;

import io.reactivex.Observable;

import java.util.Map;

public interface ServerUrlResolver {
    Observable resolveServer(String regionDomain);

    Map getServerMap();
}
