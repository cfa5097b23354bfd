package es;

/** What an MQTT gateway connection is opened with: the client id it presents to the broker. */
public class ConnectParams {
    private final String clientId;

    public ConnectParams(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }
}
