/*
 * Reads the get_wan_connectivityResponse element with Simple XML and exposes only its SolleNor
 * child through a getter.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Reply to get_wan_connectivity: the router's internet connection status.
 */
@Root(name = "get_wan_connectivityResponse")
@Namespace(reference = "http://iot-router.example/")
public class GetWanConnectivityResponse {

    @Element(required = false, name = "get_wan_connectivityResult")
    private String getWanConnectivityResult;

    /**
     * Optional child, so getSolleNor returns null when the reply lacks it; callers must check
     * before use.
     */
    @Element(required = false, name = "SolleNor")
    private SolleNor solleNor;

    public SolleNor getSolleNor() {
        return this.solleNor;
    }
}
