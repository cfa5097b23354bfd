/*
 * Holds a host, user, token and realm as an immutable group: all four are set once by the
 * constructor and only read afterwards through getters, with no setters.
 */
package device;

public class Credentials {
    private final String host;
    private final String user;
    private final String token;
    private final String realm;

    public Credentials(String host, String user, String token, String realm) {
        this.host = host;
        this.user = user;
        this.token = token;
        this.realm = realm;
    }

    public String getUser() {
        return this.user;
    }

    public String getRealm() {
        return this.realm;
    }

    public String getToken() {
        return this.token;
    }

    public String getHost() {
        return this.host;
    }
}
