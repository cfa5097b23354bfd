/*
 * Output holder for the relay path and stream path that RelayUrlBuilder fills.
 */
package app.relay;

public class RelayRequest {
    public String relayPath;
    public String streamPath;
}
